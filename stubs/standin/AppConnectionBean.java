// Stand-in for the absent catalog server: the application connection bean (login and sessions).
package standin;

import com.i2.explore.jaguar.common.dbdata.LocaleInfo;
import com.i2.explore.jaguar.common.dbdata.LoginInfo;
import com.i2.explore.jaguar.common.dbdata.UserGroupInfo;
import com.i2.explore.jaguar.common.dbdata.UserInfo;
import com.i2.explore.jaguar.common.ejbintf.EJBAppConnection;
import com.i2.explore.jaguar.common.ejbintf.EJBClusterInfo;
import com.i2.explore.jaguar.common.ejbintf.EJBSessionInfo;
import com.i2.explore.jaguar.common.ejbintf.SessionExpiredException;
import com.i2.explore.jaguar.common.serveriface.DBException;
import com.i2.explore.jaguar.common.text.Password;
import com.i2.explore.jaguar.server.db.BadLoginException;
import com.i2.explore.jaguar.server.db.UserInactiveException;
import com.i2.explore.srmsecure.SRMSecure;
import com.i2.explore.srmsecure.SRMSecureException;
import com.i2.explore.xdapi.XDChangePasswordException;
import com.i2.explore.xdapi.XDException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.concurrent.atomic.AtomicInteger;

import org.h2.tools.TriggerAdapter;

/**
 * Logs users in against S_USR_CLASS and keeps their sessions in StandInServer; a transaction is one
 * on the session's own connection.
 */
public class AppConnectionBean extends StandInBean implements EJBAppConnection
{
	public EJBSessionInfo login(String dbLabel, String user, String pwd, boolean encrypted, boolean isUserIndependent,
			boolean forceDedicatedConn) throws XDException
	{
		UserInfo u = checkUser(server().conn(), dbLabel, user);
		if (!matches(u, pwd, encrypted))
			throw new BadLoginException("Invalid user name or password for " + user);
		return open(u, dbLabel, forceDedicatedConn);
	}

	/**
	 * The stand-in allows auto-login: an active user is let in without a password.
	 */
	public EJBSessionInfo autoLogin(String dbLabel, String user) throws XDException
	{
		return open(checkUser(server().conn(), dbLabel, user), dbLabel, false);
	}

	/**
	 * One server, no cluster.
	 */
	public EJBClusterInfo getClusterInfo() throws XDException
	{
		return new EJBClusterInfo(StandInServer.VERSION, null, null, false, false);
	}

	public void logout(EJBSessionInfo si) throws XDException
	{
		server().session(si);
		server().close(si);
	}

	/**
	 * The session's user changes their own password; a super user may change anyone's.
	 */
	public void changePassword(EJBSessionInfo si, String user, String oldPwd, String newPwd, String newPwdAgain) throws XDException
	{
		Connection c = conn(si);
		UserInfo u = UserServiceBean.userInfo(c, "S_USR_NAME", user);
		if (u.getId() != si.getUserId() && !UserServiceBean.userInfo(c, "OBJ_ID", Long.valueOf(si.getUserId())).isSuperUser())
			throw new XDChangePasswordException.NoPermissionsToChangePasswordException("No permission to change the password of " + user);
		if (!matches(u, oldPwd, false))
			throw new XDChangePasswordException.InvalidOldPasswordException("Old password specified is invalid.");
		if (newPwd == null || !newPwd.equals(newPwdAgain))
			throw new XDChangePasswordException("The new password and its confirmation differ.");
		StandInServer.update(c, "UPDATE S_USR_CLASS SET S_USR_PASSWD = ?, S_USR_PWD_DATE = ? WHERE OBJ_ID = ?", stored(newPwd),
				new Timestamp(System.currentTimeMillis()), Long.valueOf(u.getId()));
	}

	/**
	 * Reads the user's groups again: an active group the user no longer belongs to gives way to
	 * the preferred one.
	 */
	public void invalidateUserGroups(EJBSessionInfo si) throws XDException
	{
		Connection c = conn(si);
		LoginInfo li = server().session(si).info.getLoginInfo();
		UserGroupInfo active = li.getUserActiveGroup();
		if (active == null || StandInServer.value(c, "SELECT OBJ_ID FROM S_UGL_CLASS WHERE S_UGL_USR_ID = ? AND S_UGL_PMG_ID = ?",
				Long.valueOf(li.getUserId()), Long.valueOf(active.getGroupId())) == null)
			li.setUserActiveGroup(UserServiceBean.preferredGroup(c, li.getUserId()));
		else
			li.setUserActiveGroup((UserGroupInfo)UserServiceBean.groups(c, "OBJ_ID = ?", Long.valueOf(active.getGroupId()),
					UserServiceBean.preferredGroupId(c, li.getUserId())).elementAt(0));
	}

