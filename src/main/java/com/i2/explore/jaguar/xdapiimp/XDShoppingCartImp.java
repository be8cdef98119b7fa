package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.LinkField;
import com.i2.explore.jaguar.common.dbdata.ShoppingCart;
import com.i2.explore.jaguar.common.dbdata.ViewInfo;
import com.i2.explore.xdapi.XDEditOperationENC;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDFormProperty;
import com.i2.explore.xdapi.XDFormTypeENC;
import com.i2.explore.xdapi.XDShoppingCart;
import com.i2.explore.xdapi.XDShoppingCartGroup;
import com.i2.explore.xdapi.XDShoppingCartItemSet;
import com.i2.explore.xdapi.XDUser;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Implementation of ShoppingCart
 *
 */
public class XDShoppingCartImp extends XDObjectImp implements XDShoppingCart {
    
    /**
     * Wraps a ShoppingCart record. The owner is kept as given and is not looked up from the cart.
     */
    XDShoppingCartImp(XDBaseConnectionImp connection, ShoppingCart cart, XDUser owner) {
        super(cart.getId(), connection);
        _cart = cart;
        _owner = owner;
    }
    
    public String getDescription() throws XDException {
        return _cart.getDescription();
    }
    
    public String getStatus() throws XDException {
        return _cart.getStatus();
    }
    
    public int getNumberOfItems() throws XDException  {
        return _cart.getNumberOfItems();
    }
    
    public XDShoppingCartItemSet getXDShoppingCartItemSet(XDShoppingCartGroup group) throws XDException {
        // Item sets are cached per group label, so groups with equal labels share one item set.
        // Callers also receive the same instance on every call.
        XDShoppingCartItemSetImp itemset = (XDShoppingCartItemSetImp)_hashtable.get(group.getLabel());
        if (itemset != null ) return itemset;
        
        // group must be an XDShoppingCartGroupImp, or the cast throws ClassCastException.
        ViewInfo viewInfo = ((XDShoppingCartGroupImp)group).getViewInfo();
        // Search values are cleared on the freshly fetched view info before its field tree builds
        // the RESULT form.
        viewInfo.clearSearchValues(_connection.getLocaleInfo());
        LinkField fieldTree = viewInfo.getBaseField();
        XDFormImp form = new XDFormImp(_connection,fieldTree,XDFormTypeENC.RESULT,_connection._formOptions);
        XDFormProperty [] props = form.getExpandedXDFormProperties(true);
        
        Vector v = new Vector();
        for (int i = 0; i < props.length; i++) {
            v.addElement(props[i]);
        }
        itemset = new XDShoppingCartItemSetImp(_connection,form,v,this,(XDShoppingCartGroupImp)group,viewInfo);
        // Loaded at once: save-as, merge and clear walk its pages without querying.
        itemset.executeQuery();
        _hashtable.put(group.getLabel(),itemset);
        return itemset;
    }
    
    /**
     * Save changes made to this ShoppingCart Object.
     *
     * @exception XDException
     */
    public void saveXDShoppingCart() throws XDException {
        // Every group known to the services is saved. An item set is created and cached for each
        // group, even one never accessed before.
        XDShoppingCartGroup[] groups = _connection.getXDShoppingCartServices().getAllXDShoppingCartGroups();
        int len = groups.length;
        
        // for each XDShoppingCartGroup.
        for (int idx = 0; idx < len; idx++) {
            XDShoppingCartGroupImp group = (XDShoppingCartGroupImp)groups[idx];
            XDShoppingCartItemSet cartItemSet = getXDShoppingCartItemSet(group);
            // saves all the objects of the ItemSet
            cartItemSet.executeEdit();
        }
        
    }
    
