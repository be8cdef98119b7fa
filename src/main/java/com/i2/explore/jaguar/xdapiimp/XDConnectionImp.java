/*
 * Implements one server data connection, built either by logging in or by wrapping a session
 * already logged in, with each request sent through the shared "ejb" driver. State lives in fields
 * of the base class: the main connection, an optional image-server connection, the cached user,
 * locale and modes. close ends the session for good, while disconnect keeps it alive on the server
 * so that reconnect can attach to it later. Switching the user, the commit mode or the connection
 * mode updates the server first and then the local fields and caches, so a call that throws leaves
 * them unchanged.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.LocaleInfo;
import com.i2.explore.jaguar.common.dbdata.UserGroupInfo;
import com.i2.explore.jaguar.common.ejbintf.AppConnection;
import com.i2.explore.jaguar.common.ejbintf.AppDriver;
import com.i2.explore.jaguar.common.ejbintf.AppServiceManager;
import com.i2.explore.jaguar.common.ejbproxy.EJBAppDriver;
import com.i2.explore.xdapi.XDAutoCommitModeENC;
import com.i2.explore.xdapi.XDCommitModeENC;
import com.i2.explore.xdapi.XDConfigEntry;
import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDConnectionModeENC;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDGroup;
import com.i2.explore.xdapi.XDLocaleInfo;
import com.i2.explore.xdapi.XDServerCache;
import com.i2.explore.xdapi.XDServerUrl;
import com.i2.explore.xdapi.XDSocketFactory;

/**
 * A data connection: one logged-in session on the server, reached through the "ejb" AppDriver.
 */
public class XDConnectionImp extends XDBaseConnectionImp implements XDConnection
{
	/**
	 * Logs in with the given user; the socket factory may be null.
	 */
	public XDConnectionImp(XDSocketFactory factory, XDConfigEntry config, String userName, String password,
			boolean encrypt, boolean isSSO) throws XDException
	{
		// A this(...) call must be the first statement, so the login runs inside a static helper
		// whose result is passed on to the wrapping constructor.
		this(createAppConnection(factory, config, userName, password, encrypt, isSSO), factory, config);
	}

	/**
	 * Wraps a connection that is already logged in.
	 */
	XDConnectionImp(AppConnection conn, XDSocketFactory factory, XDConfigEntry config) throws XDException
	{
		super(conn, factory, config);
	}

	/**
	 * A single-signed login is not bound to a password, so it asks for a user-independent session.
	 */
	static AppConnection createAppConnection(XDSocketFactory factory, XDConfigEntry config, String userName,
			String password, boolean encrypted, boolean isSSO) throws XDException
	{
		// Every server setting comes from the config entry; the forced-dedicated flag and the
		// initial timeout also apply to this first login.
		return AppServiceManager.getAppConnection("ejb", factory, config.getJ2EEServer(), config.getServerUrl(),
				config.getDBLabel(), userName, password, encrypted, isSSO, config.getForcedDedicated(),
				config.getInitialConnectionTimeOut());
	}

	XDConfigEntry getConfig()
	{
		return _config;
	}

	/**
	 * Drops what belongs to this wrapper (responders, event observer, image server) but keeps the
	 * session, which a pool hands to the next borrower.
	 */
	void cleanupConnection() throws XDException
	{
		// The null check lets cleanup run more than once, for example from close after a pool has
		// already cleaned the wrapper.
		if (_observer != null)
		{
			_observer.close();
			_observer = null;
		}
		_eventHandlers.clear();
		disconnectFromImageServer();
	}

	//---------------------------------------------------------------------------
	// Session
	//---------------------------------------------------------------------------

	public void close() throws XDException
	{
		// Cleanup runs before logout, and logout before the socket closes, because logout needs a
		// working socket to reach the server.
		cleanupConnection();
		_conn.logout();
		_conn.closeSocket();
		invalidateMetamodelCache();
		invalidateClientUOMCache();
	}

	/**
	 * The session stays open on the server; its ID is returned.
	 */
	public String disconnect() throws XDException
	{
		// The ID is read before the socket closes, while the session can still be reached through
		// this connection.
		String id = getConnectionID();
		disconnectFromImageServer();
		_conn.closeSocket();
		return id;
	}

	/**
	 * Attaches a new connection to the session left by disconnect.
	 */
	public void reconnect() throws XDException
	{
		// Reuses the session object held by the old _conn, so no credentials are needed. This
		// works only after disconnect has kept that session open on the server; after close there
		// is nothing left to attach to.
		_conn = AppServiceManager.getAppConnection("ejb", _socketFactory, _config.getJ2EEServer(), _config.getServerUrl(),
				_config.getInitialConnectionTimeOut(), _conn.getSession());
	}

