package com.i2.explore.xdapi;

import java.util.Locale;

/**
 *  XDIs are the containers that hold actual data values.
 *  An XDForm defines the contents and layout of XDIs (actual data).
 *  XDIs are lightweight objects created from an XDForm.
 * @see XDClass
 * @see XDForm
 */

public interface XDItem extends XDObject
{
/**
 *  Return the count of the number of columns (or properties) in an XDI
 *
 * @return number of columns
 * @exception XDException thrown if there is a problem
 */
  public int getNumberOfColumns ()
    throws XDException ;

/**
 *  Return the data type of a column of an XDI
 *
 * @param column desired (first is 0, 2nd is 1, etc.)
 * @return type of column XDDataTypeENC
 * @exception XDException thrown if there is a problem
 */
  public XDDataTypeENC getColumnType (int column)
    throws XDException ;

/**
 *  Queries the units of measure of the property for the given column index
 *
 * @param columnIndex desired (first is 0, 2nd is 1, etc.)
 * @return source XDUOM for column (or none if not set)
 * @exception XDException thrown if there is a problem
 */
  public XDUOM getColumnXDUOM (int columnIndex)
    throws XDException ;


/**
 *  Queries the [source] units of measure of the property represented 
 *  by the given form property
 *
 * @param textualFormProperty the desired form property
 * @return source XDUOM for column (or none if not set)
 * @exception XDException thrown if there is a problem
 */
  public XDUOM getColumnXDUOM (XDFormProperty textualFormProperty)
    throws XDException ;

  /**
   * Queries the identification value for the form property in the XDItem
   * 
   * @param property
   * @return identification value (&gt;0) or none if value is not set (=0)
   * @throws XDException
   */
  public int getColumnID (XDFormProperty property)
  throws XDException;
   
/**
 *  Return the label of a column (based on form - view), in an
    * XDI
 *
 * @param column desired (first is 0, 2nd is 1, etc.)
 * @return label of the column
 * @exception XDException thrown if there is a problem
 */
  public String getColumnLabel (int column)
    throws XDException ;

/**
 *  Return the database name of a column, in an
    * XDI
 *
 * @param column desired (first is 0, 2nd is 1, etc.)
 * @return name of the column at the db level
 * @exception XDException thrown if there is a problem
 */
  public String getColumnDBName (int column)
    throws XDException ;

/**
 *  Return the typed XDValue of a column in an
 *  XDI
 *
 * @param column desired (first is 0, 2nd is 1, etc.)
 * @return XDValue value of the column
 * @exception XDException thrown if there is a problem
 */
  public XDValue getXDValue (int column)
    throws XDException ;

/**
 *  Return the typed XDValue of the given form property in an XDI.
 *
 * @param  formProperty the form property whose value is requested
 * @return XDValue value of the property
 * @exception  XDException thrown if there is a problem
 */
  public XDValue getXDValue (XDFormProperty formProperty)
    throws XDException ;

/**
 *  Set the XDValue of a column in an XDI
 *
 * @param  column desired (first is 0, 2nd is 1, etc.)
 * @param  value  to be set for this column
 * @exception XDException thrown if there is a problem
 */
  public void setXDValue (int column, XDValue value)
    throws XDException ;

/**
 * This is the property-keyed twin of setXDValue(int, XDValue). Most accessors here come in a
 * 0-based column form and a form-property form.
 */
public void setXDValue (XDFormProperty formProperty, XDValue value)
    throws XDException ;

  /**
   * The formatted flag is explicit here. The one-argument overloads below omit it and do not show
   * which setting they use.
   */
  public String getStringValue(int column, boolean formatted)
    throws XDException ;

  public String getStringValue(int column)
    throws XDException ;

  public String getStringValue(XDFormProperty formProperty, boolean formatted)
    throws XDException ;

  public String getStringValue(XDFormProperty formProperty)
    throws XDException ;

  /**
   * getFormattedValue also takes a formatted flag, so its output depends on that argument and not
   * only on the method name.
   */
  public String getFormattedValue(int column, boolean formatted)
    throws XDException ;

  public String getFormattedValue(int column)
    throws XDException ;

  public String getFormattedValue(XDFormProperty formProperty, boolean formatted)
    throws XDException ;

  public String getFormattedValue(XDFormProperty formProperty)
    throws XDException ;

  /**
   * The canonical getters take no UOM argument, unlike the canonical setters below.
   */
  public String getCanonicalStringValue(int column)
    throws XDException ;
  public String getCanonicalStringValue(XDFormProperty formProperty)
    throws XDException ;

  /**
   * This tests whether a value is secure, by column index or by form property.
   */
  public boolean isSecureValue(int column)
    throws XDException ;
  public boolean isSecureValue(XDFormProperty formProperty)
    throws XDException ;


