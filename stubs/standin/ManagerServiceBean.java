// Stand-in for the absent catalog server: the manager (administration) service bean.
package standin;

import com.i2.explore.jaguar.common.adminutil.AbstractLogFile;
import com.i2.explore.jaguar.common.adminutil.AdminBadPasswordException;
import com.i2.explore.jaguar.common.adminutil.AdminBadUserException;
import com.i2.explore.jaguar.common.adminutil.DatedLogRecorder;
import com.i2.explore.jaguar.common.adminutil.FilteredLogFile;
import com.i2.explore.jaguar.common.adminutil.LogFile;
import com.i2.explore.jaguar.common.config.DBConfigException;
import com.i2.explore.jaguar.common.config.EnvConfig;
import com.i2.explore.jaguar.common.config.ServerConfig;
import com.i2.explore.jaguar.common.core.BadDBLabelException;
import com.i2.explore.jaguar.common.core.ServerLog;
import com.i2.explore.jaguar.common.dbdata.LoginInfo;
import com.i2.explore.jaguar.common.dbdata.PasswordConstants;
import com.i2.explore.jaguar.common.dbdata.PasswordProfile;
import com.i2.explore.jaguar.common.dbdata.UserInfo;
import com.i2.explore.jaguar.common.dbdata.UserLockingConstants;
import com.i2.explore.jaguar.common.ejbintf.EJBManagerService;
import com.i2.explore.jaguar.common.text.Password;
import com.i2.explore.jaguar.server.ejbimp.ejbmanagerservice.DBBadPasswordException;
import com.i2.explore.xdapi.XDChangePasswordException;
import com.i2.explore.xdapi.XDCommitModeENC;
import com.i2.explore.xdapi.XDConnectionModeENC;
import com.i2.explore.xdapi.XDDBInfoConfig;
import com.i2.explore.xdapi.XDEditServerTypeENC;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDJDBCDriverImplementationENC;
import com.i2.explore.xdapi.XDJDBCDriverTypeENC;
import com.i2.explore.xdapi.XDLicenseInfo;
import com.i2.explore.xdapi.XDLogFileTypeENC;
import com.i2.explore.xdapi.XDPasswordException;
import com.i2.explore.xdapi.XDServerDebugOptions;
import com.i2.explore.xdapi.XDServerInfo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Objects;
import java.util.Properties;
import java.util.Vector;

/**
 * The server's configuration and database configurations are rows of seed.sql; the
 * aliases are the process's EnvConfig; the debug options are ServerLog's flags. The log service
 * pages one log file of the server with the adminutil pagers; its state is kept in the bean.
 */
public class ManagerServiceBean extends StandInBean implements EJBManagerService
{
	// ---- administrator

	public void login(String adminUser, String adminPassword) throws XDException
	{
		if (!Objects.equals(adminUser, property(ServerConfig.SC_ADMINUSER)))
			throw new AdminBadUserException("Unknown administrator " + adminUser);
		if (!matches(property(ServerConfig.SC_ADMINPASSWORD), adminPassword))
			throw new AdminBadPasswordException("Wrong password for administrator " + adminUser);
	}

	public void logout()
	{
		// the bean holds no login, and its log service stays until ended
	}

	/**
	 * Stores the new password encrypted and returns it so.
	 */
	public String changeAdminPassword(String user, String oldPassword, String newPassword) throws XDException
	{
		login(user, oldPassword);
		String encrypted = Password.encryptPassword(newPassword);
		setProperty(ServerConfig.SC_ADMINPASSWORD, encrypted);
		return encrypted;
	}

	// ---- server

	public XDLicenseInfo getLicenseInfo() throws XDException
	{
		throw new XDException("The stand-in server holds no licence");
	}

	public XDServerInfo getXDServerInfo() throws XDException
	{
		Hashtable users = new Hashtable();
		for (StandInServer.Session s : server().sessions())
		{
			LoginInfo li = s.info.getLoginInfo();
			Hashtable user = new Hashtable();
			user.put("ServerUserIdentifier", li.getUserName());
			user.put("serverUserDomain", li.getDBName());
			user.put("databaseLabel", li.getDBLabel());
			user.put("clientLabel", li.getUserName());
			users.put(Long.valueOf(s.info.getSessionId()), user);
		}
		return new ServerInfo(users);
	}

	/**
	 * The timeout of the sessions opened from now on (the server's setting SESSION_TIMEOUT).
	 */
	public void setGlobalDefaultSessionTimeOut(int minutes)
	{
		server().settings.put("SESSION_TIMEOUT", Integer.valueOf(minutes));
	}

