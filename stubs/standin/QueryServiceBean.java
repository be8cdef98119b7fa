// Stand-in for the absent catalog server: the query service bean.
package standin;

import com.i2.explore.jaguar.common.config.EnvConfig;
import com.i2.explore.jaguar.common.dbdata.AttachmentInfo;
import com.i2.explore.jaguar.common.dbdata.ColumnInfo;
import com.i2.explore.jaguar.common.dbdata.Field;
import com.i2.explore.jaguar.common.dbdata.FieldDefs;
import com.i2.explore.jaguar.common.dbdata.FormOptions;
import com.i2.explore.jaguar.common.dbdata.LinkField;
import com.i2.explore.jaguar.common.dbdata.NoteTypeInfo;
import com.i2.explore.jaguar.common.dbdata.NotesInfo;
import com.i2.explore.jaguar.common.dbdata.PatternHeaderInfo;
import com.i2.explore.jaguar.common.dbdata.PatternVVInfo;
import com.i2.explore.jaguar.common.dbdata.QueryOptions;
import com.i2.explore.jaguar.common.dbdata.QueryResult;
import com.i2.explore.jaguar.common.dbdata.StoredProcParam;
import com.i2.explore.jaguar.common.dbdata.ViewInfo;
import com.i2.explore.jaguar.common.ejbintf.CancelException;
import com.i2.explore.jaguar.common.ejbintf.EJBQueryService;
import com.i2.explore.jaguar.common.ejbintf.EJBSessionInfo;
import com.i2.explore.jaguar.common.ejbintf.EvvQueryInfo;
import com.i2.explore.jaguar.common.serveriface.DBException;
import com.i2.explore.util.ValuePair;
import com.i2.explore.xdapi.XDException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

/**
 * Field trees and views from the metamodel (StandInFields), queries from fetch trees (StandInSql),
 * valid values, notes and attachment info from their tables. Paging: rows from startRow (0-based),
 * rowCount of them (-1 or 0: all), none beyond maxRows (-1: no limit).
 */
public class QueryServiceBean extends StandInBean implements EJBQueryService
{
	public Vector getTableViews(EJBSessionInfo si, String systemName, String className) throws XDException
	{
		Connection c = conn(si);
		return StandInFields.views(c, StandInFields.cls(c, className), si.getUserId());
	}

	/**
	 * The search patterns of the class's forms that the user sees; with a property (by name, or
	 * by label), those that hold a value for it.
	 */
	public Vector getPatterns(EJBSessionInfo si, String systemName, String className, String propertyName, String propertyLabel)
		throws XDException
	{
		Connection c = conn(si);
		Map<String, Object> cls = StandInFields.cls(c, className);
		if (propertyName == null && propertyLabel != null)
		{
			List<Long> ids = StandInFields.lineage(c, StandInRecords.id(cls.get("OBJ_ID")));
			List<Object> args = new ArrayList<Object>(ids);
			args.add(0, propertyLabel);
			Object name = StandInServer.value(c, "SELECT S_CLP_NAME FROM S_CLP_TABLE WHERE S_CLP_LABEL = ? AND S_CLP_CLS_ID IN ("
					+ StandInFields.marks(ids) + ")", args.toArray());
			propertyName = (name == null) ? propertyLabel : (String) name;
		}
		Vector headers = new Vector();
		for (Map<String, Object> p : StandInFields.maps(c, "SELECT h.*, f.S_CNF_NAME, u.S_USR_NAME FROM S_STH_CLASS h"
				+ " JOIN S_CNF_CLASS f ON f.OBJ_ID = h.S_STH_CNF_ID LEFT JOIN S_USR_CLASS u ON u.OBJ_ID = h.S_STH_USR_ID"
				+ " WHERE f.S_CNF_CLS_ID = ? AND (h.S_STH_USR_ID IS NULL OR h.S_STH_USR_ID = ?) AND (CAST(? AS VARCHAR) IS NULL"
				+ " OR EXISTS (SELECT 1 FROM S_STV_CLASS v WHERE v.S_STV_STH_ID = h.OBJ_ID AND v.S_STV_PATH = ?)) ORDER BY h.OBJ_ID",
				cls.get("OBJ_ID"), si.getUserId(), propertyName, propertyName))
		{
			PatternHeaderInfo h = new PatternHeaderInfo(StandInRecords.id(p.get("OBJ_ID")));
			h.setPatternName((String) p.get("S_STH_TEMPLATE_NAME"));
			h.setConfigurationID(StandInRecords.id(p.get("S_STH_CNF_ID")));
			h.setConfigurationClassID(StandInRecords.id(cls.get("OBJ_ID")));
			h.setConfigurationName((String) p.get("S_CNF_NAME"));
			h.setClassConfigurationLabel((String) cls.get("S_CLS_LABEL"));
			h.setPrivate(p.get("S_STH_USR_ID") != null);
			if (p.get("S_STH_USR_ID") != null)
				h.setOwnerUserID(StandInRecords.id(p.get("S_STH_USR_ID")));
			h.setUserName((String) p.get("S_USR_NAME"));
			headers.addElement(h);
		}
		return headers;
	}

