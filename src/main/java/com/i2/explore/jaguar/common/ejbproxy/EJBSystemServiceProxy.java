/*
 * Client-side proxy that implements SystemService by forwarding each call to a remote
 * EJBSystemService bean, which is created in the constructor through a JNDI home lookup. Every
 * RemoteException is wrapped in an XDException. The proxy takes its URL, server type and session
 * object from the application proxy it is built from, and passes that session with most bean
 * calls. It resets the access timestamp only after a call succeeds. Timeout and server-cache
 * operations go instead to an EJBManagerService bean, which is looked up and created on first use
 * and then reused. Setters that mirror state into the local session update it only after the
 * remote call returns.
 */
package com.i2.explore.jaguar.common.ejbproxy;

import com.i2.explore.jaguar.common.core.FunctionalityFlags;
import com.i2.explore.jaguar.common.dbdata.MetamodelLocaleMap;
import com.i2.explore.jaguar.common.dbdata.UserGroupInfo;
import com.i2.explore.jaguar.common.ejbintf.EJBClientCache;
import com.i2.explore.jaguar.common.ejbintf.EJBManagerService;
import com.i2.explore.jaguar.common.ejbintf.EJBManagerServiceHome;
import com.i2.explore.jaguar.common.ejbintf.EJBPublisherAgent;
import com.i2.explore.jaguar.common.ejbintf.EJBSystemService;
import com.i2.explore.jaguar.common.ejbintf.EJBSystemServiceHome;
import com.i2.explore.jaguar.common.ejbintf.EJBUtils;
import com.i2.explore.jaguar.common.ejbintf.SystemService;
import com.i2.explore.jaguar.common.ejbintf.XJSMessage;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDServerInternalException;

import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.RemoveException;
import javax.naming.Context;
import javax.naming.NamingException;

