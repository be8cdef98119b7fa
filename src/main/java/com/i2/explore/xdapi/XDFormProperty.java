package com.i2.explore.xdapi;

/*
 * <p><b>NOTE: </b> All the properties which the form properties refer to
 * by reference are either transient or temporary, none-Persisted Objects.  For
 * example, XDDataField contains XDUOMFactory, and XDUOM Factory.
 * XDSystemConfiguration contains multiple XDUOMFactories.  These objects
 * are created (not retrieved) from server on request.  They will not be destroyed
 * if none of the forms holding a reference to them.  So if there is a desire
 * to hold on an object for a prolonged time, it is VERY IMPORTANT to hold on
 * to the members rather than the form. Doing so might end up releasing all the
 * forms and thus all the members of forms as well.  One can deduce this
 * practice if holding an XDUOM instance and it refuses the be unfactored from
 * XDUOMFactory.
 * 
 * @see XDUOMFactory
 * @see XDUOM
 */

public interface XDFormProperty extends XDProperty
{
  public String getLabel () throws XDException;

/**
 * Get the XDForm hosting this form property.
 * 
 * @return XDForm reference
 * @throws XDException
 * @see XDForm
 */
  public XDForm getXDForm () throws XDException;

  /**
   * There are two display-info getters: one for the property itself, one for its XDValue.
   */
  public XDDisplayInfo getXDDisplayInfo () throws XDException;

  public XDDisplayInfo getXDValueXDDisplayInfo () throws XDException;

  /**
   * This overload takes no locale. In the two-argument form a null language means the connection's
   * current locale, and the label must be non-blank.
   */
  public void setCustomLabel (String label)	throws XDException ;

/**
 * Customize the property label in the form dialog.
 * By default, the property label will be displayed in current user's locale
 * unless you call this method to override the label for that specific
 * language.
 * 
 * @param label A non-blank String to be used in label with a companion
 *   language.
 * @param language An XDLocaleInfo that the label is specific to.  If
 *   null, this defaults to the current locale in the connection.
 * @throws XDException
 * 
 * @see XDConnection#setXDLocaleInfo(XDLocaleInfo) to find out
 *  the current language and country identifiers of the user
 * @see PLocaleInfo class to find all supported languages and
 *  countries
 */
  public void setCustomLabel (String label, XDLocaleInfo language)
    throws XDException;

/**
 * Get a customized property label for the specific language
 * 
 * @param language XDLocaleInfo that the label is customized, default is current
 *   user's language as set with connection
 * @return String which is the customized label
 * @throws XDException throws when current property is static or readonly, i.e.,
 *  it cannot have a customized label.
 * 
 * @see XDConnection#getXDLocaleInfo()
 */
  public String getCustomLabel (XDLocaleInfo language)	throws XDException ;

/**
 * Get a customized property label for current language
 * 
 * @return String which is the customized label for current language as set
 *  in connection
 * @throws XDException throws when current property is static or readonly and
 *  consequently it cannot have a customized label.
 * 
 * @see XDConnection#getXDLocaleInfo()
 */
  public String getCustomLabel ()	throws XDException ;

  /**
   * Plain, literal and canonical string setters are separate calls. Only setStringValue and
   * setCanonicalStringValue have an XDUOM overload.
   */
  public void setStringValue (String strValue) throws XDException;
  
  public void setLiteralStringValue (String strValue) throws XDException;

  public void setStringValue (String strValue, XDUOM uom) throws XDException;

  /**
   * getCanonicalStringValue reads back what the canonical setters store.
   */
  public void setCanonicalStringValue (String strValue) throws XDException;

  public void setCanonicalStringValue (String strValue, XDUOM uom)
    throws XDException;

  /**
   * setXDValue and setXDSearchValue take different types and are read back with getXDValue and
   * getXDSearchValue respectively.
   */
  public void setXDValue (XDValue xdVal) throws XDException;

  public void setXDSearchValue (XDSearchValue xdVal) throws XDException;

  /**
   * Pointer values are set as an XDObject and returned by getPointerValue.
   */
  public void setPointerValue (XDObject xdObj) throws XDException;

  /**
   * The search type holds one value, while the option can hold several. The array overload and
   * getContextSearchOption use arrays, and clearContextSearchOption empties them.
   */
  public void setContextSearchType (XDContextSearchTypeENC searchType)
    throws XDException;

  public void setContextSearchOption (XDContextSearchTypeENC option)
    throws XDException;

  public void setContextSearchOption (XDContextSearchTypeENC options[])
    throws XDException;

  /**
   * Clear all the query value options on current query criteria
   * 
   * @throws XDException
   */
  public void clearContextSearchOption ()
    throws XDException;