	/**
	 * The user's (else a group's) preferred query form of the class, else its DEFAULT one.
	 */
	public ViewInfo getViewInfo(EJBSessionInfo si, String systemName, String userName, String primaryClass) throws XDException
	{
		Connection c = conn(si);
		Map<String, Object> cls = StandInFields.cls(c, primaryClass);
		return new ViewInfo(tree(si, primaryClass, null, "V", StandInFields.form(c, cls, null, "V", si.getUserId()), null));
	}

	/**
	 * The named form; without a name, the detail tree of all the class's properties.
	 */
	public LinkField getQueryFieldTree(EJBSessionInfo si, String className, String userName, String viewName,
			FormOptions formOptions) throws XDException
	{
		return tree(si, className, viewName, "V", null, formOptions);
	}

	/**
	 * The detail tree for editing.
	 */
	public LinkField getEditFieldTree(EJBSessionInfo si, String className, String userName, FormOptions formOptions)
		throws XDException
	{
		return tree(si, className, null, "O", null, formOptions);
	}

	/**
	 * The form the user or a group prefers for the properties of an item of the class, else all
	 * its properties. (The client passes an object id as userName.)
	 */
	public LinkField getPropPreferredFieldTree(EJBSessionInfo si, String className, String userName, FormOptions formOptions)
		throws XDException
	{
		return getPropPreferredFieldTree(si, className, formOptions);
	}

	public LinkField getPropPreferredFieldTree(EJBSessionInfo si, String className, FormOptions formOptions) throws XDException
	{
		Connection c = conn(si);
		Map<String, Object> cls = StandInFields.cls(c, className);
		Map<String, Object> form = StandInFields.map(c, "SELECT f.* FROM S_CNF_CLASS f JOIN S_UGC_CLASS u ON u.S_UGC_CNF_ID = f.OBJ_ID"
				+ " WHERE f.S_CNF_CLS_ID = ? AND u.S_UGC_PROPERTIES_PREFERRED = 'Y' AND (u.S_UGC_USR_ID = ? OR u.S_UGC_PMG_ID IN"
				+ " (SELECT S_UGL_PMG_ID FROM S_UGL_CLASS WHERE S_UGL_USR_ID = ?)) ORDER BY u.S_UGC_USR_ID NULLS LAST",
				cls.get("OBJ_ID"), si.getUserId(), si.getUserId());
		return tree(si, className, null, "P", form, formOptions);
	}

	/**
	 * The tree of the form, else of the form named viewName (of any type), else the detail tree. A
	 * form's tree holds the values of the user's DEFAULT pattern when the form options apply it, and
	 * its search fields are easy-search ones when the user or a group of the user has it enabled.
	 */
	LinkField tree(EJBSessionInfo si, String className, String viewName, String type, Map<String, Object> form,
			FormOptions fo) throws XDException
	{
		Connection c = conn(si);
		Map<String, Object> cls = StandInFields.cls(c, className);
		if (form == null && viewName != null)
		{
			form = StandInFields.form(c, cls, viewName, type, si.getUserId());
			if (form == null)
				throw new XDException("No form " + viewName + " of class " + className);
		}
		if (form == null)
			return StandInFields.detailTree(c, cls, "P".equals(type) ? "PROPERTIES" : "DETAIL", type, fo);
		LinkField tree = StandInFields.formTree(c, cls, form, fo);
		if (fo != null && fo._applyDefaultPattern)
			StandInFields.applyDefaultPattern(c, tree, form.get("OBJ_ID"), si.getUserId());
		if (StandInServer.value(c, "SELECT OBJ_ID FROM S_UGC_CLASS WHERE S_UGC_CNF_ID = ? AND S_UGC_EASY_SEARCH = 'Y' AND (S_UGC_USR_ID = ?"
				+ " OR S_UGC_PMG_ID IN (SELECT S_UGL_PMG_ID FROM S_UGL_CLASS WHERE S_UGL_USR_ID = ?))", form.get("OBJ_ID"),
				si.getUserId(), si.getUserId()) != null)
			for (Enumeration e = tree.getChildren(); e.hasMoreElements(); )
			{
				Field f = (Field) e.nextElement();
				if (f.getFieldType() == 2)
					f.addProperty(FieldDefs.PD_IS_EASY_SEARCH, "true");
			}
		return tree;
	}

