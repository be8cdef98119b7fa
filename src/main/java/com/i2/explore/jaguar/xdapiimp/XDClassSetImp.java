package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.xdapi.XDBaseConnection;
import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDClassSet;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDObject;
import com.i2.explore.xdapi.XDPageable;

import java.util.NoSuchElementException;

/**
 * This is the base class for the XDAPI class set returned by the
 * various getQuery... methods
 *
 * The classes of a page are fetched by getPage as the paging methods
 * are invoked.
 */
public abstract class XDClassSetImp implements XDClassSet
{
	protected XDClassImp[] _contents = null;
	/**
	 * Pages through the enclosing set. It reads and updates the set's shared paging state, so two
	 * enumerations over one set disturb each other.
	 */
	private class XDPageableEnumeration implements java.util.Enumeration
	{
		XDPageableEnumeration(XDPageable thisSet)
		{
			_index = 0;
			_thisSet = thisSet;
			_noMorePages = false;
		}

		public boolean hasMoreElements()
		{
			try
			{
				// If there are more units remaining in the current enumeration then,
				// we will return true since we ensure that the hasMoreElements call is 
				// made before the nextElement call. If there are no more units remaining,
				// check if maybe we have more pages remaining. 
				// If we have more pages remaining, get the more units from those pages
				// into the current enumeration and return true. If we do not have
				// any more pages remaining set the flag, noMorePages to true and 
				// return false
				if(_index < _rowsFetched)
				{
					return true;
				}
				else
				{
					if(_noMorePages)
					{
						return false;
					}
					else
					{
						// getNextPage starts after _bottomIndex. When it finds no rows, the old
						// page stays loaded but _rowsFetched becomes 0, so false is returned.
						getNextPage();
						// Set the noMorePages flag if we are running out of units.
						if (_rowsFetched < getBatchSize())
						{
							_noMorePages = true;
						}
						_index = 0;
						return (_rowsFetched > 0) ? true : false;
					}
				}
			}
			catch(XDException e)
			{
				// A fetch error ends the enumeration quietly, because Enumeration methods cannot
				// throw XDException.
				_noMorePages = true;
				return false;
			}
		}

		public Object nextElement ()
		{
			try
			{
				// Calling hasMoreElements here fetches the next page when needed, so callers may
				// call nextElement alone.
				if (hasMoreElements() == true)
				{
					// The index is relative to the current page and is checked against _pageRows.
					return _thisSet.getXDObject (_index ++);
				}
				else
				{
					throw new NoSuchElementException ("XDPageable Enumerator");
				}
			}
			catch(XDException xde) 
			{
				throw new NoSuchElementException ("XDPageable Enumerator");
			}
		}
		private int _index = 0;
		private XDPageable _thisSet = null;
		boolean _noMorePages = false;
	}

	// package scope constructor
	XDClassSetImp(XDBaseConnectionImp connection) throws XDException
	{
		this._connection = connection;
		// Defaults are copied once, so later changes to the connection defaults do not affect this
		// set.
		_batchSize = _connection.getDefaultBatchSize();
		_queryTimeout = _connection.getDefaultQueryTimeout();
	}

	/**
	 * Gets the <code>com.i2.explore.xdapi.XDClass</code> at the specified 
	 * row. 
	 *
	 * @param rowID index of the row from which to obtain the cursor
	 * @return <code>com.i2.explore.xdapi.XDClass</code> at the specified 
	 * row
	 * @throws com.i2.explore.xdapi.XDException
	 * 
	 */
	public XDClass getXDClass(int rowID) throws XDException
	{
		checkRowID(rowID);
		return _contents[rowID];
	}

	/**
	 * Returns the number of rows associated with this 
	 * <code>com.i2.explore.xdapi.XDClassSet</code> object. Depending on the query used to generate this 
	 * <code>com.i2.explore.xdapi.XDClassSet</code>, it may not contain the entire query results; consequently, this value may be less than the number of rows in the 
	 * actual query results.
	 *
	 * @return  number of rows associated with this 
	 * <code>com.i2.explore.xdapi.XDClassSet</code>
	 * @throws com.i2.explore.xdapi.XDException
	 * 
	 */
	public int getNumberOfRows() throws XDException
	{
		return _pageRows;
	}

	/**
	 * Gets the <code>com.i2.explore.xdapi.XDObject</code> at the specified row. 
	 *
	 * @param rowID index of the row from which to obtain the cursor
	 * @return <code>com.i2.explore.xdapi.XDObject</code> at the specified 
	 * row
	 * @throws com.i2.explore.xdapi.XDException
	 * 
	 */
	public XDObject getXDObject(int rowID) throws XDException
	{
		checkRowID(rowID);
		return getXDClass(rowID);
	}

	/**
	 * This method gets the next page of rows given the current page.
	 * @return 		number of rows in the new page
	 */
	public int getNextPage() throws XDException
	{
 	 	// With no page loaded, _bottomIndex is -1, so the first page starts at item 0.
 	 	int startRow = _bottomIndex + 1 ;
		return getPageStartingAtItem(startRow);
	}

	/**
	 * This method gets the previous page of rows given the current page.
	 * @return 		number of rows in the new page.
	 */
	public int getPreviousPage() throws XDException
	{
 	 	// For example, with _topIndex 20 and batch size 50 the start is -30, which is clamped to
 	 	// 0.
 	 	int startRow = _topIndex - _batchSize;
		if(startRow < 0)
		{
			startRow = 0;
		}
		return getPageStartingAtItem(startRow);
	}

