package com.i2.explore.jaguar.common.ejbproxy;

import com.i2.explore.jaguar.common.dbdata.EditData;
import com.i2.explore.jaguar.common.dbdata.QueryResult;
import com.i2.explore.jaguar.common.dbdata.ShoppingCart;
import com.i2.explore.jaguar.common.dbdata.ShoppingCartGroup;
import com.i2.explore.jaguar.common.dbdata.UserGroupInfo;
import com.i2.explore.jaguar.common.dbdata.UserInfo;
import com.i2.explore.jaguar.common.dbdata.ViewInfo;
import com.i2.explore.jaguar.common.ejbintf.EJBClientCache;
import com.i2.explore.jaguar.common.ejbintf.EJBShoppingCartService;
import com.i2.explore.jaguar.common.ejbintf.EJBShoppingCartServiceHome;
import com.i2.explore.jaguar.common.ejbintf.EJBUtils;
import com.i2.explore.jaguar.common.ejbintf.ShoppingCartService;
import com.i2.explore.xdapi.XDException;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.ejb.RemoveException;
import javax.naming.Context;

/**
 * Proxy for the shopping cart service bean. Each call goes to the bean with the session first.
 */
public class EJBShoppingCartServiceProxy extends EJBProxy implements ShoppingCartService {
    /**
     * Remote handle, set once by createShoppingCartServiceBean during construction and used by
     * every business method. Any failure there makes the constructor throw, so a proxy whose
     * constructor returned always has it set.
     */
    EJBShoppingCartService _cartService = null;

    /**
     * The bean works on the carts of the database with the given label, or of the session's own
     * database when dbLabel is null.
     */
    public EJBShoppingCartServiceProxy(EJBProxy appProxy, String dbLabel) throws XDException {
        // The inherited connection fields are copied before the bean is created, because the
        // lookup in createShoppingCartServiceBean builds its JNDI prefix from _j2eeServer.
        _url = appProxy._url;
        _j2eeServer = appProxy._j2eeServer;
        // This is a plain reference assignment, so both proxies share the same session info object
        // and the bean calls made here run in the session of appProxy.
        _sessionInfo = appProxy._sessionInfo;
        _appConnectionProxy = appProxy;
        try {
            createShoppingCartServiceBean(getInitialContext(), dbLabel);
        } catch (Exception exp) {
            // Every failure is wrapped in a new XDException that carries the cause's message,
            // including an XDException already raised by createShoppingCartServiceBean.
            throw new XDException(exp, exp.getMessage());
        }
    }

    // Create and initialize the EJB bean.
    private void createShoppingCartServiceBean(Context initial, String dbLabel) throws XDException {
        try {
            // Fetches the home object registered as EJBShoppingCartServiceHome under the
            // server-specific lookup prefix. The cast below relies on the object being of the
            // requested home class.
            Object objref = EJBClientCache.getJNDIObject(initial, "EJBShoppingCartServiceHome", EJBUtils.getEJBLookupPrefix(_j2eeServer),
                    EJBShoppingCartServiceHome.class);
            EJBShoppingCartServiceHome home = (EJBShoppingCartServiceHome) objref;
            // Chooses the create overload: a null dbLabel uses the no-argument create, and any
            // other label is passed to create(dbLabel).
            _cartService = (dbLabel == null) ? home.create() : home.create(dbLabel);
        } catch (Exception e) {
            // Naming, creation and cast failures all arrive here as a single XDException.
            throw new XDException(e, e.getMessage());
        }
    }

