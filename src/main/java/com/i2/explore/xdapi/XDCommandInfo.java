package com.i2.explore.xdapi;

/**
 * Represents a command item. You can get and set the command items fields.
 * XDCommandInfo is an XDEditableObject.
 *
 */

public interface XDCommandInfo extends XDObject, XDLabel, XDEditableObject
{
	/**
	 * Gets the label of this command.
	 */
	public String 	getLabel() throws XDException;

	/**
	 * Gets the description of this command.
	 */
	public String		getDescription () throws XDException;
	
	/**
	 * Gets the command line of this command.
	 */
	public String		getCommandLine () throws XDException;
	
	/**
	 * Gets the command arguments of this command.
	 */
	public String		getCommandArgs () throws XDException;
	
	/**
	 * Gets the initial command directory for this command.
	 */
	public String 	getInitialCommandDirectory () throws XDException;
  
	/**
	 * Gets the alternate export directory.
	 */
	public String getAlternateExportDirectory ()  throws XDException;
	
	/**
	 * Gets the alternate search criteria file name.
	 */
	public String getAlternateSearchCriteriaFilename ()  throws XDException;
	
	/**
	 * Gets the alternate results file name.
	 */
	public String getAlternateResultsFilename ()  throws XDException;
	
	/**
	 * Gets the alternate environment file name.
	 */
   	public String getAlternateEnvironmentFilename ()  throws XDException;
   	
   	/**
   	 * Gets the export directory as an alias.
   	 */
  	public XDAlias getExportDirectory ()  throws XDException;

  	/**
  	 * Gets the search criteria file name as an alias.
  	 */
  	public XDAlias getSearchCriteriaFilename ()  throws XDException;

  	/**
  	 * Gets the results file name as an alias.
  	 */
  	public XDAlias getResultsFilename ()  throws XDException;

  	/**
  	 * Gets the environment file name as an alias.
  	 */
	public XDAlias getEnvironmentFilename ()  throws XDException;
	
	/**
	 * Sets the label of the command.
	 * @param newName
	 */
	public void setLabel ( String newName ) throws XDException;
	
	/**
	 * Sets the description of the command.
	 * @param newName
	 */
	public void setDescription ( String newName ) throws XDException;
	
	/**
	 * Sets the command line of the command.
	 * @param newName
	 */
	public void setCommandLine ( String newName ) throws XDException;
	
	/**
	 * Sets the command arguments of the command.
	 * @param newName
	 */
	public void setCommandArgs ( String newName ) throws XDException;
	
	/**
	 * Sets the initial command directory of the command.
	 * @param newCommandLine
	 */
	public void setInitialCommandDirectory ( String newCommandLine ) throws XDException;
  
	/**
	 * Sets the alternate export directory.
	 * @param inOrganizerItem
	 */
	public void setAlternateExportDirectory ( String inOrganizerItem )  throws XDException;
	
	/**
	 * Sets the alternate search criteria file name.
	 * @param inOrganizerItem
	 */
	public void setAlternateSearchCriteriaFilename ( String inOrganizerItem )  throws XDException;
	
	/**
	 * Sets the alternate result file name.
	 * @param inOrganizerItem
	 */
	public void setAlternateResultsFilename ( String inOrganizerItem )  throws XDException;
	
	/**
	 * Sets the alternate environment file name.
	 * @param inOrganizerItem
	 */
	public void setAlternateEnvironmentFilename ( String inOrganizerItem )  throws XDException;
  	
	/**
	 * Sets the export directory as an alias object.
	 * @param inOrganizerItem
	 */
	public void setExportDirectory ( XDAlias inOrganizerItem ) throws XDException;
	
	/**
	 * Sets the search criteria file name as an alias object.
	 * @param inOrganizerItem
	 */
	public void setSearchCriteriaFilename ( XDAlias inOrganizerItem )  throws XDException;
	
	/**
	 * Sets the results file name as an alias object.
	 * @param inOrganizerItem
	 */
	public void setResultsFilename ( XDAlias inOrganizerItem ) throws XDException;
	
	/**
	 * Sets the environment file name as an alias object.
	 * @param inOrganizerItem
	 */
	public void setEnvironmentFilename ( XDAlias inOrganizerItem )  throws XDException;
}
