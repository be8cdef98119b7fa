/*
 * Represents one stored object by its numeric ID and a connection, and loads facts about it from
 * the connection's services only when asked. Notes and attachments are queried on each call. Audit
 * data (status, timestamps, creating and modifying users, note and attachment counts) is loaded
 * once by fetchObject through a root-class detail form and cached until a different nonzero ID is
 * assigned. Most public methods first reject objects whose known bottom class lies in a fact or
 * rootless hierarchy, and many reject a zero ID. getMetamodelXDObject picks a typed metamodel
 * wrapper from the bottom class's DB name.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.AliasVariableInfo;
import com.i2.explore.jaguar.common.dbdata.AttachmentInfo;
import com.i2.explore.jaguar.common.dbdata.CommandInfo;
import com.i2.explore.jaguar.common.dbdata.DashboardLayoutInfo;
import com.i2.explore.jaguar.common.dbdata.ExportInfo;
import com.i2.explore.jaguar.common.dbdata.FormOptions;
import com.i2.explore.jaguar.common.dbdata.LinkField;
import com.i2.explore.jaguar.common.dbdata.LocaleGroup;
import com.i2.explore.jaguar.common.dbdata.LocaleInfo;
import com.i2.explore.jaguar.common.dbdata.NotesInfo;
import com.i2.explore.jaguar.common.dbdata.OperationInfo;
import com.i2.explore.jaguar.common.dbdata.OrganizerItemInfo;
import com.i2.explore.jaguar.common.dbdata.ScriptInfo;
import com.i2.explore.jaguar.common.dbdata.TableInfo;
import com.i2.explore.jaguar.common.dbdata.UserGroupInfo;
import com.i2.explore.jaguar.common.dbdata.UserInfo;
import com.i2.explore.util.ValuePair;
import com.i2.explore.xdapi.XDAttachment;
import com.i2.explore.xdapi.XDBaseConnection;
import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDFormOptions;
import com.i2.explore.xdapi.XDFormProperty;
import com.i2.explore.xdapi.XDFormTypeENC;
import com.i2.explore.xdapi.XDItem;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.explore.xdapi.XDNote;
import com.i2.explore.xdapi.XDObject;
import com.i2.explore.xdapi.XDUser;
import com.i2.explore.xdapi.XDValue;

import java.util.Vector;

/**
 * An object ID of 0 means "no ID", and the count fields use -1 to mean "not yet known".
 */
public class XDObjectImp implements XDObject {

    XDObjectImp () {}

    XDObjectImp (XDBaseConnectionImp connection) {
        _connection = connection;
    }

    XDObjectImp (long objectID, XDBaseConnectionImp connection) {
        _objectID = objectID;
        _connection = connection;
    }

    /**
     * setObjectID runs before the connection is assigned. It turns a null or empty string into ID
     * 0 and throws XDException for text that is not a number.
     */
    XDObjectImp (String objectID, XDBaseConnectionImp connection) throws XDException {
        setObjectID (objectID);
        _connection = connection;
    }

    /**
     * Queries the notes on every call. As a side effect it refreshes _numberOfNotes, so a later
     * getNumberOfNotes returns this count without calling fetchObject. Each note gets this object
     * and the cached bottom class, which is null if it was never resolved or set.
     */
    public XDNote[] getNotes () throws XDException {
        checkNullID();
        checkForRootlessOrFactBottomClass();
        try {
            Vector notes = _connection.getQueryService().getNotes(_objectID);
            _numberOfNotes = notes.size();
            XDNote[] retval = new XDNote [_numberOfNotes];
            for (int i = 0; i < _numberOfNotes; i++) {
                NotesInfo note = (NotesInfo) notes.elementAt(i);
                retval[i] = new XDNoteImp (_connection, this, note, _bottomClass);
            }
            return retval;
        }
        catch (XDException e) {
            throw ExceptionFactory.convertRemoteException("getNotes:", e);
        }
    }

    /**
     * Built locally without a service call, and unlike getNotes it does not require a nonzero ID.
     */
    public XDNote createNewXDNote () throws XDException {
        checkForRootlessOrFactBottomClass();
        XDNote retval = new XDNoteImp (_connection, this, _bottomClass);
        return retval;
    }


    /**
     * Defaults to including class-level attachments, so the cached attachment count gets
     * refreshed.
     */
    public XDAttachment[] getAttachments () throws XDException {
        checkForRootlessOrFactBottomClass();
        XDAttachment[] retval = getAttachments(true);
        return retval;
    }


