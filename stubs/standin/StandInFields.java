// Stand-in for the absent catalog server: the field trees of its forms, read from the metamodel tables.
package standin;

import com.i2.explore.jaguar.common.dbdata.Field;
import com.i2.explore.jaguar.common.dbdata.FormOptions;
import com.i2.explore.jaguar.common.dbdata.LinkField;
import com.i2.explore.jaguar.common.dbdata.TableView;
import com.i2.explore.jaguar.common.serveriface.DBException;
import com.i2.explore.xdapi.XDException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Classes (S_CLS_TABLE), their data properties (S_CLP_TABLE) and pointers (S_PCP_TABLE), and the
 * forms (S_CNF_CLASS, S_CFP_CLASS) as field trees: a base link (type 1) on the class with an OBJ_ID
 * field, result (3) and search (2) fields, and pointers as links whose children are their pointed
 * keys. A property of an ancestor class keeps that class as its OWNER_TABLE.
 */
final class StandInFields
{
	private StandInFields() { }

	static List<Map<String, Object>> maps(Connection c, String sql, Object... args) throws XDException
	{
		try (PreparedStatement ps = StandInServer.prepare(c, sql, args); ResultSet rs = ps.executeQuery())
		{
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			ResultSetMetaData md = rs.getMetaData();
			while (rs.next())
			{
				Map<String, Object> row = new HashMap<String, Object>();
				for (int i = 1; i <= md.getColumnCount(); i++)
					row.put(md.getColumnLabel(i), rs.getObject(i));
				rows.add(row);
			}
			return rows;
		}
		catch (SQLException e)
		{
			throw new DBException(e);
		}
	}

	static Map<String, Object> map(Connection c, String sql, Object... args) throws XDException
	{
		List<Map<String, Object>> rows = maps(c, sql, args);
		return rows.isEmpty() ? null : rows.get(0);
	}

	/**
	 * The S_CLS_TABLE row of the class with that table name, else that label (or, given a number,
	 * that id).
	 */
	static Map<String, Object> cls(Connection c, String nameOrId) throws XDException
	{
		Map<String, Object> row = (nameOrId == null) ? null : nameOrId.matches("\\d+")
				? map(c, "SELECT * FROM S_CLS_TABLE WHERE OBJ_ID = ?", Long.valueOf(nameOrId))
				: map(c, "SELECT * FROM S_CLS_TABLE WHERE S_CLS_NAME = ? OR S_CLS_LABEL = ? ORDER BY CASE WHEN S_CLS_NAME = ?"
						+ " THEN 0 ELSE 1 END", nameOrId, nameOrId, nameOrId);
		if (row == null)
			throw new XDException("No class " + nameOrId);
		return row;
	}

	/**
	 * The ids of the class and its ancestors, the class first.
	 */
	static List<Long> lineage(Connection c, long classId) throws XDException
	{
		List<Long> ids = new ArrayList<Long>();
		for (Object id = Long.valueOf(classId); id != null && !ids.contains(StandInRecords.id(id)); )
		{
			ids.add(StandInRecords.id(id));
			id = StandInServer.value(c, "SELECT S_CLS_PARENT_ID FROM S_CLS_TABLE WHERE OBJ_ID = ?", id);
		}
		return ids;
	}

