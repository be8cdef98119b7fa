/*
 * Forwards administration calls to a manager bean that this proxy creates through JNDI. It is
 * built from a config entry alone, from a config plus administrator credentials that log in on the
 * bean, or from an application connection whose session and parent it takes. Every forwarding call
 * goes through mgr(), so the timeout check and the timestamp reset happen before the remote call.
 * RemoteException is then wrapped in XDException. logout and cleanup skip mgr(). cleanup removes
 * the bean, after which calls through this proxy fail.
 */
package com.i2.explore.jaguar.common.ejbproxy;

import com.i2.explore.jaguar.common.dbdata.PasswordConstants;
import com.i2.explore.jaguar.common.dbdata.PasswordProfile;
import com.i2.explore.jaguar.common.dbdata.UserLockingConstants;
import com.i2.explore.jaguar.common.ejbintf.EJBClientCache;
import com.i2.explore.jaguar.common.ejbintf.EJBDefs;
import com.i2.explore.jaguar.common.ejbintf.EJBManagerService;
import com.i2.explore.jaguar.common.ejbintf.EJBManagerServiceHome;
import com.i2.explore.jaguar.common.ejbintf.EJBUtils;
import com.i2.explore.xdapi.XDConfigEntry;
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

import javax.ejb.RemoveException;
import javax.naming.Context;

/**
 * Proxy for the manager (administration) bean. The bean takes no session: an administrator logs in
 * on the bean, and the server log paging keeps its state there. A proxy made from a connection
 * checks that connection's session timeout before each call.
 */
public class EJBManagerServiceProxy extends EJBProxy {
    EJBManagerService _mgrService = null;

    // used to reach the server of the config without logging in.
    public EJBManagerServiceProxy(XDConfigEntry config) throws XDException {
        // The config supplies the URL and server; no session or parent is set, so timeout checks
        // have nothing to act on.
        _url = config.getServerUrl();
        _j2eeServer = config.getJ2EEServer();
        try {
            createManagerServiceBean(getInitialContext());
        } catch (Exception exp) {
            throw new XDException(exp, exp.getMessage());
        }
    }

