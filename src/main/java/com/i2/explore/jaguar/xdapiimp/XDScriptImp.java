/*
 * Wraps a ScriptInfo record as an editable script object. The getters turn the stored type and
 * use-location strings into enum values, and the setters turn enum values back into strings and
 * mark the object as modified. The script's text lines are loaded lazily from the organizer
 * service as name/value pairs. Pending changes build up in _scriptInfo and _vctItems until
 * executeEdit sends them, with an integer edit code, to commitScriptInfoToDB and keeps the record
 * that comes back. After a successful commit or a revertValues call, clearModifications drops the
 * cached texts, resets the operation to NOOP, refreshes the object ID and takes a new snapshot.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.ScriptInfo;
import com.i2.explore.util.ValuePair;
import com.i2.explore.xdapi.XDEditOperationENC;
import com.i2.explore.xdapi.XDEditStatusENC;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDScript;
import com.i2.explore.xdapi.XDScriptTypeENC;
import com.i2.explore.xdapi.XDScriptUseLocationENC;

import java.util.Vector;

/**
 * getObjectID, setObjectID and _connection are not declared here, so they come from XDObjectImp,
 * which the constructor seeds with the record id and the connection.
 */
public class XDScriptImp extends XDObjectImp implements XDScript {

    //---------------------------------------------------------------------------
    // Public Methods   
    //---------------------------------------------------------------------------

    //---------------------------------------------------------------------------
    // Accessing script attributes
    //---------------------------------------------------------------------------
    public String getLabel()
	throws XDException {
	return _scriptInfo.getScriptName();
    }

    /**
     * Matches the stored string ignoring case, so "python" and "PYTHON" both give PYTHON. A null
     * string gives UNKNOWN, but a non-null string that matches none of the four names returns
     * null.
     */
    public XDScriptTypeENC getType()
	throws XDException {
	XDScriptTypeENC retval = null;
	String type = _scriptInfo.getScriptType();
	if (type == null) {
	    return XDScriptTypeENC.UNKNOWN;
	}

	if (type.equalsIgnoreCase("Python")) {
	    retval = XDScriptTypeENC.PYTHON;
	} else if (type.equalsIgnoreCase("JPython")) {
	    retval = XDScriptTypeENC.JPYTHON;
	} else if (type.equalsIgnoreCase("Javascript")) {
	    retval = XDScriptTypeENC.JAVASCRIPT;
	} else if (type.equalsIgnoreCase("VBScript")) {
	    retval = XDScriptTypeENC.VBSCRIPT;
	}

	return retval;

    }

    /**
     * Same scheme as getType: null gives UNKNOWN, "client" or "SERVER" match ignoring case, and
     * any other string returns null.
     */
    public XDScriptUseLocationENC getUseLocation()
	throws XDException {
	XDScriptUseLocationENC retval = null;

	String useLocation = _scriptInfo.getUseLocation();
	if (useLocation == null) {
	    return XDScriptUseLocationENC.UNKNOWN;
	}

	if (useLocation.equalsIgnoreCase("Client")) {
	    retval = XDScriptUseLocationENC.CLIENT;
	} else if (useLocation.equalsIgnoreCase("Server")) {
	    retval = XDScriptUseLocationENC.SERVER;
	}

	return retval;
    }

