package com.i2.explore.xdapi;

/** 
 * An XDClass represents a scheme or classification of XDObjects. Class metadata can be retrieved from an XDClass,
 * such as its properties, forms and patterns.
 */ 
public interface XDClass extends XDObject, XDLabel, XDName
{
	
	/**
	 * Gets the localized label of this XDClass, versus the database name, often called the
	 * class label (for instance, "Person" instead of "WK_Person").
	 */
	public String				getLabel () throws XDException;
  
  	/**
  	 * Gets the database name of this class.
  	 */
	public String				getDBName  () throws XDException;

	/**
	 * Gets the first alias name of this class.
	 */
	public String				getAliasName  () throws XDException;

	/**
	 * Gets all the alias names of this class.
	 */
	public String[]				getAliasNames () throws XDException;
  
  	/**
  	 * Gets the metadata description of this class.
  	 */
  	public String					getDescription   () throws XDException;
  
    /**
     * Gets an array of child subclasses.
     */
  	public XDClass[]					getChildren      () throws XDException;
    /**
     * Returns a paged set of child classes.
     */
    public XDClassSet               getPagedChildren() throws XDException;

    	/**
    * Gets the total count of child subclasses for a class.
    */
  	public int					     getChildCount      () throws XDException;
  	
  	/**
  	 * Returns the parent XDClass of this XDClass.
  	 */
  	public XDClass				getParent () throws XDException;
  	
  	/**
  	 * Gets the path to top-most class in this XDClass's inheritance path.
  	 */
  	public XDClass[]			getParentPath () throws XDException;
  	
  	/**
  	 * Builds the path in this XDClass's inheritance path up to the passed in superClass.
  	 * @param superClass
  	 */
  	public XDClass[]			getParentPath ( XDClass superClass ) throws XDException;
	
	/**
	 * Returns true if this XDClass is a subclass of the passed in class, false otherwise
	 * @param otherClass
	 */
	public boolean				isSubclassOf ( XDClass otherClass ) throws XDException;
	
	/**
	 * The number of objects of this class.
	 */
	public int					getObjectCount () throws XDException;

  /**
  * the number of class level attachments associated with this class.
  */
  public int                getNumberOfClassLevelAttachments () throws XDException;

  /**
  * Returns an array of the class level attachments.
  */
  public XDAttachment[] getClassLevelAttachments() throws XDException;

  /**
  * Returns an array of the class level attachments.
  * @param fromParents Specifies whether the function should get the attachments inherited
  * from the parents.
  */
  public XDAttachment[] getClassLevelAttachments(boolean fromParents) throws XDException;

  /**
  * Returns the class picture attachment.
  */
  public XDAttachment getPictureXDAttachment() throws XDException;

	/**
	 * Gets whether the class is in the cache.
	 */
  	public	boolean 	  isInCache () throws XDException;
  	
  	/**
  	 * Gets whether this is a bottom class or not. If it is not, it has child subclasses.
  	 */
  	public boolean     	  isBottomClass () throws XDException;
	
	/**
	 * Gets the XDFormDescriptors associated with this XDClass, given the type of form you want.
	 */
	public XDFormDescriptor[]  getXDFormDescriptors ( XDFormTypeENC formType ) throws XDException;
	
	/**
	 * Gets the XDFormDescriptors associated with this XDClass of all types.
	 */
	public XDFormDescriptor[]  getXDFormDescriptors () throws XDException;
	
	/**
	 * Gets the XDPatternDescriptors for this XDClass, given the form name and the formType. 
	 */
	public XDPatternDescriptor[] getXDPatternDescriptors ( String formName, XDFormTypeENC formType ) throws XDException;
	/**
	 * Descriptor-based variant of the form-name-and-type overload above.
	 */
	public XDPatternDescriptor[] getXDPatternDescriptors ( XDFormDescriptor fd ) throws XDException;
	
	/**
	 * Retrieves the pattern labels of the specified form
	 * @param formName 
	 * @param formType The form type
	 * @param filterType The pattern type to filter by
	 * @throws XDException
	 */
	public String[] getPatternLabels(String formName, XDFormTypeENC formType, XDPatternTypeENC filterType) throws XDException;
	/**
	 * Descriptor-based variant of getPatternLabels; filterType limits the labels to one pattern
	 * type.
	 */
	public String[] getPatternLabels( XDFormDescriptor fd, XDPatternTypeENC filterType ) throws XDException;
	
	/**
	 * Gets the XDClassTypeENC type for this class.
	 */
	public XDClassTypeENC 	   getType() throws XDException;
	
