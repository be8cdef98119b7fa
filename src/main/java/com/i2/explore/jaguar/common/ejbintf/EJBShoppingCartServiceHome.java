package com.i2.explore.jaguar.common.ejbintf;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home of the shopping cart service bean, looked up by JNDI as "EJBShoppingCartServiceHome".
 */
public interface EJBShoppingCartServiceHome extends EJBHome
{
	/**
	 * A bean for the carts of the session's own database.
	 */
	public EJBShoppingCartService create() throws CreateException, RemoteException;

	/**
	 * A bean for the carts of the database with the given label.
	 */
	public EJBShoppingCartService create(String dbLabel) throws CreateException, RemoteException;
}
