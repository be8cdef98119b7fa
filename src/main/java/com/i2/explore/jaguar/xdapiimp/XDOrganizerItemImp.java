/*
 * Wraps one OrganizerItemInfo record as an editable organizer entry and keeps a cloned snapshot
 * for revertValues. Stored codes for type, client type and view are translated to enum constants
 * through parallel name tables, and actions through ActionTranslator. Every setter writes the live
 * record and calls markModified. executeEdit first commits the pending operation, script and
 * dashboard layout through commitChild, then sends the record with a numeric edit code and maps
 * the returned status. clearModifications then resets caches, the object id and the snapshot, and
 * the organizer cache is updated to match.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.AttachmentInfo;
import com.i2.explore.jaguar.common.dbdata.DashboardLayoutInfo;
import com.i2.explore.jaguar.common.dbdata.LocaleText;
import com.i2.explore.jaguar.common.dbdata.MetamodelColumnInfo;
import com.i2.explore.jaguar.common.dbdata.MetamodelLocaleMap;
import com.i2.explore.jaguar.common.dbdata.OperationInfo;
import com.i2.explore.jaguar.common.dbdata.OrganizerItemInfo;
import com.i2.explore.jaguar.common.dbdata.ScriptInfo;
import com.i2.explore.jaguar.common.dbdata.TableInfo;
import com.i2.explore.xdapi.XDAttachment;
import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDClientTypeENC;
import com.i2.explore.xdapi.XDDashboardLayoutInfo;
import com.i2.explore.xdapi.XDEditOperationENC;
import com.i2.explore.xdapi.XDEditStatusENC;
import com.i2.explore.xdapi.XDEditableObject;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDGroup;
import com.i2.explore.xdapi.XDLocaleGroup;
import com.i2.explore.xdapi.XDObject;
import com.i2.explore.xdapi.XDOperationInfo;
import com.i2.explore.xdapi.XDOrganizerActionTypeENC;
import com.i2.explore.xdapi.XDOrganizerItem;
import com.i2.explore.xdapi.XDOrganizerItemTypeENC;
import com.i2.explore.xdapi.XDOrganizerItemViewENC;
import com.i2.explore.xdapi.XDScript;
import com.i2.explore.xdapi.XDUser;

import java.util.Hashtable;

/**
 * Client-side view of one organizer item. Setters write straight into _orgInfo; referenced objects
 * are resolved from its ids on first use and cached until the next commit or revert.
 */
public class XDOrganizerItemImp extends XDObjectImp implements XDOrganizerItem {

	XDOrganizerItemImp(XDBaseConnectionImp connection, OrganizerItemInfo orgInfo) throws XDException {
		// The record's id becomes the object id. Id 0 is an unsaved item.
		super(orgInfo.getId(), connection);
		_orgInfo = orgInfo;
		// Id 0 marks an item not yet stored, so it starts as a pending INSERT.
		if (_orgInfo.getId() == 0){
			// This goes through setEditOperation, which accepts INSERT at id 0.
			setEditOperation(XDEditOperationENC.INSERT);
		}
		// The cloned record is the state revertValues goes back to. It is retaken after each
		// commit.
		_origOrgInfo = (OrganizerItemInfo) _orgInfo.clone();
	}

	/**
	 * The plain label set by setLabel is shown while the item has no localized label; otherwise the
	 * localized text for the connection's locale, or else the name.
	 */
	@Override
	public String getLabel() throws XDException {
		String label = _orgInfo.getOrgLabel();
		if (label == null || _orgInfo.getLocalizedLabel() != null){
			// For example, a plain label "Reports" with no localized label gives "Reports". Once a
			// localized label exists, the locale lookup wins even after setLabel.
			label = _orgInfo.getLabel(_connection.getLocaleInfo());
		}
		return label;
	}

	@Override
	public String getLabel(XDLocaleGroup localeGroup) throws XDException {
		String value = getLocalizedText(_orgInfo.getLocalizedLabel(), MetamodelColumnInfo.Type.ORGANIZER_ITEM_LABEL, localeGroup);
		// getLocalizedText returns null when the column is not localized or the item has no
		// localized text. In that case the locale-based label is used.
		return (value != null) ? value : getLabel();
	}

	@Override
	public String getName() throws XDException {
		return _orgInfo.getName();
	}

	/**
	 * Stored types are matched ignoring case; null or any other text gives UNKNOWN.
	 */
	@Override
	public XDOrganizerItemTypeENC getType() throws XDException {
		// For example, a stored "folder" gives FOLDER.
		return (XDOrganizerItemTypeENC) fromName(ITEM_TYPES, ITEM_TYPE_NAMES, _orgInfo.getType(), XDOrganizerItemTypeENC.UNKNOWN);
	}

