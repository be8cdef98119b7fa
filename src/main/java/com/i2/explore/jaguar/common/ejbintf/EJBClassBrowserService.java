/*
 * Declares remote calls for walking the class tree. Most return a TableInfo node whose children,
 * and after reading whose parent links, form the fragment the server chose to send. Counts, alias
 * names and class lists come back as plain values or Vectors. Depending on the call, a class is
 * named by label, name, display label or numeric id.
 */
package com.i2.explore.jaguar.common.ejbintf;

import com.i2.explore.jaguar.common.dbdata.ClassLevelEditPermissions;
import com.i2.explore.jaguar.common.dbdata.ClassSearchOptions;
import com.i2.explore.jaguar.common.dbdata.TableInfo;
import com.i2.explore.xdapi.XDException;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.ejb.EJBObject;

/**
 * Remote interface of the class browser service bean: the ClassBrowserService calls with the
 * caller's session first.
 */
public interface EJBClassBrowserService extends EJBObject
{
	public int getDescendantTableCount(EJBSessionInfo si, String rootClassLabel) throws RemoteException, XDException;

	public TableInfo getTableHierarchy(EJBSessionInfo si, String classLabel) throws RemoteException, XDException;

	/**
	 * start and count select a window of the named class's children, so a large set can arrive in
	 * pages.
	 */
	public TableInfo getTableChildren(EJBSessionInfo si, String classLabel, int start, int count) throws RemoteException, XDException;

	public TableInfo getRootTable(EJBSessionInfo si) throws RemoteException, XDException;

	public TableInfo getTableParents(EJBSessionInfo si, String classLabel) throws RemoteException, XDException;

	public TableInfo getTableParentsByName(EJBSessionInfo si, String className) throws RemoteException, XDException;

	public TableInfo getTableParentsByDisplayLabel(EJBSessionInfo si, String displayLabel) throws RemoteException, XDException;

	public Vector getAliasNames(EJBSessionInfo si, String parentClassLabel) throws RemoteException, XDException;

	/**
	 * startIndex and size page through the matching classes in the same way.
	 */
	public Vector getTableList(EJBSessionInfo si, ClassSearchOptions options, int startIndex, int size) throws RemoteException, XDException;

	public TableInfo getTableById(EJBSessionInfo si, long classId) throws RemoteException, XDException;

	public ClassLevelEditPermissions getClassLevelEditPermissions(EJBSessionInfo si, long classId) throws RemoteException, XDException;

	/**
	 * Answers from the server side for a class id, without sending the node itself.
	 */
	public boolean hasReadPermissions(EJBSessionInfo si, long classId) throws RemoteException, XDException;
}
