/*
 * Describes one change to configuration preference columns for a set of users and groups. It
 * records the config object id, owner class, config type, and whether to clear, set, or clear then
 * set. Values are staged in two ways. The setDataNeeded methods fix a single column and value
 * directly. The enable methods put Boolean flags into a map, and hasMorePreferences walks that
 * map, loading each entry into the current property/value pair. The is queries read the same map,
 * treating absent entries as false. Only the four-argument constructor creates the map, so the
 * enable, is and iteration methods need that constructor.
 */
package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.util.Constants;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class ConfigPreferences implements Serializable {
	/**
	 * Column names used as keys in the preference map and as the property to set.
	 */
	private static final String PREF_COL_NAME = "S_UGC_PREFERRED";
	private static final String PROP_PREF_COL_NAME = "S_UGC_PROPERTIES_PREFERRED";
	private static final String LOGIN_PREF_COL_NAME = "S_UGC_LOGIN_PREFERRED";
	private static final String EASY_SEARCH_COL_NAME = "S_UGC_EASY_SEARCH";
	private static final String HIDE_USER_COL_NAME = "S_UGC_HIDE_FOR_USER";

	// users and group names for this preference
	private Vector _userNames = new Vector();
	private Vector _groupNames = new Vector();
	// the preferred config options
	private boolean _isPreferred;
	private boolean _isPropertyPreferred;
	private boolean _isLoginPreferred;
	private boolean _easySearch;

	private String _configObjIdString;
	private Vector _relatedConfigIds;
	private String _ownerClassName;
	private String _configType;

	public static final String CONFIG_EDIT = "O";
	public static final String CONFIG_RESULT = "V";

	private int _operationType;
	public static final int OP_CLEAR = 0;
	public static final int OP_SET = 1;
	public static final int OP_CLEARANDSET = 2;
	/**
	 * Defaults to true; the four-argument constructor and the preferred-setting method overwrite
	 * it.
	 */
	boolean _doNotSetIfAnotherExists = true;

	// for hide for user
	private String _propertyToSet;
	private String _propertyValue;
	private Map _prefMap;
	/**
	 * Created lazily on the first hasMorePreferences call. Changing the map after iteration has
	 * begun can make the next call fail with ConcurrentModificationException.
	 */
	private Iterator _prefItr;

	public ConfigPreferences() {
	}

	public ConfigPreferences(String configIdString, String ownerClassName, String configType,
			boolean doNotSetIfAnotherExists) {
		_configObjIdString = configIdString;
		_ownerClassName = ownerClassName;
		_configType = configType;
		_doNotSetIfAnotherExists = doNotSetIfAnotherExists;
		_prefMap = new HashMap(4);
		// A new preference set defaults to clear-then-set.
		_operationType = OP_CLEARANDSET;
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();
		String nl = Constants.NEWLINE;
		buf.append(new StringBuffer().append("ConfigPreferences:").append(nl).toString());
		buf.append(new StringBuffer().append(" _configObjIdString = ").append(_configObjIdString).append(nl)
				.toString());
		buf.append(new StringBuffer().append(" _ownerClassName = ").append(_ownerClassName).append(nl).toString());
		buf.append(new StringBuffer().append(" _operationType = ").append(_operationType).append(nl).toString());
		buf.append(new StringBuffer().append(" _configType = ").append(_configType).append(nl).toString());
		buf.append(new StringBuffer().append(" _propertiesToSet = ").append(_prefMap).append(nl).toString());
		buf.append(new StringBuffer().append(" _userNames = ").append(_userNames).append(nl).toString());
		buf.append(new StringBuffer().append(" groupNames = ").append(_groupNames).append(nl).toString());
		return buf.toString();
	}

	public void setDataNeededForSettingPreferredConfiguration(String user, String configIdString,
			String ownerClassName, boolean doNotSetIfAnotherExists) {
		// A null user is skipped, which lets setForPreferred reuse the stored ids without adding a
		// user name.
		if (user != null) {
			_userNames.addElement(user);
		}
		_configObjIdString = configIdString;
		_doNotSetIfAnotherExists = doNotSetIfAnotherExists;
		_ownerClassName = ownerClassName;
		_configType = CONFIG_RESULT;
		// For example, true gives OP_SET (set only if no other is set) and false gives
		// OP_CLEARANDSET; either way, the preferred column is set to "1".
		if (doNotSetIfAnotherExists) {
			_operationType = OP_SET;
		} else
			_operationType = OP_CLEARANDSET;
		_propertyToSet = PREF_COL_NAME;
		_propertyValue = "1";
	}

	public void setForPreferred(boolean doNotSetIfAnotherExists) {
		// Reuses the config object id and owner class already stored.
		setDataNeededForSettingPreferredConfiguration(null, _configObjIdString, _ownerClassName,
				doNotSetIfAnotherExists);
	}

	public void setDataNeededForClearingPreferredConfiguration(String user, String ownerClassName) {
		// Unlike the set variant, the user is added even when null. The config object id and
		// property value are left as they were.
		_userNames.addElement(user);
		_ownerClassName = ownerClassName;
		_configType = CONFIG_RESULT;
		_operationType = OP_CLEAR;
		_propertyToSet = PREF_COL_NAME;
	}

	public void setDataNeededForSettingHideForUserConfiguration(String user, String configObjIdString, String newValue) {
		// Config type and owner class are left as they were; only the hide-for-user column and its
		// value change.
		_userNames.addElement(user);
		_configObjIdString = configObjIdString;
		_operationType = OP_SET;
		_propertyToSet = HIDE_USER_COL_NAME;
		_propertyValue = newValue;
	}

	public boolean doNotSetIfAnotherExists() {
		return _doNotSetIfAnotherExists;
	}

	public int getOperationType() {
		return _operationType;
	}

	public String getConfigType() {
		return _configType;
	}

	public String getPropertyToSet() {
		return _propertyToSet;
	}

	public String getPropertyValue() {
		return _propertyValue;
	}

	public boolean hasMorePreferences() {
		// Each true call advances one entry. For example, a map holding S_UGC_PREFERRED=true and
		// S_UGC_EASY_SEARCH=false gives two true calls that load ("S_UGC_PREFERRED","1") and
		// ("S_UGC_EASY_SEARCH","0") in HashMap order, then false. After that it stays false until
		// resetIterator, and the property/value pair keeps the last entry.
		if (_prefItr == null)
			_prefItr = _prefMap.entrySet().iterator();
		boolean shouldIterate = false;
		if (_prefItr.hasNext()) {
			Map.Entry entry = (Map.Entry) _prefItr.next();
			_propertyToSet = (String) entry.getKey();
			Boolean value = (Boolean) entry.getValue();
			_propertyValue = value.booleanValue() ? "1" : "0";
			shouldIterate = true;
		}
		return shouldIterate;
	}

	/** Reset iterator so we can start over */
	public void resetIterator() {
		// Starts a fresh iterator over the map's current entries, so values added since the last
		// pass are included.
		_prefItr = _prefMap.entrySet().iterator();
	}

	public String getOwnerClassName() {
		return _ownerClassName;
	}

	public String getConfigObjIdString() {
		return _configObjIdString;
	}

	public void addRelatedConfigObjId(String relatedConfigObjId) {
		// Created lazily, so getRelatedConfigIds returns null until the first id is added.
		if (_relatedConfigIds == null)
			_relatedConfigIds = new Vector();
		_relatedConfigIds.add(relatedConfigObjId);
	}

	public Vector getRelatedConfigIds() {
		return _relatedConfigIds;
	}

	public void addUserName(String userName) {
		if (userName != null) {
			_userNames.add(userName);
		}
	}

	public void removeUserName(String userName) {
		if (userName != null) {
			// Vector.remove drops only the first matching name, so a name added twice stays once.
			_userNames.remove(userName);
		}
	}

	public void setUserNames(Vector names) {
		if (names != null) {
			// Appends to the existing names rather than replacing them, so duplicates are
			// possible.
			_userNames.addAll(names);
		}
	}

	public void addGroupName(String groupName) {
		if (groupName != null) {
			_groupNames.add(groupName);
		}
	}

	public void removeGroupName(String groupName) {
		if (groupName != null) {
			_groupNames.remove(groupName);
		}
	}

	public void setGroupNames(Vector names) {
		if (names != null) {
			_groupNames.addAll(names);
		}
	}

	/**
	 * @param preferred
	 *            whether the configuration is preferred
	 */
	public void enablePreferred(boolean preferred) {
		setValue(PREF_COL_NAME, new Boolean(preferred));
	}

	/**
	 * @param propPref
	 *            whether the configuration is preferred for properties
	 */
	public void enablePropertyPreferred(boolean propPref) {
		setValue(PROP_PREF_COL_NAME, new Boolean(propPref));
	}

	public void enableLoginPreferred(boolean loginPref) {
		setValue(LOGIN_PREF_COL_NAME, new Boolean(loginPref));
	}

	public void enableEasySearch(boolean ezSearch) {
		setValue(EASY_SEARCH_COL_NAME, new Boolean(ezSearch));
	}

	public void enableHideForUser(boolean hideForUser) {
		setValue(HIDE_USER_COL_NAME, new Boolean(hideForUser));
	}

	/**
	 * @return the _userNames
	 */
	public Vector getUserNames() {
		return _userNames;
	}

	/**
	 * @return the _groupNames
	 */
	public Vector getGroupNames() {
		return _groupNames;
	}

	/**
	 * @return whether the configuration is preferred
	 */
	public boolean isPreferred() {
		return isSet(PREF_COL_NAME);
	}

	/**
	 * @return whether the configuration is preferred for properties
	 */
	public boolean isPropertyPreferred() {
		return isSet(PROP_PREF_COL_NAME);
	}

	/**
	 * @return whether the configuration is preferred at login
	 */
	public boolean isLoginPreferred() {
		return isSet(LOGIN_PREF_COL_NAME);
	}

	/**
	 * @return whether easy search is enabled
	 */
	public boolean isEasySearchEnabled() {
		return isSet(EASY_SEARCH_COL_NAME);
	}

	/**
	 * @return whether the configuration is hidden for the user
	 */
	public boolean isHideForUser() {
		return isSet(HIDE_USER_COL_NAME);
	}

	public boolean hasPreferredSet() {
		// The hide-for-user flag is not counted as a preference here.
		return isPreferred() || isPropertyPreferred() || isLoginPreferred() || isEasySearchEnabled();
	}

	private void setValue(String propColumn, Boolean value) {
		// A later call for the same column replaces the earlier value.
		_prefMap.put(propColumn, value);
	}

	private boolean isSet(String prop) {
		Boolean value = (Boolean) _prefMap.get(prop);
		// A column never enabled or disabled reads as false.
		return (value == null) ? false : value.booleanValue();
	}
}
