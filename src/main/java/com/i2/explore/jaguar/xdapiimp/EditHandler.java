/*
 * Provides what the edit handlers share: edit options built from a form, a mapping from the form's
 * DB properties to EditData columns, and conversions of item operations, row statuses and row
 * errors between the XD API types and EditData codes. Subclasses implement handleEdit and use the
 * map from createMapInfo to build one EditRowInfo per item. The connection given to the
 * constructor is the only state kept here, in a protected field subclasses read.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.ColumnInfo;
import com.i2.explore.jaguar.common.dbdata.EditData;
import com.i2.explore.jaguar.common.dbdata.EditOptions;
import com.i2.explore.jaguar.common.dbdata.Field;
import com.i2.explore.jaguar.common.dbdata.FieldDefs;
import com.i2.explore.util.ErrorInfo;
import com.i2.explore.xdapi.XDEditOperationENC;
import com.i2.explore.xdapi.XDEditStatusENC;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDFormProperty;
import com.i2.explore.xdapi.XDItem;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.explore.xdapi.XDServerCallerException;
import com.i2.explore.xdapi.XDServerInternalException;

/**
 * Base of the handlers that send the edits of items to the edit service as EditData and map the
 * results back onto the items.
 */
abstract class EditHandler {

    /**
     * EditData has no move code; a move is sent with the code of its MOVED status.
     */
    static final int OP_MOVE = EditData.STATUS_MOVED;

    EditHandler (XDBaseConnectionImp connection, XDItemSet itemSet, XDItem[] items) throws XDException {
        _connection = connection;
    }

    abstract boolean handleEdit (boolean compoundEdit) throws XDException;

    /**
     * Full data is asked back when the form returns all data, so the items' cells can be refreshed;
     * the form's permission checking mode goes along.
     */
    EditOptions getEditOptions (XDForm form) throws XDException {
        EditOptions options = new EditOptions();
        options.setReturnFullData(form.isAllDataReturned());
        // The cast fails unless the form is an XDFormImp, the same assumption createMapInfo makes.
        options.setCheckPermissions(((XDFormImp) form).isPermissionCheckingMode());
        return options;
    }

    /**
     * Every column of the form that is a DB property becomes an edit column, named by its DB name
     * and addressed by its column alias. Item columns follow the form's expanded properties, as in
     * the form's item set.
     */
    EditDataXDItemMap createMapInfo (XDForm form) throws XDException {
        EditDataXDItemMap map = new EditDataXDItemMap();
        XDFormProperty[] props = ((XDFormImp) form).getExpandedXDFormProperties(true);
        // Sized for every property, though only DB properties fill it, so entries from
        // _numEditDataCols on stay zero.
        map._mapEditDataColumnsToXDItemColumn = new int [props.length];
        for (int i = 0; i < props.length; i++) {
            XDFormPropertyImp prop = (XDFormPropertyImp) props[i];
            // A skipped property still uses up an item column index, so the two numberings drift
            // apart; e.g. properties [DB, non-DB, DB] give edit columns 0 and 1 mapped to item
            // columns 0 and 2.
            if (! prop.isDBProperty())
                continue;
            Field field = prop.getField();
            ColumnInfo info = new ColumnInfo(prop.getDBName());
            info.setColumnAlias(field.getProperty(FieldDefs.PD_COLUMN_ALIAS));
            info.setDBNamePath(field.getDBNamePath());
            // Only the first character of the type is kept; a null or empty type leaves the
            // ColumnInfo type unset.
            String type = field.getProperty(FieldDefs.PD_TYPE);
            if (type != null && type.length() > 0)
                info.setType(type.charAt(0));
            info.setPrimaryKeyStatus(prop.isPrimaryKey());
            info.setPointerStatus(prop.isPointer());
            map._columnInfos.addElement(info);
            map._topLevelProperties.addElement(prop);
            // Both directions of the map are recorded with the same counter value before it is
            // advanced, so the Hashtable value and the array index always agree.
            map._mapXDFormPropertiesToEditDataColumns.put(prop, new Integer(map._numEditDataCols));
            map._mapEditDataColumnsToXDItemColumn[map._numEditDataCols++] = i;
        }
        return map;
    }

    /**
     * INSERTORMODIFY is a modify for an item bound to a stored object and an insert otherwise.
     */
    static int convertEditOperation (XDItemImp item) throws XDException {
        XDEditOperationENC op = item.getEditOperation();
        if (op == XDEditOperationENC.INSERT)
            return EditData.OP_INSERT;
        if (op == XDEditOperationENC.MODIFY)
            return EditData.OP_MODIFY;
        if (op == XDEditOperationENC.DELETE)
            return EditData.OP_DELETE;
        if (op == XDEditOperationENC.INSERTORMODIFY)
            return (item.getObjectID() == null) ? EditData.OP_INSERT : EditData.OP_MODIFY;
        if (op == XDEditOperationENC.MOVE)
            return OP_MOVE;
        // NOOP and any unlisted operation become OP_NONE, which EditRowInfo sends with no values.
        return EditData.OP_NONE;
    }

    /**
     * Status codes: 1 inserted, 2 modified, 3 deleted, 4 failed, 6 cancelled, 7 moved; any other
     * code is UNSET.
     */
    static XDEditStatusENC convertEditStatus (int status) {
        switch (status) {
            case EditData.STATUS_INSERTED:  return XDEditStatusENC.INSERTED;
            case EditData.STATUS_MODIFIED:  return XDEditStatusENC.MODIFIED;
            case EditData.STATUS_DELETED:   return XDEditStatusENC.DELETED;
            case EditData.STATUS_FAILED:    return XDEditStatusENC.FAILED;
            case EditData.STATUS_CANCELLED: return XDEditStatusENC.CANCELLED;
            case EditData.STATUS_MOVED:     return XDEditStatusENC.MOVED;
            default:                        return XDEditStatusENC.UNSET;
        }
    }

    /**
     * Rebuilds the server's exception of a failed row, keeping its details for a rethrow.
     */
    static XDException getRethrowError (ErrorInfo err) {
        // isCallerEx splits errors the caller caused, rebuilt as XDServerCallerException, from
        // server-internal ones.
        if (err.isCallerEx())
            return new XDServerCallerException(err);
        return new XDServerInternalException(err);
    }

    /**
     * Set only by the constructor; subclasses reach the edit service through it.
     */
    protected XDBaseConnectionImp   _connection = null;
    /**
     * Whether the edited form returns all data; set by the subclass from its form.
     */
    protected boolean               _isAllDataReturned = false;
}
