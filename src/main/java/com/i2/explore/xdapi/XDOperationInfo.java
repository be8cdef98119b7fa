package com.i2.explore.xdapi;

/**
 * The <code>XDOperationInfo</code> interface contains all information that is required to perform
 * a given operation on an object. 
 */

public interface XDOperationInfo extends XDObject, XDLabel, XDEditableObject, XDName
{
    //
    // Information
    //

    /**
     * Returns the label of this <code>XDOperationInfo</code> instance, based on the database user's
     * metamodel locale.
     * 
     * @return the label of this <code>XDOperationInfo</code> instance.
     * @throws XDException if an error occurs during processing.
     */
    String getLabel()
        throws XDException;

    /**
     * Returns a String containing the label of this <CODE>XDOperationInfo</CODE> instance based on the <CODE>XDLocaleGroup</CODE> instance.
     * 
     * @param xdLocaleGroup  <CODE>XDLocaleGroup</CODE> instance for retrieving the label.
     * @return the label of this <CODE>XDOperationInfo</CODE> instance based on the <CODE>XDLocaleGroup</CODE> instance.
     * @throws XDException if an error occurs during processing.
     */
    String getLabel(XDLocaleGroup xdLocaleGroup)
        throws XDException;

    /**
     * Gets the display name of the XDOperationInfo object.
     * 
     * @return the display name of the <CODE>XDOperationInfo</CODE> object.
     * @throws XDException if an error occurs during processing.
     */
    String getName()
        throws XDException;
    
    /**
     * Returns the description of this <code>XDOperationInfo</code> instance, based on the database user's
     * metamodel locale.
     * 
     * @return the description of this <code>XDOperationInfo</code> instance.
     * @throws XDException if an error occurs during processing.
     */
    String getDescription()
        throws XDException;

    /**
     * Returns a String that contains the description of this <CODE>XDOperationInfo</CODE> instance
     * based on the <CODE>XDLocaleGroup</CODE> instance.
     *
     * @param xdLocaleGroup <CODE>XDLocaleGroup</CODE> instance for retrieving the description.
     * @return the description of this <CODE>XDOperationInfo</CODE> instance based on the <CODE>XDLocaleGroup</CODE> instance.
     * @throws XDException if an error occurs during processing.
     */
    String getDescription(XDLocaleGroup xdLocaleGroup)
        throws XDException;

    /**
     * Returns the type of the operation (Standard or Sequence).
     * The values are identified by the following constants in the <code>XDOperationTypeENC</code>
     * enumeration:
     * <li><code>XDOperationTypeENC.SEQUENCE</code></li>
     * <li><code>XDOperationTypeENC.STANDARD</code></li>
     * <p/>
     * @return the type of the operation.
     * @throws XDException if an error occurs during processing.
     */
    XDOperationTypeENC getType()
        throws XDException;

    /**
     * Returns the value of the enable confirmation such that a confirmation prompt appears prior to
     * executing the operation.
     * @return the enable confirmation value.
     * @throws XDException if an error occurs during processing.
     */
    boolean isEnableConfirmation()
        throws XDException;

    /**
     * Returns the value of the enable confirmation such that a confirmation prompt appears prior to
     * executing the operation.
     * @return a Boolean that represents the enable confirmation value. May return <code>null</code>.
     * @throws XDException if an error occurs during processing.
     */
    Boolean getEnableConfirmation()
        throws XDException;

    /**
     * Returns the value of the prompt for form attribute.
     * @return the value of the prompt for form attribute.
     * @throws XDException if an error occurs during processing.
     */
    boolean isPromptForForm()
        throws XDException;

    /**
     * Returns a Boolean that contains the value of the prompt for form attribute.
     * 
     * @return a Boolean that contains the value of the prompt for form attribute. May return <code>null</code>.
     * @throws XDException if an error occurs during processing.
     */
    Boolean getPromptForForm()
        throws XDException;

    /**
     * Returns the value of the clear search attribute such that the Search form appears when the
     * operation is executed.
     * @return the clear search value.
     * @throws XDException if an error occurs during processing.
     */
    boolean isClearSearchValues()
        throws XDException;

    /**
     * Returns a Boolean that contains whether the search form is presented when this operation is executed.
     * 
     * @return a Boolean that contains whether the search form is presented when this operation is executed.
     * @throws XDException if an error occurs during processing.
     */
    Boolean getClearSearchValues()
        throws XDException;

    /**
     * Returns the form class attribute of this operation.
     * @return the <CODE>XDClass</CODE> object.
     * @throws XDException if an error occurs during processing.
     */
    XDClass getFormXDClass()
        throws XDException;

    /**
     * Returns the search form name.
     * 
     * @return the name of the custom search form displayed when the operation is executed.
     * @throws XDException if an error occurs during processing.
     */
    String getSearchFormName()
        throws XDException;
    
