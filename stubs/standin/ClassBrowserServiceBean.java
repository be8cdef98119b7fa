// Stand-in for the absent catalog server: the class browser service bean.
package standin;

import com.i2.explore.jaguar.common.dbdata.ClassLevelEditPermissions;
import com.i2.explore.jaguar.common.dbdata.ClassRepresentation;
import com.i2.explore.jaguar.common.dbdata.ClassSearchOptions;
import com.i2.explore.jaguar.common.dbdata.LocaleInfo;
import com.i2.explore.jaguar.common.dbdata.LocaleText;
import com.i2.explore.jaguar.common.dbdata.MetamodelColumnInfo;
import com.i2.explore.jaguar.common.dbdata.TableInfo;
import com.i2.explore.jaguar.common.ejbintf.EJBSessionInfo;
import com.i2.explore.jaguar.common.ejbintf.EJBClassBrowserService;
import com.i2.explore.xdapi.XDException;

import java.sql.Connection;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;

/**
 * The class tree of S_CLS_TABLE. Classes are found by label (the XD name), by table name or by
 * display label (the label in the session's locale group, else the label). A path is the class's
 * TableInfo linked through its parents to the root, each node the only child of the one above.
 * A child's index is its place among its parent's children by display order, then id.
 */
public class ClassBrowserServiceBean extends StandInBean implements EJBClassBrowserService
{
	public int getDescendantTableCount(EJBSessionInfo si, String rootClassLabel) throws XDException
	{
		Tree t = new Tree(si);
		Cls c = t.find(t.byLabel, rootClassLabel);
		return (c == null) ? 0 : t.descendants(c, new ArrayList<Cls>()).size() - 1;
	}

	public TableInfo getTableHierarchy(EJBSessionInfo si, String classLabel) throws XDException
	{
		Tree t = new Tree(si);
		return t.subtree(t.find(t.byLabel, classLabel), Integer.MAX_VALUE, 0, Integer.MAX_VALUE);
	}

	/**
	 * The class with count of its children from start (all from start for count 0 or less).
	 */
	public TableInfo getTableChildren(EJBSessionInfo si, String classLabel, int start, int count) throws XDException
	{
		Tree t = new Tree(si);
		return t.subtree(t.find(t.byLabel, classLabel), 1, start, (count <= 0) ? Integer.MAX_VALUE : count);
	}

	public TableInfo getRootTable(EJBSessionInfo si) throws XDException
	{
		Tree t = new Tree(si);
		return t.node(t.root);
	}

	public TableInfo getTableParents(EJBSessionInfo si, String classLabel) throws XDException
	{
		Tree t = new Tree(si);
		return t.path(t.find(t.byLabel, classLabel));
	}

	public TableInfo getTableParentsByName(EJBSessionInfo si, String className) throws XDException
	{
		Tree t = new Tree(si);
		return t.path(t.find(t.byName, className));
	}

	public TableInfo getTableParentsByDisplayLabel(EJBSessionInfo si, String displayLabel) throws XDException
	{
		Tree t = new Tree(si);
		Cls c = t.find(t.byDisplayLabel, displayLabel);
		return t.path((c != null) ? c : t.find(t.byLabel, displayLabel));
	}

	/**
	 * The alias names used from the classes with the given label or alias down, sorted.
	 */
	public Vector getAliasNames(EJBSessionInfo si, String parentClassLabel) throws XDException
	{
		Tree t = new Tree(si);
		TreeSet<String> names = new TreeSet<String>();
		for (Cls top : t.byId.values())
		{
			if (parentClassLabel.equals(top.label) || parentClassLabel.equals(top.alias))
				for (Cls c : t.descendants(top, new ArrayList<Cls>()))
					if (c.alias != null)
						names.add(c.alias);
		}
		return new Vector(names);
	}

