package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.Field;
import com.i2.explore.jaguar.common.dbdata.QueryResult;
import com.i2.explore.jaguar.common.dbdata.ViewInfo;
import com.i2.explore.jaguar.common.ejbintf.ShoppingCartService;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDItem;

import java.util.Vector;

/**
 * Item set whose rows come from the shopping cart service's supplier list for one cart and group,
 * not from a form query.
 */
public class XDSupplierItemSetImp 
	extends XDItemSetImp
{
	 XDSupplierItemSetImp(XDBaseConnectionImp connection,
	XDFormImp form,
	Vector props,
	long cartObjId,
	XDShoppingCartGroupImp group,
	ViewInfo shoppingCartViewInfo,
	ViewInfo suppViewInfo)
	throws XDException
	{
		super(connection, form, form.getSequenceNumber(), props);
		_connection = connection;
		_cartObjId = cartObjId;
		_scGroup = group;
		_shoppingCartViewInfo = shoppingCartViewInfo;
		_suppViewInfo = suppViewInfo;
		_batchSize = _connection.getDefaultBatchSize();
	}
		/* 
	 * @return
	 * @throws XDException
	 * @see com.i2.explore.xdapi.XDItemSet#executeQuery()
	 */
	public int executeQuery() throws XDException 
	{
		Field trimmedTree = null;
		
		//make sure everything is set properly
		checkFixed();
		// These checks run before the remote call, so a set in the wrong state fails without
		// contacting the service.
		checkFormEdited();
		checkEditPending();	

		ShoppingCartService scs = _connection.getShoppingCartService();
		
		// Requests a single batch, always from the start of the list, which is why _topIndex is
		// reset to 0 below.
		QueryResult qr = scs.getSupplierList(_cartObjId,
		_scGroup._scGroup,  
		_suppViewInfo,
		_batchSize );
		
		//set the query result but remember to set items in the final set
		_qr = qr;
		_sql = qr.getSql();
		
		//set the protected stuff from XDItemSetImp
		_columnMap = null;	
		extractFromQueryResult(qr);

		//set the protected stuff from XDItem
		_active = true;
		// Unit ids come from the form properties in column order, so _myFormProps must hold at
		// least _numCols entries. Direction formulas are cleared.
		for(int j = 0;j <_numCols;j ++)
		{
			_storageUOMIDs[j] = _myFormProps[j].getStorageUOMID(); 
			_columnUOMIDs[j] = _myFormProps[j].getQueryUOMID(); 
			_directionFormulas[j] = null;
		}

		//set top and bottom indices
		_topIndex = 0;
		_bottomIndex = _pageRows - 1;
		return _pageRows;
	}

	/* (non-Javadoc)
	 * @see com.i2.explore.jaguar.xdapiimp.XDItemSetImp#getXDItem(int)
	 */
	public XDItem getXDItem(int rowID) throws XDException {
		// The cast holds because createItem below makes every item in this set an
		// XDSupplierItemImp.
		XDSupplierItemImp item = (XDSupplierItemImp) super.getXDItem(rowID);
		item._rowID = rowID;
		return item;
	}
	
	public int getTotalItemCount() throws XDException {
		//make sure the guy has an edit page
		checkFormEdited();

		//get the total number of items with this query
		int total = 0;

		// The supplier view is the group's, over the offers of every item, so the offers that the
		// service lists for this cart item are counted.
		try {
			//now perform the call
			total = _connection.getShoppingCartService().getSupplierList(_cartObjId,
					_scGroup._scGroup, _suppViewInfo, ALL_ROWS_BATCH_SIZE).rowsize();
		} catch (XDException dex) {
			throw ExceptionFactory.convertRemoteException("getTotalItemCount:",
					dex);
		}

		//return the total
		return total;
	}

	
		//must override the item creator in order to have custom items		
	XDItemImp createItem(int numCols, XDItemSetImp itemSet, XDBaseConnectionImp connection, 
								String objectID)
	throws XDException
	{
		
		// Overridden so the base set builds supplier items, which getXDItem above relies on.
		XDSupplierItemImp retval = new XDSupplierItemImp(
		numCols, 
		this, 
		connection, 
		objectID);
												
		return retval;
	}
	
	private long _cartObjId = 0;
	private XDShoppingCartGroupImp _scGroup = null;
	private ViewInfo _suppViewInfo = null;
	private ViewInfo _shoppingCartViewInfo = null;
	QueryResult _qr = null;

}
