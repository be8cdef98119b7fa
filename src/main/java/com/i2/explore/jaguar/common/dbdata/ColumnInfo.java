/*
 * Holds the metadata for one database column, on top of the name and type that BasicColumnInfo
 * provides: owning table, label, key and pointer flags, storage and display settings, and a string
 * value. Most members are plain accessors. setPointedPrimaryKeys also writes this column's alias
 * into every key it points at. setValue marks the column as needing synchronisation until
 * resetSynchronisationFlag clears it. copy pulls this class's fields from another column after the
 * base class has copied its own.
 */
package com.i2.explore.jaguar.common.dbdata;

import java.io.Serializable;
import java.util.Vector;

public class ColumnInfo extends BasicColumnInfo implements Serializable {
	public ColumnInfo() {
		super();
	}

	public ColumnInfo(String name) {
		super(name);
	}

	public ColumnInfo(String name, String table) {
		super(name);
		_table = table;
	}

	public String toString() {
		// Produces "table.column"; for example, table "ORDERS" and column "ID" give "ORDERS.ID".
		// With the default empty table the result starts with the dot, and a null table prints as
		// "null.".
		return new StringBuffer().append(_table).append(".")
				.append(getColumnName()).toString();
	}

	// =============== getter and setter ===============//
	public long getId() {
		return _id;
	}

	public void setId(long id) {
		_id = id;
	}

	public String getLabel() {
		// A null or empty label falls back to the column name, so callers that never set a label
		// still get the name.
		if (_label == null || _label.equals(""))
			return getColumnName();
		return _label;
	}

	public void setLabel(String label) {
		_label = label;
	}

	public String getTableName() {
		return _table;
	}

	public void setTableName(String table) {
		_table = table;
	}

	public boolean isPointer() {
		return _isPointer;
	}

	public void setPointerStatus(boolean is_pointer) {
		_isPointer = is_pointer;
	}

	public String getDisplayControl() {
		return _displayControl;
	}

	public void setDisplayControl(String displayControl) {
		_displayControl = displayControl;
	}

	/**
	 * Helper method for validations: determine whether field is pointer without
	 * primary keys
	 * 
	 * @return boolean
	 */
	public boolean isPointerWithoutPKeys() {
		// Looks only at the key list, not at _isPointer, so any column whose list is null or empty
		// answers true, including one that is not a pointer.
		if (_pointedPrimaryKeys != null && _pointedPrimaryKeys.size() > 0)
			return false;
		else
			return true;
	}

	public boolean isPrimaryKey() {
		return _isPrimaryKey;
	}

	public void setPrimaryKeyStatus(boolean is_primary_key) {
		_isPrimaryKey = is_primary_key;
	}

	public String getDefaultValue() {
		return _defaultValue;
	}

	public void setDefaultValue(String default_value) {
		_defaultValue = default_value;
	}

	/**
	 * Is the field hidden from the user inspection
	 */
	public boolean isHidden() {
		return _isHidden;
	}

	public void setHiddenStatus(boolean is_hidden) {
		_isHidden = is_hidden;
	}

	public boolean isSystem() {
		return _isSystem;
	}

	public void setSystemStatus(boolean is_system) {
		_isSystem = is_system;
	}

	public String getTypeStr() {
		// Turns whatever getType returns into its string form through StringBuffer.append.
		return new StringBuffer().append("").append(getType()).toString();
	}

	/**
	 * Identifies the column's origin in the underlying table root or group?
	 * (direct or repeating)
	 */
	public char getStorageType() {
		return _storageType;
	}

	public void setStorageType(char storage_type) {
		_storageType = storage_type;
	}

	public Vector getPointedPrimaryKeys() {
		return _pointedPrimaryKeys;
	}

	public void setPointedPrimaryKeys(Vector pointed_primary_keys) {
		_pointedPrimaryKeys = pointed_primary_keys;

		// Notify keys that this column is their parent
		if (pointed_primary_keys != null) {
			// Every element must be a ColumnInfo, or the cast throws ClassCastException; the
			// vector itself is kept by reference, not copied.
			for (int i = 0; i < pointed_primary_keys.size(); i++) {
				ColumnInfo pkey = (ColumnInfo) pointed_primary_keys
						.elementAt(i);
				// Written straight into the key's field because there is no setter for the parent
				// alias; each key then reports this column's alias from getParentAlias.
				pkey._parentAlias = getColumnAlias();
			}
		}
	}

	public String getParentAlias() {
		return _parentAlias;
	}

	public int getStorageLength() {
		return _storageLength;
	}

	public void setStorageLength(int storage_length) {
		_storageLength = storage_length;
	}

	public int getDisplayOrder() {
		return _displayOrder;
	}

	public void setDisplayOrder(int displayOrder) {
		this._displayOrder = displayOrder;
	}

	/**
	 * @return the _value
	 */
	public String getValue() {
		return _value;
	}

	/**
	 * @param _value
	 *            the _value to set
	 */
	public void setValue(String _value) {
		this._value = _value;
		// Any call marks the column dirty, even one that stores the same value again;
		// needsSynchronisation keeps reporting true until resetSynchronisationFlag.
		_needsSynchronisationFlag = true;
	}

	public void copy(ColumnInfo fromColumn) {
		super.copy(fromColumn);

		// The pointed-key vector is shared with the source rather than duplicated, and the
		// synchronisation flag is not copied, so the target keeps its own dirty state.
		_id = fromColumn._id;
		_label = fromColumn._label;
		_table = fromColumn._table;
		_storageType = fromColumn._storageType;
		_isPrimaryKey = fromColumn._isPrimaryKey;
		_defaultValue = fromColumn._defaultValue;
		_isHidden = fromColumn._isHidden;
		_isPointer = fromColumn._isPointer;
		_pointedPrimaryKeys = fromColumn._pointedPrimaryKeys;
		_storageLength = fromColumn._storageLength;
		_displayUOMSymbol = fromColumn._displayUOMSymbol;
		_displayOrder = fromColumn._displayOrder;
		_isSystem = fromColumn._isSystem;
		_parentAlias = fromColumn._parentAlias;
		_displayControl = fromColumn._displayControl;
		_category = fromColumn._category;
		_value = fromColumn._value;
	}

	public boolean needsSynchronisation() {
		return _needsSynchronisationFlag;
	}

	public void resetSynchronisationFlag() {
		_needsSynchronisationFlag = false;
	}

	private long _id = 0;
	private String _label = "";
	private String _table = "";
	private char _storageType = 'c';
	private boolean _isPrimaryKey = false;
	private String _defaultValue;
	protected boolean _isHidden = false;
	private boolean _isPointer = false;
	private Vector _pointedPrimaryKeys = null;
	private int _storageLength = 0;
	private String _displayUOMSymbol = "";
	private int _displayOrder;
	private boolean _isSystem;// flag to indicate of its a system column
	protected String _parentAlias;
	private String _displayControl = null;
	private char _category = ' ';
	private String _value;
	/**
	 * Transient, so it is left out of serialization and a deserialized column starts with the flag
	 * false.
	 */
	private transient boolean _needsSynchronisationFlag = false;
}