	public int getGlobalDefaultSessionTimeOut()
	{
		Integer minutes = (Integer)server().settings.get("SESSION_TIMEOUT");
		return (minutes == null) ? StandInServer.TIMEOUT_MINUTES : minutes.intValue();
	}

	public Properties getServerProperties() throws XDException
	{
		Properties props = new Properties();
		for (Object[] r : StandInServer.rows(db(), "SELECT PROP_NAME, PROP_VALUE FROM S_SERVER_PROPERTY"))
			props.setProperty((String)r[0], (String)r[1]);
		return props;
	}

	/**
	 * The given properties replace the server's configuration.
	 */
	public void setServerProperties(Properties props) throws XDException
	{
		StandInServer.update(db(), "DELETE FROM S_SERVER_PROPERTY");
		for (String name : props.stringPropertyNames())
			setProperty(name, props.getProperty(name));
	}

	public Properties getAliasProperties()
	{
		Properties props = new Properties();
		props.putAll(EnvConfig.getEnvConfig());
		return props;
	}

	public void setAliasProperties(Properties props)
	{
		EnvConfig env = EnvConfig.getEnvConfig();
		synchronized (env)
		{
			env.clear();
			env.putAll(props);
		}
	}

	public XDServerDebugOptions getServerDebugOptions()
	{
		XDServerDebugOptions o = new XDServerDebugOptions();
		o.setErrorFlag(ServerLog._show._error);
		o.setAccessFlag(ServerLog._show._access);
		o.setDataBaseOperationFlag(ServerLog._show._db);
		o.setSQLFlag(ServerLog._show._sql);
		o.setEditOperationFlag(ServerLog._show._edit);
		o.setConsoleFlag(ServerLog._show._console);
		o.setEntityFlag(ServerLog._show._entity);
		o.setCustomFunctionsFlag(ServerLog._show._customFunctions);
		o.setBridgeFlag(ServerLog._show._bridge);
		o.setPoolFlag(ServerLog._show._pool);
		o.setCustomFunctionReloadingFlag(ServerLog._show._customFunctionReloading);
		o.setUserLoginFlag(ServerLog._show._userlogin);
		return o;
	}

	public boolean setServerDebugOptions(XDServerDebugOptions o)
	{
		ServerLog._show._error = o.getErrorFlag();
		ServerLog._show._access = o.getAccessFlag();
		ServerLog._show._db = o.getDatabaseOperationFlag();
		ServerLog._show._sql = o.getSQLFlag();
		ServerLog._show._edit = o.getEditOperationFlag();
		ServerLog._show._console = o.getConsoleFlag();
		ServerLog._show._entity = o.getEntityFlag();
		ServerLog._show._customFunctions = o.getCustomFunctionsFlag();
		ServerLog._show._bridge = o.getBridgeFlag();
		ServerLog._show._pool = o.getPoolFlag();
		ServerLog._show._customFunctionReloading = o.getCustomFunctionReloadingFlag();
		ServerLog._show._userlogin = o.getUserLoginFlag();
		return true;
	}

	// ---- database configurations

	public Vector getDatabaseList() throws XDException
	{
		return dbConfigs("1 = 1");
	}

	/**
	 * The stand-in runs its own database only.
	 */
	public Vector getActiveDBConfigList() throws XDException
	{
		return dbConfigs("DB_LABEL = ?", StandInServer.DB_LABEL);
	}

	private Vector dbConfigs(String where, Object... args) throws XDException
	{
		Vector list = new Vector();
		for (Object[] r : StandInServer.rows(db(), "SELECT " + DB_COLUMNS + " FROM S_DB_CONFIG WHERE " + where + " ORDER BY DISPLAY_ORDER, DB_LABEL", args))
			list.addElement(dbConfig(r));
		return list;
	}

	public XDDBInfoConfig getXDDBInfoConfig(String dbLabel) throws XDException
	{
		return dbConfig(dbRow(DB_COLUMNS, dbLabel));
	}

	public void createXDDBInfoConfig(XDDBInfoConfig config) throws XDException
	{
		if (StandInServer.row(db(), "SELECT DB_LABEL FROM S_DB_CONFIG WHERE DB_LABEL = ?", config.getDataBaseLabel()) != null)
			throw new DBConfigException("A database configuration " + config.getDataBaseLabel() + " exists already");
		StandInServer.update(db(), "INSERT INTO S_DB_CONFIG (" + DB_COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
				dbValues(config));
	}

