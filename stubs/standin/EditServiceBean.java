// Stand-in for the absent catalog server: the edit service bean.
package standin;

import com.i2.explore.jaguar.common.dbdata.EditColumnInfo;
import com.i2.explore.jaguar.common.dbdata.EditData;
import com.i2.explore.jaguar.common.dbdata.EditOptions;
import com.i2.explore.jaguar.common.dbdata.PermissionsData;
import com.i2.explore.jaguar.common.dbdata.ViewInfo;
import com.i2.explore.jaguar.common.ejbintf.CancelException;
import com.i2.explore.jaguar.common.ejbintf.EJBEditService;
import com.i2.explore.jaguar.common.ejbintf.EJBSessionInfo;
import com.i2.explore.jaguar.common.serveriface.DBException;
import com.i2.explore.util.DateUtils;
import com.i2.explore.util.ErrorInfo;
import com.i2.explore.xdapi.XDCallerException;
import com.i2.explore.xdapi.XDException;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

/**
 * Applies the rows of EditData to the class tables: an object has a row in S_ROT_CLASS and in the
 * table of each class from the root down to its bottom class. A column's table is the class of
 * the line that owns the property; a pointed key ("CLASS.POINTER.KEY") points the pointer at the
 * object with that key. Each row goes through on its own (a savepoint), with the rights the
 * user's groups have on the class (S_GCP_CLASS), unless the options turn checking off. In manual
 * commit mode the edits wait for executeCommit.
 */
public class EditServiceBean extends StandInBean implements EJBEditService
{
	/**
	 * The named form of the class, else the detail tree of all its properties. The client passes
	 * the form's name first and the class (its label) second.
	 */
	public ViewInfo getEditViewInfo(EJBSessionInfo si, String className, String viewName) throws XDException
	{
		return new ViewInfo(new QueryServiceBean().tree(si, viewName, className, "O", null, null));
	}

	public EditData executeEdit(EJBSessionInfo si, EditData data, EditOptions options) throws XDException
	{
		StandInServer.Session s = server().session(si);
		try
		{
			boolean auto = s.conn.getAutoCommit();
			if (auto)
				s.conn.setAutoCommit(false);
			try
			{
				boolean cancelled = false;
				for (int row = 0; row < data.getRowCount(); row++)
				{
					if (cancelled)
						data.setStatus(row, EditData.STATUS_CANCELLED);
					else if (data.getOperation(row) != EditData.OP_NONE)
						cancelled = edit(s, data, row, options != null && options.isReturnFullData(),
								options == null || options.isCheckPermissions());
				}
				if (auto && si.isManualMode())
					s.attrs.put("EDIT_TRANSACTION", Boolean.TRUE);
				else if (auto)
					s.conn.commit();
			}
			finally
			{
				if (auto && !si.isManualMode())
					s.conn.setAutoCommit(true);
			}
		}
		catch (SQLException e)
		{
			throw new DBException(e);
		}
		return data;
	}

	public Vector executeEdit(EJBSessionInfo si, Vector editDatas, EditOptions options) throws XDException
	{
		Vector result = new Vector();
		for (int i = 0; i < editDatas.size(); i++)
			result.addElement(executeEdit(si, (EditData) editDatas.elementAt(i), options));
		return result;
	}

	/**
	 * One row, undone alone when it fails. Returns true when the edit was cancelled.
	 */
	private boolean edit(StandInServer.Session s, EditData data, int row, boolean fullData, boolean check) throws SQLException
	{
		Savepoint sp = s.conn.setSavepoint();
		try
		{
			long id = apply(s, data, row, check);
			if (data.getOperation(row) != EditData.OP_DELETE)
				derive(s, id, data.getOperation(row));
			if (fullData && data.getOperation(row) != EditData.OP_DELETE)
				readBack(s.conn, data, row, id);
			data.setErrorInfo(row, null);
			return false;
		}
		catch (Exception e)
		{
			s.conn.rollback(sp);
			boolean cancelled = e instanceof CancelException;
			data.setStatus(row, cancelled ? EditData.STATUS_CANCELLED : EditData.STATUS_FAILED);
			data.setMessage(row, e.getMessage());
			data.setErrorInfo(row, new ErrorInfo(e, locale(s.info)));
			return cancelled;
		}
	}