	/**
	 * The property with that id (the client passes a property id as classID).
	 */
	public Field getSingleProperty(EJBSessionInfo si, long classID, String userName, FormOptions formOptions) throws XDException
	{
		return StandInFields.property(conn(si), classID, 3);
	}

	/**
	 * The base classes of the class: itself and its ancestors.
	 */
	public Vector getRelatedTables(EJBSessionInfo si, String className) throws XDException
	{
		Connection c = conn(si);
		Vector names = new Vector();
		for (Long id : StandInFields.lineage(c, StandInRecords.id(StandInFields.cls(c, className).get("OBJ_ID"))))
			names.addElement(StandInServer.value(c, "SELECT S_CLS_NAME FROM S_CLS_TABLE WHERE OBJ_ID = ?", id));
		return names;
	}

	public Vector getRelatedInfo(EJBSessionInfo si, String table) throws XDException
	{
		return StandInFields.relatedLinks(conn(si), table);
	}

	// ---- queries

	public QueryResult executeQuery(EJBSessionInfo si, String systemName, LinkField fetchTree, int startRow, int rowCount,
			int maxRows) throws XDException
	{
		return executeQuery(si, systemName, fetchTree, startRow, rowCount, new QueryOptions(), maxRows);
	}

	/**
	 * The first page of a query; its id stays open on the session until removeQueryId.
	 */
	public QueryResult executeQuery(EJBSessionInfo si, String systemName, LinkField fetchTree, int startRow, int rowCount,
			QueryOptions options, int maxRows) throws XDException
	{
		return open(si, page(si, fetchTree, null, startRow, rowCount, options, maxRows));
	}

	/**
	 * The rows that match the tree and any one of the restrictions.
	 */
	public QueryResult executeUnionQuery(EJBSessionInfo si, String systemName, LinkField queryRequest, Vector queryRestrictions,
			int startRow, int rowCount, QueryOptions options, int maxRows, boolean allowVersions) throws XDException
	{
		return open(si, page(si, queryRequest, queryRestrictions, startRow, rowCount, options, maxRows));
	}

	public QueryResult fetchPage(EJBSessionInfo si, String systemName, String userName, int startRow, int rowCount,
			LinkField fetchTree) throws XDException
	{
		return page(si, fetchTree, null, startRow, rowCount, new QueryOptions(), -1);
	}

	public QueryResult fetchPage(EJBSessionInfo si, String systemName, String userName, int startRow, int rowCount,
			LinkField fetchTree, int maxRows) throws XDException
	{
		return page(si, fetchTree, null, startRow, rowCount, new QueryOptions(), maxRows);
	}

	public QueryResult fetchPage(EJBSessionInfo si, String systemName, String userName, int startRow, int rowCount,
			QueryOptions options, LinkField fetchTree) throws XDException
	{
		return page(si, fetchTree, null, startRow, rowCount, options, -1);
	}

	public QueryResult fetchPage(EJBSessionInfo si, String systemName, String userName, int startRow, int rowCount,
			QueryOptions options, LinkField fetchTree, int maxRows) throws XDException
	{
		return page(si, fetchTree, null, startRow, rowCount, options, maxRows);
	}

	/**
	 * A page of a qualified valid-value tree: the distinct values of its FIELD_FOR_COUNT field, or
	 * its rows when it has none; with an itemID, only that item's.
	 */
	public QueryResult fetchPageForQualified(EJBSessionInfo si, String systemName, String tableName, String itemID,
			int startRow, int rowCount, QueryOptions options, LinkField fetchTree, boolean includeParents,
			boolean isPropertiesDialog, String groupingID, String groupingVal, int maxRows) throws XDException
	{
		LinkField tree = (itemID == null) ? fetchTree : withIds(fetchTree, itemID);
		if (hasValidValueField(tree))
			return sql(si, tree, null).validValues(session(si), startRow, count(startRow, rowCount, maxRows), false);
		return page(si, tree, null, startRow, rowCount, options, maxRows);
	}

