// Stand-in for the absent catalog server: the in-process server, with its data, sessions and files.
package standin;

import com.i2.explore.jaguar.common.core.ServerLog;
import com.i2.explore.jaguar.common.dbdata.LoginInfo;
import com.i2.explore.jaguar.common.ejbintf.EJBSessionInfo;
import com.i2.explore.jaguar.common.ejbintf.SessionExpiredException;
import com.i2.explore.jaguar.common.serveriface.DBException;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDManager;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The singleton server: an in-memory H2 database made at first use from the seed scripts, the
 * open sessions (each with its own connection, for its transactions), a file folder and settings.
 */
public class StandInServer
{
	public static final String DB_URL = "jdbc:h2:mem:standin;DB_CLOSE_DELAY=-1";
	public static final String DB_LABEL = "STANDIN";
	public static final String DB_NAME = "standin";
	public static final String VERSION = XDManager.getMasterVersionWithPatchNumber();
	/**
	 * Session timeout in minutes, as EJBProxy checks it, unless the setting SESSION_TIMEOUT holds
	 * another (an Integer).
	 */
	public static final int TIMEOUT_MINUTES = 30;

	public static synchronized StandInServer get()
	{
		if (_instance == null)
			_instance = new StandInServer();
		return _instance;
	}

	private StandInServer()
	{
		try
		{
			_conn = DriverManager.getConnection(DB_URL, "sa", "");
			try (Statement st = _conn.createStatement())
			{
				st.execute("RUNSCRIPT FROM 'classpath:/seed.sql'");
			}
		}
		catch (SQLException e)
		{
			throw new IllegalStateException("The stand-in's database could not be made: " + e.getMessage(), e);
		}
		_files = new File("target/standin-files");
		_logs = new File(_files, "logs");
		_logs.mkdirs();
		ServerLog._console = false;
		ServerLog.setLogFileNames(log("access.log"), log("error.log"), log("debug.log"), log("recovery.log"), log("userlogin.log"));
	}

	private String log(String name)
	{
		return new File(_logs, name).getPath();
	}

	/**
	 * A logged-in session: its info, its own connection and the settings it made.
	 */
	public static class Session
	{
		Session(EJBSessionInfo info, Connection conn)
		{
			this.info = info;
			this.conn = conn;
		}

		public final EJBSessionInfo info;
		public final Connection conn;
		public final Hashtable attrs = new Hashtable();
		/**
		 * The statement the session runs now, for cancel; set and cleared by the bean running it.
		 */
		public volatile Statement running;
	}

	/**
	 * Cancels the statement the session runs now, if any.
	 */
	public void cancel(long sessionId)
	{
		Session s = session(sessionId);
		Statement st = (s == null) ? null : s.running;
		try
		{
			if (st != null)
				st.cancel();
		}
		catch (SQLException e)
		{
			// the statement has ended meanwhile
		}
	}

	/**
	 * Opens a session for the login info's user (its session id is taken from the login info).
	 */
	public Session open(LoginInfo li) throws XDException
	{
		EJBSessionInfo si = new EJBSessionInfo(li.getSessionId());
		si.setLoginInfo(li);
		Integer timeout = (Integer)settings.get("SESSION_TIMEOUT");
		si.setTimeout((timeout == null) ? TIMEOUT_MINUTES : timeout.intValue());
		try
		{
			Session s = new Session(si, DriverManager.getConnection(DB_URL, "sa", ""));
			_sessions.put(Long.valueOf(si.getSessionId()), s);
			return s;
		}
		catch (SQLException e)
		{
			throw new DBException(e);
		}
	}

	public long nextSessionId()
	{
		return _nextId.getAndIncrement();
	}

	/**
	 * The open session of the given info; a closed or unknown one has expired.
	 */
	public Session session(EJBSessionInfo si) throws XDException
	{
		Session s = (si == null) ? null : _sessions.get(Long.valueOf(si.getSessionId()));
		if (s == null)
			throw new SessionExpiredException("No session " + ((si == null) ? "" : String.valueOf(si.getSessionId())));
		return s;
	}

	public Session session(long sessionId)
	{
		return _sessions.get(Long.valueOf(sessionId));
	}

	/**
	 * The connection of the session, which sees its own open transaction.
	 */
	public Connection conn(EJBSessionInfo si) throws XDException
	{
		return session(si).conn;
	}

	public void close(EJBSessionInfo si)
	{
		Session s = _sessions.remove(Long.valueOf(si.getSessionId()));
		if (s == null)
			return;
		try
		{
			if (!s.conn.getAutoCommit())
				s.conn.rollback();
			s.conn.close();
		}
		catch (SQLException e)
		{
			// the session is gone all the same
		}
	}

	public Collection<Session> sessions()
	{
		return _sessions.values();
	}

	/**
	 * The server's own connection, auto-commit, outside any session.
	 */
	public Connection conn()
	{
		return _conn;
	}

	/**
	 * The folder of images, attachments and logs.
	 */
	public File files()
	{
		return _files;
	}

	/**
	 * The folder of the server's logs (ServerLog's files and the user logs).
	 */
	public File logs()
	{
		return _logs;
	}

	/**
	 * The JMS factory, topic or queue bound under the name; null for none.
	 */
	public Object jmsObject(String name)
	{
		return StandInBroker.get().lookup(name);
	}

	// ---- JDBC helpers: values are always parameters

	public static List<Object[]> rows(Connection c, String sql, Object... args) throws XDException
	{
		try (PreparedStatement ps = prepare(c, sql, args); ResultSet rs = ps.executeQuery())
		{
			return rows(rs);
		}
		catch (SQLException e)
		{
			throw new DBException(e);
		}
	}

	static List<Object[]> rows(ResultSet rs) throws SQLException
	{
		List<Object[]> rows = new ArrayList<Object[]>();
		int n = rs.getMetaData().getColumnCount();
		while (rs.next())
		{
			Object[] row = new Object[n];
			for (int i = 0; i < n; i++)
				row[i] = rs.getObject(i + 1);
			rows.add(row);
		}
		return rows;
	}

	/**
	 * The first row, or null.
	 */
	public static Object[] row(Connection c, String sql, Object... args) throws XDException
	{
		List<Object[]> rows = rows(c, sql, args);
		return rows.isEmpty() ? null : rows.get(0);
	}

	/**
	 * The first column of the first row, or null.
	 */
	public static Object value(Connection c, String sql, Object... args) throws XDException
	{
		Object[] row = row(c, sql, args);
		return (row == null) ? null : row[0];
	}

	public static int update(Connection c, String sql, Object... args) throws XDException
	{
		try (PreparedStatement ps = prepare(c, sql, args))
		{
			return ps.executeUpdate();
		}
		catch (SQLException e)
		{
			throw new DBException(e);
		}
	}

	public static PreparedStatement prepare(Connection c, String sql, Object... args) throws SQLException
	{
		PreparedStatement ps = c.prepareStatement(sql);
		for (int i = 0; i < args.length; i++)
			ps.setObject(i + 1, args[i]);
		return ps;
	}

	private static StandInServer _instance;

	private final Connection _conn;
	private final File _files;
	private final File _logs;
	private final Map<Long, Session> _sessions = new ConcurrentHashMap<Long, Session>();
	private final AtomicLong _nextId = new AtomicLong(1);
	/**
	 * Server-wide settings, e.g. SESSION_TIMEOUT.
	 */
	public final Hashtable settings = new Hashtable();
}
