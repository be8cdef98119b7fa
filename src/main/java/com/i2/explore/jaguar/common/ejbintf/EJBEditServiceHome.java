/*
 * Factory the EJB container implements for the edit bean: create() returns a remote EJBEditService
 * reference or throws CreateException when no bean can be made.
 */
package com.i2.explore.jaguar.common.ejbintf;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home of the edit service bean, looked up by JNDI as "EJBEditServiceHome".
 */
public interface EJBEditServiceHome extends EJBHome
{
	public EJBEditService create() throws CreateException, RemoteException;
}