  /**
   * Each string setter comes in two forms: one with an XDUOM for the given text and one without.
   */
  public void setStringValue(int column, String szValue, XDUOM unit)
    throws XDException ;
  public void setStringValue(int column, String szValue)
    throws XDException ;
  public void setStringValue(XDFormProperty formProperty, String szValue, XDUOM unit)
    throws XDException ;
  public void setStringValue(XDFormProperty formProperty, String szValue)
    throws XDException ;

  /**
   * These are the canonical counterparts of the string setters, with the same four overloads.
   */
  public void setCanonicalStringValue(int column, String szValue, XDUOM unit)
    throws XDException ;
  public void setCanonicalStringValue(int column, String szValue)
    throws XDException ;
  public void setCanonicalStringValue(XDFormProperty formProperty, String szValue, XDUOM unit)
    throws XDException ;
  public void setCanonicalStringValue(XDFormProperty formProperty, String szValue)
    throws XDException ;

  /**
   * Pointer values are XDObject instances, and the setters take the target as the second argument.
   */
  public XDObject getPointerValue(int column)
    throws XDException ;
  public XDObject getPointerValue(XDFormProperty formProperty)
    throws XDException ;
  public void setPointerValue(
	int column, XDObject object) 
	throws XDException ;
  public void setPointerValue(XDFormProperty textualFormProperty, 
	XDObject object) throws XDException ;

  /**
   * Virtual pointers are separate from plain pointer values. isVirtualPointer tests a column or
   * property, and the setters take the pointer last.
   */
  public XDVirtualPointer getVirtualPointerValue(int column)
    throws XDException ;
  public XDVirtualPointer getVirtualPointerValue(XDFormProperty objectProperty)
    throws XDException ;
  public boolean isVirtualPointer(int column)
    throws XDException ;
  public boolean isVirtualPointer(XDFormProperty objectProperty)
    throws XDException ;
  public void setVirtualPointerValue(
	XDFormProperty objectProperty, XDVirtualPointer virtualPointer) 
	throws XDException ;
  public void setVirtualPointerValue(
	int column, XDVirtualPointer virtualPointer) 
	throws XDException ;
    
  /**
   * This takes a whole XDObject, not a single column value.
   */
  public void setXDObject (XDObject xdo)
    throws XDException ;

/**
 *  Can be asked for this XDI's XDForm.  Useful for data type checking,
    * user presentation names, and for pretty-printing.  In some cases,
    * this is not advised, as the memory
 *  footprint can become excessive in very large systems.  However, you
 *  allocate as much as you want in most cases.
 *
 * @return the XDForm description object
 * @exception  XDException thrown if there is a problem
 */
  public XDForm getXDForm ()
    throws XDException ;


/** This method returns the [persistent] XDFP for the property /
  * column number.
  *
  * @param columnIndex valid column index (first is 0)
  * @return the XDFP object
  * @throws XDException
  */
  public XDFormProperty getXDFormProperty (int columnIndex)
    throws XDException;

  /**
   * bRealTime and bIncludeBlank are positional booleans, and swapping them still compiles.
   */
  public XDEnumeratedVVSet getEnumeratedValidValues (XDFormProperty formProperty,
    boolean bRealTime, boolean bIncludeBlank) throws XDException;

  /**
   *  This method will perform a check to see if the primary keys for
   *  this XDI matches the parameter XDI.
   *
   *@param  xdItem with which you wish to compare
   *@return whether or not the primary keys match
   *@exception  XDException thrown if there is a problem
   */
  public boolean comparePrimaryKeys(XDItem xdItem)
    throws XDException ;


  /**
   *  This method will perform a check to see if two XDIs
   *  both have the same value for a given property.
   *  It returns true if they have the same value (even if they
   *  are both blank or null).
   *
   *@param  item with which you wish to compare
   *@param formProperty to be compared with the other XDI
   *@return whether or not the two XDIs have equal values
   *@exception  XDException  thrown if there is a problem
   */
  public boolean compareValue(XDItem item, XDFormProperty formProperty)
    throws XDException ;


/**
 *  Applies the given pattern to this XDI.
 *
 * @param PatternMatch pattern to be applied
 * @exception  XDException thrown if there is a problem
 * @see XDPatternDescriptor
 */
  public void applyPattern (XDPatternDescriptor PatternMatch)
    throws XDException ;


  /**
   * If the column value has been altered from what was retrieved or specified
   * this property will be true.
   *
   *@param  formProperty the column that needs to be tested
   *@return whether or not the column has been modified or not
   *@exception  XDException  thrown if there is a problem
   */
  public boolean isValueModified(XDFormProperty formProperty)
    throws XDException ;


