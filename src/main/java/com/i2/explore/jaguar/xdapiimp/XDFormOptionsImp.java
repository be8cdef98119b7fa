package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.FormOptions;
import com.i2.explore.xdapi.XDFormOptions;

/**
 * XDFormOptions implementation object
 *
 */
public class XDFormOptionsImp implements XDFormOptions {
	/**
	 * This copy belongs to the wrapper. Setters change only this copy, never the FormOptions
	 * passed to the constructor.
	 */
	public FormOptions _formOptions;

	/**
	 * Cloning keeps later setter calls from changing the caller's options. A null argument fails
	 * here.
	 */
	XDFormOptionsImp(FormOptions options) {
		/** this will be a copy */
		_formOptions = (FormOptions) options.clone();
	}

	/**
	 * Maximum number of nested PK levels for the main form.
	 */
	public int getMainFormNestedPKLimit() {
		return _formOptions._numberOfMainFormNestedPKs;
	}

	/**
	 * Maximum number of nested PK levels for the main form.
	 * Return the old value
	 */
	public int setMainFormNestedPKLimit(int newMaximum) {
		// No range check is made, so any int, including zero or a negative number, is stored as
		// given. The return value is the previous limit.
		int oldValue = _formOptions._numberOfMainFormNestedPKs;
		_formOptions._numberOfMainFormNestedPKs = newMaximum;
		return oldValue;
	}

	/**
	 * Maximum number of nested PK levels for helper forms.
	 */
	public int getHelperFormNestedPKLimit() {
		return _formOptions._numberOfHelperFormNestedPKs;
	}

	/**
	 * Maximum number of nested PK levels for helper forms.
	 * Return the old value
	 */
	public int setHelperFormNestedPKLimit(int newMaximum) {
		int oldValue = _formOptions._numberOfHelperFormNestedPKs;
		_formOptions._numberOfHelperFormNestedPKs = newMaximum;
		return oldValue;
	}

	/**
	 * Control whether an objid column is generated for cross tables.
	 */
	public boolean isAutoGenerateRelatedPointer() {
		return _formOptions._generateObjidColumnForCrossTable;
	}

	/**
	 * Control whether an objid column is generated for cross tables.
	 * <p>
	 * return the old value
	 */
	public boolean setAutoGenerateRelatedPointer(boolean newFlag) {
		// The flag is stored as given and the previous value is returned, so a caller can restore
		// it later.
		boolean oldValue = _formOptions._generateObjidColumnForCrossTable;
		_formOptions._generateObjidColumnForCrossTable = newFlag;
		return oldValue;
	}

	/**
	 * Determine whether hidden properties should be exposed.
	 */
	public boolean isExposeHiddenProperties() {
		return _formOptions._exposeHiddenProperties;
	}

	/**
	 * Determine whether hidden properties should be exposed.
	 * Return the old value
	 */
	public boolean setExposeHiddenProperties(boolean newFlag) {
		boolean oldValue = _formOptions._exposeHiddenProperties;
		_formOptions._exposeHiddenProperties = newFlag;
		return oldValue;
	}

	/**
	 * Determine whether to apply a default pattern.
	 */
	public boolean isApplyDefaultPattern() {
		return _formOptions._applyDefaultPattern;
	}

	/**
	 * Determine whether to apply a default pattern.
	 * Return the old value
	 */
	public boolean setApplyDefaultPattern(boolean newFlag) {
		boolean oldValue = _formOptions._applyDefaultPattern;
		_formOptions._applyDefaultPattern = newFlag;
		return oldValue;
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();

		buf.append("{");
		buf.append(" Main PK Levels: = " + getMainFormNestedPKLimit());
		buf.append(" Helper PK Levels: = " + getHelperFormNestedPKLimit());
		buf.append(" AutoGenRelated: = " + isAutoGenerateRelatedPointer());
		buf.append(" " + _formOptions.toString());
		buf.append(" }");

		return buf.toString();

	}
}
