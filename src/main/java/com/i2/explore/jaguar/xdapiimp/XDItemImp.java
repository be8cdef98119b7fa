/*
 * Keeps four parallel arrays per column: the current value, the value before its first change, a
 * modified flag and an optional virtual pointer. Setters turn locale text into canonical form,
 * convert from the given unit into the storage unit, and store through setCell, which saves the
 * value a revert returns to. Getters run the other way: they read the cell, convert from storage
 * to the column's unit, localize, and optionally add the unit symbol. Fetch and edit are handed to
 * the owning set; the package-private setters for edit status, edit exception and modified flags
 * are the hooks through which edit results and cleared flags are recorded on the item.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.FieldDefs;
import com.i2.explore.jaguar.common.dbdata.LocaleInfo;
import com.i2.explore.jaguar.common.dbdata.PatternInfo;
import com.i2.explore.jaguar.common.dbdata.SearchPatternValue;
import com.i2.explore.util.DateUtils;
import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDDataTypeENC;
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
import com.i2.explore.xdapi.XDProperty;
import com.i2.explore.xdapi.XDShoppingCart;
import com.i2.explore.xdapi.XDShoppingCartGroup;
import com.i2.explore.xdapi.XDUOM;
import com.i2.explore.xdapi.XDUnitDisplayPositionENC;
import com.i2.explore.xdapi.XDVVQueryTypeENC;
import com.i2.explore.xdapi.XDValue;
import com.i2.explore.xdapi.XDVirtualPointer;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

/**
 * One row of an item set. _cells holds each column in canonical form ('.' radix, "1"/"0",
 * yyyy-MM-dd[-HH.mm.ss]) and in the property's storage unit, as the query and the edit service
 * exchange it; the getters convert to the column's unit and the connection's locale. Column
 * metadata comes from the owning set, whose _myFormProps give the column order.
 */
public class XDItemImp extends XDObjectImp implements XDItem {

    XDItemImp (int numCols, XDItemSetImp itemSet, XDBaseConnectionImp connection,
        String objectID) throws XDException {
        super (objectID, connection);
        _myItemSet = itemSet;
        // All four arrays have numCols entries, and checkColumn keeps every index below that.
        _cells = new String [numCols];
        _origCells = new String [numCols];
        _cellModified = new byte [numCols];
        _virtualPointers = new XDVirtualPointer [numCols];
        // A row built with an object ID comes from the server; a new row has none yet.
        _fetchStatus = (objectID == null) ? XDFetchStatusENC.NOT_FETCHED : XDFetchStatusENC.FETCHED;
    }

    // ------------------------------------------------------------------------
    // Columns (metadata belongs to the owning set)
    // ------------------------------------------------------------------------

    public int getNumberOfColumns () throws XDException {
        // The column count comes from this item's arrays; the set is not asked.
        return _cells.length;
    }

    /**
     * Items keep no column metadata of their own, so each of these calls goes to the owning set.
     */
    public XDDataTypeENC getColumnType (int column) throws XDException {
        return _myItemSet.getColumnType(column);
    }

    public XDUOM getColumnXDUOM (int columnIndex) throws XDException {
        return _myItemSet.getColumnXDUOM(columnIndex);
    }

    public XDUOM getColumnXDUOM (XDFormProperty textualFormProperty) throws XDException {
        return _myItemSet.getColumnXDUOM(textualFormProperty);
    }

    public int getColumnID (XDFormProperty property) throws XDException {
        return _myItemSet.getColumnID(property);
    }

    public String getColumnLabel (int column) throws XDException {
        return _myItemSet.getColumnLabel(column);
    }

    public String getColumnDBName (int column) throws XDException {
        return _myItemSet.getColumnDBName(column);
    }

    public XDFormProperty getXDFormProperty (int columnIndex) throws XDException {
        checkColumn(columnIndex);
        // _myFormProps is indexed in the same column order as _cells, which is what lets a column
        // index be shared between them.
        return _myItemSet._myFormProps[columnIndex];
    }

    public XDForm getXDForm () throws XDException {
        return _myItemSet.getXDForm();
    }

    XDItemSet getItemSet () {
        return _myItemSet;
    }

    XDItemSet getXDItemSet () {
        return _myItemSet;
    }

    /**
     * The COLUMN_ALIAS of the column's field; edit data and query results name the column by it.
     */
    String getColAlias (int column) throws XDException {
        return _myItemSet.columnAlias(column);
    }

    // ------------------------------------------------------------------------
    // Values
    // ------------------------------------------------------------------------

    public XDValue getXDValue (int column) throws XDException {
        // The value is already converted to the column's unit; a null cell gives an XDValue built
        // from null.
        return new XDValue(getCanonicalStringValue(column), false, getColumnType(column), null);
    }

    public XDValue getXDValue (XDFormProperty formProperty) throws XDException {
        return getXDValue(getColumnID(formProperty));
    }

