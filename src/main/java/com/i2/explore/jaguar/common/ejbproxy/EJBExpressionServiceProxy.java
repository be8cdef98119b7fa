/*
 * Sends expression evaluation and expression cache maintenance to a remote expression session bean
 * as the client-side ExpressionService. The constructor copies the owning connection's URL, server
 * and session, then looks up the bean home by JNDI, caching the home class in a static field, and
 * creates the bean. Each call passes the current session info first, resets the last-access
 * timestamp after a successful return and turns RemoteException into XDException. cleanup clears
 * the session info and removes the bean.
 */
package com.i2.explore.jaguar.common.ejbproxy;

import com.i2.explore.jaguar.common.dbdata.EditOptions;
import com.i2.explore.jaguar.common.dbdata.Field;
import com.i2.explore.jaguar.common.ejbintf.EJBClientCache;
import com.i2.explore.jaguar.common.ejbintf.EJBExpressionService;
import com.i2.explore.jaguar.common.ejbintf.EJBExpressionServiceHome;
import com.i2.explore.jaguar.common.ejbintf.EJBUtils;
import com.i2.explore.jaguar.common.ejbintf.ExpressionService;
import com.i2.explore.xdapi.XDException;

import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Vector;

import javax.ejb.RemoveException;
import javax.naming.Context;

public class EJBExpressionServiceProxy extends EJBProxy implements ExpressionService {
    /**
     * Remote bean reference. Every call except the constructor's setup goes through it.
     */
    EJBExpressionService _expressionService = null;

    /**
     * Copies the given proxy's references at construction time and keeps that proxy as the owning
     * connection.
     */
    public EJBExpressionServiceProxy(EJBProxy appProxy) throws XDException {
        _url = appProxy._url;
        _j2eeServer = appProxy._j2eeServer;
        _sessionInfo = appProxy._sessionInfo;
        _appConnectionProxy = appProxy;

        // Any Exception from building the context or the bean is rewrapped as XDException with the
        // original attached.
        try {
            createExpressionServiceBean(getInitialContext());
        } catch (Exception exp) {
            throw new XDException(exp, exp.getMessage());
        }
    }

    // Create and initialize the EJB bean.
    private void createExpressionServiceBean(Context initial) throws XDException {
        // The lookup prefix comes from the configured J2EE server. The home class is resolved on
        // first use and then reused from the static field.
        try {
            // Get a reference to the EJBExpressionServiceHome.
            Object objref = EJBClientCache.getJNDIObject(initial, "EJBExpressionServiceHome", EJBUtils.getEJBLookupPrefix(_j2eeServer),
                    ejbExpressionServiceHomeClass != null ? ejbExpressionServiceHomeClass : (ejbExpressionServiceHomeClass = classForName(
                            "com.i2.explore.jaguar.common.ejbintf.EJBExpressionServiceHome")));

            // get a reference from this to the Bean's Home interface
            EJBExpressionServiceHome home = (EJBExpressionServiceHome) objref;

            // Create a new bean instance and get back a reference to its Remote
            // interface.
            _expressionService = home.create();
        } catch (Exception e) {
            // Lookup, cast and create failures land here. A NoClassDefFoundError from classForName
            // is an Error and escapes this catch.
            throw new XDException(e, e.getMessage());
        }
    }

