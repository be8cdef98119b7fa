/*
 * Declares the remote edit calls. getEditViewInfo fetches a form description, executeEdit applies
 * one EditData or a Vector of them under the given options, and executeCommit or executeRollback
 * end the session's work. It also offers raw SQL updates, permission checks, cancelling, and
 * invoking a named server class.
 */
package com.i2.explore.jaguar.common.ejbintf;

import com.i2.explore.jaguar.common.dbdata.EditData;
import com.i2.explore.jaguar.common.dbdata.EditOptions;
import com.i2.explore.jaguar.common.dbdata.ViewInfo;
import com.i2.explore.xdapi.XDException;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.ejb.EJBObject;

/**
 * Remote interface of the edit service bean: the EditService calls with the caller's session first.
 */
public interface EJBEditService extends EJBObject
{
	public ViewInfo getEditViewInfo(EJBSessionInfo si, String className, String viewName) throws RemoteException, XDException;

	public EditData executeEdit(EJBSessionInfo si, EditData data, EditOptions options) throws RemoteException, XDException;

	/**
	 * The Vector overload sends several edits in one remote call.
	 */
	public Vector executeEdit(EJBSessionInfo si, Vector editDatas, EditOptions options) throws RemoteException, XDException;

	public Vector checkEditPermissions(EJBSessionInfo si, Vector permissionData) throws RemoteException, XDException;

	public void executeCommit(EJBSessionInfo si) throws RemoteException, XDException;

	public void executeRollback(EJBSessionInfo si) throws RemoteException, XDException;

	public int executeUpdate(EJBSessionInfo si, String sql) throws RemoteException, XDException;

	/**
	 * Cancels the session's running edit; in cluster mode the proxy publishes EJB_CANCEL instead.
	 */
	public void cancelEdit(EJBSessionInfo si) throws RemoteException, XDException;

	/**
	 * The args are sent through RMI, so each one must be serializable.
	 */
	public Object invokeServerMethod(EJBSessionInfo si, String serviceClassName, Object[] args) throws RemoteException, XDException;

	public int getTransactionId(EJBSessionInfo si) throws RemoteException, XDException;
}
