/*
 * Holds the settings of one external command, identified by an id fixed at construction. Besides
 * the id it carries a name, description, command line and arguments, starting directory, alternate
 * export directory and alternate search, result and environment file names, numeric ids for those
 * four locations, and an integer status. Every member apart from the id is a plain get/set pair
 * with no validation. String fields start as null and numeric ones as 0, so a freshly built
 * instance has only its id.
 */
package com.i2.explore.jaguar.common.dbdata;

import java.io.Serializable;

public class CommandInfo implements Serializable {
	/** public constructor */
	public CommandInfo(long cmdId) {
		// The id has no setter, so it stays as given for the life of the object.
		_id = cmdId;
	}

	// =============== getter and setter ===============//
	public long getId() {
		return _id;
	}

	public void setName(String name) {
		_name = name;
	}

	public String getName() {
		return _name;
	}

	public void setDescription(String desc) {
		_desc = desc;
	}

	public String getDescription() {
		return _desc;
	}

	public void setCommandLine(String line) {
		_line = line;
	}

	public String getCommandLine() {
		return _line;
	}

	public void setCommandArgs(String args) {
		_args = args;
	}

	public String getCommandArgs() {
		return _args;
	}

	public void setInitialCommandDir(String dir) {
		_initCmdDir = dir;
	}

	public String getInitialCommandDir() {
		return _initCmdDir;
	}

	/**
	 * Each alternate directory or file name has a matching numeric id set separately below;
	 * nothing here keeps the two in step, so setting one leaves the other unchanged.
	 */
	public void setAlternateExportDir(String expDir) {
		_altExpDir = expDir;
	}

	public String getAlternateExportDir() {
		return _altExpDir;
	}

	public void setAlternateSearchFilename(String altSrchFileName) {
		_altSrchFileName = altSrchFileName;
	}

	public String getAlternateSearchFilename() {
		return _altSrchFileName;
	}

	public void setAlternateResultFilename(String altRsltFileName) {
		_altRsltFileName = altRsltFileName;
	}

	public String getAlternateResultFilename() {
		return _altRsltFileName;
	}

	public void setAlternateEnvironmentFilename(String altEnvFileName) {
		_altEnvFileName = altEnvFileName;
	}

	public String getAlternateEnvironmentFilename() {
		return _altEnvFileName;
	}

	public void setExportFileDirID(long expDirId) {
		_expDirId = expDirId;
	}

	public long getExportFileDirID() {
		return _expDirId;
	}

	public void setSearchFileNameID(long srchFileNameId) {
		_srchFileNameId = srchFileNameId;
	}

	public long getSearchFileNameID() {
		return _srchFileNameId;
	}

	public void setResultFileNameID(long rsltFileNameId) {
		_rsltFileNameId = rsltFileNameId;
	}

	public long getResultFileNameID() {
		return _rsltFileNameId;
	}

	public void setEnvironmentFileNameID(long envFileNameId) {
		_envFileNameId = envFileNameId;
	}

	public long getEnvironmentFileNameID() {
		return _envFileNameId;
	}

	/** getter and setter for status */
	public int getStatus() {
		// Starts at 0, and the setter accepts any int without a range check.
		return _status;
	}

	public void setStatus(int status) {
		_status = status;
	}

	private int _status = 0;
	private long _id = 0;
	private String _name = null;
	private String _desc = null;
	private String _line = null;
	private String _args = null;
	private String _initCmdDir = null;
	private String _altExpDir = null;
	private String _altSrchFileName = null;
	private String _altRsltFileName = null;
	private String _altEnvFileName = null;
	private long _expDirId = 0;
	private long _srchFileNameId = 0;
	private long _rsltFileNameId = 0;
	private long _envFileNameId = 0;
}
