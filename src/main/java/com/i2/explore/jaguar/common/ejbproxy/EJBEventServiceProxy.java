/*
 * Forwards event calls to a per-proxy event bean. The constructor copies the parent connection's
 * URL, server and session reference, then creates the bean through JNDI. createNotifier,
 * sendResponse and getEvent each pass the session through getSessionInfo() for the timeout check
 * and reset the idle time only on success. Remote failures become XDException. cleanup drops the
 * session reference and removes the bean, after which the proxy cannot make calls.
 */
package com.i2.explore.jaguar.common.ejbproxy;

import com.i2.explore.jaguar.common.ejbintf.EJBClientCache;
import com.i2.explore.jaguar.common.ejbintf.EJBEventService;
import com.i2.explore.jaguar.common.ejbintf.EJBEventServiceHome;
import com.i2.explore.jaguar.common.ejbintf.EJBUtils;
import com.i2.explore.jaguar.common.ejbintf.EventService;
import com.i2.explore.jaguar.common.event.Event;
import com.i2.explore.jaguar.common.event.Response;
import com.i2.explore.xdapi.XDException;

import java.rmi.RemoteException;

import javax.ejb.RemoveException;
import javax.naming.Context;

/**
 * Proxy for the event service bean. Each call goes to the bean with the session first.
 */
public class EJBEventServiceProxy extends EJBProxy implements EventService {
    EJBEventService _eventService = null;

    public EJBEventServiceProxy(EJBProxy appProxy) throws XDException {
        _url = appProxy._url;
        _j2eeServer = appProxy._j2eeServer;
        // The same session object as the parent, not a copy, so transaction and profile changes
        // made through the connection show here too.
        _sessionInfo = appProxy._sessionInfo;
        // The parent is kept so that a timed-out session is logged out through the connection.
        _appConnectionProxy = appProxy;
        try {
            createEventServiceBean(getInitialContext());
        } catch (Exception exp) {
            throw new XDException(exp, exp.getMessage());
        }
    }

    // Create and initialize the EJB bean.
    private void createEventServiceBean(Context initial) throws XDException {
        try {
            Object objref = EJBClientCache.getJNDIObject(initial, "EJBEventServiceHome", EJBUtils.getEJBLookupPrefix(_j2eeServer),
                    EJBEventServiceHome.class);
            EJBEventServiceHome home = (EJBEventServiceHome) objref;
            _eventService = home.create();
        } catch (Exception e) {
            throw new XDException(e, e.getMessage());
        }
    }

    public void createNotifier() throws XDException {
        try {
            _eventService.createNotifier(getSessionInfo());
            resetLastAccessTimeStamp();
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    public void sendResponse(Response response) throws XDException {
        try {
            _eventService.sendResponse(getSessionInfo(), response);
            resetLastAccessTimeStamp();
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    public Event getEvent() throws XDException {
        try {
            Event event = _eventService.getEvent(getSessionInfo());
            resetLastAccessTimeStamp();
            return event;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    // End the session and release the bean.
    public void cleanup() throws XDException {
        try {
            // The session is cleared before remove(), so even if removal throws, this proxy no
            // longer holds the session.
            _sessionInfo = null;
            _eventService.remove();
        } catch (RemoveException ex) {
            throw new XDException(ex);
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }
} // end of EJBEventServiceProxy
