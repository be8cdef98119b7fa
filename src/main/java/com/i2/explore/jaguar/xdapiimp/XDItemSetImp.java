/*
 * Presents the rows a form's query returns on the server as a paged, editable table. executeQuery
 * trims the form's field tree and pulls its easy-search fields out as union restrictions;
 * fetchRows then picks the service call, and extractFromQueryResult turns each result row into an
 * item whose cells are placed through a column map built from column aliases. Later pages, counts,
 * aggregates and row refetches reuse the trimmed tree and getQueryOptions. Reads, writes and edits
 * of a single row go to the item at that page index. Queries and paging are refused while the set
 * is fixed, while its form's sequence number has moved on, or while any item has a pending edit
 * operation.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.AggregateMarkVisitor;
import com.i2.explore.jaguar.common.dbdata.CascadeSearchTrimmer;
import com.i2.explore.jaguar.common.dbdata.Field;
import com.i2.explore.jaguar.common.dbdata.LinkField;
import com.i2.explore.jaguar.common.dbdata.QueryOptions;
import com.i2.explore.jaguar.common.dbdata.QueryResult;
import com.i2.explore.jaguar.common.dbdata.RemoveValueVisitor;
import com.i2.explore.jaguar.common.ejbintf.QueryService;
import com.i2.explore.xdapi.XDAggregateFunctionTypeENC;
import com.i2.explore.xdapi.XDBaseConnection;
import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDDataTypeENC;
import com.i2.explore.xdapi.XDEditFailureModeENC;
import com.i2.explore.xdapi.XDEditOperationENC;
import com.i2.explore.xdapi.XDEditPermissionENC;
import com.i2.explore.xdapi.XDEditStatusENC;
import com.i2.explore.xdapi.XDEnumeratedVVSet;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDFetchStatusENC;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDFormProperty;
import com.i2.explore.xdapi.XDItem;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.explore.xdapi.XDObject;
import com.i2.explore.xdapi.XDPatternDescriptor;
import com.i2.explore.xdapi.XDQueryOptions;
import com.i2.explore.xdapi.XDShoppingCart;
import com.i2.explore.xdapi.XDShoppingCartGroup;
import com.i2.explore.xdapi.XDUOM;
import com.i2.explore.xdapi.XDValue;
import com.i2.explore.xdapi.XDVirtualPointer;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * The rows of one form's query, one page at a time. Each row is an XDItemImp that holds its own
 * cells and edit state, so the row methods here hand over to the row's item. The set holds the
 * columns (form properties and their units), the page window and the query that fills it.
 */
public class XDItemSetImp implements XDItemSet
{
	/**
	 * For subclasses that set their form afterwards (valid-value sets); the columns are then taken
	 * from that form on first use. Nothing here may throw, so when the connection cannot give its
	 * defaults the set keeps its own: all rows in one batch, no timeout, default query options.
	 */
	XDItemSetImp(XDBaseConnectionImp connection)
	{
		// The connection must be set before initDefaults, which reads its defaults. If one of
		// those calls throws, the fields assigned before it keep the connection's values and the
		// rest keep their initialisers.
		_connection = connection;
		try
		{
			// Columns are not built here. _myFormProps stays null, so checkColumns builds the
			// columns from the form the first time they are needed.
			initDefaults();
		}
		catch (XDException e)
		{
			// the field defaults below stay
		}
	}

	/**
	 * props holds the XDFormProperty of each column, in column order. seq is the form's sequence
	 * number when the set is made; a form whose number has changed since is edited.
	 */
	XDItemSetImp(XDBaseConnectionImp connection, XDFormImp form, int seq, Vector props)
		throws XDException
	{
		// Unlike the other constructor, this one lets a failure to read the connection's defaults
		// propagate to the caller.
		_connection = connection;
		_myForm = form;
		_sequenceNumber = seq;
		initDefaults();
		// From here on _myFormProps is non-null, so checkColumns never rebuilds the columns of
		// this set, even if the form changes later.
		initColumns(props);
	}

	private void initDefaults() throws XDException
	{
		// These are the connection's defaults. setBatchSize and setQueryTimeout later change them
		// for this set only.
		_batchSize = _connection.getDefaultBatchSize();
		_queryTimeout = _connection.getDefaultQueryTimeout();
		// A copy, so options changed on this set stay on this set.
		_queryOptions = new XDQueryOptionsImp(_connection.getDefaultXDQueryOptions());
	}

	private void initColumns(Vector props) throws XDException
	{
		// Every per-column array is sized from this count, and prop() bounds all column indexes by
		// it.
		_numCols = props.size();
		_myFormProps = new XDFormPropertyImp[_numCols];
		// Vector.copyInto throws ArrayStoreException if any element of props is not an
		// XDFormPropertyImp.
		props.copyInto(_myFormProps);
		// The two unit arrays and the formula array are filled by resetColumnUOMs from the
		// properties copied above.
		_storageUOMIDs = new long[_numCols];
		_columnUOMIDs = new long[_numCols];
		_directionFormulas = new DirectionFormula[_numCols];
		resetColumnUOMs();
	}

	private void checkColumns() throws XDException
	{
		// Columns are built at most once, and only for a set that has a form. A set with neither
		// columns nor form keeps _numCols at 0, so its loops do nothing.
		if (_myFormProps != null || _myForm == null)
			return;
		// The sequence number is read together with the columns, so isInconsistent compares
		// against the form as it was when these columns were built.
		_sequenceNumber = _myForm.getSequenceNumber();
		// The form's expanded properties become the columns, in the order the form returns them.
		initColumns(new Vector(Arrays.asList(_myForm.getExpandedXDFormProperties(true))));
	}

	/**
	 * Each column shows its property's query unit; the cells are in its storage unit. No formula is
	 * carried over from an earlier unit choice.
	 */
	private void resetColumnUOMs() throws XDException
	{
		for (int j = 0; j < _numCols; j++)
		{
			// Cells are held as the query returns them, in this unit. The column unit may differ
			// from it.
			_storageUOMIDs[j] = _myFormProps[j].getStorageUOMID();
			_columnUOMIDs[j] = _myFormProps[j].getQueryUOMID();
			_directionFormulas[j] = null;
		}
	}

	// QUERY AND PAGING

	public int executeQuery() throws XDException
	{
		// Columns are built before anything reads _numCols or the unit arrays, which a valid-value
		// set may not yet have.
		checkColumns();
		// A query is refused while the set is fixed, its form is edited or an edit is pending, so
		// reloading cannot drop unsaved changes.
		checkFixed();
		checkFormEdited();
		checkEditPending();

		// The query of an earlier run is released on the server first.
		terminateQuery();
		// false means this is not a count. The tree is a fresh trim of the form's current search
		// values.
		LinkField tree = getTrimmedTree(false);
		// The easy-search fields are removed from the tree before it is kept as _queryTree, so
		// later pages send them only as restrictions.
		_restrictions = takeUnionRestrictions(tree);
		_queryTree = tree;

		// The column map is cleared so it is rebuilt for the columns of this query.
		_columnMap = null;
		// Example: a first batch of 25 rows makes the window 0 to 24.
		loadPage(0, fetchRows(0, true));
		// _active is set only after the load succeeds. If the fetch throws, _active keeps its
		// earlier value, while _queryTree and _restrictions already hold the new query.
		_active = true;
		// The units are reset after every run, so any setColumnXDUOM call made before executeQuery
		// is discarded.
		resetColumnUOMs();
		return _pageRows;
	}