	/**
	 * Inserts, modifies, deletes or moves the row's object; returns its id. Without check the
	 * user's rights are not asked.
	 */
	private long apply(StandInServer.Session s, EditData data, int row, boolean check) throws XDException
	{
		Connection c = s.conn;
		EJBSessionInfo rights = check ? s.info : null;
		int op = data.getOperation(row);
		long classId = (data.getClassId(row) != null) ? Long.parseLong(data.getClassId(row)) : bottom(c, data.getObjectId(row));
		if (op == EditData.OP_INSERT)
		{
			allow(c, rights, classId, 1);
			long id = StandInRecords.newObject(c, classId, s.info.getUserId());
			List<Long> line = StandInFields.lineage(c, classId);
			Map<String, Object[]> values = values(c, data, row, classId);
			defaults(c, line, values);
			write(s, id, values, tables(c, line.subList(0, line.size() - 1)));
			data.setObjectId(row, String.valueOf(id));
			data.setStatus(row, EditData.STATUS_INSERTED);
			return id;
		}
		if (data.getObjectId(row) == null)
			throw new XDException("The row has no object to edit");
		long id = Long.parseLong(data.getObjectId(row));
		long bottom = bottom(c, data.getObjectId(row));
		if (op == EditData.OP_DELETE)
		{
			allow(c, rights, bottom, 3);
			for (Long cls : StandInFields.lineage(c, bottom))
				exec(s, "DELETE FROM " + table(c, cls) + " WHERE OBJ_ID = ?", id);
			data.setStatus(row, EditData.STATUS_DELETED);
			return id;
		}
		if (op == EditData.STATUS_MOVED)
		{
			// to another class: the rows of the classes it leaves go, those of the classes it enters come
			allow(c, rights, bottom, 3);
			allow(c, rights, classId, 1);
			List<Long> from = StandInFields.lineage(c, bottom);
			List<Long> to = StandInFields.lineage(c, classId);
			for (Long cls : from)
				if (!to.contains(cls))
					exec(s, "DELETE FROM " + table(c, cls) + " WHERE OBJ_ID = ?", id);
			exec(s, "UPDATE S_ROT_CLASS SET CLASS_ID = ? WHERE OBJ_ID = ?", classId, id);
			List<Long> entered = new ArrayList<Long>(to);
			entered.removeAll(from);
			write(s, id, values(c, data, row, classId), tables(c, entered));
		}
		else if (op == EditData.OP_MODIFY)
		{
			if (!StandInFields.lineage(c, bottom).contains(Long.valueOf(classId)))
				throw new XDException("Object " + id + " is not of class " + table(c, classId));
			allow(c, rights, bottom, 2);
			write(s, id, values(c, data, row, bottom), new ArrayList<String>());
		}
		else
			throw new XDException("Unknown edit operation " + op);
		exec(s, "UPDATE S_ROT_CLASS SET S_ROT_USR_ID = ?, S_ROT_TIME_STAMP = CURRENT_TIMESTAMP WHERE OBJ_ID = ?",
				s.info.getUserId(), id);
		data.setStatus(row, (op == EditData.OP_MODIFY) ? EditData.STATUS_MODIFIED : EditData.STATUS_MOVED);
		return id;
	}

	/**
	 * The row's specified values by column: {owner table, type, value}. A pointed key value points
	 * its pointer at the object of the pointed class with those keys, unless the pointer is given.
	 */
	private Map<String, Object[]> values(Connection c, EditData data, int row, long classId) throws XDException
	{
		Map<String, Object[]> values = new LinkedHashMap<String, Object[]>();
		Map<String, List<Object>> keys = new LinkedHashMap<String, List<Object>>();
		for (Object o : data.getColumnInfos())
		{
			EditColumnInfo col = (EditColumnInfo) o;
			String alias = col.getColumnAlias();
			String[] path = path(col);
			if (!data.isValueSpecified(row, alias) || path.length > 3 || "OBJ_ID".equals(path[path.length - 1]))
				continue;
			String value = data.getValue(row, alias);
			if (path.length == 2)
			{
				Object[] p = prop(c, classId, path[1]);
				values.put(path[1], new Object[] {p[0], p[1], convert(value, (String) p[1])});
				continue;
			}
			List<Object> k = keys.get(path[1]);
			if (k == null)
				keys.put(path[1], k = new ArrayList<Object>());
			k.add(path[2]);
			k.add(value);
		}
		for (Map.Entry<String, List<Object>> e : keys.entrySet())
		{
			if (values.containsKey(e.getKey()))
				continue;
			Object[] p = prop(c, classId, e.getKey());
			long target = StandInRecords.id(StandInServer.value(c, "SELECT S_PCP_VALID_CLS_ID FROM S_PCP_TABLE p JOIN S_CLS_TABLE k"
					+ " ON k.S_CLS_NAME = p.S_PCP_OWNER_CLASS WHERE p.S_PCP_NAME = ? AND k.OBJ_ID IN ("
					+ StandInFields.marks(StandInFields.lineage(c, classId)) + ")", concat(e.getKey(), StandInFields.lineage(c, classId))));
			StringBuffer sql = new StringBuffer("SELECT t.OBJ_ID FROM " + table(c, target) + " t");
			List<Object> args = new ArrayList<Object>();
			for (int i = 0; i < e.getValue().size(); i += 2)
			{
				String key = (String) e.getValue().get(i);
				Object[] kp = prop(c, target, key);
				String a = "k" + i;
				sql.append(" JOIN ").append(StandInSql.ident((String) kp[0])).append(' ').append(a).append(" ON ").append(a)
						.append(".OBJ_ID = t.OBJ_ID AND ").append(a).append('.').append(StandInSql.ident(key)).append(" = ?");
				args.add(convert((String) e.getValue().get(i + 1), (String) kp[1]));
			}
			List<Object[]> found = StandInServer.rows(c, sql.toString(), args.toArray());
			if (found.size() != 1)
				throw new XDException(found.size() + " objects of " + table(c, target) + " have the keys " + e.getValue());
			values.put(e.getKey(), new Object[] {p[0], "g", found.get(0)[0]});
		}
		return values;
	}

