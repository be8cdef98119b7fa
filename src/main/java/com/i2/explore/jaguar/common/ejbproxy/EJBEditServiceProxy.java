/*
 * Carries field editing, commit, rollback, raw update statements, cancel and generic server method
 * calls to a remote edit session bean as the client-side EditService. Construction copies URL,
 * server and session from the owning connection proxy and creates the bean through a JNDI home,
 * keeping the home class in a static field. Most calls pass the current session info, reset the
 * last-access timestamp after a successful return and rewrap RemoteException as XDException.
 * cancel is the one call that may go out through a cluster publisher instead of the bean.
 */
package com.i2.explore.jaguar.common.ejbproxy;

import com.i2.explore.jaguar.common.dbdata.EditData;
import com.i2.explore.jaguar.common.dbdata.EditOptions;
import com.i2.explore.jaguar.common.dbdata.ViewInfo;
import com.i2.explore.jaguar.common.ejbintf.EJBCancelInfo;
import com.i2.explore.jaguar.common.ejbintf.EJBClientCache;
import com.i2.explore.jaguar.common.ejbintf.EJBEditService;
import com.i2.explore.jaguar.common.ejbintf.EJBEditServiceHome;
import com.i2.explore.jaguar.common.ejbintf.EJBPublisherAgent;
import com.i2.explore.jaguar.common.ejbintf.EJBUtils;
import com.i2.explore.jaguar.common.ejbintf.EditService;
import com.i2.explore.jaguar.common.ejbintf.XJSMessage;
import com.i2.explore.xdapi.XDException;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.ejb.RemoveException;
import javax.naming.Context;

public class EJBEditServiceProxy extends EJBProxy implements EditService {
    /**
     * Remote bean reference. In cluster mode cancel bypasses it, and every other call goes through
     * it.
     */
    EJBEditService _editService = null;

    /**
     * Takes URL, server, session and owner from the given proxy as they stand at construction
     * time, then creates the bean. Any Exception from that is rewrapped as XDException.
     */
    public EJBEditServiceProxy(EJBProxy appProxy) throws XDException {
        _url = appProxy._url;
        _j2eeServer = appProxy._j2eeServer;
        _sessionInfo = appProxy._sessionInfo;
        _appConnectionProxy = appProxy;

        try {
            createEditServiceBean(getInitialContext());
        } catch (Exception exp) {
            throw new XDException(exp, exp.getMessage());
        }
    }

    // Create and initialize the EJB bean.
    private void createEditServiceBean(Context initial) throws XDException {
        // The home is found under the server-specific lookup prefix. Its class is resolved once
        // per class, on first use, and reused afterwards.
        try {
            // Get a reference to the EJBEditServiceHome.
            Object objref = EJBClientCache.getJNDIObject(initial, "EJBEditServiceHome", EJBUtils.getEJBLookupPrefix(_j2eeServer),
                    ejbEditServiceHomeClass != null ? ejbEditServiceHomeClass : (ejbEditServiceHomeClass = classForName("com.i2.explore.jaguar.common.ejbintf.EJBEditServiceHome")));

            // get a reference from this to the Bean's Home interface
            EJBEditServiceHome home = (EJBEditServiceHome) objref;

            // Create a new bean instance and get back a reference to its Remote
            // interface.
            _editService = home.create();
        } catch (Exception e) {
            // Lookup, cast and create failures end up here. A NoClassDefFoundError from
            // classForName is not an Exception and escapes uncaught.
            throw new XDException(e, e.getMessage());
        }
    }

    // Retrieve the viewInfo required for field editing.
    public ViewInfo getEditViewInfo(String className, String viewName) throws XDException {
        try {
            ViewInfo editViewInfo = _editService.getEditViewInfo(getSessionInfo(), className, viewName);
            resetLastAccessTimeStamp();
            return editViewInfo;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    public EditData executeEdit(EditData editData, EditOptions options) throws XDException {
        try {
            EditData ed = _editService.executeEdit(getSessionInfo(), editData, options);
            resetLastAccessTimeStamp();
            return ed;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * Batch counterpart of the single EditData form: one remote call carries the whole Vector
     * under one set of options and returns a Vector.
     */
    public Vector executeEdit(Vector editInfoVect, EditOptions options) throws XDException {
        try {
            Vector vect = _editService.executeEdit(getSessionInfo(), editInfoVect, options);
            resetLastAccessTimeStamp();
            return vect;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    public Vector checkEditPermissions(Vector permissionData) throws XDException {
        try {
            Vector vect = _editService.checkEditPermissions(getSessionInfo(), permissionData);
            resetLastAccessTimeStamp();
            return vect;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * Commit and rollback send only the session info and return nothing.
     */
    public void executeCommit() throws XDException {
        try {
            _editService.executeCommit(getSessionInfo());
            resetLastAccessTimeStamp();
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    public void executeRollback() throws XDException {
        try {
            _editService.executeRollback(getSessionInfo());
            resetLastAccessTimeStamp();
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    // Return the update count.
    public int executeUpdate(String stmt) throws XDException {
        // The statement string is forwarded as is, and the count returned is whatever the bean
        // reports.
        try {
            int updCnt = _editService.executeUpdate(getSessionInfo(), stmt);
            resetLastAccessTimeStamp();
            return updCnt;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    //  Cancel the request.
    public void cancel() throws XDException {
        try {
            // In cluster mode a message of type EJB_CANCEL, holding only this session's id, is
            // published to the cluster URL. Otherwise the bean itself is asked to cancel the edit.
            if (EJBClientCache.isClusterMode()) {
                // In cluster mode the cancel request is published to the cluster.
                EJBPublisherAgent agent = new EJBPublisherAgent(getClusterUrl(), _j2eeServer);
                EJBCancelInfo cancelInfo = new EJBCancelInfo(getSessionInfo().getSessionId());
                XJSMessage message = new XJSMessage("EJB_CANCEL", cancelInfo);
                agent.publishMessage(message);
                // A publisher is created for each cancel and cleaned up right after its one
                // message.
                agent.cleanUp();
            } else {
                _editService.cancelEdit(getSessionInfo());
            }
            // Reached after either branch, so a cancel refreshes the last-access timestamp
            // whichever way it was sent.
            resetLastAccessTimeStamp();
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    // End the session and release all resources associated with it.
    public void cleanup() throws XDException {
        try {
            // Cleared before remove, so the session info is gone even if remove fails.
            _sessionInfo = null;
            _editService.remove();
        } catch (RemoveException ex) {
            throw new XDException(ex);
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    // Invoke a method of the named service class on the server.
    public Object invokeServerMethod(String serviceClassName, Object[] args) throws XDException {
        try {
            // The arguments go in an Object array and the result comes back as a plain Object, so
            // the caller must cast it to what the named service returns.
            Object outObject = _editService.invokeServerMethod(getSessionInfo(), serviceClassName, args);
            resetLastAccessTimeStamp();
            return outObject;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    // Get the transactionId for this request.
    public int getTransactionId() throws XDException {
        try {
            // Unlike the other calls, this one does not reset the last-access timestamp. It builds
            // the XDException from the message text alone rather than from the RemoteException
            // itself.
            return _editService.getTransactionId(getSessionInfo());
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp.getMessage());
        }
    }

    /**
     * Lazily filled by createEditServiceBean and shared across all instances.
     */
    static private Class ejbEditServiceHomeClass;
    /**
     * A missing class surfaces as NoClassDefFoundError, an unchecked Error, rather than a checked
     * exception.
     */
    static private Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException classExp) {
            throw new NoClassDefFoundError(classExp.getMessage());
        }
    }
} // end of EJBEditServiceProxy
