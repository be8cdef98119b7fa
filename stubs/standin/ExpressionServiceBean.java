// Stand-in for the absent catalog server: the expression service bean.
package standin;

import com.i2.explore.jaguar.common.dbdata.EditData;
import com.i2.explore.jaguar.common.dbdata.EditOptions;
import com.i2.explore.jaguar.common.dbdata.Field;
import com.i2.explore.jaguar.common.ejbintf.EJBExpressionService;
import com.i2.explore.jaguar.common.ejbintf.EJBSessionInfo;
import com.i2.explore.xdapi.XDCallerException;
import com.i2.explore.xdapi.XDException;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Derived properties (S_XPR_CLASS): each stores the value of an SQL expression over the columns of
 * its class and the classes above it. An expression is named by its property's column. The
 * stand-in reads the expressions from the metamodel at each evaluation, so it keeps no cache of
 * them: clearing one only checks what is named.
 */
public class ExpressionServiceBean extends StandInBean implements EJBExpressionService
{
	public void evaluateExpression(EJBSessionInfo si, String exprName) throws XDException
	{
		evaluateExpression(si, exprName, false, false, false);
	}

	/**
	 * The values of the expression for the given objects; with editFlag they are stored too.
	 */
	public String[] evaluateExpression(EJBSessionInfo si, String[] objIds, String exprName, boolean editFlag) throws XDException
	{
		Connection c = conn(si);
		Expr x = expression(c, exprName);
		String[] values = new String[objIds.length];
		for (int i = 0; i < objIds.length; i++)
		{
			Long id = Long.valueOf(objIds[i]);
			Object value = StandInServer.value(c, "SELECT " + x.select() + x.from() + " WHERE " + x.table + ".OBJ_ID = ?", id);
			values[i] = (value == null) ? null : value.toString();
			if (editFlag)
				StandInServer.update(c, x.update() + " WHERE U.OBJ_ID = ?", id);
		}
		return values;
	}

	/**
	 * Stores the expression's value in every object of its class; with permissionCheck the session
	 * must have the right to modify the class. The other checks concern no stored key.
	 */
	public void evaluateExpression(EJBSessionInfo si, String exprName, boolean permissionCheck, boolean primaryKeyUniqueCheck,
			boolean otherChecks) throws XDException
	{
		Connection c = conn(si);
		Expr x = expression(c, exprName);
		if (permissionCheck && !ClassBrowserServiceBean.rights(c, si, x.classId)[2])
			throw new XDCallerException.AccessDeniedException();
		StandInServer.update(c, x.update());
	}

	public void evaluateAllExpressionInClass(EJBSessionInfo si, String className) throws XDException
	{
		evaluateAllExpressionInClass(si, className, false, false, false);
	}

	public void evaluateAllExpressionInClass(EJBSessionInfo si, String className, boolean permissionCheck, boolean primaryKeyUniqueCheck,
			boolean otherChecks) throws XDException
	{
		Vector names = getAllExpressions(si, className);
		for (int i = 0; i < names.size(); i++)
			evaluateExpression(si, (String)names.elementAt(i), permissionCheck, primaryKeyUniqueCheck, otherChecks);
	}

