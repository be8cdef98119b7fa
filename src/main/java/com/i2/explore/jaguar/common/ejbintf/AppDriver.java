/*
 * Declares the factory that builds an AppConnection from a socket factory, a server type string, a
 * server URL and a connect timeout. Each overload adds its own extra inputs: a login, a user
 * alone, or existing session information.
 */
package com.i2.explore.jaguar.common.ejbintf;

import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDServerUrl;
import com.i2.explore.xdapi.XDSocketFactory;

public interface AppDriver
{
	public AppConnection getAppConnection(XDSocketFactory socketFactory, String j2eeServer, XDServerUrl serverUrl, String dblabel, String user, String pwd, boolean encrypted, boolean isUserIndependent, boolean forceDedicatedConn, int connectTimeOut) throws XDException;

	public AppConnection getAppConnection(XDSocketFactory socketFactory, String j2eeServer, XDServerUrl serverUrl, String dblabel, String user, int connectTimeOut) throws XDException;

	public AppConnection getAppConnection(XDSocketFactory socketFactory, String j2eeServer, XDServerUrl serverUrl, int connectTimeOut) throws XDException;

	public AppConnection getAppConnection(XDSocketFactory socketFactory, String j2eeServer, XDServerUrl serverUrl, int connectTimeOut, EJBSessionInfo si) throws XDException;

	/**
	 * AppServiceManager scans the registered drivers in order and uses the first one for which
	 * this returns true for the requested driver type.
	 */
	public boolean acceptDriverType(String driverType) throws XDException;
}