	public void beginTransaction(EJBSessionInfo si) throws XDException
	{
		beginTransaction(si, -1);
	}

	/**
	 * isolationLevel is a java.sql.Connection TRANSACTION_* level; -1 keeps the connection's.
	 */
	public void beginTransaction(EJBSessionInfo si, int isolationLevel) throws XDException
	{
		StandInServer.Session s = server().session(si);
		try
		{
			if (!s.conn.getAutoCommit())
				throw new XDException("A transaction is already open in session " + si.getSessionId());
			if (isolationLevel != -1)
				s.conn.setTransactionIsolation(isolationLevel);
			s.conn.setAutoCommit(false);
		}
		catch (SQLException e)
		{
			throw new DBException(e);
		}
		s.info.setTxStarted(true);
		s.info.setTransactionId(_transactionIds.incrementAndGet());
	}

	public void commitTransaction(EJBSessionInfo si) throws XDException
	{
		endTransaction(server().session(si), true);
	}

	public void rollbackTransaction(EJBSessionInfo si) throws XDException
	{
		endTransaction(server().session(si), false);
	}

	/**
	 * Without an open transaction there is nothing to end.
	 */
	private void endTransaction(StandInServer.Session s, boolean commit) throws XDException
	{
		try
		{
			if (s.conn.getAutoCommit())
				return;
			if (commit)
				s.conn.commit();
			else
				s.conn.rollback();
			s.conn.setAutoCommit(true);
		}
		catch (SQLException e)
		{
			throw new DBException(e);
		}
		s.info.setTxStarted(false);
		s.info.setTransactionId(-1);
	}

	/**
	 * The session acts as the given user until resetUserProfile.
	 */
	public LoginInfo switchUserProfile(EJBSessionInfo si, String profileName) throws XDException
	{
		StandInServer.Session s = server().session(si);
		LoginInfo old = s.info.getLoginInfo();
		if (!s.attrs.containsKey("ORIGINAL_LOGIN"))
			s.attrs.put("ORIGINAL_LOGIN", old);
		LoginInfo li = loginInfo(s.conn, checkUser(s.conn, old.getDBLabel(), profileName), si.getSessionId(), old.getDBLabel());
		li.setCommitMode(old.getCommitMode());
		li.setConnectionMode(old.isDedicatedMode());
		s.info.setLoginInfo(li);
		return li;
	}

	public LoginInfo resetUserProfile(EJBSessionInfo si) throws XDException
	{
		StandInServer.Session s = server().session(si);
		LoginInfo original = (LoginInfo)s.attrs.remove("ORIGINAL_LOGIN");
		if (original != null)
			s.info.setLoginInfo(original);
		return s.info.getLoginInfo();
	}

	/**
	 * The user, when the password is theirs; the session must be open.
	 */
	public UserInfo validateUser(EJBSessionInfo si, long sessionId, String user, String pwd) throws XDException
	{
		server().session(si);
		if (server().session(sessionId) == null)
			throw new SessionExpiredException("No session " + sessionId);
		UserInfo u = checkUser(server().conn(), si.getDBLabel(), user);
		if (!matches(u, pwd, false))
			throw new BadLoginException("Invalid user name or password for " + user);
		return u;
	}

	public void setConnectionMode(EJBSessionInfo si, String clientToServerMode, String serverToClientMode) throws XDException
	{
		StandInServer.Session s = server().session(si);
		if (!isMode(clientToServerMode) || !isMode(serverToClientMode))
			throw new XDException("Unknown connection mode " + clientToServerMode + "/" + serverToClientMode);
		s.info.getLoginInfo().setConnectionMode("DEDICATED".equals(clientToServerMode));
	}

	private static boolean isMode(String mode)
	{
		return "DEDICATED".equals(mode) || "SHARED".equals(mode);
	}

	public EJBSessionInfo cloneConnectionNewUser(EJBSessionInfo si, String dblabel, String dbname, boolean bGetAdminPort) throws XDException
	{
		StandInServer.Session s = server().session(si);
		return open(checkUser(s.conn, dblabel, s.info.getLoginInfo().getUserName()), dblabel, s.info.isDedicatedMode());
	}

	// ---- users and passwords

