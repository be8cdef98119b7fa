/*
 * A shopping cart row that extends the generic item with links to its cart, its group and the
 * group's view info. getSupplierXDItemSet builds, on first call, an item set of supplier rows for
 * this item from the group's supplier view. changeSupplier sends a chosen supplier row to the
 * shopping cart service and refreshes this row's cells from the returned QueryResult through
 * extractFromQueryResult. _suppViewInfo is assigned only in getSupplierXDItemSet, so
 * changeSupplier passes a null supplier view unless that method ran first on the same item.
 * Virtual pointer, pattern, clone and cascade-edit operations throw "Not Supported".
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.LinkField;
import com.i2.explore.jaguar.common.dbdata.QueryResult;
import com.i2.explore.jaguar.common.dbdata.ViewInfo;
import com.i2.explore.jaguar.common.ejbintf.ShoppingCartService;
import com.i2.explore.xdapi.XDEditOperationENC;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDFormProperty;
import com.i2.explore.xdapi.XDFormTypeENC;
import com.i2.explore.xdapi.XDItem;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.explore.xdapi.XDObject;
import com.i2.explore.xdapi.XDPatternDescriptor;
import com.i2.explore.xdapi.XDShoppingCart;
import com.i2.explore.xdapi.XDShoppingCartGroup;
import com.i2.explore.xdapi.XDShoppingCartItem;
import com.i2.explore.xdapi.XDVirtualPointer;

import java.util.Vector;

public class XDShoppingCartItemImp extends XDItemImp implements XDShoppingCartItem {
    
    XDShoppingCartItemImp(XDShoppingCartImp cart,XDShoppingCartGroupImp group,int numCols,
            XDShoppingCartItemSetImp itemSet,XDBaseConnectionImp connection, String objectID,
            ViewInfo groupViewInfo)
    throws XDException
    {
        super(numCols, itemSet, connection, objectID);
        _group = group;
        _cart = cart;
        _groupViewInfo = groupViewInfo;
    }
    
    public XDItemSet getSupplierXDItemSet() throws XDException
    {
        // The INSERT check comes before the cache check, so it applies on every call, even after
        // the set was built.
        if (this.getEditOperation() == XDEditOperationENC.INSERT){
            throw new XDException("Cannot get supplier itemset due to pending insert operation on current item.");
        }
        if (_supplierItemSet == null) {
            
            ShoppingCartService scs = _connection.getShoppingCartService();
            // The supplier view is fetched for the group record and its search values are cleared
            // using the connection's locale. The form is then built from the result of deepClone,
            // not from the tree held by _suppViewInfo.
            _suppViewInfo  = scs.getSupplierViewInfo(_group.getGroup());
            _suppViewInfo.clearSearchValues(_connection.getLocaleInfo());
            LinkField fieldTree = (LinkField)_suppViewInfo.getBaseField().deepClone();
            XDFormImp form = new XDFormImp(_connection,fieldTree,XDFormTypeENC.RESULT,_connection._formOptions);
            XDFormProperty [] props = form.getExpandedXDFormProperties(true);
            
            // The expanded form properties are copied into a Vector, the shape the supplier item
            // set constructor takes.
            Vector v = new Vector();
            for (int i = 0; i < props.length; i++) {
                v.addElement(props[i]);
            }
            // The object id is parsed as a long, so a non-numeric id throws NumberFormatException
            // here.
            _supplierItemSet  = new XDSupplierItemSetImp(_connection,form,v,Long.parseLong(getObjectID()),_group,this._groupViewInfo,_suppViewInfo);
        }
        return _supplierItemSet;
    }
    
    public void changeSupplier(XDItem supplierItem) throws XDException {
        // Only XDSupplierItemImp rows are accepted, because the call needs that row's item set
        // query result and row id.
        if (!(supplierItem instanceof XDSupplierItemImp))
            throw new XDException("Not a valid Supplier Item");
        
        XDSupplierItemImp supplierImp = (XDSupplierItemImp)supplierItem;
        XDSupplierItemSetImp supplierSetImp = supplierImp._supplierItemSet;
        
        ShoppingCartService scs = this._connection.getShoppingCartService();
        
        // The service receives the supplier set's query result, the chosen row id, this item's
        // object id, both view infos and the group record, and returns rows to refresh from.
        QueryResult qr = scs.changeSupplier(supplierSetImp._qr, supplierImp._rowID, this.getObjectID(), this._suppViewInfo, this._groupViewInfo, this._group.getGroup());
        extractFromQueryResult(qr);
    }
    
    public XDShoppingCart getXDShoppingCart() throws XDException {
        return _cart;
    }
    
    public XDShoppingCartGroup getXDShoppingCartGroup() throws XDException {
        return _group;
    }
    public  XDVirtualPointer getVirtualPointerValue(int columnID) throws XDException{
        throw new XDException("Not Supported");
    }
    /* (non-Javadoc)
     * @see com.i2.explore.xdapi.XDItem#getVirtualPointerValue(com.i2.explore.xdapi.XDFormProperty)
     */
    public XDVirtualPointer getVirtualPointerValue(XDFormProperty prop) throws XDException{
        throw new XDException("Not Supported");
    }
    /* (non-Javadoc)
     * @see com.i2.explore.xdapi.XDItem#isVirtualPointer(int)
     */
    public boolean isVirtualPointer(int columnID) throws XDException{
        throw new XDException("Not Supported");
    }
    /* (non-Javadoc)
     * @see com.i2.explore.xdapi.XDItem#isVirtualPointer(com.i2.explore.xdapi.XDFormProperty)
     */
    public boolean isVirtualPointer(XDFormProperty prop) throws XDException{
        throw new XDException("Not Supported");
    }
    
    /* (non-Javadoc)
     * @see com.i2.explore.xdapi.XDItem#setVirtualPointerValue(com.i2.explore.xdapi.XDFormProperty, com.i2.explore.xdapi.XDVirtualPointer)
     */
    public void setVirtualPointerValue(XDFormProperty pointerProp, XDVirtualPointer VP) throws XDException{
        throw new XDException("Not Supported");
    }
    
    /* (non-Javadoc)
     * @see com.i2.explore.xdapi.XDItem#setVirtualPointerValue(int, com.i2.explore.xdapi.XDVirtualPointer)
     */
    public void setVirtualPointerValue(int columnID, XDVirtualPointer VP)throws XDException{
        throw new XDException("Not Supported");
    }
    
    /* (non-Javadoc)
     * @see com.i2.explore.xdapi.XDItem#applyPattern(com.i2.explore.xdapi.XDPatternDescriptor)
     */
    public void applyPattern(XDPatternDescriptor pattern) throws XDException{
        throw new XDException("Not Supported");
    }
    
    /* (non-Javadoc)
     * @see com.i2.explore.xdapi.XDItem#cloneXDItem()
     */
    public XDItem cloneXDItem() throws XDException{
        throw new XDException("Not Supported");
    }
    
    /* (non-Javadoc)
     * @see com.i2.explore.xdapi.XDItem#getXDVirtualPointer()
     */
    public XDVirtualPointer getXDVirtualPointer(){
        // Unlike the other virtual pointer methods, this one returns null instead of throwing.
        return null;
    }
    
    /* (non-Javadoc)
     * @see com.i2.explore.xdapi.XDItem#getCascadeEditList()
     */
    public XDVirtualPointer[] getCascadeEditList() throws XDException{
        throw new XDException("Not Supported");
    }
    
    protected void extractFromQueryResult(QueryResult qr) throws XDException
    {
        // The column map lives on the shared item set and is built from the first result seen, so
        // later results must share its column layout.
        if (_myItemSet._columnMap == null)
            _myItemSet.initColumnMap(qr);
        // Every returned row is scanned, and cells are copied only from rows whose OBJ_ID equals
        // this item's id. For three rows where only row 2 matches, _cells take row 2's values.
        // With no match the cells stay unchanged, and if two rows match, the later one wins.
        int numRows = qr.rowsize();
        for (int i=0; i < numRows; i++)
        {
            String objectID = qr.getValue("OBJ_ID",i);
            
            
            if ( getObjectID().equals(objectID) )
            {
                for (int j=0; j < getNumberOfColumns(); j++)
                {
                    // _columnMap[j] gives the result column that feeds this item's column j.
                    _cells[j]=qr.getResult(i,_myItemSet._columnMap[j]);
                }
            }
        }
    }
    
    protected void setReferenceXDItem(XDItem item) throws XDException {
        // The reference item is kept and also passed to setXDObject, which sets this row's
        // underlying object.
        _referenceItem = item;
        setXDObject(item);
    }
    
    protected void setSupplierObject(XDObject supplier) {
        // Only stores the supplier object; nothing shown here reads _supplierObj.
        _supplierObj = supplier;
    }
    
    private XDShoppingCartImp _cart = null;
    private XDShoppingCartGroupImp _group = null;
    private ViewInfo _suppViewInfo = null;
    /**
     * Built once by getSupplierXDItemSet and reused on later calls.
     */
    private XDSupplierItemSetImp _supplierItemSet = null;
    XDItem _referenceItem = null;
    XDObject _supplierObj = null;
    ViewInfo _groupViewInfo = null;
}
