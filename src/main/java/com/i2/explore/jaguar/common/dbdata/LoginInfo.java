/*
 * Carries what is known about one login as a serializable value. The constructor fixes the user,
 * session and database identity, and setters fill in the version, locale, active group, commit
 * mode, connection mode and pattern variables afterwards. Commit mode starts as DacDefs.AUTO and
 * the connection as not dedicated until they are set. All pattern variables live in one Hashtable,
 * which setPatternVariable and clearPatternVariable change and getPatternVariables returns as is.
 */
package com.i2.explore.jaguar.common.dbdata;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * What the server tells the client about a login: user, session, database, locale, active group,
 * commit and connection mode, and the pattern variables set in the session.
 */
public class LoginInfo implements Serializable
{
	public LoginInfo(long userId, long sessionId, String userName, String dbName, String dbLabel, String dbVendor,
			LocaleInfo localeInfo)
	{
		_userId = userId;
		_sessionId = sessionId;
		_userName = userName;
		_dbName = dbName;
		_dbLabel = dbLabel;
		_dbVendor = dbVendor;
		_localeInfo = localeInfo;
	}

	public long getUserId() { return _userId; }
	public long getSessionId() { return _sessionId; }
	public String getUserName() { return _userName; }
	public String getDBName() { return _dbName; }
	public String getDBLabel() { return _dbLabel; }

	/**
	 * One of DacDefs.DB_VENDOR_*.
	 */
	public String getDBVendor() { return _dbVendor; }

	/**
	 * The database server's version, as XDDBVersionProvider gives it.
	 */
	public String getDBVersion() { return _dbVersion; }
	public void setDBVersion(String dbVersion) { _dbVersion = dbVersion; }

	public LocaleInfo getLocaleInfo() { return _localeInfo; }
	public void setLocaleInfo(LocaleInfo localeInfo) { _localeInfo = localeInfo; }

	/**
	 * May be null.
	 */
	public UserGroupInfo getUserActiveGroup() { return _activeGroup; }
	public void setUserActiveGroup(UserGroupInfo activeGroup) { _activeGroup = activeGroup; }

	/**
	 * DacDefs.AUTO or DacDefs.MANUAL.
	 */
	public String getCommitMode() { return _commitMode; }
	public void setCommitMode(String commitMode) { _commitMode = commitMode; }

	/**
	 * The comparison ignores case, so "manual" in any case counts as manual; any other value, null
	 * included, reads as not manual.
	 */
	public boolean isManualMode()
	{
		return DacDefs.MANUAL.equalsIgnoreCase(_commitMode);
	}

	public boolean isDedicatedMode() { return _dedicated; }
	public void setConnectionMode(boolean dedicated) { _dedicated = dedicated; }

	/**
	 * Sets a pattern variable given as "patternID=value"; text without "=" sets the pattern of that
	 * ID to the empty value.
	 */
	public void setPatternVariable(String value)
	{
		// Splits at the first '=' only. "a=b=c" stores key "a" with value "b=c", and "=x" stores
		// the empty key with value "x". A null argument throws NullPointerException here.
		int eq = value.indexOf('=');
		if (eq < 0)
			_patternVariables.put(value, "");
		else
			_patternVariables.put(value.substring(0, eq), value.substring(eq + 1));
	}

	public void clearPatternVariable(String patternId)
	{
		_patternVariables.remove(patternId);
	}

	/**
	 * The session's pattern variables, pattern ID to value; the live table.
	 */
	public Hashtable getPatternVariables()
	{
		return _patternVariables;
	}

	public String toString()
	{
		// Only identity and mode fields are printed; database name, vendor, version, locale and
		// pattern variables are left out.
		return "LoginInfo { user = " + _userName + " (" + _userId + "), session = " + _sessionId + ", db = " + _dbLabel
				+ ", commit mode = " + _commitMode + ", dedicated = " + _dedicated + " }";
	}

	private long _userId;
	private long _sessionId;
	private String _userName;
	private String _dbName;
	private String _dbLabel;
	private String _dbVendor;
	private String _dbVersion = null;
	private LocaleInfo _localeInfo;
	private UserGroupInfo _activeGroup = null;
	private String _commitMode = DacDefs.AUTO;
	private boolean _dedicated = false;
	/**
	 * Keys and values are Strings. Hashtable accepts no null key or value, and the substrings
	 * above are never null.
	 */
	private Hashtable _patternVariables = new Hashtable();
}
