/*
 * Factory the container implements for the event bean: create() returns a remote EJBEventService
 * reference or fails with CreateException.
 */
package com.i2.explore.jaguar.common.ejbintf;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home of the event service bean, looked up by JNDI as "EJBEventServiceHome".
 */
public interface EJBEventServiceHome extends EJBHome
{
	public EJBEventService create() throws CreateException, RemoteException;
}
