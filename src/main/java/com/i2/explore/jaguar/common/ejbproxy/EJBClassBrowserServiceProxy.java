/*
 * Forwards class hierarchy browsing, class search and permission queries to a remote session bean,
 * acting as the client-side ClassBrowserService. The constructor copies the connection's URL,
 * server name and session info, then creates the bean through a home object found by JNDI. Every
 * later call sends the current session info as its first argument and resets the last-access
 * timestamp only after the remote call returns. A RemoteException is rewrapped as XDException.
 * cleanup clears the session info and then removes the bean.
 */
package com.i2.explore.jaguar.common.ejbproxy;

import com.i2.explore.jaguar.common.dbdata.ClassLevelEditPermissions;
import com.i2.explore.jaguar.common.dbdata.ClassSearchOptions;
import com.i2.explore.jaguar.common.dbdata.TableInfo;
import com.i2.explore.jaguar.common.ejbintf.ClassBrowserService;
import com.i2.explore.jaguar.common.ejbintf.EJBClassBrowserService;
import com.i2.explore.jaguar.common.ejbintf.EJBClassBrowserServiceHome;
import com.i2.explore.jaguar.common.ejbintf.EJBClientCache;
import com.i2.explore.jaguar.common.ejbintf.EJBUtils;
import com.i2.explore.xdapi.XDException;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.ejb.RemoveException;
import javax.naming.Context;

public class EJBClassBrowserServiceProxy extends EJBProxy implements ClassBrowserService {
    /**
     * Remote bean reference. It is set in the constructor, and if creating the bean fails the
     * constructor throws, so no instance with a null reference is handed out.
     */
    EJBClassBrowserService _clsBrowserService = null;

    /**
     * Copies the references the given proxy holds at construction time, so a later reassignment of
     * its _sessionInfo is not seen here. The given proxy is kept as the owning connection.
     */
    public EJBClassBrowserServiceProxy(EJBProxy appProxy) throws XDException {
        _url = appProxy._url;
        _j2eeServer = appProxy._j2eeServer;
        _sessionInfo = appProxy._sessionInfo;
        _appConnectionProxy = appProxy;

        // Any failure while getting the naming context or creating the bean, checked or runtime,
        // becomes an XDException that carries the original exception.
        try {
            createClassBrowserServiceBean(getInitialContext());
        } catch (Exception exp) {
            throw new XDException(exp, exp.getMessage());
        }
    }

    // Create and initialize the EJB bean.
    private void createClassBrowserServiceBean(Context initial) throws XDException {
        // The lookup prefix is derived from the configured J2EE server name. The home interface
        // class is resolved on first use and kept in a static field, so later proxies skip
        // Class.forName.
        try {
            // Get a reference to the EJBClassBrowserServiceHome.
            Object objref = EJBClientCache.getJNDIObject(initial, "EJBClassBrowserServiceHome", EJBUtils.getEJBLookupPrefix(_j2eeServer),
                    ejbClassBrowserServiceHomeClass != null ? ejbClassBrowserServiceHomeClass : (ejbClassBrowserServiceHomeClass = classForName("com.i2.explore.jaguar.common.ejbintf.EJBClassBrowserServiceHome")));

            // get a reference from this to the Bean's Home interface
            EJBClassBrowserServiceHome home = (EJBClassBrowserServiceHome) objref;

            // Create a new bean instance and get back a reference to its Remote
            // interface.
            _clsBrowserService = home.create();
        } catch (Exception e) {
            // Covers lookup, cast and create failures. A NoClassDefFoundError from classForName is
            // an Error rather than an Exception, so it passes through this catch and the
            // constructor's.
            throw new XDException(e, e.getMessage());
        }
    }

    // Get the descendant table count starting from a given root.
    public int getDescendantTableCount(String rootClassLabel) throws XDException {
        try {
            int desc = _clsBrowserService.getDescendantTableCount(getSessionInfo(), rootClassLabel);
            // Runs only after a successful return. A RemoteException skips it, so a failed call
            // does not refresh the last-access timestamp.
            resetLastAccessTimeStamp();
            return desc;
        } catch (RemoteException remoteExp) {
            // RemoteException is the only checked exception caught here, and it is wrapped whole.
            throw new XDException(remoteExp);
        }
    }

