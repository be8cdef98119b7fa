/*
 * Carries two switches for an edit, returning full row data (off by default) and checking
 * permissions (on by default), as plain serializable fields with setters and getters.
 */
package com.i2.explore.jaguar.common.dbdata;

import java.io.Serializable;

/**
 * Options that control how an edit is run.
 */
public class EditOptions implements Serializable, Cloneable
{
	public String toString()
	{
		// Only the full-data switch appears in the text.
		return "EditOptions: _returnFullData = " + _returnFullData;
	}

	/**
	 * When set, the server returns every column of each edited row, not only its status and id.
	 */
	public void setReturnFullData(boolean returnFullData)
	{
		_returnFullData = returnFullData;
	}

	public boolean isReturnFullData()
	{
		return _returnFullData;
	}

	/**
	 * When cleared, the server edits without checking the user's rights on the classes.
	 */
	public void setCheckPermissions(boolean checkPermissions)
	{
		_checkPermissions = checkPermissions;
	}

	public boolean isCheckPermissions()
	{
		return _checkPermissions;
	}

	private boolean _returnFullData = false;
	private boolean _checkPermissions = true;
}
