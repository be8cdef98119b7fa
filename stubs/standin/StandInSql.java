// Stand-in for the absent catalog server: the SQL of a query, built from its LinkField fetch tree.
package standin;

import com.i2.explore.jaguar.common.dbdata.ColumnInfo;
import com.i2.explore.jaguar.common.dbdata.CompositeField;
import com.i2.explore.jaguar.common.dbdata.Field;
import com.i2.explore.jaguar.common.dbdata.LinkField;
import com.i2.explore.jaguar.common.dbdata.LoginInfo;
import com.i2.explore.jaguar.common.dbdata.QueryResult;
import com.i2.explore.jaguar.common.dbdata.SQLBuilderException;
import com.i2.explore.jaguar.common.ejbintf.CancelException;
import com.i2.explore.jaguar.common.lep.ExpParser;
import com.i2.explore.jaguar.common.serveriface.DBException;
import com.i2.explore.jaguar.common.uom.FormulaData;
import com.i2.explore.util.DateUtils;
import com.i2.explore.xdapi.XDDataTypeENC;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDLEPException;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Each link of the tree is a table under an alias (t0 the base link's table). A field's column is
 * read at its OWNER_TABLE, joined on OBJ_ID when it is another class of the line. A pointer link is
 * joined over its column NAME: forward from the owner of the column to the OBJ_ID of the pointed
 * table, backward from the column of the linked rows to the OBJ_ID of the link above. Result fields
 * (type 3) with a COLUMN_ALIAS are the columns, a link's column being the OBJ_ID it reaches. A VALUE
 * is a LEP expression that becomes a condition whose literals are parameters; IS_SORT fields give
 * the order. Table and column names must be plain identifiers.
 */
final class StandInSql
{
	/**
	 * anyOf: fields of the base link (easy-search restrictions) of which a row must match one, a
	 * pointer by the values under it; null for none.
	 */
	StandInSql(Connection c, LoginInfo li, LinkField tree, Vector anyOf) throws XDException
	{
		_c = c;
		_li = li;
		_root = tree;
		_distinct = tree.isSetTrue("IS_DISTINCT");
		_from.append(ident(tree.getCurrentTableName())).append(" t0");
		walk(tree, "t0");
		List<String> any = new ArrayList<String>();
		for (int i = 0; anyOf != null && i < anyOf.size(); i++)
		{
			// the conditions of the field, or of the fields under a pointer, as one alternative
			Field f = (Field) anyOf.elementAt(i);
			int mark = _where.length();
			child(tree, "t0", f);
			if (_where.length() > mark)
				any.add("(1 = 1" + _where.substring(mark) + ")");
			_where.setLength(mark);
		}
		if (!any.isEmpty())
			_where.append(" AND (").append(String.join(" OR ", any)).append(')');
	}

	// ---- the tree

	private void walk(LinkField link, String alias) throws XDException
	{
		for (Enumeration e = link.getChildren(); e.hasMoreElements(); )
			child(link, alias, (Field) e.nextElement());
	}

	/**
	 * A child of the link read at alias: a composite's subordinates, a joined link with its tree, or
	 * a field.
	 */
	private void child(LinkField link, String alias, Field f) throws XDException
	{
		if (f.isComposite())
		{
			for (Enumeration s = ((CompositeField) f).getSubordinateElems(); s.hasMoreElements(); )
				field(link, alias, (Field) s.nextElement());
		}
		else if (f.isLink())
		{
			String a = join(link, alias, (LinkField) f);
			walk((LinkField) f, a);
			use(f, a + ".OBJ_ID");
		}
		else
			field(link, alias, f);
	}

	private void field(LinkField link, String alias, Field f) throws XDException
	{
		String name = ident(f.getProperty("NAME"));
		use(f, ("OBJ_ID".equals(name) ? alias : owner(link, alias, f.getProperty("OWNER_TABLE"))) + "." + name);
	}

	/**
	 * The alias under which the owner table's row of the link's rows is read.
	 */
	private String owner(LinkField link, String alias, String ownerTable) throws XDException
	{
		if (ownerTable == null || ownerTable.equals(link.getCurrentTableName()))
			return alias;
		String key = alias + "|" + ownerTable;
		String a = _owners.get(key);
		if (a == null)
		{
			a = "o" + (_owners.size() + 1);
			_from.append(" LEFT JOIN ").append(ident(ownerTable)).append(' ').append(a).append(" ON ").append(a)
					.append(".OBJ_ID = ").append(alias).append(".OBJ_ID");
			_owners.put(key, a);
		}
		return a;
	}

	private String join(LinkField parent, String parentAlias, LinkField l) throws XDException
	{
		String table = ident(l.getCurrentTableName());
		String name = l.getProperty("NAME");
		String a = "t" + (++_joins);
		if (name == null || "OBJ_ID".equals(name))
			on(table, a, a + ".OBJ_ID = " + parentAlias + ".OBJ_ID");
		else if ("backward".equals(l.getProperty("DIRECTION")))
		{
			String ownerTable = l.getProperty("OWNER_TABLE");
			if (ownerTable == null || ownerTable.equals(table))
				on(table, a, a + "." + ident(name) + " = " + parentAlias + ".OBJ_ID");
			else
			{
				String o = "t" + (++_joins);
				on(ident(ownerTable), o, o + "." + ident(name) + " = " + parentAlias + ".OBJ_ID");
				on(table, a, a + ".OBJ_ID = " + o + ".OBJ_ID");
				_owners.put(a + "|" + ownerTable, o);
			}
		}
		else
		{
			String ownerTable = l.getProperty("OWNER_TABLE");
			String src = owner(parent, parentAlias, (ownerTable != null) ? ownerTable : l.getProperty("PREVIOUS_TABLE"));
			on(table, a, a + ".OBJ_ID = " + src + "." + ident(name));
		}
		return a;
	}

	private void on(String table, String alias, String condition)
	{
		_from.append(" LEFT JOIN ").append(table).append(' ').append(alias).append(" ON ").append(condition);
	}

	/**
	 * A field of the tree read at col: a column, a condition, an order, a valid-value column.
	 */
	private void use(Field f, String col) throws XDException
	{
		if (f.getFieldType() == 3 && f.getProperty("COLUMN_ALIAS") != null)
		{
			_fields.add(f);
			_cols.add(col);
		}
		if (f.getProperty("VALUE") != null)
			_where.append(" AND ").append(condition(f, col));
		if (f.isSetTrue("IS_SORT"))
		{
			String p = f.getProperty("SORT_PRIORITY");
			int priority = ((p == null) ? 0 : Integer.parseInt(p.trim())) * 1000 + _order.size();
			_order.put(Integer.valueOf(priority), col + ("1".equals(f.getProperty("SORT_DIR")) ? " DESC" : ""));
		}
		if (f.isSetTrue("FIELD_FOR_COUNT"))
		{
			_vvField = f;
			_vvCol = col;
		}
		if (f.isSetTrue("IS_AGGREGATE"))
		{
			_aggFields.add(f);
			_aggCols.add(col);
		}
	}

	/**
	 * The table or column name, which goes into the SQL as it is, so it must be a plain name.
	 */
	static String ident(String name) throws XDException
	{
		if (name == null || !name.matches("[A-Za-z][A-Za-z0-9_]*"))
			throw new XDException("Not a table or column name: " + name);
		return name;
	}

	// ---- running it

	/**
	 * The page of rows [start, start + count) (count -1: all) as a QueryResult of the result
	 * fields; with counts, each row also gets the note and attachment counts of its object.
	 */
	QueryResult page(StandInServer.Session s, int start, int count, boolean counts) throws XDException
	{
		List<String> cols = new ArrayList<String>(_cols);
		if (cols.isEmpty())
			cols.add("t0.OBJ_ID");
		int n = cols.size();
		if (counts)
		{
			String r = owner(_root, "t0", "S_ROT_CLASS");
			cols.add(r + ".S_ROT_ATT_COUNT");
			cols.add(r + ".S_ROT_NOTE_COUNT");
		}
		for (String key : _distinct ? _order.values() : new ArrayList<String>())
			cols.add(key.replace(" DESC", ""));
		String sql = "SELECT " + (_distinct ? "DISTINCT " : "") + String.join(", ", cols) + body() + order();
		List<Object> args = new ArrayList<Object>(_params);
		sql += limit(args, start, count);
		Vector infos = new Vector();
		for (Field f : _fields)
			infos.addElement(info(f));
		if (_fields.isEmpty())
			infos.addElement(info(null));
		QueryResult qr = new QueryResult(infos, sql);
		for (Object[] row : run(s, sql, args))
		{
			String[] values = new String[n];
			for (int i = 0; i < n; i++)
				values[i] = canonical(row[i]);
			qr.addRow(values, counts ? count(row[n]) : 0, counts ? count(row[n + 1]) : 0);
		}
		return qr;
	}

	int count(StandInServer.Session s) throws XDException
	{
		StringBuffer cols = new StringBuffer(_cols.isEmpty() ? "t0.OBJ_ID" : "");
		for (int i = 0; i < _cols.size(); i++)
			cols.append(i == 0 ? "" : ", ").append(_cols.get(i)).append(" C").append(i);
		String sql = "SELECT COUNT(*) FROM (SELECT " + (_distinct ? "DISTINCT " : "") + cols + body() + ")";
		return ((Number) run(s, sql, _params).get(0)[0]).intValue();
	}

	/**
	 * The distinct values of the valid-value field (FIELD_FOR_COUNT) in the rows, a page of them,
	 * under its alias; with range, their minimum and maximum as MIN_VALUE and MAX_VALUE.
	 */
	QueryResult validValues(StandInServer.Session s, int start, int count, boolean range) throws XDException
	{
		if (_vvField == null)
			throw new XDException("The tree has no valid-value field (FIELD_FOR_COUNT)");
		String where = " AND " + _vvCol + " IS NOT NULL";
		String sql = range ? "SELECT MIN(" + _vvCol + "), MAX(" + _vvCol + ")" + body() + where
				: "SELECT DISTINCT " + _vvCol + body() + where + " ORDER BY 1";
		List<Object> args = new ArrayList<Object>(_params);
		sql += range ? "" : limit(args, start, count);
		Vector infos = new Vector();
		infos.addElement(info(_vvField));
		if (range)
		{
			((ColumnInfo) infos.elementAt(0)).setColumnAlias("MIN_VALUE");
			infos.addElement(info(_vvField));
			((ColumnInfo) infos.elementAt(1)).setColumnAlias("MAX_VALUE");
		}
		QueryResult qr = new QueryResult(infos, sql);
		for (Object[] row : run(s, sql, args))
		{
			if (range && row[0] == null)
				continue;
			qr.addRow(range ? new String[] {canonical(row[0]), canonical(row[1])} : new String[] {canonical(row[0])}, 0, 0);
		}
		return qr;
	}

	/**
	 * Per column alias of a field marked IS_AGGREGATE, its SUM, AVG, MIN, MAX, VARIANCE and STDDEV
	 * (only MIN and MAX for a column that is not a number) over the rows.
	 */
	Map aggregates(StandInServer.Session s) throws XDException
	{
		Map result = new HashMap();
		StringBuffer rows = new StringBuffer("(SELECT " + (_distinct ? "DISTINCT " : "") + "t0.OBJ_ID");
		for (int i = 0; i < _aggCols.size(); i++)
			rows.append(", ").append(_aggCols.get(i)).append(" A").append(i);
		rows.append(body()).append(") q");
		for (int i = 0; i < _aggFields.size(); i++)
		{
			boolean number = "efurnisyg".indexOf(type(_aggFields.get(i))) >= 0;
			String[] names = number ? new String[] {"SUM", "AVG", "MIN", "MAX", "VARIANCE", "STDDEV"} : new String[] {"MIN", "MAX"};
			String[] fns = number ? new String[] {"SUM", "AVG", "MIN", "MAX", "VAR_SAMP", "STDDEV_SAMP"} : names;
			StringBuffer sql = new StringBuffer("SELECT ");
			for (int k = 0; k < fns.length; k++)
				sql.append(k == 0 ? "" : ", ").append(fns[k]).append("(q.A").append(i).append(')');
			Object[] row = run(s, sql.append(" FROM ").append(rows).toString(), _params).get(0);
			Map values = new HashMap();
			for (int k = 0; k < names.length; k++)
				values.put(names[k], canonical(row[k]));
			result.put(_aggFields.get(i).getProperty("COLUMN_ALIAS"), values);
		}
		return result;
	}

	/**
	 * The ids of the bottom classes of the rows, a page of them.
	 */
	List<Long> bottomClasses(StandInServer.Session s, int start, int count) throws XDException
	{
		String sql = "SELECT DISTINCT " + owner(_root, "t0", "S_ROT_CLASS") + ".CLASS_ID" + body() + " ORDER BY 1";
		List<Object> args = new ArrayList<Object>(_params);
		sql += limit(args, start, count);
		List<Long> ids = new ArrayList<Long>();
		for (Object[] row : run(s, sql, args))
			ids.add(Long.valueOf(((Number) row[0]).longValue()));
		return ids;
	}

	/**
	 * LIMIT and OFFSET of the rows [start, start + count) (count -1: all), their values in args.
	 */
	static String limit(List<Object> args, int start, int count)
	{
		if (count < 0 && start <= 0)
			return "";
		args.add(Integer.valueOf((count >= 0) ? count : Integer.MAX_VALUE));
		args.add(Integer.valueOf(Math.max(start, 0)));
		return " LIMIT ? OFFSET ?";
	}

	private String body()
	{
		return " FROM " + _from + " WHERE 1 = 1" + _where;
	}

	/**
	 * The sort fields' order, then (for stable pages) the object id's.
	 */
	private String order()
	{
		List<String> keys = new ArrayList<String>(_order.values());
		if (!_distinct)
			keys.add("t0.OBJ_ID");
		return keys.isEmpty() ? "" : " ORDER BY " + String.join(", ", keys);
	}

	/**
	 * Runs the query as the session's running statement, so that a cancel reaches it.
	 */
	static List<Object[]> run(StandInServer.Session s, String sql, List<Object> args) throws XDException
	{
		try (PreparedStatement ps = StandInServer.prepare(s.conn, sql, args.toArray()))
		{
			s.running = ps;
			try (ResultSet rs = ps.executeQuery())
			{
				return StandInServer.rows(rs);
			}
		}
		catch (SQLException e)
		{
			throw cancelled(e) ? new CancelException(QueryServiceBean.class, "executeQuery") : new DBException(e);
		}
		finally
		{
			s.running = null;
		}
	}

	/**
	 * True for the error of a statement that StandInServer.cancel stopped.
	 */
	static boolean cancelled(SQLException e)
	{
		return "57014".equals(e.getSQLState());
	}

	static ColumnInfo info(Field f)
	{
		if (f == null)
		{
			ColumnInfo col = new ColumnInfo("OBJ_ID");
			col.setType('g');
			return col;
		}
		ColumnInfo col = new ColumnInfo(f.getProperty("NAME"), f.getProperty("OWNER_TABLE"));
		col.setColumnAlias(f.getProperty("COLUMN_ALIAS"));
		col.setDBNamePath(f.getDBNamePath());
		col.setType(type(f));
		col.setLabel(label(f));
		return col;
	}

	/**
	 * The value as the client reads a cell: numbers plain with '.', booleans 1 and 0, dates
	 * yyyy-MM-dd and timestamps yyyy-MM-dd-HH.mm.ss.
	 */
	static String canonical(Object v)
	{
		if (v == null)
			return null;
		if (v instanceof Boolean)
			return ((Boolean) v).booleanValue() ? "1" : "0";
		if (v instanceof java.sql.Timestamp)
			return DateUtils.formatDateAsCanonical((java.util.Date) v, true);
		if (v instanceof java.util.Date)
			return DateUtils.formatDateAsCanonical((java.util.Date) v, false);
		if (v instanceof Double || v instanceof Float)
			v = new BigDecimal(v.toString());
		if (v instanceof BigDecimal)
			return ((BigDecimal) v).stripTrailingZeros().toPlainString();
		return v.toString().trim();
	}

	private static int count(Object v)
	{
		return (v == null) ? 0 : ((Number) v).intValue();
	}

	private static char type(Field f)
	{
		String t = f.getProperty("TYPE");
		return (t == null || t.length() == 0) ? 'v' : t.charAt(0);
	}

	private static String label(Field f)
	{
		String label = f.getLegacyCustomLabel();
		if (label == null)
			label = f.getLegacyPropertyLabel();
		return (label != null) ? label : f.getProperty("COLUMN_ALIAS");
	}

	// ---- search values

	/**
	 * The condition of the field's VALUE on col: a literal one (BYPASS_LEP) is compared as it is,
	 * any other is a LEP expression, localized unless IS_CANONICAL, of numbers in the query unit.
	 */
	private String condition(Field f, String col) throws XDException
	{
		String value = f.getProperty("VALUE");
		char type = f.isLink() ? 'g' : type(f);
		if (f.isSetTrue("BYPASS_LEP"))
			return compare(f, col, "=", value, false);
		if (_li != null && _li.getLocaleInfo() != null && !f.isLink())
		{
			// a value that is no expression fails as the SQL builder fails: its LEP error wrapped
			try
			{
				new ExpParser(_li, null, null).verifyCorrectExpression(f, value, false);
			}
			catch (XDLEPException e)
			{
				throw new SQLBuilderException(e);
			}
		}
		if (!f.isSetTrue("IS_CANONICAL") && _li != null && _li.getLocaleInfo() != null)
			value = new ExpParser(_li, null, null).getCanonicalExpression(value, dataType(type), label(f));
		_tokens = tokens(value);
		_pos = 0;
		String sql = or(f, col);
		if (_pos < _tokens.size())
			throw new XDException("Unexpected '" + _tokens.get(_pos) + "' in the search value of " + label(f));
		return sql;
	}

	private String or(Field f, String col) throws XDException
	{
		String sql = and(f, col);
		while (peek("|"))
			sql += " OR " + and(f, col);
		return "(" + sql + ")";
	}

	private String and(Field f, String col) throws XDException
	{
		String sql = not(f, col);
		while (peek("&"))
			sql += " AND " + not(f, col);
		return sql;
	}

	private String not(Field f, String col) throws XDException
	{
		if (peek("!"))
			return "NOT " + not(f, col);
		if (peek("("))
		{
			String sql = or(f, col);
			if (!peek(")"))
				throw new XDException("Mismatched parenthesis in the search value of " + label(f));
			return sql;
		}
		for (String op : new String[] {"=", "!=", "<=", ">=", "<", ">"})
		{
			if (peek(op))
				return compare(f, col, op, literal(f), true);
		}
		if (peek(":"))
			return compare(f, col, "<=", literal(f), true);
		String low = literal(f);
		if (!peek(":"))
			return compare(f, col, "=", low, true);
		if (_pos < _tokens.size() && !_ops.get(_pos).booleanValue())
			return "(" + compare(f, col, ">=", low, true) + " AND " + compare(f, col, "<=", literal(f), true) + ")";
		return compare(f, col, ">=", low, true);
	}

	private String literal(Field f) throws XDException
	{
		if (_pos >= _tokens.size() || _ops.get(_pos).booleanValue())
			throw new XDException("A value is missing in the search value of " + label(f));
		return _tokens.get(_pos++);
	}

	private boolean peek(String op)
	{
		if (_pos < _tokens.size() && _tokens.get(_pos).equals(op) && _ops.get(_pos).booleanValue())
		{
			_pos++;
			return true;
		}
		return false;
	}

	/**
	 * col op literal. "@" and "@@" stand for null, a lone "*" for not null; a text with * or ?
	 * (or an automatic wildcard) is a LIKE pattern; text is compared in upper case unless its case
	 * style is 'S'.
	 */
	private String compare(Field f, String col, String op, String lit, boolean lep) throws XDException
	{
		boolean not = op.equals("!=");
		if (lep && (lit.equals("@") || lit.equals("@@") || lit.equals("*")))
			return col + (lit.equals("*") != not ? " IS NOT NULL" : " IS NULL");
		char type = f.isLink() ? 'g' : type(f);
		if ("vchcx".indexOf(type) >= 0)
		{
			String style = f.getProperty("CASE_STYLE");
			boolean upper = style != null && !style.startsWith("S");
			String[] text = lep ? text(lit, f) : new String[] {lit, null};
			if (text[1] != null && (op.equals("=") || not))
			{
				_params.add(upper ? text[1].toUpperCase() : text[1]);
				return (upper ? "UPPER(" + col + ")" : col) + (not ? " NOT" : "") + " LIKE ? ESCAPE '\\'";
			}
			_params.add(upper ? text[0].toUpperCase() : text[0]);
			return (upper ? "UPPER(" + col + ")" : col) + " " + (not ? "<>" : op) + " ?";
		}
		String v = lit.replace("\\", "").replace("\"", "");
		try
		{
			if (type == 'd' || type == 'm')
			{
				if (DateUtils.isCurrentDateUI(v))
					return col + " " + (not ? "<>" : op) + ((type == 'd') ? " CURRENT_DATE" : " CURRENT_TIMESTAMP");
				java.util.Date d = DateUtils.parseCanonicalDate(v, v.length() > 10);
				_params.add((type == 'd') ? new java.sql.Date(d.getTime()) : new java.sql.Timestamp(d.getTime()));
			}
			else if (type == 'q' || type == 'b')
				_params.add(Boolean.valueOf(v.equals("1") || v.equalsIgnoreCase("true")));
			else
				_params.add(toStorage(f, new BigDecimal(v)));
		}
		catch (java.text.ParseException | NumberFormatException e)
		{
			throw new XDException(e, "'" + v + "' is not a valid value for " + label(f));
		}
		return col + " " + (not ? "<>" : op) + " ?";
	}

	/**
	 * The text of a literal and, when it has wildcards, its LIKE pattern (else null). Quotes are
	 * dropped and a backslash protects the next character.
	 */
	private static String[] text(String lit, Field f)
	{
		String auto = f.getProperty("AUTO_WILDCARD_TYPE");
		boolean lead = "1".equals(auto) || "2".equals(auto);
		boolean trail = "1".equals(auto) || "3".equals(auto);
		StringBuffer plain = new StringBuffer();
		StringBuffer like = new StringBuffer(lead ? "%" : "");
		boolean wild = lead || trail;
		for (int i = 0; i < lit.length(); i++)
		{
			char c = lit.charAt(i);
			if (c == '"')
				continue;
			if (c == '\\' && i + 1 < lit.length())
				c = lit.charAt(++i);
			else if (c == '*' || c == '?')
			{
				wild = true;
				like.append(c == '*' ? '%' : '_');
				plain.append(c);
				continue;
			}
			plain.append(c);
			like.append((c == '%' || c == '_' || c == '\\') ? "\\" + c : String.valueOf(c));
		}
		if (trail)
			like.append('%');
		return new String[] {plain.toString(), wild ? like.toString() : null};
	}

	/**
	 * A number given in the query unit (QUERY_UOM, else the display unit) in the storage unit,
	 * by the formula of their conversion in either direction.
	 */
	private BigDecimal toStorage(Field f, BigDecimal v) throws XDException
	{
		String from = f.getProperty("QUERY_UOM");
		if (from == null)
			from = f.getProperty("DEFAULT_DISPLAY_UOM");
		String to = f.getProperty("STORAGE_UOM");
		if (from == null || to == null || from.equals(to))
			return v;
		for (int dir = 0; dir < 2; dir++)
		{
			Object[] fml = StandInServer.row(_c, "SELECT m.OBJ_ID, m.S_FML_NAME, m.S_FML_RULE, m.S_FML_MULT, m.S_FML_ADDEND"
					+ " FROM S_UCV_TABLE u JOIN S_FML_TABLE m ON m.OBJ_ID = u.S_UCV_FML_ID WHERE u.S_UCV_BASE_ID = ?"
					+ " AND u.S_UCV_TARGET_ID = ?", Long.valueOf(dir == 0 ? from : to), Long.valueOf(dir == 0 ? to : from));
			if (fml != null)
			{
				FormulaData fd = new FormulaData(((Number) fml[0]).longValue(), (String) fml[1], null, ((String) fml[2]).trim(),
						((Number) fml[3]).doubleValue(), ((Number) fml[4]).doubleValue());
				return new BigDecimal(String.valueOf(fd.convert(v.doubleValue(), dir == 0 ? FormulaData.FORWARD : FormulaData.REVERSE)));
			}
		}
		throw new XDException("No conversion from unit " + from + " to unit " + to);
	}

	private static XDDataTypeENC dataType(char type)
	{
		switch (type)
		{
			case 'b': case 'q': return XDDataTypeENC.BOOLEAN;
			case 'i': case 's': case 'y': return XDDataTypeENC.INTEGER;
			case 'e': case 'f': case 'n': case 'r': case 'u': return XDDataTypeENC.FLOAT;
			case 'd': return XDDataTypeENC.DATE;
			case 'm': case 't': return XDDataTypeENC.TIMESTAMP;
			case 'g': return XDDataTypeENC.POINTER;
			default: return XDDataTypeENC.STRING;
		}
	}

	/**
	 * Operators ( ) = != &lt; &lt;= &gt; &gt;= : ! &amp; | and the literals between them; blanks
	 * around literals are dropped, a backslash escapes the next character and quotes protect
	 * operators.
	 */
	private List<String> tokens(String expr)
	{
		List<String> tokens = new ArrayList<String>();
		_ops = new ArrayList<Boolean>();
		int i = 0;
		while (i < expr.length())
		{
			char c = expr.charAt(i);
			if (Character.isWhitespace(c))
				i++;
			else if ("()=<>:!&|".indexOf(c) >= 0)
			{
				String op = ((c == '<' || c == '>' || c == '!') && expr.startsWith("=", i + 1)) ? c + "=" : String.valueOf(c);
				tokens.add(op);
				_ops.add(Boolean.TRUE);
				i += op.length();
			}
			else
			{
				int start = i;
				boolean quoted = false;
				for (; i < expr.length(); i++)
				{
					c = expr.charAt(i);
					if (c == '\\')
						i++;
					else if (c == '"')
						quoted = !quoted;
					else if (!quoted && "()=<>:!&|".indexOf(c) >= 0)
						break;
				}
				i = Math.min(i, expr.length());
				tokens.add(expr.substring(start, i).trim());
				_ops.add(Boolean.FALSE);
			}
		}
		return tokens;
	}

	private final Connection _c;
	private final LinkField _root;
	private final LoginInfo _li;
	private final boolean _distinct;
	private final StringBuffer _from = new StringBuffer();
	private final StringBuffer _where = new StringBuffer();
	private final List<Object> _params = new ArrayList<Object>();
	private final Map<String, String> _owners = new HashMap<String, String>();
	private final TreeMap<Integer, String> _order = new TreeMap<Integer, String>();
	private int _joins = 0;
	private final List<Field> _fields = new ArrayList<Field>();
	private final List<String> _cols = new ArrayList<String>();
	private Field _vvField;
	private String _vvCol;
	private final List<Field> _aggFields = new ArrayList<Field>();
	private final List<String> _aggCols = new ArrayList<String>();
	private List<String> _tokens;
	private List<Boolean> _ops;
	private int _pos;
}
