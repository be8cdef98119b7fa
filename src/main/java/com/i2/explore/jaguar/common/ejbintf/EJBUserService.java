/*
 * Declares the remote user and group lookups, plus locale lookups and one locale setter. Every
 * call sends the caller's EJBSessionInfo first and can fail as RemoteException or XDException.
 * Users can be fetched by numeric id or by name. Groups are fetched by id, by user, or by their
 * relation to another group id.
 */
package com.i2.explore.jaguar.common.ejbintf;

import com.i2.explore.jaguar.common.dbdata.LocaleGroup;
import com.i2.explore.jaguar.common.dbdata.LocaleInfo;
import com.i2.explore.jaguar.common.dbdata.UserGroupInfo;
import com.i2.explore.jaguar.common.dbdata.UserInfo;
import com.i2.explore.xdapi.XDException;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.ejb.EJBObject;

/**
 * Remote interface of the user service bean: the UserService calls with the caller's session first.
 */
public interface EJBUserService extends EJBObject
{
	public UserInfo getUserInfo(EJBSessionInfo si, long userId) throws RemoteException, XDException;

	/**
	 * Same lookup as the overload above, keyed by user name instead of numeric id.
	 */
	public UserInfo getUserInfo(EJBSessionInfo si, String userName) throws RemoteException, XDException;

	public UserGroupInfo getGroup(EJBSessionInfo si, long groupId) throws RemoteException, XDException;

	/**
	 * The argument is a group id, not a user id; the raw Vector holds that group's users.
	 */
	public Vector getUsers(EJBSessionInfo si, long groupId) throws RemoteException, XDException;

	public UserGroupInfo getPreferredGroup(EJBSessionInfo si, long userId) throws RemoteException, XDException;

	public Vector getAllGroups(EJBSessionInfo si, long userId) throws RemoteException, XDException;

	/**
	 * getManagedGroups and getManagingGroups take the same group id argument and return raw
	 * Vectors.
	 */
	public Vector getManagedGroups(EJBSessionInfo si, long groupId) throws RemoteException, XDException;

	public Vector getManagingGroups(EJBSessionInfo si, long groupId) throws RemoteException, XDException;

	public LocaleInfo getLocale(EJBSessionInfo si, long localeId) throws RemoteException, XDException;

	public LocaleGroup getLocaleGroup(EJBSessionInfo si, long localeGroupId) throws RemoteException, XDException;

	/**
	 * setLocale is the only call here that sends data to the server instead of reading it.
	 */
	public void setLocale(EJBSessionInfo si, LocaleInfo localeInfo) throws RemoteException, XDException;
}