  /**
   * If the column value has been altered from what was retrieved or specified
   * this property will be true.
   *
   *@param  columnIndex the column that needs to be tested (1st is 0, 1 is 1)
   *@return whether or not the column has been modified or not
   *@exception  XDException  thrown if there is a problem
   */
  public boolean isValueModified(int columnIndex)
    throws XDException ;


  /**
   * Mark the value of the given property as modified or not modified.
   *
   *@param  formProperty the column to be marked
   *@param  bModified whether the column is to be marked as modified
   *@exception  XDException   thrown if there is a problem
   */
  public void markValueAsModified(
	XDFormProperty formProperty, boolean bModified)
    throws XDException ;



  /**
   * Mark the value of the given column as modified or not modified.
   *
   *@param  columnIndex the column to be marked
   *@param  bModified whether the column is to be marked as modified
   *@exception  XDException thrown if there is a problem
   */
  public void markValueAsModified(
	  int columnIndex, boolean bModified)
    throws XDException ;


  /**
   * Mark the properties in this object as modified, even if their
   * values are not modified.
   */
  public void markAllValuesAsModified (
	boolean bModified);
  

/**
 *  Fetches the values of this XDI.
 *
 * @return success or failure
 * @exception  XDException thrown if there is a problem
 */
  public boolean fetchValues ()
    throws XDException ;


/**
 *  Updates the client cache with representation of data in an existing XDI.
 *
 * @param otherXDI the source XDI from which the values are copied
 * @exception  XDException thrown if there is a problem
 */
  public void copyValues (XDItem otherXDI)
    throws XDException ;

  /**
   * Returns a new XDItem in which primary key values are from
   * the current XDItem, and property values not specified
   * in the current XDItem are from the source XDItem
   * 
   * @param sourceItem the XDItem from which the name properties and
   *   values are retrieved, if a property has a value in the current
   *   XDItem, the value will be retained
   *   
   * @throws XDException
   * 
   * @return XDItem which is hybrid holding name properties and values 
   *   from the current and source items
   */
  public XDItem createHybridXDItem (XDItem sourceItem)
    throws XDException;

/**
 *  Executes the edit operation of this XDI.
 *@return success or failure
 *@exception  XDException  thrown if there is a problem
 */
  public boolean executeEdit ()
    throws XDException ;


  /**
   *  Set all the properties' values to the edit time value which is
   *  retrieved from [or generated for new item] database
   *
   *@exception  XDException thrown if there is a problem
   */
  public void revertAllValues()
    throws XDException ;


  /**
   *  Set the specified property value to the edit time value which is
   *  retrieved from [or generated for new item] database
   *
   *@param  formProperty to set XDQ
   *@exception  XDException  thrown if there is a problem
   */
  public void revertValue(XDFormProperty formProperty)
    throws XDException ;


  /**
   *  Set the specified column's value to the edit time value which is
   *  retrieved from [or generated for new item] database
   *
   *@param  columnIndex to set
   *@exception  XDException thrown if there is a problem
   */
  public void revertValue(int columnIndex)
    throws XDException ;

  /**
   * status of executing an edit
   *
   * @see XDEditStatusENC for implemented statues
   */
  public XDEditStatusENC getEditStatus() throws XDException;

  /**
   * returns a detailed message if an error occurred during edit
   * such as not primary key is set thus no edit can be done
   *
   * @see getLocalizedEditMessage
   *
   * @throws XDException
   */
  public String getEditMessage() throws XDException;

  /**
   * get a detailed message for a failed edit in user's localization
   */
  public String getLocalizedEditMessage (Locale locale) throws XDException;

  /**
   * get a detailed message for a failed edit in the current default locale
   *
   * @see getEditMessage
   */
  public String getLocalizedEditMessage() throws XDException;

/**
 * Returns the XDException held in the XDI if a problem occurred
 * during an edit.
 *
 * @return the XDException that detailed what went wrong during a critical
    * operation
 * @exception  XDException thrown if there is a problem
 */
    public XDException getEditXDException ()
    throws XDException ;


/**
 * Checks whether the given edit operation on this XDI is permitted.
 * 
 *@param permission The XDEditOperationENC for which you wish to check
 *@return the edit permission for the operation
 *@exception XDException thrown if there is a problem
   * @see XDEditPermissionENC
 */
  public XDEditPermissionENC getXDEditPermission (XDEditOperationENC permission)
    throws XDException;

  /**
   * status of fetching value
   *
   * @see XDFetchStatusENC for implemented statues
   */

  public XDFetchStatusENC getFetchStatus() throws XDException;

  /**
   *  Get the operation that this XDI of current format holds.
   *
   *@return the EditOperation
   *@exception  XDException thrown if there is a problem
   */
  public XDEditOperationENC getEditOperation()
    throws XDException ;


