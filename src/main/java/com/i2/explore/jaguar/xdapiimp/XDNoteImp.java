/*
 * Wraps one NotesInfo record as an editable note that belongs to an owner object. Getters read the
 * record directly. setText, setLabel and setXDNoteType write into the record, raise a per-field
 * flag and turn a NOOP into MODIFY. executeEdit chooses insert, modify or delete from the pending
 * operation and calls the metamodel edit service, which returns the record that replaces the local
 * one. clearModifications then resets the flags and the cached type, takes the object id from the
 * new record and sets the next pending operation. The owner's note counter is adjusted in place so
 * it matches without a new query.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.NotesInfo;
import com.i2.explore.util.DateUtils;
import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDDataTypeENC;
import com.i2.explore.xdapi.XDEditOperationENC;
import com.i2.explore.xdapi.XDEditStatusENC;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDNote;
import com.i2.explore.xdapi.XDNoteType;
import com.i2.explore.xdapi.XDValue;

import java.text.ParseException;

/**
 * A note on one object. Setters write into _noteInfo and remember which of title, text and type
 * changed; executeEdit sends them through the metamodel edit service. The owner's id and bottom
 * class go with every edit so the server can keep the owner's note count.
 */
public class XDNoteImp extends XDObjectImp implements XDNote {

    /**
     * An existing note of owner, as listed by QueryService.getNotes.
     */
    XDNoteImp (XDBaseConnectionImp connection, XDObjectImp owner, NotesInfo noteInfo,
        String ownerClass) throws XDException {
        // The record's id becomes the object id, so a listed note can be modified or deleted
        // straight away.
        super(noteInfo.getId(), connection);
        _owner = owner;
        _ownerClass = ownerClass;
        // The record is assigned as given, so the setters write into the same NotesInfo the caller
        // passed in.
        _noteInfo = noteInfo;
    }

    /**
     * A new note for owner, with INSERT pending. The owner's id is read only at executeEdit, so the
     * owner may still be unsaved here.
     */
    XDNoteImp (XDBaseConnectionImp connection, XDObjectImp owner, String ownerClass)
        throws XDException {
        // No id is passed here, unlike the listing constructor.
        super(connection);
        _owner = owner;
        _ownerClass = ownerClass;
        // The empty record collects title, text and type until executeEdit passes them to
        // createNewNote.
        _noteInfo = new NotesInfo();
        // INSERT is assigned directly. The later setters keep it, because markModified only
        // promotes NOOP.
        _editOperation = XDEditOperationENC.INSERT;
    }

    public String getText () throws XDException {
        return _noteInfo.getText();
    }

    /**
     * The label is the note's title.
     */
    public String getLabel () throws XDException {
        return _noteInfo.getSynopsis();
    }

    /**
     * Type id 0 means no type. The type is looked up among the connection's note types by id and
     * cached; null when none has that id.
     */
    public XDNoteType getXDNoteType () throws XDException {
        long typeId = _noteInfo.getTypeId();
        // The lookup runs only while nothing is cached. After setXDNoteType the given type is
        // returned without a search, and after a commit the cache is empty, so the search uses the
        // stored id again.
        if (_noteType == null && typeId != 0) {
            XDNoteType[] types = _connection.getXDNoteTypes();
            for (int i = 0; i < types.length && _noteType == null; i++) {
                // The long id is matched as decimal text against each type's object id, and the
                // loop stops at the first match. For example, type id 12 matches object id "12"
                // but not "012".
                if (String.valueOf(typeId).equals(types[i].getObjectID()))
                    _noteType = types[i];
            }
        }
        return _noteType;
    }

    public String getLanguageCode () throws XDException {
        return _noteInfo.getLocaleName();
    }

    public boolean isUrgent () throws XDException {
        return _noteInfo.isUrgent();
    }

    public boolean isPrivate () throws XDException {
        return _noteInfo.isPrivate();
    }

    /**
     * A note belongs to the object it was listed or created from; that object is a class only when
     * it is an XDClass.
     */
    public boolean isAttachedToClass () throws XDException {
        return _owner instanceof XDClass;
    }

    public boolean isAttachedToItem () throws XDException {
        // Every owner that is not an XDClass counts as an item, so exactly one of the two checks
        // is true.
        return ! isAttachedToClass();
    }