	@Override
	public String getSubtype() throws XDException {
		return _orgInfo.getSubtype();
	}

	@Override
	public int getDisplayOrder() throws XDException {
		return _orgInfo.getDisplayOrder();
	}

	@Override
	public int getLevel() throws XDException {
		return _orgInfo.getLevel();
	}

	@Override
	public String getDescription() throws XDException {
		return _orgInfo.getDescription(_connection.getLocaleInfo());
	}

	@Override
	public String getDescription(XDLocaleGroup localeGroup) throws XDException {
		String value = getLocalizedText(_orgInfo.getLocalizedDesc(), MetamodelColumnInfo.Type.ORGANIZER_ITEM_DESC, localeGroup);
		// The same fallback as getLabel(XDLocaleGroup): without localized text, the description
		// for the connection's locale is used.
		return (value != null) ? value : getDescription();
	}

	@Override
	public String getTag() throws XDException {
		return _orgInfo.getTag();
	}

	@Override
	public XDOrganizerActionTypeENC getAction() throws XDException {
		// A new translator is built on every call. Its lookup table is static and shared.
		return new ActionTranslator().translate(_orgInfo.getAction());
	}

	@Override
	public String getURL() throws XDException {
		return _orgInfo.getUrl();
	}

	@Override
	public String getBigIcon() throws XDException {
		return _orgInfo.getBigIcon();
	}

	@Override
	public String getSmallIcon() throws XDException {
		return _orgInfo.getSmallIcon();
	}

	/**
	 * The service codes are the ones OrganizerCache sends: "E" EXPLORE, "N" XNET, "B" ALL; any other
	 * code gives UNKNOWN.
	 */
	@Override
	public XDClientTypeENC getClientType() throws XDException {
		return (XDClientTypeENC) fromName(CLIENT_TYPES, CLIENT_CODES, _orgInfo.getClientType(), XDClientTypeENC.UNKNOWN);
	}

	@Override
	public XDOrganizerItemViewENC getPreferredView() throws XDException {
		// Stored names are matched without case, so "tree" gives TREE. Any other text gives
		// UNKNOWN.
		return (XDOrganizerItemViewENC) fromName(VIEWS, VIEW_NAMES, _orgInfo.getPreferredOrganizerView(), XDOrganizerItemViewENC.UNKNOWN);
	}

	@Override
	public boolean isSeparatorFollowing() throws XDException {
		// An unset flag reads as false here; the Boolean getter keeps the null.
		Boolean b = _orgInfo.isSeparatorFollowing();
		// A null flag gives false.
		return (b != null) && b.booleanValue();
	}

	@Override
	public Boolean getSeparatorFollowing() throws XDException {
		return _orgInfo.isSeparatorFollowing();
	}

	@Override
	public boolean isReuseWindows() throws XDException {
		Boolean b = _orgInfo.isReuseWindows();
		return (b != null) && b.booleanValue();
	}

	@Override
	public Boolean getReuseWindows() throws XDException {
		return _orgInfo.isReuseWindows();
	}

	/**
	 * Parent id 0 means no parent (the root). The parent comes through the connection's organizer
	 * cache.
	 */
	@Override
	public XDOrganizerItem getParentNode() throws XDException {
		if (_parentNode == null && _orgInfo.getParentID() != 0){
			// A null result is not cached, so the next call asks the organizer cache again.
			_parentNode = _connection.getOrganizerCache().getOrganizerItem(_orgInfo.getParentID());
		}
		return _parentNode;
	}

	/**
	 * Id 0 gives an empty operation to fill in and commit with this item when the item is an
	 * OPERATION, and null for any other type.
	 */
	@Override
	public XDOperationInfo getXDOperationInfo() throws XDException {
		if (_operationInfo != null){
			// Once built, the same object is returned until clearModifications, so changes made to
			// it are committed by executeEdit.
			return _operationInfo;
		}
		long id = _orgInfo.getOperationInfoID();
		try{
			if (id != 0){
				// The operation is fetched by id from the organizer service. Service errors are
				// converted before they are rethrown.
				_operationInfo = new XDOperationInfoImp(_connection, _connection.getOrganizerService().getOperationInfo(id));
			}else if (getType() == XDOrganizerItemTypeENC.OPERATION){
				// Because the empty operation is cached in _operationInfo, executeEdit commits it
				// and stores its new id in this item.
				_operationInfo = new XDOperationInfoImp(_connection, new OperationInfo(0));
			}
		}catch(XDException e){
			throw ExceptionFactory.convertRemoteException(e);
		}
		return _operationInfo;
	}