    public XDAttachment[] getAttachments (boolean includeClassLevel) throws XDException {
        checkNullID();
        checkForRootlessOrFactBottomClass();
        try {
            Vector attachments = _connection.getMMEditService().getItemAttachments(_objectID, includeClassLevel);
            int noa = attachments.size();
            // Only the count that includes class-level attachments is cached, because
            // getNumberOfAttachments reports that total (object-level plus cumulative class-level,
            // as in fetchObject); caching the object-only count would understate it.
            if (includeClassLevel) _numberOfAttachments = noa;
            XDAttachment[] retval = new XDAttachment [noa];
            for (int i = 0; i < noa; i++) {
                AttachmentInfo attachment = (AttachmentInfo) attachments.elementAt(i);
                retval[i] = new XDAttachmentImp (_connection, attachment, true);
            }
            return retval;
        }
        catch (XDException e) {
            throw ExceptionFactory.convertRemoteException("getAttachments:", e);
        }
    }


    /**
     * A null-ID object never compares equal, not even to another null-ID object. obj must be an
     * XDObjectImp for the cast to succeed.
     */
    public boolean equals (XDObject obj) throws XDException {
        if (_objectID == 0)
            return false;
        return _objectID == ((XDObjectImp) obj).getObjectIDValue();
    }


    public String toString() {
        return "{ObjectID: " + _objectID + "}";
    }


    public XDClass getBottomXDClass () throws XDException {
        return _connection.getXDClassByDBName(getBottomClass());
    }


    /**
     * Resolves the bottom class once and caches it. The query service is given _locatorClass
     * exactly as setLocatorClass left it, together with an OBJ_ID pair holding the decimal ID.
     */
    protected String getBottomClass () throws XDException {
        checkNullID();
        if (_bottomClass == null) {
            try {
                ValuePair vp = new ValuePair("OBJ_ID", getObjectID());
                _bottomClass = _connection.getQueryService().getBottomTable(_locatorClass, vp);
            }
            catch (XDException e) {
                throw ExceptionFactory.convertRemoteException("getBottomXDClass:", e);
            }
        }
        return _bottomClass;
    }


    /**
     * -1 means unknown. A count from getNotes, setNumberOfNotes or an earlier fetch is returned
     * directly. After fetchObject the result can still be -1 when the stored note count was null.
     */
    public int getNumberOfNotes () throws XDException {
        checkForRootlessOrFactBottomClass();
        if (_numberOfNotes != -1)
            return _numberOfNotes;
        if (! _isObjectFetched)
            fetchObject();
        return _numberOfNotes;
    }

    /**
     * fetchObject always assigns a non-negative total here, so after a fetch this never returns
     * -1.
     */
    public int getNumberOfAttachments () throws XDException {
        checkForRootlessOrFactBottomClass();
        if (_numberOfAttachments != -1)
            return _numberOfAttachments;
        if (! _isObjectFetched)
            fetchObject();
        return _numberOfAttachments;
    }

    /**
     * This and the following audit getters share one pattern: the first call runs fetchObject,
     * which fills every audit field at once, and later calls read the cache. The result is null
     * when the stored creating-user pointer has no ID.
     */
    public XDUser getCreateXDUser () throws XDException {
        checkForRootlessOrFactBottomClass();
        if (! _isObjectFetched)
            fetchObject();
        return _createUser;
    }

    public String getCreateTimestamp () throws XDException {
        checkForRootlessOrFactBottomClass();
        if (! _isObjectFetched)
            fetchObject();
        return _createDate;
    }

    public XDValue getCreateTimestampAsXDValue () throws XDException {
        checkForRootlessOrFactBottomClass();
        if (! _isObjectFetched)
            fetchObject();
        return _createDateXDValue;
    }

    public XDUser getLastModifiedXDUser () throws XDException {
        checkForRootlessOrFactBottomClass();
        if (! _isObjectFetched)
            fetchObject();
        return _lastModifiedUser;
    }

    public String getLastModifiedTimestamp () throws XDException {
        checkForRootlessOrFactBottomClass();
        if (! _isObjectFetched)
            fetchObject();
        return _lastModifiedDate;
    }

    public XDValue getLastModifiedTimestampAsXDValue () throws XDException {
        checkForRootlessOrFactBottomClass();
        if (! _isObjectFetched)
            fetchObject();
        return _lastModifiedDateXDValue;
    }