    /**
     * The value's raw string is taken as canonical, in the column's unit.
     */
    public void setXDValue (int column, XDValue value) throws XDException {
        // A null XDValue, or one that reports isNull, clears the column.
        setCanonicalStringValue(column, (value == null || value.isNull()) ? null : value.toString());
    }

    public void setXDValue (XDFormProperty formProperty, XDValue value) throws XDException {
        setXDValue(getColumnID(formProperty), value);
    }

    /**
     * The flag adds the column's unit symbol, placed as the property's unit display position says.
     */
    public String getStringValue (int column, boolean formatted) throws XDException {
        // The steps run as canonical in column unit, then locale text, then optional symbol. For
        // example, FLOAT "12.5" with a ',' radix point and a unit label "kg" shown after gives
        // "12,5 kg".
        return withSymbol(column, localize(column, getCanonicalStringValue(column), false), formatted);
    }

    public String getStringValue (int column) throws XDException {
        return getStringValue(column, false);
    }

    public String getStringValue (XDFormProperty formProperty, boolean formatted) throws XDException {
        return getStringValue(getColumnID(formProperty), formatted);
    }

    public String getStringValue (XDFormProperty formProperty) throws XDException {
        return getStringValue(getColumnID(formProperty), false);
    }

    /**
     * Like getStringValue, but numbers get the display precision and, where the property shows
     * commas, digit grouping.
     */
    public String getFormattedValue (int column, boolean formatted) throws XDException {
        return withSymbol(column, localize(column, getCanonicalStringValue(column), true), formatted);
    }

    public String getFormattedValue (int column) throws XDException {
        return getFormattedValue(column, false);
    }

    public String getFormattedValue (XDFormProperty formProperty, boolean formatted) throws XDException {
        return getFormattedValue(getColumnID(formProperty), formatted);
    }

    public String getFormattedValue (XDFormProperty formProperty) throws XDException {
        return getFormattedValue(getColumnID(formProperty), false);
    }

    /**
     * The canonical value in the column's unit.
     */
    public String getCanonicalStringValue (int column) throws XDException {
        checkColumn(column);
        String value = cellValue(column);
        // When the column and storage unit IDs are equal, or the cell is null, no conversion is
        // done and the unit cache is never consulted.
        if (value == null || _myItemSet._columnUOMIDs[column] == _myItemSet._storageUOMIDs[column])
            return value;
        XDUOM storage = getStorageXDUOM(column);
        XDUOM target = getColumnXDUOM(column);
        // If either unit cannot be resolved, for example when the storage ID is 0, the stored
        // value is returned unconverted.
        return (storage == null || target == null) ? value : target.convertCanonicalStringValue(storage, value);
    }

    public String getCanonicalStringValue (XDFormProperty formProperty) throws XDException {
        return getCanonicalStringValue(getColumnID(formProperty));
    }

    public boolean isSecureValue (int column) throws XDException {
        return getXDFormProperty(column).isSecureRead();
    }

    public boolean isSecureValue (XDFormProperty formProperty) throws XDException {
        return isSecureValue(getColumnID(formProperty));
    }

    /**
     * szValue is in the connection's locale and in unit; null or "" clears the value.
     */
    public void setStringValue (int column, String szValue, XDUOM unit) throws XDException {
        checkColumn(column);
        // The text is first parsed from the locale into canonical form, then converted from unit
        // into the storage unit. setCell marks the column modified and keeps its old value.
        setCell(column, toStorage(column, canonical(column, szValue), unit));
    }

    public void setStringValue (int column, String szValue) throws XDException {
        setStringValue(column, szValue, getColumnXDUOM(column));
    }

    public void setStringValue (XDFormProperty formProperty, String szValue, XDUOM unit) throws XDException {
        setStringValue(getColumnID(formProperty), szValue, unit);
    }

    public void setStringValue (XDFormProperty formProperty, String szValue) throws XDException {
        setStringValue(getColumnID(formProperty), szValue);
    }

    public void setCanonicalStringValue (int column, String szValue, XDUOM unit) throws XDException {
        checkColumn(column);
        // An empty string is treated like null and clears the column, the same as setStringValue.
        setCell(column, toStorage(column, (szValue == null || szValue.length() == 0) ? null : szValue, unit));
    }

    public void setCanonicalStringValue (int column, String szValue) throws XDException {
        // Without a unit, the value is taken to be in the column's display unit.
        setCanonicalStringValue(column, szValue, getColumnXDUOM(column));
    }

    public void setCanonicalStringValue (XDFormProperty formProperty, String szValue, XDUOM unit) throws XDException {
        setCanonicalStringValue(getColumnID(formProperty), szValue, unit);
    }

    public void setCanonicalStringValue (XDFormProperty formProperty, String szValue) throws XDException {
        setCanonicalStringValue(getColumnID(formProperty), szValue);
    }

    // ------------------------------------------------------------------------
    // Pointers
    // ------------------------------------------------------------------------