	public void disconnectFromImageServer() throws XDException
	{
		// The image connection may be the same object as the main one, and closing its socket
		// would also cut the main session, so only a separate image connection is closed.
		if (_imageConn != null && _imageConn != _conn)
			_imageConn.closeSocket();
		_imageConn = null;
	}

	/**
	 * Attaches the session to the image server on that host and port.
	 */
	public void reconnectToImageServer(String hostName, long portNumber) throws XDException
	{
		disconnectFromImageServer();
		// The port is cast to int, so a value above Integer.MAX_VALUE wraps around rather than
		// being rejected.
		XDServerUrl url = new XDServerUrl(_config.getServerProtocol(), hostName, (int) portNumber);
		_imageConn = AppServiceManager.getAppConnection("ejb", _socketFactory, _config.getJ2EEServer(), url,
				_config.getInitialConnectionTimeOut(), _conn.getSession());
	}

	/**
	 * Minutes; the timeout given last is kept for getConnectionTimeOut.
	 */
	public void setConnectionTimeOut(int timeOut) throws XDException
	{
		_conn.setSessionTimeOut(timeOut);
		// The value is stored only after the server accepts it; if setSessionTimeOut throws,
		// getConnectionTimeOut keeps returning the earlier value.
		_connectionTimeOut = new Integer(timeOut);
	}

	public int getConnectionTimeOut() throws XDException
	{
		// Null means no timeout was ever set, so the server's global default is asked for each
		// time instead of being copied here.
		if (_connectionTimeOut == null)
			return getDefaultConnectionTimeOut();
		return _connectionTimeOut.intValue();
	}

	public int getDefaultConnectionTimeOut() throws XDException
	{
		return getSystemService().getGlobalDefaultSessionTimeOut();
	}

	//---------------------------------------------------------------------------
	// User, group and locale
	//---------------------------------------------------------------------------

	public void switchUserProfile(String userName) throws XDException
	{
		_conn.switchUserProfile(_conn.getSession(), userName);
		userChanged(true);
	}

	/**
	 * The user's password is checked before the switch.
	 */
	public void switchUserProfile(String userName, String password) throws XDException
	{
		// Validation runs first, so an exception thrown there leaves the current profile in place.
		_conn.validateUser(_conn.getSessionId(), userName, password);
		switchUserProfile(userName);
	}

	public void resetUserProfile() throws XDException
	{
		// Without an earlier switch, the reset is a no-op and makes no server call.
		if (!_profileSwitched)
			return;
		_conn.resetUserProfile(_conn.getSession());
		userChanged(false);
	}

	/**
	 * Another user may see other classes and forms, so the client caches are dropped.
	 */
	private void userChanged(boolean switched)
	{
		_profileSwitched = switched;
		// Dropping the cached user means the next lookup sees the new profile instead of the old
		// one.
		_user = null;
		invalidateClientClassCache();
		invalidateClientFormCache();
		invalidateClientOrganizerCache();
	}

	public void setActiveGroup(XDGroup group) throws XDException
	{
		// Only XDGroupImp instances are accepted; any other XDGroup implementation throws
		// ClassCastException here.
		getSystemService().setActiveGroup(((XDGroupImp) group).getGroupInfo());
	}

	public XDGroup getActiveGroup() throws XDException
	{
		UserGroupInfo group = getLoginInfo().getUserActiveGroup();
		// A null active group from the login info is passed back as null rather than wrapped.
		return group == null ? null : new XDGroupImp(this, group);
	}

	/**
	 * The login keeps the new locale, so everything formatted later uses it.
	 */
	public void setXDLocaleInfo(XDLocaleInfo localeInfo) throws XDException
	{
		LocaleInfo info = ((XDLocaleInfoImp) localeInfo).getLocaleInfo();
		// The server is updated before the login info and the local field, so a failing call
		// leaves all of them on the old locale.
		getUserService().setLocale(info);
		getLoginInfo().setLocaleInfo(info);
		_localeInfo = (XDLocaleInfoImp) localeInfo;
	}

	//---------------------------------------------------------------------------
	// Transactions, commit and connection modes
	//---------------------------------------------------------------------------

	public void setCommitMode(XDCommitModeENC commitMode) throws XDException
	{
		// The broker-side mode is set first; _commitMode and the derived auto-commit mode change
		// only if that call returns.
		_conn.getSession().setCommitMode(convertToBrokerMode(commitMode));
		_commitMode = commitMode;
		initializeAutoCommitMode();
	}