	/**
	 * Continues from the row after the current page.
	 */
	public int getNextPage() throws XDException
	{
		// Example: a page of rows 0 to 24 continues at 25. Before any query _bottomIndex is -1, so
		// this asks for row 0, but with no _queryTree that returns 0.
		return getPageStartingAtItem(_bottomIndex + 1);
	}

	/**
	 * Steps back one batch from the current top, clamped at 0; with all rows in one batch, row 0.
	 */
	public int getPreviousPage() throws XDException
	{
		// Example: a top of 50 with a batch of 20 starts at 30, and a top of 10 starts at 0. With
		// a batch size of 0 the start is the current top itself.
		int startRow = (_batchSize == ALL_ROWS_BATCH_SIZE) ? 0 : Math.max(_topIndex - _batchSize, 0);
		return getPageStartingAtItem(startRow);
	}

	/**
	 * Reads the page starting at startItem from the query run last and returns its row count. An
	 * empty page returns 0 and leaves the previous page in place. A set whose rows did not come
	 * from its own query has no further page.
	 */
	public int getPageStartingAtItem(int startItem) throws XDException
	{
		// A negative index is rejected before the fixed and pending checks run.
		if (startItem < 0)
			throw new XDException("Invalid negative item index.");
		checkFixed();
		checkEditPending();
		// There is no _queryTree before the first query or after terminateQuery. The call then
		// returns 0 without touching the rows or the window.
		if (_queryTree == null)
			return 0;

		QueryResult qr = fetchRows(startItem, false);
		// Asking past the end yields 0 rows, so the current page and its indices stay as they
		// were.
		return (qr.rowsize() == 0) ? 0 : loadPage(startItem, qr);
	}

	/**
	 * Makes the rows of qr the page starting at startRow and returns their count.
	 */
	int loadPage(int startRow, QueryResult qr) throws XDException
	{
		// extractFromQueryResult replaces _items and _pageRows first, and the window is computed
		// from the new count. Example: start 40 with 15 rows gives 40 to 54.
		extractFromQueryResult(qr);
		_topIndex = startRow;
		_bottomIndex = startRow + _pageRows - 1;
		return _pageRows;
	}

	/**
	 * One page of the current query. An easy search runs as a union query; a qualified valid-value
	 * tree (FOR_VALID_VALUE) pages through fetchPageForQualified; otherwise the first page runs the
	 * query and later pages are fetched from it.
	 */
	private QueryResult fetchRows(int start, boolean newQuery) throws XDException
	{
		QueryService qs = _connection.getQueryService();
		// Needs a form, so this path only works for a set built with one or given one by a
		// subclass.
		String queryClass = _myForm.getQueryClass();
		QueryOptions options = getQueryOptions();
		try
		{
			QueryResult qr;
			// The restrictions are tested first, so an easy search runs as a union query even on a
			// valid-value tree. The union and qualified calls are made the same way for the first
			// page and for later ones.
			if (_restrictions.size() > 0)
				qr = qs.executeUnionQuery(queryClass, _queryTree, _restrictions, start, _batchSize,
						options, NO_MAX_ROWS, false);
			else if (_queryTree.isSetTrue("FOR_VALID_VALUE"))
				qr = qs.fetchPageForQualified(queryClass, _queryTree.getCurrentTableName(), null,
						start, _batchSize, options, _queryTree, false, false, null, null, NO_MAX_ROWS);
			else if (newQuery)
				qr = qs.executeQuery(queryClass, _queryTree, start, _batchSize, options, NO_MAX_ROWS);
			else
				qr = qs.fetchPage(queryClass, _connection.getLoginInfo().getUserName(), start,
						_batchSize, options, _queryTree, NO_MAX_ROWS);
			// Kept so that terminateQuery can release the query on the server.
			if (newQuery)
				_queryId = qr.getQueryId();
			return qr;
		}
		catch (XDException e)
		{
			// Service failures reach the caller as the converted exception, prefixed with the
			// operation name.
			throw ExceptionFactory.convertRemoteException("executeQuery:", e);
		}
	}

	/**
	 * The form's tree with the search fields that have no value and the result-related forms taken
	 * out, and the variables of its search values expanded; a clone, so the form keeps its tree.
	 */
	private LinkField getTrimmedTree(boolean forCount) throws XDException
	{
		// The trimmer works on the form's field tree with the force-join flag and the connection's
		// locale. forCount is passed through to it.
		LinkField tree = new CascadeSearchTrimmer().getTrimmedField(_myForm.getFieldTree(),
				_myForm.isForceJoin(), false, true, forCount, _connection.getLocaleInfo());
		// Variables are expanded on the trimmed copy, after the empty search fields have gone.
		_connection.getExpressionParser().expandVariables(tree);
		return tree;
	}

	/**
	 * An easy search matches its value in any one of its easy-search fields. Those fields are taken
	 * out of the tree and sent as restrictions, and the server unites the rows each one finds.
	 */
	private static Vector takeUnionRestrictions(LinkField tree) throws XDException
	{
		// The fields are collected first and removed afterwards, so the children are not changed
		// while they are being enumerated.
		Vector restrictions = new Vector();
		for (Enumeration children = tree.getChildren(); children.hasMoreElements(); )
		{
			Field child = (Field) children.nextElement();
			// Only direct children of the root are checked; easy-search fields nested deeper stay
			// in the tree.
			if (child.getFieldType() == 2 && child.isSetTrue("IS_EASY_SEARCH"))
				restrictions.addElement(child);
		}
		for (int i = 0; i < restrictions.size(); i++)
			tree.removeChild((Field) restrictions.elementAt(i));
		return restrictions;
	}

	/**
	 * Counted on the server every time, with the form's current search values.
	 */
	public int getTotalItemCount() throws XDException
	{
		// The count comes from a fresh trim of the form rather than from _queryTree. It reflects
		// the current search values, which may differ from the query last run. It is not blocked
		// by a fixed set or by pending edits.
		checkFormEdited();
		LinkField tree = getTrimmedTree(true);
		Vector restrictions = takeUnionRestrictions(tree);
		try
		{
			QueryService qs = _connection.getQueryService();
			// The union count is used whenever the form holds easy-search fields, matching how
			// fetchRows runs the query.
			if (restrictions.size() > 0)
				return qs.getUnionCount(_myForm.getQueryClass(), tree, restrictions,
						getQueryOptions(), false);
			return qs.getCount(_myForm.getQueryClass(), tree, getQueryOptions());
		}
		catch (XDException e)
		{
			throw ExceptionFactory.convertRemoteException("getTotalItemCount:", e);
		}
	}

	/**
	 * The service options of this set: its query options, its timeout unless the options carry one,
	 * and the connection's EVV cascade setting.
	 */
	QueryOptions getQueryOptions() throws XDException
	{
		QueryOptions options = new QueryOptions();
		// The options' own timeout wins when it is positive. Example: options 30 and set 60 sends
		// 30; options 0 and set 60 sends 60.
		int timeout = _queryOptions.getQueryTimeout();
		options.setQueryTimeout(timeout > 0 ? timeout : _queryTimeout);
		options.setReturnNoteCountMode(_queryOptions.isReturnNoteCountMode());
		options.setUseDisplayPrecisionForQuery(_queryOptions.isUseDisplayPrecision());
		options.setJoinToRootModeForQuery(_queryOptions.isJoinToRootMode());
		// This setting comes from the connection, not from the set's options, so every set on the
		// connection shares it.
		options.setIgnoreEVVCascadeForQuery(_connection.isIgnoreEVVCascadeForQuery());
		return options;
	}

