/*
 * Wraps one export-settings record as an editable API object. It translates the record's stored
 * text codes to and from enum values and tracks which database edit is pending. Each setter writes
 * into the working record and moves a pending NOOP to MODIFY. executeEdit then sends the working
 * record to the connection's organizer service with a numeric operation code and reads back a
 * status. A snapshot copy is kept alongside so revertValues can discard unsaved changes, and each
 * successful commit or revert refreshes it; failures are stored as a status and exception instead
 * of being thrown.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.ExportInfo;
import com.i2.explore.xdapi.XDEditOperationENC;
import com.i2.explore.xdapi.XDEditStatusENC;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDExportFormatENC;
import com.i2.explore.xdapi.XDExportHeaderENC;
import com.i2.explore.xdapi.XDExportInfo;
import com.i2.explore.xdapi.XDExportOutputModeENC;
import com.i2.explore.xdapi.XDFieldDelimiterPlacementENC;
import com.i2.explore.xdapi.XDRecordDelimiterENC;

/**
 * Holds two ExportInfo objects, a working record and a snapshot, plus the pending edit operation
 * and the outcome of the last executeEdit.
 */
public class XDExportInfoImp extends XDObjectImp implements XDExportInfo {
    /**
     * The passed record is kept itself as the working copy, not copied, so setters on this object
     * change the caller's instance in place.
     */
    protected XDExportInfoImp(XDBaseConnectionImp connection, ExportInfo exportInfo) throws XDException {
        // The superclass gets the record id and the connection; clearModifications later updates
        // that id through setObjectID after each commit or revert.
        super(exportInfo.getId(), connection);

        _exportInfo = exportInfo;

        // An id of 0 is treated as a record not yet stored, so it starts as a pending INSERT; this
        // goes through setEditOperation, which accepts INSERT for id 0.
        if (_exportInfo.getId() == 0)
            setEditOperation(XDEditOperationENC.INSERT);

        // clone _exportInfo, because it is the one that will be modified
        _origExportInfo = clone(exportInfo);
    }

    public String getLabel() throws XDException {
        return _exportInfo.getName();
    }

    public String getDescription() throws XDException {
        return _exportInfo.getDescription();
    }

    /**
     * Matches the stored text ignoring case, so "append" and "APPEND" both give APPEND; a null
     * field gives UNKNOWN, but any other unrecognized text falls through and returns null.
     */
    public XDExportOutputModeENC getOutputMode() throws XDException {
        XDExportOutputModeENC retval = null;
        String outputMode = _exportInfo.getOutputMode();

        if (outputMode == null) {
            return XDExportOutputModeENC.UNKNOWN;
        } else if (outputMode.equalsIgnoreCase("Append")) {
            retval = XDExportOutputModeENC.APPEND;
        } else if (outputMode.equalsIgnoreCase("Overwrite")) {
            retval = XDExportOutputModeENC.OVERWRITE;
        } else if (outputMode.equalsIgnoreCase("Force Overwrite")) {
            retval = XDExportOutputModeENC.FORCEOVERWRITE;
        }

        return retval;
    }

    /**
     * Same scheme as getOutputMode: null text yields UNKNOWN, the five known codes match ignoring
     * case, and anything else returns null.
     */
    public XDExportFormatENC getFormat() throws XDException {
        XDExportFormatENC retval = null;
        String fmt = _exportInfo.getFormat();

        if (fmt == null) {
            return XDExportFormatENC.UNKNOWN;
        }

        if (fmt.equalsIgnoreCase("ODBC")) {
            retval = XDExportFormatENC.ODBC;
        } else if (fmt.equalsIgnoreCase("DBLOAD")) {
            retval = XDExportFormatENC.DBLOAD;
        } else if (fmt.equalsIgnoreCase("ASCII")) {
            retval = XDExportFormatENC.ASCII;
        } else if (fmt.equalsIgnoreCase("CSV")) {
            retval = XDExportFormatENC.CSV;
        } else if (fmt.equalsIgnoreCase("XML")) {
            retval = XDExportFormatENC.XML;
        }

        return retval;
    }

