/*
 * Declares the remote calls a client makes on the connection bean. login or autoLogin yields an
 * EJBSessionInfo, which every later call passes back as its first argument, and logout ends it. In
 * between, the session can run transactions, switch or reset the user profile, change the password
 * or connection mode, and clone itself onto another database. Every call can fail with
 * RemoteException for transport problems or XDException for server-side errors.
 */
package com.i2.explore.jaguar.common.ejbintf;

import com.i2.explore.jaguar.common.dbdata.LoginInfo;
import com.i2.explore.jaguar.common.dbdata.UserInfo;
import com.i2.explore.xdapi.XDException;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the application connection bean: login, logout and the session-level
 * AppConnection calls. Each call after the login carries the session first.
 */
public interface EJBAppConnection extends EJBObject
{
	/**
	 * Checks the user and password against the database's users and opens a session. The
	 * returned session holds the LoginInfo and its timeout in minutes (-1 = never).
	 */
	public EJBSessionInfo login(String dbLabel, String user, String pwd, boolean encrypted, boolean isUserIndependent, boolean forceDedicatedConn) throws RemoteException, XDException;

	/**
	 * Opens a session for a user without a password; refused when auto-login is disabled.
	 */
	public EJBSessionInfo autoLogin(String dbLabel, String user) throws RemoteException, XDException;

	/**
	 * Version, admin and cluster URLs and cluster mode of the server, for EJBClientCache.
	 */
	public EJBClusterInfo getClusterInfo() throws RemoteException, XDException;

	public void logout(EJBSessionInfo si) throws RemoteException, XDException;

	/**
	 * The user name is passed explicitly rather than taken from the session.
	 */
	public void changePassword(EJBSessionInfo si, String user, String oldPwd, String newPwd, String newPwdAgain) throws RemoteException, XDException;

	public void invalidateUserGroups(EJBSessionInfo si) throws RemoteException, XDException;

	public void beginTransaction(EJBSessionInfo si) throws RemoteException, XDException;

	/**
	 * The isolation level travels as a bare int.
	 */
	public void beginTransaction(EJBSessionInfo si, int isolationLevel) throws RemoteException, XDException;

	public void commitTransaction(EJBSessionInfo si) throws RemoteException, XDException;

	public void rollbackTransaction(EJBSessionInfo si) throws RemoteException, XDException;

	/**
	 * Returns the session's login info after the switch.
	 */
	public LoginInfo switchUserProfile(EJBSessionInfo si, String profileName) throws RemoteException, XDException;

	/**
	 * Returns the session's login info after the reset.
	 */
	public LoginInfo resetUserProfile(EJBSessionInfo si) throws RemoteException, XDException;

	public UserInfo validateUser(EJBSessionInfo si, long sessionId, String user, String pwd) throws RemoteException, XDException;

	/**
	 * The modes are passed by name ("DEDICATED" or "SHARED"), since XDConnectionModeENC is not
	 * serializable.
	 */
	public void setConnectionMode(EJBSessionInfo si, String clientToServerMode, String serverToClientMode) throws RemoteException, XDException;

	/**
	 * Opens a new session for the same user on the given database.
	 */
	public EJBSessionInfo cloneConnectionNewUser(EJBSessionInfo si, String dblabel, String dbname, boolean bGetAdminPort) throws RemoteException, XDException;
}
