package com.i2.explore.jaguar.common.ejbintf;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home of the model management edit service bean, looked up by JNDI as "EJBMMEditServiceHome".
 */
public interface EJBMMEditServiceHome extends EJBHome
{
	public EJBMMEditService create() throws CreateException, RemoteException;
}