    /**
     * Null header text yields UNKNOWN and unmatched text returns null; the codes ODBC and CSV are
     * spelled like format codes but live in the separate header field.
     */
    public XDExportHeaderENC getHeaderType() throws XDException {
        XDExportHeaderENC retval = null;
        String hdr = _exportInfo.getHeader();

        if (hdr == null) {
            return XDExportHeaderENC.UNKNOWN;
        }

        if (hdr.equalsIgnoreCase("ODBC")) {
            retval = XDExportHeaderENC.ODBC;
        } else if (hdr.equalsIgnoreCase("ASPECT")) {
            retval = XDExportHeaderENC.ASPECT;
        } else if (hdr.equalsIgnoreCase("CSV")) {
            retval = XDExportHeaderENC.CSV;
        } else if (hdr.equalsIgnoreCase("NONE")) {
            retval = XDExportHeaderENC.NONE;
        }

        return retval;
    }

    /**
     * Reads the record's field-delimiter text, which holds the placement ("After" or "Before"),
     * not the character itself; the character is stored separately and returned by
     * getFieldDelimiter.
     */
    public XDFieldDelimiterPlacementENC getFieldDelimiterPlacement() throws XDException {
        XDFieldDelimiterPlacementENC retval = null;
        String fd = _exportInfo.getFieldDelimiter();

        if (fd == null) {
            return XDFieldDelimiterPlacementENC.UNKNOWN;
        }

        if (fd.equalsIgnoreCase("After")) {
            retval = XDFieldDelimiterPlacementENC.AFTER;
        } else if (fd.equalsIgnoreCase("Before")) {
            retval = XDFieldDelimiterPlacementENC.BEFORE;
        }

        return retval;
    }

    public String getFieldDelimiter() throws XDException {
        return _exportInfo.getFieldDelimiterCharacter();
    }

    /**
     * All four delimiter codes are recognized when reading, including "CRLF", even though
     * setRecordDelimiter refuses CRLF.
     */
    public XDRecordDelimiterENC getRecordDelimiter() throws XDException {
        XDRecordDelimiterENC retval = null;
        String rd = _exportInfo.getRecordDelimiter();

        if (rd == null) {
            return XDRecordDelimiterENC.UNKNOWN;
        }

        if (rd.equalsIgnoreCase("CR")) {
            retval = XDRecordDelimiterENC.CR;
        } else if (rd.equalsIgnoreCase("LF")) {
            retval = XDRecordDelimiterENC.LF;
        } else if (rd.equalsIgnoreCase("CRLF")) {
            retval = XDRecordDelimiterENC.CRLF;
        } else if (rd.equalsIgnoreCase("LFCR")) {
            retval = XDRecordDelimiterENC.LFCR;
        }

        return retval;
    }

    public String getNullValueRepresentation() throws XDException {
        return _exportInfo.getNullValueRepresentation();
    }

    /**
     * The primitive form maps a null (unset) flag to false, while getResultColumnOrderDependent
     * returns the raw Boolean so callers can tell unset from false; each flag below has the same
     * pair.
     */
    public boolean isResultColumnOrderDependent() throws XDException {
        Boolean b = _exportInfo.isResultColumnOrderDependent();

        if (b != null) return b.booleanValue();
        else return false;
    }

    public Boolean getResultColumnOrderDependent() throws XDException {
        return _exportInfo.isResultColumnOrderDependent();
    }

    public boolean isExportObjectID() throws XDException {
        Boolean b = _exportInfo.isExportObjectID();

        if (b != null) return b.booleanValue();
        else return false;
    }

    public Boolean getExportObjectID() throws XDException {
        return _exportInfo.isExportObjectID();
    }

    public boolean isGenerateResultsFile() throws XDException {
        Boolean b = _exportInfo.isGenerateResultFile();

        if (b != null) return b.booleanValue();
        else return false;
    }

    public Boolean getGenerateResultsFile() throws XDException {
        return _exportInfo.isGenerateResultFile();
    }

    public boolean isGenerateSearchFile() throws XDException {
        Boolean b = _exportInfo.isGenerateSearchFile();

        if (b != null) return b.booleanValue();
        else return false;
    }

    public Boolean getGenerateSearchFile() throws XDException {
        return _exportInfo.isGenerateSearchFile();
    }

    public boolean isGenerateEnvironmentFile() throws XDException {
        Boolean b = _exportInfo.isGenerateEnvironmentFile();

        if (b != null) return b.booleanValue();
        else return false;
    }

