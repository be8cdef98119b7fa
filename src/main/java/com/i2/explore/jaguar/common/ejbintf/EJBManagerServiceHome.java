package com.i2.explore.jaguar.common.ejbintf;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home of the manager service bean, looked up by JNDI as "EJBManagerServiceHome".
 */
public interface EJBManagerServiceHome extends EJBHome
{
	public EJBManagerService create() throws CreateException, RemoteException;
}