    /**
     * Save the ShoppingCart in the database with new name <br>
     * Saved ShoppingCart becomes available with the corresponding {@link XDShoppingCartServices}
     *
     * @param newName                       the new name by which ShoppingCart should be saved
     * @param overwriteExistingCart         boolean overwrite flag
     *                                          if true : it will overwrite existing ShoppingCart with same name
     *                                          if false: the items are saved to the ShoppingCart with same name
     * @return   XDShoppingCart      The XDShoppingCart Object associated with newly saved ShoppingCart
     * @throws   XDException
     */
    public XDShoppingCart saveXDShoppingCartAs(String newName, boolean overwriteExistingCart) throws XDException {
       
        // check for null cart name
        if (newName == null){
            // Only null is rejected. An empty name goes on to encoding.
            throw new XDException("Null cart name specified");
        }
        
        XDShoppingCartGroup[] groups = _connection.getXDShoppingCartServices().getAllXDShoppingCartGroups();
        XDShoppingCartServicesImp service = (XDShoppingCartServicesImp)_connection.getXDShoppingCartServices();
        // The name is encoded once and used for every storage call and for the lookup at the end,
        // so all of them use the same form.
        String encodeCartName = service.encodeSpecialChar(newName);
        
        int len = groups.length;
        // for each XDShoppingCartGroup.
        for (int idx = 0; idx < len; idx++) {
            XDShoppingCartGroupImp group = (XDShoppingCartGroupImp)groups[idx];
            XDShoppingCartItemSet oldCartItemSet = getXDShoppingCartItemSet(group);
            Vector oids = new Vector();
            // Each walk starts at the first page, and getNextPage returns the row count of the
            // next page, with 0 ending the loop. With pages of 10 and 25 items, this reads 10,
            // 10 and 5, then stops. The cached item set is left on its last page.
            int nRows = oldCartItemSet.getPageStartingAtItem(0);
            //traversing through all the pages          
            while (nRows > 0 ) {
                //traversing through a page               
                for (int i = 0 ;i < nRows; i ++) {
                    String oid = oldCartItemSet.getXDObject(i).getObjectID();
                    oids.addElement(oid);
                }
                nRows = oldCartItemSet.getNextPage(); 
            }
            
            // add the oids to the new cart
            if (overwriteExistingCart) {
                _connection.getShoppingCartService().saveItemsToNewCart(encodeCartName,oids,group.getGroup());
            } else {
                _connection.getShoppingCartService().saveItemsToCart(encodeCartName,oids,group.getGroup());
            }
        }
        XDUserImp user = (XDUserImp)_connection.getXDUser();
        // The saved cart is looked up for the connection's current user, who owns it.
        ShoppingCart cart = _connection.getShoppingCartService().getShoppingCartForUser(encodeCartName,user._userInfo);
        XDShoppingCart xdCart = new XDShoppingCartImp(_connection,cart,user );
        return xdCart;
    }
    
    
    /**
     * Merge the ShoppingCarts passed as a parameter with the ShoppingCart and
     *  save it in the Database with newName.
     * ShoppingCarts passed can contain common XDItemSet
     * the common XDItemSet will be merged to one (Union of Sets)
     * Saved ShoppingCart becomes available with the corresponding {@link XDShoppingCartServices}
     *
     * @param newName                   the new name by which ShoppingCart should be saved
     * @param oldCarts                  the array of the ShoppingCarts that should be merged with ShoppingCart and saved as newName
     * @param overwriteExistingCart     boolean parameter if true: it will overwrite existing ShoppingCart with same name. false: the items are saved to the ShoppingCart with same name
     * @return   XDShoppingCart   the new saved Merged XDShoppingCart Object
     * @throws XDException
     */
    public XDShoppingCart mergeXDShoppingCarts(String newName, XDShoppingCart[]  oldCarts,boolean overwriteExistingCart) throws XDException {
        // check for null cart name
        if (newName == null){
            throw new XDException("Null cart name specified");
        }
        XDShoppingCartGroup[] groups = _connection.getXDShoppingCartServices().getAllXDShoppingCartGroups();
        XDShoppingCartServicesImp service = (XDShoppingCartServicesImp)_connection.getXDShoppingCartServices();
        String encodeCartName = service.encodeSpecialChar(newName);
        
        int nLen = groups.length;
        // for each XDShoppingCartGroup.
        for (int idx = 0; idx < nLen; idx ++) {
            XDShoppingCartGroupImp group = (XDShoppingCartGroupImp)groups[idx];
            Vector oids = new Vector();
            // this for loop will take care of the XDObject ids from the input oldCarts array
            if (oldCarts != null){
                int len = oldCarts.length;
                for (int i = 0; i < len; i ++) {
                    // cannot do anything with this cart, I cannot merge the cart with itself
                    if(oldCarts[i].getObjectID().equals(this.getObjectID()))
                        continue;
                    XDShoppingCartItemSet oldCartItemSet = oldCarts[i].getXDShoppingCartItemSet(group);
                    int nRows = oldCartItemSet.getPageStartingAtItem(0);
                    //traversing through all the pages
                    while (nRows > 0 ) {
                        //traversing through a page
                        for (int j = 0 ;j < nRows; j ++) {
                            String oid = oldCartItemSet.getXDObject(j).getObjectID();
                            // IDs are appended without a duplicate check, so an object held by
                            // several carts appears several times in oids.
                            oids.addElement(oid);
                        }
                        nRows = oldCartItemSet.getNextPage();
                    }
                }
            }
            // add all the oids from the current cart
            XDShoppingCartItemSet oldCartItemSet = getXDShoppingCartItemSet(group);
            int nRows = oldCartItemSet.getPageStartingAtItem(0);
            
            
          //traversing through all the pages
            while (nRows > 0 ) {
                //traversing through a page
                for (int i = 0 ;i < nRows; i ++) {
                    String oid = oldCartItemSet.getXDObject(i).getObjectID();
                    oids.addElement(oid);
                }
                nRows = oldCartItemSet.getNextPage();
            }
            
          // add the oids to the new cart
            if (overwriteExistingCart) {
                _connection.getShoppingCartService().saveItemsToNewCart(encodeCartName,oids,group.getGroup());
            } else {
                _connection.getShoppingCartService().saveItemsToCart(encodeCartName,oids,group.getGroup());
            }
        }
        
        XDUserImp user = (XDUserImp)_connection.getXDUser();
        ShoppingCart cart = _connection.getShoppingCartService().getShoppingCartForUser(encodeCartName,user._userInfo);
        XDShoppingCart xdCart = new XDShoppingCartImp(_connection,cart,user );
        return xdCart;
    }
    
