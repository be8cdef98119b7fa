/*
 * Administrative connection whose operations are passed to an EJBManagerServiceProxy built from a
 * config entry and admin credentials. Besides the proxy, it keeps one server log object, created
 * on the first initializeLogService call and reused by later calls. Password and user-locking
 * constants are wrapped in XD implementation classes on the way out and unwrapped on the way in.
 * close logs out of the proxy and then closes the log object.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.PasswordConstants;
import com.i2.explore.jaguar.common.dbdata.UserLockingConstants;
import com.i2.explore.jaguar.common.ejbproxy.EJBManagerServiceProxy;
import com.i2.explore.xdapi.XDConfigEntry;
import com.i2.explore.xdapi.XDDBInfoConfig;
import com.i2.explore.xdapi.XDLicenseInfo;
import com.i2.explore.xdapi.XDLogFileTypeENC;
import com.i2.explore.xdapi.XDPasswordConstants;
import com.i2.explore.xdapi.XDServerCache;
import com.i2.explore.xdapi.XDServerDebugOptions;
import com.i2.explore.xdapi.XDServerInfo;
import com.i2.explore.xdapi.XDSocketFactory;
import com.i2.explore.xdapi.XDUserLockingConstants;

import java.util.Properties;
import java.util.Vector;

public class XDAdminConnectionImp implements com.i2.explore.xdapi.XDAdminConnection
{
	private EJBManagerServiceProxy _mgrProxy = null;
	
	private XDServerLogImp _xdServerLogImp = null;

	XDAdminConnectionImp(XDConfigEntry config, String userName, String passWord ) 
		throws com.i2.explore.xdapi.XDException
{
	_mgrProxy = new EJBManagerServiceProxy(config, userName, passWord); 	
}

	XDAdminConnectionImp(XDSocketFactory socketFactory, String hostName, int port ) 
		throws com.i2.explore.xdapi.XDException
	{
		throw new com.i2.explore.xdapi.XDException("Not implemented");
	}
		
	XDAdminConnectionImp(XDSocketFactory socketFactory, XDConfigEntry config) 
		throws com.i2.explore.xdapi.XDException
	{
		throw new com.i2.explore.xdapi.XDException("Not implemented");
}	

public boolean terminateServer() throws com.i2.explore.xdapi.XDException
{
	throw new com.i2.explore.xdapi.XDException("Not implemented");
}

public boolean isServerRunning() throws com.i2.explore.xdapi.XDException
{
	// Reachability is judged by whether reading server properties succeeds; any XDException means
	// not running, and the properties read are discarded.
	boolean bRet = true;
	try{
		this.readServerProperties();
	}
	catch (com.i2.explore.xdapi.XDException e){
		bRet = false;
	}
	return bRet;

}

public boolean close() throws com.i2.explore.xdapi.XDException
{
	// Returns true unless logout or closing the log throws.
	if (_mgrProxy != null)
		_mgrProxy.logout();
	endLogService();
	return true;
}

public String changePassword(String user, String oldPasswd, String newPasswd)
throws com.i2.explore.xdapi.XDException
{
	return _mgrProxy.changeAdminPassword(user, oldPasswd, newPasswd);
}

/*
 * Changes the password used to access a configured database.
 */
public String changeDatabasePassword(String databaseLabel, String oldPasswd, String newPasswd) throws com.i2.explore.xdapi.XDException
{
	return _mgrProxy.changeDatabasePassword(databaseLabel, oldPasswd, newPasswd);
}	

//Admin Connection Queries
public XDLicenseInfo getXDLicenseInfo() throws com.i2.explore.xdapi.XDException
{
	return (_mgrProxy.getLicenseInfo());
}

public XDServerInfo getXDServerInfo() throws com.i2.explore.xdapi.XDException
{
	return (_mgrProxy.getXDServerInfo());
}

//Server Property Operations
public java.util.Properties readServerProperties() throws com.i2.explore.xdapi.XDException
{
	return (_mgrProxy.getServerProperties());
}

public void writeServerProperties(Properties serverProps) throws com.i2.explore.xdapi.XDException
{
	_mgrProxy.setServerProperties(serverProps);
}

//Server Debug Operations
public XDServerDebugOptions getXDServerDebugOptions() throws com.i2.explore.xdapi.XDException
{
	return(_mgrProxy.getServerDebugOptions());
}	

public boolean setXDServerDebugOptions(XDServerDebugOptions xdDebugOptions) throws com.i2.explore.xdapi.XDException
{
	return(_mgrProxy.setServerDebugOptions(xdDebugOptions));
}

//Server Environment Operations
public Properties readServerEnvConfig() throws com.i2.explore.xdapi.XDException
{
	// Server environment settings are held as alias properties on the server.
	return (_mgrProxy.getAliasProperties());
}

public void writeServerEnvConfig(Properties envProps) throws com.i2.explore.xdapi.XDException
{
	_mgrProxy.setAliasProperties(envProps);
}