	/**
	 * The active user of that name on the stand-in's database.
	 */
	private static UserInfo checkUser(Connection c, String dbLabel, String user) throws XDException
	{
		if (!StandInServer.DB_LABEL.equalsIgnoreCase(dbLabel))
			throw new BadLoginException("Unknown database label " + dbLabel);
		UserInfo u;
		try
		{
			u = UserServiceBean.userInfo(c, "S_USR_NAME", user);
		}
		catch (XDException e)
		{
			throw new BadLoginException("Invalid user name or password for " + user);
		}
		if (!"A".equals(u.getActiveStatus()))
			throw new UserInactiveException("User " + user + " is inactive.");
		return u;
	}

	/**
	 * True when the password (encrypted as the stored ones are, when so flagged) is the user's.
	 */
	static boolean matches(UserInfo u, String pwd, boolean encrypted) throws XDException
	{
		if (pwd == null || u.getPassword() == null)
			return false;
		return clear(u.getPassword()).equals(encrypted ? clear(pwd.startsWith("{") ? pwd : SRM_PRE_KEY + pwd) : pwd);
	}

	/**
	 * A password as S_USR_PASSWD stores it.
	 */
	static String stored(String clear) throws XDException
	{
		try
		{
			return EXU_PRE_KEY + SRMSecure.encrypt(clear, EXU_KEY);
		}
		catch (SRMSecureException e)
		{
			throw new XDException(e, e.getMessage());
		}
	}

	/**
	 * The clear text of a stored password: "{1exu}" or "{1srm}" and the SRMSecure text, a 30
	 * character legacy one, or clear text.
	 */
	static String clear(String stored) throws XDException
	{
		try
		{
			if (stored.startsWith(EXU_PRE_KEY))
				return SRMSecure.decrypt(stored, EXU_KEY);
			if (stored.startsWith(SRM_PRE_KEY))
				return SRMSecure.decrypt(stored, SRM_KEY);
		}
		catch (SRMSecureException e)
		{
			throw new XDException(e, e.getMessage());
		}
		return (stored.length() == 30) ? Password.decryptPassword(stored) : stored;
	}

	/**
	 * Stores a password given in clear text into S_USR_CLASS as stored(); the seed installs it.
	 */
	public static class PasswordTrigger extends TriggerAdapter
	{
		public void fire(Connection c, ResultSet oldRow, ResultSet newRow) throws SQLException
		{
			String pwd = newRow.getString("S_USR_PASSWD");
			try
			{
				if (pwd != null && !pwd.startsWith("{") && pwd.length() != 30)
					newRow.updateString("S_USR_PASSWD", stored(pwd));
			}
			catch (XDException e)
			{
				throw new SQLException(e.getMessage(), e);
			}
		}
	}

	// ---- sessions

	private EJBSessionInfo open(UserInfo u, String dbLabel, boolean dedicated) throws XDException
	{
		LoginInfo li = loginInfo(server().conn(), u, server().nextSessionId(), dbLabel);
		li.setConnectionMode(dedicated);
		return server().open(li).info;
	}

	/**
	 * The user's login: their locale and, as active group, their preferred one.
	 */
	private static LoginInfo loginInfo(Connection c, UserInfo u, long sessionId, String dbLabel) throws XDException
	{
		LocaleInfo locale = UserServiceBean.localeInfo(c, (u.getLocaleId() != 0) ? u.getLocaleId()
				: ((Number)StandInServer.value(c, "SELECT MIN(OBJ_ID) FROM S_LOC_CLASS")).longValue());
		LoginInfo li = new LoginInfo(u.getId(), sessionId, u.getName(), StandInServer.DB_NAME, dbLabel, "h2", locale);
		li.setDBVersion((String)StandInServer.value(c, "SELECT S_DBV_VERSION FROM S_DB_VERSION"));
		li.setUserActiveGroup(UserServiceBean.preferredGroup(c, u.getId()));
		return li;
	}

	private static final AtomicInteger _transactionIds = new AtomicInteger();

	// the keys XDUserImp reads stored passwords with
	private static final String SRM_KEY = "rO0ABXNyAB5jb20uc3VuLmNyeXB0by5wcm"
			+ "92aWRlci5ERVNLZXlrNJw12hVomAIAAVsAA2tleXQAAltCeHB1cgACW0Ks8xf4BghU4AIA"
			+ "AHhwAAAACEmw/Uoj32Rw";
	private static final String EXU_KEY = "rO0ABXNyAB5jb20uc3VuLmNyeXB0by5wcm9"
			+ "2aWRlci5ERVNLZXlrNJw12hVomAIAAVsAA2tleXQAAltCeHB1cgACW0Ks8xf4BghU4AIAAHhw"
			+ "AAAACBMZev09aIq/";
	private static final String SRM_PRE_KEY = "{1srm}";
	private static final String EXU_PRE_KEY = "{1exu}";
}