	/**
	 * For an object being inserted or modified with the input values (column to value): puts the
	 * value of each expression of the class and the classes above it into outputValues. True when
	 * there was any.
	 */
	public boolean evaluateAllExpressions(EJBSessionInfo si, EditOptions editOptions, Hashtable inputValues, String classDBName,
			int transactionType, Hashtable outputValues, Field callingFields, Field outputFields) throws XDException
	{
		if (transactionType == EditData.OP_DELETE)
			return false;
		Connection c = conn(si);
		List<Object> classes = new ArrayList<Object>();
		for (Object[] r : ancestors(c, classDBName))
			classes.add(r[0]);
		List<Object[]> columns = StandInServer.rows(c, "SELECT S_CLP_NAME FROM S_CLP_TABLE WHERE ARRAY_CONTAINS(?, S_CLP_CLS_ID) "
				+ "UNION SELECT S_PCP_NAME FROM S_PCP_TABLE WHERE ARRAY_CONTAINS(?, S_PCP_CLS_ID)", classes.toArray(), classes.toArray());
		StringBuffer row = new StringBuffer("(SELECT ");
		List<Object> args = new ArrayList<Object>();
		for (Object[] col : columns)
		{
			row.append(args.isEmpty() ? "" : ", ").append("CAST(? AS ").append(sqlType(c, (String)col[0])).append(") AS ").append(col[0]);
			args.add(inputValues.get(col[0]));
		}
		boolean any = false;
		for (Object[] e : StandInServer.rows(c, "SELECT S_CLP_NAME FROM S_XPR_CLASS JOIN S_CLP_TABLE ON S_CLP_TABLE.OBJ_ID = S_XPR_CLP_ID "
				+ "WHERE ARRAY_CONTAINS(?, S_CLP_CLS_ID) ORDER BY S_XPR_CLASS.OBJ_ID", (Object)classes.toArray()))
		{
			Expr x = expression(c, (String)e[0]);
			Object value = StandInServer.value(c, "SELECT " + x.select() + " FROM " + row + ")", args.toArray());
			if (value != null)
				outputValues.put(e[0], value);
			any = true;
		}
		return any;
	}

	/**
	 * After an insert or modify, stores the values of the class's expressions in the object
	 * outputValues names (OBJ_ID).
	 */
	public void doAfterDBOperations(EJBSessionInfo si, EditOptions editOptions, String classDBName, int transactionType,
			Hashtable outputValues) throws XDException
	{
		Object id = outputValues.get("OBJ_ID");
		if (transactionType == EditData.OP_DELETE || id == null)
			return;
		Connection c = conn(si);
		List<Object> classes = new ArrayList<Object>();
		for (Object[] r : ancestors(c, classDBName))
			classes.add(r[0]);
		for (Object[] e : StandInServer.rows(c, "SELECT S_CLP_NAME FROM S_XPR_CLASS JOIN S_CLP_TABLE ON S_CLP_TABLE.OBJ_ID = S_XPR_CLP_ID "
				+ "WHERE ARRAY_CONTAINS(?, S_CLP_CLS_ID)", (Object)classes.toArray()))
			StandInServer.update(c, expression(c, (String)e[0]).update() + " WHERE U.OBJ_ID = ?", Long.valueOf(id.toString()));
	}

	public void clearExpressionCache(EJBSessionInfo si, String className) throws XDException
	{
		getAllExpressions(si, className);
	}

	public void clearAllCaches(EJBSessionInfo si) throws XDException
	{
		server().session(si);
	}

	public void clearClassExpressionCache(EJBSessionInfo si, String className) throws XDException
	{
		getAllExpressions(si, className);
	}

	/**
	 * The names of the expressions of the class (by table name).
	 */
	public Vector getAllExpressions(EJBSessionInfo si, String className) throws XDException
	{
		Connection c = conn(si);
		if (StandInServer.value(c, "SELECT OBJ_ID FROM S_CLS_TABLE WHERE S_CLS_NAME = ?", className) == null)
			throw new XDException("No class " + className);
		Vector names = new Vector();
		for (Object[] r : StandInServer.rows(c, "SELECT S_CLP_NAME FROM S_XPR_CLASS JOIN S_CLP_TABLE ON S_CLP_TABLE.OBJ_ID = S_XPR_CLP_ID "
				+ "JOIN S_CLS_TABLE ON S_CLS_TABLE.OBJ_ID = S_CLP_CLS_ID WHERE S_CLS_NAME = ? ORDER BY S_XPR_CLASS.OBJ_ID", className))
			names.addElement(r[0]);
		return names;
	}