    /**
     * Returns the search pattern.
     * 
     * @return the name of the search pattern.
     * @throws XDException if an error occurs during processing.
     */
    String getSearchPatternName()
        throws XDException;
    
    /**
     * Returns the edit form name.
     *
     * @return the name of the custom edit form displayed when the operation is executed.
     * @throws XDException if an error occurs during processing.
     */
    String getEditFormName()
        throws XDException;

    /**
     * Returns the search form descriptor of the custom search form that is displayed when this operation is executed.
     * @return the search form descriptor of the custom search form that is displayed when this operation is executed.
     * @throws XDException if an error occurs during processing.
     */
    XDFormDescriptor getSearchXDFormDescriptor()
        throws XDException;
    
    /**
     * Returns the search template of the search form that is displayed when this operation is executed.
     * @return the search template of the search form that is displayed when this operation is executed.
     * @throws XDException if an error occurs during processing.
     */
    XDPatternDescriptor getSearchXDPatternDescriptor()
        throws XDException;

    /**
     * Returns the edit form descriptor of the custom edit form that is displayed when this operation is executed.
     * @return the edit form descriptor of the custom edit form that is displayed when this operation is executed.
     * @throws XDException if an error occurs during processing.
     */
    XDFormDescriptor getEditXDFormDescriptor()
        throws XDException;

    /**
     * Returns the Properties form descriptor of the custom properties form that is returned when this operation is executed.
     * @return the Properties form descriptor of the custom properties form that is returned when this operation is executed.
     * @throws XDException if an error occurs during processing.
     */
    XDFormDescriptor getPropertiesXDFormDescriptor()
        throws XDException;

    /**
     * Returns the alias that provides information about the locations and formats of the template, target, and snapshot files
     * that are needed to run an export operation.
     * @return the alias that provides information about the locations and formats of the template, target, and snapshot files
     * that are needed to run an export operation.
     * @throws XDException if an error occurs during processing.
     */
    XDExportInfo getXDExportInfo()
        throws XDException;

    /**
     * Returns the <CODE>XDCommandInfo</CODE> instance that specifies how to run this operation with the Windows operating system.
     * <CODE>null</CODE> is returned if this operation is not intended to be run with a Windows server.
     * @return the Windows command information.
     * @throws XDException if an error occurs during processing.
     */
    XDCommandInfo getWindowsXDCommandInfo()
        throws XDException;

    /**
     * Returns the <CODE>XDCommandInfo</CODE> instance that specifies how to run this operation with the UNIX operating system.
     * <CODE>null</CODE> is returned if this operation is not intended to be run with a UNIX server.
     * @return the UNIX command information.
     * @throws XDException if an error occurs during processing.
     */
    XDCommandInfo getUnixXDCommandInfo()
        throws XDException;

    /**
     * Returns the List Viewer Form descriptor for this operation.
     * @return the List Viewer Form descriptor for this operation.
     * @throws XDException if an error occurs during processing.
     */
    XDFormDescriptor getListViewerXDFormDescriptor()
        throws XDException;

    /**
     * Returns the List Viewer Form name for this operation.
     * @return the List Viewer Form name, if any. Returns an empty string if none have been defined.
     * @throws XDException if an error occurs during processing.
     */
    String getListViewerFormName()
        throws XDException;

    //
    // Updates
    //

    /**
     * Sets the label of an object with the specified String based on the database user's metamodel locale. Modifications
     * made by this method do not occur on the database until after <code>executeEdit</code> is called.
     * 
     * @param label  the new label for the XDOperationInfo object.
     * @throws XDException if an error occurs during processing.
     */
    void setLabel(String label)
        throws XDException;

    /**
     * Sets the label on the XDOperationInfo instance based on the specified <code>XDLocaleGroup</code>.
     * Modifications made by this method do not occur on the database until after <code>executeEdit</code>
     * method is called.
     * 
     * @param xdLocaleGroup  <code>XDLocaleGroup</code> instance to set the label.
     * @param label         the new label for the <code>XDOperationInfo</code> object.
     * @throws XDException if an error occurs during processing.
     */
    void setLabel(XDLocaleGroup xdLocaleGroup, String label)
        throws XDException;
  
    /**
     * Sets the display name of an object with the specified String based on the database user's metamodel locale. Modifications
     * made by this method do not occur on the database until after <code>executeEdit</code> is called.
     * 
     * @param name  the new name (String).
     * @throws XDException if an error occurs during processing.
     */
    void setName(String name)
        throws XDException;
    
    /**
     * Sets the description of an object with the specified String based on the database user's metamodel locale. Modifications
     * made by this method do not occur on the database until after <code>executeEdit</code> is called.
     * 
     * @param description  the new description (String).
     * @throws XDException if an error occurs during processing.
     */
    void setDescription(String description)
        throws XDException;