    /**
     * A pointer column holds the OBJ_ID of the object pointed at; a null ID gives an object whose
     * getObjectID is null. A virtual pointer gives the item it points at.
     */
    public XDObject getPointerValue (int column) throws XDException {
        XDFormProperty prop = getXDFormProperty(column);
        // getXDFormProperty checks the index before this test, so an invalid column fails there
        // first.
        if (! prop.isPointer())
            throw new XDException("Column " + column + " is not a pointer.");
        // A virtual pointer takes precedence over _cells, which setVirtualPointerValue leaves
        // null.
        if (_virtualPointers[column] != null)
            return _virtualPointers[column].getXDItem();
        // The raw cell is used without any unit conversion.
        XDObjectImp retval = new XDObjectImp(_cells[column], _connection);
        XDClass pointedAt = prop.getPointedAtXDClass();
        if (pointedAt != null)
            retval.setLocatorClass(pointedAt.getDBName());
        return retval;
    }

    public XDObject getPointerValue (XDFormProperty formProperty) throws XDException {
        return getPointerValue(getColumnID(formProperty));
    }

    public void setPointerValue (int column, XDObject object) throws XDException {
        if (! getXDFormProperty(column).isPointer())
            throw new XDException("Column " + column + " is not a pointer.");
        // Only the object ID is kept. setCell also drops any virtual pointer on the column.
        setCell(column, (object == null) ? null : object.getObjectID());
    }

    public void setPointerValue (XDFormProperty textualFormProperty, XDObject object) throws XDException {
        setPointerValue(getColumnID(textualFormProperty), object);
    }

    public XDVirtualPointer getVirtualPointerValue (int column) throws XDException {
        checkColumn(column);
        return _virtualPointers[column];
    }

    public XDVirtualPointer getVirtualPointerValue (XDFormProperty objectProperty) throws XDException {
        return getVirtualPointerValue(getColumnID(objectProperty));
    }

    public boolean isVirtualPointer (int column) throws XDException {
        checkColumn(column);
        return _virtualPointers[column] != null;
    }

    public boolean isVirtualPointer (XDFormProperty objectProperty) throws XDException {
        return isVirtualPointer(getColumnID(objectProperty));
    }

    /**
     * The pointed item may not be saved yet; its object ID is read when the edit is sent.
     */
    public void setVirtualPointerValue (XDFormProperty objectProperty, XDVirtualPointer virtualPointer)
        throws XDException {
        setVirtualPointerValue(getColumnID(objectProperty), virtualPointer);
    }

    public void setVirtualPointerValue (int column, XDVirtualPointer virtualPointer) throws XDException {
        // The order matters here: setPointerValue checks that the column is a pointer and, through
        // setCell, marks it modified and clears _virtualPointers[column]. Assigning the pointer
        // first would have it wiped.
        setPointerValue(column, null);
        _virtualPointers[column] = virtualPointer;
    }

    /**
     * Binds this item to the object's ID (and its bottom class, and its locator class when known);
     * the values are read by the next fetch.
     */
    public void setXDObject (XDObject xdo) throws XDException {
        // A new ID clears the locator class, so this item's own one is kept unless xdo has one.
        String locatorClass = _locatorClass;
        if (xdo instanceof XDObjectImp) {
            setObjectID(xdo.getObjectID(), ((XDObjectImp) xdo)._bottomClass);
            if (((XDObjectImp) xdo)._locatorClass != null)
                locatorClass = ((XDObjectImp) xdo)._locatorClass;
        }
        else
            setObjectID(xdo.getObjectID());
        setLocatorClass(locatorClass);
        // The cells are not cleared; only the status says they no longer belong to the new object.
        _fetchStatus = XDFetchStatusENC.NOT_FETCHED;
    }

    public XDVirtualPointer getXDVirtualPointer () {
        // Each call returns a new wrapper around this item.
        return new XDVirtualPointerImp(this);
    }

    /**
     * The edit service reports no cascaded objects, so there are none to list.
     */
    public XDVirtualPointer[] getCascadeEditList () throws XDException {
        return null;
    }

    public XDVirtualPointer[] getCascadeEditFailedItems () throws XDException {
        return null;
    }

    // ------------------------------------------------------------------------
    // Valid values, comparisons, patterns
    // ------------------------------------------------------------------------

    /**
     * Real time asks the data for the values qualified by the form; otherwise the values defined
     * for the property. A blank choice goes first when asked for.
     */
    public XDEnumeratedVVSet getEnumeratedValidValues (XDFormProperty formProperty,
        boolean bRealTime, boolean bIncludeBlank) throws XDException {
        XDEnumeratedVVSet retval = formProperty.getEnumeratedValidValues(
            bRealTime ? XDVVQueryTypeENC.QUALIFIED : XDVVQueryTypeENC.DEFINED, false, false);
        // The blank row is inserted into the set that the form property returned.
        if (bIncludeBlank)
            retval.insertRowAtBeginning();
        return retval;
    }

    public boolean comparePrimaryKeys (XDItem xdItem) throws XDException {
        // Every key column must match, so a form with no primary key columns gives true.
        for (int i = 0; i < _cells.length; i++)
            if (getXDFormProperty(i).isPrimaryKey() && ! compareValue(xdItem, getXDFormProperty(i)))
                return false;
        return true;
    }