	/**
	 * Class table name to the Vector of the names of its expressions.
	 */
	public Hashtable buildExpressionList(EJBSessionInfo si) throws XDException
	{
		Hashtable list = new Hashtable();
		for (Object[] r : StandInServer.rows(conn(si), "SELECT S_CLS_NAME, S_CLP_NAME FROM S_XPR_CLASS JOIN S_CLP_TABLE ON "
				+ "S_CLP_TABLE.OBJ_ID = S_XPR_CLP_ID JOIN S_CLS_TABLE ON S_CLS_TABLE.OBJ_ID = S_CLP_CLS_ID ORDER BY S_XPR_CLASS.OBJ_ID"))
		{
			Vector names = (Vector)list.get(r[0]);
			if (names == null)
				list.put(r[0], names = new Vector());
			names.addElement(r[1]);
		}
		return list;
	}

	/**
	 * The id and table name of the class with the table name and of each class above it, upwards.
	 */
	private static List<Object[]> ancestors(Connection c, String className) throws XDException
	{
		List<Object[]> classes = new ArrayList<Object[]>();
		Object[] r = StandInServer.row(c, "SELECT OBJ_ID, S_CLS_NAME, S_CLS_PARENT_ID FROM S_CLS_TABLE WHERE S_CLS_NAME = ?", className);
		for (; r != null; r = StandInServer.row(c, "SELECT OBJ_ID, S_CLS_NAME, S_CLS_PARENT_ID FROM S_CLS_TABLE WHERE OBJ_ID = ?", r[2]))
			classes.add(r);
		return classes;
	}

	private static String sqlType(Connection c, String column) throws XDException
	{
		Object[] r = StandInServer.row(c, "SELECT DATA_TYPE, NUMERIC_PRECISION, NUMERIC_SCALE, CHARACTER_MAXIMUM_LENGTH FROM "
				+ "INFORMATION_SCHEMA.COLUMNS WHERE COLUMN_NAME = ? AND TABLE_SCHEMA = 'PUBLIC'", column);
		String type = (String)r[0];
		if (type.equals("NUMERIC") || type.equals("DECIMAL"))
			return type + "(" + r[1] + "," + r[2] + ")";
		return type.startsWith("CHARACTER") ? type + "(" + r[3] + ")" : type;
	}

	/**
	 * The expression of that name: its SQL and the tables of its class from the root down.
	 */
	private static Expr expression(Connection c, String exprName) throws XDException
	{
		Object[] r = StandInServer.row(c, "SELECT S_XPR_EXPRESSION, S_XPR_REPLACE_NULL_WITH, S_CLP_CLS_ID, S_CLS_NAME FROM S_XPR_CLASS "
				+ "JOIN S_CLP_TABLE ON S_CLP_TABLE.OBJ_ID = S_XPR_CLP_ID JOIN S_CLS_TABLE ON S_CLS_TABLE.OBJ_ID = S_CLP_CLS_ID "
				+ "WHERE S_CLP_NAME = ?", exprName);
		if (r == null)
			throw new XDException("No expression " + exprName);
		Expr x = new Expr();
		x.name = exprName;
		x.expression = (String)r[0];
		x.replaceNull = (String)r[1];
		x.classId = ((Number)r[2]).longValue();
		x.table = (String)r[3];
		for (Object[] t : ancestors(c, x.table))
			x.tables.add(0, (String)t[1]);
		return x;
	}

	private static class Expr
	{
		String name, expression, replaceNull, table;
		long classId;
		List<String> tables = new ArrayList<String>();

		String select()
		{
			return (replaceNull == null) ? "(" + expression + ")" : "COALESCE((" + expression + "), " + replaceNull + ")";
		}

		/**
		 * The class's table joined to those above it.
		 */
		String from()
		{
			StringBuffer from = new StringBuffer(" FROM ").append(tables.get(0));
			for (int i = 1; i < tables.size(); i++)
				from.append(" JOIN ").append(tables.get(i)).append(" ON ").append(tables.get(i)).append(".OBJ_ID = ").append(tables.get(0))
						.append(".OBJ_ID");
			return from.toString();
		}

		String update()
		{
			return "UPDATE " + table + " U SET " + name + " = (SELECT " + select() + from() + " WHERE " + table + ".OBJ_ID = U.OBJ_ID)";
		}
	}
}