    /**
     * The stored canonical timestamp formatted for the connection's locale; null when unset.
     */
    public String getTextCreationTimestamp () throws XDException {
        String value = _noteInfo.getTimeStamp();
        if (value == null)
            return null;
        try {
            // The canonical text is parsed to a date and formatted by the connection's locale
            // info. Text that does not parse is reported as an XDException that carries the bad
            // value.
            return _connection.getXDLocaleInfo().formatTimestamp(DateUtils.parseCanonicalDate(value, true));
        }
        catch (ParseException e) {
            throw new XDException(e, "Error parsing date " + value);
        }
    }

    /**
     * The raw stored timestamp, without locale formatting.
     */
    public XDValue getTextCreationTimestampAsXDValue () throws XDException {
        // Unlike the formatted getter, a null timestamp is still wrapped in an XDValue here rather
        // than returned as null.
        return new XDValue(_noteInfo.getTimeStamp(), false, XDDataTypeENC.TIMESTAMP, null);
    }

    public void setText (String text) throws XDException {
        _noteInfo.setText(text);
        // The flag tells modifyNote to write the text. An unchanged title or type is sent with its
        // flag false.
        _isTextModified = true;
        markModified();
    }

    public void setLabel (String label) throws XDException {
        _noteInfo.setSynopsis(label);
        _isLabelModified = true;
        markModified();
    }

    /**
     * A null type, or one without an object id, stores type id 0.
     */
    public void setXDNoteType (XDNoteType noteType) throws XDException {
        long typeId = 0;
        if (noteType != null && noteType.getObjectID() != null)
            typeId = Long.parseLong(noteType.getObjectID());
        _noteInfo.setTypeId(typeId);
        // The label is kept in the record next to the id, but executeEdit sends only the id.
        _noteInfo.setType((noteType != null) ? noteType.getLabel() : null);
        // Caching the given type lets getXDNoteType return it without a lookup, even when it is
        // not in the connection's list.
        _noteType = noteType;
        _isTypeModified = true;
        markModified();
    }

    /**
     * An unsaved note (id 0) can only be inserted, and MOVE is never accepted.
     */
    public void setEditOperation (XDEditOperationENC oper) throws XDException {
        if (isNullID() && (oper == XDEditOperationENC.MODIFY || oper == XDEditOperationENC.DELETE))
            throw new XDException("Invalid edit operation");
        if (oper == XDEditOperationENC.MOVE)
            throw new XDException("Invalid edit operation");
        // Any other operation, NOOP included, replaces the pending one. The modified flags stay as
        // they are.
        _editOperation = oper;
    }

    public XDEditOperationENC getEditOperation () throws XDException {
        return _editOperation;
    }

    public XDEditStatusENC getEditStatus () throws XDException {
        return _editStatus;
    }

    public String getEditMessage () throws XDException {
        if (_editException != null)
            return _editException.getLocalizedMessage();
        return null;
    }

    public XDException getEditXDException () throws XDException {
        return _editException;
    }

