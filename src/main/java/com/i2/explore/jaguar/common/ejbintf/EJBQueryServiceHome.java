package com.i2.explore.jaguar.common.ejbintf;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home of the query service bean, looked up by JNDI as "EJBQueryServiceHome".
 */
public interface EJBQueryServiceHome extends EJBHome
{
	public EJBQueryService create() throws CreateException, RemoteException;
}
