package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.BasicColumnInfo;
import com.i2.explore.jaguar.common.dbdata.QueryOptions;
import com.i2.explore.jaguar.common.dbdata.QueryResult;
import com.i2.explore.xdapi.XDBaseConnection;
import com.i2.explore.xdapi.XDDataTypeENC;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDObject;
import com.i2.explore.xdapi.XDStatementItemSet;
import com.i2.explore.xdapi.XDValue;

import java.util.Enumeration;

/**
 * Pages through the results of one SQL query. _topIndex and _bottomIndex are the absolute row
 * indices of the current page. Both stay -1 until a fetch returns rows.
 */
public class XDStatementItemSetImp 
	implements XDStatementItemSet
{
	XDStatementItemSetImp(XDBaseConnectionImp connection, String sql)
	throws XDException
	{
		_connection = connection;
		_sql = sql;
		
		// Batch size and timeout start from the connection defaults. Changes take effect on the
		// next fetch.
		_batchSize = _connection.getDefaultBatchSize();
		_queryTimeout = _connection.getDefaultQueryTimeout();
	}
	
	/* 
	 * @return
	 * @throws XDException
	 * @see com.i2.explore.xdapi.XDItemSet#getNumberOfRows()
	 */
	public int getNumberOfRows() throws XDException 
	{
		// Counts rows in the current page only, not the whole result. It is 0 before any rows are
		// fetched.
		return _pageRows;
	}

	/* 
	 * @param rowID
	 * @return
	 * @throws XDException
	 * @see com.i2.explore.xdapi.XDItemSet#getXDObject(int)
	 */
	public XDObject getXDObject(int rowID) throws XDException 
	{
		throw new XDException("Not implemented");
	}

	/* 
	 * @return
	 * @throws XDException
	 * @see com.i2.explore.xdapi.XDItemSet#pageRows()
	 */
	public Enumeration pageRows() throws XDException 
	{
		throw new XDException("Not implemented");
	}

	/* 
	 * @return
	 * @throws XDException
	 * @see com.i2.explore.xdapi.XDStatementItemSet#getNextPage()
	 */
	public int getNextPage() throws XDException 
	{
		// Continues from the row after the current page. Before any fetch _bottomIndex is -1, so
		// this starts at row 0.
		int startRow = _bottomIndex + 1;
		return getPageStartingAtItem(startRow);
	}

	/* 
	 * @return
	 * @throws XDException
	 * @see com.i2.explore.xdapi.XDStatementItemSet#getPreviousPage()
	 */
	public int getPreviousPage() throws XDException 
	{
		// Steps back one batch from the current top, clamped at 0. Example: top 30 with batch 25
		// starts at 5, overlapping the page already seen.
		int startRow = _topIndex - _batchSize;
		if (startRow < 0)
			startRow = 0;
		
		return getPageStartingAtItem(startRow);
	}

	/* 
	 * @param startItem
	 * @return
	 * @throws XDException
	 * @see com.i2.explore.xdapi.XDStatementItemSet#getPageStartingAtItem(int)
	 */
	public int getPageStartingAtItem(int startItem) 
	throws XDException
	{
		if (startItem < 0)
		{
			throw new XDException("Invalid negative item index.");
		}
		
		try
		{
			// execute the sql statement
			QueryOptions options = new QueryOptions();
			options.setQueryTimeout(_queryTimeout);
			// Every page is a new call to the query service; earlier pages are not kept.
			QueryResult newQr = _connection.getQueryService().executeSql(
						"FOOBIE", _sql, startItem, _batchSize, options);
			
			//if the first page comes back empty then return 0
			if (newQr.rowsize() == 0)
				return 0;
				
			//otherwise set the main query result 
			_qr = newQr;
			// Page state changes only here, after a non-empty result. An empty fetch returns 0 but
			// leaves the previous page, indices and row count in place.
			_pageRows = _qr.rowsize();
			_topIndex = startItem;
			// Example: startItem 50 with 20 rows returned gives indices 50 to 69.
			_bottomIndex  = _topIndex + _pageRows - 1;
			return _pageRows;		
		}
		catch(XDException dex)
		{
			throw ExceptionFactory.convertRemoteException("executeSql:", dex);
		}
	}

	/* 
	 * @return
	 * @throws XDException
	 * @see com.i2.explore.xdapi.XDStatementItemSet#getBatchSize()
	 */
	public int getBatchSize() throws XDException 
	{
		return _batchSize;
	}

	/* 
	 * @param batchSize
	 * @throws XDException
	 * @see com.i2.explore.xdapi.XDStatementItemSet#setBatchSize(int)
	 */
	public void setBatchSize(int batchSize) throws XDException 
	{
		// Accepts 0, any positive size, or -1. Every other negative value is rejected.
		if (batchSize < 0
				&& batchSize != -1)
		{
			throw new XDException("Illegal value for batch size");
		}
		
		_batchSize = batchSize;	
	}

	/* 
	 * @return
	 * @throws XDException
	 * @see com.i2.explore.xdapi.XDStatementItemSet#getQueryTimeout()
	 */
	public int getQueryTimeout() throws XDException 
	{
		return _queryTimeout;
	}

	/* 
	 * @param seconds
	 * @throws XDException
	 * @see com.i2.explore.xdapi.XDStatementItemSet#setQueryTimeout(int)
	 */
	public void setQueryTimeout(int seconds) throws XDException 
	{
		// Zero is accepted; only negative values are rejected.
		if (seconds < 0)
		{
			throw new XDException("Illegal value for query time out");
		}
		
		_queryTimeout = seconds;
	}

	/* 
	 * @return
	 * @throws XDException
	 * @see com.i2.explore.xdapi.XDStatementItemSet#getRelativeStartingItemIndex()
	 */
	public int getRelativeStartingItemIndex() throws XDException 
	{
		// Absolute index of the first row on the current page, or -1 before any rows are fetched.
		return _topIndex;
	}

	/* 
	 * @return
	 * @throws XDException
	 * @see com.i2.explore.xdapi.XDStatementItemSet#allSubsequentItems()
	 */
	public Enumeration allSubsequentItems() throws XDException 
	{
		throw new XDException("Not implemented");
	}

	/* 
	 * @return
	 * @throws XDException
	 * @see com.i2.explore.xdapi.XDStatementItemSet#allItems()
	 */
	public Enumeration allItems() throws XDException 
	{
		throw new XDException("Not implemented");
	}

	/* 
	 * @param rowID
	 * @param columnID
	 * @return
	 * @throws XDException
	 * @see com.i2.explore.xdapi.XDStatementItemSet#getXDValue(int, int)
	 */
	public XDValue getXDValue(int rowID, int columnID) throws XDException 
	{
		// Reads from the last page fetched. _qr is null until a fetch returns rows.
		return new XDValue(_qr.getResult(rowID, columnID));
	}

	/* 
	 * @param rowID
	 * @param columnID
	 * @return
	 * @throws XDException
	 * @see com.i2.explore.xdapi.XDStatementItemSet#getStringValue(int, int)
	 */
	public String getStringValue(int rowID, int columnID) 
	throws XDException 
	{
		return _qr.getResult(rowID, columnID);
	}

	/* 
	 * @param columnID
	 * @return
	 * @throws XDException
	 * @see com.i2.explore.xdapi.XDStatementItemSet#getColumnLabel(int)
	 */
	public String getColumnLabel(int columnID) 
	throws XDException 
	{
		BasicColumnInfo col = _qr.getBasicColumnInfo(columnID);
		
		return col.getColumnName();
	}

	/* 
	 * @param columnID
	 * @return
	 * @throws XDException
	 * @see com.i2.explore.xdapi.XDStatementItemSet#getColumnType(int)
	 */
	public XDDataTypeENC getColumnType(int columnID) 
	throws XDException 
	{
		throw new XDException("Not implemented");
		
	}

	/* 
	 * @return
	 * @throws XDException
	 * @see com.i2.explore.xdapi.XDStatementItemSet#getNumberOfColumns()
	 */
	public int getNumberOfColumns() throws XDException 
	{
		return _qr.columnsize();
	}

	/* 
	 * @return
	 * @throws XDException
	 * @see com.i2.explore.xdapi.XDItemSet#executeQuery()
	 */
	public int executeQuery() throws XDException 
	{
		// Always restarts from row 0, whatever page was current.
		return getPageStartingAtItem(0);
	}

	/* 
	 * @return
	 * @throws XDException
	 * @see com.i2.explore.xdapi.XDStatementItemSet#getSQL()
	 */
	public String getSQL() throws XDException 
	{
		return _sql;
	}

	/* 
	 * @throws XDException
	 * @see com.i2.explore.xdapi.XDStatementItemSet#cancelQuery()
	 */
	public void cancelQuery() throws XDException 
	{
		// Delegates to the connection. This set keeps no handle of its own to the running query.
		_connection.cancelQuery();
	}

	/* 
	 * @throws XDException
	 * @see com.i2.explore.xdapi.XDStatementItemSet#terminateQuery()
	 */
	public void terminateQuery() throws XDException 
	{
		throw new XDException("Not implemented");		
	}

	/* 
	 * @return
	 * @throws XDException
	 * @see com.i2.explore.xdapi.XDItemSet#getConnection()
	 */
	public XDBaseConnection getConnection() throws XDException 
	{
		return _connection;
	}
	
	private void dumpQR(QueryResult qr)
	{
		System.out.println("Dumping Query Result");
		System.out.println("  Sql = " + qr.getSql());
		System.out.println("  columns = " + qr.columnsize());
		System.out.println("  rows = " + qr.rowsize());
		
		System.out.println("Basic Column Infos - count = " + qr.columnsize());
		for(int i = 0;i < qr.columnsize();i++)
		{
			BasicColumnInfo col = qr.getBasicColumnInfo(i);
			System.out.println("  Number " + i);
			System.out.println("    ColumnName = " + col.getColumnName());
			System.out.println("    ColumnAlias = " + col.getColumnAlias());
			System.out.println("    Alias = " + col.getColumnAlias());
			System.out.println("    Type = " + col.getType());
			System.out.println("    Width = " + col.getWidth());
		}
		
		System.out.println("Results--------------");
		for(int j = 0;j < qr.rowsize();j++)
		{
			for(int i = 0;i < qr.columnsize();i++)
			{
				if (i > 0)
					System.out.print(" | ");
				System.out.print(qr.getResult(j,i));
			}
			System.out.println();
			System.out.print("    Attach ct = " + qr.getAttachmentCount(j) );
			System.out.println(", Note ct = " + qr.getNoteCount(j));
		}
	}

	private XDBaseConnectionImp _connection = null;
	private String _sql = null;
	
	private QueryResult _qr = null;
	private int _batchSize;
	protected int _queryTimeout;

	private int _topIndex  = -1;
	private int _bottomIndex = -1;
	private int _pageRows = 0;

}
