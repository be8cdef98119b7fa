/*
 * Home interface whose create call gives the client a remote EJBAppConnection, or throws
 * CreateException.
 */
package com.i2.explore.jaguar.common.ejbintf;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home of the application connection bean, looked up by JNDI as "EJBAppConnectionHome".
 */
public interface EJBAppConnectionHome extends EJBHome
{
	public EJBAppConnection create() throws CreateException, RemoteException;
}
