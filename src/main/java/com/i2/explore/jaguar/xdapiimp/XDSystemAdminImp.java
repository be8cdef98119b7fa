/*
 * Answers permission and alias questions for one connection by calling its services each time;
 * nothing is kept between calls. Aliases are read through the query service's alias table and
 * written back through the manager service as a whole property set.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.ejbproxy.EJBManagerServiceProxy;
import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDPermission;
import com.i2.explore.xdapi.XDSystemAdmin;

import java.util.Properties;

/**
 * Permissions and system aliases, as the connection's user sees them.
 */
public class XDSystemAdminImp implements XDSystemAdmin
{
	XDSystemAdminImp(XDBaseConnectionImp connection)
	{
		_connection = connection;
	}

	/**
	 * The search permission on the class, or null when the user may not read it.
	 */
	public XDPermission getPermissions(XDClass xdClass) throws XDException
	{
		// The class must be an XDClassImp. The read check uses its numeric object ID, while the
		// permission returned carries the class's object ID.
		if (!_connection.getClassBrowserService().hasReadPermissions(((XDClassImp) xdClass).getObjectIDValue()))
			return null;
		XDPermissionImp permission = new XDPermissionImp();
		permission._connection = _connection;
		permission.setObjectID(xdClass.getObjectID());
		return permission;
	}

	public Properties getSystemAliases() throws XDException
	{
		return _connection.getQueryService().getAliasTable();
	}

	public String getSystemAlias(String aliasName) throws XDException
	{
		// Fetches the whole table on each call; an unknown name gives null.
		return getSystemAliases().getProperty(aliasName);
	}

	/**
	 * The aliases are the server's environment properties; the changed set is written back.
	 */
	public boolean setSystemAlias(String aliasName, String aliasValue) throws XDException
	{
		EJBManagerServiceProxy manager = _connection.getAppConnection().getManagerServiceProxy();
		Properties aliases = manager.getAliasProperties();
		aliases.setProperty(aliasName, aliasValue);
		manager.setAliasProperties(aliases);
		// Always returns true; a failure to read or write surfaces as an exception instead.
		return true;
	}

	private XDBaseConnectionImp _connection;
}