    public Boolean getGenerateEnvironmentFile() throws XDException {
        return _exportInfo.isGenerateEnvironmentFile();
    }

    public boolean isRemoveTrailingBlanks() throws XDException {
        Boolean b = _exportInfo.isRemoveTrailingBlanks();

        if (b != null) return b.booleanValue();
        else return false;
    }

    public Boolean getRemoveTrailingBlanks() throws XDException {
        return _exportInfo.isRemoveTrailingBlanks();
    }

    public boolean isRemoveLeadingBlanks() throws XDException {
        Boolean b = _exportInfo.isRemoveLeadingBlanks();

        if (b != null) return b.booleanValue();
        else return false;
    }

    public Boolean getRemoveLeadingBlanks() throws XDException {
        return _exportInfo.isRemoveLeadingBlanks();
    }


    /**
     * Moves to MODIFY only when nothing is pending; a pending INSERT, DELETE or INSERTORMODIFY is
     * left as is, so editing a new record keeps it an insert. Every setter below follows this
     * rule.
     */
    public void setLabel(String label) throws XDException {
        _exportInfo.setName(label);

        if (_editOperation == XDEditOperationENC.NOOP)
            _editOperation = XDEditOperationENC.MODIFY;
    }

    public void setDescription(String description) throws XDException {
        _exportInfo.setDescription(description);

        if (_editOperation == XDEditOperationENC.NOOP)
            _editOperation = XDEditOperationENC.MODIFY;
    }

    /**
     * Writes the canonical spelling the getter reads back; UNKNOWN or null stores null in the
     * record, which getOutputMode then reports as UNKNOWN.
     */
    public void setOutputMode(XDExportOutputModeENC outputmode) throws XDException {
        String szMode = null;

        if (outputmode == XDExportOutputModeENC.APPEND) {
            szMode = "Append";
        } else if (outputmode == XDExportOutputModeENC.OVERWRITE) {
            szMode = "Overwrite";
        } else if (outputmode == XDExportOutputModeENC.FORCEOVERWRITE) {
            szMode = "Force Overwrite";
        }

        _exportInfo.setOutputMode(szMode);

        if (_editOperation == XDEditOperationENC.NOOP)
            _editOperation = XDEditOperationENC.MODIFY;
    }

    /**
     * Any value not listed, including UNKNOWN, stores null, so the format then reads back as
     * UNKNOWN.
     */
    public void setFormat(XDExportFormatENC format) throws XDException {
        String szFormat = null;

        if (format == XDExportFormatENC.ODBC) {
            szFormat = "ODBC";
        } else if (format == XDExportFormatENC.DBLOAD) {
            szFormat = "DBLOAD";
        } else if (format == XDExportFormatENC.ASCII) {
            szFormat = "ASCII";
        } else if (format == XDExportFormatENC.CSV) {
            szFormat = "CSV";
        } else if (format == XDExportFormatENC.XML) {
            szFormat = "XML";
        }

        _exportInfo.setFormat(szFormat);

        if (_editOperation == XDEditOperationENC.NOOP)
            _editOperation = XDEditOperationENC.MODIFY;
    }

    public void setHeaderType(XDExportHeaderENC header) throws XDException {
        String szHeader = null;

        if (header == XDExportHeaderENC.ODBC) {
            szHeader = "ODBC";
        } else if (header == XDExportHeaderENC.ASPECT) {
            szHeader = "ASPECT";
        } else if (header == XDExportHeaderENC.CSV) {
            szHeader = "CSV";
        } else if (header == XDExportHeaderENC.NONE) {
            szHeader = "NONE";
        }

        _exportInfo.setHeader(szHeader);

        if (_editOperation == XDEditOperationENC.NOOP)
            _editOperation = XDEditOperationENC.MODIFY;
    }

    /**
     * Stores placement text into the record's field-delimiter slot; setFieldDelimiter, by
     * contrast, writes the delimiter character.
     */
    public void setFieldDelimiterPlacement(XDFieldDelimiterPlacementENC fieldDelimiter) throws XDException {
        String szFieldDelimiter = null;

        if (fieldDelimiter == XDFieldDelimiterPlacementENC.AFTER) {
            szFieldDelimiter = "After";
        } else if (fieldDelimiter == XDFieldDelimiterPlacementENC.BEFORE) {
            szFieldDelimiter = "Before";
        }

        _exportInfo.setFieldDelimiter(szFieldDelimiter);

        if (_editOperation == XDEditOperationENC.NOOP)
            _editOperation = XDEditOperationENC.MODIFY;
    }

