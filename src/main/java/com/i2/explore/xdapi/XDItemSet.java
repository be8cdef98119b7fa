package com.i2.explore.xdapi;

import java.util.Enumeration;
import java.util.Locale;

/**
 * Represents either a client-side or server-side instance of a set of data instances, 
 * of the same form, organized as a collection of rows.
 *
 * XDItemSet extends {@link XDBasicItemSet}, adding knowledge about the 
 * values contained within.
 */
public interface XDItemSet extends XDBasicItemSet, XDDump
{
/**
 * Redeclaring toString adds no obligation, because every implementation already inherits a public
 * toString from Object. It only lists the method on this interface.
 */
public java.lang.String toString ();

/**
 * Query options are read and replaced as one object, and both calls can fail with XDException.
 */
public XDQueryOptions getXDQueryOptions() throws XDException;

public void setXDQueryOptions(XDQueryOptions options) throws XDException;

    /**
     * Most cell accessors come in two addressing forms: a column index or an XDFormProperty.
     * getColumnID and getXDFormProperty translate between the two.
     */
    public XDVirtualPointer getVirtualPointerValue (int row, int column)
        throws XDException;

    public XDVirtualPointer getVirtualPointerValue (int row, XDFormProperty property)
        throws XDException;

    /**
     * Lets a caller test a cell before reading it with getVirtualPointerValue.
     */
    public boolean isVirtualPointer (int row, int column)
        throws XDException;

    public boolean isVirtualPointer (int row, XDFormProperty property)
        throws XDException;

    /**
     * Setters in this interface follow a fixed overload pattern: one row, all rows when the row
     * argument is left out, or an int[] of rows.
     */
    public void setVirtualPointerValue (int row, int column, XDVirtualPointer value)
        throws XDException;

    public void setVirtualPointerValue (int row, XDFormProperty property, XDVirtualPointer value)
        throws XDException;

    public void setVirtualPointerValue (XDFormProperty property, XDVirtualPointer value)
        throws XDException;

    public void setVirtualPointerValue (int[] rows, XDFormProperty property, XDVirtualPointer value)
        throws XDException;

    /**
     * Takes a plain XDObject, where setVirtualPointerValue takes an XDVirtualPointer. The two
     * kinds are read back through getPointerValue and getVirtualPointerValue respectively.
     */
    public void setPointerValue (int row, XDFormProperty property, XDObject value)
        throws XDException;

    public void setPointerValue (XDFormProperty property, XDObject value)
        throws XDException;

    public void setPointerValue (int[] rows, XDFormProperty property, XDObject value)
        throws XDException;

    /**
     * Takes a column count and an operation, with no row argument. The getEditPermissions calls
     * further down return nothing.
     */
    public XDEditPermissionENC getXDEditPermission (int numberOfColumns, XDEditOperationENC editOperation)
        throws XDException;

    /**
     * The target class is held per row, since the getter takes a row. The setters below use the
     * one-row, all-rows and rows-array pattern.
     */
    public XDClass getTargetXDClass(int row)
	throws XDException;

    public void setTargetXDClass(int row, XDClass targetClass)
	throws XDException;

    public void setTargetXDClass(XDClass targetClass)
	throws XDException;

    public void setTargetXDClass(int[] rows, XDClass targetClass)
		throws XDException;

    /**
     * The edit operation is read per row, so the form without rows assigns one operation across
     * the whole set.
     */
    XDEditOperationENC getEditOperation (int row) throws XDException;

    void setEditOperation (XDEditOperationENC editOperation) throws XDException;

    void setEditOperation (int[] rows, XDEditOperationENC operation) throws XDException;

    void setEditOperation (int row, XDEditOperationENC operation) throws XDException;