    /**
     * Compared in this column's storage unit; null and "" are equal, and numbers by value.
     */
    public boolean compareValue (XDItem item, XDFormProperty formProperty) throws XDException {
        int column = getColumnID(formProperty);
        XDFormProperty theirs = otherProperty(item, column);
        // If the other item's form has no property with this DB name, the items are never equal.
        if (theirs == null)
            return false;
        String mine = cellValue(column);
        // The other value is converted from its own unit into this column's storage unit, so both
        // sides are compared in one unit.
        String other = toStorage(column, item.getCanonicalStringValue(theirs), item.getColumnXDUOM(theirs));
        if (mine == null || mine.length() == 0)
            return other == null || other.length() == 0;
        if (other == null)
            return false;
        XDDataTypeENC type = getColumnType(column);
        if (type == XDDataTypeENC.INTEGER || type == XDDataTypeENC.FLOAT) {
            try {
                // compareTo ignores scale, so "2.50" and "2.5" are equal here although equals
                // would reject them.
                return new BigDecimal(mine).compareTo(new BigDecimal(other)) == 0;
            }
            catch (NumberFormatException e) {
                // not numbers after all; compared as text below
            }
        }
        // Non-numeric types are compared exactly, case included.
        return mine.equals(other);
    }

    /**
     * The pattern's values are the search values held by its form (this item's form when it has
     * none), keyed by property ID; each column whose property has one is set to it.
     */
    public void applyPattern (XDPatternDescriptor PatternMatch) throws XDException {
        XDForm form = (PatternMatch.getXDForm() != null) ? PatternMatch.getXDForm() : getXDForm();
        // The form must be an XDFormImp, or the cast fails.
        PatternInfo pattern = ((XDFormImp) form).getPatternInfo(PatternMatch.getLabel(),
            PatternMatch.getName(), PatternMatch.getType());
        LocaleInfo li = _connection.getLocaleInfo();
        for (int i = 0; i < _cells.length; i++) {
            // A column whose field has no PD_ID is skipped.
            String id = _myItemSet._myFormProps[i].getField().getProperty(FieldDefs.PD_ID);
            SearchPatternValue value = (id == null) ? null : pattern.getPatternValue(Long.parseLong(id));
            if (value != null)
                setStringValue(i, value.getValue(li));
        }
    }

    // ------------------------------------------------------------------------
    // Modified flags and revert
    // ------------------------------------------------------------------------

    public boolean isValueModified (XDFormProperty formProperty) throws XDException {
        return isValueModified(getColumnID(formProperty));
    }

    public boolean isValueModified (int columnIndex) throws XDException {
        checkColumn(columnIndex);
        return _cellModified[columnIndex] != 0;
    }

    public void markValueAsModified (XDFormProperty formProperty, boolean bModified) throws XDException {
        markValueAsModified(getColumnID(formProperty), bModified);
    }

    /**
     * Marking keeps the current value as the one a revert returns to.
     */
    public void markValueAsModified (int columnIndex, boolean bModified) throws XDException {
        checkColumn(columnIndex);
        // Only the first marking saves the original; marking again keeps the older one. Unmarking
        // restores nothing.
        if (bModified && _cellModified[columnIndex] == 0)
            _origCells[columnIndex] = _cells[columnIndex];
        _cellModified[columnIndex] = (byte) (bModified ? 1 : 0);
    }

    public void markAllValuesAsModified (boolean bModified) {
        for (int i = 0; i < _cells.length; i++) {
            if (bModified && _cellModified[i] == 0)
                _origCells[i] = _cells[i];
            _cellModified[i] = (byte) (bModified ? 1 : 0);
        }
    }

    /**
     * 0 clears every modified flag, making the current values the ones a revert returns to.
     */
    void setAllCellModified (byte flag) {
        // _origCells is left alone, so the next setCell saves the value the column has at that
        // time.
        Arrays.fill(_cellModified, flag);
    }

    public void revertAllValues () throws XDException {
        for (int i = 0; i < _cells.length; i++)
            revertValue(i);
    }

    public void revertValue (XDFormProperty formProperty) throws XDException {
        revertValue(getColumnID(formProperty));
    }

    public void revertValue (int columnIndex) throws XDException {
        checkColumn(columnIndex);
        // Unmodified columns keep their value. _origCells holds only strings, so a virtual pointer
        // is dropped rather than restored.
        if (_cellModified[columnIndex] != 0) {
            _cells[columnIndex] = _origCells[columnIndex];
            _virtualPointers[columnIndex] = null;
            _cellModified[columnIndex] = 0;
        }
    }

    // ------------------------------------------------------------------------
    // Fetch, copy, clone
    // ------------------------------------------------------------------------

    /**
     * The owning set fetches the row of this item.
     */
    public boolean fetchValues () throws XDException {
        // The row index is found by identity, so a clone that is not a row of the set makes
        // getRowIndex throw.
        return _myItemSet.fetchValues(getRowIndex());
    }