    // Hierarchy Browsing services.
    public TableInfo getTableHierarchy(String classLabel) throws XDException {
        try {
            TableInfo tableInf = _clsBrowserService.getTableHierarchy(getSessionInfo(), classLabel);
            resetLastAccessTimeStamp();
            return tableInf;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * start and count are forwarded as given for paging the children, with no range check on this
     * side.
     */
    public TableInfo getTableChildren(String classLabel, int start, int count) throws XDException {
        try {
            TableInfo tableInf = _clsBrowserService.getTableChildren(getSessionInfo(), classLabel, start, count);
            resetLastAccessTimeStamp();
            return tableInf;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    public TableInfo getRootTable() throws XDException {
        try {
            TableInfo tableInf = _clsBrowserService.getRootTable(getSessionInfo());
            resetLastAccessTimeStamp();
            return tableInf;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    public TableInfo getTableParents(String classLabel) throws XDException {
        try {
            TableInfo tableInf = _clsBrowserService.getTableParents(getSessionInfo(), classLabel);
            resetLastAccessTimeStamp();
            return tableInf;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * Same as getTableParents, but the class is identified by its name instead of its label.
     */
    public TableInfo getTableParentsByName(String className) throws XDException {
        try {
            TableInfo tableInf = _clsBrowserService.getTableParentsByName(getSessionInfo(), className);
            resetLastAccessTimeStamp();
            return tableInf;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * Same again, with the class identified by its display label.
     */
    public TableInfo getTableParentsByDisplayLabel(String displayLabel) throws XDException {
        try {
            TableInfo tableInf = _clsBrowserService.getTableParentsByDisplayLabel(getSessionInfo(), displayLabel);
            resetLastAccessTimeStamp();
            return tableInf;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    // Get the alias names of the given class.
    public Vector getAliasNames(String parentClassLabel) throws XDException {
        try {
            Vector objVect = _clsBrowserService.getAliasNames(getSessionInfo(), parentClassLabel);
            resetLastAccessTimeStamp();
            return objVect;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    // Get the table infos matching the search options.
    public Vector getTableList(ClassSearchOptions options, int startIndex, int size) throws XDException {
        // Paging by startIndex and size is left to the bean. This side passes the values through
        // unchanged.
        try {
            Vector objVect = _clsBrowserService.getTableList(getSessionInfo(), options, startIndex, size);
            resetLastAccessTimeStamp();
            return objVect;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    // Get the tableinfo that a given tableid represents.
    public TableInfo getTableById(long classId) throws XDException {
        try {
            TableInfo tableInf = _clsBrowserService.getTableById(getSessionInfo(), classId);
            resetLastAccessTimeStamp();
            return tableInf;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    // Get Edit Permissions for the specified class.
    public ClassLevelEditPermissions getClassLevelEditPermissions(long classId) throws XDException {
        try {
            ClassLevelEditPermissions permission = _clsBrowserService.getClassLevelEditPermissions(getSessionInfo(), classId);
            resetLastAccessTimeStamp();
            return permission;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    // Check for read permissions for the given table.
    public boolean hasReadPermissions(long classId) throws XDException {
        try {
            boolean permission = _clsBrowserService.hasReadPermissions(getSessionInfo(), classId);
            resetLastAccessTimeStamp();
            return permission;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    // End the session and release all resources associated with it.
    public void cleanup() throws XDException {
        // The session info is cleared before remove, so it stays null even when remove throws.
        try {
            _sessionInfo = null;
            // After this the field still points at the removed bean. No method here recreates it.
            _clsBrowserService.remove();
        } catch (RemoveException ex) {
            throw new XDException(ex);
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * Filled lazily by createClassBrowserServiceBean and shared by every instance of this class.
     */
    static private Class ejbClassBrowserServiceHomeClass;
    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked Error, so callers need not
     * declare it.
     */
    static private Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException classExp) {
            throw new NoClassDefFoundError(classExp.getMessage());
        }
    }
} // end of EJBClassBrowserServiceProxy