	/**
	 * Replaces the rows by those of qr, one item per row, with the note and attachment counts when
	 * the query returned them.
	 */
	void extractFromQueryResult(QueryResult qr) throws XDException
	{
		checkColumns();
		// The map is built once per query, from the first result. Later pages are assumed to
		// return the same result columns.
		if (_columnMap == null)
			initColumnMap(qr);
		// Without an OBJ_ID column every item gets a null object ID, and fetchValues can then
		// match none of them.
		int idCol = findColumn(qr, "OBJ_ID");
		boolean counts = _queryOptions.isReturnNoteCountMode();
		// A set without a form gives its items no locator class.
		String locatorClass = (_myForm == null) ? null : _myForm.getQueryClass();
		Vector items = new Vector();
		for (int i = 0; i < qr.rowsize(); i++)
		{
			String objectID = (idCol == -1) ? null : qr.getResult(i, idCol);
			// Goes through createItem, so a subclass's own item type fills the page.
			XDItemImp item = createItem(_numCols, this, _connection, objectID);
			fillCells(item, qr, i, _columnMap);
			item.setLocatorClass(locatorClass);
			if (counts)
			{
				item.setNumberOfNotes(qr.getNoteCount(i));
				item.setNumberOfAttachments(qr.getAttachmentCount(i));
			}
			items.addElement(item);
		}
		// The Vector is replaced only after every row is built. An exception part-way through
		// therefore leaves the previous page in place.
		_items = items;
		_pageRows = items.size();
		// Holds the SQL of the last result loaded, including later pages.
		_sql = qr.getSql();
	}

	/**
	 * Maps each column to the QueryResult column with its COLUMN_ALIAS, or -1 when absent.
	 */
	void initColumnMap(QueryResult qr) throws XDException
	{
		_columnMap = mapColumns(qr);
	}

	private int[] mapColumns(QueryResult qr) throws XDException
	{
		checkColumns();
		// An entry is -1 when the result has no column with that column's alias; the item's cell
		// is then null.
		int[] map = new int[_numCols];
		for (int j = 0; j < _numCols; j++)
			map[j] = findColumn(qr, columnAlias(j));
		return map;
	}

	private static int findColumn(QueryResult qr, String alias)
	{
		// A null alias never matches. The first result column with the alias wins.
		for (int k = 0; alias != null && k < qr.columnsize(); k++)
			if (alias.equals(qr.getBasicColumnInfo(k).getColumnAlias()))
				return k;
		return -1;
	}

	String columnAlias(int col) throws XDException
	{
		// The alias is read from the property's field, so two properties with the same alias map
		// to the same result column.
		return _myFormProps[col].getField().getProperty("COLUMN_ALIAS");
	}

	private void fillCells(XDItemImp item, QueryResult qr, int row, int[] map)
	{
		for (int j = 0; j < _numCols; j++)
			item._cells[j] = (map[j] == -1) ? null : qr.getResult(row, map[j]);
	}

	/**
	 * Subclasses override this to make their own kind of item.
	 */
	XDItemImp createItem(int numCols, XDItemSetImp itemSet, XDBaseConnectionImp connection,
			String objectID) throws XDException
	{
		return new XDItemImp(numCols, itemSet, connection, objectID);
	}

	public int getBatchSize() throws XDException
	{
		return _batchSize;
	}

	/**
	 * Accepts 0, any positive size, or ALL_ROWS_BATCH_SIZE. The next fetch uses it.
	 */
	public void setBatchSize(int batchSize) throws XDException
	{
		// Example: -5 throws, while 0 and any positive size are kept as they are.
		if (batchSize < 0 && batchSize != ALL_ROWS_BATCH_SIZE)
			throw new XDException("Illegal value for batch size");
		_batchSize = batchSize;
	}

	public int getQueryTimeout() throws XDException
	{
		return _queryTimeout;
	}

	public void setQueryTimeout(int timeout) throws XDException
	{
		// 0 is accepted. getQueryOptions sends it only when the options carry no positive timeout
		// of their own.
		if (timeout < 0)
			throw new XDException("Illegal value for query time out");
		_queryTimeout = timeout;
	}

	/**
	 * The set's own options; changes made on the returned object apply to the next query.
	 */
	public XDQueryOptions getXDQueryOptions() throws XDException
	{
		return _queryOptions;
	}

	public void setXDQueryOptions(XDQueryOptions options) throws XDException
	{
		// The argument is copied, so later changes to the caller's object do not reach this set.
		_queryOptions = new XDQueryOptionsImp(options);
	}

	public boolean isReturnNoteCountMode() throws XDException
	{
		return _queryOptions.isReturnNoteCountMode();
	}

	public void setReturnNoteCountMode(boolean returnNoteCountMode) throws XDException
	{
		// Changes the set's own options; the next page fetch and the next query read the new
		// value.
		_queryOptions.setReturnNoteCountMode(returnNoteCountMode);
	}

	/**
	 * Absolute index of the first row of the current page, or -1 before any query.
	 */
	public int getRelativeStartingItemIndex() throws XDException
	{
		return _topIndex;
	}

	public String getSQL() throws XDException
	{
		return _sql;
	}

	public void cancelQuery() throws XDException
	{
		// No query ID is passed, so the cancel goes to the connection's query service as a whole.
		_connection.getQueryService().cancel();
	}

	/**
	 * Releases the query on the server. The rows read so far stay, but no further page is read.
	 */
	public void terminateQuery() throws XDException
	{
		// Clearing the tree first makes getPageStartingAtItem return 0 from now on, even if the
		// remote release below throws.
		_queryTree = null;
		if (_queryId != -1)
		{
			int queryId = _queryId;
			// The ID is dropped before the remote call. A second terminateQuery therefore never
			// tries to release the same query again, even if this call throws.
			_queryId = -1;
			_connection.getQueryService().removeQueryId(queryId);
		}
	}

	/**
	 * Reads the cells of the given rows again by their object IDs, with the form's columns but
	 * without its search values. Modified flags are cleared. Returns false when a row has no
	 * object ID or was not found.
	 */
	private boolean fetchRowValues(int[] rows) throws XDException
	{
		checkColumns();
		// A deep clone, so stripping values below leaves the form's own tree and search values
		// untouched.
		LinkField tree = (LinkField) _myForm.getFieldTree().deepClone();
		// With the search values gone, the rows are found only by the ID list sent below.
		tree.accept(new RemoveValueVisitor());
		// The in-place trim is used because the tree is already a private copy.
		new CascadeSearchTrimmer().getTrimmedFieldNoClone(tree, _myForm.isForceJoin(), false, true,
				false, _connection.getLocaleInfo());
		Vector ids = new Vector();
		// Rows with a null ID are left out of the request, and the match loop below counts them as
		// not found.
		for (int i = 0; i < rows.length; i++)
			if (!item(rows[i]).isNullID())
				ids.addElement(item(rows[i]).getObjectID());

		QueryResult qr;
		try
		{
			qr = _connection.getQueryService().getIndividualRows(_myForm.getQueryClass(), tree,
					ids, getQueryOptions());
		}
		catch (XDException e)
		{
			throw ExceptionFactory.convertRemoteException("fetchValues:", e);
		}
		int[] map = mapColumns(qr);
		int idCol = findColumn(qr, "OBJ_ID");
		boolean allFound = true;
		for (int i = 0; i < rows.length; i++)
		{
			XDItemImp item = item(rows[i]);
			int found = -1;
			// Each row scans the whole result by ID. If the result holds duplicate IDs, the last
			// match wins.
			for (int r = 0; !item.isNullID() && idCol != -1 && r < qr.rowsize(); r++)
				if (item.getObjectID().equals(qr.getResult(r, idCol)))
					found = r;
			// A row that is not found keeps its old cells and flags. The loop goes on, so later
			// rows are still refreshed.
			if (found == -1)
			{
				allFound = false;
				continue;
			}
			fillCells(item, qr, found, map);
			item.setAllCellModified((byte) 0);
			// Only rows refreshed here are marked FETCHED; the fetch status of the others is
			// unchanged.
			item._fetchStatus = XDFetchStatusENC.FETCHED;
		}
		return allFound;
	}