	/**
	 * Gets this class XDClassFamilyENC family, one of Application, System, or Supplemental.
	 */
	public XDClassFamilyENC    getFamily() throws XDException;
/**
  	 * Gets whether this XDClass is system specific.
  	 */
	public boolean				isSystemSpecific() throws XDException;
	//set whether this XDClass is excluded or not.
	public void                setExcluded(boolean value) throws XDException; 
	//get whether this class is excluded or not.
	public boolean             isExcluded() throws XDException;
	/**
	 * Gets the tag of this class.
	 */
	public String				getTag () throws XDException;
	
	/**
	 * Gets the image URL of this class.
	 */
	public String				getImageURL () throws XDException;

	/**
	 * Gets the help URL of this class.
	 */
	public String				getHelpURL () throws XDException;

	/**
	 * Gets the XDClassUsageENC usage of this class.
	 */
	public XDClassUsageENC 	   getUsage () throws XDException;
	
	/**
	 * Get the initial relation path for finding related objects of this class.
	 * @throws XDException
	 */
	public XDRelationPath 	   getInitialXDRelationPath () throws XDException;
	
	/**
	 * Returns an array containing all the properties exposed by this class and its
	 * superclasses.
	 * 
	 * NOTE: This only returns a list of properties.  It does not contain a property hierarchy.
   * @throws XDException 
   */
	public XDProperty [] getXDProperties() throws XDException;
	
	/**
	 * Returns an array containing the local properties exposed by this class.
   * @throws XDException 
   */
	public XDProperty [] getLocalXDProperties() throws XDException;
	
	/**
	 * Returns the property of this class with the specified label.  
   * @param label 
   * @throws XDException 
   */
	public XDProperty getXDPropertyByLabel( String label ) throws XDException;
	
	/**
	 * Returns the property of this class with the specified database name.
   * @param dbName 
   * @throws XDException 
   */
	public XDProperty getXDPropertyByDBName( String dbName ) throws XDException;
	
	/**
	 * Creates a copy of this XDClass.
	 */
	public XDClass			cloneXDClass() throws XDException;

	/**
	 * Retrieve an XDForm associated with this class given the form name.
	 * You may specify what data should be retrieved for the form using the XDFormOptions parameter.
	 * @param formName
     * @throws XDException 
	 */
  	public XDForm			getXDForm ( String formName ) throws XDException;
	/**
	 * Looks a form up by name; the overloads below add the lookup and ID/indicator flags and
	 * XDFormOptions.
	 */
	public XDForm			getXDFormByName ( String formName ) throws XDException;
	/**
	 * ignoreLookups and includeIDsAndIndicators control what is loaded into the returned form.
	 */
	public XDForm			getXDFormByName ( String formName, boolean ignoreLookups, boolean includeIDsAndIndicators ) throws XDException;
  	/**
  	 * XDFormOptions specifies what data is retrieved for the form, as described above.
  	 */
  	public XDForm			getXDForm ( String formName, XDFormOptions options ) throws XDException;
	public XDForm			getXDFormByName ( String formName, XDFormOptions options ) throws XDException;
  	public XDForm			getXDFormByName ( String formName, boolean ignoreLookups, boolean includeIDsAndIndicators, XDFormOptions options ) throws XDException;
	/**
	 * Descriptor-based variants; the later ones add a useCache flag and XDFormOptions.
	 */
	public XDForm           getXDForm( final  XDFormDescriptor formDescriptor) throws XDException;
  	public XDForm           getXDForm( final  XDFormDescriptor formDescriptor, final XDFormOptions options ) throws XDException;
    /**
     * useCache selects whether a cached form may be returned; XDCacheableForm marks forms that can
     * be held in a cache.
     */
    public XDForm           getXDForm( final  XDFormDescriptor formDescriptor, final boolean useCache) throws XDException;
    public XDForm           getXDForm( final  XDFormDescriptor formDescriptor, final boolean useCache, final XDFormOptions options ) throws XDException;
	/**
	 * Returns the detail form
	 * @throws XDException
	 */
    public XDForm            getDetailXDForm() throws XDException ;
    /**
     * Same detail form, with XDFormOptions specifying what data is retrieved.
     */
    public XDForm            getDetailXDForm(final XDFormOptions options) throws XDException ;
	/**
	 * Retrieves the default view of this class.
  	 * @throws XDException 
	 */
 	public XDForm			getDefaultXDForm () throws XDException;
  	/**
  	 * Default form with XDFormOptions specifying what data is retrieved.
  	 */
  	public XDForm			getDefaultXDForm ( XDFormOptions options ) throws XDException;

	/**
	 * Picks a preferred form by XDPreferredFormTypeENC; later overloads add ignoreLookups and
	 * XDFormOptions.
	 */
	public XDForm			getPreferredXDForm (XDPreferredFormTypeENC enForm) throws XDException;
	public XDForm			getPreferredXDForm (XDPreferredFormTypeENC enForm, XDFormOptions options) throws XDException;
	public XDForm			getPreferredXDForm (XDPreferredFormTypeENC enForm, boolean ignoreLookups) throws XDException;
	public XDForm			getPreferredXDForm (XDPreferredFormTypeENC enForm, boolean ignoreLookups, XDFormOptions options) throws XDException;