    /**
     * Evaluates one named expression without option flags. The four-argument overload passes
     * permission, primary key uniqueness and other checks as separate booleans.
     */
    public void evaluateExpression(String exprName) throws XDException {
        try {
            _expressionService.evaluateExpression(getSessionInfo(), exprName);
            resetLastAccessTimeStamp();
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * Evaluates the named expression for the given object ids and returns the bean's String array.
     * editFlag is forwarded untouched.
     */
    public String[] evaluateExpression(String[] objIds, String exprName, boolean editFlag) throws XDException {
        try {
            String[] result = _expressionService.evaluateExpression(getSessionInfo(), objIds, exprName, editFlag);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    public void evaluateExpression(String exprName, boolean permissionCheck, boolean primaryKeyUniqueCheck, boolean otherChecks) throws XDException {
        try {
            _expressionService.evaluateExpression(getSessionInfo(), exprName, permissionCheck, primaryKeyUniqueCheck, otherChecks);
            resetLastAccessTimeStamp();
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * Class-wide counterpart of evaluateExpression, offered with and without the three check
     * flags.
     */
    public void evaluateAllExpressionInClass(String className) throws XDException {
        try {
            _expressionService.evaluateAllExpressionInClass(getSessionInfo(), className);
            resetLastAccessTimeStamp();
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    public void evaluateAllExpressionInClass(String className, boolean permissionCheck, boolean primaryKeyUniqueCheck, boolean otherChecks) throws XDException {
        try {
            _expressionService.evaluateAllExpressionInClass(getSessionInfo(), className, permissionCheck, primaryKeyUniqueCheck, otherChecks);
            resetLastAccessTimeStamp();
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * The argument order must match the bean's exactly. inputValues and outputValues are both
     * Hashtable, and callingFields and outputFields are both Field, so swapping either pair would
     * still compile.
     */
    public boolean evaluateAllExpressions(EditOptions editOptions , Hashtable inputValues, String classDBName, int transactionType, Hashtable outputValues, Field callingFields, Field outputFields) throws XDException {
        try {
            boolean result = _expressionService.evaluateAllExpressions(getSessionInfo(), editOptions , inputValues, classDBName, transactionType, outputValues, callingFields, outputFields);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }
   
   /**
    * Takes the same options, class name, transaction type and output table as
    * evaluateAllExpressions, but no inputs or fields.
    */
   public void doAfterDBOperations(EditOptions editOptions , String classDBName, int transactionType, Hashtable outputValues) throws XDException {
        try {
            _expressionService.doAfterDBOperations(getSessionInfo(), editOptions , classDBName, transactionType, outputValues);
            resetLastAccessTimeStamp();
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * This call and clearClassExpressionCache both take a class name but reach different bean
     * methods. The proxy handles them identically.
     */
    public void clearExpressionCache(String className) throws XDException {
        try {
            _expressionService.clearExpressionCache(getSessionInfo(), className);
            resetLastAccessTimeStamp();
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * Takes no class name, so the extent of the clearing is left entirely to the bean.
     */
    public void clearAllCaches() throws XDException {
        try {
            _expressionService.clearAllCaches(getSessionInfo());
            resetLastAccessTimeStamp();
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    public void clearClassExpressionCache(String className) throws XDException {
        try {
            _expressionService.clearClassExpressionCache(getSessionInfo(), className);
            resetLastAccessTimeStamp();
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    public Vector getAllExpressions(String className) throws XDException {
        try {
            Vector vect = _expressionService.getAllExpressions(getSessionInfo(), className);
            resetLastAccessTimeStamp();
            return vect;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * Sends only the session info and returns the bean's Hashtable as received.
     */
    public Hashtable buildExpressionList() throws XDException {
        try {
            Hashtable result = _expressionService.buildExpressionList(getSessionInfo());
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    // End the session and release all resources associated with it.
    public void cleanup() throws XDException {
        try {
            // Cleared before remove, so the session info is null even when remove throws.
            _sessionInfo = null;
            _expressionService.remove();
        } catch (RemoveException ex) {
            throw new XDException(ex);
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * Filled lazily by createExpressionServiceBean and shared by every instance.
     */
    static private Class ejbExpressionServiceHomeClass;
    /**
     * Converts ClassNotFoundException into NoClassDefFoundError, so callers see an unchecked
     * Error.
     */
    static private Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException classExp) {
            throw new NoClassDefFoundError(classExp.getMessage());
        }
    }
} // end of EJBExpressionServiceProxy