    /**
     * Clear All contents of the ShoppingCart.
     *
     * @exception XDException
     */
    public void clearXDShoppingCart() throws XDException {
        
        XDShoppingCartGroup[] groups = _connection.getXDShoppingCartServices().getAllXDShoppingCartGroups();
        int len = groups.length;
        // for each XDShoppingCartGroup.
        for (int i = 0; i < len; i ++) {
            XDShoppingCartGroup group = groups[i];
            XDShoppingCartItemSet itemset = getXDShoppingCartItemSet(group);
            int rows = itemset.getNumberOfRows();
            // traversing through all the pages for this ItemSet
            while (rows > 0) {
                // Each pass deletes the current page, then re-queries. The loop ends only when the
                // query returns no rows.
                itemset.setEditOperation(XDEditOperationENC.DELETE);
                itemset.executeEdit();
                itemset.executeQuery();
                rows = itemset.getNumberOfRows();
            }
        }
    }
    
    public XDUser getOwningXDUser() throws XDException {
        return _owner;
    }
    
    public String getLabel() throws XDException
    {
        return _cart.getCartName();
    }
    
    
    
    String getEncodedLabel() throws XDException
    {
        // Computed on first use and cached, with the same encoding saveXDShoppingCartAs applies to
        // names.
        if (_encodedLabel == null){
            XDShoppingCartServicesImp service = (XDShoppingCartServicesImp)_connection.getXDShoppingCartServices();
            _encodedLabel = service.encodeSpecialChar(getLabel());
        }
        return _encodedLabel;
    }
    
    /**
     * Keyed by group label. The values are XDShoppingCartItemSetImp instances filled by
     * getXDShoppingCartItemSet.
     */
    public Hashtable _hashtable = new Hashtable();
    private ShoppingCart _cart = null;
    private XDUser _owner = null;
    private String _encodedLabel = null;
}
