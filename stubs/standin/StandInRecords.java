// Stand-in for the absent catalog server: info records (operations, organizer items ...) kept as rows of their class tables.
package standin;

import com.i2.explore.jaguar.common.ejbintf.EJBSessionInfo;
import com.i2.explore.jaguar.common.serveriface.DBException;
import com.i2.explore.xdapi.XDException;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Copies the fields of an info class to and from the columns of its table, by a map
 * "COLUMN=_field ...". Ids of 0 are stored as NULL, Booleans as 'Y'/'N'. Each record is an object:
 * it has its row in S_ROT_CLASS.
 */
class StandInRecords
{
	StandInRecords(String table, long classId, Class type, String map)
	{
		_table = table;
		_classId = classId;
		_type = type;
		for (String pair : map.trim().split("\\s+"))
		{
			String[] p = pair.split("=");
			_columns.add(p[0]);
			_fields.add(field(type, p[1]));
		}
	}

	/**
	 * The record with the id; null for none.
	 */
	Object read(Connection c, long id) throws XDException
	{
		Object[] r = StandInServer.row(c, "SELECT " + String.join(", ", _columns) + " FROM " + _table + " WHERE OBJ_ID = ?",
				Long.valueOf(id));
		if (r == null)
			return null;
		try
		{
			Object info = _type.getConstructor(long.class).newInstance(Long.valueOf(id));
			for (int i = 0; i < r.length; i++)
				_fields.get(i).set(info, fromColumn(_fields.get(i).getType(), r[i]));
			return info;
		}
		catch (ReflectiveOperationException e)
		{
			throw new XDException(e, e.toString());
		}
	}

	/**
	 * Operation 1 inserts, 2 modifies, 3 inserts or modifies, 4 deletes. The record comes back with its
	 * id and the status 1 inserted, 2 modified or 3 deleted.
	 */
	Object commit(Connection c, long userId, Object info, int operation) throws XDException
	{
		long id = ((Number)get(info, field(_type, "_id"))).longValue();
		boolean exists = id != 0 && StandInServer.value(c, "SELECT OBJ_ID FROM " + _table + " WHERE OBJ_ID = ?", Long.valueOf(id)) != null;
		if (operation == 3)
			operation = exists ? 2 : 1;
		if ((operation == 2 || operation == 4) && !exists)
			throw new XDException("No " + _table + " object " + id + " to " + ((operation == 2) ? "modify" : "delete"));
		Object[] values = new Object[_columns.size() + 1];
		for (int i = 0; i < _columns.size(); i++)
			values[i] = toColumn(get(info, _fields.get(i)));
		if (operation == 1)
		{
			id = newObject(c, _classId, userId);
			values[values.length - 1] = Long.valueOf(id);
			StandInServer.update(c, "INSERT INTO " + _table + " (" + String.join(", ", _columns) + ", OBJ_ID) VALUES ("
					+ "?, ".repeat(_columns.size()) + "?)", values);
		}
		else if (operation == 2)
		{
			values[values.length - 1] = Long.valueOf(id);
			StandInServer.update(c, "UPDATE " + _table + " SET " + String.join(" = ?, ", _columns) + " = ? WHERE OBJ_ID = ?", values);
			StandInServer.update(c, "UPDATE S_ROT_CLASS SET S_ROT_USR_ID = ?, S_ROT_TIME_STAMP = CURRENT_TIMESTAMP WHERE OBJ_ID = ?",
					Long.valueOf(userId), Long.valueOf(id));
		}
		else if (operation == 4)
		{
			StandInServer.update(c, "DELETE FROM " + _table + " WHERE OBJ_ID = ?", Long.valueOf(id));
			StandInServer.update(c, "DELETE FROM S_ROT_CLASS WHERE OBJ_ID = ?", Long.valueOf(id));
		}
		else
			throw new XDException("Unknown commit operation " + operation);
		set(info, field(_type, "_id"), Long.valueOf(id));
		set(info, field(_type, "_status"), Integer.valueOf((operation == 4) ? 3 : operation));
		return info;
	}

	/**
	 * The session's connection for writing: in manual commit mode the work waits for the edit
	 * service's commit or rollback, which ends the transaction opened here as the edits' own.
	 */
	static Connection tx(EJBSessionInfo si) throws XDException
	{
		StandInServer.Session s = StandInServer.get().session(si);
		try
		{
			if (si.isManualMode() && s.conn.getAutoCommit())
			{
				s.conn.setAutoCommit(false);
				s.attrs.put("EDIT_TRANSACTION", Boolean.TRUE);
			}
		}
		catch (SQLException e)
		{
			throw new DBException(e);
		}
		return s.conn;
	}

	/**
	 * A new object id with its root row, made by the user.
	 */
	static long newObject(Connection c, long classId, long userId) throws XDException
	{
		long id = ((Number)StandInServer.value(c, "SELECT NEXT VALUE FOR OBJ_ID_SEQUENCE")).longValue();
		StandInServer.update(c, "INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID, S_ROT_USR_ID, S_ROT_CREATE_USR_ID) VALUES (?, ?, ?, ?)",
				Long.valueOf(id), Long.valueOf(classId), Long.valueOf(userId), Long.valueOf(userId));
		return id;
	}

	/**
	 * Deletes the objects of the table that match the condition, with their root rows.
	 */
	static int deleteObjects(Connection c, String table, String where, Object... args) throws XDException
	{
		StandInServer.update(c, "DELETE FROM S_ROT_CLASS WHERE OBJ_ID IN (SELECT OBJ_ID FROM " + table + " WHERE " + where + ")", args);
		return StandInServer.update(c, "DELETE FROM " + table + " WHERE " + where, args);
	}

	/**
	 * 0 for NULL.
	 */
	static long id(Object value)
	{
		return (value == null) ? 0 : ((Number)value).longValue();
	}

	static Object fromColumn(Class t, Object v)
	{
		if (t == long.class || t == int.class || t == double.class)
		{
			Number n = (v == null) ? Integer.valueOf(0) : (Number)v;
			return (t == long.class) ? (Object)Long.valueOf(n.longValue())
				: (t == int.class) ? (Object)Integer.valueOf(n.intValue()) : (Object)Double.valueOf(n.doubleValue());
		}
		if (t == boolean.class)
			return Boolean.valueOf("Y".equals(v));
		if (t == Boolean.class)
			return (v == null) ? null : Boolean.valueOf("Y".equals(v));
		return (v == null) ? null : v.toString();
	}

	static Object toColumn(Object v)
	{
		if (v instanceof Boolean)
			return ((Boolean)v).booleanValue() ? "Y" : "N";
		if (v instanceof Long && ((Long)v).longValue() == 0)
			return null;
		return v;
	}

	private static Field field(Class type, String name)
	{
		try
		{
			Field f = type.getDeclaredField(name);
			f.setAccessible(true);
			return f;
		}
		catch (NoSuchFieldException e)
		{
			throw new IllegalArgumentException(type.getName() + " has no field " + name);
		}
	}

	private static Object get(Object info, Field f) throws XDException
	{
		try
		{
			return f.get(info);
		}
		catch (IllegalAccessException e)
		{
			throw new XDException(e, e.toString());
		}
	}

	private static void set(Object info, Field f, Object value) throws XDException
	{
		try
		{
			f.set(info, value);
		}
		catch (IllegalAccessException e)
		{
			throw new XDException(e, e.toString());
		}
	}

	private final String _table;
	private final long _classId;
	private final Class _type;
	private final List<String> _columns = new ArrayList<String>();
	private final List<Field> _fields = new ArrayList<Field>();
}