	public void changeXDDBInfoConfig(XDDBInfoConfig config) throws XDException
	{
		Object[] values = dbValues(config);
		Object[] args = new Object[values.length];
		System.arraycopy(values, 1, args, 0, values.length - 1);
		args[values.length - 1] = values[0];
		if (StandInServer.update(db(), "UPDATE S_DB_CONFIG SET (" + DB_COLUMNS.substring(DB_COLUMNS.indexOf(',') + 1)
				+ ") = (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) WHERE DB_LABEL = ?", args) == 0)
			throw new BadDBLabelException(config.getDataBaseLabel());
	}

	public void deleteXDDBInfoConfig(String dbLabel) throws XDException
	{
		if (StandInServer.update(db(), "DELETE FROM S_DB_CONFIG WHERE DB_LABEL = ?", dbLabel) == 0)
			throw new BadDBLabelException(dbLabel);
	}

	/**
	 * Encrypts a database password for a configuration of the given database.
	 */
	public String getEncryptedDBPassword(String dbLabel, String key) throws XDException
	{
		dbRow("DB_LABEL", dbLabel);
		return Password.encryptPassword(key);
	}

	public String changeDatabasePassword(String dbLabel, String oldPassword, String newPassword) throws XDException
	{
		if (!matches((String)dbRow("DB_PASSWORD", dbLabel)[0], oldPassword))
			throw new DBBadPasswordException("Wrong password for database " + dbLabel);
		String encrypted = Password.encryptPassword(newPassword);
		StandInServer.update(db(), "UPDATE S_DB_CONFIG SET DB_PASSWORD = ? WHERE DB_LABEL = ?", encrypted, dbLabel);
		return encrypted;
	}

	public PasswordConstants getPasswordConstants(String dbLabel) throws XDException
	{
		Object[] r = dbRow("RU_PWD_EXPIRY_DAYS, SU_PWD_EXPIRY_DAYS, PWD_WARNING_DAYS", dbLabel);
		PasswordConstants pc = new PasswordConstants();
		pc.setRegularUserPasswordExpiryDays(((Number)r[0]).intValue());
		pc.setSuperUserPasswordExpiryDays(((Number)r[1]).intValue());
		pc.setPasswordWarningDays(((Number)r[2]).intValue());
		return pc;
	}

	public void changePasswordConstants(String dbLabel, PasswordConstants pc) throws XDException
	{
		if (StandInServer.update(db(), "UPDATE S_DB_CONFIG SET RU_PWD_EXPIRY_DAYS = ?, SU_PWD_EXPIRY_DAYS = ?, PWD_WARNING_DAYS = ? WHERE DB_LABEL = ?",
				pc.getRegularUserPasswordExpiryDays(), pc.getSuperUserPasswordExpiryDays(), pc.getPasswordWarningDays(), dbLabel) == 0)
			throw new BadDBLabelException(dbLabel);
	}

	public UserLockingConstants getUserLockingConstants(String dbLabel) throws XDException
	{
		Object[] r = dbRow("WRONG_PWD_ATTEMPTS, WRONG_PWD_TIME", dbLabel);
		UserLockingConstants ulc = new UserLockingConstants();
		ulc.setWrongPasswordAttempts(((Number)r[0]).intValue());
		ulc.setWrongPasswordTimeAllowed(((Number)r[1]).intValue());
		return ulc;
	}

	public void changeUserLockingConstants(String dbLabel, UserLockingConstants ulc) throws XDException
	{
		if (StandInServer.update(db(), "UPDATE S_DB_CONFIG SET WRONG_PWD_ATTEMPTS = ?, WRONG_PWD_TIME = ? WHERE DB_LABEL = ?",
				ulc.getWrongPasswordAttempts(), ulc.getWrongPasswordTimeAllowed(), dbLabel) == 0)
			throw new BadDBLabelException(dbLabel);
	}

	// ---- caches: the stand-in reads its database at each call and keeps none of the caches a
	// clear names; a clear checks the database.

	public void loadCache()
	{
		// nothing to load ahead: see above
	}