	/**
	 * The paths of the classes from the starting class down that match the options, sorted by
	 * their sort label; size of them from startIndex (all for size 0).
	 */
	public Vector getTableList(EJBSessionInfo si, ClassSearchOptions options, int startIndex, int size) throws XDException
	{
		Tree t = new Tree(si);
		final LocaleInfo li = si.getLoginInfo().getLocaleInfo();
		Cls start = (options.getStartingClassLabel() == null) ? t.root : t.find(t.byLabel, options.getStartingClassLabel());
		if (start == null)
			throw new XDException("No class " + options.getStartingClassLabel());
		List<Cls> found = new ArrayList<Cls>();
		for (Cls c : t.descendants(start, new ArrayList<Cls>()))
			if (options.isMatch(c, li))
				found.add(c);
		final Collator coll = Collator.getInstance(li.getLocale());
		coll.setStrength(Collator.SECONDARY);
		final Map<Cls, String> keys = new HashMap<Cls, String>();
		for (Cls c : found)
			keys.put(c, options.getLabelForSort(c, li));
		if (options.getLabelForSort(t.root, li) != null)
			Collections.sort(found, (a, b) -> coll.compare(keys.get(a), keys.get(b)));
		Vector paths = new Vector();
		for (int i = startIndex; i < found.size() && (size <= 0 || i < startIndex + size); i++)
			paths.addElement(t.path(found.get(i)));
		return paths;
	}

	public TableInfo getTableById(EJBSessionInfo si, long classId) throws XDException
	{
		Tree t = new Tree(si);
		Cls c = t.byId.get(Long.valueOf(classId));
		if (c == null)
			throw new XDException("No class with ID " + classId);
		return t.path(c);
	}

	public ClassLevelEditPermissions getClassLevelEditPermissions(EJBSessionInfo si, long classId) throws XDException
	{
		boolean[] r = rights(conn(si), si, classId);
		return new ClassLevelEditPermissions(r[1], r[2], r[3]);
	}

	public boolean hasReadPermissions(EJBSessionInfo si, long classId) throws XDException
	{
		return rights(conn(si), si, classId)[0];
	}

	/**
	 * The session's rights on the class: read, insert, modify, delete. A super user has all; else
	 * each of the user's groups (only the active one, when set) has those of the nearest class up
	 * the tree with an S_GCP_CLASS row, and a right of any group counts.
	 */
	static boolean[] rights(Connection c, EJBSessionInfo si, long classId) throws XDException
	{
		boolean[] rights = new boolean[4];
		if (yes(StandInServer.value(c, "SELECT S_USR_SUPER FROM S_USR_CLASS WHERE OBJ_ID = ?", Long.valueOf(si.getUserId()))))
		{
			java.util.Arrays.fill(rights, true);
			return rights;
		}
		List<Object[]> groups = (si.getLoginInfo().getUserActiveGroup() != null)
				? Collections.singletonList(new Object[] {Long.valueOf(si.getLoginInfo().getUserActiveGroup().getGroupId())})
				: StandInServer.rows(c, "SELECT S_UGL_PMG_ID FROM S_UGL_CLASS WHERE S_UGL_USR_ID = ?", Long.valueOf(si.getUserId()));
		for (Object[] g : groups)
		{
			Object cls = Long.valueOf(classId);
			while (cls != null)
			{
				Object[] r = StandInServer.row(c, "SELECT S_GCP_READ, S_GCP_INSERT, S_GCP_MODIFY, S_GCP_DELETE FROM S_GCP_CLASS "
						+ "WHERE S_GCP_PMG_ID = ? AND S_GCP_CLS_ID = ?", g[0], cls);
				if (r != null)
				{
					for (int i = 0; i < 4; i++)
						rights[i] |= yes(r[i]);
					break;
				}
				cls = StandInServer.value(c, "SELECT S_CLS_PARENT_ID FROM S_CLS_TABLE WHERE OBJ_ID = ?", cls);
			}
		}
		return rights;
	}

	/**
	 * A class as read from S_CLS_TABLE.
	 */
	private static class Cls implements ClassRepresentation
	{
		long id;
		Long parentId;
		String name, label, displayLabel, localLabel, alias, group, descr, usage;
		LocaleText text;
		char type;
		int order, index;
		List<Cls> children = new ArrayList<Cls>();

		public String getLabelFromClassRepresentation() { return label; }
		public String getDisplayLabelFromClassRepresentation(LocaleInfo li) { return displayLabel; }
		public String getAliasNameFromClassRepresentation(LocaleInfo li) { return (alias == null) ? "" : alias; }
	}