	/**
	 * Runs the SQL as it is given. The client passes the first row and the page size as rowCount
	 * and maxRows.
	 */
	public QueryResult executeSql(EJBSessionInfo si, String systemName, String sqlString, int rowCount, int maxRows)
		throws XDException
	{
		return executeSql(si, systemName, sqlString, rowCount, maxRows, new QueryOptions());
	}

	public QueryResult executeSql(EJBSessionInfo si, String systemName, String translatedSQLString, int rowCount, int maxRows,
			QueryOptions options) throws XDException
	{
		StandInServer.Session s = session(si);
		try (Statement st = s.conn.createStatement())
		{
			s.running = st;
			st.setQueryTimeout(options.getQueryTimeout());
			if (maxRows > 0)
				st.setMaxRows(Math.max(rowCount, 0) + maxRows);
			try (ResultSet rs = st.executeQuery(translatedSQLString))
			{
				ResultSetMetaData md = rs.getMetaData();
				Vector cols = new Vector();
				for (int i = 1; i <= md.getColumnCount(); i++)
				{
					ColumnInfo col = new ColumnInfo(md.getColumnLabel(i), md.getTableName(i));
					col.setLabel(md.getColumnLabel(i));
					col.setWidth(md.getColumnDisplaySize(i));
					cols.addElement(col);
				}
				QueryResult qr = new QueryResult(cols, translatedSQLString);
				for (int row = 0; rs.next(); row++)
				{
					if (row < rowCount)
						continue;
					String[] values = new String[cols.size()];
					for (int i = 0; i < values.length; i++)
						values[i] = StandInSql.canonical(rs.getObject(i + 1));
					qr.addRow(values, 0, 0);
				}
				return qr;
			}
		}
		catch (SQLException e)
		{
			throw StandInSql.cancelled(e) ? new CancelException(QueryServiceBean.class, "executeSql") : new DBException(e);
		}
		finally
		{
			s.running = null;
		}
	}

	public int getCount(EJBSessionInfo si, String systemName, LinkField fetchTree) throws XDException
	{
		return getCount(si, systemName, fetchTree, new QueryOptions());
	}

	public int getCount(EJBSessionInfo si, String systemName, LinkField fetchTree, QueryOptions options) throws XDException
	{
		return sql(si, fetchTree, null).count(session(si));
	}

	public int getUnionCount(EJBSessionInfo si, String systemName, LinkField fetchTree, Vector queryRestrictions,
			QueryOptions options, boolean allowVersions) throws XDException
	{
		return sql(si, fetchTree, queryRestrictions).count(session(si));
	}

	/**
	 * The bottom class of the object, which must be of the requested class.
	 */
	public String getBottomTable(EJBSessionInfo si, String requestedClass, ValuePair itemID) throws XDException
	{
		Connection c = conn(si);
		Object[] r = StandInServer.row(c, "SELECT k.S_CLS_NAME, k.OBJ_ID FROM S_ROT_CLASS o JOIN S_CLS_TABLE k ON k.OBJ_ID = o.CLASS_ID"
				+ " WHERE o.OBJ_ID = ?", Long.valueOf(itemID.getValue()));
		if (r == null)
			throw new XDException("No object " + itemID.getValue());
		if (requestedClass != null && !StandInFields.lineage(c, StandInRecords.id(r[1]))
				.contains(Long.valueOf(StandInRecords.id(StandInFields.cls(c, requestedClass).get("OBJ_ID")))))
			throw new XDException("Object " + itemID.getValue() + " is not of class " + requestedClass);
		return (String) r[0];
	}

	/**
	 * The bottom classes of the rows the tree finds, each as its path from the root.
	 */
	public Vector getBottomSearchTables(EJBSessionInfo si, String requestedClass, LinkField fetchTree, int startRow, int maxRows,
			QueryOptions options) throws XDException
	{
		ClassBrowserServiceBean browser = new ClassBrowserServiceBean();
		Vector tables = new Vector();
		for (Long id : sql(si, fetchTree, null).bottomClasses(session(si), startRow, (maxRows <= 0) ? -1 : maxRows))
			tables.addElement(browser.getTableById(si, id.longValue()));
		return tables;
	}