    /**
     * Sets the description on the XDOperationInfo instance based on the specified <code>XDLocaleGroup</code>.
     * Modifications made by this method do not occur on the database until after <code>executeEdit</code>
     * method is called.
     * 
     * @param xdLocaleGroup <code>XDLocaleGroup</code> instance to set the description.
     * @param description the new description for the <code>XDOperationInfo</code> object.
     * @throws XDException if an error occurs during processing.
     */
    void setDescription(XDLocaleGroup xdLocaleGroup, String description)
        throws XDException;
    
    /**
     * Sets the type of the operation. The values that are used are identified by the following constants.
     * <li><code>XDOperationTypeENC.SEQUENCE</code></li>
     * <li><code>XDOperationTypeENC.STANDARD</code></li>
     * Modifications made by this method do not occur on the database until after <code>executeEdit</code>
     * method is called.
     * 
     * @param operationType  the new type of the operation (<code>XDOperationTypeENC</code>).
     * @throws XDException if an error occurs during processing.
     */
    void setType(XDOperationTypeENC operationType)
        throws XDException;

    /**
     * Sets the value of the enable confirmation such that a confirmation prompt appears prior to executing the
     * operation. The accepted values are <code>true</code> (yes) and <code>false</code> (no). Modifications made by this
     * method do not occur on the database until after <code>executeEdit</code> is called.
     * 
     * @param enableConfirmation  <code>true</code> to enable the operation confirmation, <code>false</code> to disable it.
     * @throws XDException if an error occurs during processing.
     */
    void setEnableConfirmation(boolean enableConfirmation)
        throws XDException;

    /**
     * Sets the value of the enable confirmation such that a confirmation prompt appears prior to executing the
     * operation. The accepted values are <code>true</code> (yes) and <code>false</code> (no). Modifications made by this
     * method do not occur on the database until after <code>executeEdit</code> is called.
     * 
     * @param enableConfirmation  <code>true</code> to enable the operation confirmation, <code>false</code> to disable it.
     * @throws XDException if an error occurs during processing.
     */
    void setEnableConfirmation(Boolean enableConfirmation)
        throws XDException;

    /**
     * Sets the Prompt for form attribute. The accepted values are <code>true</code> (yes) and <code>false</code> (no). Modifications
     * made by this method do not occur on the database until after <code>executeEdit</code> is called.
     * 
     * @param promptForForm  <code>true</code> to prompt for the form, <code>false</code> to not prompt.
     * @throws XDException if an error occurs during processing.
     */
    void setPromptForForm(boolean promptForForm)
        throws XDException;

    /**
     * Sets the prompt for form attribute. The accepted values are <code>true</code> (yes) and <code>false</code> (no). Modifications
     * made by this method do not occur on the database until after <code>executeEdit</code> is called.
     * 
     * @param promptForForm  <code>true</code> to prompt for the form, <code>false</code> to not prompt.
     * @throws XDException if an error occurs during processing.
     */
    void setPromptForForm(Boolean promptForForm)
        throws XDException;

    /**
     * Sets the clear search attribute such that the Search form appears when the operation is executed. The accepted values are
     * <code>true</code> (yes) and <code>false</code> (no). Modifications made by this method do not occur on the database
     * until after <code>executeEdit</code> is called.
     * 
     * @param clearSearchValues  <code>true</code> to search for the form, <code>false</code> to not search.
     * @throws XDException if an error occurs during processing.
     */
    void setClearSearchValues(boolean clearSearchValues)
        throws XDException;

    /**
     * Sets whether the search form appears when this operation is executed. The accepted values are
     * <code>true</code> (yes) and <code>false</code> (no). Modifications made by this method do not occur on the database
     * until after <code>executeEdit</code> is called.
     * 
     * @param clearSearchValues  <code>true</code> to search for the form, <code>false</code> to not search.
     * @throws XDException if an error occurs during processing.
     */
    void setClearSearchValues(Boolean clearSearchValues)
        throws XDException;

    /**
     * Sets the form class attribute of this operation. Modifications made by this method do not occur
     * on the database until after <code>executeEdit</code> is called.
     * 
     * @param formClass  the <code>XDClass</code> object.
     * @throws XDException if an error occurs during processing.
     */
    void setFormXDClass(XDClass formClass)
        throws XDException;

    /**
     * Sets the search form name. Modifications made by this method do not occur on the database until
     * after <code>executeEdit</code> is called.
     * 
     * @param searchFormName  the name of the search form.
     * @throws XDException if an error occurs during processing.
     */
    void setSearchFormName(String searchFormName)
        throws XDException;
    
    /**
     * Sets the search pattern name. Modifications made by this method do not occur on the database until
     * after <code>executeEdit</code> is called.
     * 
     * @param searchPatternName    the name of the search pattern.
     * @throws XDException if an error occurs during processing.
     */
    void setSearchPatternName(String searchPatternName)
        throws XDException;

