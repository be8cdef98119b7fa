/*
 * Acts as the client-side application connection over EJB. Each constructor creates the
 * app-connection bean through JNDI, then logs in, auto-logs in, or adopts an existing session, and
 * keeps it in the inherited _sessionInfo. getService builds service proxies on first use, caches
 * them in _services and passes them this connection. Each proxy takes its URL, server and session
 * object from this connection and keeps the connection as the parent for timeout logout. Most
 * calls go through getSessionInfo(), which checks the timeout first, and reset the access
 * timestamp only after the remote call succeeds. Transaction state is a flag on the shared session
 * object, so every proxy holding that session sees it.
 */
package com.i2.explore.jaguar.common.ejbproxy;

import com.i2.explore.jaguar.common.dbdata.LoginInfo;
import com.i2.explore.jaguar.common.dbdata.UserInfo;
import com.i2.explore.jaguar.common.ejbintf.AppConnection;
import com.i2.explore.jaguar.common.ejbintf.ClassBrowserService;
import com.i2.explore.jaguar.common.ejbintf.EJBAppConnection;
import com.i2.explore.jaguar.common.ejbintf.EJBAppConnectionHome;
import com.i2.explore.jaguar.common.ejbintf.EJBClientCache;
import com.i2.explore.jaguar.common.ejbintf.EJBSessionInfo;
import com.i2.explore.jaguar.common.ejbintf.EJBUtils;
import com.i2.explore.jaguar.common.ejbintf.EditService;
import com.i2.explore.jaguar.common.ejbintf.EventService;
import com.i2.explore.jaguar.common.ejbintf.ExpressionService;
import com.i2.explore.jaguar.common.ejbintf.ImageService;
import com.i2.explore.jaguar.common.ejbintf.MMEditService;
import com.i2.explore.jaguar.common.ejbintf.OrganizerService;
import com.i2.explore.jaguar.common.ejbintf.QueryService;
import com.i2.explore.jaguar.common.ejbintf.ShoppingCartService;
import com.i2.explore.jaguar.common.ejbintf.SystemService;
import com.i2.explore.jaguar.common.ejbintf.UnitService;
import com.i2.explore.jaguar.common.ejbintf.UserService;
import com.i2.explore.xdapi.XDConnectionModeENC;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDServerUrl;

import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.naming.Context;

/**
 * Client side of an application connection. It logs in through the app-connection bean and keeps
 * the session that every service proxy of this connection shares; each service proxy is created
 * once, on first use.
 */
public class EJBAppConnectionProxy extends EJBProxy implements AppConnection {
    /**
     * The remote bean of this connection. closeSocket sets it to null, which isSocketConnected
     * reports.
     */
    EJBAppConnection _appConnection = null;
    // service proxies by service interface; shopping cart proxies of other databases by label
    private Hashtable _services = new Hashtable();
    /**
     * Set before the remote logout call, so a second logout, or one reached again through the
     * timeout check, returns at once even if the first remote call failed.
     */
    private boolean _loggedOut = false;