    public void setFieldDelimiter(String character) throws XDException {
        _exportInfo.setFieldDelimiterCharacter(character);

        if (_editOperation == XDEditOperationENC.NOOP)
            _editOperation = XDEditOperationENC.MODIFY;
    }

    /**
     * CR, LF and LFCR are stored as their codes; CRLF throws before the record or the pending
     * operation is touched; UNKNOWN or null stores null.
     */
    public void setRecordDelimiter(XDRecordDelimiterENC recordDelimiter) throws XDException {
        String szRecordDelimiter = null;

        if (recordDelimiter == XDRecordDelimiterENC.CR) {
            szRecordDelimiter = "CR";
        } else if (recordDelimiter == XDRecordDelimiterENC.LF) {
            szRecordDelimiter = "LF";
        } else if (recordDelimiter == XDRecordDelimiterENC.LFCR) {
            szRecordDelimiter = "LFCR";
        } else if (recordDelimiter == XDRecordDelimiterENC.CRLF) {
            throw new XDException("Invalid record delimiter");
        }

        _exportInfo.setRecordDelimiter(szRecordDelimiter);

        if (_editOperation == XDEditOperationENC.NOOP)
            _editOperation = XDEditOperationENC.MODIFY;
    }

    public void setNullValueRepresentation(String nullValRepr) throws XDException {
        _exportInfo.setNullValueRepresentation(nullValRepr);

        if (_editOperation == XDEditOperationENC.NOOP)
            _editOperation = XDEditOperationENC.MODIFY;
    }

    /**
     * Boxes the primitive so the record holds a non-null flag; the Boolean overload below may
     * store null, which the is-getter then reads as false.
     */
    public void setResultColumnOrderDependent(boolean rsltColOrder) throws XDException {
        _exportInfo.setResultColumnOrderDependent(new Boolean(rsltColOrder));

        if (_editOperation == XDEditOperationENC.NOOP)
            _editOperation = XDEditOperationENC.MODIFY;
    }


    public void setResultColumnOrderDependent(Boolean rsltColOrder)
            throws XDException {
        _exportInfo.setResultColumnOrderDependent(rsltColOrder);

        if (_editOperation == XDEditOperationENC.NOOP)
            _editOperation = XDEditOperationENC.MODIFY;
    }


    public void setExportObjectID(boolean flag) throws XDException {
        _exportInfo.setExportObjectID(new Boolean(flag));

        if (_editOperation == XDEditOperationENC.NOOP)
            _editOperation = XDEditOperationENC.MODIFY;
    }


    public void setExportObjectID(Boolean flag) throws XDException {
        _exportInfo.setExportObjectID(flag);

        if (_editOperation == XDEditOperationENC.NOOP)
            _editOperation = XDEditOperationENC.MODIFY;
    }

    public void setGenerateResultsFile(boolean genRsltFile) throws XDException {
        _exportInfo.setGenerateResultFile(new Boolean(genRsltFile));

        if (_editOperation == XDEditOperationENC.NOOP)
            _editOperation = XDEditOperationENC.MODIFY;
    }

    public void setGenerateResultsFile(Boolean genRsltFile) throws XDException {
        _exportInfo.setGenerateResultFile(genRsltFile);

        if (_editOperation == XDEditOperationENC.NOOP)
            _editOperation = XDEditOperationENC.MODIFY;
    }

    public void setGenerateSearchFile(boolean genSrchFile) throws XDException {
        _exportInfo.setGenerateSearchFile(new Boolean(genSrchFile));

        if (_editOperation == XDEditOperationENC.NOOP)
            _editOperation = XDEditOperationENC.MODIFY;
    }

    public void setGenerateSearchFile(Boolean genSrchFile) throws XDException {
        _exportInfo.setGenerateSearchFile(genSrchFile);

        if (_editOperation == XDEditOperationENC.NOOP)
            _editOperation = XDEditOperationENC.MODIFY;
    }

    public void setGenerateEnvironmentFile(boolean genEnvFile) throws XDException {
        _exportInfo.setGenerateEnvironmentFile(new Boolean(genEnvFile));

        if (_editOperation == XDEditOperationENC.NOOP)
            _editOperation = XDEditOperationENC.MODIFY;
    }