  /**
   *  Set the operation that this XDI of current format holds.
   *
   *@param  operation to hold
   *@exception  XDException thrown if there is a problem
   */
  public void setEditOperation(XDEditOperationENC operation)
    throws XDException ;


  /**
   *  Get the class which should be that target for current edit
   * operation.
   *
   *@return target XDC
   *@exception  XDException thrown if there is a problem
   */
  public XDClass getTargetXDClass()
    throws XDException ;


  /**
   *  Set the class which should be that target for current edit
   * operation.
   *
   *@param  xdc target XDC
   *@exception  XDException thrown if there is a problem
   */
  public void setTargetXDClass(XDClass xdc)
    throws XDException ;


  /**
   *  Clone the desired XDI.
   *
   *@return a clone
   *@exception  XDException thrown if there is a problem
   */
  public XDItem cloneXDItem ()
    throws XDException ;


  /**
   *  If this XDI deemed to have a primary key that is fixed (meaning
   * guaranteed to be bound to only one realworld physical entity.)
   *
   *@return whether or not this XDI has a fixed realworld manifestation
   *@exception XDException thrown if there is a problem
   */
  public boolean isFixed ()
    throws XDException ;


  /**
   *  Returns some reasonable text representation of the XDI that is filled in.
   *
   *@return text representing identification
   *@exception  XDException thrown if there is a problem
   */
  public String getIdentificationText ()
    throws XDException ;


/**
 *  Returns the virtual pointer of this XDI.
 */
  public XDVirtualPointer getXDVirtualPointer()
	  ;


  /**
   * Retrieves a list of virtual pointers that were involved in a cascade
   * delete operation for this XDItem.  Returns null if there were none.
   *
   * @return XDVirtualPointer[] to results of cascade operation
   * @exception XDException thrown if there is a problem
   */
  public XDVirtualPointer[] getCascadeEditList()
    throws XDException ;


  /**
   * Retrieves a list of virtual pointers that were part of a cascade
   * delete operation for this XDItem that failed. This might occur if the
   * user did not have read access to a particular object, or locked
   * object.  Returns null if there were none.
   *
   * @return XDVirtualPointer[] to results of cascade operation
   * @exception XDException thrown if there is a problem
   */
  public XDVirtualPointer[] getCascadeEditFailedItems()
    throws XDException ;


  /**
   *  Put this XDI into the shopping cart.
   *
   *@param  xdsc cart to use
   *@param  group of the cart
   *@return status error code or 0
   *@exception  XDException thrown if there is a problem
   */
  public int addItemToXDShoppingCart(XDShoppingCart xdsc,
									 XDShoppingCartGroup group)
    throws XDException ;


  /**
   *  Put this XDI into the shopping cart.
   *
   *@param  xdsc cart to use
   *@param  group of the cart
   *@param  parent associated with this item
   *@return status error code or 0
   *@exception  XDException thrown if there is a problem
   */
  public int addItemToXDShoppingCart(XDShoppingCart xdsc,
									 XDShoppingCartGroup group,
									 XDObject parent)
    throws XDException ;


  /**
   * This overload takes no group. Like the grouped ones, it returns an int status, documented
   * above as an error code or 0.
   */
  public int addItemToXDShoppingCart(XDShoppingCart xdsc)
    throws XDException ;

  /**
   * This adds a parent object but no group.
   */
  public int addItemToXDShoppingCart(XDShoppingCart xdsc, XDObject parent)
    throws XDException ;


/**
 *  Supply another XDI for value lookup for this XDI instead of
    * using a certain value.
 *
 * @param lookupXDI XDItem used in lookup
 * @exception XDException thrown if there is a problem
 */
  public void setLookupXDItem(XDItem lookupXDI)
    throws XDException;


  /**
   * Get the sibling XDI object for lookup value
   *
   * @return XDItem referenced for lookup.  this value may be
   *         null if it hasn't been set
   * @exception XDException
   */
  public XDItem getLookupXDItem()
    throws XDException ;


  /**
   * This method provides a string representation useful for printing out
   * when in debug mode.  This is NOT for presentation!
   */
  public String toString ()  ;

  /**
   * Retrieve the XDClass owning this XDI.
   *
   * @return XDClass owning XDI
   * @exception XDException
   */
  public XDClass getOwningXDClass ()
    throws XDException ;
  
  /**
   * This is the write counterpart of getOwningXDClass. setTargetXDClass is a separate target used
   * for edit operations.
   */
  public void setOwningXDClass (XDClass owningXDClass)
    throws XDException ;

  /**
   * The move target is an XDItem, unlike setTargetXDClass, which takes a class.
   * getTargetXDItemForMove reads it back.
   */
  public void setTargetXDItemForMove (XDItem targetXDItem)
    throws XDException ;
  
  public XDItem getTargetXDItemForMove ()
    throws XDException ;
}
