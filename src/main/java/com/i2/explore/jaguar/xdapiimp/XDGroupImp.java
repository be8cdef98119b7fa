/*
 * Adapts a UserGroupInfo to the XDGroup interface: name and label are read from it, while managing
 * groups, managed groups and users are fetched once from the connection's user service and cached
 * in arrays. The shopping-cart methods call the connection's shopping cart service and keep a
 * Hashtable of carts keyed by cart label, which lookups, assignments and removals consult before
 * or after the service call. Label, managing-group and permission setters are not supported and
 * throw.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.UserGroupInfo;
import com.i2.explore.jaguar.common.dbdata.UserInfo;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDGroup;
import com.i2.explore.xdapi.XDObject;
import com.i2.explore.xdapi.XDPermission;
import com.i2.explore.xdapi.XDShoppingCart;
import com.i2.explore.xdapi.XDUser;

import java.util.Hashtable;
import java.util.Vector;

/**
 * XDGroup
 */
public class XDGroupImp extends XDObjectImp implements XDGroup
{
	XDGroupImp(XDBaseConnectionImp connection, UserGroupInfo userGroup) throws XDException
	{
		// The group id doubles as this object's ID, which later service calls read back through
		// getObjectIDValue().
		super(userGroup.getGroupId(), connection);
		_groupInfo = userGroup;
	}

	//=============== XDGroup interface =====================
	public String getName() throws XDException
	{
		if (_groupInfo != null)
			return _groupInfo.getName();

		return null;
	}

	public String getLabel() throws XDException
	{
		if (_groupInfo != null)
		{
			// The label is localized using the connection's current locale, so the same group can
			// return different labels on different connections.
			return _groupInfo.getLoczGroupLabel(_connection.getLocaleInfo());
		}

		return null;
	}

	public void setLabel(String Label) throws XDException
	{
		throw new XDException("Not implemented");
	}

	public String setManagingGroup(XDGroup managingGroup) throws XDException
	{
		throw new XDException("Not implemented");
	}

	public XDGroup[] getManagingGroups() throws XDException
	{
		// Once filled, the cached array is returned as is, so server-side changes made afterwards
		// are not seen by this instance.
		if (_managingGroups != null)
			return _managingGroups;

		try
		{
			Vector theGroups = _connection.getUserService().getManagingGroups(getObjectIDValue());

			int sz = theGroups.size();
			// An empty service result gives a zero-length array, which is non-null and so is
			// cached too; three group infos would give an array of length 3 in service order.
			_managingGroups = new XDGroupImp[sz];
			if (sz > 0)
			{
				for (int i = 0; i < sz; i++)
				{
					UserGroupInfo groupInfo = (UserGroupInfo) theGroups.elementAt(i);
					_managingGroups[i] = new XDGroupImp(_connection, groupInfo);
				}
			}
		}
		catch (XDException e)
		{
			// Service errors are converted before being rethrown, and the cache stays null so the
			// next call retries.
			throw ExceptionFactory.convertRemoteException(e);
		}
		return _managingGroups;
	}

	public XDGroup[] getManagedGroups() throws XDException
	{
		if (_managedGroups != null)
			return _managedGroups;

		try
		{
			Vector theGroups = _connection.getUserService().getManagedGroups(getObjectIDValue());
			int sz = theGroups.size();
			_managedGroups = new XDGroupImp[sz];
			if (sz > 0)
			{
				for (int i = 0; i < sz; i++)
				{
					UserGroupInfo groupInfo = (UserGroupInfo) theGroups.elementAt(i);
					_managedGroups[i] = new XDGroupImp(_connection, groupInfo);
				}
			}
		}
		catch (XDException e)
		{
			throw ExceptionFactory.convertRemoteException(e);
		}
		return _managedGroups;
	}

	public XDUser[] getXDUsers() throws XDException
	{
		if (_groupUsers != null)
			return _groupUsers;

		try
		{
			// Users come back as UserInfo entries and each is wrapped in a new XDUserImp sharing
			// this connection.
			Vector theUsers = _connection.getUserService().getUsers(getObjectIDValue());
			int sz = theUsers.size();
			_groupUsers = new XDUserImp[sz];
			if (sz > 0)
			{
				for (int i = 0; i < sz; i++)
				{
					UserInfo userInfo = (UserInfo) theUsers.elementAt(i);
					_groupUsers[i] = new XDUserImp(_connection, userInfo);
				}
			}
		}
		catch (XDException e)
		{
			throw ExceptionFactory.convertRemoteException(e);
		}
		return _groupUsers;
	}