	@Override
	public XDClass getReferencedXDClass() throws XDException {
		if (_referencedClass == null){
			// Id 0 gives null, which is not cached, so the lookup runs again on the next call.
			_referencedClass = getXDClassById(_orgInfo.getClassReferenceID());
		}
		return _referencedClass;
	}

	@Override
	public XDClass getFilterXDClass() throws XDException {
		if (_filterClass == null){
			_filterClass = getXDClassById(_orgInfo.getClassFilterID());
		}
		return _filterClass;
	}

	@Override
	public XDObject getReferencedXDObject() throws XDException {
		long id = _orgInfo.getGenericItemReferenceID();
		if (_referencedObject == null && id != 0){
			// The object is built from the id alone, with no service call.
			_referencedObject = new XDObjectImp(id, _connection);
		}
		return _referencedObject;
	}

	@Override
	public XDAttachment getXDAttachment() throws XDException {
		long id = _orgInfo.getPreferredAttachmentID();
		if (_attachment == null && id != 0){
			try{
				// The attachment's details are fetched by id through the query service.
				AttachmentInfo info = _connection.getQueryService().getAttachmentInfo(id);
				_attachment = new XDAttachmentImp(_connection, info, false);
			}catch(XDException e){
				throw ExceptionFactory.convertRemoteException(e);
			}
		}
		return _attachment;
	}

	@Override
	public XDOrganizerItem getShortcutXDOrganizerItem() throws XDException {
		long id = _orgInfo.getShortcutOrganizerItemID();
		if (_shortcut == null && id != 0){
			// Shortcut targets are resolved through the organizer cache, like parent nodes.
			_shortcut = _connection.getOrganizerCache().getOrganizerItem(id);
		}
		return _shortcut;
	}

	/**
	 * The layout travels inside the item record. Without one, a FOLDER gets an empty layout to fill
	 * in and commit with this item; other types get null.
	 */
	@Override
	public XDDashboardLayoutInfo getXDDashboardLayoutInfo() throws XDException {
		if (_dashboardLayout != null){
			return _dashboardLayout;
		}
		DashboardLayoutInfo info = _orgInfo.getDashboardLayoutInfo();
		if (info != null){
			// The layout record already sits inside the item record, so it is wrapped without a
			// service call.
			_dashboardLayout = new XDDashboardLayoutInfoImp(_connection, info);
		}else if (getType() == XDOrganizerItemTypeENC.FOLDER){
			// The empty layout is cached, so executeEdit commits it with this item.
			_dashboardLayout = new XDDashboardLayoutInfoImp(_connection, new DashboardLayoutInfo(0));
		}
		return _dashboardLayout;
	}

	/**
	 * Id 0 gives an empty script for a SCRIPT item, and null for any other type.
	 */
	@Override
	public XDScript getXDScript() throws XDException {
		if (_script != null){
			return _script;
		}
		long id = _orgInfo.getScriptInfoID();
		try{
			if (id != 0){
				// Like the operation, the script is fetched by id from the organizer service.
				_script = new XDScriptImp(_connection, _connection.getOrganizerService().getScriptInfo(id));
			}else if (getType() == XDOrganizerItemTypeENC.SCRIPT){
				_script = new XDScriptImp(_connection, new ScriptInfo(0));
			}
		}catch(XDException e){
			throw ExceptionFactory.convertRemoteException(e);
		}
		return _script;
	}

	@Override
	public XDOrganizerItem[] getChildren(XDClientTypeENC clientView) throws XDException {
		// Children are not cached here. Each call asks the organizer cache, filtered by client
		// view.
		return _connection.getOrganizerCache().getChildren(this, clientView);
	}

	@Override
	public XDUser getXDUser() throws XDException {
		long id = _orgInfo.getUserID();
		if (_user == null && id != 0){
			try{
				// Users and groups are resolved through the user service and cached until the next
				// commit.
				_user = new XDUserImp(_connection, _connection.getUserService().getUserInfo(id));
			}catch(XDException e){
				throw ExceptionFactory.convertRemoteException(e);
			}
		}
		return _user;
	}

	@Override
	public XDGroup getXDGroup() throws XDException {
		long id = _orgInfo.getUserGroupID();
		if (_group == null && id != 0){
			try{
				_group = new XDGroupImp(_connection, _connection.getUserService().getGroup(id));
			}catch(XDException e){
				throw ExceptionFactory.convertRemoteException(e);
			}
		}
		return _group;
	}

	// Mutators: each writes the record and promotes a NOOP edit to MODIFY; a pending INSERT,
	// DELETE or INSERTORMODIFY is kept.