    public void setGenerateEnvironmentFile(Boolean genEnvFile) throws XDException {
        _exportInfo.setGenerateEnvironmentFile(genEnvFile);

        if (_editOperation == XDEditOperationENC.NOOP)
            _editOperation = XDEditOperationENC.MODIFY;
    }

    public void setRemoveTrailingBlanks(boolean removeTrailingBlanks) throws XDException {
        _exportInfo.setRemoveTrailingBlanks(new Boolean(removeTrailingBlanks));

        if (_editOperation == XDEditOperationENC.NOOP)
            _editOperation = XDEditOperationENC.MODIFY;
    }

    public void setRemoveTrailingBlanks(Boolean removeTrailingBlanks) throws XDException {
        _exportInfo.setRemoveTrailingBlanks(removeTrailingBlanks);

        if (_editOperation == XDEditOperationENC.NOOP)
            _editOperation = XDEditOperationENC.MODIFY;
    }

    public void setRemoveLeadingBlanks(boolean removeLeadingBlanks) throws XDException {
        _exportInfo.setRemoveLeadingBlanks(new Boolean(removeLeadingBlanks));

        if (_editOperation == XDEditOperationENC.NOOP)
            _editOperation = XDEditOperationENC.MODIFY;
    }

    public void setRemoveLeadingBlanks(Boolean removeLeadingBlanks) throws XDException {
        _exportInfo.setRemoveLeadingBlanks(removeLeadingBlanks);

        if (_editOperation == XDEditOperationENC.NOOP)
            _editOperation = XDEditOperationENC.MODIFY;
    }


    /**
     * Rejects MODIFY and DELETE while the id is 0, the state the constructor treats as not yet
     * inserted; MOVE is rejected for any id. Other values, including NOOP, are accepted and
     * replace whatever was pending.
     */
    public void setEditOperation(XDEditOperationENC oper) throws XDException {
        if ((_exportInfo.getId() == 0) &&
                (oper == XDEditOperationENC.MODIFY ||
                        oper == XDEditOperationENC.DELETE))
            throw new XDException("Invalid edit operation");

        if (oper == XDEditOperationENC.MOVE)
            throw new XDException("Invalid edit operation");

        _editOperation = oper;
    }

    public XDEditOperationENC getEditOperation() throws XDException {
        return _editOperation;
    }

    /**
     * Clears the previous outcome first so the status and message describe only this call; with
     * NOOP it returns true without contacting the service and the status stays UNSET.
     */
    public boolean executeEdit() throws XDException {
        _editException = null;

        _editStatus = XDEditStatusENC.UNSET;

        // operation code passed to the organizer service commit
        int editOp = 0;

        // The operation maps to a request code: INSERT 1, MODIFY 2, INSERTORMODIFY 3, DELETE 4;
        // any other operation throws here instead of being reported through the status.
        if (_editOperation == XDEditOperationENC.NOOP) {
            return true;
        } else if (_editOperation == XDEditOperationENC.INSERT) {
            editOp = 1;
        } else if (_editOperation == XDEditOperationENC.DELETE) {
            editOp = 4;
        } else if (_editOperation == XDEditOperationENC.MODIFY) {
            editOp = 2;
        } else if (_editOperation == XDEditOperationENC.INSERTORMODIFY) {
            editOp = 3;
        } else {
            throw new XDException("Not implemented");
        }


        // The connection is flagged before the commit runs, so it counts as edited even when the
        // commit fails.
        _connection.setHasBeenEdited();

        try {
            // The working record is replaced by the object the service returns, so values it
            // carries back, such as its id, become visible here. Its status then picks the result:
            // 1 gives INSERTED, 2 MODIFIED, 3 DELETED (a delete was requested with code 4). Any
            // other status leaves UNSET while still returning true.
            _exportInfo = _connection.getOrganizerService().commitExportInfoToDB(_exportInfo, editOp);

            // set edit status accordingly to commit process result
            if (_exportInfo.getStatus() == 1) {
                _editStatus = XDEditStatusENC.INSERTED;
            } else if (_exportInfo.getStatus() == 3) {
                _editStatus = XDEditStatusENC.DELETED;
            } else if (_exportInfo.getStatus() == 2) {
                _editStatus = XDEditStatusENC.MODIFIED;
            }

            // reset status of ExportInfo object BEFORE clearModifications()!
            _exportInfo.setStatus(0);

            // Resets the pending operation to NOOP, syncs the object ID and takes a new snapshot,
            // so a later revertValues returns to the committed state rather than the pre-commit
            // one.
            clearModifications();
            return true;
        } catch (XDException e) {
            // On failure the assignment above never happened, so the previous working record and
            // pending operation are kept and the caller can read the message, retry or revert.
            _editStatus = XDEditStatusENC.FAILED;

            // The converted exception is stored, not thrown; getEditMessage and getEditXDException
            // expose it until the next executeEdit clears it.
            _editException = ExceptionFactory.convertRemoteException("executeEdit:", e);

            return false;
        }
    }