	public XDPermission getPermission(XDObject object) throws XDException
	{
		throw new XDException("Not implemented");
	}

	public void setPermission(XDObject object, XDPermission permission) throws XDException
	{
		throw new XDException("Not implemented");
	}


	//=============== shopping cart interface =====================
	public String[] getXDShoppingCartNames() throws XDException
	{
		Vector names = _connection.getShoppingCartService().getGroupDefinedShoppingCartNames( _groupInfo );

		String szNames[] = new String[names.size()];
		// copyInto needs every element to be a String, or it throws ArrayStoreException.
		names.copyInto (szNames);

		return szNames;
	}

	public XDShoppingCart getXDShoppingCart(String cartName) throws XDException
	{
		// Checked up front because Hashtable.get rejects a null key with NullPointerException.
		if (cartName == null)
			throw new XDException("Null shopping cart name specified");
		XDShoppingCart xdCart = (XDShoppingCart)_hashtable.get(cartName);
		if (xdCart != null)
			return xdCart;

		XDShoppingCartServicesImp service = (XDShoppingCartServicesImp)_connection.getXDShoppingCartServices();
		// Only the owner lookup gets the encoded name; the cart itself is then fetched from the
		// owning user with the plain name.
		String encodeName = service.encodeSpecialChar(cartName);
		UserInfo userInfo = _connection.getShoppingCartService().getCartOwner(_groupInfo, encodeName );
		XDUser user = new XDUserImp(_connection, userInfo );

		xdCart = user.getXDShoppingCart( cartName );
		// The cart is cached under its label, while later lookups use the name passed in.
		_hashtable.put(xdCart.getLabel(), xdCart);

		return xdCart;
	}

	public String getAlias() throws XDException
	{
		if (_alias != null)
			return _alias;
			
		// A null alias from the service is not cached, so the service is queried again on the next
		// call.
		_alias = _connection.getShoppingCartService().getShoppingGroupAliasForGroup( _groupInfo );

		return _alias;
	}	
	
	public void assignXDShoppingCart(XDShoppingCart cart, String groupType) throws XDException
	{
		// Only carts already assigned or fetched through this instance are known to the cache.
		if (_hashtable.get(cart.getLabel()) != null)
			throw new XDException("Cart is already assigned to group");

		// Any cart not created as XDShoppingCartImp fails this cast with ClassCastException.
		XDShoppingCartImp cartImp = (XDShoppingCartImp) cart;

		_connection.getShoppingCartService().assignCartForGroup (cartImp.getEncodedLabel(), _groupInfo, groupType);
		// The cache is updated only after the service call returns, so a failed assignment leaves
		// it unchanged.
		_hashtable.put(cart.getLabel(), cart);
	}

	public void removeXDShoppingCart(XDShoppingCart cart) throws XDException
	{
		if (_hashtable.containsKey(cart.getLabel()) && _hashtable.get(cart.getLabel()) == null)
			throw new XDException("Cart is not assigned to group to remove");

		XDShoppingCartImp cartImp = (XDShoppingCartImp) cart;

		_connection.getShoppingCartService().removeCartForGroup (cartImp.getEncodedLabel(), _groupInfo);
		// The cache entry is dropped only after the service removal succeeds.
		if (_hashtable.containsKey(cart.getLabel()))
			_hashtable.remove(cart.getLabel());
	}

	//=============== Private implementation ====================
	UserGroupInfo getGroupInfo()
	{
		return _groupInfo;
	}


	//=============== Instance variables ====================
	private UserGroupInfo _groupInfo = null;

	private XDGroup[] _managingGroups = null;
	private XDGroup[] _managedGroups = null;
	private XDUser[]  _groupUsers    = null;
	private Hashtable _hashtable = new Hashtable();
	private String _alias = null;
}