	@Override
	public void setLabel(String label) throws XDException {
		// This writes the plain label. As getLabel shows, it is hidden once the item has localized
		// labels.
		_orgInfo.setOrgLabel(label);
		markModified();
	}

	/**
	 * Writes the locale group's slot of the localized label. Without localized labels the plain
	 * label is set instead; a group without a slot changes nothing.
	 */
	@Override
	public void setLabel(XDLocaleGroup localeGroup, String label) throws XDException {
		if (!setLocalizedText(_orgInfo.getLocalizedLabel(), MetamodelColumnInfo.Type.ORGANIZER_ITEM_LABEL, localeGroup, label)){
			// The fallback runs only when setLocalizedText returned false, meaning no localized
			// text or an unlocalized column.
			setLabel(label);
		}
	}

	@Override
	public void setName(String name) throws XDException {
		_orgInfo.setName(name);
		markModified();
	}

	/**
	 * UNKNOWN or null stores a null type.
	 */
	@Override
	public void setType(XDOrganizerItemTypeENC type) throws XDException {
		// For example, SCRIPT is stored as "Script".
		_orgInfo.setType(toName(ITEM_TYPES, ITEM_TYPE_NAMES, type));
		markModified();
	}

	@Override
	public void setSubtype(String subtype) throws XDException {
		_orgInfo.setSubtype(subtype);
		markModified();
	}

	@Override
	public void setDisplayOrder(int displayOrder) throws XDException {
		_orgInfo.setDisplayOrder(displayOrder);
		markModified();
	}

	@Override
	public void setLevel(int level) throws XDException {
		_orgInfo.setLevel(level);
		markModified();
	}

	@Override
	public void setDescription(String description) throws XDException {
		_orgInfo.setDescription(description);
		markModified();
	}

	@Override
	public void setDescription(XDLocaleGroup localeGroup, String description) throws XDException {
		if (!setLocalizedText(_orgInfo.getLocalizedDesc(), MetamodelColumnInfo.Type.ORGANIZER_ITEM_DESC, localeGroup, description)){
			setDescription(description);
		}
	}

	@Override
	public void setTag(String tag) throws XDException {
		_orgInfo.setTag(tag);
		markModified();
	}

	@Override
	public void setAction(XDOrganizerActionTypeENC action) throws XDException {
		// NONE and null store a null action.
		_orgInfo.setAction(new ActionTranslator().translate(action));
		markModified();
	}

	@Override
	public void setURL(String url) throws XDException {
		_orgInfo.setUrl(url);
		markModified();
	}

	@Override
	public void setBigIcon(String bigIcon) throws XDException {
		_orgInfo.setBigIcon(bigIcon);
		markModified();
	}

	@Override
	public void setSmallIcon(String smallIcon) throws XDException {
		_orgInfo.setSmallIcon(smallIcon);
		markModified();
	}

	@Override
	public void setClientType(XDClientTypeENC clientType) throws XDException {
		// For example, XNET is stored as "N". UNKNOWN stores null.
		_orgInfo.setClientType(toName(CLIENT_TYPES, CLIENT_CODES, clientType));
		markModified();
	}

	@Override
	public void setPreferredView(XDOrganizerItemViewENC view) throws XDException {
		_orgInfo.setPreferredOrganizerView(toName(VIEWS, VIEW_NAMES, view));
		markModified();
	}

	@Override
	public void setSeparatorFollowing(boolean separatorFollowing) throws XDException {
		// The primitive overload boxes its value and delegates, so both overloads share one path
		// to markModified.
		setSeparatorFollowing(Boolean.valueOf(separatorFollowing));
	}

	@Override
	public void setSeparatorFollowing(Boolean separatorFollowing) throws XDException {
		_orgInfo.setSeparatorFollowing(separatorFollowing);
		markModified();
	}

	@Override
	public void setReuseWindows(boolean reuseWindows) throws XDException {
		setReuseWindows(Boolean.valueOf(reuseWindows));
	}

	@Override
	public void setReuseWindows(Boolean reuseWindows) throws XDException {
		_orgInfo.setReuseWindows(reuseWindows);
		markModified();
	}

	@Override
	public void setParentNode(XDOrganizerItem parentNode) throws XDException {
		// toId stores 0 for a null parent. A non-numeric object id makes Long.parseLong throw
		// NumberFormatException.
		_orgInfo.setParentID(toId(parentNode));
		_parentNode = parentNode;
		markModified();
	}