public class EJBSystemServiceProxy
	extends EJBProxy
	implements SystemService
{
	//private instance variables
	//------------------------------------------------------------
	private	EJBSystemService	_sysSvc = null;
	/**
	 * The JNDI context is kept for the proxy's lifetime because initManagerService needs it again
	 * on the first manager-service call, which can come long after construction.
	 */
	private	Context			_ctx = null;
	
	//Manager Service, created lazily on first use
	private EJBManagerService _mgrService = null;
	
	/**
	 * Copies the application proxy's URL, server type and session reference instead of opening a
	 * new session, so both proxies hold the same session object.
	 */
	public EJBSystemServiceProxy(EJBProxy appProxy)
		throws XDException
	{
		_url = appProxy._url;
		_j2eeServer = appProxy._j2eeServer;
		_sessionInfo = appProxy._sessionInfo;
		_appConnectionProxy = appProxy;
		// Any failure, including an XDException already raised by createSystemServiceBean, is
		// wrapped again in a new XDException.
		try
		{
			_ctx = getInitialContext();
		
			if (_sysSvc == null)
		// create EJB objects dynamically
		// -----------------------------------------------------------
				createSystemServiceBean();
		}
		catch (Exception e)
		{
			throw new XDException(e);
		}
	}

	//EJB create code
	//--------------------------------------------------------------------------
	private void createSystemServiceBean()
		throws XDException
	{
		Object homeRef = null;
		
		try
		{
			// Resolves the home interface through EJBClientCache under the lookup prefix chosen
			// for _j2eeServer. Calling create() on that home yields the remote bean that every
			// later _sysSvc call uses.
			homeRef = EJBClientCache.getJNDIObject(	_ctx, 
											"EJBSystemServiceHome",
											EJBUtils.getEJBLookupPrefix(_j2eeServer),
											EJBSystemServiceHome.class);
			EJBSystemServiceHome home = (EJBSystemServiceHome)homeRef;
			_sysSvc = home.create();
		}
		catch (Exception e)
		{
			throw new XDException(e);
		}
	}

	public Vector getDBLabels()
		throws XDException
	{
		try
		{
			// Every delegating method here follows this pattern. It passes the current session,
			// and resets the access timestamp only after the remote call returns. A
			// RemoteException skips the reset and surfaces as an XDException.
			Vector vec = _sysSvc.getDBLabels(getSessionInfo());
			resetLastAccessTimeStamp();
			return vec;
		}
		catch (RemoteException re)
		{
			throw new XDException(re);
		}
	}

	public String getServerVersion()
		throws XDException
	{
		try
		{
			String str = _sysSvc.getServerVersion(getSessionInfo());
			resetLastAccessTimeStamp();
			return str;
		}
		catch (RemoteException re)
		{
			throw new XDException(re);
		}
	}

	public void writeToLog(String tag, String msg)
		throws XDException
	{
		try
		{
			_sysSvc.writeToLog(getSessionInfo(), tag, msg);
			resetLastAccessTimeStamp();
		}
		catch (RemoteException re)
		{
			throw new XDException(re);
		}
	}

	public void writeToLog(String msg)
		throws XDException
	{
		try
		{
			_sysSvc.writeToLog(getSessionInfo(), msg);
			resetLastAccessTimeStamp();
		}
		catch (RemoteException re)
		{
			throw new XDException(re);
		}
	}

	public void writeToUserLog(String fileName, Vector fieldsVec, String separator)
		throws XDException
	{
		try
		{
			_sysSvc.writeToUserLog(getSessionInfo(), fileName, fieldsVec, separator);
			resetLastAccessTimeStamp();
		}
		catch (RemoteException re)
		{
			throw new XDException(re);
		}
	}

	public void setGlobalDefaultSessionTimeOut(int minutes)
		throws XDException
	{
		try
		{
			// Manager-service calls do not carry the session, so the session is checked locally
			// before the lazily created bean is used.
			checkSessionTimeout();
			if(_mgrService == null)
				initManagerService();
			_mgrService.setGlobalDefaultSessionTimeOut(minutes);
			
			resetLastAccessTimeStamp();
		
		}
		catch (RemoteException re)
		{
			throw new XDException(re);
		}
	}

	public int getGlobalDefaultSessionTimeOut()
		throws XDException
	{
		try
		{
			checkSessionTimeout();
			if(_mgrService == null)
				initManagerService();
			int num = _mgrService.getGlobalDefaultSessionTimeOut();
			resetLastAccessTimeStamp();
			return num;
		}
		catch (RemoteException re)
		{
			throw new XDException(re);
		}
	}

	/**
	 * Reports expiry by probing. An EJBSessionTimeoutException from checkSessionTimeout returns
	 * true. Otherwise the method returns false and also resets the access timestamp, so each probe
	 * counts as an access.
	 */
	public boolean isSessionExpired()
		throws XDException
	{
		try
		{
			checkSessionTimeout();
			resetLastAccessTimeStamp();
			return false;
		}
		catch(XDServerInternalException.EJBSessionTimeoutException e)
		{
			return true;
		}
	}
	
	public void clearCustomFunctionCache()
		throws XDException
	{
		try
		{
			// In cluster mode, the clear request is published as an EJB_CFCACHE message carrying
			// the session to the cluster URL, rather than sent to the single bean this proxy
			// holds. Outside cluster mode, that bean clears the cache directly.
			if(EJBClientCache.isClusterMode())
			{
				EJBPublisherAgent agent = new EJBPublisherAgent(getClusterUrl(), _j2eeServer);
				XJSMessage xjsmessage = new XJSMessage("EJB_CFCACHE", getSessionInfo());
				agent.publishMessage(xjsmessage);
			}
			else
				_sysSvc.clearCustomFunctionCache(getSessionInfo());
			resetLastAccessTimeStamp();
		}
		catch (RemoteException re)
		{
			throw new XDException(re);
		}
	}
	
	public void disableCustomFunctions()
		throws XDException
	{
		try
		{
			_sysSvc.disableCustomFunctions(getSessionInfo());
			// The local flag changes only after the server accepts the call, so a RemoteException
			// leaves it at its old value.
			_sessionInfo.setCFEnabled(false);
			resetLastAccessTimeStamp();
		}
		catch (RemoteException re)
		{
			throw new XDException(re);
		}
	}

	public void enableCustomFunctions()
		throws XDException
	{
		try
		{
			_sysSvc.enableCustomFunctions(getSessionInfo());
			_sessionInfo.setCFEnabled(true);
			resetLastAccessTimeStamp();
		}
		catch (RemoteException re)
		{
			throw new XDException(re);
		}
	}

	public FunctionalityFlags getShowFlags()
		throws XDException
	{
		try
		{
			FunctionalityFlags ff = _sysSvc.getShowFlags(getSessionInfo());
			resetLastAccessTimeStamp();
			return ff;
		}
		catch (RemoteException re)
		{
			throw new XDException(re);
		}
	}

	public void setShowFlags(FunctionalityFlags flags)
		throws XDException
	{
		try
		{
			_sysSvc.setShowFlags(getSessionInfo(), flags);
			resetLastAccessTimeStamp();
		}
		catch (RemoteException re)
		{
			throw new XDException(re);
		}
	}

	public void clearServerCache(String dbLabel)
		throws XDException
	{
		try
		{
			checkSessionTimeout();
			if (_mgrService == null)
				initManagerService();
			// Clears the metadata cache first and then the other server caches for the same label.
			// A RemoteException from the first call skips the second.
			_mgrService.clearServerMetadataCache(dbLabel);
			_mgrService.clearServerCaches(dbLabel);
			resetLastAccessTimeStamp();
		}
		catch (RemoteException re)
		{
			throw new XDException(re);
		}
	}

	public void setBaseConfigurationAccessChecking(boolean mode)
		throws XDException
	{
		try
		{
			_sysSvc.setBaseConfigurationAccessChecking(getSessionInfo(), mode);
			// Mirrors the new mode into the shared session only after the remote call succeeds.
			_sessionInfo.setBaseConfigurationAccessChecking(mode);
			resetLastAccessTimeStamp();
		}
		catch (RemoteException re)
		{
			throw new XDException(re);
		}
	}

	public Hashtable getActiveDBLabels()
		throws XDException
	{
		try
		{
			Hashtable ht = _sysSvc.getActiveDBLabels(getSessionInfo());
			resetLastAccessTimeStamp();
			return ht;
		}
		catch (RemoteException re)
		{
			throw new XDException(re);
		}
	}

	public void exceptionForTest(int exType, String arg)
		throws XDException
	{
		try
		{
			_sysSvc.exceptionForTest(getSessionInfo(), exType, arg);
			resetLastAccessTimeStamp();
		}
		catch (RemoteException re)
		{
			throw new XDException(re);
		}
	}

	public void setPatternVariable(String patVar)
		throws XDException
	{
		try
		{
			_sysSvc.setPatternVariable(getSessionInfo(), patVar);
			// The login info in the shared session is updated only after the server accepts the
			// pattern variable.
			_sessionInfo.getLoginInfo().setPatternVariable(patVar);
			resetLastAccessTimeStamp();
		}
		catch (RemoteException re)
		{
			throw new XDException(re);
		}
	}
	
	public void clearPatternVariable(String name) throws XDException
	{
		try
		{
			_sysSvc.clearPatternVariable(getSessionInfo(), name);
			// Removes the variable from the local login info only once the remote clear has
			// returned.
			_sessionInfo.getLoginInfo().clearPatternVariable(name);
			resetLastAccessTimeStamp();
		}
		catch (RemoteException re)
		{
			throw new XDException(re);
		}
		
	}
	
	public void setActiveGroup(UserGroupInfo activeGroup)
	throws XDException
{
	try
	{
		_sysSvc.setActiveGroup(getSessionInfo(), activeGroup);
		// Records the active group locally after the server call, so a failed call leaves the
		// previous group in place.
		_sessionInfo.getLoginInfo().setUserActiveGroup(activeGroup);
		resetLastAccessTimeStamp();
	}
	catch (RemoteException re)
	{
		throw new XDException(re);
	}
}

	public void clearLogFile(String logType) throws XDException
	{
		try
		{
			_sysSvc.clearLogFile(getSessionInfo(), logType);
			resetLastAccessTimeStamp();
		}
		catch (RemoteException re)
		{
			throw new XDException(re);
		}
	}
	
	public void checkForExpiredSessions()
		throws XDException
	{
		try
		{
			_sysSvc.checkForExpiredSessions(getSessionInfo());
			resetLastAccessTimeStamp();
		}
		catch (RemoteException re)
		{
			throw new XDException(re);
		}
	}
	
	public void refreshDBConfigList()
		throws XDException
	{
		try
		{
			_sysSvc.refreshDBConfigList(getSessionInfo());
			resetLastAccessTimeStamp();
		}
		catch (RemoteException re)
		{
			throw new XDException(re);
		}
	}
	
	/**
	* Does nothing in this proxy.
	*/
	public void terminateServer()
		throws XDException{ }
	
	
	public Object runTestCodeInServer(SystemService.TestCode testCode)
	throws XDException
	{
		checkSessionTimeout();
		resetLastAccessTimeStamp();
		return null;
	}
	
	/**
	 * Returns true whenever checkSessionTimeout returns normally; no bean is contacted.
	 */
	public boolean checkServerStatus()
		throws XDException
	{
		checkSessionTimeout();
		resetLastAccessTimeStamp();
		return true;
	}

	public void setNotifierRequired(boolean bNotifierRequired)
	throws XDException
	{
		try
		{
			_sysSvc.setNotifierRequired(getSessionInfo(), bNotifierRequired);
			resetLastAccessTimeStamp();
		}
		catch (RemoteException re)
		{
			throw new XDException(re);
		}
	}

	public MetamodelLocaleMap getMetamodelLocaleMap()
	throws XDException
	{
		try
		{
			MetamodelLocaleMap mlm = _sysSvc.getMetamodelLocaleMap(getSessionInfo());
			resetLastAccessTimeStamp();
			return mlm;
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
			// The session reference is dropped before remove(), so it is cleared even when
			// removing the bean throws.
			_sessionInfo = null;
			_sysSvc.remove();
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
	/**
	 * Uses the same lookup-and-create steps as the system bean, but against EJBManagerServiceHome
	 * and reusing the stored _ctx. Each failure is printed to standard error and rethrown as an
	 * XDException.
	 */
	private void initManagerService()
	throws XDException
	{
		try
		{
			
			Object homeRef = EJBClientCache.getJNDIObject(_ctx, 
					"EJBManagerServiceHome",
					EJBUtils.getEJBLookupPrefix(_j2eeServer),
					EJBManagerServiceHome.class);
			EJBManagerServiceHome mgrServiceHome = (EJBManagerServiceHome) homeRef;
			_mgrService = mgrServiceHome.create();
		}
		catch (NamingException e)
		{
			e.printStackTrace();
			throw new XDException(e);
		}
		catch (CreateException e)
		{
			e.printStackTrace();
			throw new XDException(e);
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
			throw new XDException(e);
		}
	}
}
