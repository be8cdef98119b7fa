package com.i2.explore.jaguar.common.ejbintf;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home of the organizer service bean, looked up by JNDI as "EJBOrganizerServiceHome".
 */
public interface EJBOrganizerServiceHome extends EJBHome
{
	public EJBOrganizerService create() throws CreateException, RemoteException;
}