	/**
	 * "?, ?, ?" for the ids, which go in as parameters.
	 */
	static String marks(List<?> ids)
	{
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < ids.size(); i++)
			buf.append(i == 0 ? "?" : ", ?");
		return buf.toString();
	}

	/**
	 * The data property or pointer named column of the class or an ancestor, as a field of that
	 * type (a pointer is a link); null when there is none.
	 */
	static Field column(Connection c, long classId, String column, int type, String currentTable)
		throws XDException
	{
		List<Long> ids = lineage(c, classId);
		List<Object> args = new ArrayList<Object>(ids);
		args.add(0, column);
		Map<String, Object> p = map(c, DATA + "S_CLP_NAME = ? AND p.S_CLP_CLS_ID IN (" + marks(ids) + ")", args.toArray());
		if (p != null)
			return dataField(p, type);
		p = map(c, POINTERS + "S_PCP_NAME = ? AND p.S_PCP_CLS_ID IN (" + marks(ids) + ")", args.toArray());
		return (p == null) ? null : pointer(p, type, currentTable);
	}

	/**
	 * The data properties, and the pointers with the class they point at, each with its class's
	 * name; a condition on p follows.
	 */
	private static final String DATA = "SELECT p.*, k.S_CLS_NAME FROM S_CLP_TABLE p JOIN S_CLS_TABLE k"
			+ " ON k.OBJ_ID = p.S_CLP_CLS_ID WHERE p.";
	private static final String POINTERS = "SELECT p.*, k.S_CLS_NAME, k.S_CLS_GROUP FROM S_PCP_TABLE p JOIN S_CLS_TABLE k"
			+ " ON k.OBJ_ID = p.S_PCP_VALID_CLS_ID WHERE p.";

	/**
	 * The property (data or pointer) with that id, owned by its own class.
	 */
	static Field property(Connection c, long propertyId, int type) throws XDException
	{
		Map<String, Object> p = map(c, DATA + "OBJ_ID = ?", propertyId);
		if (p != null)
			return dataField(p, type);
		p = map(c, POINTERS + "OBJ_ID = ?", propertyId);
		if (p == null)
			throw new XDException("No property " + propertyId);
		return pointer(p, type, (String) p.get("S_PCP_OWNER_CLASS"));
	}

	private static Field dataField(Map<String, Object> p, int type)
	{
		Field f = new Field(type);
		String name = (String) p.get("S_CLP_NAME");
		String display = str(p.get("S_CLP_DISPLAY_TYPE"));
		String vv = str(p.get("S_CLP_VV_TYPE"));
		f.addProperty("NAME", name);
		f.addProperty("COLUMN_ALIAS", name);
		f.addProperty("OWNER_TABLE", (String) p.get("S_CLS_NAME"));
		f.addProperty("ID", str(p.get("OBJ_ID")));
		f.addProperty("TYPE", str(p.get("S_CLP_TYPE")));
		f.addProperty("DISPLAY_ORDER", str(p.get("S_CLP_DISPLAY_ORDER")));
		f.addProperty("STORAGE_LENGTH", str(p.get("S_CLP_LENGTH")));
		f.addProperty("STORAGE_PRECISION", str(p.get("S_CLP_PRECISION")));
		f.addProperty("DISPLAY_PRECISION", str(p.get("S_CLP_DISPLAY_PRECISION")));
		f.addProperty("IS_PRIMARY_KEY", String.valueOf("PK".equals(p.get("S_CLP_KEY"))));
		f.addProperty("IS_REQUIRED", String.valueOf(StandInBean.yes(p.get("S_CLP_REQUIRED"))));
		f.addProperty("IS_HIDDEN", String.valueOf(StandInBean.yes(p.get("S_CLP_HIDDEN"))));
		f.addProperty("IS_SEARCHABLE", String.valueOf(StandInBean.yes(p.get("S_CLP_SEARCHABLE"))));
		f.addProperty("IS_EDITABLE", String.valueOf(StandInBean.yes(p.get("S_CLP_EDITABLE"))));
		f.addProperty("CASE_STYLE", str(p.get("S_CLP_CASE_STYLE")));
		f.addProperty("VALID_VALUE_TYPE", "E".equals(vv) ? "ENUMERATED" : "R".equals(vv) ? "RANGE" : "P".equals(vv) ? "PATTERN" : "NONE");
		f.addProperty("STORAGE_UOM", str(p.get("S_CLP_STORAGE_UOM_ID")));
		f.addProperty("DEFAULT_DISPLAY_UOM", str(p.get("S_CLP_DISPLAY_UOM_ID")));
		f.addProperty("DEFAULT_VALUE", str(p.get("S_CLP_DEFAULT_VALUE")));
		f.addProperty("DESCRIPTION", str(p.get("S_CLP_DESCR")));
		f.addProperty("IS_URL", String.valueOf("U".equals(display)));
		f.addProperty("IS_CURRENCY", String.valueOf("M".equals(display)));
		f.setPropertyLabel((String) p.get("S_CLP_LABEL"));
		return f;
	}

	/**
	 * A pointer: a link from currentTable to the pointed class, over the pointer column.
	 */
	private static LinkField pointer(Map<String, Object> p, int type, String currentTable)
	{
		LinkField l = new LinkField(type, null);
		String name = (String) p.get("S_PCP_NAME");
		l.setCurrentTableName((String) p.get("S_CLS_NAME"));
		l.addProperty("NAME", name);
		l.addProperty("COLUMN_ALIAS", name);
		l.addProperty("DIRECTION", "forward");
		l.addProperty("OWNER_TABLE", (String) p.get("S_PCP_OWNER_CLASS"));
		l.addProperty("PREVIOUS_TABLE", currentTable);
		l.addProperty("LINKED_TABLE", (String) p.get("S_CLS_NAME"));
		l.addProperty("TABLE_GROUP", str(p.get("S_CLS_GROUP")));
		l.addProperty("ID", str(p.get("OBJ_ID")));
		l.addProperty("TYPE", "g");
		l.addProperty("DISPLAY_ORDER", str(p.get("S_PCP_DISPLAY_ORDER")));
		l.addProperty("IS_PRIMARY_KEY", String.valueOf("PK".equals(p.get("S_PCP_KEY"))));
		l.addProperty("IS_REQUIRED", String.valueOf(StandInBean.yes(p.get("S_PCP_REQUIRED"))));
		l.setPropertyLabel((String) p.get("S_PCP_LABEL"));
		return l;
	}

	private static String str(Object value)
	{
		return (value == null) ? null : value.toString().trim();
	}

	// ---- forms

	/**
	 * The form of the class: the named one (private ones of the user or published to the user or a
	 * group of the user only), else the user's or a group's preferred one of the type, else DEFAULT
	 * of the type. Types are TableView's 'V' (query) and 'O' (edit).
	 */
	static Map<String, Object> form(Connection c, Map<String, Object> cls, String viewName, String type, long userId)
		throws XDException
	{
		Object clsId = cls.get("OBJ_ID");
		if (viewName != null)
			return map(c, "SELECT * FROM S_CNF_CLASS f WHERE f.S_CNF_CLS_ID = ? AND f.S_CNF_NAME = ?" + VISIBLE,
					clsId, viewName, userId, userId, userId);
		Map<String, Object> f = map(c, "SELECT f.* FROM S_CNF_CLASS f JOIN S_UGC_CLASS u ON u.S_UGC_CNF_ID = f.OBJ_ID"
				+ " WHERE f.S_CNF_CLS_ID = ? AND f.S_CNF_TYPE = ? AND u.S_UGC_PREFERRED = 'Y' AND (u.S_UGC_USR_ID = ?"
				+ " OR u.S_UGC_PMG_ID IN (SELECT S_UGL_PMG_ID FROM S_UGL_CLASS WHERE S_UGL_USR_ID = ?))" + VISIBLE
				+ " ORDER BY u.S_UGC_USR_ID NULLS LAST", clsId, type, userId, userId, userId, userId, userId);
		if (f == null)
			f = map(c, "SELECT * FROM S_CNF_CLASS f WHERE f.S_CNF_CLS_ID = ? AND f.S_CNF_TYPE = ? AND f.S_CNF_NAME = 'DEFAULT'"
					+ VISIBLE, clsId, type, userId, userId, userId);
		return f;
	}

	/**
	 * Public forms, the user's own and those published (S_UGC_CLASS) to the user or a group of the
	 * user; takes the user id three times.
	 */
	private static final String VISIBLE = " AND (f.S_CNF_USR_ID IS NULL OR f.S_CNF_USR_ID = ? OR f.OBJ_ID IN (SELECT S_UGC_CNF_ID"
			+ " FROM S_UGC_CLASS WHERE S_UGC_USR_ID = ? OR S_UGC_PMG_ID IN (SELECT S_UGL_PMG_ID FROM S_UGL_CLASS WHERE S_UGL_USR_ID = ?)))";

	/**
	 * The forms of the class that the user sees, with the preference flags of the user and groups.
	 */
	static Vector views(Connection c, Map<String, Object> cls, long userId) throws XDException
	{
		Vector views = new Vector();
		for (Map<String, Object> f : maps(c, "SELECT * FROM S_CNF_CLASS f WHERE f.S_CNF_CLS_ID = ?" + VISIBLE + " ORDER BY f.OBJ_ID",
				cls.get("OBJ_ID"), userId, userId, userId))
		{
			TableView view = view(cls, f);
			for (Map<String, Object> u : maps(c, "SELECT * FROM S_UGC_CLASS WHERE S_UGC_CNF_ID = ? AND (S_UGC_USR_ID = ?"
					+ " OR S_UGC_PMG_ID IN (SELECT S_UGL_PMG_ID FROM S_UGL_CLASS WHERE S_UGL_USR_ID = ?))",
					f.get("OBJ_ID"), userId, userId))
			{
				boolean user = u.get("S_UGC_USR_ID") != null;
				view.setPreferredStatus(view.isPreferred() || StandInBean.yes(u.get("S_UGC_PREFERRED")));
				view.setPropPreferredStatus(view.isPropPreferred() || StandInBean.yes(u.get("S_UGC_PROPERTIES_PREFERRED")));
				view.setIsHideForUser(view.isHideForUser() || StandInBean.yes(u.get("S_UGC_HIDE_FOR_USER")));
				view.setUserConfig(view.isUserConfig() || user);
				view.setGroupConfig(view.isGroupConfig() || !user);
				if (user)
					view.setPreferredUserId(userId);
				else
					view.setPreferredGroupId(StandInRecords.id(u.get("S_UGC_PMG_ID")));
			}
			views.addElement(view);
		}
		return views;
	}

	private static TableView view(Map<String, Object> cls, Map<String, Object> f)
	{
		String table = (String) cls.get("S_CLS_NAME");
		TableView view = new TableView(table, table, (String) f.get("S_CNF_NAME"), str(f.get("S_CNF_TYPE")));
		view.setViewId(StandInRecords.id(f.get("OBJ_ID")));
		view.setViewLabel((String) f.get("S_CNF_LABEL"));
		view.setPrivateStatus(f.get("S_CNF_USR_ID") != null);
		if (f.get("S_CNF_USR_ID") != null)
			view.setOwnerUserId(StandInRecords.id(f.get("S_CNF_USR_ID")));
		return view;
	}

	/**
	 * The tree of a form. Each of its properties is a path of pointer columns ending in a column; a
	 * search pane ('S') property becomes a search field, a result one ('R') a result field, and one
	 * of both panes ('B') both, under the same column alias. A path ending at a pointer shows the
	 * pointed class's keys. A first step that names a pointer of another class into the class goes
	 * back over it (see relation).
	 */
	static LinkField formTree(Connection c, Map<String, Object> cls, Map<String, Object> form, FormOptions fo)
		throws XDException
	{
		LinkField root = base(cls, view(cls, form));
		for (Map<String, Object> p : maps(c, "SELECT * FROM S_CFP_CLASS WHERE S_CFP_CNF_ID = ? ORDER BY S_CFP_DISPLAY_ORDER, OBJ_ID",
				form.get("OBJ_ID")))
		{
			String pane = str(p.get("S_CFP_PANE"));
			if (!"S".equals(pane))
				addPath(c, root, StandInRecords.id(cls.get("OBJ_ID")), ((String) p.get("S_CFP_PATH")).split("\\."), 0, 3, p, fo);
			if (!"R".equals(pane))
				addPath(c, root, StandInRecords.id(cls.get("OBJ_ID")), ((String) p.get("S_CFP_PATH")).split("\\."), 0, 2, p, fo);
		}
		return root;
	}

	/**
	 * Sets the values of the user's DEFAULT pattern of the form (else of a public one) on the
	 * fields of the tree that have the columns it names.
	 */
	static void applyDefaultPattern(Connection c, LinkField tree, Object formId, long userId) throws XDException
	{
		Map<String, String> values = new HashMap<String, String>();
		for (Map<String, Object> v : maps(c, "SELECT S_STV_PATH, S_STV_VALUE FROM S_STV_CLASS WHERE S_STV_STH_ID = (SELECT OBJ_ID"
				+ " FROM S_STH_CLASS WHERE S_STH_CNF_ID = ? AND S_STH_TEMPLATE_NAME = 'DEFAULT' AND (S_STH_USR_ID IS NULL"
				+ " OR S_STH_USR_ID = ?) ORDER BY S_STH_USR_ID NULLS LAST LIMIT 1)", formId, userId))
			values.put((String) v.get("S_STV_PATH"), (String) v.get("S_STV_VALUE"));
		setValues(tree, values);
	}

	private static void setValues(LinkField link, Map<String, String> values)
	{
		for (java.util.Enumeration e = link.getChildren(); e.hasMoreElements(); )
		{
			Field f = (Field) e.nextElement();
			if (values.get(f.getProperty("NAME")) != null)
				f.addProperty("VALUE", values.get(f.getProperty("NAME")));
			if (f.isLink())
				setValues((LinkField) f, values);
		}
	}

	/**
	 * The tree of all properties of the class and its ancestors (of the class alone when the form
	 * options merge no base-class properties), each pointer with the keys of the pointed class down
	 * to the form options' nested-key limit.
	 */
	static LinkField detailTree(Connection c, Map<String, Object> cls, String viewName, String viewType, FormOptions fo)
		throws XDException
	{
		String table = (String) cls.get("S_CLS_NAME");
		LinkField root = base(cls, new TableView(table, table, viewName, viewType));
		addAll(c, root, StandInRecords.id(cls.get("OBJ_ID")), false, 0, (fo == null) ? 2 : fo._numberOfMainFormNestedPKs, fo);
		return root;
	}

	private static LinkField base(Map<String, Object> cls, TableView view)
	{
		String table = (String) cls.get("S_CLS_NAME");
		LinkField root = new LinkField(1, view);
		root.setCurrentTableName(table);
		root.addProperty("OWNER_TABLE", table);
		Field id = new Field(3);
		id.addProperty("NAME", "OBJ_ID");
		id.addProperty("COLUMN_ALIAS", "OBJ_ID");
		id.addProperty("OWNER_TABLE", table);
		id.addProperty("TYPE", "g");
		id.addProperty("IS_ID", "true");
		id.addProperty("IS_SYSTEM", "true");
		id.setPropertyLabel("Object ID");
		root.addChild(id);
		return root;
	}

	private static void addPath(Connection c, LinkField link, long classId, String[] path, int i, int type,
			Map<String, Object> cfp, FormOptions fo) throws XDException
	{
		Field f = column(c, classId, path[i], type, link.getCurrentTableName());
		if (f == null && i == 0 && path.length > 1)
			f = relation(c, classId, path[i], link.getCurrentTableName());
		if (f == null)
			throw new XDException("No property " + path[i] + " at class " + link.getCurrentTableName());
		String alias = join(path, i);
		if (i > 0)
			key(f, i);
		if (i == path.length - 1)
		{
			f.addProperty("COLUMN_ALIAS", alias);
			f.addProperty("DISPLAY_ORDER", str(cfp.get("S_CFP_DISPLAY_ORDER")));
			int sort = ((Number) cfp.get("S_CFP_SORT_PRIORITY")).intValue();
			if (sort > 0 && type == 3)
			{
				f.addProperty("IS_SORT", "true");
				f.addProperty("SORT_PRIORITY", String.valueOf(sort));
				f.addProperty("SORT_DIR", "D".equals(str(cfp.get("S_CFP_SORT_DIR"))) ? "1" : "0");
			}
			if (i == 0)
				f.setCustomLabel((String) cfp.get("S_CFP_LABEL"));
			link.addChild(f);
			if (f.isLink() && (fo == null || fo._fetchPseudoPKs))
				addAll(c, (LinkField) f, targetId(c, (LinkField) f), true, i + 1, i + 1, fo);
			return;
		}
		if (!f.isLink())
			throw new XDException(path[i] + " is not a pointer");
		LinkField next = null;
		for (java.util.Enumeration e = link.getChildren(); e.hasMoreElements() && next == null; )
		{
			Field child = (Field) e.nextElement();
			if (child.isLink() && child.getFieldType() == f.getFieldType() && path[i].equals(child.getProperty("NAME")))
				next = (LinkField) child;
		}
		if (next == null)
		{
			next = (LinkField) f;
			next.addProperty("COLUMN_ALIAS", alias);
			next.addProperty("DISPLAY_ORDER", str(cfp.get("S_CFP_DISPLAY_ORDER")));
			if (i == 0)
				next.setCustomLabel((String) cfp.get("S_CFP_LABEL"));
			link.addChild(next);
		}
		if (next.getFieldType() == 6)
			addPath(c, next, targetId(c, next), Arrays.copyOfRange(path, i + 1, path.length), 0, type, cfp, fo);
		else
			addPath(c, next, targetId(c, next), path, i + 1, type, cfp, fo);
	}

	/**
	 * The pointer named column of another class into the class or an ancestor, as a path link
	 * (type 6) to that class: its properties on the form are cross-class ones. Null for none.
	 */
	private static LinkField relation(Connection c, long classId, String column, String table) throws XDException
	{
		List<Long> ids = lineage(c, classId);
		List<Object> args = new ArrayList<Object>(ids);
		args.add(0, column);
		Map<String, Object> p = map(c, INTO + "S_PCP_NAME = ? AND p.S_PCP_VALID_CLS_ID IN (" + marks(ids) + ")", args.toArray());
		return (p == null) ? null : backward(p, table);
	}

	/**
	 * Adds the properties of the class and its ancestors below link (only the keys when keysOnly;
	 * at level 0 not the ancestors' unless the form options merge them); pointers get the keys of
	 * their class while level is below maxLevel.
	 */
	private static void addAll(Connection c, LinkField link, long classId, boolean keysOnly, int level, int maxLevel,
			FormOptions fo) throws XDException
	{
		List<Long> ids = (level == 0 && fo != null && !fo._mergeBaseClassProps) ? List.of(classId) : lineage(c, classId);
		String keys = keysOnly ? " AND S_CLP_KEY = 'PK'" : "";
		String hidden = (fo != null && fo._exposeHiddenProperties) ? "" : " AND S_CLP_HIDDEN = 'N'";
		List<String> names = new ArrayList<String>();
		for (Map<String, Object> p : maps(c, "SELECT S_CLP_NAME FROM S_CLP_TABLE WHERE S_CLP_CLS_ID IN (" + marks(ids) + ")"
				+ keys + hidden + " ORDER BY S_CLP_CLS_ID, S_CLP_DISPLAY_ORDER", ids.toArray()))
			names.add((String) p.get("S_CLP_NAME"));
		for (Map<String, Object> p : maps(c, "SELECT S_PCP_NAME FROM S_PCP_TABLE WHERE S_PCP_CLS_ID IN (" + marks(ids) + ")"
				+ keys.replace("CLP", "PCP") + " ORDER BY S_PCP_CLS_ID, S_PCP_DISPLAY_ORDER", ids.toArray()))
			names.add((String) p.get("S_PCP_NAME"));
		String prefix = (level == 0) ? "" : link.getProperty("COLUMN_ALIAS") + "_";
		for (String name : names)
		{
			Field f = column(c, classId, name, link.getFieldType() == 1 ? 3 : link.getFieldType(), link.getCurrentTableName());
			if (f.isLink() && level >= maxLevel)
				continue;
			f.addProperty("COLUMN_ALIAS", prefix + name);
			if (level > 0)
				key(f, level);
			link.addChild(f);
			if (f.isLink() && (fo == null || fo._fetchPseudoPKs))
				addAll(c, (LinkField) f, targetId(c, (LinkField) f), true, level + 1, maxLevel, fo);
		}
	}

	private static void key(Field f, int level)
	{
		f.addProperty("IS_PPK", "true");
		f.addProperty("PPK_LEVEL", String.valueOf(level));
	}

	private static long targetId(Connection c, LinkField pointer) throws XDException
	{
		return StandInRecords.id(cls(c, pointer.getCurrentTableName()).get("OBJ_ID"));
	}

	private static String join(String[] path, int last)
	{
		StringBuffer buf = new StringBuffer(path[0]);
		for (int i = 1; i <= last; i++)
			buf.append('_').append(path[i]);
		return buf.toString();
	}

	/**
	 * Every pointer into or out of the class or its ancestors, as a path link (type 6) to the class
	 * at its other end.
	 */
	static Vector relatedLinks(Connection c, String table) throws XDException
	{
		Map<String, Object> cls = cls(c, table);
		List<Long> ids = lineage(c, StandInRecords.id(cls.get("OBJ_ID")));
		Vector links = new Vector();
		for (Map<String, Object> p : maps(c, POINTERS + "S_PCP_CLS_ID IN (" + marks(ids) + ") ORDER BY p.OBJ_ID", ids.toArray()))
			links.addElement(pointer(p, 6, table));
		for (Map<String, Object> p : maps(c, INTO + "S_PCP_VALID_CLS_ID IN (" + marks(ids) + ") ORDER BY p.OBJ_ID", ids.toArray()))
			links.addElement(backward(p, table));
		return links;
	}

	/**
	 * The pointers with the class owning them; a condition on p follows.
	 */
	private static final String INTO = "SELECT p.*, k.S_CLS_NAME, k.S_CLS_GROUP FROM S_PCP_TABLE p JOIN S_CLS_TABLE k"
			+ " ON k.OBJ_ID = p.S_PCP_CLS_ID WHERE p.";

	/**
	 * A path link (type 6) from table back over the pointer to the class owning it.
	 */
	private static LinkField backward(Map<String, Object> p, String table)
	{
		LinkField l = pointer(p, 6, table);
		l.addProperty("DIRECTION", "backward");
		l.addProperty("LINKED_TABLE", table);
		return l;
	}
}
