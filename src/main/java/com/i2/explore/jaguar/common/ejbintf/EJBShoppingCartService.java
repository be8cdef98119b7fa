/*
 * Remote contract for shopping carts in the caller's session. It covers listing and loading carts,
 * switching suppliers, adding, saving, updating and deleting items, and assigning carts to user
 * groups. Carts are named by String and items by Vectors of ids, and a ShoppingCartGroup with a
 * ViewInfo goes with most reads. Edit calls return EditData or QueryResult, which is how the
 * caller sees the change, since its serialized arguments are not updated.
 */
package com.i2.explore.jaguar.common.ejbintf;

import com.i2.explore.jaguar.common.dbdata.EditData;
import com.i2.explore.jaguar.common.dbdata.QueryResult;
import com.i2.explore.jaguar.common.dbdata.ShoppingCart;
import com.i2.explore.jaguar.common.dbdata.ShoppingCartGroup;
import com.i2.explore.jaguar.common.dbdata.UserGroupInfo;
import com.i2.explore.jaguar.common.dbdata.UserInfo;
import com.i2.explore.jaguar.common.dbdata.ViewInfo;
import com.i2.explore.xdapi.XDException;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.ejb.EJBObject;

/**
 * Remote interface of the shopping cart service bean: the ShoppingCartService calls with the
 * caller's session first. The bean works on the database it was created for.
 */
public interface EJBShoppingCartService extends EJBObject
{
	public Vector getShoppingCartNames(EJBSessionInfo si) throws RemoteException, XDException;

	public Vector getAllShoppingCartGroups(EJBSessionInfo si) throws RemoteException, XDException;

	/**
	 * Paired with getCount over the same cartName, group and viewInfo; the overloads at the end
	 * add a supplierID to both.
	 */
	public QueryResult loadShoppingCart(EJBSessionInfo si, String cartName, ShoppingCartGroup group, ViewInfo viewInfo, int maxRows) throws RemoteException, XDException;

	public int getCount(EJBSessionInfo si, String cartName, ShoppingCartGroup group, ViewInfo viewInfo) throws RemoteException, XDException;

	public ViewInfo getShoppingCartViewInfo(EJBSessionInfo si, ShoppingCartGroup group) throws RemoteException, XDException;

	public ShoppingCartGroup getShoppingCartGroup(EJBSessionInfo si, String shoppingCartName) throws RemoteException, XDException;

	public ViewInfo getSupplierViewInfo(EJBSessionInfo si, ShoppingCartGroup group) throws RemoteException, XDException;

	public QueryResult getSupplierList(EJBSessionInfo si, long classID, ShoppingCartGroup group, ViewInfo supplierViewInfo, int maxRows) throws RemoteException, XDException;

	/**
	 * Takes the caller's QueryResult plus a row index and returns a new QueryResult, which
	 * replaces the caller's copy rather than updating it.
	 */
	public QueryResult changeSupplier(EJBSessionInfo si, QueryResult queryResult, int selectedListIndex, String newSupplierName, ViewInfo shoppingCartViewInfo, ViewInfo supplierViewInfo, ShoppingCartGroup group) throws RemoteException, XDException;

	/**
	 * Returns an int, while deleteItems returns EditData.
	 */
	public int deleteItemsFromCart(EJBSessionInfo si, Vector shoppingCartViewInfoID, ShoppingCartGroup group) throws RemoteException, XDException;

	public EditData deleteCart(EJBSessionInfo si, String cartName) throws RemoteException, XDException;

	/**
	 * Returns a Vector, unlike the other save calls, which return EditData.
	 */
	public Vector saveAsToCart(EJBSessionInfo si, String selectedCartName, String newCartName, EditData editData) throws RemoteException, XDException;

	public EditData saveItemsToNewCart(EJBSessionInfo si, String selectedCartName, Vector shoppingCartViewInfoIDs, ShoppingCartGroup group) throws RemoteException, XDException;

	public EditData addItemsToCart(EJBSessionInfo si, String selectedCartName, Vector itemIDs, ShoppingCartGroup group, Vector shoppingCartViewInfoIDs) throws RemoteException, XDException;

	public EditData updateItemsInCart(EJBSessionInfo si, String selectedCart, EditData editData, ShoppingCartGroup group) throws RemoteException, XDException;

	public ShoppingCart createNewCart(EJBSessionInfo si, String cartName) throws RemoteException, XDException;

	/**
	 * Takes a user name in addition to the session.
	 */
	public void setCurrentUser(EJBSessionInfo si, String name) throws RemoteException, XDException;

	public Vector getGroupDefinedShoppingCartNames(EJBSessionInfo si, UserGroupInfo groupInfo) throws RemoteException, XDException;

	public String getShoppingGroupAliasForGroup(EJBSessionInfo si, UserGroupInfo groupInfo) throws RemoteException, XDException;

	public Vector getShoppingCartUserAdminGroups(EJBSessionInfo si) throws RemoteException, XDException;

	public void removeCartForGroup(EJBSessionInfo si, String cartName, UserGroupInfo groupInfo) throws RemoteException, XDException;

	public void assignCartForGroup(EJBSessionInfo si, String cartName, UserGroupInfo groupInfo, String token) throws RemoteException, XDException;

	/**
	 * Owner, user-cart and group-cart lookups all take the cart name together with a UserInfo or
	 * UserGroupInfo.
	 */
	public UserInfo getCartOwner(EJBSessionInfo si, UserGroupInfo groupInfo, String cartName) throws RemoteException, XDException;

	public ShoppingCart getShoppingCartForUser(EJBSessionInfo si, String cartName, UserInfo userInfo) throws RemoteException, XDException;

	public ShoppingCart getShoppingCartForGroup(EJBSessionInfo si, String cartName, UserGroupInfo groupInfo) throws RemoteException, XDException;

	public EditData saveItemsToCart(EJBSessionInfo si, String defaultSupplierName, Vector shoppingCartViewInfoIDs, ShoppingCartGroup group) throws RemoteException, XDException;

	/**
	 * Selects by supplier names instead of a row index into an existing result.
	 */
	public QueryResult changeSupplier(EJBSessionInfo si, String newSupplierName, String oldSupplierName, ViewInfo supplierViewInfo, ViewInfo shoppingCartViewInfo, ShoppingCartGroup group) throws RemoteException, XDException;

	public EditData deleteItems(EJBSessionInfo si, Vector shoppingCartViewInfoIDs, ShoppingCartGroup group) throws RemoteException, XDException;

	public int getCount(EJBSessionInfo si, String cartName, ShoppingCartGroup group, ViewInfo viewInfo, long supplierID) throws RemoteException, XDException;

	public QueryResult loadShoppingCart(EJBSessionInfo si, String cartName, ShoppingCartGroup group, ViewInfo viewInfo, int maxRows, long supplierID) throws RemoteException, XDException;
}