//Database Operations
public Vector readDBInfoConfig() throws com.i2.explore.xdapi.XDException
{
	return (_mgrProxy.getDatabaseList());
}

public XDDBInfoConfig readDBInfoConfigEntry(String dblabel) throws com.i2.explore.xdapi.XDException
{
	return(_mgrProxy.getXDDBInfoConfig(dblabel));
}

public void deleteDBInfoConfigEntry(String dblabel) throws com.i2.explore.xdapi.XDException
{
	_mgrProxy.deleteXDDBInfoConfig(dblabel);
}

public void insertDBInfoConfigEntry(XDDBInfoConfig xdDBConfig) throws com.i2.explore.xdapi.XDException
{
	_mgrProxy.createXDDBInfoConfig(xdDBConfig);
}

public void modifyDBInfoConfigEntry(XDDBInfoConfig xdDBConfig) throws com.i2.explore.xdapi.XDException
{
	_mgrProxy.changeXDDBInfoConfig(xdDBConfig);
}		

public Vector getActiveDatabases() throws com.i2.explore.xdapi.XDException
{
	return(_mgrProxy.getActiveDBConfigList());
}


//Server Cache Entry Operations
public boolean clearServerMetadataCache(String dbLabel) throws com.i2.explore.xdapi.XDException
{
	// Clears both the metadata cache and the other server caches for the database.
	boolean ret1 = _mgrProxy.clearServerMetadataCache(dbLabel);
	boolean ret2 = _mgrProxy.clearServerCaches(dbLabel);
	// The non-short-circuit & means both clears have already run; the result is true only when
	// both return true.
	return ret1 & ret2;
}

public XDServerCache getXDServerCache() throws com.i2.explore.xdapi.XDException
{
	// A new cache view is built on each call, with caching of all entries switched on.
	XDServerCacheImp serverCache = new XDServerCacheImp(_mgrProxy);
	serverCache.setEnableCacheAll(true);
	return serverCache;
}

public void loadCache() throws com.i2.explore.xdapi.XDException
{
	_mgrProxy.loadCache();
}


//Server Log Operations
public com.i2.explore.xdapi.XDServerLog initializeLogService(XDLogFileTypeENC logFileType, int pageSize, java.util.Date filter) throws com.i2.explore.xdapi.XDException
{
	// Later calls reset the filters on the same instance, so a reference returned earlier sees the
	// new log type, page size and date filter.
	if (_xdServerLogImp == null)
	{
		_xdServerLogImp = new XDServerLogImp(_mgrProxy, logFileType, pageSize, filter);
	}
	else{
		_xdServerLogImp.resetFilterParameters(logFileType, pageSize, filter);
	}
	return _xdServerLogImp;
}

public Vector getLogFileContents(XDLogFileTypeENC logFileType) throws com.i2.explore.xdapi.XDException
{
	return _mgrProxy.getContents(logFileType);
}

public void endLogService() throws com.i2.explore.xdapi.XDException
{
	// The field is not cleared, so a later initializeLogService resets this same closed instance
	// instead of creating a new one.
	if (_xdServerLogImp != null)
	{
		_xdServerLogImp.close();
	}
}	

//Password Constants operations
public XDPasswordConstants getPasswordConstants(String dbLabel) throws com.i2.explore.xdapi.XDException
{
	// The proxy's constants are wrapped in the XD implementation type returned to callers.
	PasswordConstants pwdConstants = _mgrProxy.getPasswordConstants(dbLabel);
	XDPasswordConstantsImp xdPwdConstants = new XDPasswordConstantsImp(pwdConstants);
	return xdPwdConstants;
}

public void changePasswordConstants(String dbLabel, XDPasswordConstants xdPwdConstants) throws com.i2.explore.xdapi.XDException
{
	// The argument must be an XDPasswordConstantsImp, since the underlying constants are taken
	// back out of it; any other implementation fails the cast.
	_mgrProxy.changePasswordConstants(dbLabel, ((XDPasswordConstantsImp)xdPwdConstants).getPasswordConstants());
}

//User Locking Constants operations
public XDUserLockingConstants getUserLockingConstants(String dbLabel) throws com.i2.explore.xdapi.XDException
{
	UserLockingConstants userLockingConstants = _mgrProxy.getUserLockingConstants(dbLabel);
	XDUserLockingConstantsImp xdUserLockingConstants = new XDUserLockingConstantsImp(userLockingConstants);
	return xdUserLockingConstants;
}

public void changeUserLockingConstants(String dblabel, XDUserLockingConstants userLockingConstants) throws com.i2.explore.xdapi.XDException
{
	// As with password constants, the argument must be an XDUserLockingConstantsImp.
	_mgrProxy.changeUserLockingConstants(dblabel, ((XDUserLockingConstantsImp)userLockingConstants).getUserLockingConstants());
}
}
