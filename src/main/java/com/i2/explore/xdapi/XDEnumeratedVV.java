package com.i2.explore.xdapi;

/**
 * The XDEnumeratedVV interface provides access to information that describes a
 * valid value.
 * 
 * A valid value is a specification of an allowed value, a value that a user can
 * choose for a valid value field.
 * 
 * Valid value information can be used to populate choice box items on
 * screen or to limit an end user to a set of choices.
 * <PRE>
 *   // get the VALUE of the VV
 *   String value = xdVv.getValue();
 *
 *   // get the CASCADE flag of the VV
 *   boolean isCascade = xdVv.isCascade();
 *
 *   // get the INTERNAL NAME of the VV
 *   String internalName = xdVv.getInternalName();
 *
 *   // get the DESCRIPTION of the VV
 *   String description = xdVv.getVVDescription();
 *
 *   // get the VV attachment
 *   XDAttachment xdAtt = xdVv.getPictureXDAttachment();
 *</PRE>
 *
 * Use the XDEnumeratedVV interface to get information about a single valid
 * value object. To get information about an entire group of valid values, use
 * the XDEnumeratedVVSet interface.
 */
public interface XDEnumeratedVV extends XDItem
{
  /** Gets the value of an XDEnumeratedVV object.
  * @return A string specifying the value.
  * @exception XDException Thrown on failure to perform the operation.
  */
    String getValue() throws XDException;

  /** Gets the description of an XDEnumeratedVV object.
  * @return A string giving the description of the XDEnumeratedVV object.
  * @exception XDException Thrown on failure to retrieve the value.
  */
    String getVVDescription() throws XDException;

  /** Gets the internal name of an XDEnumeratedVV object.
  * @return A string specifying the internal name for this VV.
  * @exception XDException Thrown on failure to perform the operation.
  */
    String getInternalName() throws XDException;

  /** Gets the picture XDAttachment object for this XDEnumeratedVV object.
  * @return An XDAttachment object
  * @exception XDException Thrown when the operation fails.
  */
    XDAttachment getPictureXDAttachment() throws XDException;

  /** Sets the value of name-value pair for an XDEnumeratedVV object.
  * @param value A string that specifies the value used to set the XDEnumeratedVV object.
  * @exception XDException Thrown on failure to perform the operation.
  */
    void setValue( String value ) throws XDException;

  /** Sets the description of an XDEnumeratedVV object.
  * @param description A string  used to set the description of the XDEnumeratedVV object.
  * @exception XDException Thrown on failure to set the description.
  */
    void setVVDescription( String description ) throws XDException;

  /** Gets the CASCADE flag of the XDEnumeratedVV object.
  * @return true if the object is set as cascading; false otherwise.
  * @exception XDException Thrown when the operation fails.
  */
    boolean isCascade() throws XDException;
}