	public boolean fetchValues() throws XDException
	{
		return fetchRowValues(allRows());
	}

	public boolean fetchValues(int row) throws XDException
	{
		// The row index is checked inside fetchRowValues, where item() throws for a row outside
		// the page.
		return fetchRowValues(new int[] {row});
	}

	public boolean fetchValues(int[] rows) throws XDException
	{
		return fetchRowValues(rows);
	}

	// ROWS

	public int getNumberOfRows() throws XDException
	{
		// After any load or updateWindow this equals _items.size().
		return _pageRows;
	}

	public XDItem getXDItem(int row) throws XDException
	{
		return item(row);
	}

	XDItem getXDItemNoRef(int row) throws XDException
	{
		return item(row);
	}

	boolean isRowIDValid(int row)
	{
		// Row indexes are positions within the current page, not absolute ones. Example: with a
		// page starting at 40, row 0 is result row 40.
		return row >= 0 && row < _items.size();
	}

	private XDItemImp item(int row) throws XDException
	{
		if (!isRowIDValid(row))
			throw new XDException("Invalid row index " + row);
		return (XDItemImp) _items.elementAt(row);
	}

	private int[] allRows()
	{
		// Lists 0 to size-1, so the all-rows overloads act on every row of the current page only.
		int[] rows = new int[_items.size()];
		for (int i = 0; i < rows.length; i++)
			rows[i] = i;
		return rows;
	}

	public XDObject getXDObject(int row) throws XDException
	{
		return item(row);
	}

	/**
	 * The row is then bound to the given object rather than read by the query, so the set is fixed.
	 */
	public void setXDObject(int row, XDObject object) throws XDException
	{
		item(row).setXDObject(object);
		// The row is bound before the flag is set, so if setXDObject throws the set stays unfixed.
		// Once fixed, executeQuery and paging throw until removeAllRows.
		_fixed = true;
	}

	public Enumeration pageRows() throws XDException
	{
		// The enumeration runs over a shallow copy of the Vector. Rows removed later do not
		// disturb it, but the items themselves are shared.
		return ((Vector) _items.clone()).elements();
	}

	/**
	 * The rows of the page that are not deleted.
	 */
	public Enumeration editablePageRows() throws XDException
	{
		Vector rows = new Vector();
		for (int i = 0; i < _items.size(); i++)
			if (item(i).getEditStatus() != XDEditStatusENC.DELETED)
				rows.addElement(item(i));
		return rows.elements();
	}

	public Enumeration editablePageRowIndexes() throws XDException
	{
		Vector rows = new Vector();
		for (int i = 0; i < _items.size(); i++)
			if (item(i).getEditStatus() != XDEditStatusENC.DELETED)
				rows.addElement(Integer.valueOf(i));
		return rows.elements();
	}

	/**
	 * Every row of the result from the first one; the query runs first if it has not run yet.
	 */
	public Enumeration allItems() throws XDException
	{
		// An inactive set runs its query, which throws if the set is fixed, its form was edited or
		// an edit is pending. An active set not at row 0 rereads page 0, and a set already at 0
		// reuses its page.
		if (!_active)
			executeQuery();
		else if (_topIndex != 0)
			getPageStartingAtItem(0);
		return new ItemEnumeration();
	}

	/**
	 * The rows from the current page to the end of the result.
	 */
	public Enumeration allSubsequentItems() throws XDException
	{
		// Starts at row 0 of the current page, not after it.
		return new ItemEnumeration();
	}

	/**
	 * Walks the rows of the current page and reads the next page whenever one is used up.
	 */
	private class ItemEnumeration implements Enumeration
	{
		public boolean hasMoreElements()
		{
			// Reads _pageRows and _items live, so a page loaded by another caller changes what
			// this enumeration sees.
			if (_row < _pageRows)
				return true;
			try
			{
				// Once the end has been seen, _ended stops any further server call. Enumeration
				// cannot throw checked exceptions, so a failure is wrapped in RuntimeXDException.
				if (_ended || getNextPage() == 0)
				{
					_ended = true;
					return false;
				}
			}
			catch (XDException e)
			{
				throw new RuntimeXDException(e);
			}
			// getNextPage loaded a non-empty page, so walking restarts at its first row.
			_row = 0;
			return _pageRows > 0;
		}

		public Object nextElement()
		{
			if (!hasMoreElements())
				throw new NoSuchElementException();
			// hasMoreElements may load the next page first, so elementAt reads from the page just
			// loaded.
			return _items.elementAt(_row++);
		}

		private int _row = 0;
		private boolean _ended = false;
	}

	public void removeRow(int row) throws XDException
	{
		// Called only to validate the index; an out-of-page row throws before anything is removed.
		item(row);
		_items.removeElementAt(row);
		// _topIndex is kept and only the bottom moves. Example: top 40 with 25 rows, remove one,
		// gives 40 to 63.
		updateWindow();
	}

	/**
	 * Both ends are included.
	 */
	public void removeRow(int fromRow, int toRow) throws XDException
	{
		// Both ends are validated. When fromRow is greater than toRow the loop removes nothing.
		item(fromRow);
		item(toRow);
		// Removing from the end downward keeps the lower indexes valid while the loop runs.
		for (int i = toRow; i >= fromRow; i--)
			_items.removeElementAt(i);
		updateWindow();
	}

	/**
	 * Also ends the fixed state, as no row bound to an object is left.
	 */
	public void removeAllRows() throws XDException
	{
		_items.removeAllElements();
		_fixed = false;
		updateWindow();
	}

	public void removeDeletedRows() throws XDException
	{
		// Runs backward so that a removal does not shift rows the loop has yet to visit.
		for (int i = _items.size() - 1; i >= 0; i--)
			if (item(i).getEditStatus() == XDEditStatusENC.DELETED)
				_items.removeElementAt(i);
		updateWindow();
	}

	/**
	 * Inserts an empty row and returns its index.
	 */
	public int insertRow(int row) throws XDException
	{
		// row may equal the page size, which appends the new row.
		if (row < 0 || row > _items.size())
			throw new XDException("Invalid row index " + row);
		checkColumns();
		// A new row has a null object ID. fetchValues skips it and the aggregate ID list carries
		// it as null.
		_items.insertElementAt(createItem(_numCols, this, _connection, null), row);
		updateWindow();
		// The index asked for is returned; the rows from there on shift down by one.
		return row;
	}

	public int insertRowAtBeginning() throws XDException
	{
		return insertRow(0);
	}

	public int insertRowAtEnd() throws XDException
	{
		return insertRow(_items.size());
	}

	private void updateWindow()
	{
		_pageRows = _items.size();
		// Before any query, the first inserted row makes the window start at 0.
		if (_topIndex < 0 && _pageRows > 0)
			_topIndex = 0;
		// Example: top -1 on an empty page keeps both ends at -1; top 0 with 3 rows gives 0 to 2.
		_bottomIndex = (_topIndex < 0) ? -1 : _topIndex + _pageRows - 1;
	}

