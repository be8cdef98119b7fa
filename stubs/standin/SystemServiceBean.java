// Stand-in for the absent catalog server: the system service bean.
package standin;

import com.i2.explore.jaguar.common.core.FunctionalityFlags;
import com.i2.explore.jaguar.common.core.ServerLog;
import com.i2.explore.jaguar.common.dbdata.LocaleGroup;
import com.i2.explore.jaguar.common.dbdata.MetamodelColumnInfo;
import com.i2.explore.jaguar.common.dbdata.MetamodelLocaleMap;
import com.i2.explore.jaguar.common.dbdata.UserGroupInfo;
import com.i2.explore.jaguar.common.ejbintf.CallerExceptionForTest;
import com.i2.explore.jaguar.common.ejbintf.EJBSessionInfo;
import com.i2.explore.jaguar.common.ejbintf.EJBSystemService;
import com.i2.explore.jaguar.common.ejbintf.SystemService;
import com.i2.explore.xdapi.XDCallerException;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDInternalException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Server settings, logs (ServerLog's files under target/standin-files/logs) and the session's
 * settings; the show flags are ServerLog's.
 */
public class SystemServiceBean extends StandInBean implements EJBSystemService
{
	/**
	 * The stand-in serves one database.
	 */
	public Vector getDBLabels(EJBSessionInfo si) throws XDException
	{
		server().session(si);
		Vector labels = new Vector();
		labels.addElement(StandInServer.DB_LABEL);
		return labels;
	}

	public String getServerVersion(EJBSessionInfo si) throws XDException
	{
		server().session(si);
		return StandInServer.VERSION;
	}

	public void writeToLog(EJBSessionInfo si, String tag, String msg) throws XDException
	{
		ServerLog.info(server().session(si).info.getSessionId(), tag, msg);
	}

	public void writeToLog(EJBSessionInfo si, String msg) throws XDException
	{
		ServerLog.info(server().session(si).info.getSessionId(), msg);
	}

	/**
	 * Appends the fields as one line, joined by the separator (a comma by default), to the user
	 * log file of that name in the log folder.
	 */
	public void writeToUserLog(EJBSessionInfo si, String fileName, Vector fields, String separator) throws XDException
	{
		server().session(si);
		StringBuffer line = new StringBuffer();
		for (int i = 0; fields != null && i < fields.size(); i++)
			line.append((i == 0) ? "" : (separator == null) ? "," : separator).append(fields.elementAt(i));
		File file = new File(server().logs(), new File(fileName).getName());
		try (FileWriter out = new FileWriter(file, true))
		{
			out.write(line.append(System.lineSeparator()).toString());
		}
		catch (IOException e)
		{
			throw new XDInternalException("Cannot write the user log " + file + ": " + e.getMessage());
		}
	}

	/**
	 * The stand-in loads no custom functions, so there is no cache of them to clear.
	 */
	public void clearCustomFunctionCache(EJBSessionInfo si) throws XDException
	{
		server().session(si);
	}

	public void disableCustomFunctions(EJBSessionInfo si) throws XDException
	{
		server().session(si).info.setCFEnabled(false);
	}

	public void enableCustomFunctions(EJBSessionInfo si) throws XDException
	{
		server().session(si).info.setCFEnabled(true);
	}

	public FunctionalityFlags getShowFlags(EJBSessionInfo si) throws XDException
	{
		server().session(si);
		return ServerLog._show;
	}

	public void setShowFlags(EJBSessionInfo si, FunctionalityFlags flags) throws XDException
	{
		server().session(si);
		ServerLog._show = flags;
	}

	public void setBaseConfigurationAccessChecking(EJBSessionInfo si, boolean mode) throws XDException
	{
		server().session(si).info.setBaseConfigurationAccessChecking(mode);
	}

	/**
	 * Each database label with open sessions, with their number.
	 */
	public Hashtable getActiveDBLabels(EJBSessionInfo si) throws XDException
	{
		server().session(si);
		Hashtable active = new Hashtable();
		for (StandInServer.Session s : server().sessions())
		{
			Integer n = (Integer)active.get(s.info.getDBLabel());
			active.put(s.info.getDBLabel(), Integer.valueOf((n == null) ? 1 : n.intValue() + 1));
		}
		return active;
	}

	public void exceptionForTest(EJBSessionInfo si, int exType, String arg) throws XDException
	{
		server().session(si);
		switch (exType)
		{
		case SystemService.TEST_EX_CALLER: throw new CallerExceptionForTest(arg);
		case SystemService.TEST_EX_INTERNAL: throw new XDInternalException("Internal exception for test, arg = " + arg);
		case SystemService.TEST_EX_CALLER_CHAIN:
			throw new CallerExceptionForTest(new XDInternalException("Cause for test, arg = " + arg), arg);
		case SystemService.TEST_EX_INTERNAL_CHAIN:
			throw new XDInternalException(new CallerExceptionForTest(arg), "Internal exception for test, arg = " + arg);
		}
		throw new XDException("Exception type for test out of range: " + exType);
	}

	public void setPatternVariable(EJBSessionInfo si, String patVar) throws XDException
	{
		server().session(si).info.getLoginInfo().setPatternVariable(patVar);
	}

	public void clearPatternVariable(EJBSessionInfo si, String name) throws XDException
	{
		server().session(si).info.getLoginInfo().clearPatternVariable(name);
	}

	/**
	 * Only a group of the user's may be the active one.
	 */
	public void setActiveGroup(EJBSessionInfo si, UserGroupInfo activeGroup) throws XDException
	{
		Connection c = conn(si);
		if (activeGroup != null && StandInServer.value(c, "SELECT OBJ_ID FROM S_UGL_CLASS WHERE S_UGL_USR_ID = ? AND S_UGL_PMG_ID = ?",
				Long.valueOf(si.getUserId()), Long.valueOf(activeGroup.getGroupId())) == null)
			throw new XDCallerException.AccessDeniedException();
		server().session(si).info.getLoginInfo().setUserActiveGroup(activeGroup);
	}

	public void clearLogFile(EJBSessionInfo si, String logType) throws XDException
	{
		server().session(si);
		ServerLog.clearLogFile(logType);
	}

	/**
	 * Ends the sessions idle longer than their timeout (in minutes; -1 never).
	 */
	public void checkForExpiredSessions(EJBSessionInfo si) throws XDException
	{
		server().session(si);
		long now = System.currentTimeMillis();
		for (StandInServer.Session s : server().sessions())
		{
			int timeout = s.info.getTimeout();
			if (timeout != -1 && timeout * 60L < (now - s.info.getLastAccessTimeStamp()) / 1000)
				server().close(s.info);
		}
	}

	/**
	 * The stand-in's one database is fixed, so there is no list to read again.
	 */
	public void refreshDBConfigList(EJBSessionInfo si) throws XDException
	{
		server().session(si);
	}

	/**
	 * Kept in the session's settings (NOTIFIER_REQUIRED) for the event publisher.
	 */
	public void setNotifierRequired(EJBSessionInfo si, boolean notifierRequired) throws XDException
	{
		server().session(si).attrs.put("NOTIFIER_REQUIRED", Boolean.valueOf(notifierRequired));
	}

	public MetamodelLocaleMap getMetamodelLocaleMap(EJBSessionInfo si) throws XDException
	{
		return metamodelLocaleMap(conn(si));
	}

	/**
	 * The locale groups (S_LGR_CLASS) and the localized metamodel columns (S_MCI_CLASS).
	 */
	static MetamodelLocaleMap metamodelLocaleMap(Connection c) throws XDException
	{
		Hashtable groups = new Hashtable();
		for (Object[] r : StandInServer.rows(c, "SELECT OBJ_ID, S_LGR_CODE, S_LGR_ACTIVE FROM S_LGR_CLASS ORDER BY S_LGR_CODE"))
			groups.put(r[0], new LocaleGroup(((Number)r[0]).longValue(), (String)r[1], (String)r[2]));
		Vector columns = new Vector();
		for (Object[] r : StandInServer.rows(c, "SELECT S_MCI_TYPE, S_MCI_LGR_ID, S_MCI_COMPOSITE, S_MCI_COLUMN FROM S_MCI_CLASS ORDER BY OBJ_ID"))
		{
			MetamodelColumnInfo col = new MetamodelColumnInfo(MetamodelColumnInfo.Type.valueOf((String)r[0]),
					(r[1] == null) ? 0 : ((Number)r[1]).longValue(), yes(r[2]), (String)r[3]);
			col.setLocaleGroup((LocaleGroup)((r[1] == null) ? null : groups.get(r[1])));
			columns.addElement(col);
		}
		MetamodelLocaleMap map = new MetamodelLocaleMap(!columns.isEmpty(), new Vector());
		for (Object[] r : StandInServer.rows(c, "SELECT OBJ_ID FROM S_LGR_CLASS ORDER BY S_LGR_CODE"))
			map.addLocaleGroup((LocaleGroup)groups.get(r[0]));
		for (int i = 0; i < columns.size(); i++)
			map.addMetamodelColumnInfo((MetamodelColumnInfo)columns.elementAt(i));
		map.init();
		return map;
	}
}
