package com.i2.explore.jaguar.common.ejbproxy;

import com.i2.explore.jaguar.common.ejbintf.AppConnection;
import com.i2.explore.jaguar.common.ejbintf.AppDriver;
import com.i2.explore.jaguar.common.ejbintf.AppServiceManager;
import com.i2.explore.jaguar.common.ejbintf.EJBSessionInfo;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDServerUrl;
import com.i2.explore.xdapi.XDSocketFactory;

public class EJBAppDriver implements AppDriver {
    /**
     * Building a driver registers it with AppServiceManager as a side effect.
     */
    public EJBAppDriver() {
        AppServiceManager.registerDriver(this);
    }

    // used when we want to create a new XDConnection to the server.
    public AppConnection getAppConnection(XDSocketFactory socketFactory, String j2eeServer, XDServerUrl xdUrl, String dbLabel,
            String userName, String userPwd, boolean passwordEncrypted, boolean sessionInitiator, boolean intelligentPreparedStatement,
            // ignored
            int loginTimeout) throws XDException {
        // socketFactory and loginTimeout are not passed to the proxy. No overload here uses them.
        AppConnection appConnectionProxy = new EJBAppConnectionProxy(j2eeServer, xdUrl, dbLabel, userName, userPwd, passwordEncrypted,
                sessionInitiator, intelligentPreparedStatement);
        return appConnectionProxy;
    } // end of getAppConnection

    // used when we want to create a new XDConnection to an existing AppServer
    // connection for the given user.
    public AppConnection getAppConnection(XDSocketFactory socketFactory, String j2eeServer, XDServerUrl xdUrl, String dbLabel,
            String userName, int loginTimeout) throws XDException {
        // This form carries only userName and passes no password.
        AppConnection appConnectionProxy = new EJBAppConnectionProxy(j2eeServer, xdUrl, dbLabel, userName);
        return appConnectionProxy;
    } // end of getAppConnection

    // used when we want to create a new XDConnection to an existing AppServer
    // connection.
    public AppConnection getAppConnection(XDSocketFactory socketFactory, String j2eeServer, XDServerUrl xdUrl, int loginTimeout) throws XDException {
        AppConnection appConnectionProxy = new EJBAppConnectionProxy(j2eeServer, xdUrl);
        return appConnectionProxy;
    } // end of getAppConnection

    // used when we want to create a new XDConnection to an existing AppServer
    // connection and/or session.
    public AppConnection getAppConnection(XDSocketFactory socketFactory, String j2eeServer, XDServerUrl xdUrl, int loginTimeout, EJBSessionInfo sessionInfo)
            throws XDException {
        // The caller's sessionInfo goes to the proxy unchanged.
        AppConnection appConnectionProxy = new EJBAppConnectionProxy(j2eeServer, xdUrl, sessionInfo);
        return appConnectionProxy;
    } // end of getAppConnection

    // Return true if we're able to handle the specified driver type.
    public boolean acceptDriverType(String driverType) throws XDException {
        // The match is exact and case-sensitive, so only "ejb" is accepted. A null driverType
        // throws NullPointerException.
        if (driverType.equals("ejb"))
            return true;
        else
            return false;
    } // end of acceptDriverType
} // end of EJBAppDriver