    /**
     * There are three sources: another row of this set, an XDItem copied into a row, or another
     * XDItemSet passed with two int arguments.
     */
    void copyValues(int sourceRow, int targetRow) throws XDException;
    void copyValues(XDItem item,int row) throws XDException;
    void copyValues(XDItemSet row1, int i, int  j)
        throws XDException;


/**
 * Returns the XDValue for a specified form property for this item.
 * The client must know the XDValue type of the specified column.
 * This method provides a generic way to retrieve unmarshalled values in Java.
 * Note that these values should be available through this API as standard Java
 * objects.
 *
 * @param row the row whose column/property value is to be retrieved.
 * @param property the form property whose value is to be retrieved.
 * @return a reference to an instance of the specified property's unmarshalled
 *          XDValue.
 * @exception XDException general XDAPI exception
 */
public XDValue getXDValue (int row, XDFormProperty property)
		throws XDException;

/**
 * Returns the string encoding of the canonical value of the specified form
 * property.
 *
 * @param row the actual row number.
 * @param property the form property whose value is to be retrieved.
 * @return the String value representation of the column value.  If the
 * column value is unavailable or NULL, empty string may be returned (This
 * should be documented as the convention when implementing this method).
 * @exception XDException general XDAPI exception
 */
public String getCanonicalStringValue (
	int row,
	XDFormProperty property) throws XDException;

/**
 * Returns the String encoding of the specified row's column property
 * value that have an associated units of measure.  (For non-unit valued columns
 * this method simply returns the canonical string rep of the column value.)
 * 
 *
 * @param row the row whose column/property value is to be retrieved.
 * @param property the column property whose value is to be retrieved.
 * @return the String value representation of the column value.  If the
 * column value is unavailable or NULL, empty string may be returned (This
 * should be documented as the convention when implementing this method).
 * @exception XDException
 */

public String getStringValue (int row, XDFormProperty property) throws XDException;

/**
 * Returns the String encoding of the specified row's column property
 * value that have an associated units of measure.  (For non-unit valued columns
 * this method simply returns the canonical string rep of the column value.)
 * 
 *
 * @param row the row whose column/property value is to be retrieved.
 * @param property the column property whose value is to be retrieved.
 * @param getSymbolInfo, if false then get value without unit symbols
 * @return the String value representation of the column value.  If the
 * column value is unavailable or NULL, empty string may be returned (This
 * should be documented as the convention when implementing this method).
 * @exception XDException
 */
public String getStringValue (int row, XDFormProperty property, boolean getSymbolInfo)
    throws XDException;

/**
 * Returns a string representation of this item's value for the property
 * that is suitable for presentation to an end user.  Specifically, it is
 * associated value with its units, when appropriate.
 *
 * @param row the row whose column/property value is to be retrieved.
 * @param property the column property whose value is to be retrieved.
 * @return the String value representation of the column value.  If the
 * column value is unavailable or NULL, empty string may be returned (This
 * should be documented as the convention when implementing this method).
 * @exception XDException general XDAPI exception
 */
public String getFormattedValue (int row, XDFormProperty property) throws XDException;

/**
 * Returns a string representation of this item's value for the property
 * that is suitable for presentation to an end user.  Specifically, it is
 * associated value with its units, when appropriate.
 *
 * @param row the row whose column/property value is to be retrieved.
 * @param property the column property whose value is to be retrieved.
 * @param showSymbol  a flag that is true when you want the symbolic
 * representation of the UOM and false when you want the string rep.
 * @return the String value representation of the column value.  If the
 * column value is unavailable or NULL, empty string may be returned (This
 * should be documented as the convention when implementing this method).
 * @exception XDException general XDAPI exception
 */
public String getFormattedValue (int row, XDFormProperty property, boolean showSymbol)
    throws XDException;
/**
 * Returns a flag indicating whether the value in the specified row's column property
 * has been modified or not.
 *
 * @param row specifies the row to check for modification status.
 * @param property the column property for which to check for modification.
 * @return true if the value has been modified, false otherwise.
 * @exception XDException general XDAPI exception
 */
public boolean isValueModified (int row, XDFormProperty property)
		throws XDException;


/**
 * Returns a Pointer value instance for the row and column that
 * was queried.
 * 
 * 
 * @param row the row with the column containing the marshalled value.
 * @param property the property from which an unmarshalled value
 * is to be retrieved.
 * @return the XDPointerValue for the specified row's property value.
  * @exception XDException general XDAPI exception
 */
public XDObject getPointerValue (int row,
		XDFormProperty property) throws XDException;

/**
 * Returns a flag indicating whether instance data is sensitive.
 *
 * @param row the actual row number.
 * @param property the form property to check.
 * @return the flag indicating the sensitivity of the instance data.
 * @exception XDException general XDAPI exception
 */
boolean isSecureValue(int row, XDFormProperty property)
    throws XDException;

/**
 * Returns the XDValue for a specified column for this item.
 * The client must know the XDValue type of the specified column.
 * This method provides a generic way to retrieve unmarshalled values in Java.
 * Note that these values should be available through this API as standard Java
 * objects.
 *
 * @param row the row whose column value is to be retrieved.
 * @param column the property column whose value is to be retrieved.
 * @return a reference to an instance of the specified property's unmarshalled
 *          XDValue.
 * @exception XDException general XDAPI exception
 */
public XDValue getXDValue (int row, int column)
	throws XDException;

/**
 * Returns the String encoding of the specified row's column property
 * value that have an associated units of measure.  (For non-unit valued columns
 * this method simply returns the canonical string rep of the column value.)
 * 
 *
 * @param row the row whose column property value is to be retrieved.
 * @param column the column to retrieve.
 * @return the String value representation of the column value.  If the
 * property value is unavailable or NULL, empty string may be returned (This
 * should be documented as the convention when implementing this method).
 * @exception XDException
 */
public String getStringValue (int row, int column) throws XDException;

/**
 * Returns the String encoding of the specified row's column property
 * value that have an associated units of measure.  (For non-unit valued columns
 * this method simply returns the canonical string rep of the column value.)
 * 
 *
 * @param row the row whose column property value is to be retrieved.
 * @param column the column to retrieve.
 * @param getSymbolInfo if false then get value without symbol info
 * @return the String value representation of the column value.  If the
 * property value is unavailable or NULL, empty string may be returned (This
 * should be documented as the convention when implementing this method).
 * @exception XDException
 */
public String getStringValue (int row, int column, boolean getSymbolInfo) throws XDException;

/**
 * Column-index twin of getFormattedValue(int, XDFormProperty, boolean). showSymbol means the same
 * here: true asks for the symbolic form of the unit of measure.
 */
public String getFormattedValue (int row, int column, boolean showSymbol)
            throws XDException;

/**
 * Returns a string representation of this item's value for the column
 * that is suitable for presentation to an end user.  Specifically, it is
 * associated value with its units, when appropriate.
 *
 * @param row the actual row number.
 * @param column the actual column number.
 * @return the String value representation of the column value.  If the
 * column value is unavailable or NULL, empty string may be returned (This
 * should be documented as the convention when implementing this method).
 * @exception XDException general XDAPI exception
 */
public String getFormattedValue (int row, int column) throws XDException;

/**
 * Returns the string encoding of the canonical value of the specified column.
 *
 * @param row the actual row number.
 * @param column the actual column number.
 * @return the String value representation of the column value.  If the
 * column value is unavailable or NULL, empty string may be returned (This
 * should be documented as the convention when implementing this method).
 * @exception XDException general XDAPI exception
 */
public String getCanonicalStringValue (int row, int column) throws XDException;

/**
 * Returns a flag indicating whether the value in the specified row's column
 * has been modified or not.
 *
 * @param row specifies the row to check for modification status.
 * @param column the property column to use for checking the modification status.
 * @return true if the value has been modified, false otherwise.
 * @exception XDException general XDAPI exception
 */
public boolean isValueModified (int row, int column)
    throws XDException;

/**
 * Counterpart of isValueModified. Passing false as modified clears the flag instead of setting it.
 */
public void markValueAsModified (int row, XDFormProperty property, boolean modified)
    throws XDException;

public void markValueAsModified (int row, int column, boolean modified)
    throws XDException;

/**
 * Covers every column of the one row given; there is no form for all rows.
 */
public void markAllValuesAsModified (int row, boolean modified)
    throws XDException;

/**
 * Returns a Pointer value instance for the row and column that
 * was queried.
 * 
 *
 * @param row the row with the column containing the marshalled value.
 * @param column the column from which an unmarshalled property value
 * is to be retrieved.
 * @return the XDPointer value for the specified row's column.
 * @exception XDException general XDAPI exception
 */
public XDObject getPointerValue (int row,
    int column) throws XDException;


/**
 * Returns a flag indicating whether instance data is sensitive.
 *
 * If the value is secure or sensitive then its value should be
 * communicated to another object as an encrypted string. The server
 * will perform the encryption.
 *
 * @param row the actual row number.
 * @param column the actual column number.
 * @return the flag indicating the sensitivity of the instance data.
 * @exception XDException general XDAPI exception
 */
boolean isSecureValue(int row, int column)
    throws XDException;

/**
 * Column-index setters. Each has an XDFormProperty form further down, and the string setters come
 * with and without an XDUOM for the value's unit.
 */
public void setXDValue (int row, int column, XDValue value) throws XDException;

public void setStringValue (int row, int column, String value, XDUOM uom) throws XDException;

public void setStringValue (int row, int column, String value) throws XDException;

/**
 * Canonical setters pair with getCanonicalStringValue, and setStringValue pairs with
 * getStringValue, whose text may carry units. Do not mix the two kinds of text.
 */
public void setCanonicalStringValue (int row, int column, String value, XDUOM uom) throws XDException;

public void setCanonicalStringValue (int row, int column, String value) throws XDException;

public void setPointerValue (int row, int column, XDObject value) throws XDException;

// Column metadata
public XDFormProperty getXDFormProperty (int column) throws XDException;

/**
 * Inverse of getXDFormProperty(int): a property goes in and its column index comes out.
 */
public int getColumnID (XDFormProperty property) throws XDException;

public String getColumnLabel (int column) throws XDException;

public String getColumnDBName (int column) throws XDException;

public XDDataTypeENC getColumnType (int column) throws XDException;

/**
 * Upper bound for the column indices accepted by the int-column methods.
 */
public int getNumberOfColumns () throws XDException;

/**
 * The unit of measure is held per column, not per row, so setColumnXDUOM applies to that column in
 * every row.
 */
public XDUOM getColumnXDUOM (XDFormProperty property) throws XDException;

public XDUOM getColumnXDUOM (int column) throws XDException;

public void setColumnXDUOM (XDFormProperty property, XDUOM uom) throws XDException;

public void setColumnXDUOM (int column, XDUOM uom) throws XDException;

// Setters applied to all rows, a single row or a set of rows
public void setStringValue (XDFormProperty property, String value, XDUOM uom) throws XDException;

public void setStringValue (int row, XDFormProperty property, String value, XDUOM uom) throws XDException;

public void setStringValue (int[] rows, XDFormProperty property, String value, XDUOM uom) throws XDException;

public void setStringValue (XDFormProperty property, String value) throws XDException;

public void setStringValue (int row, XDFormProperty property, String value) throws XDException;

public void setStringValue (int[] rows, XDFormProperty property, String value) throws XDException;

public void setCanonicalStringValue (XDFormProperty property, String value, XDUOM uom) throws XDException;

public void setCanonicalStringValue (int row, XDFormProperty property, String value, XDUOM uom) throws XDException;

public void setCanonicalStringValue (int[] rows, XDFormProperty property, String value, XDUOM uom) throws XDException;

public void setCanonicalStringValue (XDFormProperty property, String value) throws XDException;

public void setCanonicalStringValue (int row, XDFormProperty property, String value) throws XDException;

public void setCanonicalStringValue (int[] rows, XDFormProperty property, String value) throws XDException;

public void setXDValue (XDFormProperty property, XDValue value) throws XDException;

public void setXDValue (int row, XDFormProperty property, XDValue value) throws XDException;

public void setXDValue (int[] rows, XDFormProperty property, XDValue value) throws XDException;

/**
 * Pattern application uses the same all-rows, one-row and rows-array overloads as the setters.
 */
public void applyPattern (XDPatternDescriptor pattern) throws XDException;

public void applyPattern (int row, XDPatternDescriptor pattern) throws XDException;

public void applyPattern (int[] rows, XDPatternDescriptor pattern) throws XDException;

/**
 * fetchValues reports its outcome as a boolean, while executeQuery returns an int.
 */
public boolean fetchValues () throws XDException;

public boolean fetchValues (int row) throws XDException;

public boolean fetchValues (int[] rows) throws XDException;

// Editing
public boolean executeEdit () throws XDException;

/**
 * Row-scoped forms of executeEdit. The per-row getters below report each row's status, message and
 * exception.
 */
public boolean executeEdit (int row) throws XDException;

public boolean executeEdit (int[] rows) throws XDException;

/**
 * executeCompoundEdit has no row-scoped form.
 */
public boolean executeCompoundEdit () throws XDException;

public void removeDeletedRows () throws XDException;

public XDEditStatusENC getEditStatus (int row) throws XDException;

public String getEditMessage (int row) throws XDException;

/**
 * The one-argument form takes no Locale. Pass one here when the message must be in a particular
 * locale.
 */
public String getLocalizedEditMessage (int row, Locale locale) throws XDException;

public String getLocalizedEditMessage (int row) throws XDException;

/**
 * Returns the row's exception as a value. The throws clause covers a failure of the lookup itself.
 */
public XDException getEditXDException (int row) throws XDException;

public XDFetchStatusENC getFetchStatus (int row) throws XDException;

public XDItemSet cloneXDItemSet () throws XDException;

public boolean isInactive () throws XDException;

public boolean isInconsistent () throws XDException;

public boolean isFixed () throws XDException;

// Row management
public void removeRow (int row) throws XDException;

public void removeRow (int fromRow, int toRow) throws XDException;

public void removeAllRows () throws XDException;

/**
 * All three inserts return an int. Only insertRow takes the position explicitly.
 */
public int insertRow (int row) throws XDException;

public int insertRowAtBeginning () throws XDException;

public int insertRowAtEnd () throws XDException;

public void revertValue (int row, XDFormProperty property) throws XDException;

/**
 * revertValue and revertRow use the one-row, rows-array and all-rows pattern.
 */
public void revertValue (int[] rows, XDFormProperty property) throws XDException;

public void revertValue (XDFormProperty property) throws XDException;

public void revertRow (int row) throws XDException;

public void revertRow (int[] rows) throws XDException;

public void revertRow () throws XDException;

/**
 * These return raw Enumerations, so callers cast each element. editablePageRowIndexes is the one
 * named for indexes rather than rows.
 */
public Enumeration pageRows () throws XDException;

public Enumeration editablePageRows () throws XDException;

public Enumeration editablePageRowIndexes () throws XDException;

// Querying and paging
public int executeQuery () throws XDException;

/**
 * All paging calls return an int, as executeQuery does.
 */
public int getNextPage () throws XDException;

public int getPreviousPage () throws XDException;

public int getPageStartingAtItem (int itemIndex) throws XDException;

public int getTotalItemCount () throws XDException;

public int getBatchSize () throws XDException;

/**
 * Batch size and query timeout are plain ints, with no unit stated here.
 */
public void setBatchSize (int batchSize) throws XDException;

public int getQueryTimeout () throws XDException;

public void setQueryTimeout (int timeout) throws XDException;

public boolean isReturnNoteCountMode () throws XDException;

public void setReturnNoteCountMode (boolean returnNoteCountMode) throws XDException;

public int getRelativeStartingItemIndex () throws XDException;

public Enumeration allSubsequentItems () throws XDException;

public Enumeration allItems () throws XDException;

public XDEnumeratedVVSet getEnumeratedValidValues (int row, XDFormProperty property,
    boolean first, boolean second) throws XDException;

public boolean isEditPending () throws XDException;

public void cancelEdit (XDEditFailureModeENC failureMode) throws XDException;

public String getSQL () throws XDException;

/**
 * cancelQuery and terminateQuery are separate calls, and neither takes arguments.
 */
public void cancelQuery () throws XDException;

public void terminateQuery () throws XDException;

public XDVirtualPointer getXDVirtualPointer (int row) throws XDException;

/**
 * Both per-row cascade lists come back as arrays of XDVirtualPointer.
 */
public XDVirtualPointer[] getCascadeEditList (int row) throws XDException;

public XDVirtualPointer[] getCascadeEditFailedItems (int row) throws XDException;

// Shopping cart
public int addItemToXDShoppingCart (int row, XDShoppingCart cart, XDShoppingCartGroup group)
    throws XDException;

/**
 * addItemToXDShoppingCart comes with or without a group and with or without an XDObject. Every
 * form returns an int.
 */
public int addItemToXDShoppingCart (int row, XDShoppingCart cart, XDShoppingCartGroup group, XDObject object)
    throws XDException;

public int addItemToXDShoppingCart (int row, XDShoppingCart cart) throws XDException;

public int addItemToXDShoppingCart (int row, XDShoppingCart cart, XDObject object) throws XDException;

// Aggregates
public void computeAggregateValues (XDObject[] objects, boolean flag) throws XDException;

/**
 * computeAggregateValues has two forms. getAggregateValue returns one result as a String per
 * property and function, and clearAggregateValues drops the results.
 */
public void computeAggregateValues (boolean first, boolean second) throws XDException;

public String getAggregateValue (XDFormProperty property, XDAggregateFunctionTypeENC function)
    throws XDException;

public void clearAggregateValues () throws XDException;

    /**
     * Row count for the set; row arguments throughout this interface refer to rows within it.
     */
    int getNumberOfRows() throws XDException;

    /**
     * The XDObject is read and replaced per row.
     */
    XDObject getXDObject(int row) throws XDException;

    void setXDObject(int row, XDObject object) throws XDException;

    XDItem getXDItem(int row) throws XDException;

    /**
     * All three getEditPermissions forms return void, so none of them hands a result back to the
     * caller.
     */
    void getEditPermissions() throws XDException;

    void getEditPermissions(int row) throws XDException;

    void getEditPermissions(int[] rows) throws XDException;

/**
 * Returns the form of the items in this set.
 *
 * @return the form of this item set.
 * @exception XDException general XDAPI exception
 */

    XDForm getXDForm()  throws XDException;


}