	/**
	 * Only XDOperationInfoImp is accepted; null stores id 0. The operation is committed before this
	 * item by executeEdit.
	 */
	@Override
	public void setXDOperationInfo(XDOperationInfo operationInfo) throws XDException {
		// Any other implementation throws ClassCastException. The id written now is rewritten by
		// executeEdit after commitChild, so an unsaved operation's id 0 is replaced by its real
		// id.
		_operationInfo = (XDOperationInfoImp) operationInfo;
		_orgInfo.setOperationInfoID((_operationInfo != null) ? _operationInfo.getOperationInfo().getId() : 0);
		markModified();
	}

	@Override
	public void setReferencedXDClass(XDClass xdClass) throws XDException {
		_orgInfo.setClassReferenceID(toId(xdClass));
		_referencedClass = xdClass;
		markModified();
	}

	@Override
	public void setFilterXDClass(XDClass xdClass) throws XDException {
		_orgInfo.setClassFilterID(toId(xdClass));
		_filterClass = xdClass;
		markModified();
	}

	@Override
	public void setReferencedXDObject(XDObject xdObject) throws XDException {
		_orgInfo.setGenericItemReferenceID(toId(xdObject));
		_referencedObject = xdObject;
		markModified();
	}

	@Override
	public void setXDAttachment(XDAttachment attachment) throws XDException {
		_orgInfo.setPreferredAttachmentID(toId(attachment));
		_attachment = attachment;
		markModified();
	}

	@Override
	public void setShortcutXDOrganizerItem(XDOrganizerItem item) throws XDException {
		_orgInfo.setShortcutOrganizerItemID(toId(item));
		_shortcut = item;
		markModified();
	}

	/**
	 * Only XDDashboardLayoutInfoImp is accepted; its record is placed in this item's record.
	 */
	@Override
	public void setXDDashboardLayoutInfo(XDDashboardLayoutInfo layoutInfo) throws XDException {
		_dashboardLayout = (XDDashboardLayoutInfoImp) layoutInfo;
		// The layout is carried by its record rather than an id, so null removes it from the item.
		_orgInfo.setDashboardLayoutInfo((_dashboardLayout != null) ? _dashboardLayout.getDashboardLayoutInfo() : null);
		markModified();
	}

	@Override
	public void setXDScript(XDScript script) throws XDException {
		_script = (XDScriptImp) script;
		// As with the operation, the script id written here is refreshed by executeEdit after the
		// script is committed.
		_orgInfo.setScriptInfoID((_script != null) ? _script.getScriptInfo().getId() : 0);
		markModified();
	}

	/**
	 * Returns a new, unsaved item under this one, with INSERT pending; nothing is stored until its
	 * executeEdit.
	 */
	@Override
	public XDOrganizerItem addChild(XDClientTypeENC clientType) throws XDException {
		// The check covers only a null object id. A saved id becomes the child's parent id.
		if (getObjectID() == null)
			throw new XDException("addChild: the organizer item has a null object id.");
		// Id 0 makes the new item's constructor set INSERT. Only the parent and client type are
		// filled in.
		OrganizerItemInfo info = new OrganizerItemInfo(0);
		info.setParentID(getObjectIDValue());
		info.setClientType(toName(CLIENT_TYPES, CLIENT_CODES, clientType));
		return new XDOrganizerItemImp(_connection, info);
	}

	@Override
	public void setXDUser(XDUser user) throws XDException {
		_orgInfo.setUserID(toId(user));
		_user = user;
		markModified();
	}

	@Override
	public void setXDGroup(XDGroup group) throws XDException {
		_orgInfo.setUserGroupID(toId(group));
		_group = group;
		markModified();
	}

	/**
	 * An unsaved item (id 0) can only be inserted, and MOVE is never accepted.
	 */
	@Override
	public void setEditOperation(XDEditOperationENC oper) throws XDException {
		// Id 0 is checked on the record itself.
		if (_orgInfo.getId() == 0){
			if ((oper == XDEditOperationENC.MODIFY) || (oper == XDEditOperationENC.DELETE)){
				throw new XDException("Invalid edit operation");
			}
		}
		if (oper == XDEditOperationENC.MOVE){
			throw new XDException("Invalid edit operation");
		}
		// Every other operation, NOOP included, replaces the pending one.
		_editOperation = oper;
	}

	@Override
	public XDEditOperationENC getEditOperation() throws XDException {
		return _editOperation;
	}

