/*
 * Holds a batch of row edits as parallel per-row arrays, all sized once by the constructor. A
 * rows-by-columns grid of values and specified marks follows the column order of the column info
 * Vector. Values are read and written by column alias, found by a linear search. The operation,
 * ids, status, message and error are addressed by row index alone, and a row out of range throws
 * ArrayIndexOutOfBoundsException.
 */
package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.util.ErrorInfo;
import com.i2.explore.xdapi.XDException;

import java.io.Serializable;
import java.util.Vector;

/**
 * A batch of rows to edit, sent to the server and returned with each row's outcome. Columns are
 * EditColumnInfos (or subclasses) addressed by column alias. Per row: the values, the operation,
 * object and class ids, and the result status, message and error.
 */
public class EditData implements Serializable
{
	// Row operations
	public static final int OP_NONE = 0;
	public static final int OP_INSERT = 1;
	public static final int OP_MODIFY = 2;
	public static final int OP_DELETE = 3;

	// Row status codes set by the server
	public static final int STATUS_UNSET = 0;
	public static final int STATUS_INSERTED = 1;
	public static final int STATUS_MODIFIED = 2;
	public static final int STATUS_DELETED = 3;
	public static final int STATUS_FAILED = 4;
	public static final int STATUS_CANCELLED = 6;
	public static final int STATUS_MOVED = 7;

	public EditData(Vector columnInfos, int rows)
	{
		this(columnInfos, rows, OP_NONE, false);
	}

	/**
	 * Every row gets the operation. With allValuesSpecified the rows carry every column, so a
	 * column never set counts as specified (null).
	 */
	public EditData(Vector columnInfos, int rows, int operation, boolean allValuesSpecified)
	{
		// The Vector is kept, not copied, and the grid widths are fixed from its size here.
		_columnInfos = columnInfos;
		int cols = columnInfos.size();
		_values = new String[rows][cols];
		_specified = new boolean[rows][cols];
		// Statuses start at 0, which is STATUS_UNSET, and values, ids, messages and errors start
		// at null until set.
		_operations = new int[rows];
		_statuses = new int[rows];
		_objectIds = new String[rows];
		_classIds = new String[rows];
		_srcClassIds = new String[rows];
		_messages = new String[rows];
		_errors = new ErrorInfo[rows];
		for (int row = 0; row < rows; row++)
		{
			_operations[row] = operation;
			java.util.Arrays.fill(_specified[row], allValuesSpecified);
		}
	}

	public Vector getColumnInfos()
	{
		return _columnInfos;
	}

	/**
	 * Any per-row array gives the row count; the operations array is used.
	 */
	public int getRowCount()
	{
		return _operations.length;
	}

	/**
	 * -1 when no column has the alias.
	 */
	public int getColumnIndex(String alias)
	{
		// Returns the first column whose alias matches, so with duplicate aliases the later
		// columns cannot be reached by alias. Every element must be an EditColumnInfo or the cast
		// throws, and a null alias throws NullPointerException.
		for (int col = 0; col < _columnInfos.size(); col++)
		{
			if (alias.equals(((EditColumnInfo) _columnInfos.elementAt(col)).getColumnAlias()))
				return col;
		}
		return -1;
	}

	/**
	 * Sets the value (null allowed) and marks it specified.
	 */
	public void setValue(int row, String alias, String value) throws XDException
	{
		int col = getExistingColumn(alias);
		_values[row][col] = value;
		// The specified mark separates a null that was set on purpose from a column that was never
		// set; getValue returns null for both.
		_specified[row][col] = true;
	}

	public String getValue(int row, String alias) throws XDException
	{
		return _values[row][getExistingColumn(alias)];
	}

	public boolean isValueSpecified(int row, String alias) throws XDException
	{
		return _specified[row][getExistingColumn(alias)];
	}

	/**
	 * Turns a missing alias into an XDException, so callers never index the grid with -1.
	 */
	private int getExistingColumn(String alias) throws XDException
	{
		int col = getColumnIndex(alias);
		if (col == -1)
			throw new XDException("No column with alias " + alias + " in the edit data");
		return col;
	}

	public int getOperation(int row) { return _operations[row]; }
	public void setOperation(int row, int operation) { _operations[row] = operation; }
	public String getObjectId(int row) { return _objectIds[row]; }
	public void setObjectId(int row, String objectId) { _objectIds[row] = objectId; }
	public String getClassId(int row) { return _classIds[row]; }
	public void setClassId(int row, String classId) { _classIds[row] = classId; }
	public String getSrcClassId(int row) { return _srcClassIds[row]; }
	public void setSrcClassId(int row, String classId) { _srcClassIds[row] = classId; }

	/**
	 * One of the STATUS_* codes.
	 */
	public int getStatus(int row) { return _statuses[row]; }
	public void setStatus(int row, int status) { _statuses[row] = status; }
	public String getMessage(int row) { return _messages[row]; }
	public void setMessage(int row, String message) { _messages[row] = message; }

	/**
	 * The error of a failed row, null when the row went through.
	 */
	public ErrorInfo getErrorInfo(int row) { return _errors[row]; }
	public void setErrorInfo(int row, ErrorInfo error) { _errors[row] = error; }

	private Vector _columnInfos;
	private String[][] _values;
	private boolean[][] _specified;
	private int[] _operations;
	private int[] _statuses;
	private String[] _objectIds;
	private String[] _classIds;
	private String[] _srcClassIds;
	private String[] _messages;
	private ErrorInfo[] _errors;
}
