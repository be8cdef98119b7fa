/*
 * Declares the metadata of one property of an XDClass: its storage and display forms, flags, its
 * pointer and primary-key navigation, and valid values in enumerated, range and pattern forms. It
 * also covers units of measure, default values in three representations, and composite or
 * subordinate structure. Most members are read-only. Setters are few: prefilled,
 * hidden-from-display, modified and recommended sit among the accessors, and display UOM, display
 * length and display order come at the end. Every method declares XDException.
 */
package com.i2.explore.xdapi;

/**
 * An XDClass's property (aka attribute).
 * <p>
 * A property in an XDClass.
 */
public interface XDProperty extends XDObject, XDLabel
{
  //
  // Accessor methods
  //

  public String getLabel() throws XDException;
  /**
   * The database name is separate from getLabel, and the by-DB-name lookups below match against
   * this name rather than the label.
   */
  public String getDBName() throws XDException;
  public String getDescription() throws XDException;
  /**
   * The three class accessors return separate references: the class pointed at, the base class and
   * the owning class.
   */
  public XDClass getPointedAtXDClass() throws XDException;
  public XDClass getBaseXDClass() throws XDException;
  public XDClass getOwningXDClass() throws XDException;
  public XDCaseStyleENC getXDCaseStyle() throws XDException;
  public XDColumnIndexTypeENC getXDColumnIndexType() throws XDException;
  /**
   * Storage and display have separate precision getters, and storage length has its own getter
   * too; the query options' precision flags choose between storage and display forms.
   */
  public int getStoragePrecision() throws XDException;
  public int getDisplayPrecision() throws XDException;
  public int getStorageLength() throws XDException;
  public int getDisplayOrder() throws XDException;
  /**
   * Data type and display type share the XDDataTypeENC enumeration, so a property may be stored as
   * one type and shown as another.
   */
  public XDDataTypeENC getDataType() throws XDException;
  public XDDataTypeENC getDisplayType() throws XDException;
  public XDMetamodelTypeENC getMetamodelType() throws XDException;
  public boolean isLocalizable() throws XDException;
  public boolean isPrimaryKey() throws XDException;
  public boolean isDerivedExternally() throws XDException;
  public boolean isRequired() throws XDException;
  public boolean isSystem() throws XDException;
  public boolean isHidden() throws XDException;
  public boolean isPicture() throws XDException;
  public boolean isURL() throws XDException;
  public boolean isCurrency() throws XDException;
  public boolean isContextSearchable() throws XDException;
  public String getDefaultValue() throws XDException;
  /**
   * The three pointer flags separate the pointer itself, properties reached under a pointer, and
   * primary keys of the class pointed at.
   */
  public boolean isPointer() throws XDException;
  public boolean isUnderPointer() throws XDException;
  public boolean isPointedPrimaryKey() throws XDException;
  public XDProperty getPointerXDProperty() throws XDException;
  /**
   * Separate from getPointerXDProperty, giving the top of a pointer chain rather than the
   * immediate pointer.
   */
  public XDProperty getTopPointerXDProperty() throws XDException;
  public XDProperty[] getPrimaryKeys() throws XDException;
  public XDProperty[] getPointedPrimaryKeys() throws XDException;
  /**
   * The boolean controls whether the current property is itself included; the no-argument form
   * above leaves that choice to the implementation.
   */
  public XDProperty[] getPointedPrimaryKeys( boolean includeCurrent ) throws XDException;
  /**
   * Four single-key lookups: own or pointed primary keys, matched either by database name or by
   * label.
   */
  public XDProperty getPrimaryKeyByDBName( String inDBName ) throws XDException;
  public XDProperty getPointedPrimaryKeyByDBName( String inDBName ) throws XDException;
  public XDProperty getPrimaryKeyByLabel( String inLabel ) throws XDException;
  public XDProperty getPointedPrimaryKeyByLabel( String inLabel ) throws XDException;
  public XDUOM[] getXDUOMs() throws XDException;
  public XDUOM getDisplayXDUOM() throws XDException;
  public XDUOM getStorageXDUOM() throws XDException;
  /**
   * The first boolean picks storage or display values and the second whether inactive values are
   * included.
   */
  public XDEnumeratedVVSet getEnumeratedValidValues( XDVVQueryTypeENC inVVQueryType, boolean inUseStorage, boolean includeInactive ) throws XDException;
  /**
   * Same as the three-argument form, with the option of returning the set of
   * enumerated valid values sorted by value.
   */
  public XDEnumeratedVVSet getEnumeratedValidValues( XDVVQueryTypeENC inVVQueryType, boolean inUseStorage, boolean includeInactive
                                                   , boolean isSortedValue) throws XDException;
  /**
   * Unlike getEnumeratedValidValues, the set is evaluated at a given XDClass and takes no query
   * type.
   */
  public XDEnumeratedVVSet getValidEVVsAtXDClass( XDClass inXDClass, boolean includeInactive, boolean sortVal ) throws XDException;
  public XDEnumeratedVV getEnumeratedValidValueByInternalName( String inName, boolean includeInactive ) throws XDException;
  /**
   * The same internal name resolved for the current locale or for the default locale, returned as
   * a String.
   */
  public String getEVVForCurrentLocale( String inName ) throws XDException;
  public String getEVVForDefaultLocale( String inName ) throws XDException;
  public XDRangeVV getRangeValidValues( XDVVQueryTypeENC inVVQueryType ) throws XDException;
  /**
   * Returns an array, so one property can carry several patterns, each with its own
   * XDPatternVVTypeENC.
   */
  public XDPatternVV[] getPatternValidValues() throws XDException;
  public XDVVTypeENC getValidValueType() throws XDException;
  public boolean isCommaDisplayed() throws XDException;
  public boolean isAutoWildCard() throws XDException;
  /**
   * Each auto-wildcard getter has an "original" twin, so the current setting and the original
   * setting can be read separately.
   */
  public boolean isOriginalAutoWildCard() throws XDException;
  public XDAutoWildCardTypeENC getAutoWildCardType() throws XDException;
  public XDAutoWildCardTypeENC getOriginalAutoWildCardType() throws XDException;
  public boolean isSecureRead() throws XDException;
  public int getDisplayLength() throws XDException;
  public int getSuggestedVisibleRows() throws XDException;
  public XDUnitDisplayPositionENC getUnitDisplayPosition() throws XDException;
  public boolean isRecommended() throws XDException;
  public boolean isIndexed() throws XDException;
  public boolean isScientificNotation() throws XDException;
  public boolean isPrefilled() throws XDException;
  /**
   * A setter placed among the accessors, the counterpart of isPrefilled.
   */
  public void setPrefilled( boolean inPrefilled ) throws XDException;
  public String getHelpURL() throws XDException;
  public String getStorageLogicalTypeName() throws XDException;
  public XDStorageTypeENC getStorageType() throws XDException;
  public XDAutoSequence getAutoSequence() throws XDException;
  /**
   * Returns the default value, as a formatted String, of the attribute.
   * @return The default value = desired string value.
   */
  public String getDefaultStringValue() throws XDException;
  /**
   * Returns the default value, as a canonicalized formatted String, of the attribute.
   * @return The default value = desired string value.
   */
  public String getDefaultCanonicalStringValue() throws XDException;
  /**
   * Returns the desired default value, as an XDValue, of the attribute.
   * @return The desired default value, as an XDValue, of the attribute.
   */
  public XDValue getDefaultXDValue() throws XDException;
  public boolean isHiddenFromDisplay() throws XDException;
  public void setHiddenFromDisplay( boolean inHiddenFromDisplay ) throws XDException;
  /**
   * Reports whether hidden-from-display was set through the user-facing setter, separately from
   * its current value.
   */
  public boolean isHiddenFromDisplaySetByUser() throws XDException;
  public String getPropertyLabel() throws XDException;
  public boolean isAutoManageValidValues() throws XDException;
  /**
   * Composite and subordinate form a two-way link: getSubordinateXDProperties goes down,
   * getCompositeXDProperty goes up.
   */
  public boolean isComposite() throws XDException;
  public boolean isSubordinate() throws XDException;
  public XDProperty[] getSubordinateXDProperties() throws XDException;
  public XDProperty getCurrentSubordinateXDProperty() throws XDException;
  public XDProperty getDefaultSubordinateXDProperty() throws XDException;
  public XDProperty getCompositeXDProperty() throws XDException;
  public XDLocaleGroup getXDLocaleGroup() throws XDException;
  /**
   * Modified flag with its setter.
   */
  public boolean isModified() throws XDException;
  public void setModified( boolean inModified ) throws XDException;
  public void setRecommended( boolean inRecommended ) throws XDException;

  //
  // Mutator methods
  //

  /**
   * Sets the display UOM of a UOM XDProperty.
   * Only applicable to storage property which already has storage UOM associated.
   */
  public void setDisplayXDUOM( XDUOM inXDUOM ) throws XDException;
  /**
   * The parameter is named a maximum length but pairs with getDisplayLength.
   */
  public void setDisplayLength( int inMaxLength ) throws XDException;
  public void setDisplayOrder( int inDisplayOrder ) throws XDException;
}