	/**
	 * The pending operation, script and dashboard layout are committed first so their ids go into
	 * the item record; a failed child fails the whole edit before the item is sent. Then the item
	 * is committed and the organizer cache is updated. Failures set FAILED and return false.
	 */
	@Override
	public boolean executeEdit() throws XDException {
		_editException = null;
		_editStatus = XDEditStatusENC.UNSET;
		// The edit code is sent to commitOrganizerItemToDB with the record.
		int editOp = 0;

		// commit codes: 1 insert, 2 modify, 3 insert or modify, 4 delete
		if (_editOperation == XDEditOperationENC.NOOP){
			return true;
		}else if (_editOperation == XDEditOperationENC.INSERT){
			editOp = 1;
		}else if (_editOperation == XDEditOperationENC.DELETE){
			editOp = 4;
		}else if (_editOperation == XDEditOperationENC.MODIFY){
			editOp = 2;
		}else if (_editOperation == XDEditOperationENC.INSERTORMODIFY){
			editOp = 3;
		}else{
			throw new XDException("Not implemented");
		}
		// Flagged before the commit, so a failed commit still counts as an edit.
		_connection.setHasBeenEdited();
		try{
			if (_operationInfo != null){
				// commitChild returns the child's id after its own edit. For example, a new script
				// is inserted first and its new id replaces 0 in the record. A deleted child gives
				// 0.
				_orgInfo.setOperationInfoID(commitChild(_operationInfo));
			}
			if (_script != null){
				_orgInfo.setScriptInfoID(commitChild(_script));
			}
			if (_dashboardLayout != null){
				// The layout has no id slot in the record. When commitChild gives 0, either
				// because the layout was deleted or because its id is still 0, the layout is
				// removed from the record.
				boolean kept = commitChild(_dashboardLayout) != 0;
				_orgInfo.setDashboardLayoutInfo(kept ? _dashboardLayout.getDashboardLayoutInfo() : null);
			}
			// The returned record replaces the local one and carries the id assigned on insert.
			_orgInfo = _connection.getOrganizerService().commitOrganizerItemToDB(_orgInfo, editOp);
			// status codes: 1 inserted, 2 modified, 3 deleted
			if (_orgInfo.getStatus() == 1){
				_editStatus = XDEditStatusENC.INSERTED;
			}else if (_orgInfo.getStatus() == 3){
				_editStatus = XDEditStatusENC.DELETED;
			}else if (_orgInfo.getStatus() == 2){
				_editStatus = XDEditStatusENC.MODIFIED;
			}
			// The status code is reset to 0 so it does not carry into the snapshot. Any status
			// other than 1, 2 or 3 leaves the edit status UNSET, yet the edit still returns true.
			_orgInfo.setStatus(0);
			// A deleted item leaves the cache under its current id; any other item is (re)entered
			// under the id it has after the commit.
			if (_editStatus == XDEditStatusENC.DELETED){
				_connection.getOrganizerCache().removeFromOrganizerCache(this);
				clearModifications();
			}else{
				clearModifications();
				_connection.getOrganizerCache().addToOrganizerCache(this);
			}
			return true;
		}catch(XDException e){
			// Children committed before the failure stay committed, and their ids remain in the
			// record. A second executeEdit skips them when their edit is back to NOOP.
			_editStatus = XDEditStatusENC.FAILED;
			_editException = ExceptionFactory.convertRemoteException("executeEdit:", e);
			return false;
		}
	}

	@Override
	public XDEditStatusENC getEditStatus() throws XDException {
		return _editStatus;
	}

	@Override
	public String getEditMessage() throws XDException {
		if (_editException != null){
			return _editException.getLocalizedMessage();
		}
		return null;
	}

	@Override
	public XDException getEditXDException() throws XDException {
		return _editException;
	}

	/**
	 * Puts back the values of the last load or commit and drops the pending operation.
	 */
	@Override
	public void revertValues() throws XDException {
		// A clone is taken so that later edits leave the snapshot untouched. clearModifications
		// then takes a fresh snapshot of the restored record.
		_orgInfo = (OrganizerItemInfo) _origOrgInfo.clone();
		clearModifications();
	}

	/**
	 * The wrapped record, as XDCustomServiceImp.deleteQuery sends it to the service.
	 */
	OrganizerItemInfo getOrganizerItem() {
		// This is the live record, not a copy.
		return _orgInfo;
	}

	/**
	 * Maps organizer actions to the action text stored in the item record and back. The text is the
	 * action's id, e.g. "OA SR" for OA_SR; NONE and null store null.
	 */
	static class ActionTranslator {

		String translate(XDOrganizerActionTypeENC action) {
			if (action == null || action == XDOrganizerActionTypeENC.NONE){
				return null;
			}
			// The action's toString gives its id, which is also the key ACTIONS uses.
			return action.toString();
		}

		/**
		 * Null gives NONE; a text that names no action gives UNKNOWN.
		 */
		XDOrganizerActionTypeENC translate(String action) {
			if (action == null){
				return XDOrganizerActionTypeENC.NONE;
			}
			// The lookup is exact and case-sensitive, since Hashtable compares the keys with
			// equals.
			XDOrganizerActionTypeENC retval = (XDOrganizerActionTypeENC) ACTIONS.get(action);
			return (retval != null) ? retval : XDOrganizerActionTypeENC.UNKNOWN;
		}

