package com.i2.explore.jaguar.common.ejbintf;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home of the expression service bean, looked up by JNDI as "EJBExpressionServiceHome".
 */
public interface EJBExpressionServiceHome extends EJBHome
{
	public EJBExpressionService create() throws CreateException, RemoteException;
}
