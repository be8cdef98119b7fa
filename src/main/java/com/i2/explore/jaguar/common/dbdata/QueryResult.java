/*
 * Holds one page of query rows in three parallel Vectors: values, attachment counts and note
 * counts. addRow keeps them in step, so one row index reads all three. The column metadata Vector
 * is stored as given to the constructor, so columnsize and getValue see any later change to it.
 * getValue resolves an alias to a column index by linear search, then reads through getResult.
 */
package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.xdapi.XDException;

import java.io.Serializable;
import java.util.Vector;

/**
 * One page of a query's result: rows of String values, one per column, with each row's
 * attachment and note counts. Rows and columns count from 0 within the page.
 */
public class QueryResult implements Serializable
{
	/**
	 * @param columns the BasicColumnInfo of each column, in column order
	 * @param sql the statement that produced the rows
	 */
	public QueryResult(Vector columns, String sql)
	{
		_columns = columns;
		_sql = sql;
	}

	/**
	 * Appends a row; values holds one String (or null) per column.
	 */
	public void addRow(String[] values, int attachmentCount, int noteCount)
	{
		// All three Vectors grow together here; adding to only one would misalign the per-row
		// counts.
		_rows.addElement(values);
		_attachmentCounts.addElement(new Integer(attachmentCount));
		_noteCounts.addElement(new Integer(noteCount));
	}

	public int rowsize()
	{
		return _rows.size();
	}

	public int columnsize()
	{
		return _columns.size();
	}

	public String getResult(int row, int col)
	{
		// A row out of range throws ArrayIndexOutOfBoundsException from the Vector. A col past
		// that row's array also throws, so a row shorter than columnsize() fails only when it is
		// read.
		return ((String[]) _rows.elementAt(row))[col];
	}

	/**
	 * The value in the column with the given alias.
	 * 
	 * @exception XDException when no column has that alias
	 */
	public String getValue(String columnAlias, int row) throws XDException
	{
		// Takes the first matching column, so later columns with a duplicate alias are
		// unreachable; a null alias throws NullPointerException.
		for (int col = 0; col < _columns.size(); col++)
		{
			if (columnAlias.equals(getBasicColumnInfo(col).getColumnAlias()))
				return getResult(row, col);
		}
		throw new XDException("No column with alias " + columnAlias + " in the query result");
	}

	public BasicColumnInfo getBasicColumnInfo(int col)
	{
		return (BasicColumnInfo) _columns.elementAt(col);
	}

	public String getSql()
	{
		return _sql;
	}

	/**
	 * The id under which the server keeps the query for its later pages; -1 for none.
	 */
	public int getQueryId()
	{
		return _queryId;
	}

	public void setQueryId(int queryId)
	{
		_queryId = queryId;
	}

	public int getAttachmentCount(int row)
	{
		return ((Integer) _attachmentCounts.elementAt(row)).intValue();
	}

	public int getNoteCount(int row)
	{
		return ((Integer) _noteCounts.elementAt(row)).intValue();
	}

	private Vector _columns;
	private String _sql;
	/**
	 * Stays -1 until setQueryId stores the server's id.
	 */
	private int _queryId = -1;
	private Vector _rows = new Vector();
	private Vector _attachmentCounts = new Vector();
	private Vector _noteCounts = new Vector();
}