		// every action constant, keyed by its id
		private static final Hashtable ACTIONS = new Hashtable();
		static {
			// Every public field of the action class whose type is the action class is read with
			// get(null) and registered under its id.
			java.lang.reflect.Field[] fields = XDOrganizerActionTypeENC.class.getFields();
			for (int i = 0; i < fields.length; i++){
				if (fields[i].getType() != XDOrganizerActionTypeENC.class)
					continue;
				try{
					Object action = fields[i].get(null);
					ACTIONS.put(action.toString(), action);
				}catch(IllegalAccessException e){
					// An access failure is rethrown unchecked, so the class cannot initialise with
					// a partial table.
					throw new RuntimeException(e.toString());
				}
			}
		}
	}

	private void markModified() {
		// Only NOOP is promoted, so a pending INSERT, DELETE or INSERTORMODIFY is kept.
		if (_editOperation == XDEditOperationENC.NOOP){
			_editOperation = XDEditOperationENC.MODIFY;
		}
	}

	/**
	 * Commits a child with a pending edit and returns the id to store for it: 0 once deleted or
	 * when it has none. A failed or cancelled child throws its exception.
	 */
	private long commitChild(XDObjectImp child) throws XDException {
		XDEditableObject editable = (XDEditableObject) child;
		// A child with nothing pending is not executed, and its current id is returned as it is.
		if (editable.getEditOperation() != XDEditOperationENC.NOOP){
			// The boolean result is ignored and the status is checked instead, so a CANCELLED
			// child is treated like a FAILED one.
			editable.executeEdit();
			if ((editable.getEditStatus() == XDEditStatusENC.FAILED) ||
				(editable.getEditStatus() == XDEditStatusENC.CANCELLED)){
				throw editable.getEditXDException();
			}
			if (editable.getEditStatus() == XDEditStatusENC.DELETED){
				return 0;
			}
		}
		return child.getObjectIDValue();
	}

	/**
	 * Drops every cached referenced object so they are resolved again from the ids in _orgInfo,
	 * resets the pending edit and retakes the snapshot.
	 */
	private void clearModifications() throws XDException {
		// Objects given to setters are dropped too, so every getter resolves again from the ids in
		// the committed or restored record.
		_parentNode = null;
		_operationInfo = null;
		_referencedClass = null;
		_filterClass = null;
		_referencedObject = null;
		_attachment = null;
		_shortcut = null;
		_dashboardLayout = null;
		_script = null;
		_user = null;
		_group = null;
		_editOperation = XDEditOperationENC.NOOP;
		// The record's long id is stored as the object id in text form, so an inserted item takes
		// its new id here.
		setObjectID(Long.toString(_orgInfo.getId()));
		// The snapshot follows the latest commit, so a later revertValues returns to this state.
		_origOrgInfo = (OrganizerItemInfo) _orgInfo.clone();
	}

	/**
	 * Class ids are table ids; the class is found through the table's label. Id 0 gives null.
	 */
	private XDClass getXDClassById(long classId) throws XDException {
		if (classId == 0){
			return null;
		}
		try{
			TableInfo ti = _connection.getClassBrowserService().getTableById(classId);
			// The class is looked up on the connection by the table's label. Service errors are
			// converted.
			return _connection.getXDClassByName(ti.getLabel());
		}catch(XDException e){
			throw ExceptionFactory.convertRemoteException(e);
		}
	}

	/**
	 * Text of the locale group's slot, the composite text when the group has no slot or its slot
	 * is empty, or null when the metamodel does not localize this column or the item has no
	 * localized text.
	 */
	private String getLocalizedText(LocaleText localeText, MetamodelColumnInfo.Type type, XDLocaleGroup localeGroup) throws XDException {
		// The locale map is requested from the system service on every call. Null means nothing is
		// localized.
		MetamodelLocaleMap localeMap = _connection.getSystemService().getMetamodelLocaleMap();
		if (localeText == null || localeMap == null || !localeMap.isLocalized(type)){
			return null;
		}
		// The group's object id is parsed to a long, and -1 means the group has no slot for this
		// column.
		int pos = localeMap.getLocaleTextIndex(type, Long.parseLong(localeGroup.getObjectID()));
		if (pos == -1 || localeText.getTextByLocalePos(pos) == null){
			// For example, when the group's slot 2 holds null, the text at the column's composite
			// index is returned instead.
			pos = localeMap.getCompositeIndex(type);
		}
		return localeText.getTextByLocalePos(pos);
	}