	/**
	 * The metamodel's default values of the properties the row leaves unset.
	 */
	private void defaults(Connection c, List<Long> line, Map<String, Object[]> values) throws XDException
	{
		for (Object[] d : StandInServer.rows(c, "SELECT p.S_CLP_NAME, k.S_CLS_NAME, p.S_CLP_TYPE, p.S_CLP_DEFAULT_VALUE FROM S_CLP_TABLE p"
				+ " JOIN S_CLS_TABLE k ON k.OBJ_ID = p.S_CLP_CLS_ID WHERE p.S_CLP_DEFAULT_VALUE IS NOT NULL AND p.S_CLP_CLS_ID IN ("
				+ StandInFields.marks(line) + ")", line.toArray()))
			if (!values.containsKey(d[0]))
				values.put((String) d[0], new Object[] {d[1], d[2], convert((String) d[3], (String) d[2])});
	}

	/**
	 * The values go into the object's rows: an INSERT for each of the new tables (from the root
	 * down), an UPDATE for each other table with values.
	 */
	private void write(StandInServer.Session s, long id, Map<String, Object[]> values, List<String> newTables) throws XDException
	{
		Map<String, List<String>> cols = new LinkedHashMap<String, List<String>>();
		Map<String, List<Object>> args = new LinkedHashMap<String, List<Object>>();
		for (String table : newTables)
		{
			cols.put(table, new ArrayList<String>());
			args.put(table, new ArrayList<Object>());
		}
		for (Map.Entry<String, Object[]> e : values.entrySet())
		{
			String table = (String) e.getValue()[0];
			cols.computeIfAbsent(table, t -> new ArrayList<String>()).add(StandInSql.ident(e.getKey()));
			args.computeIfAbsent(table, t -> new ArrayList<Object>()).add(e.getValue()[2]);
		}
		for (String table : cols.keySet())
		{
			List<String> c = cols.get(table);
			if (newTables.contains(table))
			{
				c.add(0, "OBJ_ID");
				args.get(table).add(0, Long.valueOf(id));
				exec(s, "INSERT INTO " + StandInSql.ident(table) + " (" + String.join(", ", c) + ") VALUES ("
						+ StandInFields.marks(c) + ")", args.get(table).toArray());
				continue;
			}
			args.get(table).add(Long.valueOf(id));
			if (exec(s, "UPDATE " + StandInSql.ident(table) + " SET " + String.join(" = ?, ", c) + " = ? WHERE OBJ_ID = ?",
					args.get(table).toArray()) != 1)
				throw new XDException("Object " + id + " has no row in " + table);
		}
	}

	/**
	 * Stores the derived values (S_XPR_CLASS) of the object its edit may have changed.
	 */
	private static void derive(StandInServer.Session s, long id, int op) throws XDException
	{
		java.util.Hashtable ids = new java.util.Hashtable();
		ids.put("OBJ_ID", Long.valueOf(id));
		new ExpressionServiceBean().doAfterDBOperations(s.info, null, table(s.conn, bottom(s.conn, String.valueOf(id))), op, ids);
	}