    /**
     * Sets the edit form name. Modifications made by this method do not occur on the database until
     * after <code>executeEdit</code> is called.
     * <p/>
     * @param editFormName  the name of the edit form.
     * @throws XDException if an error occurs during processing.
     */
    void setEditFormName(String editFormName)
        throws XDException;

    /**
     * Sets the search form descriptor of the search form that is displayed when this operation is executed.
     * Modifications made by this method do not occur on the database until after <code>executeEdit</code> is
     * called.
     * <p/>
     * @param searchFormDescriptor  a <CODE>XDFormDescriptor</CODE> that represents the search form that is retrieved.
     * @throws XDException if an error occurs during processing.
     */
    void setSearchXDFormDescriptor(XDFormDescriptor searchFormDescriptor)
        throws XDException;

    /**
     * Sets the search pattern descriptor of the search pattern that is displayed when this operation is executed.
     * Modifications made by this method do not occur on the database until after <code>executeEdit</code> is
     * called.
     * <p/>
     * @param searchPatternDescriptor  a <CODE>XDPatternDescriptor</CODE> that represents the search pattern that is retrieved.
     * @throws XDException if an error occurs during processing.
     */
    void setSearchXDPatternDescriptor(XDPatternDescriptor searchPatternDescriptor)
        throws XDException;
    
    /**
     * Sets the form descriptor of the edit form that is displayed when this operation is executed.
     * Modifications made by this method do not occur on the database until after <code>executeEdit</code>
     * is called.
     * <p/>
     * @param editFormDescriptor  a <CODE>XDFormDescriptor</CODE> that represents the edit form that is retrieved.
     * @throws XDException if an error occurs during processing.
     */
    void setEditXDFormDescriptor(XDFormDescriptor editFormDescriptor)
        throws XDException;

    /**
     * Sets the form descriptor of the properties form that will be returned when this operation is executed.
     * Modifications made by this method do not occur on the database until after <code>executeEdit</code> is
     * called.
     * <p/>
     * @param propertiesFormDescriptor  a <CODE>XDFormDescriptor</CODE> that represents the properties form that is retrieved.
     * @throws XDException if an error occurs during processing.
     */
    void setPropertiesXDFormDescriptor(XDFormDescriptor propertiesFormDescriptor)
        throws XDException;

    /**
     * Sets the alias that provides information about the locations and formats of template, target, and snapshot files
     * that are needed to run an XD export operation.
     * <p/>
     * @param exportXDInfo  a <CODE>XDExportInfo</CODE> instance that represents the alias for the export operations.
     * @throws XDException if an error occurs during processing.
     */
    void setXDExportInfo(XDExportInfo exportXDInfo)
        throws XDException;

    /**
     * Sets the instance of the <CODE>XDCommandInfo</CODE> class that specifies how to run this operation with the Windows operating system.
     * If this operation is not intended to be run with a Windows server, then this should be set to <CODE>null</CODE>.
     * Modifications made by this method do not occur on the database until after <code>executeEdit</code> is called.
     * <p/>
     * @param windowsXDCommandInfo <CODE>XDCommandInfo</CODE> instance.
     * @throws XDException if an error occurs during processing.
     */
    void setWindowsXDCommandInfo(XDCommandInfo windowsXDCommandInfo)
        throws XDException;

    /**
     * Sets the <CODE>XDCommandInfo</CODE> instance that specifies how to run this operation with the UNIX operating system.
     * If this operation is not intended to be run with a UNIX server, then this should be set to <CODE>null</CODE>.
     * Modifications made by this method do not occur on the database until after <code>executeEdit</code> is called.
     * <p/>
     * @param unixXDCommandInfo <CODE>XDCommandInfo</CODE> instance.
     * @throws XDException if an error occurs during processing.
     */
    void setUnixXDCommandInfo(XDCommandInfo unixXDCommandInfo)
        throws XDException;

    /**
     * Sets the form descriptor to be used as the List Viewer format for this Operation.
     * Modifications made by this method do not occur on the database until after <code>executeEdit</code> is called.
     * <p/>
     * @param listViewerFormDescriptor    the descriptor of the List Viewer form (<CODE>XDFormDescriptor</CODE>).
     * @throws XDException if an error occurs during processing.
     */
    void setListViewerXDFormDescriptor(XDFormDescriptor listViewerFormDescriptor)
        throws XDException;

    /**
     * Sets the name of the List Viewer form to use when the operation is run. The name is saved to
     * the database after <code>executeEdit</code> is called.
     * <p/>
     * @param formName a valid name of a List Viewer form.
     * @throws XDException if an error occurs during processing.
     */
    void setListViewerFormName(String formName)
        throws XDException;

}