    /**
     * The session info goes first on every bean call. The time stamp is reset only after the
     * remote call returns, so a failed call leaves it unchanged and its RemoteException is
     * rewrapped as XDException.
     */
    public Vector getShoppingCartNames() throws XDException {
        try {
            Vector result = _cartService.getShoppingCartNames(getSessionInfo());
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * Nothing but RemoteException is caught. Any other checked exception the bean declares must
     * therefore be an XDException, and it reaches the caller unwrapped.
     */
    public Vector getAllShoppingCartGroups() throws XDException {
        try {
            Vector result = _cartService.getAllShoppingCartGroups(getSessionInfo());
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * maxRows goes to the bean unchanged. The proxy neither counts nor trims the rows of the
     * returned QueryResult.
     */
    public QueryResult loadShoppingCart(String cartName, ShoppingCartGroup group, ViewInfo viewInfo, int maxRows) throws XDException {
        try {
            QueryResult result = _cartService.loadShoppingCart(getSessionInfo(), cartName, group, viewInfo, maxRows);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * Overloaded further down by a variant that also takes a supplierID. This one passes no
     * supplier to the bean.
     */
    public int getCount(String cartName, ShoppingCartGroup group, ViewInfo viewInfo) throws XDException {
        try {
            int result = _cartService.getCount(getSessionInfo(), cartName, group, viewInfo);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    public ViewInfo getShoppingCartViewInfo(ShoppingCartGroup group) throws XDException {
        try {
            ViewInfo result = _cartService.getShoppingCartViewInfo(getSessionInfo(), group);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    public ShoppingCartGroup getShoppingCartGroup(String shoppingCartName) throws XDException {
        try {
            ShoppingCartGroup result = _cartService.getShoppingCartGroup(getSessionInfo(), shoppingCartName);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    public ViewInfo getSupplierViewInfo(ShoppingCartGroup group) throws XDException {
        try {
            ViewInfo result = _cartService.getSupplierViewInfo(getSessionInfo(), group);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * classID is forwarded together with the group and the supplier ViewInfo. The QueryResult is
     * returned exactly as the bean produced it.
     */
    public QueryResult getSupplierList(long classID, ShoppingCartGroup group, ViewInfo supplierViewInfo, int maxRows) throws XDException {
        try {
            QueryResult result = _cartService.getSupplierList(getSessionInfo(), classID, group, supplierViewInfo, maxRows);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * This changeSupplier sends the whole QueryResult and the index of the selected row to the
     * bean and returns the bean's QueryResult. The overload further down names the old and new
     * supplier instead.
     */
    public QueryResult changeSupplier(QueryResult queryResult, int selectedListIndex, String newSupplierName, ViewInfo shoppingCartViewInfo, ViewInfo supplierViewInfo, ShoppingCartGroup group) throws XDException {
        try {
            QueryResult result = _cartService.changeSupplier(getSessionInfo(), queryResult, selectedListIndex, newSupplierName, shoppingCartViewInfo, supplierViewInfo, group);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * The bean's int answer is returned directly. The proxy does not compare it with the size of
     * shoppingCartViewInfoID.
     */
    public int deleteItemsFromCart(Vector shoppingCartViewInfoID, ShoppingCartGroup group) throws XDException {
        try {
            int result = _cartService.deleteItemsFromCart(getSessionInfo(), shoppingCartViewInfoID, group);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    public EditData deleteCart(String cartName) throws XDException {
        try {
            EditData result = _cartService.deleteCart(getSessionInfo(), cartName);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * Both cart names and the EditData travel in one bean call, so the proxy adds a single round
     * trip and a single time stamp reset.
     */
    public Vector saveAsToCart(String selectedCartName, String newCartName, EditData editData) throws XDException {
        try {
            Vector result = _cartService.saveAsToCart(getSessionInfo(), selectedCartName, newCartName, editData);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    public EditData saveItemsToNewCart(String selectedCartName, Vector shoppingCartViewInfoIDs, ShoppingCartGroup group) throws XDException {
        try {
            EditData result = _cartService.saveItemsToNewCart(getSessionInfo(), selectedCartName, shoppingCartViewInfoIDs, group);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    public EditData addItemsToCart(String selectedCartName, Vector itemIDs, ShoppingCartGroup group, Vector shoppingCartViewInfoIDs) throws XDException {
        try {
            EditData result = _cartService.addItemsToCart(getSessionInfo(), selectedCartName, itemIDs, group, shoppingCartViewInfoIDs);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    public EditData updateItemsInCart(String selectedCart, EditData editData, ShoppingCartGroup group) throws XDException {
        try {
            EditData result = _cartService.updateItemsInCart(getSessionInfo(), selectedCart, editData, group);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    public ShoppingCart createNewCart(String cartName) throws XDException {
        try {
            ShoppingCart result = _cartService.createNewCart(getSessionInfo(), cartName);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * A void call still resets the time stamp on success; only the RemoteException path skips it.
     */
    public void setCurrentUser(String name) throws XDException {
        try {
            _cartService.setCurrentUser(getSessionInfo(), name);
            resetLastAccessTimeStamp();
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    public Vector getGroupDefinedShoppingCartNames(UserGroupInfo groupInfo) throws XDException {
        try {
            Vector result = _cartService.getGroupDefinedShoppingCartNames(getSessionInfo(), groupInfo);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    public String getShoppingGroupAliasForGroup(UserGroupInfo groupInfo) throws XDException {
        try {
            String result = _cartService.getShoppingGroupAliasForGroup(getSessionInfo(), groupInfo);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    public Vector getShoppingCartUserAdminGroups() throws XDException {
        try {
            Vector result = _cartService.getShoppingCartUserAdminGroups(getSessionInfo());
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    public void removeCartForGroup(String cartName, UserGroupInfo groupInfo) throws XDException {
        try {
            _cartService.removeCartForGroup(getSessionInfo(), cartName, groupInfo);
            resetLastAccessTimeStamp();
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * The token is forwarded untouched, as the last bean argument after the cart name and group.
     */
    public void assignCartForGroup(String cartName, UserGroupInfo groupInfo, String token) throws XDException {
        try {
            _cartService.assignCartForGroup(getSessionInfo(), cartName, groupInfo, token);
            resetLastAccessTimeStamp();
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    public UserInfo getCartOwner(UserGroupInfo groupInfo, String cartName) throws XDException {
        try {
            UserInfo result = _cartService.getCartOwner(getSessionInfo(), groupInfo, cartName);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    public ShoppingCart getShoppingCartForUser(String cartName, UserInfo userInfo) throws XDException {
        try {
            ShoppingCart result = _cartService.getShoppingCartForUser(getSessionInfo(), cartName, userInfo);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    public ShoppingCart getShoppingCartForGroup(String cartName, UserGroupInfo groupInfo) throws XDException {
        try {
            ShoppingCart result = _cartService.getShoppingCartForGroup(getSessionInfo(), cartName, groupInfo);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * defaultSupplierName travels with the view info IDs and the group in one bean call.
     */
    public EditData saveItemsToCart(String defaultSupplierName, Vector shoppingCartViewInfoIDs, ShoppingCartGroup group) throws XDException {
        try {
            EditData result = _cartService.saveItemsToCart(getSessionInfo(), defaultSupplierName, shoppingCartViewInfoIDs, group);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * Unlike the changeSupplier above, this one takes the supplier view info before the cart view
     * info, in the order the bean receives them. Both are ViewInfo, so swapped arguments would
     * still compile.
     */
    public QueryResult changeSupplier(String newSupplierName, String oldSupplierName, ViewInfo supplierViewInfo, ViewInfo shoppingCartViewInfo, ShoppingCartGroup group) throws XDException {
        try {
            QueryResult result = _cartService.changeSupplier(getSessionInfo(), newSupplierName, oldSupplierName, supplierViewInfo, shoppingCartViewInfo, group);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    public EditData deleteItems(Vector shoppingCartViewInfoIDs, ShoppingCartGroup group) throws XDException {
        try {
            EditData result = _cartService.deleteItems(getSessionInfo(), shoppingCartViewInfoIDs, group);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * The supplierID variant of getCount; the supplier is forwarded as the last bean argument.
     */
    public int getCount(String cartName, ShoppingCartGroup group, ViewInfo viewInfo, long supplierID) throws XDException {
        try {
            int result = _cartService.getCount(getSessionInfo(), cartName, group, viewInfo, supplierID);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * The supplierID variant of loadShoppingCart; maxRows and the supplier both go to the bean
     * unchanged.
     */
    public QueryResult loadShoppingCart(String cartName, ShoppingCartGroup group, ViewInfo viewInfo, int maxRows, long supplierID) throws XDException {
        try {
            QueryResult result = _cartService.loadShoppingCart(getSessionInfo(), cartName, group, viewInfo, maxRows, supplierID);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    // End the session and release the bean.
    public void cleanup() throws XDException {
        // The session is cleared before remove, so it is gone even when the removal fails.
        // _cartService still refers to the removed bean afterwards.
        try {
            _sessionInfo = null;
            // remove ends the bean instance. RemoveException and RemoteException both surface as
            // XDException.
            _cartService.remove();
        } catch (RemoveException ex) {
            throw new XDException(ex);
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }
} // end of EJBShoppingCartServiceProxy