	/**
	 * The tables of the classes, the root's side first.
	 */
	private static List<String> tables(Connection c, List<Long> classes) throws XDException
	{
		List<String> tables = new ArrayList<String>();
		for (int i = classes.size() - 1; i >= 0; i--)
			tables.add(table(c, classes.get(i)));
		return tables;
	}

	/**
	 * Puts the object's current values into the row, pointed keys read through their pointer.
	 */
	private void readBack(Connection c, EditData data, int row, long id) throws XDException
	{
		long bottom = bottom(c, String.valueOf(id));
		for (Object o : data.getColumnInfos())
		{
			EditColumnInfo col = (EditColumnInfo) o;
			String[] path = path(col);
			Object value = Long.valueOf(id);
			long cls = bottom;
			for (int i = 1; i < path.length && value != null && !"OBJ_ID".equals(path[i]); i++)
			{
				Object[] p = prop(c, cls, path[i]);
				value = StandInServer.value(c, "SELECT " + StandInSql.ident(path[i]) + " FROM " + StandInSql.ident((String) p[0])
						+ " WHERE OBJ_ID = ?", value);
				if (i < path.length - 1 && value != null)
					cls = bottom(c, value.toString());
			}
			data.setValue(row, col.getColumnAlias(), StandInSql.canonical(value));
		}
	}

	/**
	 * The column's DB name path ("CLASS.COLUMN" or "CLASS.POINTER.KEY") split at its dots; without
	 * one, the column of the class.
	 */
	private static String[] path(EditColumnInfo col)
	{
		String path = col.getDBNamePath();
		return (path == null || path.length() == 0) ? new String[] {"", col.getColumnName()} : path.split("\\.");
	}

	/**
	 * The owner table and type of the class's property (a pointer's type is 'g').
	 */
	private static Object[] prop(Connection c, long classId, String column) throws XDException
	{
		List<Long> line = StandInFields.lineage(c, classId);
		Object[] p = StandInServer.row(c, "SELECT k.S_CLS_NAME, p.S_CLP_TYPE FROM S_CLP_TABLE p JOIN S_CLS_TABLE k ON k.OBJ_ID = p.S_CLP_CLS_ID"
				+ " WHERE p.S_CLP_NAME = ? AND k.OBJ_ID IN (" + StandInFields.marks(line) + ")", concat(column, line));
		if (p == null)
			p = StandInServer.row(c, "SELECT k.S_CLS_NAME, 'g' FROM S_PCP_TABLE p JOIN S_CLS_TABLE k ON k.OBJ_ID = p.S_PCP_CLS_ID"
					+ " WHERE p.S_PCP_NAME = ? AND k.OBJ_ID IN (" + StandInFields.marks(line) + ")", concat(column, line));
		if (p == null)
			throw new XDException("No property " + column + " in class " + table(c, classId));
		return p;
	}

	private static Object[] concat(Object first, List<Long> rest)
	{
		List<Object> args = new ArrayList<Object>(rest);
		args.add(0, first);
		return args.toArray();
	}

	/**
	 * A canonical value (as the client sends it) as a value of the column's type.
	 */
	private static Object convert(String v, String type) throws XDException
	{
		if (v == null)
			return null;
		char t = (type == null || type.length() == 0) ? 'v' : type.charAt(0);
		try
		{
			switch (t)
			{
				case 'd': return new java.sql.Date(DateUtils.parseCanonicalDate(v, false).getTime());
				case 'm': return new java.sql.Timestamp(DateUtils.parseCanonicalDate(v, v.length() > 10).getTime());
				case 'b': case 'q': return Boolean.valueOf(v.equals("1") || v.equalsIgnoreCase("true"));
				case 'g': case 'i': case 's': case 'y': return Long.valueOf(v.trim());
				case 'e': case 'f': case 'n': case 'r': case 'u': return new BigDecimal(v.trim());
				default: return v;
			}
		}
		catch (java.text.ParseException | NumberFormatException e)
		{
			throw new XDException(e, "'" + v + "' is not a value of type " + t);
		}
	}

	/**
	 * Throws unless the user may insert (1), modify (2) or delete (3) objects of the class; a null
	 * session is not checked.
	 */
	private static void allow(Connection c, EJBSessionInfo si, long classId, int right) throws XDException
	{
		if (si != null && !ClassBrowserServiceBean.rights(c, si, classId)[right])
			throw new XDCallerException.AccessDeniedException();
	}

	private static long bottom(Connection c, String objectId) throws XDException
	{
		Object cls = (objectId == null) ? null
				: StandInServer.value(c, "SELECT CLASS_ID FROM S_ROT_CLASS WHERE OBJ_ID = ?", Long.valueOf(objectId));
		if (cls == null)
			throw new XDException("No object " + objectId);
		return StandInRecords.id(cls);
	}

