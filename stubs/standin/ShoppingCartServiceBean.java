// Stand-in for the absent catalog server: the shopping cart service bean.
package standin;

import com.i2.explore.jaguar.common.dbdata.EditColumnInfo;
import com.i2.explore.jaguar.common.dbdata.EditData;
import com.i2.explore.jaguar.common.dbdata.Field;
import com.i2.explore.jaguar.common.dbdata.LinkField;
import com.i2.explore.jaguar.common.dbdata.QueryResult;
import com.i2.explore.jaguar.common.dbdata.ShoppingCart;
import com.i2.explore.jaguar.common.dbdata.ShoppingCartGroup;
import com.i2.explore.jaguar.common.dbdata.UserGroupInfo;
import com.i2.explore.jaguar.common.dbdata.UserInfo;
import com.i2.explore.jaguar.common.dbdata.ViewInfo;
import com.i2.explore.jaguar.common.ejbintf.EJBSessionInfo;
import com.i2.explore.jaguar.common.ejbintf.EJBShoppingCartService;
import com.i2.explore.util.ErrorInfo;
import com.i2.explore.xdapi.XDException;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Carts (S_SCC_CLASS) of the current user (the caller, or the one setCurrentUser names), their
 * items per cart group (SC_ITEMS, the group's catalog objects with a supplier and a quantity), the
 * groups (S_SCG_CLASS), carts assigned to user groups (S_SCA_CLASS) and the suppliers of catalog
 * objects (the class owning the group's supplier pointer). Rows are read through the groups' forms.
 */
public class ShoppingCartServiceBean extends StandInBean implements EJBShoppingCartService
{
	public ShoppingCartServiceBean()
	{
		this(null);
	}

	/**
	 * A bean for the carts of the database with that label (null: the caller's).
	 */
	public ShoppingCartServiceBean(String dbLabel)
	{
		_dbLabel = dbLabel;
	}

	public Vector getShoppingCartNames(EJBSessionInfo si) throws XDException
	{
		Vector names = new Vector();
		for (Object[] r : StandInServer.rows(conn(si), "SELECT S_SCC_NAME FROM S_SCC_CLASS WHERE S_SCC_USR_ID = ? ORDER BY S_SCC_NAME",
				Long.valueOf(user(si))))
			names.addElement(r[0]);
		return names;
	}

	public Vector getAllShoppingCartGroups(EJBSessionInfo si) throws XDException
	{
		Connection c = conn(si);
		Vector groups = new Vector();
		for (Object[] r : StandInServer.rows(c, "SELECT OBJ_ID FROM S_SCG_CLASS ORDER BY S_SCG_INDEX, OBJ_ID"))
			groups.addElement(group(c, StandInRecords.id(r[0])));
		return groups;
	}

	public QueryResult loadShoppingCart(EJBSessionInfo si, String cartName, ShoppingCartGroup group, ViewInfo viewInfo, int maxRows)
		throws XDException
	{
		return loadShoppingCart(si, cartName, group, viewInfo, maxRows, 0);
	}

	public int getCount(EJBSessionInfo si, String cartName, ShoppingCartGroup group, ViewInfo viewInfo) throws XDException
	{
		return getCount(si, cartName, group, viewInfo, 0);
	}

	/**
	 * The form over the group's cart items.
	 */
	public ViewInfo getShoppingCartViewInfo(EJBSessionInfo si, ShoppingCartGroup group) throws XDException
	{
		return view(conn(si), group, "S_SCG_ITEM_CNF_ID");
	}

	/**
	 * The group of the class (by label or table name) or of its nearest ancestor; null for none.
	 */
	public ShoppingCartGroup getShoppingCartGroup(EJBSessionInfo si, String shoppingCartName) throws XDException
	{
		Connection c = conn(si);
		Object cls = StandInServer.value(c, "SELECT OBJ_ID FROM S_CLS_TABLE WHERE S_CLS_LABEL = ? OR S_CLS_NAME = ?", shoppingCartName,
				shoppingCartName);
		for (Long id : (cls == null) ? new ArrayList<Long>() : StandInFields.lineage(c, StandInRecords.id(cls)))
		{
			Object g = StandInServer.value(c, "SELECT OBJ_ID FROM S_SCG_CLASS WHERE S_SCG_CLS_ID = ?", id);
			if (g != null)
				return group(c, StandInRecords.id(g));
		}
		return null;
	}

	/**
	 * The form over the group's supplier offers.
	 */
	public ViewInfo getSupplierViewInfo(EJBSessionInfo si, ShoppingCartGroup group) throws XDException
	{
		return view(conn(si), group, "S_SCG_SUP_CNF_ID");
	}

	/**
	 * The offers for the catalog object of the cart item classID.
	 */
	public QueryResult getSupplierList(EJBSessionInfo si, long classID, ShoppingCartGroup group, ViewInfo supplierViewInfo, int maxRows)
		throws XDException
	{
		Connection c = conn(si);
		Object item = OrganizerServiceBean.found(StandInServer.value(c, "SELECT SCI_ITEM_ID FROM SC_ITEMS WHERE OBJ_ID = ?",
				Long.valueOf(classID)), "cart item", classID);
		String[] ptr = offerPointer(c, group);
		return page(si, supplierViewInfo, maxRows, new String[] {ptr[0], ptr[1], item.toString()});
	}

	/**
	 * The cart item newSupplierName (its object id) gets the supplier of the offer in row
	 * selectedListIndex of the supplier list; returns the item's row.
	 */
	public QueryResult changeSupplier(EJBSessionInfo si, QueryResult queryResult, int selectedListIndex, String newSupplierName,
			ViewInfo shoppingCartViewInfo, ViewInfo supplierViewInfo, ShoppingCartGroup group) throws XDException
	{
		Connection c = StandInRecords.tx(si);
		String[] ptr = supplierPointer(c, group);
		Object supplier = StandInServer.value(c, "SELECT " + ptr[1] + " FROM " + ptr[0] + " WHERE OBJ_ID = ?",
				Long.valueOf(queryResult.getValue("OBJ_ID", selectedListIndex)));
		if (StandInServer.update(c, "UPDATE SC_ITEMS SET SCI_SUPPLIER_ID = ? WHERE OBJ_ID = ?", supplier, Long.valueOf(newSupplierName)) == 0)
			throw new XDException("No cart item " + newSupplierName);
		return page(si, getShoppingCartViewInfo(si, group), -1, new String[] {"SC_ITEMS", "OBJ_ID", newSupplierName});
	}

	public int deleteItemsFromCart(EJBSessionInfo si, Vector shoppingCartViewInfoID, ShoppingCartGroup group) throws XDException
	{
		EditData result = deleteItems(si, shoppingCartViewInfoID, group);
		int n = 0;
		for (int i = 0; i < result.getRowCount(); i++)
			n += (result.getStatus(i) == EditData.STATUS_DELETED) ? 1 : 0;
		return n;
	}

	/**
	 * One row: deleted, or failed with the reason.
	 */
	public EditData deleteCart(EJBSessionInfo si, String cartName) throws XDException
	{
		Connection c = StandInRecords.tx(si);
		EditData result = new EditData(new Vector(), 1, EditData.OP_DELETE, false);
		Object cart = StandInServer.value(c, "SELECT OBJ_ID FROM S_SCC_CLASS WHERE S_SCC_NAME = ? AND S_SCC_USR_ID = ?", cartName,
				Long.valueOf(user(si)));
		if (cart == null)
			return failed(si, result, 0, new XDException("No shopping cart " + cartName));
		StandInRecords.deleteObjects(c, "SC_ITEMS", "SCI_SCC_ID = ?", cart);
		StandInRecords.deleteObjects(c, "S_SCA_CLASS", "S_SCA_SCC_ID = ?", cart);
		StandInRecords.deleteObjects(c, "S_SCC_CLASS", "OBJ_ID = ?", cart);
		result.setObjectId(0, cart.toString());
		result.setStatus(0, EditData.STATUS_DELETED);
		return result;
	}

	/**
	 * Copies the items of the cart (those the edit data's rows name, else all) into the cart
	 * newCartName, made if missing; returns the ids of the copies.
	 */
	public Vector saveAsToCart(EJBSessionInfo si, String selectedCartName, String newCartName, EditData editData) throws XDException
	{
		Connection c = StandInRecords.tx(si);
		Vector ids = new Vector();
		if (editData != null)
		{
			for (int i = 0; i < editData.getRowCount(); i++)
				ids.addElement(editData.getObjectId(i));
		}
		else
		{
			for (Object[] r : StandInServer.rows(c, "SELECT OBJ_ID FROM SC_ITEMS WHERE SCI_SCC_ID = ? ORDER BY OBJ_ID",
					cart(c, si, selectedCartName, 0)))
				ids.addElement(r[0].toString());
		}
		Vector copies = new Vector();
		for (Object[] r : StandInServer.rows(c, "SELECT OBJ_ID FROM S_SCG_CLASS"))
		{
			EditData done = copy(si, newCartName, ids, group(c, StandInRecords.id(r[0])), false);
			for (int i = 0; i < done.getRowCount(); i++)
			{
				if (done.getStatus(i) == EditData.STATUS_INSERTED)
					copies.addElement(done.getObjectId(i));
			}
		}
		return copies;
	}

	/**
	 * The cart's items of the group become copies of the items given.
	 */
	public EditData saveItemsToNewCart(EJBSessionInfo si, String selectedCartName, Vector shoppingCartViewInfoIDs, ShoppingCartGroup group)
		throws XDException
	{
		return copy(si, selectedCartName, shoppingCartViewInfoIDs, group, true);
	}

	/**
	 * Each catalog object becomes an item of quantity 1, with the supplier at its place in the
	 * supplier ids (none when there is no such place).
	 */
	public EditData addItemsToCart(EJBSessionInfo si, String selectedCartName, Vector itemIDs, ShoppingCartGroup group,
			Vector shoppingCartViewInfoIDs) throws XDException
	{
		Connection c = StandInRecords.tx(si);
		Long cart = Long.valueOf(cart(c, si, selectedCartName, 0));
		List<String> ids = new ArrayList<String>();
		for (int i = 0; i < itemIDs.size(); i++)
		{
			Object supplier = (shoppingCartViewInfoIDs != null && i < shoppingCartViewInfoIDs.size()) ? shoppingCartViewInfoIDs.elementAt(i) : null;
			ids.add(String.valueOf(insert(c, si, cart, group, Long.valueOf(itemIDs.elementAt(i).toString()),
					(supplier == null) ? null : Long.valueOf(supplier.toString()), Integer.valueOf(1), null)));
		}
		return rows(si, group, ids, EditData.STATUS_INSERTED);
	}

	/**
	 * Each row's values of the cart item's own columns (quantity, remark) are stored; a row for an
	 * item not in the cart, or with a value its column can't take, fails.
	 */
	public EditData updateItemsInCart(EJBSessionInfo si, String selectedCart, EditData editData, ShoppingCartGroup group) throws XDException
	{
		Connection c = StandInRecords.tx(si);
		Long cart = Long.valueOf(cart(c, si, selectedCart, 0));
		List<String> own = new ArrayList<String>();
		for (Object[] r : StandInServer.rows(c, "SELECT S_CLP_NAME FROM S_CLP_TABLE WHERE S_CLP_CLS_ID = ?", Long.valueOf(ITEM_CLASS)))
			own.add((String)r[0]);
		for (int i = 0; i < editData.getRowCount(); i++)
		{
			try
			{
				String id = editData.getObjectId(i);
				if (id == null || StandInServer.value(c, "SELECT OBJ_ID FROM SC_ITEMS WHERE OBJ_ID = ? AND SCI_SCC_ID = ? AND SCI_SCG_ID = ?",
						Long.valueOf(id), cart, Long.valueOf(group.getId())) == null)
					throw new XDException("Item " + id + " is not in the cart " + selectedCart);
				for (Object col : editData.getColumnInfos())
				{
					EditColumnInfo info = (EditColumnInfo)col;
					String path = info.getDBNamePath();
					String name = info.getColumnName();
					if (own.contains(name) && ("SC_ITEMS." + name).equals(path) && editData.isValueSpecified(i, info.getColumnAlias()))
						StandInServer.update(c, "UPDATE SC_ITEMS SET " + name + " = ? WHERE OBJ_ID = ?",
								editData.getValue(i, info.getColumnAlias()), Long.valueOf(id));
				}
				editData.setStatus(i, EditData.STATUS_MODIFIED);
				editData.setErrorInfo(i, null);
			}
			catch (XDException | NumberFormatException e)
			{
				failed(si, editData, i, e);
			}
		}
		return editData;
	}

	/**
	 * An empty cart of the current user; the name must be new.
	 */
	public ShoppingCart createNewCart(EJBSessionInfo si, String cartName) throws XDException
	{
		Connection c = StandInRecords.tx(si);
		long me = user(si);
		if (StandInServer.value(c, "SELECT OBJ_ID FROM S_SCC_CLASS WHERE S_SCC_NAME = ? AND S_SCC_USR_ID = ?", cartName, Long.valueOf(me)) != null)
			throw new XDException("A shopping cart " + cartName + " exists already");
		StandInServer.update(c, "INSERT INTO S_SCC_CLASS (OBJ_ID, S_SCC_NAME, S_SCC_USR_ID) VALUES (?, ?, ?)",
				Long.valueOf(StandInRecords.newObject(c, 376, si.getUserId())), cartName, Long.valueOf(me));
		return shoppingCart(c, cartName, me);
	}

	/**
	 * The bean works on that user's carts from now on.
	 */
	public void setCurrentUser(EJBSessionInfo si, String name) throws XDException
	{
		_userId = UserServiceBean.userInfo(conn(si), "S_USR_NAME", name).getId();
	}

	public Vector getGroupDefinedShoppingCartNames(EJBSessionInfo si, UserGroupInfo groupInfo) throws XDException
	{
		Vector names = new Vector();
		for (Object[] r : StandInServer.rows(conn(si), "SELECT S_SCC_NAME FROM S_SCC_CLASS JOIN S_SCA_CLASS ON S_SCA_SCC_ID = S_SCC_CLASS.OBJ_ID "
				+ "WHERE S_SCA_PMG_ID = ? ORDER BY S_SCC_NAME", Long.valueOf(groupInfo.getGroupId())))
			names.addElement(r[0]);
		return names;
	}

	/**
	 * The group type under which carts were assigned to the group; null for none.
	 */
	public String getShoppingGroupAliasForGroup(EJBSessionInfo si, UserGroupInfo groupInfo) throws XDException
	{
		return (String)StandInServer.value(conn(si), "SELECT S_SCA_TOKEN FROM S_SCA_CLASS WHERE S_SCA_PMG_ID = ? ORDER BY OBJ_ID",
				Long.valueOf(groupInfo.getGroupId()));
	}

	/**
	 * The groups managed by a group of the caller.
	 */
	public Vector getShoppingCartUserAdminGroups(EJBSessionInfo si) throws XDException
	{
		Connection c = conn(si);
		return UserServiceBean.groups(c, "OBJ_ID IN (SELECT S_GMG_MANAGED_ID FROM S_GMG_CLASS WHERE S_GMG_MANAGER_ID IN "
				+ "(SELECT S_UGL_PMG_ID FROM S_UGL_CLASS WHERE S_UGL_USR_ID = ?))", Long.valueOf(si.getUserId()),
				UserServiceBean.preferredGroupId(c, si.getUserId()));
	}

	public void removeCartForGroup(EJBSessionInfo si, String cartName, UserGroupInfo groupInfo) throws XDException
	{
		if (StandInRecords.deleteObjects(StandInRecords.tx(si), "S_SCA_CLASS", "S_SCA_PMG_ID = ? AND S_SCA_SCC_ID IN "
				+ "(SELECT OBJ_ID FROM S_SCC_CLASS WHERE S_SCC_NAME = ?)", Long.valueOf(groupInfo.getGroupId()), cartName) == 0)
			throw new XDException("No shopping cart " + cartName + " is assigned to " + groupInfo.getName());
	}

	/**
	 * Assigns the current user's cart to the group under the group type token.
	 */
	public void assignCartForGroup(EJBSessionInfo si, String cartName, UserGroupInfo groupInfo, String token) throws XDException
	{
		Connection c = StandInRecords.tx(si);
		Long cart = Long.valueOf(cart(c, si, cartName, 0));
		Long group = Long.valueOf(groupInfo.getGroupId());
		StandInRecords.deleteObjects(c, "S_SCA_CLASS", "S_SCA_SCC_ID = ? AND S_SCA_PMG_ID = ?", cart, group);
		StandInServer.update(c, "INSERT INTO S_SCA_CLASS VALUES (?, ?, ?, ?)", Long.valueOf(StandInRecords.newObject(c, 377,
				si.getUserId())), cart, group, token);
	}

	public UserInfo getCartOwner(EJBSessionInfo si, UserGroupInfo groupInfo, String cartName) throws XDException
	{
		Connection c = conn(si);
		Object owner = OrganizerServiceBean.found(groupCart(c, groupInfo, cartName), "shopping cart " + cartName + " of group", groupInfo.getGroupId());
		return UserServiceBean.userInfo(c, "OBJ_ID", ((Object[])owner)[1]);
	}

	/**
	 * Null when the user has no such cart.
	 */
	public ShoppingCart getShoppingCartForUser(EJBSessionInfo si, String cartName, UserInfo userInfo) throws XDException
	{
		return shoppingCart(conn(si), cartName, userInfo.getId());
	}

	/**
	 * Null when no such cart is assigned to the group.
	 */
	public ShoppingCart getShoppingCartForGroup(EJBSessionInfo si, String cartName, UserGroupInfo groupInfo) throws XDException
	{
		Connection c = conn(si);
		Object[] r = groupCart(c, groupInfo, cartName);
		return (r == null) ? null : shoppingCart(c, cartName, StandInRecords.id(r[1]));
	}

	/**
	 * Copies the items given into the cart (made if missing), leaving out catalog objects it holds
	 * already.
	 */
	public EditData saveItemsToCart(EJBSessionInfo si, String defaultSupplierName, Vector shoppingCartViewInfoIDs, ShoppingCartGroup group)
		throws XDException
	{
		return copy(si, defaultSupplierName, shoppingCartViewInfoIDs, group, false);
	}

	/**
	 * The current user's items of the group bought from the supplier named oldSupplierName are
	 * bought from newSupplierName instead; returns their rows.
	 */
	public QueryResult changeSupplier(EJBSessionInfo si, String newSupplierName, String oldSupplierName, ViewInfo supplierViewInfo,
			ViewInfo shoppingCartViewInfo, ShoppingCartGroup group) throws XDException
	{
		Connection c = StandInRecords.tx(si);
		Map<String, Object> supplierClass = StandInFields.cls(c, String.valueOf(StandInRecords.id(StandInServer.value(c,
				"SELECT S_PCP_VALID_CLS_ID FROM S_PCP_TABLE WHERE OBJ_ID = ?", groupRow(c, group.getId())[7]))));
		String table = StandInSql.ident((String)supplierClass.get("S_CLS_NAME"));
		String name = StandInSql.ident((String)StandInServer.value(c, "SELECT S_CLP_NAME FROM S_CLP_TABLE WHERE S_CLP_CLS_ID = ? "
				+ "AND S_CLP_KEY = 'PK' ORDER BY S_CLP_DISPLAY_ORDER", supplierClass.get("OBJ_ID")));
		Object newId = OrganizerServiceBean.found(StandInServer.value(c, "SELECT OBJ_ID FROM " + table + " WHERE " + name + " = ?",
				newSupplierName), "supplier " + newSupplierName, 0);
		QueryResult qr = null;
		for (Object[] r : StandInServer.rows(c, "SELECT i.OBJ_ID FROM SC_ITEMS i JOIN " + table + " s ON s.OBJ_ID = i.SCI_SUPPLIER_ID "
				+ "JOIN S_SCC_CLASS k ON k.OBJ_ID = i.SCI_SCC_ID WHERE s." + name + " = ? AND i.SCI_SCG_ID = ? AND k.S_SCC_USR_ID = ?",
				oldSupplierName, Long.valueOf(group.getId()), Long.valueOf(user(si))))
		{
			StandInServer.update(c, "UPDATE SC_ITEMS SET SCI_SUPPLIER_ID = ? WHERE OBJ_ID = ?", newId, r[0]);
			qr = append(qr, page(si, getShoppingCartViewInfo(si, group), -1, new String[] {"SC_ITEMS", "OBJ_ID", r[0].toString()}));
		}
		return (qr != null) ? qr : page(si, getShoppingCartViewInfo(si, group), 0, new String[] {"SC_ITEMS", "OBJ_ID", "0"});
	}

	/**
	 * One row per item: deleted, or failed when there is no such item of the group.
	 */
	public EditData deleteItems(EJBSessionInfo si, Vector shoppingCartViewInfoIDs, ShoppingCartGroup group) throws XDException
	{
		Connection c = StandInRecords.tx(si);
		EditData result = new EditData(new Vector(), shoppingCartViewInfoIDs.size(), EditData.OP_DELETE, false);
		for (int i = 0; i < shoppingCartViewInfoIDs.size(); i++)
		{
			String id = String.valueOf(shoppingCartViewInfoIDs.elementAt(i));
			result.setObjectId(i, id);
			if (StandInRecords.deleteObjects(c, "SC_ITEMS", "OBJ_ID = ? AND SCI_SCG_ID = ?", Long.valueOf(id), Long.valueOf(group.getId())) == 1)
				result.setStatus(i, EditData.STATUS_DELETED);
			else
				failed(si, result, i, new XDException("No cart item " + id + " in the group " + group.getTypeName()));
		}
		return result;
	}

	/**
	 * supplierID: the id of the cart's owner (0: the current user).
	 */
	public int getCount(EJBSessionInfo si, String cartName, ShoppingCartGroup group, ViewInfo viewInfo, long supplierID) throws XDException
	{
		Connection c = conn(si);
		return ((Number)StandInServer.value(c, "SELECT COUNT(*) FROM SC_ITEMS WHERE SCI_SCC_ID = ? AND SCI_SCG_ID = ?",
				Long.valueOf(cart(c, si, cartName, supplierID)), Long.valueOf(group.getId()))).intValue();
	}

	/**
	 * supplierID: the id of the cart's owner (0: the current user). maxRows 0 or less: all.
	 */
	public QueryResult loadShoppingCart(EJBSessionInfo si, String cartName, ShoppingCartGroup group, ViewInfo viewInfo, int maxRows,
			long supplierID) throws XDException
	{
		Connection c = conn(si);
		long cart = cart(c, si, cartName, supplierID);
		return page(si, viewInfo, maxRows, new String[] {"SC_ITEMS", "SCI_SCC_ID", String.valueOf(cart)},
				new String[] {"SC_ITEMS", "SCI_SCG_ID", String.valueOf(group.getId())});
	}

	// ---- the data

	/**
	 * The class of the cart items.
	 */
	static final long ITEM_CLASS = 378;

	/**
	 * The current user, on the database of the bean.
	 */
	private long user(EJBSessionInfo si) throws XDException
	{
		if (_dbLabel != null && !_dbLabel.equalsIgnoreCase(si.getDBLabel()))
			throw new XDException("No database " + _dbLabel + " for shopping carts");
		return (_userId != 0) ? _userId : si.getUserId();
	}

	/**
	 * The id of the cart of the owner (0: the current user); fails for none.
	 */
	private long cart(Connection c, EJBSessionInfo si, String name, long owner) throws XDException
	{
		Long id = Long.valueOf((owner != 0) ? owner : user(si));
		return StandInRecords.id(OrganizerServiceBean.found(StandInServer.value(c, "SELECT OBJ_ID FROM S_SCC_CLASS WHERE S_SCC_NAME = ? "
				+ "AND S_SCC_USR_ID = ?", name, id), "shopping cart " + name + " of user", id.longValue()));
	}

	/**
	 * Null when the user has no such cart.
	 */
	private static ShoppingCart shoppingCart(Connection c, String name, long owner) throws XDException
	{
		Object[] r = StandInServer.row(c, "SELECT OBJ_ID, S_SCC_DESCR, S_SCC_STATUS, (SELECT COUNT(*) FROM SC_ITEMS WHERE SCI_SCC_ID = "
				+ "S_SCC_CLASS.OBJ_ID) FROM S_SCC_CLASS WHERE S_SCC_NAME = ? AND S_SCC_USR_ID = ?", name, Long.valueOf(owner));
		return (r == null) ? null : new ShoppingCart(StandInRecords.id(r[0]), name, (String)r[1], (String)r[2], ((Number)r[3]).intValue(),
				UserServiceBean.userInfo(c, "OBJ_ID", Long.valueOf(owner)));
	}

	/**
	 * (cart id, owner id) of the cart of that name assigned to the group; null for none.
	 */
	private static Object[] groupCart(Connection c, UserGroupInfo groupInfo, String cartName) throws XDException
	{
		return StandInServer.row(c, "SELECT S_SCC_CLASS.OBJ_ID, S_SCC_USR_ID FROM S_SCC_CLASS JOIN S_SCA_CLASS ON S_SCA_SCC_ID = "
				+ "S_SCC_CLASS.OBJ_ID WHERE S_SCA_PMG_ID = ? AND S_SCC_NAME = ?", Long.valueOf(groupInfo.getGroupId()), cartName);
	}

	/**
	 * OBJ_ID, S_SCG_NAME, S_SCG_INDEX, S_SCG_CLS_ID, S_SCG_CNF_ID, S_SCG_ITEM_CNF_ID, S_SCG_SUP_CNF_ID, S_SCG_PCP_ID.
	 */
	private static Object[] groupRow(Connection c, long id) throws XDException
	{
		return (Object[])OrganizerServiceBean.found(StandInServer.row(c, "SELECT OBJ_ID, S_SCG_NAME, S_SCG_INDEX, S_SCG_CLS_ID, S_SCG_CNF_ID, "
				+ "S_SCG_ITEM_CNF_ID, S_SCG_SUP_CNF_ID, S_SCG_PCP_ID FROM S_SCG_CLASS WHERE OBJ_ID = ?", Long.valueOf(id)), "cart group", id);
	}

	private static ShoppingCartGroup group(Connection c, long id) throws XDException
	{
		Object[] g = groupRow(c, id);
		Object[] ptr = (g[7] == null) ? new Object[3] : StandInServer.row(c, "SELECT S_PCP_LABEL, S_PCP_NAME, S_CLS_LABEL FROM S_PCP_TABLE "
				+ "JOIN S_CLS_TABLE ON S_CLS_TABLE.OBJ_ID = S_PCP_CLS_ID WHERE S_PCP_TABLE.OBJ_ID = ?", g[7]);
		return new ShoppingCartGroup(id, StandInRecords.id(g[3]), ((Number)g[2]).intValue(), (String)g[1], StandInRecords.id(g[4]),
				(String)StandInServer.value(c, "SELECT S_CNF_NAME FROM S_CNF_CLASS WHERE OBJ_ID = ?", g[4]), (String)ptr[0], (String)ptr[1],
				(String)ptr[2], (String)StandInFields.cls(c, String.valueOf(g[3])).get("S_CLS_NAME"));
	}

	/**
	 * The tree of the group's form in the column given.
	 */
	private static ViewInfo view(Connection c, ShoppingCartGroup group, String column) throws XDException
	{
		Object cnf = OrganizerServiceBean.found(StandInServer.value(c, "SELECT " + column + " FROM S_SCG_CLASS WHERE OBJ_ID = ?",
				Long.valueOf(group.getId())), "form of cart group", group.getId());
		Map<String, Object> form = StandInFields.map(c, "SELECT * FROM S_CNF_CLASS WHERE OBJ_ID = ?", cnf);
		return new ViewInfo(StandInFields.formTree(c, StandInFields.cls(c, form.get("S_CNF_CLS_ID").toString()), form, null));
	}

	/**
	 * {table, column} of the group's supplier pointer.
	 */
	private static String[] supplierPointer(Connection c, ShoppingCartGroup group) throws XDException
	{
		Object[] r = (Object[])OrganizerServiceBean.found(StandInServer.row(c, "SELECT S_PCP_OWNER_CLASS, S_PCP_NAME, S_PCP_CLS_ID "
				+ "FROM S_PCP_TABLE WHERE OBJ_ID = ?", groupRow(c, group.getId())[7]), "supplier pointer of group", group.getId());
		return new String[] {StandInSql.ident((String)r[0]), StandInSql.ident((String)r[1]), r[2].toString()};
	}

	/**
	 * {table, column} of the pointer from the supplier pointer's class to the group's catalog class.
	 */
	private static String[] offerPointer(Connection c, ShoppingCartGroup group) throws XDException
	{
		String[] supplier = supplierPointer(c, group);
		Object[] r = (Object[])OrganizerServiceBean.found(StandInServer.row(c, "SELECT S_PCP_OWNER_CLASS, S_PCP_NAME FROM S_PCP_TABLE "
				+ "WHERE S_PCP_CLS_ID = ? AND S_PCP_VALID_CLS_ID = ?", Long.valueOf(supplier[2]), Long.valueOf(group.getClassId())),
				"catalog pointer of the suppliers of group", group.getId());
		return new String[] {(String)r[0], (String)r[1]};
	}

	/**
	 * The rows of the view (at most maxRows; 0 or less: all) whose columns {table, column} equal
	 * the values given.
	 */
	private QueryResult page(EJBSessionInfo si, ViewInfo view, int maxRows, String[]... filters) throws XDException
	{
		LinkField tree = (LinkField)view.getBaseField().deepClone();
		for (String[] f : filters)
		{
			Field filter = new Field(2);
			filter.addProperty("NAME", f[1]);
			filter.addProperty("OWNER_TABLE", f[0]);
			filter.addProperty("TYPE", "g");
			filter.addProperty("VALUE", f[2]);
			filter.addProperty("BYPASS_LEP", "true");
			tree.addChild(filter);
		}
		StandInServer.Session s = server().session(si);
		return new StandInSql(s.conn, si.getLoginInfo(), tree, null).page(s, 0, (maxRows > 0) ? maxRows : -1, true);
	}

	private static QueryResult append(QueryResult to, QueryResult rows)
	{
		if (to == null)
			return rows;
		for (int i = 0; i < rows.rowsize(); i++)
		{
			String[] values = new String[rows.columnsize()];
			for (int k = 0; k < values.length; k++)
				values[k] = rows.getResult(i, k);
			to.addRow(values, rows.getAttachmentCount(i), rows.getNoteCount(i));
		}
		return to;
	}

	/**
	 * The cart items as edit data rows of the group's form, with the status.
	 */
	private EditData rows(EJBSessionInfo si, ShoppingCartGroup group, List<String> ids, int status) throws XDException
	{
		ViewInfo view = getShoppingCartViewInfo(si, group);
		QueryResult qr = null;
		for (String id : ids)
			qr = append(qr, page(si, view, -1, new String[] {"SC_ITEMS", "OBJ_ID", id}));
		Vector cols = view.getColumnInfos(si.getLocaleInfo(), 'R');
		EditData data = new EditData(cols, ids.size(), (status == EditData.STATUS_INSERTED) ? EditData.OP_INSERT : EditData.OP_MODIFY, false);
		for (int i = 0; qr != null && i < qr.rowsize(); i++)
		{
			for (int k = 0; k < qr.columnsize(); k++)
			{
				String alias = qr.getBasicColumnInfo(k).getColumnAlias();
				if (data.getColumnIndex(alias) != -1)
					data.setValue(i, alias, qr.getResult(i, k));
			}
			data.setObjectId(i, ids.get(i));
			data.setClassId(i, String.valueOf(ITEM_CLASS));
			data.setStatus(i, status);
		}
		return data;
	}

	private static long insert(Connection c, EJBSessionInfo si, Long cart, ShoppingCartGroup group, Long item, Long supplier, Object quantity,
			Object note) throws XDException
	{
		long id = StandInRecords.newObject(c, ITEM_CLASS, si.getUserId());
		StandInServer.update(c, "INSERT INTO SC_ITEMS VALUES (?, ?, ?, ?, ?, ?, ?)", Long.valueOf(id), cart, Long.valueOf(group.getId()), item,
				supplier, quantity, note);
		return id;
	}

	/**
	 * Copies the cart items given (of any cart) into the current user's cart, made if missing:
	 * replacing its items of the group, or else leaving out catalog objects it holds already.
	 */
	private EditData copy(EJBSessionInfo si, String cartName, Vector itemIds, ShoppingCartGroup group, boolean replace) throws XDException
	{
		Connection c = StandInRecords.tx(si);
		if (shoppingCart(c, cartName, user(si)) == null)
			createNewCart(si, cartName);
		Long cart = Long.valueOf(cart(c, si, cartName, 0));
		Long gid = Long.valueOf(group.getId());
		if (replace)
			StandInRecords.deleteObjects(c, "SC_ITEMS", "SCI_SCC_ID = ? AND SCI_SCG_ID = ?", cart, gid);
		List<String> ids = new ArrayList<String>();
		for (Object o : itemIds)
		{
			Object[] r = StandInServer.row(c, "SELECT SCI_ITEM_ID, SCI_SUPPLIER_ID, SCI_QUANTITY, SCI_NOTE FROM SC_ITEMS WHERE OBJ_ID = ? "
					+ "AND SCI_SCG_ID = ?", Long.valueOf(o.toString()), gid);
			if (r != null && StandInServer.value(c, "SELECT OBJ_ID FROM SC_ITEMS WHERE SCI_SCC_ID = ? AND SCI_SCG_ID = ? AND SCI_ITEM_ID = ?",
					cart, gid, r[0]) == null)
				ids.add(String.valueOf(insert(c, si, cart, group, Long.valueOf(StandInRecords.id(r[0])),
						(r[1] == null) ? null : Long.valueOf(StandInRecords.id(r[1])), r[2], r[3])));
		}
		return rows(si, group, ids, EditData.STATUS_INSERTED);
	}

	private static EditData failed(EJBSessionInfo si, EditData data, int row, Exception e)
	{
		data.setStatus(row, EditData.STATUS_FAILED);
		data.setMessage(row, e.getMessage());
		data.setErrorInfo(row, new ErrorInfo(e, si.getLocale()));
		return data;
	}

	private final String _dbLabel;
	private long _userId = 0;
}