  /**
   * These read the type and options set above. Options come back as an array even when set singly.
   */
  public XDContextSearchTypeENC getContextSearchType () throws XDException;

  public XDContextSearchTypeENC[] getContextSearchOption ()
    throws XDException;

  /**
   * This is a boolean switch. The wildcard type is set separately with setAutoWildCardType.
   */
  public void setAutoWildCard (boolean val) throws XDException;

  /**
   *  Sets string wildcard type to [X]DStringValue
   *
   *@param  type  String indicating preference want to set
   *@exception  XDException thrown if there is a problem
   *@see  XDStringValue#setAutoQueryWildCardType(String l) for more on wildcard types.
   */
  public void setAutoWildCardType(String type) throws XDException;

  public void setTokenizeOption(XDTokenizeOptionENC option) throws XDException;

  public XDTokenizeOptionENC getTokenizeOption() throws XDException;

  /**
   * Specify the UOM on a query criteria.  One may specify a UOM in the
   * search form at design time.
   *
   * @param xduom the UOM to be set
   * @param bUseDefault set to true, it defaults to unset the condition
   *   and use the default
   * @throws XDException
   */
  public void setQueryXDUOM(XDUOM xduom, boolean bUseDefault) throws XDException;

  /**
   * retrieve the UOM on the query criteria
   *
   * @return XDUOM set by the user dynamically.
   */
  public XDUOM getQueryXDUOM () throws XDException;

  /**
   * reset the UOM to be used in the query criteria to default
   *
   * @throws XDException
   */
  public void resetQueryXDUOM () throws XDException;

  /**
   * The second overload takes excludeDefault, which the no-argument form cannot express.
   */
  public void clearValue () throws XDException;

  public void clearValue (boolean excludeDefault) throws XDException;

  /**
   * Each value kind has its own getter matching the setters above: string, canonical string,
   * XDValue, search value and pointer.
   */
  public String getStringValue () throws XDException ;

  public String getCanonicalStringValue () throws XDException ;

  public XDValue getXDValue () throws XDException ;

  public XDSearchValue getXDSearchValue () throws XDException ;

  public XDObject getPointerValue () throws XDException ;

  public boolean isValueSet () throws XDException ;

  /**
   * These return strings, so compare them with equals, not ==.
   */
  public String getObjectIDInXDForm () throws XDException ;

  public String getNameInXDForm () throws XDException ;

  /**
   * The mandatory flag can be both read and set per form property.
   */
  public boolean isMandatory () throws XDException ;

  public void setMandatory (boolean mandatory)	throws XDException ;

  /**
   * isPseudoPrimaryKey and isPointedPseudoPrimaryKey test for pseudo primary keys.
   * insertPseudoPrimaryKey adds one from an XDProperty, and insertAdHocPointedPrimaryKey adds one
   * from a label and a data type.
   */
  public boolean isPseudoPrimaryKey () throws XDException ;

  public boolean isPointedPseudoPrimaryKey () throws XDException ;

  public void insertPseudoPrimaryKey(XDProperty xdProperty) throws XDException ;

/**
 * inserts a pointed PPK to a form
 * 
 * @param label label of the inserted property
 * @param type data type of the inserted property
 * @return the inserted form property
 * @throws XDException
 */
  public XDFormProperty insertAdHocPointedPrimaryKey(String label, XDDataTypeENC type) throws XDException ;

  /**
   * This is the only method in the interface that declares no XDException, so callers need no
   * catch for it.
   */
  public boolean isAdHoc ();
  
  public boolean isPrimaryKeyInOwningXDClass () throws XDException ;

  public boolean isCrossClass () throws XDException ;

  public XDRelationPath getXDRelationPath() throws XDException;

  /**
   * Test whether the underlying property is a DB property (represent a DB column)
   * @throws XDException
   */
  public boolean isDBProperty () throws XDException;

  /**
   * The editable flag can be read and set, while searchable below has only a getter here.
   */
  public boolean isEditable () throws XDException ;

  public void setEditable (boolean bEditable)	throws XDException ;

  public boolean isSearchable () throws XDException ;

  /**
   * Order and direction are always set together, and clearSort takes no arguments. The context
   * sort below is a separate pair with the same shape.
   */
  public void setSort (int order, XDSortDirectionENC direction)
    throws XDException ;

  public void clearSort () throws XDException ;

  public int getSortOrder () throws XDException ;

  public XDSortDirectionENC getSortDirection () throws XDException ;

  public void setContextSort (int order, XDSortDirectionENC direction)
    throws XDException ;

