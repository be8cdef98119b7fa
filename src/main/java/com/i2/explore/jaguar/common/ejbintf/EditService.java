package com.i2.explore.jaguar.common.ejbintf;

import com.i2.explore.jaguar.common.dbdata.EditData;
import com.i2.explore.jaguar.common.dbdata.EditOptions;
import com.i2.explore.jaguar.common.dbdata.ViewInfo;
import com.i2.explore.xdapi.XDException;

import java.io.Serializable;
import java.util.Vector;

/**
 *	EJB Interface into edit server. This interface
 *  contains the necessary methods to EJB enable the
 *  EditManager set of classes.
 */

public interface EditService extends Serializable
{
	/**
	 *	Returns information about an Edit View.
	 */
	public ViewInfo getEditViewInfo(String viewname, String label) throws XDException;

	/**
	 *	Execute an edit operation.
	 */
	public EditData executeEdit(EditData data, EditOptions options) throws XDException;
    
    /**
	 *	This method executes an edit operation and
	 *	then returns the updated datawrapper Vector
	 *
	 *	@param	dwv	DataWrappers that describe the editing
	 *			operations. 
	 *	@return	Vector of updated DataWrappers after the editing
	 *			operation.
	 */
	public Vector executeEdit(Vector dwv, EditOptions opts)
			throws XDException;
    
    /**
     * EJB wrapper for the checkEditPermissions method on the EditServer 
     * implementation. This method returns an array of EditResponse 
     * containing information about whether the user has permission to 
     * perform the different types of edit associated with the rows passed
     * in the "data" vector.
     *
     * @param data - Vector of EditData objects
     * @return - Vector of EditResponse objects
     */
    public Vector checkEditPermissions( Vector data )
           throws XDException;

	/*
	*	Executes a COMMIT of the current transaction.
	*/
	public void executeCommit() throws XDException;

	/**
	 * Discards the current transaction; the counterpart of executeCommit.
	 */
	public void executeRollback() throws XDException;

	/**	Executes a SQL Update of the form
	*		UPDATE [SQL]
	*	that would presumably get filtered out and sent through
	*	the Edit Pipeline.
	*/
	public int executeUpdate(String sql) throws XDException;

	/**
	 *	Cancel connection to the database.
	 */
	public void cancel() throws XDException;
    
    /**
     *  Call server method like an EditServer method would. 
     *  This will invoke the FBRule code whenever the ButtonID = methodName.
     */
    public Object invokeServerMethod(String methodName, Object[] params) throws XDException;
    
    /**
     *  Returns the transaction id of the current session.
     */
    public int getTransactionId() throws XDException;
    
}
