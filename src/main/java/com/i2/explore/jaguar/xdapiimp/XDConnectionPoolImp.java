/*
 * Pools server sessions for one configuration entry and user, giving each caller a wrapper bound
 * to a pooled session and taking the session back when the wrapper is released. Sessions move
 * between an idle vector and an in-use vector under the object's lock, while a running total
 * counts both and is capped by the maximum size. The first wrapper built records the session's
 * commit mode, timeout, active group and locale, and each later release puts a returned session
 * back to that state before it becomes idle again. Disabling closes idle sessions at once, closes
 * busy ones as they come back, and drops the pool from the single manager.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.LocaleInfo;
import com.i2.explore.jaguar.common.dbdata.LoginInfo;
import com.i2.explore.jaguar.common.dbdata.UserGroupInfo;
import com.i2.explore.jaguar.common.ejbintf.AppConnection;
import com.i2.explore.jaguar.common.ejbintf.AppServiceManager;
import com.i2.explore.xdapi.XDCommitModeENC;
import com.i2.explore.xdapi.XDConfigEntry;
import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDConnectionPool;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDGroup;

import java.util.Vector;

public class XDConnectionPoolImp implements XDConnectionPool {
	/****************************************************************
	 * Constructor
	 ****************************************************************/
	XDConnectionPoolImp(XDConfigEntry config, String userName,
			String password, boolean encrypted, boolean isSSO, int minSize, int maxSize) throws XDException {
		// A null password selects the auto-login path in makeAppConnection, so this stored value
		// decides how every session of this pool is opened.
		_config = config;
		_userName = userName;
		_password = password;
		_encrypted = encrypted;
		_isSSO = isSSO;
		_minSize = minSize;
		_maxSize = maxSize;

		if (XDConnectionPoolManagerImp._debug) {
			System.out.println("Create a connection pool");
		}

		// Both caches are created once per pool and shared by every wrapper built in
		// makeXDConnection.
		_classCache = new SharedClassCacheImp();

		_formCache = new FormCache();

		_connectionsIdle = new Vector<AppConnection>();
		
		int i = 0;
		// Opening the minimum number of sessions is best effort. A failure after at least one
		// success is swallowed and the pool starts smaller: with minSize 4 and the third open
		// failing, two idle sessions and a total of 2 remain. Only a failure with nothing opened
		// is rethrown. With minSize 0 the loop never runs and the pool starts empty.
		try {
			for (i = 0; i < minSize; i++) {
				_connectionsIdle.addElement(makeAppConnection());
			}
		} catch (XDException e) {
			if (_connectionsIdle.size() == 0) {
				throw e;
			}
		}
		// The total comes from the sessions actually opened, not from minSize.
		_connCount = _connectionsIdle.size();
		_connectionsInUse = new Vector<AppConnection>();
		_active = true;
	}

	/****************************************************************
	 * Finalizer
	 ****************************************************************/
	protected void finalize() throws Throwable {
		super.finalize();
		if (XDConnectionPoolManagerImp._debug) {
			System.out.println("Destroy the connection pool");
		}
	}

	/****************************************************************
	 * get one from the connection pool
	 ****************************************************************/
	public synchronized XDConnection getXDConnection() throws XDException {
		// Hands out the oldest idle session first. Because releases append to the idle vector,
		// sessions are reused in turn. With none idle, a new session is opened only while the
		// total is below the maximum: with a maximum of 3 and a total of 3 the call throws "all
		// busy".
		if (!_active) {
			throw new XDException("Connection pool has been disabled");
		}

		AppConnection conn = null;
		XDConnection retval = null;

		if (XDConnectionPoolManagerImp._debug) {
			System.out.println("Acquire a connection from " + _config.getLabel());
		}

		if (_connectionsIdle.size() > 0) {
			conn = (AppConnection) _connectionsIdle.firstElement();
			_connectionsIdle.removeElementAt(0);
			if (XDConnectionPoolManagerImp._debug) {
				System.out.println("  ---use idle connection");
			}
		} else {
			if (_connCount < _maxSize) {
				if (XDConnectionPoolManagerImp._debug) {
					System.out.println("  ---create new connection");
				}
				try {
					conn = makeAppConnection();
				} catch (XDException e) {
					// A failed open while the pool holds no sessions at all marks it inactive, so
					// later requests fail at the check above instead of retrying.
					if (_connCount == 0) {
						_active = false;
					}
					throw e;
				}
				// The total is counted only after the open succeeds, so a failure leaves it
				// unchanged.
				_connCount++;
			} else {
				throw new XDException("Connections are all busy");
			}
		}
		// The session is recorded as in use before the wrapper is built, and releaseConnection
		// must later find this same object in the vector.
		_connectionsInUse.addElement(conn);

		retval = makeXDConnection(conn);

		return retval;
	}

	/****************************************************************
	 * get one from the connection pool
	 ****************************************************************/
	public synchronized XDConnection getXDConnection(int timeOut)
			throws XDException {
		/*
		 * The timeout is currently ignored
		 */
		return getXDConnection();
	}

	/****************************************************************
	 * disable this pool
	 ****************************************************************/
	public synchronized void disableXDConnections() throws XDException {
		// Only idle sessions are closed here. Busy ones stay counted and are closed by
		// releaseConnection, which finds the pool inactive.
		if (XDConnectionPoolManagerImp._debug) {
			System.out.println("Disable connections to " + _config.getLabel());
		}
		// Cleared first so no request made after this point can take a session.
		_active = false;
		while (_connectionsIdle.size() > 0) {
			AppConnection conn = (AppConnection) _connectionsIdle.firstElement();
			closeAppConnection(conn);
			_connectionsIdle.removeElementAt(0);
			_connCount--;
			if (XDConnectionPoolManagerImp._debug) {
				System.out.println("  --- idle connection is closed");
			}
		}

		/*
		 * remove this pool from the pool manager
		 */
		XDConnectionPoolManagerImp._poolMgr.disableConnectionPool(this);
	}

	/****************************************************************
	 * This method is not implemented
	 ****************************************************************/
	public synchronized int reclaimXDConnections() throws XDException {
		throw new XDException("Not implemented");
	}

	/****************************************************************
	 * get XDConfigEntry
	 ****************************************************************/
	public XDConfigEntry getXDConfigEntry() {
		return _config;
	}

	/****************************************************************
	 * get userName
	 ****************************************************************/
	public String getUserName() {
		return _userName;
	}

	/****************************************************************
	 * get connection timeout
	 ****************************************************************/
	public int getConnectionTimeout() {
		return _connectionTimeout;
	}

	/****************************************************************
	 * set connection timeout
	 ****************************************************************/
	public void setConnectionTimeout(int timeout) {
		// The value is only stored, returned and printed by dump; acquisition never reads it.
		_connectionTimeout = timeout;
	}

	/****************************************************************
	 * get idle timeout
	 ****************************************************************/
	public int getIdleTimeout() {
		return _idleTimeout;
	}

	/****************************************************************
	 * set idle timeout
	 ****************************************************************/
	public void setIdleTimeout(int timeout) {
		// Like the connection timeout, this is only stored and reported; no idle session is ever
		// closed because of it.
		_idleTimeout = timeout;
	}

	/****************************************************************
	 * get minimum pool size
	 ****************************************************************/
	public int getMinimumSize() {
		return _minSize;
	}

	/****************************************************************
	 * get maximum pool size
	 ****************************************************************/
	public int getMaximumSize() {
		return _maxSize;
	}

	/****************************************************************
	 * set minimum pool size
	 ****************************************************************/
	public synchronized void setMinimumSize(int size) throws XDException {
		// Resizes the pool toward the new minimum only when it is not below the number of busy
		// sessions; otherwise only the stored value changes.
		if (size < 0) {
			throw new XDException("minSize cannot be < 0");
		}
		if (size > _maxSize) {
			throw new XDException("minSize cannot be > maxSize");
		}
		if (size >= _connectionsInUse.size()) {
			if (size <= _connCount) {
				// Shrinking closes idle sessions only, oldest first, until the total reaches the
				// new minimum. With a total of 5 (2 busy, 3 idle) and a new minimum of 3, two idle
				// sessions are closed and the total becomes 3.
				while (_connCount > size && _connectionsIdle.size() > 0) {
					AppConnection conn = (AppConnection) _connectionsIdle.firstElement();
					closeAppConnection(conn);
					_connectionsIdle.removeElementAt(0);
					_connCount--;
					if (XDConnectionPoolManagerImp._debug) {
						System.out.println("  --- idle connection is closed");
					}
				}
			} else {
				// Growing opens idle sessions until the total equals the new minimum. If one open
				// fails, the sessions already opened stay in the pool, and the stored minimum
				// keeps its old value because the exception skips the assignment below.
				while (_connCount < size) {
					if (XDConnectionPoolManagerImp._debug) {
						System.out.println("  ---create new connection");
					}
					try {
						_connectionsIdle.addElement(makeAppConnection());
					} catch (XDException e) {
						if (_connCount == 0) {
							_active = false;
						}
						throw e;
					}
					_connCount++;
				}
			}
		}
		_minSize = size;
	}

	/****************************************************************
	 * set maximum pool size
	 ****************************************************************/
	public synchronized void setMaximumSize(int size) throws XDException {
		if (size < 0) {
			throw new XDException("maxSize cannot be < 0");
		}
		if (size < _minSize) {
			throw new XDException("maxSize cannot be < minSize");
		}
		// This compares against the total of idle and busy sessions, so idle sessions also block a
		// smaller maximum.
		if (size < _connCount) {
			throw new XDException(
					"Cannot set maximum pool size to less than number of connections currently in use");
		}
		_maxSize = size;
	}

	public int getNumberOfConnections() throws XDException {
		// The total of idle plus in-use sessions, kept by the open, release and close paths.
		return _connCount;
	}

	public int getIdleCount() {
		return _connectionsIdle.size();
	}

	public int getInUseCount() {
		return _connectionsInUse.size();
	}

	/****************************************************************
	 * make an AppConnection
	 ****************************************************************/
	AppConnection makeAppConnection() throws XDException {
		if (XDConnectionPoolManagerImp._debug) {
			System.out.println("    --- Make a new AppConnection");
		}
		// An auto-login pool has no password: its sessions are opened for the user alone.
		AppConnection conn = (_password == null)
				? AppServiceManager.getAppConnection("ejb", null, _config.getJ2EEServer(), _config.getServerUrl(),
						_config.getDBLabel(), _userName, _config.getInitialConnectionTimeOut())
				: XDConnectionImp.createAppConnection(null, _config, _userName,
				_password, _encrypted, _isSSO);
		// Applied to every session, whichever path opened it. makeXDConnection reads it back as
		// the baseline timeout that releases restore.
		conn.setSessionTimeOut(-1);
		return conn;
	}

	/****************************************************************
	 * make an XDConnection
	 ****************************************************************/
	XDConnection makeXDConnection(AppConnection conn) throws XDException {
		if (XDConnectionPoolManagerImp._debug) {
			System.out.println("    --- Make a new XDPooledConnectionImp");
		}
		// Each acquisition wraps its session in a new wrapper that points back at this pool, so a
		// release comes back through releaseConnection.
		XDConnectionImp xdconn = new XDPooledConnectionImp(conn, _config, null,
				_classCache, _formCache, this);
		// The baseline is captured once, from the first session handed out, and reused for every
		// later session. The access-checking baseline is always false.
		if (_firstConnection) {
			_firstConnection = false;
			_orig_baseConfigurationAccessCheckingMode = false;
			_orig_commitMode = XDBaseConnectionImp.convertFromBrokerMode(conn
					.getLoginInfo().getCommitMode());
			_orig_connectionTimeOut = conn.getSessionTimeOut();
			_orig_activeGroup = conn.getLoginInfo().getUserActiveGroup();
			_orig_localeInfo = conn.getLoginInfo().getLocaleInfo();
		}
		// Every wrapper starts with the baseline timeout rather than reading its own session's
		// value.
		xdconn._connectionTimeOut = new Integer(_orig_connectionTimeOut);
		return xdconn;
	}

	/****************************************************************
	 * Release a connection to the pool
	 ****************************************************************/
	synchronized void releaseConnection(AppConnection conn,
			XDPooledConnectionImp xdconn) throws XDException {
		if (XDConnectionPoolManagerImp._debug) {
			System.out.println("Release a connection from " + _config.getLabel());
		}
		// A session not in the in-use vector, such as one already released, is refused and the
		// counts are left unchanged.
		if (!_connectionsInUse.removeElement(conn)) {
			throw new XDException("Failure in connection release");
		}
		// While the pool is active the session is reset and made idle again; once the pool is
		// inactive it is closed instead.
		if (_active) {
			boolean reset = false;
			try {
				// rollback any uncommitted transactions
				if (xdconn.hasBeenEdited()) {
					xdconn.rollback();
					xdconn.clearHasBeenEdited();
				}
				// restore original commitmode
				if (!xdconn.getCommitMode().equals(_orig_commitMode)) {
					xdconn.setCommitMode(_orig_commitMode);
				}
				// restore original baseConfigChkMode
				if (xdconn.isBaseConfigurationAccessChecking() != _orig_baseConfigurationAccessCheckingMode) {
					xdconn
							.setBaseConfigurationAccessChecking(_orig_baseConfigurationAccessCheckingMode);
				}
				// restore original connectionTimeout
				if (xdconn.getConnectionTimeOut() != _orig_connectionTimeOut) {
					xdconn.setConnectionTimeOut(_orig_connectionTimeOut);
				}
				// restore original active group
				if (xdconn.getActiveGroup() != null && _orig_activeGroup != null) {
					XDGroupImp activeGroup = (XDGroupImp) xdconn.getActiveGroup();
					// Groups are compared by id, so an equal group held in a different object is
					// left alone.
					long activeGroupId = activeGroup.getObjectIDValue();
					if (activeGroupId != _orig_activeGroup.getGroupId()) {
						XDGroup group = new XDGroupImp(xdconn, _orig_activeGroup);
						xdconn.setActiveGroup(group);
					}
				}
				// The locale is compared by reference and is restored only when both the current
				// and the baseline locale exist.
				if (xdconn.getLoginInfo() != null
						&& xdconn.getLoginInfo().getLocaleInfo() != null
						&& _orig_localeInfo != null
						&& xdconn.getLoginInfo().getLocaleInfo() != _orig_localeInfo) {
					LoginInfo xdconnLogin = xdconn.getLoginInfo();
					xdconnLogin.setLocaleInfo(_orig_localeInfo);
				}
				reset = true;
			} finally {
				if (!reset) {
					// A connection whose state could not be reset is closed instead of reused.
					_connCount--;
					closeAppConnection(conn);
				}
			}

			// Reached only when every reset step succeeded, because a failure propagates out of
			// the finally block after the session is closed.
			_connectionsIdle.addElement(conn);
			if (XDConnectionPoolManagerImp._debug) {
				System.out.println("  --- becomes idle connection");
			}
		} else {
			closeAppConnection(conn);
			_connCount--;
			if (XDConnectionPoolManagerImp._debug) {
				System.out.println("  --- connection is closed");
			}
		}
	}

	/****************************************************************
	 * Close an AppConnection
	 ****************************************************************/
	void closeAppConnection(AppConnection conn) throws XDException {
		// Logout runs before the socket is closed; if logout throws, the socket close is not
		// reached.
		conn.logout();
		conn.closeSocket();
	}

	/****************************************************************
	 * dump this pool
	 ****************************************************************/
	public void dump() {
		// Prints the configuration, counts and recorded baseline to standard output without taking
		// the pool lock.
		System.out.println("**** XDConnectionPool for " + _config.getLabel());
		System.out.println("    host = " + _config.getServerHost());
		System.out.println("    port = " + _config.getServerPort());
		System.out.println("    prot = " + _config.getServerProtocol());
		System.out.println("  userName = " + _userName);
		System.out.println("  minSize = " + _minSize);
		System.out.println("  maxSize = " + _maxSize);
		System.out.println("  idle count =  " + _connectionsIdle.size());
		System.out.println("  used count =  " + _connectionsInUse.size());
		System.out.println("  total count = " + _connCount);
		System.out.println("  connection timeout = " + _connectionTimeout);
		System.out.println("  idle timeout = " + _idleTimeout);
		System.out.println("  active = " + _active);
		System.out.println("  orig_baseConfigChkMode = "
				+ _orig_baseConfigurationAccessCheckingMode);
		System.out.println("  orig_commitMode = " + _orig_commitMode);
		System.out.println("  orig_connectionTimeOut = "
				+ _orig_connectionTimeOut);
		System.out.println("  orig_activeGroup = " + _orig_activeGroup);
	}

	/****************************************************************
	 * members
	 ****************************************************************/
	private XDConfigEntry _config;
	private String _userName;
	private String _password;
	private boolean _encrypted;
	private boolean _isSSO;
	private int _minSize;
	private int _maxSize;
	private int _connectionTimeout;
	private int _idleTimeout;

	private ClassCache _classCache = null;
	private FormCache _formCache = null;

	/**
	 * Idle sessions in release order; the front element is the next one handed out.
	 */
	Vector _connectionsIdle;
	/**
	 * Sessions currently wrapped and handed out, matched on release by removeElement.
	 */
	Vector _connectionsInUse;
	/**
	 * The total of idle and in-use sessions. Acquisition keeps it at or below the maximum, and it
	 * drives both resizing methods.
	 */
	private int _connCount;
	/**
	 * False after disabling, or after a failed open while the pool had no sessions;
	 * getXDConnection then refuses every request.
	 */
	private boolean _active;

	/**
	 * True until the first wrapper is built; it guards the one-time capture of the baseline fields
	 * below.
	 */
	private boolean _firstConnection = true;
	private boolean _orig_baseConfigurationAccessCheckingMode = false;
	/**
	 * A baseline value restored on each returned session; it stays null or zero until the first
	 * session is handed out.
	 */
	private XDCommitModeENC _orig_commitMode = null;
	private int _orig_connectionTimeOut = 0;
	private UserGroupInfo _orig_activeGroup = null;
	private LocaleInfo _orig_localeInfo = null;
}