	/**
	 * A copy of the current page, with the same columns, units and options.
	 */
	public XDItemSet cloneXDItemSet() throws XDException
	{
		checkColumns();
		// The constructor reads the connection's defaults again and resets the units. The
		// assignments below then overwrite those values with this set's own.
		XDItemSetImp clone = new XDItemSetImp(_connection, _myForm, _sequenceNumber,
				new Vector(Arrays.asList(_myFormProps)));
		// cloneMe keeps the two sets' options independent of each other.
		clone._queryOptions = _queryOptions.cloneMe();
		clone._batchSize = _batchSize;
		clone._queryTimeout = _queryTimeout;
		// The storage units come from the same properties, so only the chosen column units and
		// their formulas need copying.
		System.arraycopy(_columnUOMIDs, 0, clone._columnUOMIDs, 0, _numCols);
		System.arraycopy(_directionFormulas, 0, clone._directionFormulas, 0, _numCols);
		for (int i = 0; i < _items.size(); i++)
		{
			// Only the object ID and the cells are copied. Each copy starts with whatever edit and
			// fetch state createItem gives a new item.
			XDItemImp copy = clone.createItem(_numCols, clone, _connection, item(i).getObjectID());
			System.arraycopy(item(i)._cells, 0, copy._cells, 0, _numCols);
			clone._items.addElement(copy);
		}
		// Neither _queryTree nor _queryId is copied, so the clone cannot read another page. Its
		// _fixed flag is false even when this set is fixed.
		clone._topIndex = _topIndex;
		clone._sql = _sql;
		clone._active = _active;
		// Derives _pageRows and _bottomIndex from the copied items and top index.
		clone.updateWindow();
		return clone;
	}

	public boolean isInactive() throws XDException
	{
		return !_active;
	}

	/**
	 * True when the form's columns may no longer match this set's.
	 */
	public boolean isInconsistent() throws XDException
	{
		checkColumns();
		// A set without a form is never inconsistent.
		return _myForm != null && _myForm.getSequenceNumber() != _sequenceNumber;
	}

	/**
	 * Fixed: the set holds rows bound to given objects through setXDObject.
	 */
	public boolean isFixed() throws XDException
	{
		return _fixed;
	}

	public boolean isEditPending() throws XDException
	{
		for (int i = 0; i < _items.size(); i++)
			if (item(i).getEditOperation() != XDEditOperationENC.NOOP)
				return true;
		return false;
	}

	void checkFixed() throws XDException
	{
		if (_fixed)
			throw new XDException("The item set is fixed: its rows are bound to given objects");
	}

	void checkFormEdited() throws XDException
	{
		if (isInconsistent())
			throw new XDException("The form has been edited since this item set was made");
	}

	void checkEditPending() throws XDException
	{
		if (isEditPending())
			throw new XDException("An edit is pending on this item set");
	}

	// COLUMNS

	public XDForm getXDForm() throws XDException
	{
		return _myForm;
	}

	public XDBaseConnection getConnection() throws XDException
	{
		return _connection;
	}

	public int getNumberOfColumns() throws XDException
	{
		checkColumns();
		return _numCols;
	}

	private XDFormPropertyImp prop(int column) throws XDException
	{
		checkColumns();
		if (column < 0 || column >= _numCols)
			throw new XDException("Invalid column index " + column);
		return _myFormProps[column];
	}

	public XDFormProperty getXDFormProperty(int column) throws XDException
	{
		return prop(column);
	}

	/**
	 * A property of another copy of the form is matched by its column alias.
	 */
	public int getColumnID(XDFormProperty property) throws XDException
	{
		// An exact object match is tried first; the alias search runs only when it fails.
		checkColumns();
		for (int j = 0; j < _numCols; j++)
			if (_myFormProps[j] == property)
				return j;
		String alias = (property == null) ? null
				: ((XDFormPropertyImp) property).getField().getProperty("COLUMN_ALIAS");
		for (int j = 0; alias != null && j < _numCols; j++)
			if (alias.equals(columnAlias(j)))
				return j;
		throw new XDException("The property is not a column of this item set");
	}

	public String getColumnLabel(int column) throws XDException
	{
		return prop(column).getLabel();
	}

	public String getColumnDBName(int column) throws XDException
	{
		return prop(column).getDBName();
	}

	public XDDataTypeENC getColumnType(int column) throws XDException
	{
		return prop(column).getDataType();
	}

	/**
	 * Null for a column without a unit.
	 */
	public XDUOM getColumnXDUOM(int column) throws XDException
	{
		prop(column);
		long uomID = _columnUOMIDs[column];
		// A unit ID of 0 means the column has no unit; any other ID is looked up in the
		// connection's unit cache.
		return (uomID == 0) ? null : _connection.getUOMCache().getXDUOM(uomID);
	}

	public XDUOM getColumnXDUOM(XDFormProperty property) throws XDException
	{
		return getColumnXDUOM(getColumnID(property));
	}

	/**
	 * The cells stay in the storage unit; the items convert them to this unit when read. A null
	 * unit goes back to the storage unit.
	 */
	public void setColumnXDUOM(int column, XDUOM uom) throws XDException
	{
		prop(column);
		// A null unit returns the column to its storage unit. Otherwise the unit's object ID is
		// parsed as the numeric unit ID, which throws if it is not numeric. Any earlier formula is
		// dropped either way.
		_columnUOMIDs[column] = (uom == null) ? _storageUOMIDs[column] : Long.parseLong(uom.getObjectID());
		_directionFormulas[column] = null;
	}

	public void setColumnXDUOM(XDFormProperty property, XDUOM uom) throws XDException
	{
		setColumnXDUOM(getColumnID(property), uom);
	}

	// VALUES

	public XDValue getXDValue(int row, int column) throws XDException
	{
		return item(row).getXDValue(column);
	}

	public XDValue getXDValue(int row, XDFormProperty property) throws XDException
	{
		return item(row).getXDValue(property);
	}

	public String getStringValue(int row, int column) throws XDException
	{
		return item(row).getStringValue(column);
	}

	public String getStringValue(int row, XDFormProperty property) throws XDException
	{
		return item(row).getStringValue(property);
	}

	public String getStringValue(int row, int column, boolean getSymbolInfo) throws XDException
	{
		return item(row).getStringValue(column, getSymbolInfo);
	}

	public String getStringValue(int row, XDFormProperty property, boolean getSymbolInfo)
		throws XDException
	{
		return item(row).getStringValue(property, getSymbolInfo);
	}

	public String getFormattedValue(int row, int column) throws XDException
	{
		return item(row).getFormattedValue(column);
	}

	public String getFormattedValue(int row, XDFormProperty property) throws XDException
	{
		return item(row).getFormattedValue(property);
	}

	public String getFormattedValue(int row, int column, boolean showSymbol) throws XDException
	{
		return item(row).getFormattedValue(column, showSymbol);
	}

	public String getFormattedValue(int row, XDFormProperty property, boolean showSymbol)
		throws XDException
	{
		return item(row).getFormattedValue(property, showSymbol);
	}

	public String getCanonicalStringValue(int row, int column) throws XDException
	{
		return item(row).getCanonicalStringValue(column);
	}

	public String getCanonicalStringValue(int row, XDFormProperty property) throws XDException
	{
		return item(row).getCanonicalStringValue(property);
	}

	public boolean isValueModified(int row, int column) throws XDException
	{
		return item(row).isValueModified(column);
	}

	public boolean isValueModified(int row, XDFormProperty property) throws XDException
	{
		return item(row).isValueModified(property);
	}

	public void markValueAsModified(int row, int column, boolean modified) throws XDException
	{
		item(row).markValueAsModified(column, modified);
	}

	public void markValueAsModified(int row, XDFormProperty property, boolean modified)
		throws XDException
	{
		item(row).markValueAsModified(property, modified);
	}