	public void commit() throws XDException
	{
		getEditService().executeCommit();
		// The edited flags are cleared only after executeCommit returns, so a commit that throws
		// keeps the pending edits marked.
		clearHasBeenEdited();
	}

	public void rollback() throws XDException
	{
		getEditService().executeRollback();
		clearHasBeenEdited();
	}

	/**
	 * MANUAL and the AUTO modes set the commit mode; AUTO asks for a dedicated connection and
	 * AUTOSHARED for a shared one, and AUTOEDIT keeps the connection mode.
	 */
	public void setAutoCommitMode(XDAutoCommitModeENC autoCommitMode) throws XDException
	{
		// Example: AUTOSHARED sets SHARED and then commit mode AUTO; MANUAL leaves the connection
		// mode alone and sets commit mode MANUAL.
		if (autoCommitMode == XDAutoCommitModeENC.AUTO)
			setConnectionMode(XDConnectionModeENC.DEDICATED);
		else if (autoCommitMode == XDAutoCommitModeENC.AUTOSHARED)
			setConnectionMode(XDConnectionModeENC.SHARED);
		setCommitMode(autoCommitMode == XDAutoCommitModeENC.MANUAL ? XDCommitModeENC.MANUAL : XDCommitModeENC.AUTO);
		// The assignment comes after setCommitMode, whose call to initializeAutoCommitMode would
		// otherwise run after it.
		if (autoCommitMode == XDAutoCommitModeENC.AUTOEDIT)
			_autoCommitMode = XDAutoCommitModeENC.AUTOEDIT;
	}

	/**
	 * The same mode applies in both directions between client and server.
	 */
	public void setConnectionMode(XDConnectionModeENC connectionMode) throws XDException
	{
		_conn.setConnectionMode(connectionMode, connectionMode);
		// The session learns of the change too, and only DEDICATED counts as dedicated there.
		_conn.getSession().setDedicatedMode(connectionMode == XDConnectionModeENC.DEDICATED);
		_connectionMode = connectionMode;
		initializeAutoCommitMode();
	}

	public void beginTransaction() throws XDException
	{
		_conn.beginTransaction();
	}

	public void beginTransaction(int isolationLevel) throws XDException
	{
		_conn.beginTransaction(isolationLevel);
	}

	public void commitTransaction() throws XDException
	{
		_conn.commitTransaction();
	}

	public void rollbackTransaction() throws XDException
	{
		_conn.rollbackTransaction();
	}

	//---------------------------------------------------------------------------
	// Server methods, custom functions and the server cache
	//---------------------------------------------------------------------------

	public Object invokeServerMethod(String name, Object[] params) throws XDException
	{
		// While reloading is on, the cache is cleared before every server method call, so each
		// call picks up the current custom functions.
		if (_customFunctionReloading)
			clearCustomFunctionCache();
		return getEditService().invokeServerMethod(name, params);
	}

	/**
	 * Returns whether custom functions were enabled before.
	 */
	public boolean disableCustomFunctions() throws XDException
	{
		// The state is read before the change; the return value tells the caller whether to turn
		// the functions back on afterwards.
		boolean wasEnabled = _conn.getSession().isCFEnabled();
		getSystemService().disableCustomFunctions();
		return wasEnabled;
	}

	public boolean enableCustomFunctions() throws XDException
	{
		boolean wasEnabled = _conn.getSession().isCFEnabled();
		getSystemService().enableCustomFunctions();
		return wasEnabled;
	}

	public void clearCustomFunctionCache() throws XDException
	{
		getSystemService().clearCustomFunctionCache();
	}

	/**
	 * Clears this database's caches; the ones with a client copy drop it first.
	 */
	public XDServerCache getXDServerCache() throws XDException
	{
		// Each enable flag is set to true, so clearing through this object covers every cache kind
		// listed.
		XDServerCacheImp cache = new XDServerCacheImp(_config);
		cache.setConnection(this);
		cache.setDBLabel(getDBLabel());
		cache.setEnableUOMCache(true);
		cache.setEnableXDClassCache(true);
		cache.setEnableXDFormCache(true);
		cache.setEnableOrganizerCache(true);
		cache.setEnableCustomFunctionCache(true);
		cache.setEnableExpressionCache(true);
		return cache;
	}

	/**
	 * The EJBAppDriver registers itself when built; one is enough for every connection.
	 */
	private static final AppDriver _appDriver = new EJBAppDriver();

	/**
	 * Null until a timeout is set; the pool sets its baseline here.
	 */
	Integer _connectionTimeOut = null;
	/**
	 * Set only by userChanged, so resetUserProfile knows whether there is a switch to undo.
	 */
	private boolean _profileSwitched = false;
}
