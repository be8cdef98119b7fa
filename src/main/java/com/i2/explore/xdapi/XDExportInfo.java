package com.i2.explore.xdapi;

/**
 * The XDExportInfo interface provides export metadata from the CHS.
 * Export information includes data such as delimiters and labels.
 *
 */
public interface XDExportInfo extends XDObject, XDLabel, XDEditableObject
{
  /** Gets the label of the XDExportInfo object.
  * @return A string specifying the value of the label.
  * @exception            XDException   Thrown on failure to perform the operation.
  */
    String getLabel() throws XDException;

  /** Gets the description of the XDExportInfo object.
  * @return A string specifying the description of the XDExportInfo object.
  * @exception            XDException   Thrown on failure to perform the operation.
  */
    String getDescription() throws XDException;

  /** Gets the output mode of the XDExportInfo object.
  * @return An enumerated value representing the export output mode.
  * @exception            XDException   Thrown on failure to retrieve the value.
  */
    XDExportOutputModeENC getOutputMode() throws XDException;

  /** Gets the format of the XDExportInfo object.
  * @return An enumerated value representing the export format.
  * @exception            XDException   Thrown on failure to retrieve the value.
  */
    XDExportFormatENC getFormat() throws XDException;

  /** Gets the format of the export list header fields.
  * Export list header fields define export list headings.
  * @return An enumerated value representing the format of the header fields for
  * the the XDExportInfo object.
  * @exception            XDException   Thrown on failure to retrieve the value.
  */
    XDExportHeaderENC getHeaderType() throws XDException;

  /** Gets the placement for field delimiters.
  * @return An enumerated value representing the placement for field delimiters.
  * @exception            XDException   Thrown on failure to retrieve the value.
  */
    XDFieldDelimiterPlacementENC getFieldDelimiterPlacement() throws XDException;

  /** Gets the field delimiter used in the export list.
  * @return A string giving the field delimiter used in the export list.
  * @exception            XDException   Thrown on failure to perform the operation.
  */
    String getFieldDelimiter() throws XDException;

  /** Gets the record delimiter.
  * Record delimiters are used to delimit records in a data file.
  * @return An enumerated value representing the record delimiter used in the
  * XDExportInfo object.
  * @exception            XDException   Thrown on failure to retrieve the value.
  */
    XDRecordDelimiterENC getRecordDelimiter() throws XDException;

  /** Gets the string representing functionally NULL values in the export list.
  * Null value representation is a null readable value.  For example, in a database,
  * (NULL) represents a database value with no contents.
  * @return A string giving the value used to represent the NULL value in the export
  * list.
  * @exception            XDException   Thrown on failure to perform the operation.
  */
    String getNullValueRepresentation() throws XDException;

  /** Gets a Boolean value that determines whether the result columns are dependent upon the order in the database.
  * @return true if the search results contain a column order dependency, or false
  * if the search results do not contain a column order dependency.
  * @exception            XDException   Thrown on failure to perform the operation.
  */
    boolean isResultColumnOrderDependent() throws XDException;

  /** Gets a Boolean value that determines whether the result columns are dependent upon the order in the database.
  * @return true if the search results contain a column order dependency, or false
  * if the search results do not contain a column order dependency.
  * @exception            XDException   Thrown on failure to perform the operation.
  */
    Boolean getResultColumnOrderDependent() throws XDException;

  /** Gets a Boolean value that determines whether to export the object IDs of the Explore objects to tables with the extension .SRCH or .RESULTS.
  * @return true to export the object IDs to the srch and results tables, or false
  * not to export the object IDs to the srch and results tables.
  * @exception            XDException   Thrown on failure to perform the operation.
  */
    boolean isExportObjectID() throws XDException;

  /** Gets a Boolean value that determines whether to export the object IDs of the Explore objects to tables with the extension .SRCH or .RESULTS.
  * @return true to export the object IDs to the srch and results tables, or false
  * not to export the object IDs to the srch and results tables.
  * @exception            XDException   Thrown on failure to perform the operation.
  */
    Boolean getExportObjectID() throws XDException;

  /** Gets a Boolean value that determines whether a results file will be created.
  * @return true If a results file will be created, or false if a
  * results file will not be created.
  * @exception            XDException   Thrown on failure to perform the operation.
  */
    boolean isGenerateResultsFile() throws XDException;

  /** Gets a Boolean value that determines whether a results file will be created.
  * @return true If a results file will be created, or false if a
  * results file will not be created.
  * @exception            XDException   Thrown on failure to perform the operation.
  */
    Boolean getGenerateResultsFile() throws XDException;

  /** Gets a Boolean value that determines whether a search criteria file will be created.
  * @return true if a search criteria file will be created, or false if a search
  * criteria file will not be created.
  * @exception            XDException   Thrown on failure to perform the operation.
  */
    boolean isGenerateSearchFile() throws XDException;