	public void markAllValuesAsModified(int row, boolean modified) throws XDException
	{
		item(row).markAllValuesAsModified(modified);
	}

	public XDObject getPointerValue(int row, int column) throws XDException
	{
		return item(row).getPointerValue(column);
	}

	public XDObject getPointerValue(int row, XDFormProperty property) throws XDException
	{
		return item(row).getPointerValue(property);
	}

	public boolean isSecureValue(int row, int column) throws XDException
	{
		return item(row).isSecureValue(column);
	}

	public boolean isSecureValue(int row, XDFormProperty property) throws XDException
	{
		return item(row).isSecureValue(property);
	}

	public XDVirtualPointer getVirtualPointerValue(int row, int column) throws XDException
	{
		return item(row).getVirtualPointerValue(column);
	}

	public XDVirtualPointer getVirtualPointerValue(int row, XDFormProperty property)
		throws XDException
	{
		return item(row).getVirtualPointerValue(property);
	}

	public boolean isVirtualPointer(int row, int column) throws XDException
	{
		return item(row).isVirtualPointer(column);
	}

	public boolean isVirtualPointer(int row, XDFormProperty property) throws XDException
	{
		return item(row).isVirtualPointer(property);
	}

	public XDVirtualPointer getXDVirtualPointer(int row) throws XDException
	{
		// The row index is not checked here; it is passed to the pointer as given.
		return new XDVirtualPointerImp(this, row);
	}

	public XDEnumeratedVVSet getEnumeratedValidValues(int row, XDFormProperty property,
			boolean realTime, boolean includeBlank) throws XDException
	{
		return item(row).getEnumeratedValidValues(property, realTime, includeBlank);
	}

	// Setters: one row, all rows when the row is left out, or the rows given.

	public void setXDValue(int row, int column, XDValue value) throws XDException
	{
		item(row).setXDValue(column, value);
	}

	public void setXDValue(int row, XDFormProperty property, XDValue value) throws XDException
	{
		item(row).setXDValue(property, value);
	}

	public void setXDValue(XDFormProperty property, XDValue value) throws XDException
	{
		// Without a row, the value is set on every row of the current page, deleted rows included.
		setXDValue(allRows(), property, value);
	}

	public void setXDValue(int[] rows, XDFormProperty property, XDValue value) throws XDException
	{
		for (int i = 0; i < rows.length; i++)
			item(rows[i]).setXDValue(property, value);
	}

	public void setStringValue(int row, int column, String value) throws XDException
	{
		item(row).setStringValue(column, value);
	}

	public void setStringValue(int row, int column, String value, XDUOM uom) throws XDException
	{
		item(row).setStringValue(column, value, uom);
	}

	public void setStringValue(int row, XDFormProperty property, String value) throws XDException
	{
		item(row).setStringValue(property, value);
	}

	public void setStringValue(int row, XDFormProperty property, String value, XDUOM uom)
		throws XDException
	{
		item(row).setStringValue(property, value, uom);
	}

	public void setStringValue(XDFormProperty property, String value) throws XDException
	{
		setStringValue(allRows(), property, value);
	}

	public void setStringValue(XDFormProperty property, String value, XDUOM uom) throws XDException
	{
		setStringValue(allRows(), property, value, uom);
	}

	public void setStringValue(int[] rows, XDFormProperty property, String value) throws XDException
	{
		for (int i = 0; i < rows.length; i++)
			item(rows[i]).setStringValue(property, value);
	}

	public void setStringValue(int[] rows, XDFormProperty property, String value, XDUOM uom)
		throws XDException
	{
		for (int i = 0; i < rows.length; i++)
			item(rows[i]).setStringValue(property, value, uom);
	}

	public void setCanonicalStringValue(int row, int column, String value) throws XDException
	{
		item(row).setCanonicalStringValue(column, value);
	}

	public void setCanonicalStringValue(int row, int column, String value, XDUOM uom)
		throws XDException
	{
		item(row).setCanonicalStringValue(column, value, uom);
	}

	public void setCanonicalStringValue(int row, XDFormProperty property, String value)
		throws XDException
	{
		item(row).setCanonicalStringValue(property, value);
	}

	public void setCanonicalStringValue(int row, XDFormProperty property, String value, XDUOM uom)
		throws XDException
	{
		item(row).setCanonicalStringValue(property, value, uom);
	}

	public void setCanonicalStringValue(XDFormProperty property, String value) throws XDException
	{
		setCanonicalStringValue(allRows(), property, value);
	}

	public void setCanonicalStringValue(XDFormProperty property, String value, XDUOM uom)
		throws XDException
	{
		setCanonicalStringValue(allRows(), property, value, uom);
	}

	public void setCanonicalStringValue(int[] rows, XDFormProperty property, String value)
		throws XDException
	{
		for (int i = 0; i < rows.length; i++)
			item(rows[i]).setCanonicalStringValue(property, value);
	}

	public void setCanonicalStringValue(int[] rows, XDFormProperty property, String value, XDUOM uom)
		throws XDException
	{
		for (int i = 0; i < rows.length; i++)
			item(rows[i]).setCanonicalStringValue(property, value, uom);
	}

	public void setPointerValue(int row, int column, XDObject value) throws XDException
	{
		item(row).setPointerValue(column, value);
	}

	public void setPointerValue(int row, XDFormProperty property, XDObject value) throws XDException
	{
		item(row).setPointerValue(property, value);
	}

	public void setPointerValue(XDFormProperty property, XDObject value) throws XDException
	{
		setPointerValue(allRows(), property, value);
	}

	public void setPointerValue(int[] rows, XDFormProperty property, XDObject value)
		throws XDException
	{
		for (int i = 0; i < rows.length; i++)
			item(rows[i]).setPointerValue(property, value);
	}

	public void setVirtualPointerValue(int row, int column, XDVirtualPointer value)
		throws XDException
	{
		item(row).setVirtualPointerValue(column, value);
	}

	public void setVirtualPointerValue(int row, XDFormProperty property, XDVirtualPointer value)
		throws XDException
	{
		item(row).setVirtualPointerValue(property, value);
	}

	public void setVirtualPointerValue(XDFormProperty property, XDVirtualPointer value)
		throws XDException
	{
		setVirtualPointerValue(allRows(), property, value);
	}

	public void setVirtualPointerValue(int[] rows, XDFormProperty property, XDVirtualPointer value)
		throws XDException
	{
		for (int i = 0; i < rows.length; i++)
			item(rows[i]).setVirtualPointerValue(property, value);
	}

	public void applyPattern(XDPatternDescriptor pattern) throws XDException
	{
		applyPattern(allRows(), pattern);
	}

	public void applyPattern(int row, XDPatternDescriptor pattern) throws XDException
	{
		item(row).applyPattern(pattern);
	}

	public void applyPattern(int[] rows, XDPatternDescriptor pattern) throws XDException
	{
		for (int i = 0; i < rows.length; i++)
			item(rows[i]).applyPattern(pattern);
	}

	public void copyValues(int sourceRow, int targetRow) throws XDException
	{
		// The target row is checked before the source row, so an invalid target throws first.
		item(targetRow).copyValues(item(sourceRow));
	}

	public void copyValues(XDItem item, int row) throws XDException
	{
		item(row).copyValues(item);
	}

	/**
	 * Copies row sourceRow of the other set into row targetRow of this one.
	 */
	public void copyValues(XDItemSet itemSet, int sourceRow, int targetRow) throws XDException
	{
		// The other set validates its own row index.
		item(targetRow).copyValues(itemSet.getXDItem(sourceRow));
	}

	public void revertValue(int row, XDFormProperty property) throws XDException
	{
		item(row).revertValue(property);
	}