    /**
     * INSERT (and INSERTORMODIFY on an unsaved note) creates the note on the owner; MODIFY sends
     * only the changed title, text and type; DELETE removes it. The owner's cached note count
     * follows when it is known. Failures set FAILED and return false; NOOP returns true.
     */
    public boolean executeEdit () throws XDException {
        _editException = null;
        // These are reset so that status and message describe only this run. NOOP returns before
        // any service call and leaves the status UNSET.
        _editStatus = XDEditStatusENC.UNSET;
        if (_editOperation == XDEditOperationENC.NOOP)
            return true;
        // INSERTORMODIFY is resolved by the id: an unsaved note is inserted, and a saved one falls
        // through to the modify branch.
        boolean insert = _editOperation == XDEditOperationENC.INSERT
            || (_editOperation == XDEditOperationENC.INSERTORMODIFY && isNullID());
        // Operations outside this set throw before the connection is marked edited and before any
        // service call.
        if (! insert && _editOperation != XDEditOperationENC.MODIFY
            && _editOperation != XDEditOperationENC.INSERTORMODIFY
            && _editOperation != XDEditOperationENC.DELETE)
            throw new XDException("Not implemented");
        // The connection is marked before the call, so a failed edit still counts as one.
        _connection.setHasBeenEdited();
        try {
            if (insert) {
                // The owner's id is read at this point, so the owner must have an id by now. The
                // returned record replaces the local one and carries the new note's id.
                _noteInfo = _connection.getMMEditService().createNewNote(_owner.getObjectIDValue(),
                    _noteInfo.getSynopsis(), _noteInfo.getText(), _noteInfo.getTypeId());
                _editStatus = XDEditStatusENC.INSERTED;
                // -1 stands for an unknown count and is left alone. A known count of 3 becomes 4.
                if (_owner._numberOfNotes != -1)
                    _owner._numberOfNotes++;
            }
            else if (_editOperation == XDEditOperationENC.DELETE) {
                // The note id travels with the owner's id and bottom class. The local record is
                // kept, so clearModifications leaves the note with its old id and NOOP.
                _connection.getMMEditService().deleteNote(getObjectIDValue(),
                    _owner.getObjectIDValue(), getOwnerClass());
                _editStatus = XDEditStatusENC.DELETED;
                // The count is lowered only above zero, so an unknown -1 or a count of 0 never
                // goes lower.
                if (_owner._numberOfNotes > 0)
                    _owner._numberOfNotes--;
            }
            else {
                // Each flag travels with the value after it.
                _noteInfo = _connection.getMMEditService().modifyNote(getObjectIDValue(),
                    _isLabelModified, _noteInfo.getSynopsis(), _isTextModified, _noteInfo.getText(),
                    _isTypeModified, _noteInfo.getTypeId(), _owner.getObjectIDValue(), getOwnerClass());
                // As with createNewNote, the record returned by modifyNote has replaced the local
                // one.
                _editStatus = XDEditStatusENC.MODIFIED;
            }
            // This runs only on success: the flags are cleared and the next operation is derived
            // from the new id.
            clearModifications();
            return true;
        }
        catch (XDException e) {
            // The pending operation and values are kept, so executeEdit can be called again.
            _editStatus = XDEditStatusENC.FAILED;
            // The converted exception is kept for getEditMessage and getEditXDException instead of
            // being thrown.
            _editException = ExceptionFactory.convertRemoteException("executeEdit:", e);
            return false;
        }
    }

    public String toString() {
        return "XDNote {" + _noteInfo + "}";
    }

    /**
     * The owner's bottom class as given at construction, else looked up on the owner.
     */
    private String getOwnerClass () throws XDException {
        // The bottom class is requested lazily, at most once, and only when a modify or delete
        // needs it.
        if (_ownerClass == null)
            _ownerClass = _owner.getBottomClass();
        return _ownerClass;
    }

    private void markModified () {
        // Only NOOP is promoted, so a pending INSERT or DELETE survives later setter calls.
        // Editing a new note's text before executeEdit therefore still inserts it.
        if (_editOperation == XDEditOperationENC.NOOP)
            _editOperation = XDEditOperationENC.MODIFY;
    }

    private void clearModifications () {
        _isLabelModified = false;
        _isTextModified = false;
        _isTypeModified = false;
        // The cached type is dropped so that the next getXDNoteType looks it up by the id in the
        // returned record.
        _noteType = null;
        // The object id comes from the record the service returned, so an inserted note picks up
        // its new id here.
        setObjectID(_noteInfo.getId());
        // an unsaved note stays a pending INSERT
        _editOperation = isNullID() ? XDEditOperationENC.INSERT : XDEditOperationENC.NOOP;
    }

    /**
     * The owner's id goes with every service call, and its _numberOfNotes follows inserts and
     * deletes.
     */
    private XDObjectImp         _owner = null;
    private String              _ownerClass = null;
    private NotesInfo           _noteInfo = null;
    /**
     * Resolved or set note type, valid until the next commit.
     */
    private XDNoteType          _noteType = null;
    /**
     * These flags choose which of title, text and type modifyNote writes. They are cleared after
     * each successful edit.
     */
    private boolean             _isLabelModified = false;
    private boolean             _isTextModified = false;
    private boolean             _isTypeModified = false;
    /**
     * Pending operation. It starts as NOOP for listed notes and INSERT for new ones.
     */
    private XDEditOperationENC  _editOperation = XDEditOperationENC.NOOP;
    private XDEditStatusENC     _editStatus = XDEditStatusENC.UNSET;
    /**
     * The last failure from executeEdit, or null after a success or a NOOP.
     */
    private XDException         _editException = null;
}