	/**
	 * Returns false, changing nothing, when the item has no localized text or the metamodel does
	 * not localize this column.
	 */
	private boolean setLocalizedText(LocaleText localeText, MetamodelColumnInfo.Type type, XDLocaleGroup localeGroup, String text) throws XDException {
		MetamodelLocaleMap localeMap = _connection.getSystemService().getMetamodelLocaleMap();
		if (localeText == null || localeMap == null || !localeMap.isLocalized(type)){
			return false;
		}
		int pos = localeMap.getLocaleTextIndex(type, Long.parseLong(localeGroup.getObjectID()));
		// A group without a slot still returns true, so the caller does not fall back to the plain
		// label. markModified runs only when text is written.
		if (pos != -1){
			localeText.setTextByLocalePos(pos, text);
			markModified();
		}
		return true;
	}

	/**
	 * The constant whose stored name is name (ignoring case), else unknown.
	 */
	private static Object fromName(Object[] values, String[] names, String name, Object unknown) {
		for (int i = 0; i < names.length; i++){
			// equalsIgnoreCase(null) is false, so a null stored name yields unknown.
			if (names[i].equalsIgnoreCase(name)){
				return values[i];
			}
		}
		return unknown;
	}

	/**
	 * The stored name of value; null for UNKNOWN or null.
	 */
	private static String toName(Object[] values, String[] names, Object value) {
		for (int i = 0; i < values.length; i++){
			// Constants are compared by identity. UNKNOWN is in no table, so it maps to null.
			if (values[i] == value){
				return names[i];
			}
		}
		return null;
	}

	/**
	 * A null object, or one without an object id, gives 0.
	 */
	private static long toId(XDObject obj) throws XDException {
		if (obj == null || obj.getObjectID() == null){
			return 0;
		}
		// A non-numeric object id throws NumberFormatException.
		return Long.parseLong(obj.getObjectID());
	}

	// stored names of the item types, client types and views, matched by position
	private static final XDOrganizerItemTypeENC[] ITEM_TYPES = { XDOrganizerItemTypeENC.FOLDER,
		XDOrganizerItemTypeENC.CLASS, XDOrganizerItemTypeENC.ITEM, XDOrganizerItemTypeENC.OPERATION,
		XDOrganizerItemTypeENC.SHORTCUT, XDOrganizerItemTypeENC.SCRIPT };
	/**
	 * Each name pairs with the ITEM_TYPES entry at the same position. Reordering one array without
	 * the other changes what is stored.
	 */
	private static final String[] ITEM_TYPE_NAMES = { "Folder", "Class", "Item", "Operation", "Shortcut", "Script" };
	private static final XDClientTypeENC[] CLIENT_TYPES = { XDClientTypeENC.EXPLORE, XDClientTypeENC.XNET, XDClientTypeENC.ALL };
	/**
	 * Each code pairs with CLIENT_TYPES by position: EXPLORE "E", XNET "N", ALL "B".
	 */
	private static final String[] CLIENT_CODES = { "E", "N", "B" };
	private static final XDOrganizerItemViewENC[] VIEWS = { XDOrganizerItemViewENC.DETAIL,
		XDOrganizerItemViewENC.ICON, XDOrganizerItemViewENC.LIST, XDOrganizerItemViewENC.TREE };
	/**
	 * Each view name pairs with the VIEWS entry at the same position.
	 */
	private static final String[] VIEW_NAMES = { "Detail", "Icon", "List", "Tree" };

	/**
	 * Pending operation. It is NOOP after construction or a commit, and INSERT for an unsaved
	 * record.
	 */
	private XDEditOperationENC _editOperation = XDEditOperationENC.NOOP;
	private XDException _editException = null;
	private XDEditStatusENC _editStatus = XDEditStatusENC.UNSET;
	/**
	 * The live record the setters write. It is replaced by the record commitOrganizerItemToDB
	 * returns.
	 */
	private OrganizerItemInfo _orgInfo = null;
	/**
	 * Clone of the record at the last load or commit, used by revertValues.
	 */
	private OrganizerItemInfo _origOrgInfo = null;
	/**
	 * Cached referenced objects: null means not loaded yet, or nothing referenced.
	 */
	private XDOrganizerItem _parentNode = null;
	private XDOperationInfoImp _operationInfo = null;
	private XDClass _referencedClass = null;
	private XDClass _filterClass = null;
	private XDObject _referencedObject = null;
	private XDAttachment _attachment = null;
	private XDOrganizerItem _shortcut = null;
	private XDDashboardLayoutInfoImp _dashboardLayout = null;
	private XDScriptImp _script = null;
	private XDUser _user = null;
	private XDGroup _group = null;
}
