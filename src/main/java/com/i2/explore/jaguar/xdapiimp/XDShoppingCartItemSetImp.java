/*
 * Loads and edits the rows of one shopping-cart group through the connection's
 * ShoppingCartService, keyed by the cart's label, the group, the group's view info and the owning
 * user's object ID. Each page is loaded from the cart's first row. Edits are sorted into insert,
 * modify and delete lists, and each list goes to the service in one call. processResults then
 * writes each row's returned status, error, values and object ID back onto the matching item.
 * Inserts first need supplier IDs from getSupplierIds, which builds two lookup forms on first use
 * and keeps them for later items. Pattern and virtual-pointer operations are all rejected with an
 * XDException.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.ColumnInfo;
import com.i2.explore.jaguar.common.dbdata.EditData;
import com.i2.explore.jaguar.common.dbdata.Field;
import com.i2.explore.jaguar.common.dbdata.QueryResult;
import com.i2.explore.jaguar.common.dbdata.ViewInfo;
import com.i2.explore.jaguar.common.ejbintf.ShoppingCartService;
import com.i2.explore.util.ErrorInfo;
import com.i2.explore.xdapi.XDCacheableForm;
import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDEditOperationENC;
import com.i2.explore.xdapi.XDEditStatusENC;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDFormProperty;
import com.i2.explore.xdapi.XDItem;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.explore.xdapi.XDObject;
import com.i2.explore.xdapi.XDPatternDescriptor;
import com.i2.explore.xdapi.XDRelationNode;
import com.i2.explore.xdapi.XDRelationPath;
import com.i2.explore.xdapi.XDShoppingCart;
import com.i2.explore.xdapi.XDShoppingCartGroup;
import com.i2.explore.xdapi.XDShoppingCartItem;
import com.i2.explore.xdapi.XDShoppingCartItemSet;
import com.i2.explore.xdapi.XDVirtualPointer;

import java.util.Vector;

public class XDShoppingCartItemSetImp extends XDItemSetImp implements XDShoppingCartItemSet 
{	
	/**
	 * The form's own sequence number is passed to the superclass. The cart, group and view info
	 * are kept because every later service call is keyed by them.
	 */
	XDShoppingCartItemSetImp(XDBaseConnectionImp connection, XDFormImp form, Vector props, 
							XDShoppingCartImp cart, XDShoppingCartGroupImp group,
							ViewInfo groupViewInfo)throws XDException
	{
		super(connection, form, form.getSequenceNumber(), props);
		_cart = cart;
		_group = group;
		_groupViewInfo = groupViewInfo;
	}

	// FORM ITEM SET SPECIFIC METHODS
	
	public int executeQuery() throws XDException
	{
		checkFixed();
		checkFormEdited();
		checkEditPending();
		
		Field trimmedTree = null;
		ShoppingCartService scs = _connection.getShoppingCartService();
		// At most _batchSize rows are loaded. The owner's object ID is parsed with Long.parseLong,
		// so a non-numeric ID throws NumberFormatException before anything is loaded.
		QueryResult qr = 
				scs.loadShoppingCart(_cart.getEncodedLabel(), _group.getGroup(), 
										_groupViewInfo,	_batchSize,
										Long.parseLong(_cart.getOwningXDUser().getObjectID()));
		
		// The column map from any earlier load is dropped before the new result is extracted.
		_columnMap = null;
		
		extractFromQueryResult(qr);
		_active = true;
    
    // Take each column's units of measure from the form properties
		for (int j = 0; j < _numCols; j++) 
		{
			// Each column takes its storage and query units of measure from the matching form
			// property, and its direction formula is cleared. getPageStartingAtItem does not
			// repeat this step.
			_storageUOMIDs[j] = _myFormProps[j].getStorageUOMID();
			
			_columnUOMIDs[j] = _myFormProps[j].getQueryUOMID();
			
			_directionFormulas[j] = null;
		}
		
		// The page always starts at row 0. With an empty result _pageRows is 0, so _bottomIndex
		// becomes -1.
		_topIndex = 0;
    _bottomIndex = _pageRows - 1;    
    
		return _pageRows;
	}

	/**
	 * The service loads a cart from its first row only, so the rows up to the end of the page are
	 * loaded and those before startItem dropped. An empty page returns 0 and leaves the previous
	 * page in place.
	 */
	public int getPageStartingAtItem(int startItem) throws XDException
	{
		if (startItem < 0)
			throw new XDException("Invalid negative item index.");
		checkFixed();
		checkEditPending();
		// With a finite batch the request covers everything up to the end of the wanted page. For
		// example, startItem 40 with a batch of 20 asks for 60 rows. ALL_ROWS_BATCH_SIZE is passed
		// through unchanged.
		int maxRows = (_batchSize == ALL_ROWS_BATCH_SIZE) ? _batchSize : startItem + _batchSize;
		QueryResult qr = _connection.getShoppingCartService().loadShoppingCart(_cart.getEncodedLabel(), _group.getGroup(),
				_groupViewInfo, maxRows, Long.parseLong(_cart.getOwningXDUser().getObjectID()));
		// Nothing is extracted when the result holds no rows at or past startItem. For example, 40
		// rows with startItem 40 returns 0.
		if (qr.rowsize() <= startItem)
			return 0;
		extractFromQueryResult(qr);
		// The leading rows are cut from the list after extraction, so the page holds only rows
		// from startItem on. For example, 55 rows loaded with startItem 40 leaves 15 rows, with
		// _topIndex 40 and _bottomIndex 54.
		_items.subList(0, startItem).clear();
		_pageRows = _items.size();
		_topIndex = startItem;
		_bottomIndex = startItem + _pageRows - 1;
		return _pageRows;
	}
	
	public int getTotalItemCount() throws XDException
	{
		// The count uses the same cart key, group, view and owner as loading, so it matches what a
		// full load would return.
		return _connection.getShoppingCartService().getCount(_cart.getEncodedLabel(),
																			 _group.getGroup(),
																			 _groupViewInfo,
																			 Long.parseLong(_cart.getOwningXDUser().getObjectID())
																			 );
	}
	
	public XDShoppingCartItem getXDShoppingCartItem(int rowID) throws XDException
	{
		// The cast holds only while the set's items come from createItem, which builds
		// XDShoppingCartItemImp objects.
		return (XDShoppingCartItem) getXDItem(rowID);
	}

	/**
	 * Pattern and virtual-pointer calls are refused here and in every overload below; each throws
	 * XDException("Not Supported").
	 */
	public void applyPattern(XDPatternDescriptor pattern) throws XDException {
		throw new XDException("Not Supported"); 
		
	}

	public void applyPattern(int rowID, XDPatternDescriptor pattern) throws XDException {
		throw new XDException("Not Supported"); 		
	}

	public void applyPattern(int[] RowID, XDPatternDescriptor pattern) throws XDException {
		throw new XDException("Not Supported"); 
		
	}

	public XDVirtualPointer getVirtualPointerValue(int rowID, int columnID) throws XDException {
		throw new XDException("Not Supported"); 
        
	}

	public XDVirtualPointer getVirtualPointerValue(int rowID, XDFormProperty prop) throws XDException {
		throw new XDException("Not Supported"); 

	}

	public boolean isVirtualPointer(int rowID, int columnID) throws XDException {
		throw new XDException("Not Supported"); 
        
	}

	public boolean isVirtualPointer(int rowID, XDFormProperty prop) throws XDException {
		throw new XDException("Not Supported"); 

	}

	public void setVirtualPointerValue(int rowID, int columnID, XDVirtualPointer VP)
			throws XDException {
		throw new XDException("Not Supported"); 

		
	}

	public void setVirtualPointerValue(int rowID, XDFormProperty pointerProp,
			XDVirtualPointer VP) throws XDException {
		throw new XDException("Not Supported"); 

		
	}

	public void setVirtualPointerValue(XDFormProperty pointerProp,
			XDVirtualPointer VP) throws XDException {
		throw new XDException("Not Supported"); 

		
	}

	public void setVirtualPointerValue(int[] rowID, XDFormProperty pointerProp,
			XDVirtualPointer VP) throws XDException {
		throw new XDException("Not Supported"); 

		
	}
	
	public XDVirtualPointer getXDVirtualPointer(int rowID) throws XDException
    {
        throw new XDException("Not Supported"); 
    }
	
    public XDVirtualPointer[] getCascadeEditList(int rowID)throws XDException
    {
        throw new XDException("Not Supported"); 
    }
    
    public XDShoppingCart getXDShoppingCart()throws XDException
    {
    	return _cart;
    }
    
    public XDShoppingCartGroup getXDShoppingCartGroup()throws XDException
    {
    	return _group;
    }

	XDItemImp createItem(int numCols, XDItemSetImp itemSet, XDBaseConnectionImp connection, String objectID) throws XDException 
	{
		// The new item is bound to this set's cart, group and view info, and to this set rather
		// than the itemSet argument.
		XDShoppingCartItemImp retval = new XDShoppingCartItemImp(_cart, _group, 
															  numCols, this, connection, objectID, _groupViewInfo);
		
		return retval;
	}

	boolean doEdit(XDItemImp[] items, boolean compoundEdit) throws XDException {
		// Only the cart's owner may edit. Owner and current user are compared by object ID, and a
		// mismatch throws before any item status changes.
		if(!_cart.getOwningXDUser().getObjectID().equals(_connection.getXDUser().getObjectID()))
			throw new XDException("Edit Failed : Current user is not the owner of this cart");
		_connection.getShoppingCartService();
		
		int len = items.length;
		
		Vector insertItems = new Vector();
		Vector modifyItems = new Vector();
		Vector deleteItems = new Vector();
		
		// Items whose operation is not INSERT, MODIFY or DELETE (for example NOOP) go into no list
		// and are left untouched.
		for (int i = 0; i < len; i ++)
        {
            XDShoppingCartItemImp item = (XDShoppingCartItemImp) items[i];
            
            XDEditOperationENC editOper = item.getEditOperation();
            
            if(editOper == XDEditOperationENC.INSERT)
            	insertItems.addElement(item);
            else if(editOper == XDEditOperationENC.MODIFY)
            	modifyItems.addElement(item);
            else if(editOper == XDEditOperationENC.DELETE)
            	deleteItems.addElement(item);
        }
		
		// Compound &= evaluates its right side, so all three handlers run even after one reports a
		// failure, even when a list is empty. An exception from one handler stops the ones after
		// it.
		boolean allSucceeded = handleInsertOperation(insertItems);
		allSucceeded &= handleModifyOperation(modifyItems);
		allSucceeded &= handleDeleteOperation(deleteItems);
		
		return allSucceeded;
	}

	private boolean handleInsertOperation(Vector items)throws XDException
	{
		ShoppingCartService scs = _connection.getShoppingCartService();
		int len = items.size();
		Vector insertIds = new Vector();
		Vector suppIds = new Vector();
		for(int i = 0; i < len; i ++)
		{
			XDShoppingCartItemImp item = (XDShoppingCartItemImp) items.elementAt(i);
			
			// Status is reset before validation. If a later item has no object ID, items checked
			// before it stay UNSET and no service call is made.
			item.setEditStatus(XDEditStatusENC.UNSET);
			
			if(item.getObjectID() == null)
				throw new XDException("Reference item not set for this item");
			
			insertIds.addElement(item.getObjectID());
			// Supplier IDs are collected in one flat vector, not per item. When the group has no
			// supplier property, getSupplierIds adds nothing.
			suppIds.addAll(getSupplierIds(item));
		}
		
		// Inserts use the plain cart label, whereas loading and counting use the encoded label.
		EditData newEditData = scs.addItemsToCart(_cart.getLabel(), insertIds,
															   _group.getGroup(), suppIds);
		
		return processResults(items, newEditData);
		
		
	}
	
	private boolean handleModifyOperation(Vector items)throws XDException
	{
		ShoppingCartService scs = _connection.getShoppingCartService();
		
		int len = items.size();
		
		// The row layout is the group view's 'R' columns plus an OBJ_ID column, so each row
		// carries the item's object ID alongside its values.
		Vector columnInfos = _groupViewInfo.getColumnInfos(_connection.getLocaleInfo(), 'R');
		columnInfos.addElement(new ColumnInfo("OBJ_ID"));
    
		EditData editData = new EditData(columnInfos, len, 2, true);

        for (int i = 0; i < len; i ++)
        {
            XDShoppingCartItemImp item = (XDShoppingCartItemImp) items.elementAt(i);
            item.setEditStatus(XDEditStatusENC.UNSET);
            
            // Every cell is sent as a string under its column alias, whether or not it was
            // changed.
            for (int col = 0; col < item.getNumberOfColumns(); col++)
            {
                String alias = item.getColAlias(col);
                String value = item.getStringValue(col);
                
                editData.setValue(i, alias, value);
            }
            
            editData.setObjectId(i, item.getObjectID());        
        }
        
        EditData newEditData = scs.updateItemsInCart(_cart.getLabel(), editData, _group.getGroup());
        
        return processResults(items, newEditData);
		
	}	
	
	private boolean handleDeleteOperation(Vector items)throws XDException
	{
		ShoppingCartService scs = _connection.getShoppingCartService();	
		
		Vector deleteIds = new Vector();
		int len = items.size();
		
		for(int i = 0; i < len; i ++)
		{
			XDShoppingCartItemImp item = (XDShoppingCartItemImp) items.elementAt(i);
			item.setEditStatus(XDEditStatusENC.UNSET);
			
			deleteIds.addElement(item.getObjectID());
		}
		
		// Deletes are identified by object ID and group only; no cart label is passed.
		EditData newEditData = scs.deleteItems(deleteIds, _group.getGroup());
		return processResults(items, newEditData);
	}
	
	/**
	 * Row i of the service result is matched to item i, so the service must answer in the order
	 * the items were sent. Returns false if any row reports FAILED.
	 */
	private boolean processResults(Vector items, EditData newEditData)throws XDException
	{
		 boolean retVal = true;
		 
		 int numEditItems = items.size();
		 
		 for (int i = 0; i < numEditItems; i ++)
		 {
			 XDShoppingCartItemImp item = (XDShoppingCartItemImp) items.elementAt(i);
			 
			 XDEditStatusENC stat = convertEditStatus(newEditData.getStatus(i));
			 
			 item.setEditStatus(stat);
			 // Any exception left from an earlier edit is cleared first, so only this result's
			 // ErrorInfo can set one.
			 item.setEditException(null);
			 
			 ErrorInfo errObj = newEditData.getErrorInfo(i);
			 
			 if (errObj != null)
			 {
				 XDException appEx = EditHandler.getRethrowError(errObj);
				 item.setEditException(ExceptionFactory.convertRemoteException(appEx));
			 }
			 
	         // NOEDIT, UNSET and CANCELLED leave the item's operation and data unchanged, so it
	         // stays pending.
	         if ((stat == XDEditStatusENC.NOEDIT) || (stat == XDEditStatusENC.UNSET) || (stat == XDEditStatusENC.CANCELLED))
	         {
	         	// do nothing
	         }
	         else if (stat == XDEditStatusENC.FAILED)
	         {
	         	 retVal = false;
	         }
	         else
	         {
	         	 // Any remaining status (INSERTED, MODIFIED, DELETED or MOVED) counts as success.
	         	 // The item's operation is then set to NOOP.
	         	 XDEditOperationENC op = item.getEditOperation();

	             if (op != XDEditOperationENC.DELETE)
	             {
	            	 // Returned values are copied only when the form expects all data back, and
	            	 // only for aliases the result both contains and has a value for. Other cells
	            	 // keep their current text.
	            	 if (getXDForm().isAllDataReturned())
	            	 {
	            		 for (int jj = 0; jj < getNumberOfColumns(); jj++)
	            		 {
	            			 String alias = item.getColAlias(jj);
	            			 
	            			 int index = newEditData.getColumnIndex(alias);
	            			 
	            			 if (index != -1)
	            			 {
	            				 if (newEditData.isValueSpecified(i, alias))
	            				 {
	            					 String newValue = newEditData.getValue(i, alias);
	            					 item._cells[jj] = newValue;
	            				 }
	            			 }
	            		 }	            		 
	            	 }
	            	 
	                 // Takes the object ID from the result, which for an insert is the ID the
	                 // service assigned, and clears every cell's modified flag. Deleted items skip
	                 // this step.
	                 item.setObjectID(newEditData.getObjectId(i));
	                 item.setAllCellModified((byte)0);
	             }

	             item.setEditOperation(XDEditOperationENC.NOOP);
	         }

		 }
		 
		 return retVal;
		 
	}
	
	/**
	 * Maps the service's status codes: 1 INSERTED, 2 MODIFIED, 3 DELETED, 4 FAILED, 6 CANCELLED, 7
	 * MOVED, 0 UNSET. Any other code, such as 5, also becomes UNSET, which processResults treats
	 * as no change.
	 */
	private XDEditStatusENC convertEditStatus(int editStat)
    {
        if (editStat == 1)
        {
            return XDEditStatusENC.INSERTED;
        }
        else if (editStat == 2)
        {
            return XDEditStatusENC.MODIFIED;
        }
        else if (editStat == 3)
        {
            return XDEditStatusENC.DELETED;
        }
        else if (editStat == 7)
        {
            return XDEditStatusENC.MOVED;
        }
        else if (editStat == 4)
        {
            return XDEditStatusENC.FAILED;
        }
        else if(editStat == 6)
        {
        	return XDEditStatusENC.CANCELLED;
        }
        else if(editStat == 0)
        {
        	return XDEditStatusENC.UNSET;
        }
        
        return XDEditStatusENC.UNSET;
    }

	/**
	 * Both lookup forms are built on first need and reused by later calls. Their values are
	 * cleared before each use, so one item's keys do not leak into the next.
	 */
	private XDForm _supplierPartForm = null;
	private XDForm _supplierForm = null;
	/**
	 * Tries the sources in this order. No supplier property on the group gives an empty vector.
	 * Otherwise the item needs a reference item, and the item's own supplier object is used if it
	 * has an ID. Next comes the catalog form's pointer property. Then a query on the supplier-part
	 * form or, failing that, on the supplier form. Last, a cascade query from the catalog item.
	 * Throws if every step leaves no ID.
	 */
	private Vector getSupplierIds(XDShoppingCartItemImp item)throws XDException
	{		
		if(_group.getSupplierXDProperty() == null)
			return new Vector();
		
		XDItem catalogItem = item._referenceItem;
		
		if(catalogItem==null)
			throw new XDException("Use 'addItemToXDShoppingCart' of XDItem/XDItemSet' to insert item into to the shopping cart");
		
		Vector supplierIds = new Vector();
		
		XDObject supplierObject = item._supplierObj;
		
		if(supplierObject != null && supplierObject.getObjectID() != null){
			supplierIds.addElement(supplierObject.getObjectID());
			return supplierIds;
		}
	
		// At this point, either supplier-obj is not set on the shopping cart
		// or it is set and obj_id is null 
		// Resolve the supplier based on this
		
		_group.getGroup().getCatelogClass();	
		String propName 	= _group.getGroup().getPointerName();
		String propLabel	= _group.getGroup().getPointerLabel();
		String ptrOwnerClassName = _group.getGroup().getPointerOwnerClassLabel();
		

		// When the catalog form itself carries the pointer column, its value is taken directly and
		// no form is queried.
		XDFormProperty prop = catalogItem.getXDForm().getXDFormPropertyByDBName(propName);
		
		if(prop != null)
		{
			String supplierPtrId = catalogItem.getStringValue(prop);
			supplierIds.addElement(supplierPtrId);
		}
		else
		{			
			// The supplier-part form comes from the pointer owner class's DEFAULT form and is
			// rebuilt through its cacheable form.
			XDClass suppPartClass = _connection.getXDClassByName(ptrOwnerClassName);
			if(_supplierPartForm == null)
			{
				_supplierPartForm = suppPartClass.getXDForm("DEFAULT");
				XDCacheableForm cForm = _supplierPartForm.getXDCacheableForm();
				_supplierPartForm = _connection.createXDFormFromXDCacheableForm(cForm);
			}
			_supplierPartForm.clearAllValues();
			
			/* look up the supplier class from the pointer's valid-class entry
			 */
			if(_supplierForm == null)
			{
				// The supplier class is found by querying S_PVC_TABLE for the pointer's label and
				// owner class. The first row's valid-class label names the class whose default
				// form becomes the supplier form.
				XDClass pvcClass            = _connection.getXDClassByDBName("S_PVC_TABLE");
				XDForm pvcForm            = pvcClass.getDefaultXDForm();
				XDFormProperty ptrProp    = pvcForm.getXDFormPropertyByDBName("S_PVC_PCP_ID");
				XDFormProperty ptrLabel   = (XDFormProperty) ptrProp.getPrimaryKeyByDBName("S_PCP_LABEL");
				XDFormProperty ptrOwnerClass = (XDFormProperty) ptrProp.getPrimaryKeyByDBName("S_PCP_OWNER_CLASS");
				ptrLabel.setStringValue(propLabel);
				ptrOwnerClass.setStringValue(ptrOwnerClassName);

				XDItemSet pvcItemset = pvcForm.getXDItemSet();
				pvcItemset.executeQuery();        
				XDItem pvcItem      = pvcItemset.getXDItem(0);

				XDFormProperty validClass    = pvcForm.getXDFormPropertyByDBName("S_PVC_VALID_CLS_ID");
				XDFormProperty clsClass        = (XDFormProperty) validClass.getPrimaryKeyByDBName("S_CLS_LABEL");
				String szSuppClass    = pvcItem.getStringValue(clsClass);
				
				XDClass suppClass    = _connection.getXDClassByName(szSuppClass);
				_supplierForm = suppClass.getDefaultXDForm();
				XDCacheableForm cForm = _supplierForm.getXDCacheableForm();
				_supplierForm = _connection.createXDFormFromXDCacheableForm(cForm);
			}
			_supplierForm.clearAllValues();
			
			Vector supplierPartProps = new Vector();
			Vector supplierProps = new Vector();
			
			// Sorts cross-class catalog properties into two groups. Those owned by the pointer
			// owner class are copied onto the supplier-part form. Those owned by the supplier
			// class and reached through the supplier-part class become supplier keys. A property
			// is added once for each path node of that class.
			XDFormProperty[] properties = catalogItem.getXDForm().getXDFormProperties();
			for(int i = 0; i < properties.length; i ++){
				XDFormProperty p = properties[i];
				if(p.getOwningXDClass().getName().equals(ptrOwnerClassName))
				{
					if(p.isCrossClass())
						supplierPartProps.addElement(p);
				}
				if(p.getOwningXDClass().getName().equals(_supplierForm.getOwningXDClass().getName()))
				{
					if(p.isCrossClass())
					{
						XDRelationPath path = p.getXDRelationPath();
						XDRelationNode[] nodes = path.getAllNodes();
						for(int j = 0; j < nodes.length; j++){
							XDRelationNode node = nodes[j];
							if(node.getXDClass() == suppPartClass)
							{								
								supplierProps.addElement(p);
							}
						}
					}
				}
			}
			
			
			for(int i = 0; i < supplierPartProps.size(); i++){
				
				XDFormProperty pkProp = (XDFormProperty) supplierPartProps.elementAt(i);
				String value = catalogItem.getStringValue(pkProp);
				
				XDFormProperty p = _supplierPartForm.getXDFormPropertyByDBName(pkProp.getDBName());
				
				if(p != null)p.setStringValue(value);
			}
			
			// Supplier keys are written into the primary-key properties of the supplier-part
			// form's pointer column. A value is taken only when the query finds exactly one row;
			// zero or several rows leave the list empty for the cascade step.
			XDFormProperty supplierPtr = _supplierPartForm.getXDFormPropertyByDBName(propName);
			boolean isPKValueSet = false;
			for(int i = 0; i < supplierProps.size(); i++){
				XDFormProperty pkProp = (XDFormProperty) supplierProps.elementAt(i);
				String value = catalogItem.getStringValue(pkProp);
				
				
				XDFormProperty supplierPkProp = (XDFormProperty) supplierPtr.getPrimaryKeyByDBName(pkProp.getDBName());

				if(supplierPkProp!=null){
					isPKValueSet = true;
					supplierPkProp.setStringValue(value);					
				}
			}
			
			if(isPKValueSet){
				XDItemSet suppPartItemset = _supplierPartForm.getXDItemSet();
				suppPartItemset.executeQuery();
				if(suppPartItemset.getNumberOfRows() == 1)
				{
					XDFormProperty suppProp = _supplierPartForm.getXDFormPropertyByDBName(propName);
					XDItem suppPartItem = suppPartItemset.getXDItem(0);
					String value = suppPartItem.getStringValue(suppProp);
					supplierIds.addElement(value);
				}
			}
			else{				//supplier-part form failed, need to try the other way around
				// Runs when no supplier key matched the pointer's keys. The keys are written
				// straight onto the supplier form's primary-key properties, and the supplier's own
				// object ID is taken on exactly one match.
				isPKValueSet = false;
				for(int i = 0; i < supplierProps.size(); i++){
					XDFormProperty pkProp = (XDFormProperty) supplierProps.elementAt(i);
					String value = catalogItem.getStringValue(pkProp);
										
					XDFormProperty p = _supplierForm.getXDFormPropertyByDBName(pkProp.getDBName());
					
					//suppliers can have primary keys from more than one class
					
					if(p.isPrimaryKey()){
						isPKValueSet = true;
						p.setStringValue(value);
					}
				}
				if(!isPKValueSet)throw new XDException("Unable to resolve suppliers");
				else {
					XDItemSet suppItemSet = _supplierForm.getXDItemSet();
					suppItemSet.executeQuery();
					if(suppItemSet.getNumberOfRows() == 1){
						XDItem suppItem = suppItemSet.getXDItem(0);
						supplierIds.addElement(suppItem.getObjectID());
					}
				}
			}
		 }		
		
		// supplier part not setup, try to resolve supplier via cascade path
		if(supplierIds.size() == 0)
		{
			// Uses a fresh copy of the catalog form. It first looks for a related form on the
			// supplier's base class. Failing that, it searches relation paths from the catalog
			// class through the supplier-part class to the supplier class, and inserts a related
			// form for the path it finds.
			XDObject[] items = {catalogItem};
			XDForm catalogForm = catalogItem.getXDForm();
			XDCacheableForm cForm = catalogForm.getXDCacheableForm();
			catalogForm = _connection.createXDFormFromXDCacheableForm(cForm);
			XDForm relForm = null;
			XDForm[] relatedForms = catalogForm.getRelatedXDForms();
			for(int i = 0; i < relatedForms.length; i++)
			{
				XDForm form = relatedForms[i];
				if(form.getBaseXDClass() == _supplierForm.getBaseXDClass())
				{
					relForm = form;
					break;
				}
			}
			if(relForm==null)
			{
				XDClass catalogClass = catalogForm.getBaseXDClass();
				XDRelationPath path = catalogClass.getInitialXDRelationPath();
				XDRelationPath[] paths = path.getXDRelationPaths();
				for(int i = 0; i < paths.length; i ++)
				{
					XDRelationPath p = paths[i];
					XDRelationNode node = p.getTerminalXDRelationNode();
					if(node.getXDClass() == _supplierPartForm.getBaseXDClass())
					{
						XDRelationPath[] paths1 = p.getXDRelationPaths();
						for(int j = 0; j < paths1.length; j ++)
						{
							XDRelationNode node1 = paths1[j].getTerminalXDRelationNode();
							if(node1.getXDClass() == _supplierForm.getBaseXDClass())
							{
								relForm = catalogForm.insertRelatedXDFormAt(0, "DEFAULT", node1.getXDClass(), paths1[j]);
								break;
							}
						}
					}
				}
			}
			if(relForm!=null)
			{
				// The cascade is limited to this one catalog item. Several suppliers throw, one
				// gives its object ID, and none leads to the final throw.
				relForm.setCascadeResultMode(items, catalogForm);
				XDItemSet relItemSet = relForm.getXDItemSet();
				relItemSet.executeQuery();
				if(relItemSet.getNumberOfRows() > 1){
					throw new XDException("Unable to resolve supplier");
				}else if(relItemSet.getNumberOfRows() == 1)
				{
					supplierIds.addElement(relItemSet.getXDItem(0).getObjectID());
				}
			}
		}
				
		if(supplierIds.size() == 0)
			throw new XDException("Supplier information not found in current configuration");
		
		return supplierIds;
	}

	private XDShoppingCartImp _cart;
	private XDShoppingCartGroupImp _group;
	private ViewInfo _groupViewInfo  = null;
}