	// ---- notes and attachments

	public Vector getNotes(EJBSessionInfo si, long objectID) throws XDException
	{
		Vector notes = new Vector();
		for (Object[] n : notes(si, "S_NOT_OBJ_ID = ?", objectID))
			notes.addElement(MMEditServiceBean.note(conn(si), StandInRecords.id(n[0])));
		return notes;
	}

	public NotesInfo getNoteInfo(EJBSessionInfo si, long notesID) throws XDException
	{
		if (notes(si, "OBJ_ID = ?", notesID).isEmpty())
			throw new XDException("No note " + notesID);
		return MMEditServiceBean.note(conn(si), notesID);
	}

	/**
	 * The ids of the notes; another user's private notes are left out.
	 */
	private List<Object[]> notes(EJBSessionInfo si, String where, long id) throws XDException
	{
		return StandInServer.rows(conn(si), "SELECT OBJ_ID FROM S_NOT_CLASS WHERE " + where
				+ " AND (S_NOT_PRIVATE = 'N' OR S_NOT_USR_ID = ?) ORDER BY S_NOT_TIME_STAMP, OBJ_ID", id, si.getUserId());
	}

	public Vector getNoteTypes(EJBSessionInfo si) throws XDException
	{
		Vector types = new Vector();
		for (Map<String, Object> t : StandInFields.maps(conn(si), "SELECT * FROM S_NTT_CLASS ORDER BY OBJ_ID"))
		{
			NoteTypeInfo type = new NoteTypeInfo();
			type.setId(StandInRecords.id(t.get("OBJ_ID")));
			type.setLabel((String) t.get("S_NTT_LABEL"));
			type.setDescription((String) t.get("S_NTT_DESCR"));
			type.setLanguageCode((String) t.get("S_NTT_LANGUAGE"));
			types.addElement(type);
		}
		return types;
	}

	/**
	 * The attachment (S_GPH_CLASS) with its file location, check-in state and users, as the
	 * metamodel edit service reads it.
	 */
	public AttachmentInfo getAttachmentInfo(EJBSessionInfo si, long attachmentID) throws XDException
	{
		return MMEditServiceBean.attachment(conn(si), attachmentID);
	}

	// ---- valid values

	/**
	 * The pattern valid values of the property, at any class.
	 */
	public Vector getPatternValidValues(EJBSessionInfo si, long propertyID) throws XDException
	{
		Vector patterns = new Vector();
		for (Map<String, Object> p : StandInFields.maps(conn(si), "SELECT * FROM S_PVV_CLASS WHERE S_PVV_CLP_ID = ? ORDER BY OBJ_ID",
				propertyID))
		{
			PatternVVInfo info = new PatternVVInfo();
			info.setType(((String) p.get("S_PVV_PATTERN_TYPE")).trim());
			info.setLabel((String) p.get("S_PVV_PATTERN_NAME"));
			info.setValue((String) p.get("S_PVV_PATTERN_VALUE"));
			info.setRegularExpression((String) p.get("S_PVV_UNIX_EXPR"));
			info.setComment((String) p.get("S_PVV_COMMENT"));
			patterns.addElement(info);
		}
		return patterns;
	}

	/**
	 * The values defined for the column at the base class or above, filtered, sorted and paged
	 * as asked: OBJ_ID, the value and description under the given aliases, the internal name
	 * (EVV_INTERNAL_NAME) and the picture columns (EVV_GRAPHICS_ID, EVV_GRAPHICS_TYPE), which the
	 * stand-in has none of.
	 */
	public QueryResult getEnumValidValues(EJBSessionInfo si, EvvQueryInfo evvInfo) throws XDException
	{
		return evv(si, evvInfo, false);
	}

	public QueryResult getEnumValidValuesByInternalName(EJBSessionInfo si, EvvQueryInfo evvInfo) throws XDException
	{
		return evv(si, evvInfo, true);
	}