	public boolean clearServerCFCache(String dbLabel) throws XDException { return cleared(dbLabel); }
	public boolean clearServerCaches(String dbLabel) throws XDException { return cleared(dbLabel); }
	public boolean clearServerMetadataCache(String dbLabel) throws XDException { return cleared(dbLabel); }
	public boolean clearServerUOMCache(String dbLabel) throws XDException { return cleared(dbLabel); }
	public boolean clearServerTableInfoCache(String dbLabel) throws XDException { return cleared(dbLabel); }
	public boolean clearServerLocaleGroupCache(String dbLabel) throws XDException { return cleared(dbLabel); }
	public boolean clearServerExcludeClassCache(String dbLabel) throws XDException { return cleared(dbLabel); }
	public boolean clearServerReadPermissionInfoCache(String dbLabel) throws XDException { return cleared(dbLabel); }
	public boolean clearServerGroupToClassPermissionCache(String dbLabel) throws XDException { return cleared(dbLabel); }
	public boolean clearServerUserGroupManageInfoCache(String dbLabel) throws XDException { return cleared(dbLabel); }
	public boolean clearLoginInfoCache(String dbLabel) throws XDException { return cleared(dbLabel); }
	public boolean clearServerEditCache(String dbLabel) throws XDException { return cleared(dbLabel); }
	public boolean clearServerExpressionCache(String dbLabel) throws XDException { return cleared(dbLabel); }
	public boolean clearServerViewCache(String dbLabel) throws XDException { return cleared(dbLabel); }
	public boolean clearServerOrganizerCache(String dbLabel) throws XDException { return cleared(dbLabel); }

	private boolean cleared(String dbLabel) throws XDException
	{
		dbRow("DB_LABEL", dbLabel);
		return true;
	}

	// ---- log service

	public Vector getContents(XDLogFileTypeENC logFileType) throws XDException
	{
		try
		{
			return new Vector(Files.readAllLines(logFile(logFileType).toPath(), StandardCharsets.UTF_8));
		}
		catch (IOException e)
		{
			throw new XDException(e, "Cannot read the " + logFileType);
		}
	}

	/**
	 * Pages the log of the type; with a filter date, only its lines of that day.
	 */
	public void initializeLogService(XDLogFileTypeENC logFileType, int pageSize, Date filter) throws XDException
	{
		endLogService();
		String[] files = {logFile(logFileType).getPath()};
		_log = (filter == null) ? new LogFile(files)
				: new FilteredLogFile(files, new SimpleDateFormat(DatedLogRecorder.DATEFORMAT_STRING, Locale.US).format(filter));
		_logType = logFileType;
		setPageSize(pageSize);
	}

	public Vector getFirstPage() throws XDException
	{
		return (log() instanceof LogFile) ? ((LogFile)_log).getFirstPage() : ((FilteredLogFile)_log).getFirstPage();
	}

	public Vector getNextPage() throws XDException
	{
		return (log() instanceof LogFile) ? ((LogFile)_log).getNextPage() : ((FilteredLogFile)_log).getNextPage();
	}

	public Vector getPreviousPage() throws XDException
	{
		return (log() instanceof LogFile) ? ((LogFile)_log).getPreviousPage() : ((FilteredLogFile)_log).getPreviousPage();
	}

	public Vector getLastPage() throws XDException
	{
		return (log() instanceof LogFile) ? ((LogFile)_log).getLastPage() : ((FilteredLogFile)_log).getLastPage();
	}

	/**
	 * The pages are counted again for the new size.
	 */
	public void setPageSize(int pageSize) throws XDException
	{
		log().setPageSize(pageSize);
		_log.refresh();
	}

	public int getPageSize() throws XDException { return log().getPageSize(); }
	public int getPageCount() throws XDException { return log().getPageCount(); }
	public int getCurPageNum() throws XDException { return log().getCurPageNum(); }

	public Date getCurrentFilterDate() throws XDException
	{
		return (log() instanceof FilteredLogFile) ? DatedLogRecorder.getDate(((FilteredLogFile)_log).getCurrentFilterDate()) : null;
	}

	/**
	 * Starts the paged log afresh (the old one kept as ".old") and pages the empty one.
	 */
	public void clearLogFile() throws XDException
	{
		int pageSize = log().getPageSize();
		Date filter = getCurrentFilterDate();
		_log.close();
		_log = null;
		ServerLog.clearLogFile(_logType.toString());
		initializeLogService(_logType, pageSize, filter);
	}

	public void endLogService()
	{
		if (_log != null)
			_log.close();
		_log = null;
	}

	/**
	 * ServerLog's file of the log type (made empty if it has had no line yet).
	 */
	private File logFile(XDLogFileTypeENC logFileType) throws XDException
	{
		File f = new File(server().logs(), logFileType.toString().toLowerCase().replace(" log", ".log"));
		try
		{
			f.createNewFile();
		}
		catch (IOException e)
		{
			throw new XDException(e, "Cannot make the " + logFileType);
		}
		return f;
	}

