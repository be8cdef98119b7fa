/*
 * Home interface whose create call gives the client a remote EJBClassBrowserService, or throws
 * CreateException.
 */
package com.i2.explore.jaguar.common.ejbintf;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home of the class browser service bean, looked up by JNDI as "EJBClassBrowserServiceHome".
 */
public interface EJBClassBrowserServiceHome extends EJBHome
{
	public EJBClassBrowserService create() throws CreateException, RemoteException;
}