	private QueryResult evv(EJBSessionInfo si, EvvQueryInfo q, boolean byName) throws XDException
	{
		List<Object> args = new ArrayList<Object>();
		String sql = "SELECT e.OBJ_ID, e.S_EVV_VALUE, e.S_EVV_NAME, e.S_EVV_VALUE, NULL, NULL" + evvBody(si, q._baseTable,
				q._columnOwnerTable, q._columnName, args);
		if (byName)
		{
			sql += " AND e.S_EVV_VALUE = ?";
			args.add(q._internalName);
		}
		sql += filter("e.S_EVV_VALUE", q._valueFilterString, args) + filter("e.S_EVV_NAME", q._descFilterString, args);
		String order = (q._valueSortDir != null) ? "e.S_EVV_VALUE " + dir(q._valueSortDir) + ", " : "";
		order += (q._descSortDir != null) ? "e.S_EVV_NAME " + dir(q._descSortDir) + ", " : "";
		sql += " ORDER BY " + order + "e.S_EVV_ORDER, e.OBJ_ID";
		if (!byName)
			sql += StandInSql.limit(args, q._startRow, (q._batchSize > 0) ? q._batchSize : -1);
		String[] aliases = {"OBJ_ID", q._evvValueAlias, q._evvDescAlias, "EVV_INTERNAL_NAME", "EVV_GRAPHICS_ID", "EVV_GRAPHICS_TYPE"};
		Vector cols = new Vector();
		for (String alias : aliases)
		{
			ColumnInfo col = new ColumnInfo(alias, q._columnOwnerTable);
			col.setColumnAlias(alias);
			cols.addElement(col);
		}
		QueryResult qr = new QueryResult(cols, sql);
		for (Object[] row : StandInSql.run(session(si), sql, args))
		{
			String[] values = new String[row.length];
			for (int i = 0; i < row.length; i++)
				values[i] = StandInSql.canonical(row[i]);
			qr.addRow(values, 0, 0);
		}
		return qr;
	}

	/**
	 * FROM and WHERE of the enumerated values of the owner table's column that apply at baseTable.
	 */
	private String evvBody(EJBSessionInfo si, String baseTable, String ownerTable, String column, List<Object> args)
		throws XDException
	{
		Connection c = conn(si);
		List<Long> ids = StandInFields.lineage(c, StandInRecords.id(StandInFields.cls(c, baseTable).get("OBJ_ID")));
		args.add(column);
		args.add(ownerTable);
		args.addAll(ids);
		return " FROM S_EVV_CLASS e JOIN S_CLP_TABLE p ON p.OBJ_ID = e.S_EVV_CLP_ID JOIN S_CLS_TABLE k ON k.OBJ_ID = p.S_CLP_CLS_ID"
				+ " WHERE p.S_CLP_NAME = ? AND k.S_CLS_NAME = ? AND e.S_EVV_CLS_ID IN (" + StandInFields.marks(ids) + ")";
	}

	/**
	 * A filter with * and ? wildcards, case-insensitive.
	 */
	private static String filter(String col, String pattern, List<Object> args)
	{
		if (pattern == null || pattern.length() == 0)
			return "";
		args.add(pattern.toUpperCase().replace("%", "\\%").replace("_", "\\_").replace('*', '%').replace('?', '_'));
		return " AND UPPER(" + col + ") LIKE ? ESCAPE '\\'";
	}

	private static String dir(String dir)
	{
		return dir.trim().toUpperCase().startsWith("D") ? "DESC" : "ASC";
	}

	/**
	 * The client passes (class, owner class of the column, value alias, column field, options).
	 */
	public int getEnumValidValueCount(EJBSessionInfo si, String requestedClass, String baseTable, String aliasName, Field colName,
			QueryOptions options) throws XDException
	{
		List<Object> args = new ArrayList<Object>();
		String sql = "SELECT COUNT(*)" + evvBody(si, requestedClass, baseTable, colName.getProperty("NAME"), args);
		return ((Number) StandInSql.run(session(si), sql, args).get(0)[0]).intValue();
	}

	/**
	 * The defined value that the column value stands for; null when it is none of them.
	 */
	public String translateEnumValidValue(EJBSessionInfo si, EvvQueryInfo evvInfo, String columnValue, boolean treatAsString)
		throws XDException
	{
		List<Object> args = new ArrayList<Object>();
		String sql = "SELECT e.S_EVV_VALUE" + evvBody(si, evvInfo._baseTable, evvInfo._columnOwnerTable, evvInfo._columnName, args)
				+ (treatAsString ? " AND e.S_EVV_VALUE = ?" : " AND CAST(e.S_EVV_VALUE AS DECFLOAT) = CAST(? AS DECFLOAT)");
		args.add(columnValue);
		List<Object[]> rows = StandInSql.run(session(si), sql, args);
		return rows.isEmpty() ? null : (String) rows.get(0)[0];
	}