    /**
     * Returns the cached array when there is one. Otherwise it parses the object ID as a long,
     * loads the pair list if needed and copies each pair's value into a new array in list order. A
     * null object ID or a null list from the service yields null.
     */
    public String[] getText()
	throws XDException {
    
	String[] retval = _scriptTexts;
    
	if (retval != null) {
	    return retval;
	}

	try {
	    String objectID = getObjectID();
	    if (objectID == null) {
		return null;
	    }
	    long id = Long.parseLong(objectID);
	    // The reload is skipped when _vctItems already holds locally edited pairs. addText and
	    // deleteText rely on this: they clear _scriptTexts and call getText so that the array is
	    // rebuilt from the edited list rather than fetched again.
	    if (_vctItems == null) {
		_vctItems = _connection.getOrganizerService().
		    getScriptTexts(id);
	    }
	    if (_vctItems == null) {
		return null;
	    }

	    // The single assignment both caches the array for later calls and supplies the return
	    // value.
	    retval = _scriptTexts = new String[_vctItems.size()];
	    for (int i = 0; i < _vctItems.size(); ++i) {
		ValuePair vp = (ValuePair) _vctItems.elementAt(i);
		_scriptTexts[i] = vp.getValue();
	    }

	    return retval;

	} catch (XDException edone) {
	    throw ExceptionFactory.convertRemoteException(edone);
	}
    }


    //---------------------------------------------------------------------------
    // Updating script attributes
    //---------------------------------------------------------------------------
    public void setLabel(String label)
	throws XDException {

	// Each setter promotes NOOP to MODIFY but leaves INSERT, DELETE or INSERTORMODIFY in place, so
	// a new script stays an insert while its attributes are filled in.
	_scriptInfo.setScriptName(label);
	if (_editOperation == XDEditOperationENC.NOOP) {
	    _editOperation = XDEditOperationENC.MODIFY;
	}

    }

    /**
     * Inverse of getType; UNKNOWN or null stores a null type string, which getType later reports
     * as UNKNOWN.
     */
    public void setType(XDScriptTypeENC type)
	throws XDException {
    
	String szType = null;

	if (type == XDScriptTypeENC.PYTHON) {
	    szType = "Python";
	} else if (type == XDScriptTypeENC.JPYTHON) {
	    szType = "JPython";
	} else if (type == XDScriptTypeENC.JAVASCRIPT) {
	    szType = "Javascript";
	} else if (type == XDScriptTypeENC.VBSCRIPT) {
	    szType = "VBScript";
	}

	_scriptInfo.setScriptType(szType);
	if (_editOperation == XDEditOperationENC.NOOP) {
	    _editOperation = XDEditOperationENC.MODIFY;
	}

    }

    /**
     * UNKNOWN or null stores a null string, which getUseLocation reads back as UNKNOWN.
     */
    public void setUseLocation(XDScriptUseLocationENC useLocation)
	throws XDException {

	String szUseLocation = null;

	if (useLocation == XDScriptUseLocationENC.CLIENT) {
	    szUseLocation = "Client";
	} else if (useLocation == XDScriptUseLocationENC.SERVER) {
	    szUseLocation = "Server";
	}
	
	_scriptInfo.setUseLocation(szUseLocation);
	if (_editOperation == XDEditOperationENC.NOOP) {
	    _editOperation = XDEditOperationENC.MODIFY;
	}

    }

    /**
     * Each pair's name is a sequence number one greater than the last pair's name, or "0" for an
     * empty list. For example, with pairs named "0", "1" and "2" the new one is named "3". The
     * list is loaded first, so lines already on the server keep their numbers.
     */
    public void addText(String text)
	throws XDException {
	if (text == null) {
	    throw new XDException("Null text specified");
	}

	if (_vctItems == null) {
	    getText();
	}

	// Covers a script with no object ID or no stored texts, where getText leaves _vctItems null.
	if (_vctItems == null) {
	    _vctItems = new Vector();
	}

	int size = _vctItems.size();
	int idx = 0;
	int seq = 0;
	if (size > 0) {
	    idx = size - 1;
	    ValuePair vp = (ValuePair) _vctItems.elementAt(idx);
	    // The last pair's name must parse as an int, or Integer.parseInt throws
	    // NumberFormatException before anything is added.
	    seq = Integer.parseInt(vp.getName()) + 1;
	}

	ValuePair item = new ValuePair(Integer.toString(seq), text);
	_vctItems.addElement(item);
	// Without clearing the cache, getText would return the old array and miss the new line.
	_scriptTexts = null;
	_scriptTexts = getText();
	if (_editOperation == XDEditOperationENC.NOOP) {
	    _editOperation = XDEditOperationENC.MODIFY;
	}
    }
    