	/**
	 * Creates an item set for a form given by name and type, or by descriptor in the next
	 * overload.
	 */
	public XDItemSet		createXDItemSet ( String formName, XDFormTypeENC formType ) throws XDException;
	public XDItemSet		createXDItemSet ( XDFormDescriptor f ) throws XDException;
	/**
	 * Single-object and array variants of the same full-detail retrieval.
	 */
	public XDItemSet		getFullDetail ( XDObject object ) throws XDException;
	public XDItemSet		getFullDetail ( XDObject[] objects ) throws XDException;

	/**
	 * Edit-form counterparts of getXDForm and getXDFormByName.
	 */
	public XDForm			getEditXDForm( String formName ) throws XDException;
	public XDForm			getEditXDFormByName( String formName ) throws XDException;
	public XDForm			getEditXDFormByName( String formName, XDFormOptions options) throws XDException;
    /**
     * ignoreLookups has the same role as in getPreferredXDForm; the second overload adds
     * XDFormOptions.
     */
    public XDForm           getDetailEditXDForm(boolean ignoreLookups ) throws XDException;
    public XDForm           getDetailEditXDForm(boolean ignoreLookups , XDFormOptions options) throws XDException;

    /** Get Detail Edit form*/
    public XDForm getDetailEditXDForm() throws XDException;
    /**
     * Same detail edit form, with XDFormOptions specifying what data is retrieved.
     */
    public XDForm getDetailEditXDForm(XDFormOptions options) throws XDException;

    /** Get Automatically generated detail form for the class.
    * @param getAttachments The attachments are included in the form
    * @param getInherited The inherited properties are included in the form
     */
    public XDForm getAutoDetailXDForm(boolean getAttachments, boolean getInherited) throws XDException;
    /**
     * Adds XDFormOptions to the two-flag auto detail form.
     */
    public XDForm getAutoDetailXDForm(boolean getAttachments, boolean getInherited, XDFormOptions options) throws XDException;

    /** Get Automatically generated detail form for the class.
    * @param getAttachments The attachments are included in the form
     */
    public XDForm getAutoDetailXDForm(boolean getAttachments) throws XDException;
    /**
     * Adds XDFormOptions to the single-flag auto detail form.
     */
    public XDForm getAutoDetailXDForm(boolean getAttachments, XDFormOptions options) throws XDException;

     /** Delete a form for this class from the database.
    * @param formName The name of the form to delete
    * @param formType The type of the form to delete*/
    public void deleteXDFormFromDB(String formName, XDFormTypeENC formType) throws XDException;
    /**
     * Descriptor variant of the name-and-type delete above.
     */
    public void deleteXDFormFromDB(XDFormDescriptor formDescriptor) throws XDException;


	/**
	 * Retrieves the display order that has been assigned to the class.
	 */
	public int				getDisplayOrder () throws XDException;

	/**
	 * Retrieves an array of tools that are associated with a class.
	 * @param clientType
   * @throws XDException if the call fails
	 */
	public XDOrganizerItem[] 	getToolXDOrganizerItems ( XDClientTypeENC clientType ) throws XDException;
  	
	/**
	 * Invalidates the cached expressions of this class.
  * @throws XDException 
	 */
	public void 			invalidateExpressionCache () throws XDException;
	/**
	 * Returns all expressions of this class as strings; see invalidateExpressionCache for the
	 * cached ones.
	 */
	public String []			getAllExpressions () throws XDException;
  

  
  	/**
  	 * Gets the display label for this class.
  	 */
  	public String				getDisplayLabel () throws XDException;
  
  	/**
  	 * Gets whether this xdclass is a display label type or not.
  	 */
  	public boolean				isDisplayLabel () throws XDException;
	
	/**
     * @see java.lang.Object#toString()
     */
    public String toString();
    
	/**
	 * Creates an ad hoc form for this class.
     */
	public XDForm createAdHocXDForm () throws XDException;
    
    // user and group form preference apis
	public void setXDFormAsPreferred(String formName, boolean useDefaultValue) throws XDException;
	/**
	 * Clears the user preferred form set through setXDFormAsPreferred.
	 */
	public void clearUserPreferredXDForm( ) throws XDException;
	/**
	 * hidden is the new per-user value for the named form.
	 */
	public void setXDFormHiddenForUser(String formName, boolean hidden) throws XDException;
	/**
	 * Permission checks for this class; each can throw XDException as well as return a boolean.
	 */
	public boolean hasCreatePermissions() throws XDException;
	public boolean hasUpdatePermissions() throws XDException;
	public boolean hasDeletePermissions() throws XDException;
	public boolean hasReadPermissions() throws XDException;
}
