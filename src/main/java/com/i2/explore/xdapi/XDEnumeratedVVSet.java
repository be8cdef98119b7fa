package com.i2.explore.xdapi;

/**
 * The XDEnumeratedVVSet interface organizes valid value objects.
 * 
 * The XDEnumeratedVVSet interface groups valid value objects.
 * Valid value information can be used to populate choice box items
 * on screen, or limit an end user to a set of choices.
 */
public interface XDEnumeratedVVSet extends XDItemSet
{
  /** Gets the VV protocol between the Explore Client and Server
  * @return An enumerated value specifying the VV protocol.
  * @exception XDException Thrown when the operation fails.
  */
    XDVVQueryTypeENC getVVQueryType() throws XDException;

  /** Gets an XDEnumeratedVV object.
  * @param which An integer specifying the index of the XDEnumeratedVV object.
  * @return An XDEnumeratedVV object.
  * @exception XDException Thrown on failure to return the value.
  */
    XDEnumeratedVV getXDEnumeratedVV( int which ) throws XDException;

  /** Returns an XDFormProperty object that describes the value of the valid value.
  * @return The XDFormProperty object.
  * @exception XDException Thrown on failure to perform the operation.
  */
    XDFormProperty getValueXDFormProperty() throws XDException;

  /** Sets the value of an XDEnumeratedVVSet object at a specified index.
  * @param which An integer specifying the index at which to set the value.
  * @param value A string specifying the value to set.
  * @exception XDException Thrown on failure to perform the operation.
  */
    void setValue( int which, String value ) throws XDException;

  /** Sets the values for all specified objects in the XDEnumeratedVVSet object.
  * Set the value on specified objects.
  * @param which An array of integers specifying the indexes at which to set the values.
  * @param value A string specifying the value to set.
  * @exception XDException Thrown on failure to perform the operation.
  */
    void setValue( int[] which, String value ) throws XDException;

  /** Sets the values for all objects in an XDEnumeratedVVSet object.
  * Sets the same value on multiple objects.
  * @param value A string specifying the value to set.
  * @exception XDException Thrown on failure to perform the operation.
  */
    void setValue( String value ) throws XDException;

  /** Gets the value of an XDEnumeratedVVSet object at the specified index.
  * @param which An integer specifying the index at which to retrieve the value.
  * @return A string giving the value of the XDEnumeratedVVSet object.
  * @exception XDException Thrown on failure to retrieve the value.
  */
    String getValue( int which ) throws XDException;

  /** Returns an XDFormProperty with a valid value description.
  * @return The XDFormProperty object.
  * @exception            XDException   Thrown on failure to perform the operation.
  */
    XDFormProperty getVVDescriptionXDFormProperty() throws XDException;

  /** Sets the description of an object at the specified index.
  * @param which An integer specifying the index at which to set the description.
  * @param description A string specifying the description of the object.
  * @exception            XDException   Thrown on failure to perform the operation.
  */
    void setVVDescription( int which, String description ) throws XDException;

  /** Sets the descriptions for all specified objects in this instance of XDEnumeratedVVSet.
  * @param which An int[] specifying the indexes at which to set the description.
  * @param description A string specifying the description of the object.
  * @exception            XDException   Thrown on failure to perform the operation.
  */
    void setVVDescription( int[] which, String description ) throws XDException;

  /** Sets the description for all objects in an XDEnumeratedVVSet object.
  * @param description A string specifying the description of the object.
  * @exception            XDException   Thrown on failure to perform the operation.
  */
    void setVVDescription( String description ) throws XDException;

  /** Gets the description of an XDEnumeratedVVSet object at the specified index.
  * @param which An integer specifying the index at which to get the description.
  * @return A string containing the description.
  * @exception            XDException   Thrown on failure to perform the operation.
  */
    String getVVDescription( int which ) throws XDException;

  /** Gets the internal name of an XDEnumeratedVVSet object at the specified index.
  * @param which An integer specifying the index at which to retrieve the internal name.
  * @return A string specifying the internal name for this VV.
  * @exception            XDException   Thrown on failure to perform the operation.
  */
    String getInternalName( int which ) throws XDException;

  /** Gets the picture XDAttachment object for this XDEnumeratedVVSet object at the specified index.
  * @param which An integer specifying the index at which to retrieve the XDAttachment object
  * @return An XDAttachment object.
  * @exception XDException Thrown on failure to perform the operation.
  */
    XDAttachment getPictureXDAttachment( int which ) throws XDException;

  /** Gets the CASCADE flag of the XDEnumeratedVV object at the specified index.
  * @param idx An integer specifying the index at which to retrieve the CASCADE flag.
  * @return true if the object is set as cascading, false otherwise.
  * @exception XDException Thrown on failure to perform the operation.
  */
    boolean isCascade( int idx ) throws XDException;
}
