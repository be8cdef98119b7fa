/*
 * Client-side proxy that implements UserService by forwarding each call to a remote EJBUserService
 * bean, which is created when the proxy is built. Each call passes the session shared with the
 * application proxy. Lookups of users, groups, group hierarchies and locales take ids or a user
 * name and return the bean's result unchanged. The access timestamp is reset only after a call
 * succeeds, and a RemoteException is rethrown as an XDException. cleanup releases the session and
 * removes the bean.
 */
package com.i2.explore.jaguar.common.ejbproxy;

import com.i2.explore.jaguar.common.dbdata.LocaleGroup;
import com.i2.explore.jaguar.common.dbdata.LocaleInfo;
import com.i2.explore.jaguar.common.dbdata.UserGroupInfo;
import com.i2.explore.jaguar.common.dbdata.UserInfo;
import com.i2.explore.jaguar.common.ejbintf.EJBClientCache;
import com.i2.explore.jaguar.common.ejbintf.EJBUserService;
import com.i2.explore.jaguar.common.ejbintf.EJBUserServiceHome;
import com.i2.explore.jaguar.common.ejbintf.EJBUtils;
import com.i2.explore.jaguar.common.ejbintf.UserService;
import com.i2.explore.xdapi.XDException;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.ejb.RemoveException;
import javax.naming.Context;

public class EJBUserServiceProxy
	extends EJBProxy
	implements UserService
{
	//package-private instance variables
	//------------------------------------------------------------
	EJBUserService	_userService = null;

	/**
	 * Takes URL, server type and session from the application proxy, so user queries run under
	 * that proxy's login.
	 */
	public EJBUserServiceProxy(EJBProxy appProxy)
		throws XDException
	{
		_url = appProxy._url;
		_j2eeServer = appProxy._j2eeServer;
		_sessionInfo = appProxy._sessionInfo;
		_appConnectionProxy = appProxy;
		try
		{
			Context ctx = getInitialContext();
			createUserServiceBean(ctx);
		}
		catch (Exception e) //catching java.rmi.RemoteException, javax.naming.NamingException, javax.ejb.CreateException
		{
			// Wraps any failure with the cause's message; an XDException thrown by
			// createUserServiceBean ends up wrapped twice.
			throw new XDException(e, e.getMessage());
		}
	}

	private void createUserServiceBean(Context ctx)
		throws XDException
	{
		try
		{
			// Finds the user-service home through EJBClientCache using the server-specific lookup
			// prefix, and create() on it yields the remote bean.
			Object homeRef = EJBClientCache.getJNDIObject(ctx, 
											"EJBUserServiceHome",
											EJBUtils.getEJBLookupPrefix(_j2eeServer),
											EJBUserServiceHome.class);
			EJBUserServiceHome home = (EJBUserServiceHome)homeRef;
			_userService = home.create();
		}
		catch (Exception e) //catching java.rmi.RemoteException, javax.naming.NamingException, javax.ejb.CreateException
		{
			throw new XDException(e, e.getMessage());
		}
	}
	
	public UserInfo getUserInfo(long userId)
		throws XDException
	{
		try
		{
			// Looks up by numeric id; the overload below does the same by user name. Both reset
			// the timestamp only after the bean answers.
			UserInfo ui = _userService.getUserInfo(getSessionInfo(), userId);
			resetLastAccessTimeStamp();
			return ui;
		}
		catch (RemoteException re)
		{
			throw new XDException(re);
		}
	}

	public UserInfo getUserInfo(String userName)
		throws XDException
	{
		try
		{
			UserInfo ui = _userService.getUserInfo(getSessionInfo(), userName);
			resetLastAccessTimeStamp();
			return ui;
		}
		catch (RemoteException re)
		{
			throw new XDException(re);
		}
	}

	public UserGroupInfo getGroup(long groupId)
		throws XDException
	{
		try
		{
			UserGroupInfo ugi = _userService.getGroup(getSessionInfo(), groupId);
			resetLastAccessTimeStamp();
			return ugi;
		}
		catch (RemoteException re)
		{
			throw new XDException(re);
		}
	}

	public Vector getUsers(long groupId)
		throws XDException
	{
		try
		{
			Vector vec = _userService.getUsers(getSessionInfo(), groupId);
			resetLastAccessTimeStamp();
			return vec;
		}
		catch (RemoteException re)
		{
			throw new XDException(re);
		}
	}

	public UserGroupInfo getPreferredGroup(long userId)
		throws XDException
	{
		try
		{
			UserGroupInfo ugi = _userService.getPreferredGroup(getSessionInfo(), userId);
			resetLastAccessTimeStamp();
			return ugi;
		}
		catch (RemoteException re)
		{
			throw new XDException(re);
		}
	}

	public Vector getAllGroups(long userId)
		throws XDException
	{
		try
		{
			Vector vec = _userService.getAllGroups(getSessionInfo(), userId);
			resetLastAccessTimeStamp();
			return vec;
		}
		catch (RemoteException re)
		{
			throw new XDException(re);
		}
	}

	public Vector getManagedGroups(long groupId)
		throws XDException
	{
		try
		{
			// Passes groupId straight through. This call and getManagingGroups differ only in
			// which bean method they reach, so the direction of the group relationship is decided
			// remotely.
			Vector vec = _userService.getManagedGroups(getSessionInfo(), groupId);
			resetLastAccessTimeStamp();
			return vec;
		}
		catch (RemoteException re)
		{
			throw new XDException(re);
		}
	}

	public Vector getManagingGroups(long groupId)
		throws XDException
	{
		try
		{
			Vector vec = _userService.getManagingGroups(getSessionInfo(), groupId);
			resetLastAccessTimeStamp();
			return vec;
		}
		catch (RemoteException re)
		{
			throw new XDException(re);
		}
	}

	public LocaleInfo getLocale(long localeId)
		throws XDException
	{
		try
		{
			LocaleInfo li = _userService.getLocale(getSessionInfo(), localeId);
			resetLastAccessTimeStamp();
			return li;
		}
		catch (RemoteException re)
		{
			throw new XDException(re);
		}
	}

	public LocaleGroup getLocaleGroup(long localeGroupId)
		throws XDException
	{
		try
		{
			LocaleGroup lg = _userService.getLocaleGroup(getSessionInfo(), localeGroupId);
			resetLastAccessTimeStamp();
			return lg;
		}
		catch (RemoteException re)
		{
			throw new XDException(re);
		}
	}

	public void setLocale(LocaleInfo localeInfo)
		throws XDException
	{
		try
		{
			// Unlike the system proxy's setters, this one sends the locale to the bean but leaves
			// the local session object unchanged.
			_userService.setLocale(getSessionInfo(), localeInfo);
			resetLastAccessTimeStamp();
		}
		catch (RemoteException re)
		{
			throw new XDException(re);
		}
	}

	public void cleanup()
		throws XDException
	{
		try
		{
			// Clearing the session first means it is dropped even when remove() throws a
			// RemoveException or RemoteException.
			_sessionInfo = null;
			_userService.remove();
		}
		catch (RemoveException re)
		{
			throw new XDException(re);
		}
		catch (RemoteException re)
		{
			throw new XDException(re);
		}
	}
	
}