    public String getDataEntryStatus () throws XDException {
        checkForRootlessOrFactBottomClass();
        if (! _isObjectFetched)
            fetchObject();
        return _dataEntryStatus;
    }


    public boolean isNullID() {
        return _objectID == 0;
    }


    /**
     * Returns the ID as a decimal string, e.g. 42 gives "42", and null for ID 0.
     */
    public String getObjectID() throws XDException {
        if (_objectID == 0)
            return null;
        return String.valueOf(_objectID);
    }


    /**
     * Resolves the bottom class and compares its DB name against each known metamodel class in
     * turn. Example: a bottom class of S_USR_CLASS fetches UserInfo for _objectID and wraps it in
     * an XDUserImp. A class not in the list raises XDException naming the class's display name.
     * Service failures are passed through ExceptionFactory.convertRemoteException.
     */
    public XDObject getMetamodelXDObject() throws XDException {

        XDObject retval = null;
        checkNullID();
        checkForRootlessOrFactBottomClass();

        XDClass bottomClass = getBottomXDClass();

        if (bottomClass.getDBName().equals("S_GPH_CLASS")) {
            try {
                AttachmentInfo attachmentInfo = _connection.getQueryService().getAttachmentInfo(_objectID);
                retval = new XDAttachmentImp(_connection, attachmentInfo, false);
            }
            catch (XDException e) {
                throw ExceptionFactory.convertRemoteException(e);
            }
        }
        else if (bottomClass.getDBName().equals("S_ALS_CLASS")) {
            try {
                AliasVariableInfo aliasInfo = _connection.getOrganizerService ().getAliasVariableInfo (_objectID);
                retval = new XDAliasImp(_connection, aliasInfo);
            }
            catch (XDException e) {
                throw ExceptionFactory.convertRemoteException(e);
            }
        }
        else if (bottomClass.getDBName().equals("S_ORG_CLASS")) {
            try {
                OrganizerItemInfo orgItem = _connection.getOrganizerService().getOrganizerItem(_objectID);
                retval = new XDOrganizerItemImp(_connection, orgItem);
            }
            catch (XDException e) {
                throw ExceptionFactory.convertRemoteException(e);
            }
        }
        else if (bottomClass.getDBName().equals("S_OPR_CLASS")) {
            try {
                OperationInfo operInfo = _connection.getOrganizerService().getOperationInfo(_objectID);
                retval = new XDOperationInfoImp(_connection, operInfo);
            }
            catch (XDException e) {
                throw ExceptionFactory.convertRemoteException(e);
            }
        }

        else if (bottomClass.getDBName().equals("S_DSH_CLASS")) {
            try {
                DashboardLayoutInfo dshInfo = _connection.getOrganizerService().getDashboardLayoutInfo(_objectID);
                retval = new XDDashboardLayoutInfoImp(_connection, dshInfo);
            }
            catch (XDException e) {
                throw ExceptionFactory.convertRemoteException(e);
            }
        }

        else if (bottomClass.getDBName().equals("S_EXP_CLASS")) {
            try {
                ExportInfo expInfo = _connection.getOrganizerService().getExportInfo(_objectID);
                retval = new XDExportInfoImp(_connection, expInfo);
            }
            catch (XDException e) {
                throw ExceptionFactory.convertRemoteException(e);
            }
        }

        else if (bottomClass.getDBName().equals("S_TOL_CLASS")) {
            try {
                CommandInfo cmdInfo = _connection.getOrganizerService().getCommandInfo(_objectID);
                retval = new XDCommandInfoImp(_connection, cmdInfo);
            }
            catch (XDException e) {
                throw ExceptionFactory.convertRemoteException(e);
            }
        }
        else if (bottomClass.getDBName().equals("S_SCR_CLASS")) {
            try {
                ScriptInfo scrInfo = _connection.getOrganizerService().getScriptInfo(_objectID);
                retval = new XDScriptImp(_connection, scrInfo);
            }
            catch (XDException e) {
                throw ExceptionFactory.convertRemoteException(e);
            }
        }
        else if (bottomClass.getDBName().equals("S_LOC_CLASS")) {
            try {
                retval = fetchLocaleInfo();
            }
            catch (XDException e) {
                throw ExceptionFactory.convertRemoteException (e);
            }
        }
        else if (bottomClass.getDBName().equals("S_LGR_CLASS")) {
            try {
                retval = fetchLocaleGroup();
            }
            catch (XDException e) {
                throw ExceptionFactory.convertRemoteException (e);
            }
        }
        else if (bottomClass.getDBName().equals("S_CLS_TABLE")) {
            try {
                retval = fetchClass();
            }
            catch (XDException e) {
                throw ExceptionFactory.convertRemoteException (e);
            }
        }
        else if (bottomClass.getDBName().equals("S_UOM_TABLE")) {
            // Served from the connection's UOM cache instead of a service call.
            try {
                retval = _connection.getUOMCache().getXDUOM(_objectID);
            }
            catch (XDException e) {
                throw ExceptionFactory.convertRemoteException (e);
            }
        }
        else if (bottomClass.getDBName().equals("S_USR_CLASS")) {
            try {
                UserInfo usrInfo = _connection.getUserService().getUserInfo(_objectID);
                retval = new XDUserImp (_connection, usrInfo);
            }
            catch (XDException e) {
                throw ExceptionFactory.convertRemoteException(e);
            }
        }
        else if (bottomClass.getDBName().equals("S_PMG_CLASS")) {
            try {
                UserGroupInfo usrGrpInfo = _connection.getUserService().getGroup(_objectID);
                retval = new XDGroupImp (_connection, usrGrpInfo);
            }
            catch (XDException e) {
                throw ExceptionFactory.convertRemoteException(e);
            }
        }
        else {
            String className = bottomClass.getName();
            throw new XDException("getMetamodelXDObject: not implemented for class " + className);
        }

        return retval;
    }