	private AbstractLogFile log() throws XDException
	{
		if (_log == null)
			throw new XDException("No log service was started");
		return _log;
	}

	// ---- users' passwords, in the users of the stand-in's database

	/**
	 * The question of the user the profile names, if the profile matches the user's record.
	 */
	public String getPasswordQuestion(String dbLabel, PasswordProfile profile) throws XDException
	{
		return (String)user(dbLabel, profile)[1];
	}

	public void resetPassword(String dbLabel, PasswordProfile profile, String answer, String newPassword) throws XDException
	{
		Object[] u = user(dbLabel, profile);
		if (u[1] == null || !u[1].equals(profile.getPasswordQuestion()) || u[2] == null || !((String)u[2]).equalsIgnoreCase(answer))
			throw new XDPasswordException.XDInvalidUserProfile();
		setUserPassword(((Number)u[0]).longValue(), newPassword);
	}

	public void changePassword(String dbLabel, String user, String oldPassword, String newPassword) throws XDException
	{
		UserInfo u = UserServiceBean.userInfo(userDb(dbLabel), "S_USR_NAME", user);
		if (!AppConnectionBean.matches(u, oldPassword, false))
			throw new XDChangePasswordException.InvalidOldPasswordException("Old password specified is invalid.");
		setUserPassword(u.getId(), newPassword);
	}

	/**
	 * Stored as the login reads it, changed now.
	 */
	private void setUserPassword(long userId, String password) throws XDException
	{
		StandInServer.update(db(), "UPDATE S_USR_CLASS SET S_USR_PASSWD = ?, S_USR_PWD_DATE = ? WHERE OBJ_ID = ?",
				AppConnectionBean.stored(password), new Timestamp(System.currentTimeMillis()), Long.valueOf(userId));
	}

	/**
	 * The user of the profile (id, question, answer), if its names and e-mail match the record.
	 */
	private Object[] user(String dbLabel, PasswordProfile p) throws XDException
	{
		Object[] u = StandInServer.row(userDb(dbLabel), "SELECT OBJ_ID, S_USR_PWD_QUESTION, S_USR_PWD_ANSWER FROM S_USR_CLASS "
				+ "WHERE S_USR_NAME = ? AND UPPER(S_USR_LAST_NAME) = UPPER(?) AND UPPER(S_USR_FIRST_NAME) = UPPER(?) "
				+ "AND UPPER(S_USR_EMAIL) = UPPER(?)", p.getUserName(), p.getLastName(), p.getFirstName(), p.getEmailAddress());
		if (u == null)
			throw new XDPasswordException.XDInvalidUserProfile();
		return u;
	}

	/**
	 * The users are those of the stand-in's own database.
	 */
	private Connection userDb(String dbLabel) throws XDException
	{
		if (!StandInServer.DB_LABEL.equals(dbLabel))
			throw new BadDBLabelException(dbLabel);
		return db();
	}

	// ---- helpers

	/**
	 * The server's own connection, auto-commit.
	 */
	private Connection db()
	{
		return server().conn();
	}

	private String property(String name) throws XDException
	{
		return (String)StandInServer.value(db(), "SELECT PROP_VALUE FROM S_SERVER_PROPERTY WHERE PROP_NAME = ?", name);
	}

	private void setProperty(String name, String value) throws XDException
	{
		StandInServer.update(db(), "MERGE INTO S_SERVER_PROPERTY (PROP_NAME, PROP_VALUE) KEY (PROP_NAME) VALUES (?, ?)", name, value);
	}

	/**
	 * A password stored in clear or encrypted, as the login reads them.
	 */
	private static boolean matches(String stored, String given) throws XDException
	{
		return stored != null && AppConnectionBean.clear(stored).equals(given);
	}

	/**
	 * The columns of a database configuration; an unknown label is refused.
	 */
	private Object[] dbRow(String columns, String dbLabel) throws XDException
	{
		Object[] r = StandInServer.row(db(), "SELECT " + columns + " FROM S_DB_CONFIG WHERE DB_LABEL = ?", dbLabel);
		if (r == null)
			throw new BadDBLabelException(dbLabel);
		return r;
	}