  public void clearContextSort () throws XDException ;

  public int getContextSortOrder () throws XDException ;

  public XDSortDirectionENC getContextSortDirection () throws XDException ;

  /**
   * This function returns a string which can uniquely identify this form property
   * in a certain search context.
   * 
   * @return non-null meaningful string
   * @throws XDException
   */
  public String getUniqueIdentificationString() throws XDException;

  /**
   * Retrieve the alignment setting for the title of the specific property
   * Note this is applicable to search and browsing results only
   * 
   * @throws XDException if the current form is an EDIT form 
   * 
   * @return XDTextAlignmentENC, the settings is one of the following
   *   XDTextAlignmentENC.AUTO, LEFT, CENTER, RIGHT
   * 
   * @see XDTextAlignmentENC 
   */
  public XDTextAlignmentENC getTitleAlignment() throws XDException;

  /**
   * Retrieve the alignment setting for the value of the specific property
   * Note this is applicable to search and browsing results only
   * 
   * @throws XDException if the current form is an EDIT form 
   * 
   * @return XDTextAlignmentENC, the settings is one of the following
   *   XDTextAlignmentENC.AUTO, LEFT, CENTER, RIGHT
   * 
   * @see XDTextAlignmentENC 
   */
  public XDTextAlignmentENC getValueAlignment() throws XDException;
  
  /**
   * Get the flag to show whether this form property should be used in the
   * INITIALIZE statement (in other words, pre-filled)
   * 
   * @return true if the property is use in INITILAZE statement
   * @throws XDException
   */
  public boolean isUseInInitialize () throws XDException;
  
  /**
   * Check whether this property is a result of expanding pointer
   * @return boolean
   * @throws XDException
   */
  public boolean isRelatedObjectPointer() throws XDException;
  
  /**
   * revert the query criteria to their initial states
   * 
   * @throws XDException
   */
  public void revertQueryCriteria() throws XDException;
  
  /**
   * set or remove the flag for the task to retrieve all the
   * subordinate objects that are related to the traget property
   * Note: this setting is for the target property only
   * 
   * @param bOn <i>true</i> will indicate the task wants to
   *   retrieve all subordinates of the property, <i>false</i>
   *   will reset the original setting.
   * @throws XDException
   */
  public void setRetrieveAllSubordinates(boolean bOn)
    throws XDException;
  
  /**
   * check whether the flag is on for the task to retrieve all the
   * subordinate objects that are related to the traget property
   * Note: this setting is for the target property only
   * 
   * @return <i>true</i> - the task was flagged to retrieve all the
   *   subordinate objects related to the property, <i>false</i> otherwise
   *   the task will retrieve a single obect related to the traget 
   *   property.
   * @throws XDException
   */
  public boolean isRetrieveAllSubordinates() throws XDException;
  
  /**
   * make sure the query value specified on the property are valid
   * if it is a pointer property and its corresponding query value
   * holds an object, the object need to have a valid id so that it
   * can be converted to a weak object
   * 
   * @throws XDException
   */
  public void validateQueryValue() throws XDException;

  /**
   * validate the query value specified on the property, with a boolean option
   * 
   * @param bOn option for the validation
   * @throws XDException
   */
  public void validateQueryValue(boolean bOn) throws XDException;

  /**
   * marks the property as using (or not using) its identification string
   *   
   * @param aggregate : true to mark, false not to
   * @throws XDException
   */
  public void markForAggregate(boolean aggregate) throws XDException;
  
  /**
   * marks a previously visible property as not using its identification string
   * 
   * @throws XDException
   */
  public void clearAggregate() throws XDException;
  
  /**
   * <p>Set flag to show that this form property should be used in the INITIALIZE statement (in other words, pre-filled)</p> 
   * 
   * @param bUseInInitialize
   * @throws XDException
   */
  public void setUseInInitialize (boolean bUseInInitialize) throws XDException;
  
  /**
   * set the alignment for the title of the specific property
   * Note these are applicable to search and browsing results only
   * 
   * @throws XDException if the current form is an EDIT form 
   * 
   * @see XDTextAlignmentENC 
   */
  public void setTitleAlignment (XDTextAlignmentENC textAlignment) throws XDException;

  /**
   * set the alignment for the value of the specific property
   * Note these are applicable to search and browsing results only
   * 
   * @throws XDException if the current form is an EDIT form 
   * 
   * @param textAlignment one of the following
   *   XDTextAlignmentENC.AUTO, LEFT, CENTER, RIGHT
   * 
   * @see XDTextAlignmentENC 
   */
  public void setValueAlignment (XDTextAlignmentENC textAlignment) throws XDException;
}