	private static String table(Connection c, long classId) throws XDException
	{
		return StandInSql.ident((String) StandInFields.cls(c, String.valueOf(classId)).get("S_CLS_NAME"));
	}

	private static int exec(StandInServer.Session s, String sql, Object... args) throws XDException
	{
		try (PreparedStatement ps = StandInServer.prepare(s.conn, sql, args))
		{
			s.running = ps;
			return ps.executeUpdate();
		}
		catch (SQLException e)
		{
			throw StandInSql.cancelled(e) ? new CancelException(EditServiceBean.class, "executeEdit") : new DBException(e);
		}
		finally
		{
			s.running = null;
		}
	}

	private static Locale locale(EJBSessionInfo si)
	{
		return (si.getLocaleInfo() == null || si.getLocaleInfo().getLocale() == null) ? Locale.getDefault() : si.getLocale();
	}

	/**
	 * Fills each PermissionsData row's insert, update and delete permission from the user's rights
	 * on its class (or on its object's class).
	 */
	public Vector checkEditPermissions(EJBSessionInfo si, Vector permissionData) throws XDException
	{
		Connection c = conn(si);
		for (Object o : permissionData)
		{
			for (Object r : ((PermissionsData) o).getRowDatasVector())
			{
				PermissionsData.RowData rd = (PermissionsData.RowData) r;
				long cls = (rd.getClassID() != null) ? Long.parseLong(rd.getClassID()) : bottom(c, rd.getObjectID());
				boolean[] rights = ClassBrowserServiceBean.rights(c, si, cls);
				rd.setInsertPermission(rights[1] ? PermissionsData.GRANTED : PermissionsData.DENIED);
				rd.setUpdatePermission(rights[2] ? PermissionsData.GRANTED : PermissionsData.DENIED);
				rd.setDeletePermission(rights[3] ? PermissionsData.GRANTED : PermissionsData.DENIED);
			}
		}
		return permissionData;
	}

	public void executeCommit(EJBSessionInfo si) throws XDException
	{
		end(server().session(si), true);
	}

	public void executeRollback(EJBSessionInfo si) throws XDException
	{
		end(server().session(si), false);
	}

	/**
	 * Ends the session's open transaction; one that the edits of manual mode opened ends in
	 * auto-commit again.
	 */
	private static void end(StandInServer.Session s, boolean commit) throws XDException
	{
		try
		{
			if (s.conn.getAutoCommit())
				return;
			if (commit)
				s.conn.commit();
			else
				s.conn.rollback();
			if (s.attrs.remove("EDIT_TRANSACTION") != null)
				s.conn.setAutoCommit(true);
		}
		catch (SQLException e)
		{
			throw new DBException(e);
		}
	}

	/**
	 * Runs the statement as it is given.
	 */
	public int executeUpdate(EJBSessionInfo si, String sql) throws XDException
	{
		StandInServer.Session s = server().session(si);
		try (Statement st = s.conn.createStatement())
		{
			s.running = st;
			return st.executeUpdate(sql);
		}
		catch (SQLException e)
		{
			throw StandInSql.cancelled(e) ? new CancelException(EditServiceBean.class, "executeUpdate") : new DBException(e);
		}
		finally
		{
			s.running = null;
		}
	}

	public void cancelEdit(EJBSessionInfo si) throws XDException
	{
		server().cancel(server().session(si).info.getSessionId());
	}

	/**
	 * Calls the H2 alias (or function) of that name with the arguments; its result is the answer.
	 */
	public Object invokeServerMethod(EJBSessionInfo si, String serviceClassName, Object[] args) throws XDException
	{
		StandInServer.Session s = server().session(si);
		Object[] params = (args == null) ? new Object[0] : args;
		try (PreparedStatement ps = StandInServer.prepare(s.conn, "CALL " + StandInSql.ident(serviceClassName) + "("
				+ StandInFields.marks(java.util.Arrays.asList(params)) + ")", params))
		{
			s.running = ps;
			try (ResultSet rs = ps.executeQuery())
			{
				return rs.next() ? rs.getObject(1) : null;
			}
		}
		catch (SQLException e)
		{
			throw new DBException(e);
		}
		finally
		{
			s.running = null;
		}
	}

	/**
	 * The id of the session's open transaction; -1 for none.
	 */
	public int getTransactionId(EJBSessionInfo si) throws XDException
	{
		return server().session(si).info.getTransactionId();
	}
}