	private static final String DB_COLUMNS = "DB_LABEL, DB_NAME, DB_VENDOR, DB_USER, DB_PASSWORD, DRIVER_TYPE, DRIVER_IMP, "
			+ "STARTING_CLASS, EDIT_SERVER, APPLICATION, EDIT_BRIDGE_HOST, EDIT_BRIDGE_PORT, CJ_SERVER_PORT, COMMIT_MODE, "
			+ "CONNECTION_MODE, DISPLAY_ORDER, USER_FIELD_TREE_CACHE, LICENSE_MONITOR_LOGGING, CACHED_FORMS, DB2_UR, "
			+ "OPTIMIZE_DB2, SCROLLABLE_CURSOR, REFERENCE_CURRENCY";

	private static Object[] dbValues(XDDBInfoConfig c)
	{
		return new Object[] {c.getDataBaseLabel(), c.getDataBaseName(), c.getVendor(), c.getUserName(), c.getDatabasePassword(),
				name(c.getJDBCDriverType()), name(c.getJDBCDriverImplementation()), c.getStartingClass(), name(c.getEditServerType()),
				c.getApplication(), c.getEditBridgeHost(), c.getEditBridgePort(), c.getJavaEditServerPort(), name(c.getCommitMode()),
				name(c.getConnectionMode()), c.getDisplayOrder(), c.getEnablePerUserFieldTreeCache(), c.getEnableLicenseMonitorLogging(),
				c.getMaximumNumberOfCachedForms(), c.getDB2IsolationLevelToUR(), c.getOptimizeForDB2(), c.getScrollableCursor(),
				c.getReferenceCurrencyForTriangulation()};
	}

	private static XDDBInfoConfig dbConfig(Object[] r)
	{
		XDDBInfoConfig c = new XDDBInfoConfig();
		c.setDataBaseLabel((String)r[0]);
		c.setDataBaseName((String)r[1]);
		c.setVendor((String)r[2]);
		c.setUserName((String)r[3]);
		c.setDatabasePassword((String)r[4]);
		c.setJDBCDriverType((XDJDBCDriverTypeENC)enc(r[5], XDJDBCDriverTypeENC.ORACLE, XDJDBCDriverTypeENC.WEBLOGIC));
		c.setJDBCDriverImplementation((XDJDBCDriverImplementationENC)enc(r[6], XDJDBCDriverImplementationENC.OCI,
				XDJDBCDriverImplementationENC.THIN));
		c.setStartingClass((String)r[7]);
		c.setEditServerType((XDEditServerTypeENC)enc(r[8], XDEditServerTypeENC.JAVA, XDEditServerTypeENC.LEGACY));
		c.setApplication((String)r[9]);
		c.setEditBridgeHost((String)r[10]);
		c.setEditBridgePort(((Number)r[11]).intValue());
		c.setJavaEditServerPort(((Number)r[12]).intValue());
		c.setCommitMode((XDCommitModeENC)enc(r[13], XDCommitModeENC.AUTO, XDCommitModeENC.MANUAL));
		c.setConnectionMode((XDConnectionModeENC)enc(r[14], XDConnectionModeENC.DEDICATED, XDConnectionModeENC.SHARED));
		c.setDisplayOrder(((Number)r[15]).intValue());
		c.setEnablePerUserFieldTreeCache((Boolean)r[16]);
		c.setEnableLicenseMonitorLogging((Boolean)r[17]);
		c.setMaximumNumberOfCachedForms(((Number)r[18]).intValue());
		c.setDB2IsolationLevelToUR((Boolean)r[19]);
		c.setOptimizeForDB2((Boolean)r[20]);
		c.setScrollableCursor((Boolean)r[21]);
		c.setReferenceCurrencyForTriangulation((String)r[22]);
		return c;
	}

	private static String name(Object enc)
	{
		return (enc == null) ? null : enc.toString();
	}

	/**
	 * The constant of an ENC by its name; null for none.
	 */
	private static Object enc(Object name, Object... constants)
	{
		for (Object c : constants)
		{
			if (c.toString().equals(name))
				return c;
		}
		return null;
	}

	/**
	 * The server info the stand-in reports: connected users by session id.
	 */
	static class ServerInfo implements XDServerInfo
	{
		ServerInfo(Hashtable users)
		{
			_users = users;
		}

		public String getServerVersion() { return StandInServer.VERSION; }
		/** the lowest version the client's database feature checks know (DBVersionHelper) */
		public String getMinimumDatabaseVersion() { return "9.1.5"; }
		public String getServerName() { return "STANDIN"; }
		public int getNumberOfConnectedUsers() { return _users.size(); }
		public Hashtable getDetailsOfConnectedUsers() { return _users; }

		private final Hashtable _users;
	}

	private AbstractLogFile _log;
	private XDLogFileTypeENC _logType;
}
