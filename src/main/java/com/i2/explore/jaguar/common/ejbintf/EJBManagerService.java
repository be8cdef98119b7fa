/*
 * Remote administration contract that works on server-wide settings and on per-database data keyed
 * by dbLabel. Calls fall into groups: login state, license and server info, password handling,
 * property and debug settings, database configs, cache clearing and log viewing. Log viewing
 * follows an order. initializeLogService fixes the log type, page size and filter date. The page
 * and count calls then move over that state, and endLogService ends it.
 */
package com.i2.explore.jaguar.common.ejbintf;

import com.i2.explore.jaguar.common.dbdata.PasswordConstants;
import com.i2.explore.jaguar.common.dbdata.PasswordProfile;
import com.i2.explore.jaguar.common.dbdata.UserLockingConstants;
import com.i2.explore.xdapi.XDDBInfoConfig;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDLicenseInfo;
import com.i2.explore.xdapi.XDLogFileTypeENC;
import com.i2.explore.xdapi.XDServerDebugOptions;
import com.i2.explore.xdapi.XDServerInfo;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

import javax.ejb.EJBObject;

/**
 * Remote interface of the manager (administration) bean. It takes no session: an administrator
 * logs in on the bean itself, and the log service keeps its page state in the bean.
 */
public interface EJBManagerService extends EJBObject
{
	/**
	 * Keep the same remote reference for later calls, since the login lives in that bean instance
	 * rather than in any argument; logout ends it.
	 */
	public void login(String adminUser, String adminPassword) throws RemoteException, XDException;

	public void logout() throws RemoteException, XDException;

	/**
	 * The value is in minutes and sets the default for all sessions;
	 * getGlobalDefaultSessionTimeOut reads it back.
	 */
	public void setGlobalDefaultSessionTimeOut(int minutes) throws RemoteException, XDException;

	public int getGlobalDefaultSessionTimeOut() throws RemoteException, XDException;

	public XDLicenseInfo getLicenseInfo() throws RemoteException, XDException;

	public XDServerInfo getXDServerInfo() throws RemoteException, XDException;

	public Vector getDatabaseList() throws RemoteException, XDException;

	/**
	 * First half of a reset: fetch the question for a dbLabel and profile, then call resetPassword
	 * with the same pair plus the answer and the new password.
	 */
	public String getPasswordQuestion(String dbLabel, PasswordProfile profile) throws RemoteException, XDException;

	public void resetPassword(String dbLabel, PasswordProfile profile, String answer, String newPassword) throws RemoteException, XDException;

	/**
	 * Changes a database user's password, given the old one. changeAdminPassword and
	 * changeDatabasePassword take the same old/new pair but return a String.
	 */
	public void changePassword(String dbLabel, String user, String oldPassword, String newPassword) throws RemoteException, XDException;

	public String changeAdminPassword(String user, String oldPassword, String newPassword) throws RemoteException, XDException;

	public String getEncryptedDBPassword(String dbLabel, String key) throws RemoteException, XDException;

	public String changeDatabasePassword(String dbLabel, String oldPassword, String newPassword) throws RemoteException, XDException;

	/**
	 * The Properties come back as a serialized copy, so edits to it reach the server only when
	 * sent through setServerProperties; the alias properties work the same way.
	 */
	public Properties getServerProperties() throws RemoteException, XDException;

	public void setServerProperties(Properties props) throws RemoteException, XDException;

	public XDServerDebugOptions getServerDebugOptions() throws RemoteException, XDException;

	/**
	 * Returns a boolean result, unlike the void property setters.
	 */
	public boolean setServerDebugOptions(XDServerDebugOptions options) throws RemoteException, XDException;

	public Properties getAliasProperties() throws RemoteException, XDException;

	public void setAliasProperties(Properties props) throws RemoteException, XDException;

	/**
	 * Database configs are read and deleted by dbLabel, and created and changed by passing the
	 * whole XDDBInfoConfig.
	 */
	public XDDBInfoConfig getXDDBInfoConfig(String dbLabel) throws RemoteException, XDException;