  /** Gets a Boolean value that determines whether a search criteria file will be created.
  * @return true if a search criteria file will be created, or false if a search
  * criteria file will not be created.
  * @exception            XDException   Thrown on failure to perform the operation.
  */
    Boolean getGenerateSearchFile() throws XDException;

  /** Gets a Boolean value that determines whether to generate an environment file.
  * The environment file allows a user to recreate an Explore export operation.
  * @return true to generate an environment file, or false not to generate an
  * environment file.
  * @exception            XDException   Thrown on failure to perform the operation.
  */
    boolean isGenerateEnvironmentFile() throws XDException;

  /** Gets a Boolean value that determines whether to generate an environment file.
  * The environment file allows a user to recreate an Explore export operation.
  * @return true to generate an environment file, or false not to generate an
  * environment file.
  * @exception            XDException   Thrown on failure to perform the operation.
  */
    Boolean getGenerateEnvironmentFile() throws XDException;

  /** Gets a Boolean value that determines whether to remove trailing blank space.
  * @return true if trailing blank space will be removed, or false if trailing
  * blank space will not be removed.
  * @exception            XDException   Thrown on failure to perform the operation.
  */
    boolean isRemoveTrailingBlanks() throws XDException;

  /** Gets a Boolean value that determines whether to remove trailing blank space.
  * @return true if trailing blank space will be removed, or false if trailing
  * blank space will not be removed.
  * @exception            XDException   Thrown on failure to perform the operation.
  */
    Boolean getRemoveTrailingBlanks() throws XDException;

  /** Gets a Boolean value that determines whether to remove leading blank space.
  * @return true if leading blank space will be removed, or false if leading blank
  * space will not be removed.
  * @exception            XDException   Thrown on failure to perform the operation.
  */
    boolean isRemoveLeadingBlanks() throws XDException;

  /** Gets a Boolean value that determines whether to remove leading blank space.
  * @return true if leading blank space will be removed, or false if leading blank
  * space will not be removed.
  * @exception            XDException   Thrown on failure to perform the operation.
  */
    Boolean getRemoveLeadingBlanks() throws XDException;

  /** Sets the label for identifying the XDExportInfo object.
  * @param label A string specifying the label.
  * @exception            XDException   Thrown on failure to perform the operation.
  */
    void setLabel( String label ) throws XDException;

  /** Sets the description of the XDExportInfo object.
  * @param description A string specifying the description of the XDExportInfo object.
  * @exception            XDException   Thrown on failure to perform the operation.
  */
    void setDescription( String description ) throws XDException;

  /** Sets the output mode of the XDExportInfo object.
  * @param outputMode An enumerated value representing the export output mode for
  * the XDExportInfo object.
  * @exception            XDException   Thrown on failure to set the value
  */
    void setOutputMode( XDExportOutputModeENC outputMode ) throws XDException;

  /** Sets the format of the export list.
  * @param format An enumerated value representing the format for the XDExportInfo
  * object.
  * @exception            XDException   Thrown on failure to set the value
  */
    void setFormat( XDExportFormatENC format ) throws XDException;

  /** Sets the list header type for field values in the XDExportInfo object.
  * List header information can be used by other systems to identify the exported
  * data fields.
  * @param headerType An enumerated value representing the export header field format
  * for the XDExportInfo object.
  * @exception            XDException   Thrown on failure to set the value
  */
    void setHeaderType( XDExportHeaderENC headerType ) throws XDException;

  /** Specifies the placement for field delimiters.
  *
  * For the placement options, see XDFieldDelimiterPlacementENC.
  * @param fieldDelimiterPlacement An enumerated value specifying the
  * placement of a field delimiter for the XDExportInfo object.
  * @exception            XDException   Thrown on failure to set the value
  */
    void setFieldDelimiterPlacement( XDFieldDelimiterPlacementENC fieldDelimiterPlacement ) throws XDException;

  /** Sets the field delimiter used in the XDExportInfo object.
  * @param fieldDelimiter A string representing the field delimiter used in the
  * XDExportInfo object.
  * @exception            XDException   Thrown on failure to perform the operation.
  */
    void setFieldDelimiter( String fieldDelimiter ) throws XDException;

  /** Sets the record delimiter for delimiting records in a data file.
  * Record delimiters are used to delimit records in a data file.
  * @param recordDelimiter An enumerated value representing the export record delimiter
  * for the XDExportInfo object.
  * @exception            XDException   Thrown on failure to set the value
  */
    void setRecordDelimiter( XDRecordDelimiterENC recordDelimiter ) throws XDException;

  /** Sets the string representing functionally NULL values in the XDExportInfo object.
  * Null value representation is a null readable value. For example, in a database, 
  * (NULL) represents a database value with no contents.
  * @param nullValueRepresentation A string giving the value used to represent 
  * the NULL value in the XDExportInfo object.
  * @exception            XDException   Thrown on failure to perform the operation.
  */
    void setNullValueRepresentation( String nullValueRepresentation ) throws XDException;

