package com.i2.explore.jaguar.common.ejbproxy;

import com.i2.explore.jaguar.common.ejbintf.EJBClientCache;
import com.i2.explore.jaguar.common.ejbintf.EJBSessionInfo;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDServerInternalException;
import com.i2.explore.xdapi.XDServerUrl;

import java.io.Serializable;

import javax.naming.Context;
import javax.rmi.PortableRemoteObject;

/**
 * base class for all client proxy objects.
 * 
 * provides a method to create a {@link Context} object from a {@link XDServerUrl}
 *
 */
public class EJBProxy implements Serializable {

    /**
     * get the initial context.
     * 
     * @return
     * @throws XDException
     */
    protected Context getInitialContext() throws XDException {
        return EJBClientCache.getInitialContext(getUrl(), _j2eeServer);
    }

    /**
     * get the server URL or "null://null:0" if we don't have any.
     * 
     * @return
     */
    protected String getUrl() {
        // The placeholder keeps getInitialContext from receiving a null URL when no server URL is
        // set.
        if (_url == null) {
            return "null://null:0";
        }
        return _url.getUrl();
    }

    /**
     * get the cluster URL from the ejb client cache.
     * 
     * @return cluster url
     */
    protected String getClusterUrl() {
        return EJBClientCache.getClusterURL();
    }

    /**
     * get the session info object.
     * 
     * @return
     */
    protected EJBSessionInfo getSessionInfo() throws XDException {
        checkSessionTimeout();
        return _sessionInfo;
    }

    /**
     * check for jaguar session timeout.
     * 
     * @throws XDException
     */
    protected void checkSessionTimeout() throws XDException {
        // With no session, or a timeout of -1, the session never expires here.
        if ((_sessionInfo == null) || (_sessionInfo.getTimeout() == -1)) {
            return;
        }
        // Elapsed time is in seconds, while the timeout is given in minutes. Example: a timeout of
        // 30 gives 1800 s, and a last access 1,801,000 ms ago gives a gap of 1801, so the session
        // expires. A gap of exactly 1800 does not.
        final int timegap = (int) (System.currentTimeMillis() - _sessionInfo.getLastAccessTimeStamp()) / 1000;
        final int timeout = _sessionInfo.getTimeout() * 60;
        if (timeout < timegap) {
            // Logs out through the application proxy before throwing.
            _appConnectionProxy.logout();
            throw new XDServerInternalException.EJBSessionTimeoutException("Explore Java Server session timed out!");
        }
    }

    /**
     * refresh the last access time stamp of the session info.
     */
    protected void resetLastAccessTimeStamp() {
        if (_sessionInfo == null) {
            return;
        }
        _sessionInfo.setLastAccessTimeStamp(System.currentTimeMillis());
    }

    /**
     * implement in derived class.
     * 
     * @throws XDException
     */
    protected void logout() throws XDException {
    }

    /**
     * implement in derived class: release the bean.
     * 
     * @throws XDException
     */
    public void cleanup() throws XDException {
    }

    /**
     * Converts a remote reference to the given interface type, as RMI-IIOP requires in place of a
     * plain cast.
     */
    public static Object narrow(final Object remoteRef, final Class refClass) {
        return PortableRemoteObject.narrow(remoteRef, refClass);
    }

    // ////////////////
    // data
    // ////////////////
    protected XDServerUrl _url = null;
    protected String _j2eeServer = null;
    protected boolean _serverSide = false;
    protected EJBSessionInfo _sessionInfo = null;
    protected EJBProxy _appConnectionProxy = null;
}