    /**
     * Passes the connection's own options object on, so the private overload's change to its merge
     * flag is made on that shared object.
     */
    public XDForm getPropertyPreferredXDForm (boolean augment) throws XDException {
        return getPropertyPreferredXDForm (augment, _connection._formOptions);
    }


    /**
     * fo must be an XDFormOptionsImp, whose wrapped FormOptions is what gets used and changed.
     */
    public XDForm getPropertyPreferredXDForm (boolean augment, XDFormOptions fo) throws XDException {
        return getPropertyPreferredXDForm (augment, ((XDFormOptionsImp) fo)._formOptions);
    }


    @Override
    public String dump() {
        return "Not Implemented";
    }


    @Override
    public String fullDump() {
        return "Not Implemented";
    }


    @Override
    public String dump(boolean dumpFullInfo) {
        return "Not Implemented";
    }


    @Override
    public String fullDump(boolean dumpFullInfo) {
        return "Not Implemented";
    }


    @Override
    public String realToString(String indent) {
        return "Not Implemented";
    }


    /**
     * Looks up a cached field tree keyed by the locator class and fo, with fixed strings for base
     * table, form name and form type. On a miss it asks the query service for this object's
     * property-preferred tree and stores whatever came back. No argument to the cache calls
     * carries the object ID, so objects with the same locator class and options share an entry.
     */
    private XDForm getPropertyPreferredXDForm (boolean augment,
        FormOptions fo) throws XDException {
        LinkField fieldTree = null;
        checkForRootlessOrFactBottomClass();
        try {
            // The form cache looks up cached trees by fo, so the merge
            // setting must be applied to fo before the lookup; otherwise
            // an entry for the opposite setting could be returned.
            fo._mergeBaseClassProps = augment;
            fieldTree = _connection.getFormCache().getFieldTree(_connection,
                "baseTableDummy", _locatorClass, "formNameDummy",
                "formTypeDummy", fo);
            if (fieldTree == null) {
                fieldTree = _connection.getQueryService().getPropPreferredFieldTree(_locatorClass,
                    getObjectID(), fo);
                _connection.getFormCache().saveFieldTree(_connection,
                    "baseTableDummy", _locatorClass, "formNameDummy",
                    "formTypeDummy", fo, fieldTree);
            }
        }
        catch (XDException e) {
            throw ExceptionFactory.convertRemoteException("getPropertyPreferredXDForm:", e);
        }
        // A tree that cannot be found gives a null form instead of an exception.
        if (fieldTree == null) {
            return null;
        }
        return new XDFormImp(_connection, fieldTree, XDFormTypeENC.RESULT, fo);
    }


    /**
     * Cached state is cleared only when the new ID is nonzero and differs from the current one.
     * Example: going from 5 to 7 clears everything and forces a new fetch, while going from 5 to
     * 0, or from 5 to 5, keeps the cache.
     */
    protected void setObjectID (long objectID) {
        if (objectID != _objectID && objectID != 0) {
            _numberOfNotes = -1;
            _numberOfAttachments = -1;
            _bottomClass = null;
            _locatorClass = null;
            _lastModifiedDate = null;
            _lastModifiedDateXDValue = null;
            _createDate = null;
            _createDateXDValue = null;
            _dataEntryStatus = null;
            _lastModifiedUser = null;
            _createUser = null;
            _isObjectFetched = false;
        }

        _objectID = objectID;
    }


