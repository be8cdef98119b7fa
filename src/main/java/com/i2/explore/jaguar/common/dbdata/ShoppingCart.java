/*
 * Describes one shopping cart: its id, name, description, status, item count and owning user, all
 * set at construction. Only the name has a setter, but every field except the id is public and
 * writable directly. The getters therefore return whatever was last written, not necessarily the
 * constructor values.
 */
package com.i2.explore.jaguar.common.dbdata;

import java.io.Serializable;

//==========================================================================
//   CLASS:   ShoppingCart
//
//==========================================================================

public class ShoppingCart implements Serializable
{
	/**
	 * @param objId
	 * @param cartName
	 * @param description
	 * @param status
	 * @param noOfItems
	 * @param userInfo
	 */
	public ShoppingCart(long objId, String cartName, String description, String status, int noOfItems, UserInfo userInfo)
	{
		_objId = objId;
		_cartName = cartName;
		_desc = description;
		_status = status;
		_noOfItems = noOfItems;
		_userInfo = userInfo;
	}
	
	public long getId()
	{
		return _objId;
	}
	
	public String getCartName()
	{
		return _cartName;
	}
	
	public void setCartName( String cartName)
	{
		_cartName = cartName;
	}
	
	public String getDescription()
	{
		return _desc;
	}
	
	public String getStatus()
	{
		return _status;
	}
	
	public int getNumberOfItems()
	{
		return _noOfItems;
	}
	
	public UserInfo getOwner()
	{
		return _userInfo;
	}
	
	/**
	 * The id is the only private field and has no setter, so it keeps its constructor value.
	 */
	private long _objId;
	
	public String _cartName;
	
	public String _status;
	
	public String _desc;
	
	public int _noOfItems;
	
	public UserInfo _userInfo;

} // end of class ShoppingCart
