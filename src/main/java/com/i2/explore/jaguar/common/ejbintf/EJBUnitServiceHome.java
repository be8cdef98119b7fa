/*
 * Creates EJBUnitService beans; create takes no arguments, so the session travels with each call.
 */
package com.i2.explore.jaguar.common.ejbintf;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home of the unit service bean, looked up by JNDI as "EJBUnitServiceHome".
 */
public interface EJBUnitServiceHome extends EJBHome
{
	public EJBUnitService create() throws CreateException, RemoteException;
}
