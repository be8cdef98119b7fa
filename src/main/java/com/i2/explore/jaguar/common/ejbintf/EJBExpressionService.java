/*
 * Remote contract for evaluating named expressions and managing their caches, always for the
 * session passed first. Evaluation comes in three scopes: one expression, a set of object ids, or
 * every expression of a class. The single-name and class-wide forms have overloads that take three
 * separate check switches. Arguments cross the call by value, as remote EJB interfaces require, so
 * only return values carry results back.
 */
package com.i2.explore.jaguar.common.ejbintf;

import com.i2.explore.jaguar.common.dbdata.EditOptions;
import com.i2.explore.jaguar.common.dbdata.Field;
import com.i2.explore.xdapi.XDException;

import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Vector;

import javax.ejb.EJBObject;

/**
 * Remote interface of the expression service bean: the ExpressionService calls with the caller's
 * session first.
 */
public interface EJBExpressionService extends EJBObject
{
	public void evaluateExpression(EJBSessionInfo si, String exprName) throws RemoteException, XDException;

	public String[] evaluateExpression(EJBSessionInfo si, String[] objIds, String exprName, boolean editFlag) throws RemoteException, XDException;

	/**
	 * Permission, primary-key uniqueness and other checks arrive as three independent flags, so
	 * any mix of them can be requested.
	 */
	public void evaluateExpression(EJBSessionInfo si, String exprName, boolean permissionCheck, boolean primaryKeyUniqueCheck, boolean otherChecks) throws RemoteException, XDException;

	public void evaluateAllExpressionInClass(EJBSessionInfo si, String className) throws RemoteException, XDException;

	public void evaluateAllExpressionInClass(EJBSessionInfo si, String className, boolean permissionCheck, boolean primaryKeyUniqueCheck, boolean otherChecks) throws RemoteException, XDException;

	/**
	 * The Hashtables and Fields are serialized, so entries the bean writes into outputValues or
	 * outputFields stay on the server, and the caller learns the outcome only from the boolean.
	 */
	public boolean evaluateAllExpressions(EJBSessionInfo si, EditOptions editOptions, Hashtable inputValues, String classDBName, int transactionType, Hashtable outputValues, Field callingFields, Field outputFields) throws RemoteException, XDException;

	/**
	 * Takes the same editOptions, classDBName, transactionType and outputValues as
	 * evaluateAllExpressions, without the input values or fields.
	 */
	public void doAfterDBOperations(EJBSessionInfo si, EditOptions editOptions, String classDBName, int transactionType, Hashtable outputValues) throws RemoteException, XDException;

	/**
	 * This is a separate remote operation from clearClassExpressionCache despite the identical
	 * parameters, so the two are not interchangeable.
	 */
	public void clearExpressionCache(EJBSessionInfo si, String className) throws RemoteException, XDException;

	public void clearAllCaches(EJBSessionInfo si) throws RemoteException, XDException;

	public void clearClassExpressionCache(EJBSessionInfo si, String className) throws RemoteException, XDException;

	public Vector getAllExpressions(EJBSessionInfo si, String className) throws RemoteException, XDException;

	public Hashtable buildExpressionList(EJBSessionInfo si) throws RemoteException, XDException;
}