    /**
     * Removes only the first pair whose value equals text exactly. If no pair matches, the list is
     * unchanged but the operation still moves from NOOP to MODIFY. The remaining pairs keep their
     * names, so numbering can have gaps.
     */
    public void deleteText(String text)
	throws XDException {
	
	if (text == null) {
	    throw new XDException("Null text specified");
	}

	if (_vctItems == null) {
	    getText();
	}
	
	if (_vctItems == null) {
	    _vctItems = new Vector();
	}

	ValuePair vp = null;
	int size = _vctItems.size();
	for (int i = 0; i < size; ++i) {
	    vp = (ValuePair) _vctItems.elementAt(i);
	    if (vp.getValue().equals(text)) {
		_vctItems.removeElementAt(i);
		break;
	    }	
	}

	_scriptTexts = null;
	_scriptTexts = getText();
	if (_editOperation == XDEditOperationENC.NOOP) {
	    _editOperation = XDEditOperationENC.MODIFY;
	}
    }

    //---------------------------------------------------------------------------
    // Apply Edit
    //---------------------------------------------------------------------------
    /**
     * Sets the edit operation to be applied by executeEdit.
     *
     * @exception XDException For an invalid edit operation
     */
    public void setEditOperation(XDEditOperationENC oper)
	throws XDException {
	// A record with id 0 has not been stored, so only inserts are accepted for it; MOVE is refused
	// for every record.
	if (_scriptInfo.getId() == 0 &&
	    (oper == XDEditOperationENC.MODIFY ||
	     oper == XDEditOperationENC.DELETE)) {
	    throw new XDException("Invalid edit operation");
	}

	if (oper == XDEditOperationENC.MOVE) {
	    throw new XDException("Invalid edit operation");
	}

	_editOperation = oper;

    }
    
    public XDEditOperationENC getEditOperation()
	throws XDException {
	return _editOperation;
    }
    