	/**
	 * This method gets a page of rows starting at the specified item index
	 * @param startItem 	index of the first row
	 * @return 		number of rows in the new page
	 */
	public int getPageStartingAtItem(int startItem) throws XDException
	{
		if(startItem < 0)
		{
			throw new XDException("Invalid negative item index.");
		}
		XDClassImp[] rows = getPage(startItem);
		this._rowsFetched = rows.length;
		// An empty result leaves the loaded page and its indices untouched and resets only
		// _rowsFetched. The enumeration depends on this.
		if(rows.length == 0)
		{
			return 0;
		}
		_contents = rows;
		_topIndex = startItem;
		_pageRows = rows.length;
		// For example, a page starting at 100 with 25 rows ends at 124.
		_bottomIndex = _topIndex + _pageRows -1;
		return _pageRows;
	}

	/**
	 * This method gets the current batch size.
	 *
	 * @return current number of rows that will be retrieved
	 * @throws com.i2.explore.xdapi.XDException
	 **/
	public int getBatchSize() throws XDException
	{
		return _batchSize;
	}

	/**
	 * This method sets the number of rows to be retrieved when getNextPage or 
	 * getPreviousPage is called.
	 *
	 * @param batchSize  number of rows to retrieve
	 * @throws com.i2.explore.xdapi.XDException
	 * 
	 */
	public void setBatchSize(int batchSize) throws XDException
	{
		// Only positive sizes are accepted.
		if(batchSize > 0 && batchSize != -1)
		{
			_batchSize = batchSize;		
		}
		else
		{
			throw new XDException("Illegal value for batch size");
		}
	}

	/**
	 * This method gets the current query timeout value.
	 *
	 * @return the timeout value in seconds
	 * @throws com.i2.explore.xdapi.XDException
	 * 
	 */
	public int getQueryTimeout() throws XDException
	{
		return _queryTimeout;
	}

	/** 
	 * Set the timeout to be used on queries.  A value of 0 means queries will not time out.
	 * @param seconds number of seconds before a query will be timed out.
	 * @exception com.i2.explore.xdapi.XDException
  	 *
 	 */
	public void setQueryTimeout(int seconds) throws XDException
	{
		// Zero is accepted and means no timeout.
		if(seconds < 0)
		{
			throw new XDException("Illegal value for query time out");
		}
		_queryTimeout = seconds;
	}

	/**
	 * Returns the XDClassSet's top page's relative index.
	 * 
	 * @return the offset of the first page.
	 * 
	 * @exception com.i2.explore.xdapi.XDException
	 */
	public int getRelativeStartingItemIndex() throws XDException 
	{
		return _topIndex;
	}

	/** Returns an enumeration containing all rows in the current page with each item being a <code>com.i2.explore.xdapi.XDObject</code>.
 	 * @return  enumeration containing all members of the current page
	 * @exception com.i2.explore.xdapi.XDException
 	 */
	public java.util.Enumeration pageRows() throws XDException 
	{
		return new java.util.Enumeration()
		{
		int count = 0;
		public boolean hasMoreElements()
		{
			// _contents is read on each call, so fetching another page changes what an existing
			// enumeration returns.
			return(count < _contents.length);
		}
		public Object nextElement()
		{
			if (count < _contents.length) 
			{
				return _contents[count++];
			}
			throw new java.util.NoSuchElementException("ClassSet:pageRows");
		}
		};
	}
	/** This methods obtain all the rows in this class set starting from the current page. If the current page is empty, an empty 
	    enumerator is returned.
	    @return a java.util.Enumeration of rows.
 	    @exception com.i2.explore.xdapi.XDException
	 */
	public java.util.Enumeration allSubsequentItems() throws XDException 
	{
		// Starts at row 0 of the loaded page, then continues with the following pages.
		return new XDPageableEnumeration(this);
	}
	/** This methods obtain all the rows in this class set starting from  the beginning of this class set. 
	    @return a java.util.Enumeration of rows.
 	    @exception com.i2.explore.xdapi.XDException
	 */
	public java.util.Enumeration allItems() throws XDException 
	{
		// Loading the first page here makes the enumeration begin at item 0 of the whole set.
		getPageStartingAtItem(0);
		return new XDPageableEnumeration(this);
	}
	//
	// Protected and private methods
	//

	// Throws an XDException if the row is out of bounds.
	private void checkRowID(int rowID) throws XDException
	{
		// rowID is relative to the current page, not to the whole result.
		if(rowID < 0 || rowID >= _pageRows)
		{
			throw new XDException("Invalid rowID = " + rowID + " for XDClassSet with "
									 + _pageRows + " rows");
		}                            
	}

	// The abstract routine to obtain the contents of a page.
	abstract XDClassImp[] getPage(int startItem) throws XDException; 

	public XDBaseConnection getConnection() throws XDException
	{
		return _connection;
	}

	//
	// Member variables
	//
	protected XDBaseConnectionImp _connection  = null;
	// batch size
	protected int _batchSize;
	// query timeout period
	protected int _queryTimeout;
	// The index of the first rows in this page.
	protected int _topIndex = -1;
	// The index of the last rows in this page.
	protected int _bottomIndex = -1;
	// Number of rows in a page.
	protected int _pageRows = 0;
	// The row count of the most recenty fetched page.
	protected int _rowsFetched = 0;
}