	/**
	 * The range defined for the column at the base class or the nearest ancestor, one row with the
	 * low and high values under the aliases startValue and endValue; no row when there is none.
	 */
	public QueryResult getRangeValidValues(EJBSessionInfo si, String base, String rangeValue, String startValue, String endValue)
		throws XDException
	{
		Connection c = conn(si);
		Vector cols = new Vector();
		for (String alias : new String[] {startValue, endValue})
		{
			ColumnInfo col = new ColumnInfo(rangeValue);
			col.setColumnAlias(alias);
			cols.addElement(col);
		}
		QueryResult qr = new QueryResult(cols, null);
		for (Long id : StandInFields.lineage(c, StandInRecords.id(StandInFields.cls(c, base).get("OBJ_ID"))))
		{
			Object[] r = StandInServer.row(c, "SELECT r.S_RVV_LOW, r.S_RVV_HIGH FROM S_RVV_CLASS r JOIN S_CLP_TABLE p"
					+ " ON p.OBJ_ID = r.S_RVV_CLP_ID WHERE p.S_CLP_NAME = ? AND r.S_RVV_CLS_ID = ?", rangeValue, id);
			if (r != null)
			{
				qr.addRow(new String[] {(String) r[0], (String) r[1]}, 0, 0);
				break;
			}
		}
		return qr;
	}

	/**
	 * The lowest and highest value of the tree's valid-value field in the rows it finds.
	 */
	public QueryResult getQualifiedRangeValidValues(EJBSessionInfo si, String base, LinkField fetchTree, String rangeValue,
			String aliasVar, QueryOptions options) throws XDException
	{
		return sql(si, fetchTree, null).validValues(session(si), 0, -1, true);
	}

	public QueryResult getQualifiedValidValues(EJBSessionInfo si, String base, LinkField fetchTree, int startRow, int maxRows,
			boolean groupingsOnly, boolean addGroupedOnly, QueryOptions options, String groupingID, String groupingVal, int propID)
		throws XDException
	{
		return sql(si, fetchTree, null).validValues(session(si), startRow, (maxRows <= 0) ? -1 : maxRows, false);
	}

	// ---- the rest

	public void cancelQuery(EJBSessionInfo si) throws XDException
	{
		server().cancel(session(si).info.getSessionId());
	}

	/**
	 * The alias variables, name to value; the server's ENV.CFG aliases (EnvConfig) override and add to them.
	 */
	public Properties getAliasTable(EJBSessionInfo si) throws XDException
	{
		Properties aliases = new Properties();
		for (Object[] r : StandInServer.rows(conn(si), "SELECT S_ALS_NAME, S_ALS_VALUE FROM S_ALS_CLASS"))
			aliases.setProperty((String) r[0], (r[1] == null) ? "" : (String) r[1]);
		aliases.putAll(EnvConfig.getEnvConfig());
		return aliases;
	}

	/**
	 * The rows of the tree for the given object ids.
	 */
	public QueryResult getIndividualRows(EJBSessionInfo si, String systemName, LinkField queryRequest, Vector itemIDs,
			QueryOptions options) throws XDException
	{
		StringBuffer ids = new StringBuffer();
		for (int i = 0; i < itemIDs.size(); i++)
			ids.append(i == 0 ? "" : "|").append(Long.parseLong(itemIDs.elementAt(i).toString().trim()));
		return page(si, withIds(queryRequest, (ids.length() == 0) ? "@" : ids.toString()), null, 0, -1, options, -1);
	}

	public void removeQueryId(EJBSessionInfo si, int queryID) throws XDException
	{
		queries(si).remove(Integer.valueOf(queryID));
	}

