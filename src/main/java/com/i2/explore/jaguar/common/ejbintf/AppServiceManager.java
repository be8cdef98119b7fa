/*
 * Picks an AppDriver by driver type and hands the connection request on to it. Each
 * getAppConnection overload calls mustFindMatchingDriver and passes its arguments to the matching
 * AppDriver overload, so a driver must be added with registerDriver before any request for its
 * type. The registry is one static Vector that every caller shares.
 */
package com.i2.explore.jaguar.common.ejbintf;

import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDServerUrl;
import com.i2.explore.xdapi.XDSocketFactory;

import java.util.Vector;

public class AppServiceManager
{
	public static AppConnection getAppConnection(String driverType, String j2eeServer, XDServerUrl serverUrl, String dblabel, String user, String pwd, boolean encrypted, boolean isUserIndependent, int connectTimeOut) throws XDException
	{
		// This shorter form passes a null socket factory and sets forceDedicatedConn to false.
		return getAppConnection(driverType, null, j2eeServer, serverUrl, dblabel, user, pwd, encrypted, isUserIndependent, false, connectTimeOut);
	}

	public static AppConnection getAppConnection(String driverType, XDSocketFactory socketFactory, String j2eeServer, XDServerUrl serverUrl, String dblabel, String user, String pwd, boolean encrypted, boolean isUserIndependent, boolean forceDedicatedConn, int connectTimeOut) throws XDException
	{
		AppDriver d = mustFindMatchingDriver(driverType);
		return d.getAppConnection(socketFactory, j2eeServer, serverUrl, dblabel, user, pwd, encrypted, isUserIndependent, forceDedicatedConn, connectTimeOut);
	}

	public static AppConnection getAppConnection(String driverType, String j2eeServer, XDServerUrl serverUrl, String dblabel, String user, int connectTimeOut) throws XDException
	{
		return getAppConnection(driverType, null, j2eeServer, serverUrl, dblabel, user, connectTimeOut);
	}

	public static AppConnection getAppConnection(String driverType, XDSocketFactory socketFactory, String j2eeServer, XDServerUrl serverUrl, String dblabel, String user, int connectTimeOut) throws XDException
	{
		AppDriver d = mustFindMatchingDriver(driverType);
		return d.getAppConnection(socketFactory, j2eeServer, serverUrl, dblabel, user, connectTimeOut);
	}

	public static AppConnection getAppConnection(String driverType, String j2eeServer, XDServerUrl serverUrl, int connectTimeOut) throws XDException
	{
		AppDriver d = mustFindMatchingDriver(driverType);
		// Unlike the other forwarding overloads, this one hands the driver a null socket factory
		// itself.
		return d.getAppConnection(null, j2eeServer, serverUrl, connectTimeOut);
	}

	public static AppConnection getAppConnection(String driverType, XDSocketFactory socketFactory, String j2eeServer, XDServerUrl serverUrl, int connectTimeOut) throws XDException
	{
		AppDriver d = mustFindMatchingDriver(driverType);
		return d.getAppConnection(socketFactory, j2eeServer, serverUrl, connectTimeOut);
	}

	public static AppConnection getAppConnection(String driverType, XDSocketFactory socketFactory, String j2eeServer, XDServerUrl serverUrl, int connectTimeOut, EJBSessionInfo si) throws XDException
	{
		AppDriver d = mustFindMatchingDriver(driverType);
		return d.getAppConnection(socketFactory, j2eeServer, serverUrl, connectTimeOut, si);
	}

	public static void registerDriver(AppDriver driver)
	{
		// Duplicates are not checked, so registering the same driver twice leaves two entries.
		_drivers.addElement(driver);
	}

	public static void unRegisterDriver(AppDriver driver)
	{
		// removeElement drops only the first entry equal to the driver, so a driver registered
		// twice stays found until it is removed twice.
		_drivers.removeElement(driver);
	}

	/**
	 * Drivers are tried in registration order, so when several accept the type the earliest
	 * registered one wins. If the registry is empty, or no driver accepts,
	 * NoAppConnectionException is thrown with the type.
	 */
	private static AppDriver mustFindMatchingDriver(String driverType) throws NoAppConnectionException, XDException
	{
		for(int i = 0; i < _drivers.size(); i++)
		{
			AppDriver d = (AppDriver)(_drivers.elementAt(i));
			if(d.acceptDriverType(driverType))
				return d;
		}

		throw new NoAppConnectionException(driverType);
	}

	private static Vector _drivers = new Vector();
}