  /** Sets a Boolean value that determines whether the result columns are dependent upon the order in the database.
  * @param resultColumnOrderDependent true to force a contains column order 
  * dependency, or false for a no column order dependency.
  * @exception            XDException   Thrown on failure to perform the operation.
  */
    void setResultColumnOrderDependent( boolean resultColumnOrderDependent ) throws XDException;

  /** Sets a Boolean value that determines whether the result columns are dependent upon the order in the database.
  * @param resultColumnOrderDependent true to force a contains column order 
  * dependency, or false for a no column order dependency.
  * @exception            XDException   Thrown on failure to perform the operation.
  */
    void setResultColumnOrderDependent( Boolean resultColumnOrderDependent ) throws XDException;

  /** Sets a Boolean value that determines whether to export the object IDs of the Explore objects to tables with the extension .SRCH or .RESULTS.
  * @param exportObjectID true to export the object IDs to the srch and results
  * tables or false not to export the object
  * IDs to the srch and results tables.
  * @exception            XDException   Thrown on failure to perform the operation.
  */
    void setExportObjectID( boolean exportObjectID ) throws XDException;

  /** Sets a Boolean value that determines whether to export the object IDs of the Explore objects to tables with the extension .SRCH or .RESULTS.
  * @param exportObjectID true to export the object IDs to the srch and results
  * tables or false not to export the object
  * IDs to the srch and results tables.
  * @exception            XDException   Thrown on failure to perform the operation.
  */
    void setExportObjectID( Boolean exportObjectID ) throws XDException;

  /** Sets a Boolean value that determines whether a results file will be created.
  * @param generateResultsFile true if a results file will be created, or false
  * if a results file will not be created.
  * @exception            XDException   Thrown on failure to perform the operation.
  */
    void setGenerateResultsFile( boolean generateResultsFile ) throws XDException;

  /** Sets a Boolean value that determines whether a results file will be created.
  * @param generateResultsFile true if a results file will be created, or false
  * if a results file will not be created.
  * @exception           XDException   Thrown on failure to perform the operation.
  */
    void setGenerateResultsFile( Boolean generateResultsFile ) throws XDException;

  /** Sets a Boolean value that determines whether a search criteria file will be created.
  * @param generateSearchFile true if a search criteria file will be created, or
  * false if a search criteria file will not be created.
  * @exception            XDException   Thrown on failure to perform the operation.
  */
    void setGenerateSearchFile( boolean generateSearchFile ) throws XDException;

  /** Sets a Boolean value that determines whether a search criteria file will be created.
  * @param generateSearchFile true if a search criteria file will be created, or
  * false if a search criteria file will not be created.
  * @exception            XDException   Thrown on failure to perform the operation.
  */
    void setGenerateSearchFile( Boolean generateSearchFile ) throws XDException;

  /** Sets a Boolean value that determines whether to generate an environment file.
  * The environment file allows a user to recreate an Explore export operation.
  * @param generateEnvironmentFile true to generate an environment file or false
  * not to generate an environment file.
  * @exception            XDException   Thrown on failure to perform the operation.
  */
    void setGenerateEnvironmentFile( boolean generateEnvironmentFile ) throws XDException;

  /** Sets a Boolean value that determines whether to generate an environment file.
  * The environment file allows a user to recreate an Explore export operation.
  * @param generateEnvironmentFile true to generate an environment file or false
  * not to generate an environment file.
  * @exception            XDException   Thrown on failure to perform the operation.
  */
    void setGenerateEnvironmentFile( Boolean generateEnvironmentFile ) throws XDException;

  /** Sets a Boolean value that determines whether to remove trailing blanks.
  * @param removeTrailingBlanks true to remove trailing blank space, or false
  * to leave trailing blank space.
  * @exception            XDException   Thrown on failure to perform the operation.
  */
    void setRemoveTrailingBlanks( boolean removeTrailingBlanks ) throws XDException;

  /** Sets a Boolean value that determines whether to remove trailing blanks.
  * @param removeTrailingBlanks true to remove trailing blank space, or false
  * to leave trailing blank space.
  * @exception            XDException   Thrown on failure to perform the operation.
  */
    void setRemoveTrailingBlanks( Boolean removeTrailingBlanks ) throws XDException;

  /** Sets a Boolean value that determines whether to remove leading blanks.
  * @param removeLeadingBlanks true to remove leading blank space, or false to
  * leave leading blank space.
  * @exception            XDException   Thrown on failure to perform the operation.
  */
    void setRemoveLeadingBlanks( boolean removeLeadingBlanks ) throws XDException;

  /** Sets a Boolean value that determines whether to remove leading blanks.
  * @param removeLeadingBlanks true to remove leading blank space, or false to
  * leave leading blank space.
  * @exception            XDException   Thrown on failure to perform the operation
  */
  void setRemoveLeadingBlanks(Boolean removeLeadingBlanks) throws XDException;
}
