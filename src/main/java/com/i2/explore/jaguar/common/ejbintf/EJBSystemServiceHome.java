/*
 * Creates EJBSystemService beans; create takes no arguments, so the session travels with each
 * call.
 */
package com.i2.explore.jaguar.common.ejbintf;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home of the system service bean, looked up by JNDI as "EJBSystemServiceHome".
 */
public interface EJBSystemServiceHome extends EJBHome
{
	public EJBSystemService create() throws CreateException, RemoteException;
}