    // log in with user and password.
    public EJBAppConnectionProxy(String j2eeServer, XDServerUrl url, String dbLabel, String user, String pwd, boolean passwordEncrypted,
            boolean sessionInitiator, boolean intelligentPreparedStatement) throws XDException {
        // The bean must exist before login can be called on it, so the two-argument constructor
        // runs first.
        this(j2eeServer, url);
        // A wrong user or password reaches the caller as the server's own login exception.
        try {
            // login returns the EJBSessionInfo that every service proxy created later takes from
            // this connection.
            _sessionInfo = _appConnection.login(dbLabel, user, pwd, passwordEncrypted, sessionInitiator, intelligentPreparedStatement);
            // The idle clock starts at login, so the session timeout counts from here.
            resetLastAccessTimeStamp();
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    // log in the given user without a password.
    public EJBAppConnectionProxy(String j2eeServer, XDServerUrl url, String dbLabel, String user) throws XDException {
        this(j2eeServer, url);
        try {
            // autoLogin gets a session for the user with no password and no login flags.
            _sessionInfo = _appConnection.autoLogin(dbLabel, user);
            resetLastAccessTimeStamp();
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    // connect to the server without a session.
    public EJBAppConnectionProxy(String j2eeServer, XDServerUrl url) throws XDException {
        // _url and _j2eeServer must be set before createAppConnectionBean, which builds the JNDI
        // lookup prefix from _j2eeServer.
        _url = url;
        _j2eeServer = j2eeServer;
        // A session that times out is logged out through this connection.
        _appConnectionProxy = this;
        try {
            // Any failure, including the lookup or bean creation, becomes an XDException that
            // carries the original message.
            createAppConnectionBean(getInitialContext());
        } catch (Exception exp) {
            throw new XDException(exp, exp.getMessage());
        }
    }

    // connect to the server within an existing session.
    public EJBAppConnectionProxy(String j2eeServer, XDServerUrl url, EJBSessionInfo sessionInfo) throws XDException {
        this(j2eeServer, url);
        // This adopts the session as is: it makes no login and no timestamp reset.
        // cloneConnectionNewUser resets the timestamp itself after calling this.
        _sessionInfo = sessionInfo;
    }

    // Create the EJB bean and take the cluster info the server reports.
    private void createAppConnectionBean(Context initial) throws XDException {
        try {
            Object objref = EJBClientCache.getJNDIObject(initial, "EJBAppConnectionHome", EJBUtils.getEJBLookupPrefix(_j2eeServer),
                    EJBAppConnectionHome.class);
            EJBAppConnectionHome home = (EJBAppConnectionHome) objref;
            _appConnection = home.create();
            // setClusterInfo is called on the EJBClientCache class, not on this connection. Every
            // new connection passes it the info its own bean reports.
            EJBClientCache.setClusterInfo(_appConnection.getClusterInfo());
        } catch (Exception e) {
            throw new XDException(e, e.getMessage());
        }
    }

    /**
     * Ends the session. It does not go through getSessionInfo(), whose timeout check calls it, and
     * a second call does nothing. The session info stays, so a timed-out session keeps timing out.
     */
    public void logout() throws XDException {
        // There is nothing to end when no session was set, as after the two-argument constructor,
        // or when logout already ran.
        if ((_sessionInfo == null) || _loggedOut) {
            return;
        }
        _loggedOut = true;
        try {
            _appConnection.logout(_sessionInfo);
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    public Object getService(Class serviceClass) throws XDException {
        // The service class is its own cache key, so each service type gets one proxy per
        // connection.
        return getService(serviceClass, serviceClass);
    }

    // the proxy for a service interface, created once per key.
    private synchronized Object getService(Class serviceClass, Object key) throws XDException {
        // synchronized so that two threads asking for the same key at once do not both build a
        // proxy and a bean. Hashtable locks each get and put, but not the pair.
        Object service = _services.get(key);
        if (service == null) {
            // createService throws for an unknown class, so nothing is cached in that case.
            service = createService(serviceClass, key);
            _services.put(key, service);
        }
        return service;
    }

    private EJBProxy createService(Class serviceClass, Object key) throws XDException {
        if (serviceClass == SystemService.class)
            return new EJBSystemServiceProxy(this);
        if (serviceClass == ClassBrowserService.class)
            return new EJBClassBrowserServiceProxy(this);
        if (serviceClass == QueryService.class)
            return new EJBQueryServiceProxy(this);
        if (serviceClass == EditService.class)
            return new EJBEditServiceProxy(this);
        if (serviceClass == ImageService.class)
            return new EJBImageServiceProxy(this);
        if (serviceClass == EventService.class)
            return new EJBEventServiceProxy(this);
        if (serviceClass == OrganizerService.class)
            return new EJBOrganizerServiceProxy(this);
        if (serviceClass == ShoppingCartService.class)
            return new EJBShoppingCartServiceProxy(this, (key instanceof String) ? (String) key : null);
        if (serviceClass == UnitService.class)
            return new EJBUnitServiceProxy(this);
        if (serviceClass == UserService.class)
            return new EJBUserServiceProxy(this);
        if (serviceClass == MMEditService.class)
            return new EJBMMEditServiceProxy(this);
        if (serviceClass == ExpressionService.class)
            return new EJBExpressionServiceProxy(this);
        // The manager proxy has no service interface here, so its own proxy class serves as both
        // selector and key.
        if (serviceClass == EJBManagerServiceProxy.class)
            return new EJBManagerServiceProxy(this);
        throw new XDException("No service of type " + serviceClass.getName());
    }

    public SystemService getSystemService() throws XDException {
        return (SystemService) getService(SystemService.class);
    }

    public ClassBrowserService getClassBrowserService() throws XDException {
        return (ClassBrowserService) getService(ClassBrowserService.class);
    }

    public QueryService getQueryService() throws XDException {
        return (QueryService) getService(QueryService.class);
    }

    public EditService getEditService() throws XDException {
        return (EditService) getService(EditService.class);
    }

    public ImageService getImageService() throws XDException {
        return (ImageService) getService(ImageService.class);
    }

    public EventService getEventService() throws XDException {
        return (EventService) getService(EventService.class);
    }

    public OrganizerService getOrganizerService() throws XDException {
        return (OrganizerService) getService(OrganizerService.class);
    }

    public ShoppingCartService getShoppingCartService() throws XDException {
        return (ShoppingCartService) getService(ShoppingCartService.class);
    }

    /**
     * dblabel must not be null, because Hashtable rejects null keys with NullPointerException.
     */
    public ShoppingCartService getShoppingCartService(String dblabel) throws XDException {
        return (ShoppingCartService) getService(ShoppingCartService.class, dblabel);
    }

    public UnitService getUnitService() throws XDException {
        return (UnitService) getService(UnitService.class);
    }

    public UserService getUserService() throws XDException {
        return (UserService) getService(UserService.class);
    }

    public MMEditService getMMEditService() throws XDException {
        return (MMEditService) getService(MMEditService.class);
    }

    public ExpressionService getExpressionService() throws XDException {
        return (ExpressionService) getService(ExpressionService.class);
    }

    public EJBManagerServiceProxy getManagerServiceProxy() throws XDException {
        return (EJBManagerServiceProxy) getService(EJBManagerServiceProxy.class);
    }

    /**
     * These getters read _sessionInfo directly, skipping the timeout check. They need a session,
     * which the two-argument constructor does not set.
     */
    public LoginInfo getLoginInfo() throws XDException {
        return _sessionInfo.getLoginInfo();
    }

    public long getSessionId() throws XDException {
        return _sessionInfo.getSessionId();
    }

    public String getDblabel() throws XDException {
        return _sessionInfo.getDBLabel();
    }

    public String getDbname() throws XDException {
        return _sessionInfo.getDBName();
    }

    public String getSchema() throws XDException {
        return _sessionInfo.getSchema();
    }

    // The timeout is kept in the session, in the unit the proxies check it in; -1 = never.
    public void setSessionTimeOut(int timeOut) throws XDException {
        _sessionInfo.setTimeout(timeOut);
    }

    public int getSessionTimeOut() throws XDException {
        return _sessionInfo.getTimeout();
    }

    public void changePassword(String user, String oldPwd, String newPwd, String newPwdAgain) throws XDException {
        try {
            // getSessionInfo() runs the timeout check before the remote call; the timestamp is
            // reset only after the call succeeds.
            _appConnection.changePassword(getSessionInfo(), user, oldPwd, newPwd, newPwdAgain);
            resetLastAccessTimeStamp();
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    // Release the beans of the service proxies; they are created again on next use.
    public synchronized void cleanUp() throws XDException {
        // If one proxy's cleanup throws, the loop stops before the map is cleared, so every proxy
        // stays cached, including the ones already cleaned.
        for (Enumeration e = _services.elements(); e.hasMoreElements();) {
            ((EJBProxy) e.nextElement()).cleanup();
        }
        _services.clear();
    }

    public void invalidateUserGroups() throws XDException {
        try {
            _appConnection.invalidateUserGroups(getSessionInfo());
            resetLastAccessTimeStamp();
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    public EJBSessionInfo getSession() {
        return _sessionInfo;
    }

    public void beginTransaction() throws XDException {
        try {
            _appConnection.beginTransaction(getSessionInfo());
            // The flag is set on the shared session only after the server accepted the begin, so a
            // failed begin leaves it unchanged.
            _sessionInfo.setTxStarted(true);
            resetLastAccessTimeStamp();
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    public void beginTransaction(int isolationLevel) throws XDException {
        try {
            // The isolation level is forwarded as given, with no range check here.
            _appConnection.beginTransaction(getSessionInfo(), isolationLevel);
            _sessionInfo.setTxStarted(true);
            resetLastAccessTimeStamp();
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    public boolean isTransactionStarted() throws XDException {
        return _sessionInfo.isTxStarted();
    }

    public void commitTransaction() throws XDException {
        try {
            _appConnection.commitTransaction(getSessionInfo());
            // The flag is cleared only after a successful commit; a failed commit leaves it set.
            _sessionInfo.setTxStarted(false);
            resetLastAccessTimeStamp();
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    public void rollbackTransaction() throws XDException {
        try {
            _appConnection.rollbackTransaction(getSessionInfo());
            // As with commit, a failed rollback leaves the flag set.
            _sessionInfo.setTxStarted(false);
            resetLastAccessTimeStamp();
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    // The given session takes the login info the server reports after the switch.
    public void switchUserProfile(EJBSessionInfo sessionInfo, String profileName) throws XDException {
        try {
            // The timeout is checked directly because the call works on the passed session, which
            // need not be this connection's own.
            checkSessionTimeout();
            LoginInfo loginInfo = _appConnection.switchUserProfile(sessionInfo, profileName);
            // The passed session object is updated in place, so every proxy holding that same
            // object sees the new profile.
            sessionInfo.setLoginInfo(loginInfo);
            resetLastAccessTimeStamp();
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    public void resetUserProfile(EJBSessionInfo sessionInfo) throws XDException {
        try {
            checkSessionTimeout();
            LoginInfo loginInfo = _appConnection.resetUserProfile(sessionInfo);
            sessionInfo.setLoginInfo(loginInfo);
            resetLastAccessTimeStamp();
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    public UserInfo validateUser(long sessionId, String user, String pwd) throws XDException {
        try {
            // sessionId names the session to validate and is sent apart from the caller's own
            // session.
            UserInfo userInfo = _appConnection.validateUser(getSessionInfo(), sessionId, user, pwd);
            resetLastAccessTimeStamp();
            return userInfo;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    // There is no socket under EJB: closing releases the connection's own bean.
    public void closeSocket() {
        try {
            if (_appConnection != null) {
                // The bean is removed only once; afterwards calls that use _appConnection fail
                // with NullPointerException.
                _appConnection.remove();
            }
        } catch (Exception e) {
            // closeSocket reports nothing; the bean is dropped all the same.
        }
        _appConnection = null;
    }

    public boolean isSocketConnected() {
        return _appConnection != null;
    }

    public void setConnectionMode(XDConnectionModeENC clientToServerMode, XDConnectionModeENC serverToClientModel) throws XDException {
        try {
            // The modes travel to the bean as their toString() values.
            _appConnection.setConnectionMode(getSessionInfo(), clientToServerMode.toString(), serverToClientModel.toString());
            resetLastAccessTimeStamp();
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    // A new session of the same user on the given database, in a connection of its own.
    public AppConnection cloneConnectionNewUser(String dblabel, String dbname, boolean bGetAdminPort) throws XDException {
        try {
            // The server creates the new session; a new connection with this connection's server
            // and URL is then built around it.
            EJBSessionInfo sessionInfo = _appConnection.cloneConnectionNewUser(getSessionInfo(), dblabel, dbname, bGetAdminPort);
            resetLastAccessTimeStamp();
            EJBAppConnectionProxy connection = new EJBAppConnectionProxy(_j2eeServer, _url, sessionInfo);
            // The session-adopting constructor leaves the idle clock alone, so it is started here.
            connection.resetLastAccessTimeStamp();
            return connection;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    // A new connection object within this session, e.g. for another thread.
    public AppConnection cloneConnection() throws XDException {
        // The clone shares this connection's EJBSessionInfo object, so it sees the same
        // transaction flag, profile and timeout, but it gets its own bean and its own service
        // proxies.
        return new EJBAppConnectionProxy(_j2eeServer, _url, getSessionInfo());
    }

    public AppConnection cloneConnectionNewSession() throws XDException {
        // No new session is created; this behaves exactly like cloneConnection().
        return cloneConnection();
    }
} // end of EJBAppConnectionProxy
