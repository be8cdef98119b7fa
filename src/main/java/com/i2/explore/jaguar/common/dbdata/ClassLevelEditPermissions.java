/*
 * Holds three create, update and delete flags for a class, fixed at construction. The no-argument
 * form denies all three, the int form grants only on 1, and the String form grants on anything but
 * "0".
 */
package com.i2.explore.jaguar.common.dbdata;

import java.io.Serializable;

public
class ClassLevelEditPermissions implements Serializable
{
	public ClassLevelEditPermissions(){}

	/**
	 * A permission is granted when its value is 1.
	 */
	public ClassLevelEditPermissions(int createPerm, int updatePerm, int deletePerm)
	{
		_createPerm = (createPerm == 1);
		_updatePerm = (updatePerm == 1);
		_deletePerm = (deletePerm == 1);
	}
	public ClassLevelEditPermissions(boolean createPerm, boolean updatePerm, boolean deletePerm)
	{
		_createPerm = createPerm;
		_updatePerm = updatePerm;
		_deletePerm = deletePerm;
	}
	public ClassLevelEditPermissions(String createPerm, String updatePerm, String deletePerm)
	{
		// Unlike the int constructor, any string other than "0" grants, so "2" grants here while 2
		// does not there. A null argument throws NullPointerException.
		_createPerm = !createPerm.equals("0");
		_updatePerm = !updatePerm.equals("0");
		_deletePerm = !deletePerm.equals("0");
	}

	public boolean getCreatePermissions()
	{
		return _createPerm;
	}
	public boolean getUpdatePermissions()
	{
		return _updatePerm;
	}
	public boolean getDeletePermissions()
	{
		return _deletePerm;
	}

	private boolean _createPerm = false;
	private boolean _updatePerm = false;
	private boolean _deletePerm = false;
}
