/*
 * Declares the remote system calls that a client proxy forwards to the server bean. Every call
 * carries the caller's EJBSessionInfo as its first argument, so the server can tell which session
 * the call belongs to. A failure can arrive as RemoteException from the remote transport or as
 * XDException from the server. Several calls change settings held on the server, such as show
 * flags, custom function state, pattern variables, the active group and the notifier, rather than
 * returning data.
 */
package com.i2.explore.jaguar.common.ejbintf;

import com.i2.explore.jaguar.common.core.FunctionalityFlags;
import com.i2.explore.jaguar.common.dbdata.MetamodelLocaleMap;
import com.i2.explore.jaguar.common.dbdata.UserGroupInfo;
import com.i2.explore.xdapi.XDException;

import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Vector;

import javax.ejb.EJBObject;

/**
 * Remote interface of the system service bean: the SystemService calls that reach the server, with
 * the caller's session first.
 */
public interface EJBSystemService extends EJBObject
{
	/**
	 * The returned Vector is raw, so its element type is not fixed here and callers cast each
	 * element they read.
	 */
	public Vector getDBLabels(EJBSessionInfo si) throws RemoteException, XDException;

	public String getServerVersion(EJBSessionInfo si) throws RemoteException, XDException;

	/**
	 * The two writeToLog overloads differ only in the extra tag argument; the next one sends the
	 * message alone.
	 */
	public void writeToLog(EJBSessionInfo si, String tag, String msg) throws RemoteException, XDException;

	public void writeToLog(EJBSessionInfo si, String msg) throws RemoteException, XDException;

	public void writeToUserLog(EJBSessionInfo si, String fileName, Vector fields, String separator) throws RemoteException, XDException;

	public void clearCustomFunctionCache(EJBSessionInfo si) throws RemoteException, XDException;

	public void disableCustomFunctions(EJBSessionInfo si) throws RemoteException, XDException;

	public void enableCustomFunctions(EJBSessionInfo si) throws RemoteException, XDException;

	public FunctionalityFlags getShowFlags(EJBSessionInfo si) throws RemoteException, XDException;

	/**
	 * setShowFlags takes a whole FunctionalityFlags object, not a single flag.
	 */
	public void setShowFlags(EJBSessionInfo si, FunctionalityFlags flags) throws RemoteException, XDException;

	public void setBaseConfigurationAccessChecking(EJBSessionInfo si, boolean mode) throws RemoteException, XDException;

	/**
	 * Unlike getDBLabels, this returns a raw Hashtable, so callers cast both keys and values.
	 */
	public Hashtable getActiveDBLabels(EJBSessionInfo si) throws RemoteException, XDException;

	public void exceptionForTest(EJBSessionInfo si, int exType, String arg) throws RemoteException, XDException;

	public void setPatternVariable(EJBSessionInfo si, String patVar) throws RemoteException, XDException;

	public void clearPatternVariable(EJBSessionInfo si, String name) throws RemoteException, XDException;

	public void setActiveGroup(EJBSessionInfo si, UserGroupInfo activeGroup) throws RemoteException, XDException;

	public void clearLogFile(EJBSessionInfo si, String logType) throws RemoteException, XDException;

	public void checkForExpiredSessions(EJBSessionInfo si) throws RemoteException, XDException;

	public void refreshDBConfigList(EJBSessionInfo si) throws RemoteException, XDException;

	public void setNotifierRequired(EJBSessionInfo si, boolean notifierRequired) throws RemoteException, XDException;

	public MetamodelLocaleMap getMetamodelLocaleMap(EJBSessionInfo si) throws RemoteException, XDException;
}