    /**
     * Long.parseLong accepts a sign, so "-3" is taken as ID -3. Text such as "12a" raises
     * XDException with the string quoted in the message.
     */
    protected void setObjectID (String objectIDString) throws XDException {
        long objectID = 0;
        if (objectIDString != null && objectIDString.length() > 0) {
            try {
                objectID = Long.parseLong(objectIDString);
            }
            catch (NumberFormatException nfe) {
                throw new XDException("'" + objectIDString
                    + "' is not a valid object ID.");
            }
        }
        setObjectID (objectID);
    }


    /**
     * The bottom class is assigned after the ID because a change of ID clears _bottomClass.
     */
    protected void setObjectID (String objectIDString, String bottomClass)
        throws XDException {
        setObjectID (objectIDString);
        _bottomClass = bottomClass;
    }


    public long getObjectIDValue() { return _objectID; }

    /**
     * The locator class feeds the bottom-class lookup and the property-preferred form cache key.
     */
    protected void setLocatorClass (String className) { _locatorClass = className; }

    protected void setNumberOfNotes (int numNotes) { _numberOfNotes = numNotes; }

    protected void setNumberOfAttachments (int numAttachments) { _numberOfAttachments = numAttachments; }

    /**
     * Setting the bottom class skips the service lookup in getBottomClass and also enables the
     * hierarchy checks in checkForRootlessOrFactBottomClass.
     */
    void setBottomClass (String className) { _bottomClass = className; }


    private void checkNullID() throws XDException {
        if (_objectID == 0)
            throw new XDException("XDObject has a null object ID.");
    }


    @Override
    public XDBaseConnection getConnection() throws XDException {
        return _connection;
    }

    /**
     * Loads all root-level audit values for this object in one round trip. It builds the root
     * class's detail form, adds one row bound to this object and fetches its values, then reads
     * each S_ROT_ column by DB name into the cache fields.
     */
    private void fetchObject () throws XDException {
        checkNullID();

        XDClass root = _connection.getRootXDClass();
        XDFormOptions options = _connection.getXDFormOptions();
        options.setMainFormNestedPKLimit(1);
        XDFormImp myForm = (XDFormImp) root.getDetailXDForm(options);
        XDItemSet myItemset =myForm.getXDItemSet();
        // Set before fetchValues so that it applies to this fetch.
        myItemset.getXDQueryOptions().setReturnNoteCountMode(true);

        // setXDObject binds the single new row to this object, so fetchValues loads this object's
        // root row.
        int index = myItemset.insertRowAtEnd();
        XDItem myItem = myItemset.getXDItem(index);
        myItem.setXDObject(this);
        myItemset.fetchValues();

        XDFormProperty prop = myForm.getXDFormPropertyByDBName("S_ROT_STATUS");
        _dataEntryStatus = myItem.getStringValue(prop);

        prop = myForm.getXDFormPropertyByDBName("S_ROT_TIME_STAMP");
        _lastModifiedDate = myItem.getStringValue(prop);
        _lastModifiedDateXDValue = myItem.getXDValue(prop);

        prop = myForm.getXDFormPropertyByDBName("S_ROT_CREATE_DATE");
        _createDate = myItem.getStringValue(prop);
        _createDateXDValue = myItem.getXDValue(prop);

        prop = myForm.getXDFormPropertyByDBName("S_ROT_USR_ID");
        XDObject obj = myItem.getPointerValue(prop);
        // A pointer with no ID leaves the user field null. Otherwise the user name is read through
        // the pointed table's S_USR_NAME key, and the user is built without another query.
        if (obj.getObjectID() != null) {
            long objID = Long.parseLong(obj.getObjectID());
            XDFormProperty ptrPropKey = (XDFormProperty) prop.getPointedPrimaryKeyByDBName("S_USR_NAME");
            String userName = myItem.getStringValue(ptrPropKey);
            _lastModifiedUser = new XDUserImp(_connection, objID, userName);
        }

        prop = myForm.getXDFormPropertyByDBName("S_ROT_CREATE_USR_ID");
        obj = myItem.getPointerValue(prop);
        if (obj.getObjectID() != null) {
            long objID = Long.parseLong(obj.getObjectID());
            XDFormProperty ptrPropKey = (XDFormProperty) prop.getPointedPrimaryKeyByDBName("S_USR_NAME");
            String userName = myItem.getStringValue(ptrPropKey);
            _createUser = new XDUserImp(_connection, objID, userName);
        }


        prop = myForm.getXDFormPropertyByDBName("S_ROT_NOTE_COUNT");
        // Reset so that a null count column leaves the note count unknown rather than keeping a
        // stale value.
        _numberOfNotes = -1;
        XDValue notesVal = myItem.getXDValue(prop);
        if (! notesVal.isNull())
            _numberOfNotes = notesVal.getInt();

        prop = myForm.getXDFormPropertyByDBName("S_ROT_ATT_COUNT");
        // A null attachment count is treated as 0.
        int objLevelAttachments = 0;
        XDValue attachVal = myItem.getXDValue(prop);
        if (! attachVal.isNull())
            objLevelAttachments = attachVal.getInt();

        // Total equals the class-level attachments summed up the class chain plus the object-level
        // ones. Example: bottom class 2, its parent 1, root 0, and 3 on the object give 6.
        _numberOfAttachments = getNumberOfCumulativeClassLevelAttachments()
            + objLevelAttachments;
        // The flag is set last, so if anything above throws, the next getter retries the whole
        // fetch.
        _isObjectFetched = true;
    }