	public void revertValue(int[] rows, XDFormProperty property) throws XDException
	{
		for (int i = 0; i < rows.length; i++)
			item(rows[i]).revertValue(property);
	}

	public void revertValue(XDFormProperty property) throws XDException
	{
		revertValue(allRows(), property);
	}

	public void revertRow(int row) throws XDException
	{
		item(row).revertAllValues();
	}

	public void revertRow(int[] rows) throws XDException
	{
		for (int i = 0; i < rows.length; i++)
			item(rows[i]).revertAllValues();
	}

	public void revertRow() throws XDException
	{
		revertRow(allRows());
	}

	// EDITING

	public XDEditOperationENC getEditOperation(int row) throws XDException
	{
		return item(row).getEditOperation();
	}

	public void setEditOperation(XDEditOperationENC operation) throws XDException
	{
		setEditOperation(allRows(), operation);
	}

	public void setEditOperation(int row, XDEditOperationENC operation) throws XDException
	{
		item(row).setEditOperation(operation);
	}

	public void setEditOperation(int[] rows, XDEditOperationENC operation) throws XDException
	{
		for (int i = 0; i < rows.length; i++)
			item(rows[i]).setEditOperation(operation);
	}

	public XDClass getTargetXDClass(int row) throws XDException
	{
		return item(row).getTargetXDClass();
	}

	public void setTargetXDClass(int row, XDClass targetClass) throws XDException
	{
		item(row).setTargetXDClass(targetClass);
	}

	public void setTargetXDClass(XDClass targetClass) throws XDException
	{
		setTargetXDClass(allRows(), targetClass);
	}

	public void setTargetXDClass(int[] rows, XDClass targetClass) throws XDException
	{
		for (int i = 0; i < rows.length; i++)
			item(rows[i]).setTargetXDClass(targetClass);
	}

	/**
	 * Only the rows with an edit operation other than NOOP are sent.
	 */
	public boolean executeEdit() throws XDException
	{
		return doEdit(pendingItems(allRows()), false);
	}

	public boolean executeEdit(int row) throws XDException
	{
		return doEdit(pendingItems(new int[] {row}), false);
	}

	public boolean executeEdit(int[] rows) throws XDException
	{
		return doEdit(pendingItems(rows), false);
	}

	public boolean executeCompoundEdit() throws XDException
	{
		return doEdit(pendingItems(allRows()), true);
	}

	private XDItemImp[] pendingItems(int[] rows) throws XDException
	{
		Vector pending = new Vector();
		for (int i = 0; i < rows.length; i++)
			if (item(rows[i]).getEditOperation() != XDEditOperationENC.NOOP)
				pending.addElement(item(rows[i]));
		// Pending items keep the order of the rows given.
		XDItemImp[] items = new XDItemImp[pending.size()];
		pending.copyInto(items);
		return items;
	}

	/**
	 * Sends the items to the edit service; each item records its own outcome. The connection is
	 * flagged before the edit, so a failed edit still counts as one.
	 */
	boolean doEdit(XDItemImp[] items, boolean compoundEdit) throws XDException
	{
		// The connection is flagged only when something will be sent. The handler still runs on an
		// empty array and its result is returned.
		if (items.length > 0)
			_connection.setHasBeenEdited();
		return new UnRelatedEditHandler(_connection, this, items).handleEdit(compoundEdit);
	}

	/**
	 * Stops an edit running on the server. The rows still pending are marked cancelled; ABORT also
	 * reverts their values and drops their edit operations.
	 */
	public void cancelEdit(XDEditFailureModeENC failureMode) throws XDException
	{
		// The service is cancelled before any status changes. Every row still holding an operation
		// other than NOOP is then marked CANCELLED.
		_connection.getEditService().cancel();
		for (int i = 0; i < _items.size(); i++)
		{
			XDItemImp item = item(i);
			if (item.getEditOperation() == XDEditOperationENC.NOOP)
				continue;
			item.setEditStatus(XDEditStatusENC.CANCELLED);
			// Other failure modes keep the edited values and the operation, so the row stays
			// pending and blocks queries until it is reverted or reset.
			if (failureMode == XDEditFailureModeENC.ABORT)
			{
				item.revertAllValues();
				item.setEditOperation(XDEditOperationENC.NOOP);
			}
		}
	}

	public XDEditStatusENC getEditStatus(int row) throws XDException
	{
		return item(row).getEditStatus();
	}

	public String getEditMessage(int row) throws XDException
	{
		return item(row).getEditMessage();
	}

	public String getLocalizedEditMessage(int row) throws XDException
	{
		return item(row).getLocalizedEditMessage();
	}

	public String getLocalizedEditMessage(int row, Locale locale) throws XDException
	{
		return item(row).getLocalizedEditMessage(locale);
	}

	public XDException getEditXDException(int row) throws XDException
	{
		return item(row).getEditXDException();
	}

	public XDFetchStatusENC getFetchStatus(int row) throws XDException
	{
		return item(row).getFetchStatus();
	}

	public XDVirtualPointer[] getCascadeEditList(int row) throws XDException
	{
		return item(row).getCascadeEditList();
	}

	public XDVirtualPointer[] getCascadeEditFailedItems(int row) throws XDException
	{
		return item(row).getCascadeEditFailedItems();
	}

	/**
	 * Answered from the class permissions of the form's query class; the column count does not
	 * change them. MODIFY and MOVE change an existing row, so they need the update permission.
	 */
	public XDEditPermissionENC getXDEditPermission(int numberOfColumns, XDEditOperationENC op)
		throws XDException
	{
		// NOOP is granted without consulting the class.
		if (op == XDEditOperationENC.NOOP)
			return XDEditPermissionENC.GRANTED;
		return XDItemImp.getXDEditPermission(_myForm.getQueryXDClass(), op);
	}

	/**
	 * Checks the pending operation of each row against its item's permission and throws at the
	 * first row that is denied.
	 */
	public void getEditPermissions(int[] rows) throws XDException
	{
		for (int i = 0; i < rows.length; i++)
		{
			XDItemImp item = item(rows[i]);
			// Each row is checked through its own item for its own operation. The exception names
			// the operation and the page row that failed.
			if (item.getXDEditPermission(item.getEditOperation()) == XDEditPermissionENC.DENIED)
				throw new XDException("No permission to " + item.getEditOperation() + " row " + rows[i]);
		}
	}

	public void getEditPermissions(int row) throws XDException
	{
		getEditPermissions(new int[] {row});
	}

	public void getEditPermissions() throws XDException
	{
		getEditPermissions(allRows());
	}

	// SHOPPING CART

	public int addItemToXDShoppingCart(int row, XDShoppingCart cart) throws XDException
	{
		return item(row).addItemToXDShoppingCart(cart);
	}

	public int addItemToXDShoppingCart(int row, XDShoppingCart cart, XDObject object)
		throws XDException
	{
		return item(row).addItemToXDShoppingCart(cart, object);
	}

	public int addItemToXDShoppingCart(int row, XDShoppingCart cart, XDShoppingCartGroup group)
		throws XDException
	{
		return item(row).addItemToXDShoppingCart(cart, group);
	}

	public int addItemToXDShoppingCart(int row, XDShoppingCart cart, XDShoppingCartGroup group,
			XDObject object) throws XDException
	{
		return item(row).addItemToXDShoppingCart(cart, group, object);
	}

	// AGGREGATES

	public void computeAggregateValues(XDObject[] objects, boolean useSQL) throws XDException
	{
		Vector ids = new Vector();
		// Each object's ID goes into the list in array order.
		for (int i = 0; i < objects.length; i++)
			ids.addElement(objects[i].getObjectID());
		computeAggregates(ids, useSQL);
	}