    public XDFetchStatusENC getFetchStatus () throws XDException {
        return _fetchStatus;
    }

    /**
     * Takes the other item's object ID and its value of each property (matched by DB name when the
     * forms differ) as the values read from the database.
     */
    public void copyValues (XDItem otherXDI) throws XDException {
        for (int i = 0; i < _cells.length; i++) {
            // A column with no matching property on the other item keeps its current value.
            XDFormProperty theirs = otherProperty(otherXDI, i);
            if (theirs != null) {
                // This writes _cells directly instead of calling setCell, so no original is saved;
                // the flags are then cleared, and these values count as unmodified.
                _cells[i] = toStorage(i, otherXDI.getCanonicalStringValue(theirs), otherXDI.getColumnXDUOM(theirs));
                _virtualPointers[i] = null;
            }
        }
        setObjectID(otherXDI.getObjectID());
        setAllCellModified((byte) 0);
        _fetchStatus = XDFetchStatusENC.FETCHED;
    }

    /**
     * A clone of this item in which every empty non-key column takes the source's value, marked as
     * modified so an edit writes it.
     */
    public XDItem createHybridXDItem (XDItem sourceItem) throws XDException {
        // The work is done on a clone, so this item itself stays unchanged.
        XDItemImp hybrid = (XDItemImp) cloneXDItem();
        for (int i = 0; i < _cells.length; i++) {
            // A column is skipped if it has a value, has a virtual pointer, or is a key. For
            // example, with cells [K1, null, "5"] where column 0 is a key, only column 1 is
            // filled.
            if (hybrid._cells[i] != null || hybrid._virtualPointers[i] != null
                || getXDFormProperty(i).isPrimaryKey())
                continue;
            XDFormProperty theirs = otherProperty(sourceItem, i);
            if (theirs != null)
                hybrid.setCell(i, toStorage(i, sourceItem.getCanonicalStringValue(theirs),
                    sourceItem.getColumnXDUOM(theirs)));
        }
        return hybrid;
    }

    /**
     * The clone belongs to the same set but is not one of its rows.
     */
    public XDItem cloneXDItem () throws XDException {
        // The constructor sets a fetch status from the object ID, but it is overwritten below with
        // this item's status.
        XDItemImp clone = _myItemSet.createItem(_cells.length, _myItemSet, _connection, getObjectID());
        System.arraycopy(_cells, 0, clone._cells, 0, _cells.length);
        System.arraycopy(_origCells, 0, clone._origCells, 0, _cells.length);
        System.arraycopy(_cellModified, 0, clone._cellModified, 0, _cells.length);
        // This copies the array slots, so both items refer to the same virtual pointer objects.
        System.arraycopy(_virtualPointers, 0, clone._virtualPointers, 0, _cells.length);
        clone._bottomClass = _bottomClass;
        clone._locatorClass = _locatorClass;
        clone._editOperation = _editOperation;
        clone._targetClass = _targetClass;
        clone._owningClass = _owningClass;
        clone._targetItemForMove = _targetItemForMove;
        clone._lookupItem = _lookupItem;
        clone._fetchStatus = _fetchStatus;
        return clone;
    }

    // ------------------------------------------------------------------------
    // Edit
    // ------------------------------------------------------------------------

    /**
     * NOOP returns true without a server call. Otherwise the set sends this item alone; the
     * outcome is recorded on the item.
     */
    public boolean executeEdit () throws XDException {
        if (_editOperation == XDEditOperationENC.NOOP)
            return true;
        // The item is sent as a one-element array through the set's batch path.
        return _myItemSet.doEdit(new XDItemImp[] { this }, false);
    }

    public XDEditStatusENC getEditStatus () throws XDException {
        return _editStatus;
    }

    void setEditStatus (XDEditStatusENC status) {
        _editStatus = status;
    }

    /**
     * Null when the last edit raised no error.
     */
    public String getEditMessage () throws XDException {
        // This is the message of the stored exception, which the set records through
        // setEditException.
        return (_editException == null) ? null : _editException.getMessage();
    }

    public String getLocalizedEditMessage (Locale locale) throws XDException {
        return (_editException == null) ? null : _editException.getLocalizedMessage(locale);
    }

    public String getLocalizedEditMessage () throws XDException {
        // With no locale given, the JVM's default locale is used.
        return getLocalizedEditMessage(Locale.getDefault());
    }

    public XDException getEditXDException () throws XDException {
        return _editException;
    }

    void setEditException (XDException e) {
        _editException = e;
    }

    /**
     * Decided by the class permissions of the target class, or of the form's query class when no
     * target is set. A move and a modify need update permission.
     */
    public XDEditPermissionENC getXDEditPermission (XDEditOperationENC permission) throws XDException {
        // NOOP is granted whatever the class permissions are.
        if (permission == XDEditOperationENC.NOOP)
            return XDEditPermissionENC.GRANTED;
        // getTargetXDClass may itself fall back to the move target's form.
        return getXDEditPermission((getTargetXDClass() != null) ? getTargetXDClass() : getXDForm().getQueryXDClass(),
            permission);
    }

