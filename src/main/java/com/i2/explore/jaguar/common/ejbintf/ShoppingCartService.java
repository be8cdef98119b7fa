/*
 * Declares shopping-cart operations across a session boundary: listing and creating carts, loading
 * and counting cart contents, changing suppliers, and adding, saving or deleting items. Most calls
 * take a ShoppingCartGroup, which getShoppingCartGroup and getAllShoppingCartGroups return. They
 * also take the ViewInfo objects returned by getShoppingCartViewInfo and getSupplierViewInfo.
 * Further methods tie carts to user groups and owners. Every method declares XDException.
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

import java.io.Serializable;
import java.util.Vector;

public interface ShoppingCartService extends Serializable {

	public Vector getShoppingCartNames() throws XDException;

	public Vector getAllShoppingCartGroups() throws XDException;

	/**
	 * Another loadShoppingCart adds a supplierID argument, and getCount has the same pair of
	 * overloads.
	 */
	public QueryResult loadShoppingCart(String cartName, ShoppingCartGroup choppingCartGroup, ViewInfo viewInfo,
										int maxRows) throws XDException;

	public int getCount(String cartName, ShoppingCartGroup group, ViewInfo viewInfo) throws XDException;

	public ViewInfo getShoppingCartViewInfo(ShoppingCartGroup group) throws XDException;

	public ShoppingCartGroup getShoppingCartGroup(String shoppingCartName) throws XDException;

	public ViewInfo getSupplierViewInfo(ShoppingCartGroup group) throws XDException;

	public QueryResult getSupplierList(long classID, ShoppingCartGroup group,
									   ViewInfo supplierViewInfo, int maxRows) throws XDException;

	/**
	 * This changeSupplier works from a QueryResult already loaded plus an index into that list.
	 * The other overload names both the old and the new supplier by string.
	 */
	public QueryResult changeSupplier(QueryResult queryResult, int selectedListIndex,
									  String newSupplierName, ViewInfo shoppingCartViewInfo,
									  ViewInfo supplierViewInfo, ShoppingCartGroup group) throws XDException;

	public int deleteItemsFromCart(Vector shoppingCartViewInfoID, ShoppingCartGroup group) throws XDException;

	public EditData deleteCart(String cartName) throws XDException;

	/**
	 * Takes EditData, the type the other edit methods return, and returns a Vector rather than
	 * EditData.
	 */
	public Vector saveAsToCart(String selectedCartName, String newCartName, EditData editData) throws XDException;

	/**
	 * This method and addItemsToCart both identify rows by Vectors of ids. addItemsToCart also
	 * takes item ids and an existing cart name.
	 */
	public EditData saveItemsToNewCart(String selectedCartName, Vector shoppingCartViewInfoIDs,
									   ShoppingCartGroup group) throws XDException;

	public EditData addItemsToCart(String selectedCartName, Vector itemIDs,
								   ShoppingCartGroup group, Vector shoppingCartViewInfoIDs) throws XDException;

	public EditData updateItemsInCart(String selectedCart, EditData editData,
									  ShoppingCartGroup group) throws XDException;

	public ShoppingCart createNewCart(String cartName) throws XDException;

	public void setCurrentUser(String name) throws XDException;

	public Vector getGroupDefinedShoppingCartNames(UserGroupInfo groupInfo) throws XDException;

	public String getShoppingGroupAliasForGroup(UserGroupInfo groupInfo) throws XDException;

	public Vector getShoppingCartUserAdminGroups() throws XDException;

	public void removeCartForGroup(String cartName, UserGroupInfo groupInfo) throws XDException;

	/**
	 * Unlike removeCartForGroup, assigning a cart takes an extra token string alongside the cart
	 * name and group.
	 */
	public void assignCartForGroup(String cartName, UserGroupInfo groupInfo, String token) throws XDException;

	public UserInfo getCartOwner(UserGroupInfo groupInfo, String cartName) throws XDException;

	public ShoppingCart getShoppingCartForUser(String cartName, UserInfo userInfo) throws XDException;

	public ShoppingCart getShoppingCartForGroup(String cartName, UserGroupInfo groupInfo) throws XDException;

	/**
	 * Keyed by a default supplier name instead of a cart name, unlike the other save methods.
	 */
	public EditData saveItemsToCart(String defaultSupplierName,
									Vector shoppingCartViewInfoIDs, ShoppingCartGroup group) throws XDException;

	public QueryResult changeSupplier(String newSupplierName, String oldSupplierName,
									  ViewInfo supplierViewInfo, ViewInfo shoppingCartViewInfo,
									  ShoppingCartGroup group) throws XDException;

	public EditData deleteItems(Vector shoppingCartViewInfoIDs, ShoppingCartGroup group) throws XDException;

	public int getCount(String cartName, ShoppingCartGroup group, ViewInfo viewInfo,
						long supplierID) throws XDException;
	public QueryResult loadShoppingCart(String cartName, ShoppingCartGroup group, ViewInfo viewInfo,
										int maxRows, long supplierID) throws XDException;

}
