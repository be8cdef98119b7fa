/*
 * Creates EJBUserService beans; create takes no arguments, so the session travels with each call.
 */
package com.i2.explore.jaguar.common.ejbintf;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home of the user service bean, looked up by JNDI as "EJBUserServiceHome".
 */
public interface EJBUserServiceHome extends EJBHome
{
	public EJBUserService create() throws CreateException, RemoteException;
}
