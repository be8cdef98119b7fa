/*
 * Carries one item through one edit round trip: populateEditData writes the item's operation,
 * object ID and chosen values into a row, and processResults later reads that row of the service's
 * answer to update the item's status, error, cells, object ID and pending operation. Column
 * positions come from the tables made by EditHandler.createMapInfo, which the constructor keeps by
 * reference. Both calls take the row index, so the caller keeps one index per item across the
 * round trip.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.EditData;
import com.i2.explore.util.ErrorInfo;
import com.i2.explore.xdapi.XDEditOperationENC;
import com.i2.explore.xdapi.XDEditStatusENC;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDFetchStatusENC;
import com.i2.explore.xdapi.XDItemSet;

import java.util.Hashtable;
import java.util.Vector;

/**
 * One item as one row of an EditData: fills the row from the item and applies the row's result
 * back to it. The maps come from the EditDataXDItemMap of the item's form.
 */
class EditRowInfo {

    /**
     * The item set is not stored; the tables are held as given, not copied.
     */
    EditRowInfo (XDItemSet itemSet, XDItemImp item, EditData editData, Vector topLevelProperties,
        int[] mapEditDataColumnsToXDItemColumn, Hashtable mapXDFormPropertiesToEditDataColumns,
        int numEditDataCols) {
        _item = item;
        _editData = editData;
        _topLevelProperties = topLevelProperties;
        _mapEditDataColumnsToXDItemColumn = mapEditDataColumnsToXDItemColumn;
        _mapXDFormPropertiesToEditDataColumns = mapXDFormPropertiesToEditDataColumns;
        _numEditDataCols = numEditDataCols;
    }

    /**
     * The operation, the object ID and the values: for an insert every value that is set, for a
     * modify or move the modified ones. A delete or NOOP row carries no values.
     */
    void populateEditData (int row) throws XDException {
        int op = EditHandler.convertEditOperation(_item);
        _editData.setOperation(row, op);
        // The object ID is sent whenever the item has one, including an insert-or-modify that
        // resolved to a modify and a delete.
        if (_item.getObjectID() != null)
            _editData.setObjectId(row, _item.getObjectID());
        if (op == EditData.OP_DELETE || op == EditData.OP_NONE)
            return;
        for (int i = 0; i < _numEditDataCols; i++) {
            int column = _mapEditDataColumnsToXDItemColumn[i];
            String value = _item.cellValue(column);
            // Values are keyed by column alias; on modify or move a modified cell is sent even
            // when its value is null, e.g. a cleared cell goes out as null, while an insert skips
            // null cells.
            if ((op == EditData.OP_INSERT) ? value != null : _item.isValueModified(column))
                _editData.setValue(row, _item.getColAlias(column), value);
        }
    }

    /**
     * Records the row's status and error on the item and returns false when the row failed. A row
     * that went through takes the returned object ID and, with full data, the returned values; it
     * then has no modified value and goes back to NOOP. Unset, no-edit and cancelled rows stay
     * pending.
     */
    boolean processResults (EditData result, int row, boolean returnFullData) throws XDException {
        XDEditStatusENC status = EditHandler.convertEditStatus(result.getStatus(row));
        _item.setEditStatus(status);
        // The previous exception is cleared first so a row that now succeeds carries none.
        _item.setEditException(null);
        ErrorInfo error = result.getErrorInfo(row);
        if (error != null)
            _item.setEditException(ExceptionFactory.convertRemoteException(EditHandler.getRethrowError(error)));
        // A failed item keeps its edit operation and modified flags, since it returns before they
        // are reset.
        if (status == XDEditStatusENC.FAILED)
            return false;
        if (status == XDEditStatusENC.UNSET || status == XDEditStatusENC.NOEDIT
            || status == XDEditStatusENC.CANCELLED)
            return true;
        // Deleted rows skip the cell and ID updates but, like every other non-failed outcome that
        // gets this far, still go to NOOP below.
        if (status != XDEditStatusENC.DELETED) {
            // Virtual pointers now point at stored objects; their IDs become the values.
            for (int column = 0; column < _item._cells.length; column++) {
                if (_item._virtualPointers[column] != null) {
                    // The value is read through cellValue while the pointer is still set, so the
                    // pointer's ID is captured before the pointer is cleared.
                    _item._cells[column] = _item.cellValue(column);
                    _item._virtualPointers[column] = null;
                }
            }
            if (returnFullData) {
                // Only properties with a value in the result row overwrite the cell; the others
                // keep their client value.
                for (int i = 0; i < _topLevelProperties.size(); i++) {
                    Integer editColumn = (Integer) _mapXDFormPropertiesToEditDataColumns.get(
                        _topLevelProperties.elementAt(i));
                    int column = _mapEditDataColumnsToXDItemColumn[editColumn.intValue()];
                    String alias = _item.getColAlias(column);
                    if (result.isValueSpecified(row, alias))
                        _item._cells[column] = result.getValue(row, alias);
                }
                // The item counts as fully fetched only when full data came back.
                _item._fetchStatus = XDFetchStatusENC.FETCHED;
            }
            if (result.getObjectId(row) != null)
                _item.setObjectID(result.getObjectId(row));
            // With the modified flags cleared, a later modify sends only changes made after this
            // edit.
            _item.setAllCellModified((byte) 0);
        }
        _item.setEditOperation(XDEditOperationENC.NOOP);
        return true;
    }

    private XDItemImp   _item = null;
    private EditData    _editData = null;
    private Vector      _topLevelProperties = null;
    private int[]       _mapEditDataColumnsToXDItemColumn = null;
    private Hashtable   _mapXDFormPropertiesToEditDataColumns = null;
    private int         _numEditDataCols = 0;
}
