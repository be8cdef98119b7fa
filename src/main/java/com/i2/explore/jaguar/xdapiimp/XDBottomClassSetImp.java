package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.LinkField;
import com.i2.explore.xdapi.XDException;

/*
 * Implements batching for Bottom classes within a form for paged views.
 */
public class XDBottomClassSetImp extends XDClassSetImp
	{
	/*********************************************************************************
	 * Constructors
	 */

	/**
	 * Construct from form
	 * @param connection	The connection to use
	 * @param form			The form
	 */
	public XDBottomClassSetImp(XDBaseConnectionImp connection, XDFormImp form) throws XDException
		{
		super(connection);
		// The pruned tree and query class are taken once here and reused for every page.
		_prunedFieldTree = form.prepareFormForBottomClasses();
		_queryTable = form.getQueryClass();
		}

	/*********************************************************************************
	 * Package methods
	 */

	// Return a batch of objects starting at startRow, using the current batch size
	@Override
	XDClassImp[] getPage(int startRow) throws XDException
		{
		// _batchSize and _queryTimeout come from XDClassSetImp and are read at each call, so a
		// changed batch size affects the next page fetched.
		XDClassImp[] classes = _connection.getCache().getBottomClasses(_connection, _prunedFieldTree, _queryTable, startRow, _batchSize, _queryTimeout);
		
		return classes;
		} // getPage
	
	/*********************************************************************************
	 * Private methods and data
	 */
	
	// _prunedFieldTree represents the pruned field tree 
	private LinkField	_prunedFieldTree = null;
	
	// The name of the end class for the query 
	private String 		_queryTable = null;
	
	} // XDBottomClassSetImp