    /**
     * Updates the underlying object OR adds a new object to the
     * database.
     *
     * @exception XDException For remote exceptions.
     */
    public boolean executeEdit()
	throws XDException {
	// Reset first, so that status and exception describe only the latest call.
	_editException = null;
	_editStatus = XDEditStatusENC.UNSET;
	int editOp = 0;

	// Edit codes passed to the organizer service:
	// 1 = insert, 2 = update, 3 = insert or update, 4 = delete
	if (_editOperation == XDEditOperationENC.NOOP) {
	    // NOOP returns before anything else happens, so the status stays UNSET and the connection
	    // is not marked as edited.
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

	// The connection is marked before the commit, so it is flagged even when the commit fails.
	_connection.setHasBeenEdited();

	try {

	    // The returned record replaces _scriptInfo. Its id feeds the object ID in
	    // clearModifications, and its status code drives the edit status below. _vctItems is null
	    // here when texts were never loaded or edited.
	    _scriptInfo = _connection.getOrganizerService().
		commitScriptInfoToDB(_scriptInfo, editOp, _vctItems);

	    // Returned status: 1 = inserted, 2 = modified, 3 = deleted
	    if (_scriptInfo.getStatus() == 1) {
		_editStatus = XDEditStatusENC.INSERTED;
	    } else if (_scriptInfo.getStatus() == 3) {
		_editStatus = XDEditStatusENC.DELETED;
	    } else if (_scriptInfo.getStatus() == 2) {
		_editStatus = XDEditStatusENC.MODIFIED;
	    }

	    // Zeroing the status keeps this code from riding along on the record passed to the next
	    // commit.
	    _scriptInfo.setStatus(0);
	    clearModifications();
	    return true;

	} catch (XDException e) {
	    // On failure clearModifications is not called, so the operation, texts and attributes stay
	    // pending and executeEdit can be retried.
	    _editStatus = XDEditStatusENC.FAILED;
	    _editException = ExceptionFactory.
		convertRemoteException("executeEdit:", e);
	    return false;
	}
    }

    /**
     * Returns the edit status of the object
     *
     * @exception XDException For remote exceptions
     */
    public XDEditStatusENC getEditStatus()
	throws XDException {
	return _editStatus;
    }

    /**
     * Used in the case of an edit failure to get the error message
     *
     * @exception XDException For remote exceptions
     */
    public String getEditMessage()
	throws XDException {
	// Null when no edit has been tried or the last one succeeded.
	String retVal = null;
	if (_editException != null) {
	    retVal = _editException.getLocalizedMessage();
	}
	return retVal;
    }

    public XDException getEditXDException()
	throws XDException {
	return _editException;
    }

    /**
     * Discards pending text changes and the edit operation, and restores the attributes from the
     * snapshot.
     */
    public void revertValues()
	throws XDException {
	// Restores the name, type and use location from the last snapshot. Edited texts are dropped so
	// that getText fetches them again. The operation becomes NOOP even for a script created with
	// id 0.
	_scriptInfo = clone(_origScriptInfo);
	clearModifications();
    }

    //---------------------------------------------------------------------------
    // Contructor (for internal use)
    //---------------------------------------------------------------------------
    XDScriptImp(XDBaseConnectionImp connection, ScriptInfo scriptInfo)
	throws XDException {

	// The base object is seeded with the record id.
	super(scriptInfo.getId(), connection);

	_scriptInfo = scriptInfo;

	// A record with id 0 has not been stored yet, so the object starts as a pending INSERT.
	if (_scriptInfo.getId() == 0) {
	    setEditOperation(XDEditOperationENC.INSERT);
	}

	// A separate copy, so that the setters, which change _scriptInfo, leave the snapshot intact.
	_origScriptInfo = clone(scriptInfo);
    }

    //---------------------------------------------------------------------------
    // Internal Use Only (DO NOT USE)
    //---------------------------------------------------------------------------
    ScriptInfo getScriptInfo()
	throws XDException {
	return _scriptInfo;
    }

    //---------------------------------------------------------------------------
    // Private Methods
    //---------------------------------------------------------------------------

    private ScriptInfo clone(ScriptInfo scriptInfo){

	// Copies only the id, type, name and use location into a new ScriptInfo; other fields of the
	// source, such as the status, are not carried over.
	ScriptInfo info = new ScriptInfo(scriptInfo.getId());
	info.setScriptType(scriptInfo.getScriptType());
	info.setScriptName(scriptInfo.getScriptName());
	info.setUseLocation(scriptInfo.getUseLocation());
	
	return info;

    }

    private void clearModifications()
	throws XDException {
	_scriptTexts = null;
	_vctItems = null;
	_editOperation = XDEditOperationENC.NOOP;
	// The object ID follows the record id as a decimal string, which getText parses back with
	// Long.parseLong.
	setObjectID(Long.toString(_scriptInfo.getId()));
	_origScriptInfo = clone(_scriptInfo);
    }

    //---------------------------------------------------------------------------
    // Instance variables 
    //---------------------------------------------------------------------------
    private XDEditOperationENC _editOperation = XDEditOperationENC.NOOP;
    /**
     * Converted failure from the last executeEdit, or null.
     */
    private XDException _editException = null;
    private XDEditStatusENC _editStatus = XDEditStatusENC.UNSET;
    /**
     * Array built from _vctItems; null means getText must rebuild it.
     */
    private String[] _scriptTexts = null;
    private ScriptInfo _scriptInfo = null;
    /**
     * Attribute snapshot used by revertValues; it is renewed after each successful commit.
     */
    private ScriptInfo _origScriptInfo = null;
    /**
     * ValuePair list whose names are sequence numbers and whose values are text lines; null means
     * not loaded yet.
     */
    private Vector _vctItems = null;

}