	/**
	 * allRows takes every row of the query; otherwise only the rows of the current page.
	 */
	public void computeAggregateValues(boolean allRows, boolean useSQL) throws XDException
	{
		Vector ids = null;
		// With allRows the list stays null, so no ID filter is added and the aggregates cover the
		// whole result. Otherwise the page's IDs are sent, including null IDs of inserted rows.
		if (!allRows)
		{
			ids = new Vector();
			for (int i = 0; i < _items.size(); i++)
				ids.addElement(item(i).getObjectID());
		}
		computeAggregates(ids, useSQL);
	}

	/**
	 * Runs the form's query for the properties marked for aggregation, limited to objectIDs unless
	 * it is null. The server answers, per column alias, a Map from function name (SUM, AVG, MIN,
	 * MAX, VARIANCE, STDDEV) to the value.
	 */
	private void computeAggregates(Vector objectIDs, boolean useSQL) throws XDException
	{
		// Not blocked by a fixed set or by pending edits; only a changed form stops it.
		checkFormEdited();
		LinkField tree = getTrimmedTree(false);
		AggregateMarkVisitor marks = new AggregateMarkVisitor(tree);
		tree.accept(marks);
		// Throws before any server call when no property is marked.
		if (!marks.isMarkedForAggregate())
			throw new XDException("No property of the form is marked for aggregation");
		if (objectIDs != null)
		{
			StringBuffer value = new StringBuffer();
			for (int i = 0; i < objectIDs.size(); i++)
				value.append(i == 0 ? "" : "|").append(objectIDs.elementAt(i));
			// The ID filter is a new child of the root, named and aliased OBJ_ID on the root
			// table, carrying the joined IDs as its value.
			Field idField = new Field(2);
			idField.addProperty("OWNER_TABLE", tree.getCurrentTableName());
			idField.addProperty("NAME", "OBJ_ID");
			idField.addProperty("COLUMN_ALIAS", "OBJ_ID");
			idField.addProperty("VALUE", value.toString());
			idField.addProperty("TYPE", "g");
			tree.addChild(idField);
		}
		try
		{
			// A successful call replaces the earlier aggregates. A failure leaves them as they
			// were.
			_aggregates = _connection.getQueryService().computeAggregateValues(
					_connection.getLoginInfo().getUserName(), tree, getQueryOptions(), useSQL);
		}
		catch (XDException e)
		{
			throw ExceptionFactory.convertRemoteException("computeAggregateValues:", e);
		}
	}

	/**
	 * Null when the server computed no such value for the column.
	 */
	public String getAggregateValue(XDFormProperty property, XDAggregateFunctionTypeENC function)
		throws XDException
	{
		if (_aggregates == null)
			throw new XDException("No aggregate values have been computed");
		// Values are looked up by the column's alias. getColumnID throws for a property that is
		// not a column of this set.
		Map values = (Map) _aggregates.get(columnAlias(getColumnID(property)));
		// The function's string form is the key into the server's map.
		return (values == null) ? null : (String) values.get(function.toString());
	}

	public void clearAggregateValues() throws XDException
	{
		_aggregates = null;
	}

	// DUMP

	public String toString()
	{
		// Example: a page of rows 0 to 24 with 5 columns gives rows 0 to 24, 5 columns.
		return "{XDItemSet: rows " + _topIndex + " to " + _bottomIndex + ", " + _numCols + " columns}";
	}

	public String dump()
	{
		return dump(false);
	}

	public String dump(boolean removeNewlines)
	{
		return readable(toString(), removeNewlines);
	}

	public String fullDump()
	{
		return fullDump(false);
	}

	/**
	 * The column labels, then the cells of each row of the page.
	 */
	public String fullDump(boolean removeNewlines)
	{
		StringBuffer buf = new StringBuffer(toString());
		try
		{
			for (int j = 0; j < _numCols; j++)
				buf.append(j == 0 ? "\n" : " | ").append(_myFormProps[j].getLabel());
			for (int i = 0; i < _items.size(); i++)
				for (int j = 0; j < _numCols; j++)
					buf.append(j == 0 ? "\n" : " | ").append(item(i)._cells[j]);
		}
		catch (XDException e)
		{
			// On failure the text built so far is kept and the error message is appended.
			buf.append("\n").append(e.getMessage());
		}
		return readable(buf.toString(), removeNewlines);
	}

	/**
	 * With removeNewlines, every non-printable character, newlines included, becomes [hh].
	 */
	private static String readable(String s, boolean removeNewlines)
	{
		if (!removeNewlines)
			return s;
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			// Example: a newline becomes [0A] and a tab becomes [09]. Characters at or above 0x20,
			// apart from 0x7F, are kept.
			if (c < 0x20 || c == 0x7F)
				buf.append('[').append(String.format("%02X", (int) c)).append(']');
			else
				buf.append(c);
		}
		return buf.toString();
	}

	/**
	 * Turns each [hh] back into its character, as the connection does.
	 */
	public String realToString(String s)
	{
		return _connection.realToString(s);
	}

	/** No limit on the rows a query returns in all; the batch size limits each page. */
	private static final int NO_MAX_ROWS = -1;

	/**
	 * Protected so that subclasses can reach the connection.
	 */
	protected XDBaseConnectionImp _connection = null;
	/**
	 * Null for a set made without a form until a subclass assigns one; checkColumns then takes the
	 * columns from it.
	 */
	XDFormImp _myForm = null;
	/** The form's sequence number when the columns were taken. */
	int _sequenceNumber = 0;

	/** Column j shows _myFormProps[j]; _columnMap[j] is its column in the last QueryResult. */
	int _numCols = 0;
	/**
	 * Null until the columns are built; checkColumns tests this field to decide whether to build
	 * them.
	 */
	XDFormPropertyImp[] _myFormProps = null;
	int[] _columnMap = null;
	/**
	 * Units per column: the cells are in the storage unit and shown in the column unit. A direction
	 * formula between the two is dropped whenever the column unit changes.
	 */
	long[] _storageUOMIDs = null;
	/**
	 * A value of 0 means the column has no unit, and getColumnXDUOM returns null.
	 */
	long[] _columnUOMIDs = null;
	DirectionFormula[] _directionFormulas = null;

	/** The XDItemImp of each row of the page. */
	Vector _items = new Vector();
	/** Absolute indices of the first and last row of the page; -1 before any query. */
	int _topIndex = -1;
	int _bottomIndex = -1;
	int _pageRows = 0;
	/**
	 * Used only when the connection's default cannot be read; initDefaults normally replaces it.
	 */
	int _batchSize = ALL_ROWS_BATCH_SIZE;
	int _queryTimeout = 0;
	/**
	 * Replaced by a copy of the connection's options in initDefaults; this instance stays when
	 * that read fails.
	 */
	XDQueryOptionsImp _queryOptions = new XDQueryOptionsImp();

	/** True once a query has filled the set. */
	boolean _active = false;
	/**
	 * Set by setXDObject and cleared only by removeAllRows.
	 */
	boolean _fixed = false;
	String _sql = null;

	/** The trimmed tree and union restrictions of the query run last; null when there is none. */
	private LinkField _queryTree = null;
	/**
	 * Starts empty rather than null, so the size test in fetchRows is safe before the first query
	 * sets it.
	 */
	private Vector _restrictions = new Vector();
	/**
	 * -1 means there is no query to release on the server.
	 */
	private int _queryId = -1;
	/**
	 * Null until computeAggregates succeeds, and again after clearAggregateValues.
	 */
	private Map _aggregates = null;
}
