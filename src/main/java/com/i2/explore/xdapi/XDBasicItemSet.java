/*
 * Declares a pageable table result addressed by int row and column indexes, with column labels and
 * types. executeQuery returns an int, and separate calls cancel or terminate the running query.
 * The index base is not stated.
 */
package com.i2.explore.xdapi;

public interface XDBasicItemSet extends XDPageable
{
	public XDValue getXDValue (int row, int col)
	throws XDException;

	public String getStringValue(int row, int col)
	throws XDException;

	public String getColumnLabel(int col)
	throws XDException;

	public XDDataTypeENC getColumnType(int col)
	throws XDException;

	public int getNumberOfColumns()
	throws XDException;

	public int executeQuery()
	throws XDException;

	public String getSQL()
	throws XDException;

	public void cancelQuery()
	throws XDException;

	public void terminateQuery()
	throws XDException;

}