    // used for an administration connection: the administrator logs in on the bean.
    public EJBManagerServiceProxy(XDConfigEntry config, String adminUser, String adminPassword) throws XDException {
        this(config);
        // A wrong user or password reaches the caller as the server's own exception.
        try {
            // The login runs on the bean just created, so the login state belongs to this proxy's
            // bean only.
            _mgrService.login(adminUser, adminPassword);
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    // used by an application connection, within its session.
    public EJBManagerServiceProxy(EJBProxy appProxy) throws XDException {
        _url = appProxy._url;
        _j2eeServer = appProxy._j2eeServer;
        // The connection's session object is shared, so its timeout setting governs this proxy's
        // calls.
        _sessionInfo = appProxy._sessionInfo;
        _appConnectionProxy = appProxy;
        try {
            createManagerServiceBean(getInitialContext());
        } catch (Exception exp) {
            throw new XDException(exp, exp.getMessage());
        }
    }

    // Create and initialize the EJB bean.
    private void createManagerServiceBean(Context initial) throws XDException {
        try {
            // Unlike the other proxies, the home name comes from the EJBDefs constant instead of a
            // literal.
            Object objref = EJBClientCache.getJNDIObject(initial, EJBDefs.EJBMANAGERSERVICEHOME, EJBUtils.getEJBLookupPrefix(_j2eeServer),
                    EJBManagerServiceHome.class);
            EJBManagerServiceHome home = (EJBManagerServiceHome) objref;
            _mgrService = home.create();
        } catch (Exception e) {
            throw new XDException(e, e.getMessage());
        }
    }

    /**
     * The bean, after the session timeout check. Without a session (made from a config) there is
     * nothing to check; with one, the call counts as activity of the session.
     */
    private EJBManagerService mgr() throws XDException {
        checkSessionTimeout();
        // The timestamp is reset before the remote call, so even a call that fails counts as
        // activity; the other proxies reset only after success.
        resetLastAccessTimeStamp();
        return _mgrService;
    }

    // Log the administrator out; the bean stays, so the log service can still be ended.
    public void logout() throws XDException {
        try {
            // This skips mgr(), so it runs without a timeout check and can still log out after the
            // session expired.
            _mgrService.logout();
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    // The password of a database user is kept per database: only the config's label is sent.
    public String getPasswordQuestion(XDConfigEntry config, PasswordProfile profile) throws XDException {
        try {
            // Only config's label is used; the call goes to the server this proxy was built for,
            // not to config's server.
            return mgr().getPasswordQuestion(config.getDBLabel(), profile);
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public void resetPassword(XDConfigEntry config, PasswordProfile profile, String answer, String newPassword) throws XDException {
        try {
            mgr().resetPassword(config.getDBLabel(), profile, answer, newPassword);
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public void changePassword(XDConfigEntry config, String user, String oldPassword, String newPassword) throws XDException {
        try {
            // As in getPasswordQuestion, only the label of config is sent.
            mgr().changePassword(config.getDBLabel(), user, oldPassword, newPassword);
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public XDLicenseInfo getLicenseInfo() throws XDException {
        try {
            return mgr().getLicenseInfo();
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public XDServerInfo getXDServerInfo() throws XDException {
        try {
            return mgr().getXDServerInfo();
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public Vector getDatabaseList() throws XDException {
        try {
            return mgr().getDatabaseList();
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public String changeAdminPassword(String user, String oldPassword, String newPassword) throws XDException {
        try {
            // The returned String is passed back from the bean unchanged.
            return mgr().changeAdminPassword(user, oldPassword, newPassword);
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public String getEncryptedDBPassword(String dbLabel, String key) throws XDException {
        try {
            // Both the label and the key are forwarded as given, with no check here.
            return mgr().getEncryptedDBPassword(dbLabel, key);
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public String changeDatabasePassword(String dbLabel, String oldPassword, String newPassword) throws XDException {
        try {
            return mgr().changeDatabasePassword(dbLabel, oldPassword, newPassword);
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public Properties getServerProperties() throws XDException {
        try {
            return mgr().getServerProperties();
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public void setServerProperties(Properties props) throws XDException {
        try {
            // The whole Properties object is sent in one call.
            mgr().setServerProperties(props);
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public XDServerDebugOptions getServerDebugOptions() throws XDException {
        try {
            return mgr().getServerDebugOptions();
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public boolean setServerDebugOptions(XDServerDebugOptions options) throws XDException {
        try {
            // The boolean comes from the bean unchanged.
            return mgr().setServerDebugOptions(options);
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public Properties getAliasProperties() throws XDException {
        try {
            return mgr().getAliasProperties();
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public void setAliasProperties(Properties props) throws XDException {
        try {
            mgr().setAliasProperties(props);
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public XDDBInfoConfig getXDDBInfoConfig(String dbLabel) throws XDException {
        try {
            // The config of one database is fetched by its label; create and change below send a
            // whole XDDBInfoConfig instead.
            return mgr().getXDDBInfoConfig(dbLabel);
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public void deleteXDDBInfoConfig(String dbLabel) throws XDException {
        try {
            mgr().deleteXDDBInfoConfig(dbLabel);
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public void createXDDBInfoConfig(XDDBInfoConfig config) throws XDException {
        try {
            mgr().createXDDBInfoConfig(config);
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public void changeXDDBInfoConfig(XDDBInfoConfig config) throws XDException {
        try {
            mgr().changeXDDBInfoConfig(config);
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public Vector getActiveDBConfigList() throws XDException {
        try {
            return mgr().getActiveDBConfigList();
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public PasswordConstants getPasswordConstants(String dbLabel) throws XDException {
        try {
            return mgr().getPasswordConstants(dbLabel);
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public void changePasswordConstants(String dbLabel, PasswordConstants constants) throws XDException {
        try {
            mgr().changePasswordConstants(dbLabel, constants);
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public UserLockingConstants getUserLockingConstants(String dbLabel) throws XDException {
        try {
            return mgr().getUserLockingConstants(dbLabel);
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public void changeUserLockingConstants(String dbLabel, UserLockingConstants constants) throws XDException {
        try {
            mgr().changeUserLockingConstants(dbLabel, constants);
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public void loadCache() throws XDException {
        try {
            mgr().loadCache();
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public boolean clearServerMetadataCache(String dbLabel) throws XDException {
        try {
            // Each clear call names one cache of one database by label; the boolean is the bean's
            // own answer, passed back unchanged.
            return mgr().clearServerMetadataCache(dbLabel);
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public boolean clearServerCaches(String dbLabel) throws XDException {
        try {
            return mgr().clearServerCaches(dbLabel);
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public boolean clearServerUOMCache(String dbLabel) throws XDException {
        try {
            return mgr().clearServerUOMCache(dbLabel);
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public boolean clearServerTableInfoCache(String dbLabel) throws XDException {
        try {
            return mgr().clearServerTableInfoCache(dbLabel);
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public boolean clearServerLocaleGroupCache(String dbLabel) throws XDException {
        try {
            return mgr().clearServerLocaleGroupCache(dbLabel);
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public boolean clearServerExcludeClassCache(String dbLabel) throws XDException {
        try {
            return mgr().clearServerExcludeClassCache(dbLabel);
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public boolean clearServerReadPermissionInfoCache(String dbLabel) throws XDException {
        try {
            return mgr().clearServerReadPermissionInfoCache(dbLabel);
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public boolean clearServerGroupToClassPermissionCache(String dbLabel) throws XDException {
        try {
            return mgr().clearServerGroupToClassPermissionCache(dbLabel);
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public boolean clearServerUserGroupManageInfoCache(String dbLabel) throws XDException {
        try {
            return mgr().clearServerUserGroupManageInfoCache(dbLabel);
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public boolean clearServerCFCache(String dbLabel) throws XDException {
        try {
            return mgr().clearServerCFCache(dbLabel);
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public boolean clearLoginInfoCache(String dbLabel) throws XDException {
        try {
            return mgr().clearLoginInfoCache(dbLabel);
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public boolean clearServerEditCache(String dbLabel) throws XDException {
        try {
            return mgr().clearServerEditCache(dbLabel);
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public boolean clearServerExpressionCache(String dbLabel) throws XDException {
        try {
            return mgr().clearServerExpressionCache(dbLabel);
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public boolean clearServerViewCache(String dbLabel) throws XDException {
        try {
            return mgr().clearServerViewCache(dbLabel);
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public boolean clearServerOrganizerCache(String dbLabel) throws XDException {
        try {
            return mgr().clearServerOrganizerCache(dbLabel);
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public Vector getContents(XDLogFileTypeENC logFileType) throws XDException {
        try {
            // logFileType selects the log that is read; the raw Vector comes from the bean.
            return mgr().getContents(logFileType);
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public void initializeLogService(XDLogFileTypeENC logFileType, int pageSize, Date filter) throws XDException {
        try {
            // pageSize and filter are forwarded unchanged, with no range check here, so a zero or
            // negative size reaches the bean as given.
            mgr().initializeLogService(logFileType, pageSize, filter);
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public Vector getFirstPage() throws XDException {
        try {
            // This proxy keeps no paging state of its own: each page call returns what the bean
            // holds, so callers sharing one proxy share one position.
            return mgr().getFirstPage();
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public Vector getNextPage() throws XDException {
        try {
            return mgr().getNextPage();
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public Vector getPreviousPage() throws XDException {
        try {
            return mgr().getPreviousPage();
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public Vector getLastPage() throws XDException {
        try {
            return mgr().getLastPage();
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public void setPageSize(int pageSize) throws XDException {
        try {
            // Only the size travels; the current position is kept by the bean.
            mgr().setPageSize(pageSize);
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public int getPageSize() throws XDException {
        try {
            return mgr().getPageSize();
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public int getPageCount() throws XDException {
        try {
            // The count is read from the bean.
            return mgr().getPageCount();
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public int getCurPageNum() throws XDException {
        try {
            return mgr().getCurPageNum();
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public Date getCurrentFilterDate() throws XDException {
        try {
            return mgr().getCurrentFilterDate();
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public void clearLogFile() throws XDException {
        try {
            // Unlike the system service's clearLogFile, this call names no log type and sends no
            // session.
            mgr().clearLogFile();
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    public void endLogService() throws XDException {
        try {
            // This goes through mgr() like the other calls, so on an expired connection session it
            // meets the timeout check before reaching the bean.
            mgr().endLogService();
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }

    // Release the bean.
    public void cleanup() throws XDException {
        try {
            // The session is cleared before remove(), so even if removal throws, the proxy keeps
            // no session.
            _sessionInfo = null;
            // The bean is removed without calling logout() first.
            _mgrService.remove();
        } catch (RemoveException ex) {
            throw new XDException(ex);
        } catch (RemoteException re) {
            throw new XDException(re);
        }
    }
} // end of EJBManagerServiceProxy