    public XDEditStatusENC getEditStatus() throws XDException {
        return _editStatus;
    }

    /**
     * Returns null when the last executeEdit succeeded, was a NOOP, or has not run yet.
     */
    public String getEditMessage() throws XDException {
        if (_editException != null) {
            return _editException.getLocalizedMessage();
        }

        return null;
    }

    public XDException getEditXDException() throws XDException {
        return _editException;
    }

    public void revertValues() throws XDException {
        // Cloning the snapshot, rather than assigning it, keeps the snapshot unaffected by later
        // setters on the working record.
        _exportInfo = clone(_origExportInfo);
        // This also drops the pending operation to NOOP, so the INSERT the constructor set for a
        // new record is no longer pending after a revert.
        clearModifications();
    }

    /**
     * Returns the live working record; changes made through it bypass the setters and so do not
     * move the pending operation to MODIFY.
     */
    ExportInfo getExportInfo() {
        return _exportInfo;
    }

    private void clearModifications() throws XDException {
        _editOperation = XDEditOperationENC.NOOP;
        // Uses the working record's id, so an object created with id 0 takes whatever id the
        // committed record carries.
        setObjectID(Long.toString(_exportInfo.getId()));
        _origExportInfo = clone(_exportInfo);
    }

    /**
     * Builds a field-by-field copy: the id through the constructor plus sixteen settings. The
     * record's status is not among them. A field added to ExportInfo must be listed here too, or
     * snapshots and revertValues will drop it.
     */
    private ExportInfo clone(ExportInfo expInfo) {
        ExportInfo info = new ExportInfo(expInfo.getId());
        info.setName(expInfo.getName());
        info.setDescription(expInfo.getDescription());
        info.setOutputMode(expInfo.getOutputMode());
        info.setFormat(expInfo.getFormat());
        info.setHeader(expInfo.getHeader());
        info.setFieldDelimiter(expInfo.getFieldDelimiter());
        info.setFieldDelimiterCharacter(expInfo.getFieldDelimiterCharacter());
        info.setRecordDelimiter(expInfo.getRecordDelimiter());
        info.setNullValueRepresentation(expInfo.getNullValueRepresentation());
        info.setResultColumnOrderDependent(expInfo.isResultColumnOrderDependent());
        info.setExportObjectID(expInfo.isExportObjectID());
        info.setGenerateSearchFile(expInfo.isGenerateSearchFile());
        info.setGenerateResultFile(expInfo.isGenerateResultFile());
        info.setGenerateEnvironmentFile(expInfo.isGenerateEnvironmentFile());
        info.setRemoveTrailingBlanks(expInfo.isRemoveTrailingBlanks());
        info.setRemoveLeadingBlanks(expInfo.isRemoveLeadingBlanks());

        return info;
    }

    /**
     * These initializers run after the superclass constructor but before the constructor body, so
     * the record and the INSERT assigned in the constructor are not overwritten.
     */
    private XDEditOperationENC _editOperation = XDEditOperationENC.NOOP;
    private XDException _editException = null;
    /**
     * UNSET until executeEdit runs, then INSERTED, MODIFIED, DELETED or FAILED, or UNSET again for
     * a NOOP or an unrecognized returned status.
     */
    private XDEditStatusENC _editStatus = XDEditStatusENC.UNSET;

    private ExportInfo _exportInfo = null;
    /**
     * Snapshot of the loaded or last committed state; only the constructor and clearModifications
     * write it, and revertValues copies from it.
     */
    private ExportInfo _origExportInfo = null;
}