	/**
	 * All classes as the session sees them now.
	 */
	private class Tree
	{
		Tree(EJBSessionInfo si) throws XDException
		{
			Connection c = conn(si);
			LocaleInfo.MetamodelMap mm = si.getLoginInfo().getLocaleInfo().getMetamodelMapping();
			String[] texts = SystemServiceBean.metamodelLocaleMap(c).getColumnNameArray(MetamodelColumnInfo.Type.CLASS_DISPLAY_LABEL);
			StringBuffer sql = new StringBuffer("SELECT OBJ_ID, S_CLS_PARENT_ID, S_CLS_NAME, S_CLS_LABEL, S_CLS_ALIAS, S_CLS_TYPE, "
					+ "S_CLS_DISPLAY_ORDER, S_CLS_GROUP, S_CLS_DESCR, S_CLS_USAGE");
			for (int i = 0; texts != null && i < texts.length; i++)
				sql.append(", ").append(texts[i]);
			for (Object[] r : StandInServer.rows(c, sql.append(" FROM S_CLS_TABLE").toString()))
			{
				Cls cls = new Cls();
				cls.id = ((Number)r[0]).longValue();
				cls.parentId = (r[1] == null) ? null : Long.valueOf(((Number)r[1]).longValue());
				cls.name = (String)r[2];
				cls.label = (String)r[3];
				cls.alias = (String)r[4];
				cls.type = (r[5] == null) ? 'C' : ((String)r[5]).charAt(0);
				cls.order = ((Number)r[6]).intValue();
				cls.group = (String)r[7];
				cls.descr = (String)r[8];
				cls.usage = (String)r[9];
				if (texts != null)
				{
					String[] t = new String[texts.length];
					System.arraycopy(r, 10, t, 0, t.length);
					cls.text = new LocaleText(t);
				}
				cls.localLabel = (cls.text == null || mm == null) ? null : mm.getClassDisplayLabel(cls.text);
				cls.displayLabel = (cls.localLabel == null) ? cls.label : cls.localLabel;
				byId.put(Long.valueOf(cls.id), cls);
				byName.put(cls.name, cls);
				byLabel.put(cls.label, cls);
				byDisplayLabel.put(cls.displayLabel, cls);
			}
			for (Cls cls : byId.values())
			{
				Cls parent = (cls.parentId == null) ? null : byId.get(cls.parentId);
				if (parent == null)
					root = cls;
				else
					parent.children.add(cls);
			}
			for (Cls cls : byId.values())
			{
				Collections.sort(cls.children, (a, b) -> (a.order != b.order) ? a.order - b.order : Long.compare(a.id, b.id));
				for (int i = 0; i < cls.children.size(); i++)
					cls.children.get(i).index = i;
			}
		}

		Cls find(Map<String, Cls> map, String key)
		{
			return (key == null) ? null : map.get(key);
		}

		TableInfo node(Cls c)
		{
			TableInfo t = new TableInfo();
			t.setId(c.id);
			t.setTableName(c.name);
			t.setLabel(c.label);
			t.setAliasName(c.alias);
			t.setType(c.type);
			t.setDisplayOrder(c.order);
			t.setParentId((c.parentId == null) ? 0 : c.parentId.longValue());
			t.setChildCount(c.children.size());
			t.setIndex(c.index);
			// the stand-in keeps no metadata cache, so the id of its one state never changes
			t.setAssociatedMetaDataCacheID(1);
			t.setDisplayLabel(c.localLabel);
			t.setLoczDisplayLabelText(c.text);
			t.setDescription(c.descr);
			t.setTableGroup(c.group);
			t.setUsage(c.usage);
			return t;
		}

		/**
		 * The class's node in a chain of nodes up to the root; null for no class.
		 */
		TableInfo path(Cls c)
		{
			if (c == null)
				return null;
			TableInfo node = node(c);
			if (c.parentId != null)
				path(byId.get(c.parentId)).addChild(node);
			return node;
		}

		/**
		 * The class with count of its children from start, and so on down depth levels; null
		 * for no class.
		 */
		TableInfo subtree(Cls c, int depth, int start, int count)
		{
			if (c == null)
				return null;
			TableInfo node = node(c);
			for (int i = start; depth > 0 && i < c.children.size() && i - start < count; i++)
				node.addChild(subtree(c.children.get(i), depth - 1, 0, Integer.MAX_VALUE));
			return node;
		}

		/**
		 * The class and all below it, in tree order.
		 */
		List<Cls> descendants(Cls c, List<Cls> list)
		{
			list.add(c);
			for (Cls child : c.children)
				descendants(child, list);
			return list;
		}

		Map<Long, Cls> byId = new HashMap<Long, Cls>();
		Map<String, Cls> byName = new HashMap<String, Cls>();
		Map<String, Cls> byLabel = new HashMap<String, Cls>();
		Map<String, Cls> byDisplayLabel = new HashMap<String, Cls>();
		Cls root;
	}
}
