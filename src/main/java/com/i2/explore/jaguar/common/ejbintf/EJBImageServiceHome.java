package com.i2.explore.jaguar.common.ejbintf;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home of the image service bean, looked up by JNDI as "EJBImageServiceHome".
 */
public interface EJBImageServiceHome extends EJBHome
{
	public EJBImageService create() throws CreateException, RemoteException;
}