    /**
     * The permission of cls for an operation other than NOOP.
     */
    static XDEditPermissionENC getXDEditPermission (XDClass cls, XDEditOperationENC permission) throws XDException {
        boolean granted;
        // INSERT needs create permission, DELETE needs delete, and INSERTORMODIFY needs both
        // create and update. Every other operation needs update; for example, MODIFY on a class
        // with only create permission is DENIED.
        if (permission == XDEditOperationENC.INSERT)
            granted = cls.hasCreatePermissions();
        else if (permission == XDEditOperationENC.DELETE)
            granted = cls.hasDeletePermissions();
        else if (permission == XDEditOperationENC.INSERTORMODIFY)
            granted = cls.hasCreatePermissions() && cls.hasUpdatePermissions();
        else
            granted = cls.hasUpdatePermissions();
        return granted ? XDEditPermissionENC.GRANTED : XDEditPermissionENC.DENIED;
    }

    public XDEditOperationENC getEditOperation () throws XDException {
        return _editOperation;
    }

    /**
     * Leaves the edit status alone, so a result recorded before going back to NOOP stays readable.
     */
    public void setEditOperation (XDEditOperationENC operation) throws XDException {
        _editOperation = operation;
    }

    /**
     * The class set, else the query class of the move target's form; null when neither is set,
     * and the edit then goes to this form's query class.
     */
    public XDClass getTargetXDClass () throws XDException {
        // An explicitly set class takes precedence over the move target.
        if (_targetClass == null && _targetItemForMove != null)
            return _targetItemForMove.getXDForm().getQueryXDClass();
        return _targetClass;
    }

    public void setTargetXDClass (XDClass xdc) throws XDException {
        _targetClass = xdc;
    }

    public void setTargetXDItemForMove (XDItem targetXDItem) throws XDException {
        _targetItemForMove = targetXDItem;
    }

    public XDItem getTargetXDItemForMove () throws XDException {
        return _targetItemForMove;
    }

    public XDClass getOwningXDClass () throws XDException {
        // When no owning class is set here, the form's owning class is used.
        return (_owningClass != null) ? _owningClass : getXDForm().getOwningXDClass();
    }

    public void setOwningXDClass (XDClass owningXDClass) throws XDException {
        _owningClass = owningXDClass;
    }

    public void setLookupXDItem (XDItem lookupXDI) throws XDException {
        _lookupItem = lookupXDI;
    }

    public XDItem getLookupXDItem () throws XDException {
        return _lookupItem;
    }

    /**
     * Fixed once the item is bound to a stored object.
     */
    public boolean isFixed () throws XDException {
        // A new item with no object ID is not fixed.
        return getObjectID() != null;
    }

