/*
 * Holds the settings of one export definition, identified by an id that is fixed at construction.
 * The text settings and the Boolean flags are separate fields, each with a plain getter and setter
 * and no validation. All of them start as null, meaning not set, and the status starts at 0.
 */
package com.i2.explore.jaguar.common.dbdata;

import java.io.Serializable;

/**
 * ExportInfo Storage Handling
 */ 
public class ExportInfo implements Serializable {

	/**
	 * Constructs an Export Info object with the given id
	 */ 
	public ExportInfo(long id) {
		// Calls Object's constructor; the only other work is storing the id.
		super();
		
		_id = id;
	}

	public long getId() {
		return _id;
	}
	
	/**
	 * Setters store the given reference as is, with no check, so null is accepted and clears a
	 * setting.
	 */
	public void setName(String name) {
		_name = name;
	}

	public String getName() {
		return _name;
	}

	
	public void setDescription(String description) {
		_desc = description;
	}

	public String getDescription() {
		return _desc;
	}

	public void setOutputMode(String outputMode) {
		_outputMode = outputMode;
	}

	public String getOutputMode() {
		return _outputMode;
	}

	public void setFormat(String format) {
		_format = format;
	}

	public String getFormat() {
		return _format;
	}
	
	public void setHeader(String header) {
		_header = header;
	}

	public String getHeader() {
		return _header;
	}

	/**
	 * The delimiter and the delimiter character are stored separately, and nothing checks that
	 * they agree.
	 */
	public void setFieldDelimiter(String fieldDelimiter) {
		_fieldDelimiter = fieldDelimiter;
	}

	public String getFieldDelimiter() {
		return _fieldDelimiter;
	}

	public void setFieldDelimiterCharacter(String fieldDelimiterCharacter){
		_fieldDelimiterChar = fieldDelimiterCharacter;
	}
	
	public String getFieldDelimiterCharacter(){
		return _fieldDelimiterChar;
	}
	
	public void setRecordDelimiter(String recordDelimiter) {
		_recordDelimiter = recordDelimiter;
	}

	public String getRecordDelimiter() {
		return _recordDelimiter;
	}

	/**
	 * Stored without validation; it stays null until set.
	 */
	public void setNullValueRepresentation(String nullValueRepresentation) {
		_nullValRepr = nullValueRepresentation;
	}

	public String getNullValueRepresentation() {
		return _nullValRepr;
	}

	/**
	 * The Boolean wrapper gives three states: true, false, or null for never set.
	 */
	public void setResultColumnOrderDependent(Boolean isResultColumnOrderDependent) {
		_isRsltColOrderDep = isResultColumnOrderDependent;
	}

	/**
	 * The is-getters in this class can return null, so a caller writing if
	 * (info.isResultColumnOrderDependent()) gets a NullPointerException when the flag was never
	 * set.
	 */
	public Boolean isResultColumnOrderDependent() {
		return _isRsltColOrderDep;
	}

	public void setExportObjectID(Boolean isExportObjectID) {
		_isExpObject = isExportObjectID;
	}

	public Boolean isExportObjectID() {
		return _isExpObject;
	}

	public void setGenerateSearchFile(Boolean isGenerateSearchFile) {
		_isGenSrchFile = isGenerateSearchFile;
	}

	public Boolean isGenerateSearchFile() {
		return _isGenSrchFile;
	}
	
	public void setGenerateResultFile(Boolean isGenerateResultFile) {
		_isGenRsltFile = isGenerateResultFile;
	}

	public Boolean isGenerateResultFile() {
		return _isGenRsltFile;
	}
	
	public void setGenerateEnvironmentFile(Boolean isGenerateEnvironmentFile) {
		_isGenEnvFile = isGenerateEnvironmentFile;
	}

	public Boolean isGenerateEnvironmentFile() {
		return _isGenEnvFile;
	}

	public void setRemoveTrailingBlanks(Boolean isRemoveTrailingBlanks) {
		_isRemTrailBlanks = isRemoveTrailingBlanks;
	}

	public Boolean isRemoveTrailingBlanks() {
		return _isRemTrailBlanks;
	}
	
	public void setRemoveLeadingBlanks(Boolean isRemoveLeadingBlanks) {
		_isRemLeadBlanks = isRemoveLeadingBlanks;
	}

	public Boolean isRemoveLeadingBlanks() {
		return _isRemLeadBlanks;
	}


	/**
	 * Kept as a raw int; this class gives its values no meaning.
	 */
	public int getStatus() {
		return _status;
	}

	public void setStatus(int status) {
		_status = status;
	}

	private int _status = 0;
	/**
	 * Assigned only in the constructor; no setter exists, so the id cannot change after
	 * construction.
	 */
	private long _id = 0L;
	private String _name = null;
	private String _desc = null;
	private String _outputMode = null;
	private String _format = null;
	private String _header = null;
	private String _fieldDelimiter = null;
	private String _fieldDelimiterChar = null;
	private String _recordDelimiter = null;
	private String _nullValRepr = null;
	private Boolean _isRsltColOrderDep = null;
	private Boolean _isExpObject = null;
	private Boolean _isGenRsltFile = null;
	private Boolean _isGenSrchFile = null;
	private Boolean _isGenEnvFile = null;
	private Boolean _isRemTrailBlanks = null;
	private Boolean _isRemLeadBlanks = null;
}