	public void deleteXDDBInfoConfig(String dbLabel) throws RemoteException, XDException;

	public void createXDDBInfoConfig(XDDBInfoConfig config) throws RemoteException, XDException;

	public void changeXDDBInfoConfig(XDDBInfoConfig config) throws RemoteException, XDException;

	public Vector getActiveDBConfigList() throws RemoteException, XDException;

	/**
	 * Password constants and user locking constants are each read and replaced per dbLabel as a
	 * single object.
	 */
	public PasswordConstants getPasswordConstants(String dbLabel) throws RemoteException, XDException;

	public void changePasswordConstants(String dbLabel, PasswordConstants constants) throws RemoteException, XDException;

	public UserLockingConstants getUserLockingConstants(String dbLabel) throws RemoteException, XDException;

	public void changeUserLockingConstants(String dbLabel, UserLockingConstants constants) throws RemoteException, XDException;

	public void loadCache() throws RemoteException, XDException;

	/**
	 * Each clear call targets one cache for one dbLabel and returns a boolean. clearServerCaches
	 * is its own call, alongside the specific ones.
	 */
	public boolean clearServerMetadataCache(String dbLabel) throws RemoteException, XDException;

	public boolean clearServerCaches(String dbLabel) throws RemoteException, XDException;

	public boolean clearServerUOMCache(String dbLabel) throws RemoteException, XDException;

	public boolean clearServerTableInfoCache(String dbLabel) throws RemoteException, XDException;

	public boolean clearServerLocaleGroupCache(String dbLabel) throws RemoteException, XDException;

	public boolean clearServerExcludeClassCache(String dbLabel) throws RemoteException, XDException;

	public boolean clearServerReadPermissionInfoCache(String dbLabel) throws RemoteException, XDException;

	public boolean clearServerGroupToClassPermissionCache(String dbLabel) throws RemoteException, XDException;

	public boolean clearServerUserGroupManageInfoCache(String dbLabel) throws RemoteException, XDException;

	public boolean clearServerCFCache(String dbLabel) throws RemoteException, XDException;

	public boolean clearLoginInfoCache(String dbLabel) throws RemoteException, XDException;

	public boolean clearServerEditCache(String dbLabel) throws RemoteException, XDException;

	public boolean clearServerExpressionCache(String dbLabel) throws RemoteException, XDException;

	public boolean clearServerViewCache(String dbLabel) throws RemoteException, XDException;

	public boolean clearServerOrganizerCache(String dbLabel) throws RemoteException, XDException;

	/**
	 * Returns contents for the given log type in one Vector and takes no paging arguments.
	 */
	public Vector getContents(XDLogFileTypeENC logFileType) throws RemoteException, XDException;

	/**
	 * The page calls below take no log type or size of their own, so they depend on what this call
	 * sets on the bean.
	 */
	public void initializeLogService(XDLogFileTypeENC logFileType, int pageSize, Date filter) throws RemoteException, XDException;

	/**
	 * First, next, previous and last each return one page as a Vector; getCurPageNum and
	 * getPageCount report the position.
	 */
	public Vector getFirstPage() throws RemoteException, XDException;

	public Vector getNextPage() throws RemoteException, XDException;

	public Vector getPreviousPage() throws RemoteException, XDException;

	public Vector getLastPage() throws RemoteException, XDException;

	public void setPageSize(int pageSize) throws RemoteException, XDException;

	public int getPageSize() throws RemoteException, XDException;

	public int getPageCount() throws RemoteException, XDException;

	public int getCurPageNum() throws RemoteException, XDException;

	public Date getCurrentFilterDate() throws RemoteException, XDException;

	public void clearLogFile() throws RemoteException, XDException;

	/**
	 * Ends the log viewing that initializeLogService began.
	 */
	public void endLogService() throws RemoteException, XDException;
}