    /**
     * The primary key values, or the object ID when no key has a value.
     */
    public String getIdentificationText () throws XDException {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < _cells.length; i++) {
            // Key columns with a null value are skipped.
            if (! getXDFormProperty(i).isPrimaryKey() || cellValue(i) == null)
                continue;
            if (text.length() > 0)
                text.append(", ");
            // The values are shown as locale text. For example, keys "A-1" and "7" give "A-1, 7".
            text.append(getStringValue(i));
        }
        // If no key has a value, the object ID is returned, which is null for an unsaved item.
        return (text.length() > 0) ? text.toString() : getObjectID();
    }

    // ------------------------------------------------------------------------
    // Shopping cart
    // ------------------------------------------------------------------------

    public int addItemToXDShoppingCart (XDShoppingCart xdsc, XDShoppingCartGroup group) throws XDException {
        return addItemToXDShoppingCart(xdsc, group, null);
    }

    /**
     * Adds a pending insert row for this item to the cart's set of the group; saving the cart
     * stores it. parent, when given, is the supplier of the item.
     */
    public int addItemToXDShoppingCart (XDShoppingCart xdsc, XDShoppingCartGroup group, XDObject parent)
        throws XDException {
        if (getObjectID() == null)
            throw new XDException("Only a stored item can be added to a shopping cart.");
        XDItemSet cartItems = xdsc.getXDShoppingCartItemSet(group);
        // The new row is appended and then fetched back by the index it returned. The cast
        // requires the cart's item set to create XDShoppingCartItemImp rows.
        XDShoppingCartItemImp cartItem = (XDShoppingCartItemImp) cartItems.getXDItem(cartItems.insertRowAtEnd());
        cartItem.setReferenceXDItem(this);
        cartItem.setSupplierObject(parent);
        cartItem.setEditOperation(XDEditOperationENC.INSERT);
        // The return value is always 0 here.
        return 0;
    }

    public int addItemToXDShoppingCart (XDShoppingCart xdsc) throws XDException {
        return addItemToXDShoppingCart(xdsc, getXDShoppingCartGroup(), null);
    }

    public int addItemToXDShoppingCart (XDShoppingCart xdsc, XDObject parent) throws XDException {
        return addItemToXDShoppingCart(xdsc, getXDShoppingCartGroup(), parent);
    }

    /**
     * The group whose catalog class is this item's bottom class.
     */
    private XDShoppingCartGroup getXDShoppingCartGroup () throws XDException {
        XDClass cls = getBottomXDClass();
        XDShoppingCartGroup group = _connection.getXDShoppingCartServices().getXDShoppingCartGroup(cls);
        // No group for the bottom class is an error rather than a null return.
        if (group == null)
            throw new XDException("No shopping cart group for class " + cls.getName());
        return group;
    }

    public String toString () {
        // The cells are shown as stored, in canonical form and storage units.
        return super.toString() + " " + Arrays.asList(_cells);
    }

    // ------------------------------------------------------------------------
    // Helpers
    // ------------------------------------------------------------------------

    private void checkColumn (int column) throws XDException {
        if (column < 0 || column >= _cells.length)
            throw new XDException("Invalid column index " + column + ".");
    }

    /**
     * The first change of a column keeps the value a revert returns to.
     */
    void setCell (int column, String value) {
        // Only the first change saves the original, so after several sets a revert still returns
        // to the value the column had before any of them.
        if (_cellModified[column] == 0) {
            _origCells[column] = _cells[column];
            _cellModified[column] = 1;
        }
        _cells[column] = value;
        // A plain value replaces any virtual pointer on the column.
        _virtualPointers[column] = null;
    }

    /**
     * The stored value; for a virtual pointer the pointed item's object ID.
     */
    String cellValue (int column) throws XDException {
        if (_virtualPointers[column] != null)
            return _virtualPointers[column].getXDItem().getObjectID();
        return _cells[column];
    }

    private int getRowIndex () throws XDException {
        // The search is linear over the set's rows and compares by identity.
        for (int i = 0; i < _myItemSet.getNumberOfRows(); i++)
            if (_myItemSet.getXDItemNoRef(i) == this)
                return i;
        throw new XDException("The item is not a row of its item set.");
    }

    /**
     * The property of the other item matching this column: the same one on the same form, else
     * the one with the same DB name.
     */
    private XDFormProperty otherProperty (XDItem other, int column) throws XDException {
        XDFormProperty mine = getXDFormProperty(column);
        XDForm form = other.getXDForm();
        // Forms are compared by identity; any other form is searched by the property's DB name.
        return (form == getXDForm()) ? mine : form.getXDFormPropertyByDBName(mine.getDBName());
    }

    private static boolean sameUOM (XDUOM a, XDUOM b) throws XDException {
        // Two units match if they are the same instance or share a non-null object ID. b must not
        // be null when a has an ID.
        return a == b || (a.getObjectID() != null && a.getObjectID().equals(b.getObjectID()));
    }

    private XDUOM getStorageXDUOM (int column) throws XDException {
        long uomID = _myItemSet._storageUOMIDs[column];
        // A storage ID of 0 means there is no storage unit, which turns off conversion.
        return (uomID == 0) ? null : _connection.getUOMCache().getXDUOM(uomID);
    }

    /**
     * Converts a canonical value given in unit from to the column's storage unit.
     */
    private String toStorage (int column, String value, XDUOM from) throws XDException {
        XDUOM storage = getStorageXDUOM(column);
        // The value is returned unchanged when it, the source unit or the storage unit is missing,
        // or when the units match.
        if (value == null || from == null || storage == null || sameUOM(from, storage))
            return value;
        return storage.convertCanonicalStringValue(from, value);
    }

    private String withSymbol (int column, String value, boolean symbol) throws XDException {
        XDUOM uom = getColumnXDUOM(column);
        if (! symbol || value == null || uom == null)
            return value;
        // BEFORE puts the label first; every other position puts it after the value.
        if (getXDFormProperty(column).getUnitDisplayPosition() == XDUnitDisplayPositionENC.BEFORE)
            return uom.getLabel() + " " + value;
        return value + " " + uom.getLabel();
    }

    /**
     * Canonical to the connection's locale: booleans as its true and false words, dates in its
     * formats, numbers with its radix point (formatted: display precision and grouping).
     */
    private String localize (int column, String value, boolean formatted) throws XDException {
        if (value == null || value.length() == 0)
            return value;
        XDDataTypeENC type = getColumnType(column);
        LocaleInfo li = _connection.getLocaleInfo();
        try {
            if (type == XDDataTypeENC.BOOLEAN)
                return "1".equals(value) ? li.getTrueWord() : li.getFalseWord();
            if (type == XDDataTypeENC.DATE || type == XDDataTypeENC.TIMESTAMP) {
                // A canonical date is 10 characters; anything longer carries a time.
                boolean hasTime = value.length() > 10;
                // DATE always uses the date format, even when the value carries a time.
                String format = (type == XDDataTypeENC.TIMESTAMP && hasTime)
                    ? li.getJavaTimestampFormat().getFormat() : li.getJavaDateFormat().getFormat();
                return new SimpleDateFormat(format, li.getLocale()).format(
                    DateUtils.parseCanonicalDate(value, hasTime));
            }
            if (type == XDDataTypeENC.INTEGER || type == XDDataTypeENC.FLOAT) {
                if (! formatted)
                    return value.replace('.', li.getRadixPoint());
                XDProperty prop = getXDFormProperty(column);
                // The locale's shared format is cloned so that these settings do not change it.
                DecimalFormat df = (DecimalFormat) li.getNumberFormat().clone();
                df.setGroupingUsed(prop.isCommaDisplayed());
                int precision = (type == XDDataTypeENC.INTEGER) ? 0 : prop.getDisplayPrecision();
                df.setMinimumFractionDigits(Math.max(precision, 0));
                // A negative display precision means no fixed precision: at least 0 and up to 340
                // fraction digits, so nothing is cut. With precision 2 and grouping in an English
                // locale, "1234.5" gives "1,234.50".
                df.setMaximumFractionDigits((precision < 0) ? 340 : precision);
                return df.format(new BigDecimal(value));
            }
        }
        catch (ParseException e) {
            throw new XDException(e, "'" + value + "' is not a canonical date.");
        }
        catch (NumberFormatException e) {
            throw new XDException(e, "'" + value + "' is not a number.");
        }
        // Types other than boolean, date and number pass through unchanged.
        return value;
    }

    /**
     * The connection's locale to canonical; null or "" gives null.
     */
    private String canonical (int column, String value) throws XDException {
        if (value == null || value.length() == 0)
            return null;
        XDDataTypeENC type = getColumnType(column);
        LocaleInfo li = _connection.getLocaleInfo();
        if (type == XDDataTypeENC.BOOLEAN) {
            // The true word matches case-insensitively, and "1" is also accepted.
            if (value.equalsIgnoreCase(li.getTrueWord()) || value.equals("1"))
                return "1";
            if (value.equalsIgnoreCase(li.getFalseWord()) || value.equals("0"))
                return "0";
            throw new XDException("'" + value + "' is not a boolean value.");
        }
        if (type == XDDataTypeENC.DATE || type == XDDataTypeENC.TIMESTAMP) {
            try {
                // LocaleInfo does the date parsing; the flag tells it whether a time part belongs
                // to the value.
                return li.javaDateToSqlDate(value, type == XDDataTypeENC.TIMESTAMP);
            }
            catch (DateUtils.DateFormatException e) {
                throw new XDException(e, "'" + value + "' is not a valid date.");
            }
        }
        if (type == XDDataTypeENC.INTEGER || type == XDDataTypeENC.FLOAT) {
            DecimalFormat df = (DecimalFormat) li.getNumberFormat().clone();
            // Parsing to BigDecimal keeps every digit, instead of rounding through a double.
            df.setParseBigDecimal(true);
            String text = value.trim();
            ParsePosition pos = new ParsePosition(0);
            BigDecimal number = (BigDecimal) df.parse(text, pos);
            // A partial parse is rejected. For example, "12abc" stops at index 2, not 5, and
            // throws.
            if (number == null || pos.getIndex() != text.length())
                throw new XDException("'" + value + "' is not a number.");
            // An INTEGER value may have only zero fraction digits: "3,00" passes with a ',' radix
            // point, but "3,5" throws.
            if (type == XDDataTypeENC.INTEGER && number.stripTrailingZeros().scale() > 0)
                throw new XDException("'" + value + "' is not an integer.");
            // toPlainString never uses exponent notation, so 1E+3 is written as "1000".
            return number.toPlainString();
        }
        return value;
    }

    // ------------------------------------------------------------------------
    // Data
    // ------------------------------------------------------------------------

    protected XDItemSetImp      _myItemSet = null;
    /**
     * Canonical values in storage units, one per column of the set.
     */
    String[]                    _cells = null;
    /**
     * The value each modified column had before its first change.
     */
    private String[]            _origCells = null;
    /**
     * 0 means unmodified and 1 means modified.
     */
    private byte[]              _cellModified = null;
    /**
     * A non-null entry takes precedence over _cells when a column is read.
     */
    XDVirtualPointer[]          _virtualPointers = null;
    /**
     * Set by the constructor, setXDObject, copyValues and cloning.
     */
    XDFetchStatusENC            _fetchStatus = null;
    /**
     * NOOP by default, so executeEdit sends nothing until an operation is set.
     */
    private XDEditOperationENC  _editOperation = XDEditOperationENC.NOOP;
    /**
     * UNSET until an edit result is recorded through setEditStatus.
     */
    private XDEditStatusENC     _editStatus = XDEditStatusENC.UNSET;
    private XDException         _editException = null;
    private XDClass             _targetClass = null;
    private XDClass             _owningClass = null;
    /**
     * getTargetXDClass uses this when no target class is set.
     */
    private XDItem              _targetItemForMove = null;
    private XDItem              _lookupItem = null;
}