	/**
	 * Calls the H2 alias (or function) package.procedure. The client passes (user, password,
	 * package, procedure, parameters) as (systemName, procedureName, parameters, partitionValue,
	 * classIDs): the IN and INOUT values are the arguments, in order, and the result goes to the
	 * return parameter, else the first OUT or INOUT one. Null when the call fails.
	 */
	public Vector executeStoredProcedure(EJBSessionInfo si, String systemName, String procedureName, String parameters,
			String partitionValue, Vector classIDs) throws XDException
	{
		String name = ((parameters == null || parameters.length() == 0) ? "" : StandInSql.ident(parameters) + ".")
				+ StandInSql.ident(partitionValue);
		List<Object> args = new ArrayList<Object>();
		StoredProcParam out = null;
		for (Object o : classIDs)
		{
			StoredProcParam p = (StoredProcParam) o;
			if (p.getInOutType() != StoredProcParam.OUT && !p.isReturnParam())
				args.add(p.getValue());
			if ((out == null || p.isReturnParam()) && (p.isReturnParam() || p.getInOutType() != StoredProcParam.IN))
				out = p;
		}
		StandInServer.Session s = session(si);
		try (PreparedStatement ps = StandInServer.prepare(s.conn, "CALL " + name + "(" + StandInFields.marks(args) + ")",
				args.toArray()))
		{
			s.running = ps;
			try (ResultSet rs = ps.executeQuery())
			{
				Object result = rs.next() ? rs.getObject(1) : null;
				if (out != null)
					out.setValue(StandInSql.canonical(result));
			}
			return classIDs;
		}
		catch (SQLException e)
		{
			return null;
		}
		finally
		{
			s.running = null;
		}
	}

	public Map computeAggregateValues(EJBSessionInfo si, String userName, LinkField fetchTree, QueryOptions options, boolean useSQL)
		throws XDException
	{
		return sql(si, fetchTree, null).aggregates(session(si));
	}

	// ---- helpers

	private StandInServer.Session session(EJBSessionInfo si) throws XDException
	{
		return server().session(si);
	}

	/**
	 * The SQL of the tree (and restrictions) for the session.
	 */
	private StandInSql sql(EJBSessionInfo si, LinkField tree, Vector restrictions) throws XDException
	{
		return new StandInSql(conn(si), si.getLoginInfo(), tree, restrictions);
	}

	private QueryResult page(EJBSessionInfo si, LinkField tree, Vector restrictions, int startRow, int rowCount,
			QueryOptions options, int maxRows) throws XDException
	{
		return sql(si, tree, restrictions).page(session(si), startRow, count(startRow, rowCount, maxRows),
				options == null || options.isReturnNoteCountMode());
	}

	/**
	 * The rows to read from startRow: rowCount (-1 or 0: all), none beyond maxRows (-1: no limit).
	 */
	private static int count(int startRow, int rowCount, int maxRows)
	{
		int count = (rowCount <= 0) ? -1 : rowCount;
		if (maxRows <= 0)
			return count;
		int left = Math.max(maxRows - Math.max(startRow, 0), 0);
		return (count < 0) ? left : Math.min(count, left);
	}

	/**
	 * The ids of the queries open on the session.
	 */
	private Set<Integer> queries(EJBSessionInfo si) throws XDException
	{
		StandInServer.Session s = session(si);
		synchronized (s.attrs)
		{
			Set<Integer> ids = (Set<Integer>) s.attrs.get("QUERY_IDS");
			if (ids == null)
				s.attrs.put("QUERY_IDS", ids = new HashSet<Integer>());
			return ids;
		}
	}

	private QueryResult open(EJBSessionInfo si, QueryResult qr) throws XDException
	{
		Set<Integer> ids = queries(si);
		synchronized (ids)
		{
			int id = 1;
			while (ids.contains(Integer.valueOf(id)))
				id++;
			ids.add(Integer.valueOf(id));
			qr.setQueryId(id);
		}
		return qr;
	}

	/**
	 * A copy of the tree that finds only the objects of the LEP value ("1|2|3").
	 */
	private static LinkField withIds(LinkField tree, String ids)
	{
		LinkField copy = (LinkField) tree.deepClone();
		Field id = new Field(2);
		id.addProperty("NAME", "OBJ_ID");
		id.addProperty("OWNER_TABLE", copy.getCurrentTableName());
		id.addProperty("TYPE", "g");
		id.addProperty("VALUE", ids);
		id.addProperty("IS_CANONICAL", "true");
		copy.addChild(id);
		return copy;
	}

	private static boolean hasValidValueField(Field f)
	{
		if (f.isSetTrue("FIELD_FOR_COUNT"))
			return true;
		if (f.isLink())
		{
			for (java.util.Enumeration e = ((LinkField) f).getChildren(); e.hasMoreElements(); )
				if (hasValidValueField((Field) e.nextElement()))
					return true;
		}
		return false;
	}
}