    /**
     * Walks from the bottom class through getParent until it returns null, adding each class's own
     * class-level attachment count.
     */
    private int getNumberOfCumulativeClassLevelAttachments () throws XDException {

        int retval = 0;
        XDClass thisClass = getBottomXDClass();
        while (thisClass != null) {
            retval += thisClass.getNumberOfClassLevelAttachments();
            thisClass = thisClass.getParent();
        }
        return retval;
    }


    /**
     * With no bottom class known yet, this check passes without a lookup. A known name that the
     * connection cannot resolve raises XDException. So does a class in the fact hierarchy or in a
     * rootless non-fact hierarchy.
     */
    private void checkForRootlessOrFactBottomClass () throws XDException {
        if (_bottomClass == null)
            return;
        XDClassImp cls = (XDClassImp) _connection.getXDClassByDBName(_bottomClass);
        if (cls == null)
            throw new XDException ("Could not find XDClass for class '" + _bottomClass + "'");
        if (cls.isInFactHierarchy())
            throw new XDException ("Method invalid for FACT without ROOT entries");
        if (cls.isInRootlessNonFactHierarchy())
            throw new XDException ("Method invalid for Non-FACT without ROOT entries");
    }


    private XDObject fetchLocaleInfo() throws XDException {
        LocaleInfo locInfo = _connection.getUserService().getLocale (_objectID);
        return new XDLocaleInfoImp (_connection, locInfo);
    }


    private XDObject fetchLocaleGroup () throws XDException {
        LocaleGroup locGrp = _connection.getUserService().getLocaleGroup (_objectID);
        return new XDLocaleGroupImp (_connection, locGrp);
    }


    /**
     * Looks up the table record by this ID, then resolves the XDClass by that table's label.
     */
    private XDObject fetchClass () throws XDException {
        TableInfo ti = _connection.getClassBrowserService().getTableById (_objectID);
        return _connection.getXDClassByName(ti.getLabel());
    }


    /**
     * Zero here means "no ID". checkNullID and several getters test for it.
     */
    private long                _objectID = 0;
    protected XDBaseConnectionImp   _connection = null;
    protected String                _bottomClass = null;
    protected String                _locatorClass = null;
    /**
     * -1 means unknown. These public fields are also written by getNotes, getAttachments(true),
     * the setters and fetchObject.
     */
    public int                  _numberOfNotes = -1;
    public int                  _numberOfAttachments = -1;

    // these attributes are for general information retrieved from the base table
    // if you add a method that gets an attribute in the base table, please use
    // these attributes and method fetchObject () to make sure that unnecessary
    // querying is not done.
    private String      _lastModifiedDate = null;
    private XDValue     _lastModifiedDateXDValue = null;
    private String      _createDate = null;
    private XDValue     _createDateXDValue = null;
    private String      _dataEntryStatus = null;
    private XDUser      _lastModifiedUser = null;
    private XDUser      _createUser = null;
    /**
     * Set only when fetchObject completes, and cleared when a different nonzero ID is assigned.
     */
    private boolean     _isObjectFetched = false;

}
