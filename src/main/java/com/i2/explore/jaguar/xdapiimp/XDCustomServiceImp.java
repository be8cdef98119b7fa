/*
 * Saves and deletes stored user queries (organizer items) through the connection's MMEditService,
 * and publishes or conceals forms for users and groups. saveQuery builds a UserQueryHolder from a
 * form and an optional pattern and adds organizer and operation records. saveOrganizerItem reuses
 * saveQuery with an instance flag set, so that only those records are stored. Save and delete
 * switch an AUTO-commit connection to MANUAL, commit or roll back around the single service call,
 * then restore the mode in a finally block and clear the organizer cache. The skip flag is an
 * instance field shared across calls on the same object.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.ConfigPreferences;
import com.i2.explore.jaguar.common.dbdata.LinkField;
import com.i2.explore.jaguar.common.dbdata.OperationInfo;
import com.i2.explore.jaguar.common.dbdata.OrganizerItemInfo;
import com.i2.explore.jaguar.common.dbdata.PatternHeaderInfo;
import com.i2.explore.jaguar.common.dbdata.PatternInfo;
import com.i2.explore.jaguar.common.dbdata.UserQueryHolder;
import com.i2.explore.jaguar.common.ejbintf.MMEditService;
import com.i2.explore.xdapi.XDBaseConnection;
import com.i2.explore.xdapi.XDCommitModeENC;
import com.i2.explore.xdapi.XDCustomService;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDFormPreference;
import com.i2.explore.xdapi.XDFormPreferenceTypeENC;
import com.i2.explore.xdapi.XDGroup;
import com.i2.explore.xdapi.XDOrganizerActionTypeENC;
import com.i2.explore.xdapi.XDOrganizerItem;
import com.i2.explore.xdapi.XDPatternDescriptor;
import com.i2.explore.xdapi.XDPatternTypeENC;
import com.i2.explore.xdapi.XDUser;

/**
 * This class provides xdapi methods for organization of objects or applications.
 * 
 */
public class XDCustomServiceImp implements XDCustomService
{
	/**
	 * When true, saveQuery stores only the organizer and operation records and skips the form's
	 * field tree and pattern data. saveOrganizerItem sets it and clears it when its call ends.
	 */
	private XDBaseConnectionImp _xdConn;
	private boolean _workOnlyWithOrganizerItem;

	/**
	 * The connection supplies the user, the edit services, the commit mode and the organizer cache
	 * used by every operation here.
	 */
	public XDCustomServiceImp(XDBaseConnectionImp conn)
	{
		_xdConn = conn;

	}

	/**
	 * Saves information representing a user's query.
	 */
	@Override
	public XDOrganizerItem saveQuery(String organizerItemName, XDForm newUserDefinedform, XDPatternDescriptor patternDesc) throws XDException
	{
		// Only when this call switched the mode does it commit, roll back and restore, so a caller
		// already in MANUAL mode keeps control of its own transaction.
		boolean hasModeChangedToManual = false;
		XDCommitModeENC currentMode = null;
		try {

			// This check runs before any mode change, so the finally block has nothing to restore
			// when it throws.
			if (newUserDefinedform == null) {
				throw new XDException("Null form specified");
			}
			UserQueryHolder queryHolder = new UserQueryHolder(organizerItemName);
			LinkField fieldtree = null;
			PatternHeaderInfo pHeaderInfo = null;
			PatternInfo pInfo = null;
			// When saveOrganizerItem has set the flag this is skipped, and the holder gets no
			// field tree or pattern data; the pattern name is still recorded on the operation
			// below.
			if (!this.isOrganizerItemOnly()) {
				fieldtree = ((XDFormImp) newUserDefinedform).getFieldTree();
				queryHolder.setFieldTree(fieldtree);
				if (patternDesc != null) {
					String patternName = patternDesc.getName();
					String patternLabel = patternDesc.getLabel();
					XDPatternTypeENC type = patternDesc.getType();
					// Only a pattern named exactly DEFAULT with type SEARCHRESULT passes; for
					// example, name DEFAULT with any other type is rejected.
					if ((!patternName.equals("DEFAULT")) || (type != XDPatternTypeENC.SEARCHRESULT)) {
						throw new XDException("Pattern Name has to be 'DEFAULT' and of type " + XDPatternTypeENC.SEARCHRESULT.toString());
					}
					// The pattern header and pattern info come from the helper form, not from the
					// user-defined form itself.
					XDFormImp ethalhelpform = (XDFormImp) newUserDefinedform.getHelperXDForm();
					pHeaderInfo = ethalhelpform.getPatternHeaderInfo(patternName);
					pInfo = ethalhelpform.getPatternInfo(patternLabel, patternName, type);
					queryHolder.setPatternHeaderInfo(pHeaderInfo);
					queryHolder.setPatternInfo(pInfo);
				}
			}

			XDOrganizerItemImp.ActionTranslator translator = new XDOrganizerItemImp.ActionTranslator();
			String action = translator.translate(XDOrganizerActionTypeENC.OA_SR);
			OrganizerItemInfo orgInfo = new OrganizerItemInfo(0);
			orgInfo.setAction(action);
			orgInfo.setName(organizerItemName);
			orgInfo.setType("Operation");
			orgInfo.setClientType("B");
			orgInfo.setDisplayOrder(0);
			orgInfo.setLevel(4);
			// Both object IDs must be numeric strings, or Long.parseLong throws
			// NumberFormatException; this happens before the commit mode is touched.
			orgInfo.setUserID(Long.parseLong(_xdConn.getXDUser().getObjectID()));
			orgInfo.setClassReferenceID(Long.parseLong(newUserDefinedform.getBaseXDClass().getObjectID()));
			OperationInfo operInfo = new OperationInfo(0);
			operInfo.setName(organizerItemName);
			operInfo.setType("STANDARD");
			operInfo.setNamedSearchConfig(newUserDefinedform.getName());
			// The pattern name is set whenever a pattern is given, even in organizer-item-only
			// mode.
			if (patternDesc != null) {
				operInfo.setNamedSearchPattern(patternDesc.getName());
			}
			operInfo.setConfigClassID(Long.parseLong(newUserDefinedform.getBaseXDClass().getObjectID()));

			queryHolder.setOrganizerItemInfo(orgInfo);
			queryHolder.setOperationInfo(operInfo);

			// The session mode, the connection's cached _commitMode and initializeAutoCommitMode
			// are changed together, and the finally block reverses the same three steps with the
			// saved mode.
			currentMode = _xdConn.getCommitMode();
			if (currentMode == XDCommitModeENC.AUTO) {
				String commitMode = XDBaseConnectionImp.convertToBrokerMode(XDCommitModeENC.MANUAL);

				_xdConn.getAppConnection().getSession().setCommitMode(commitMode);
				_xdConn._commitMode = XDCommitModeENC.MANUAL;
				_xdConn.initializeAutoCommitMode();
				hasModeChangedToManual = true;
			}

			// On an XDException the rollback happens only if this call switched the mode; the
			// original exception is rethrown and the finally block then restores AUTO.
			try {
				orgInfo = this.getMMEditService().saveUserQuery(queryHolder);
			} catch (XDException e) {
				if (hasModeChangedToManual) {

					_xdConn.getEditService().executeRollback();
				}
				throw e;
			}

			// The commit happens before the item is wrapped and the cache is cleared, so a failed
			// commit leaves the cache untouched.
			if (hasModeChangedToManual) {

				_xdConn.getEditService().executeCommit();

			}

			XDOrganizerItem orgXDItem = new XDOrganizerItemImp(_xdConn, orgInfo);

			// Clearing the cache makes later organizer reads include the new item.
			_xdConn.getOrganizerCache().kill();

			return orgXDItem;
		} finally {

			// Runs on success and on failure; currentMode is always set when the flag is true.
			if (hasModeChangedToManual) {
				String commitMode = XDBaseConnectionImp.convertToBrokerMode(currentMode);

				_xdConn.getAppConnection().getSession().setCommitMode(commitMode);
				_xdConn._commitMode = currentMode;
				_xdConn.initializeAutoCommitMode();
			}

		}
	}

	/**
	 * Saves information about an object or application.
	 */
	@Override
	public XDOrganizerItem saveOrganizerItem(String organizerItemName, XDForm predefinedForm, XDPatternDescriptor existingPattern) throws XDException
	{
		// The finally block clears the flag even if saveQuery throws, so afterwards it is false
		// whatever it was before.
		this.setOrganizerItemOnly(true);
		try {
			return this.saveQuery(organizerItemName, predefinedForm, existingPattern);
		} finally {
			this.setOrganizerItemOnly(false);
		}

	}

	/**
	 * Deletes information about a user's query.
	 */
	@Override
	public boolean deleteQuery(XDOrganizerItem organizerItem) throws XDException
	{
		// Passing false deletes only the query itself.
		return this.deleteQuery(organizerItem, false);
	}

	/**
	 * Deletes information about a user's query and, optionally, other objects associated with that query.
	 */
	@Override
	public boolean deleteQuery(XDOrganizerItem organizerItem, boolean deleteAssociatedObjects) throws XDException
	{
		XDCommitModeENC currentMode = null;
		boolean hasModeChangedToManual = false;

		boolean status = false;
		try {
			currentMode = _xdConn.getCommitMode();
			if (currentMode == XDCommitModeENC.AUTO) {
				String commitMode = XDBaseConnectionImp.convertToBrokerMode(XDCommitModeENC.MANUAL);

				_xdConn.getAppConnection().getSession().setCommitMode(commitMode);
				_xdConn._commitMode = XDCommitModeENC.MANUAL;
				_xdConn.initializeAutoCommitMode();
				hasModeChangedToManual = true;
			}

			// The cast runs after the mode switch; a ClassCastException skips the rollback, but
			// the finally block still restores the mode.
			OrganizerItemInfo orgInfo = ((XDOrganizerItemImp) organizerItem).getOrganizerItem();
			try {
				status = this.getMMEditService().deleteUserQuery(orgInfo, deleteAssociatedObjects);
			} catch (XDException e) {
				if (hasModeChangedToManual) {

					_xdConn.getEditService().executeRollback();
				}
				throw e;
			}

			if (hasModeChangedToManual) {

				_xdConn.getEditService().executeCommit();

			}
			// A false result from the service is still committed, but the cache is cleared only
			// when something was deleted.
			if (status) {
				_xdConn.getOrganizerCache().kill();
			}
			return status;
		} finally {

			if (hasModeChangedToManual) {
				String commitMode = XDBaseConnectionImp.convertToBrokerMode(currentMode);

				_xdConn.getAppConnection().getSession().setCommitMode(commitMode);
				_xdConn._commitMode = currentMode;
				_xdConn.initializeAutoCommitMode();
			}

		}
	}

	/**
	 * Publishes an XDForm.
	 * 
	 * @param pref
	 *            Specifies the type of preference to associate with the form: regular preferred or property preferred
	 */
	@Override
	public void publishXDForm(XDForm form, XDUser[] users, XDGroup[] groups, XDFormPreference pref) throws XDException
	{
		this.publishOrRevokeXDForm(form, users, groups, true, pref);
	}

	/**
	 * Conceals an XDForm.
	 */
	@Override
	public void concealXDForm(XDForm form, XDUser[] users, XDGroup[] groups) throws XDException
	{
		// Revoking passes no preference, so the preferred flags are never changed when concealing.
		this.publishOrRevokeXDForm(form, users, groups, false, null);
	}

	/**
	 * Publishes an XDForm.
	 */
	@Override
	public void publishXDForm(XDForm form, XDUser[] users, XDGroup[] groups) throws XDException
	{
		this.publishOrRevokeXDForm(form, users, groups, true, null);
	}

	/**
	 * Publishes or revokes a form for the given users and groups.
	 * 
	 * @param form
	 *            Specifies the form to publish or revoke.
	 * @param users
	 *            Specifies the users for whom this form is being published or revoked.
	 * @param groups
	 *            Specifies the groups for whose users this form is being published or revoked.
	 * @param publish
	 *            Specifies whether the form is to be published or revoked.
	 * @param pref
	 *            Specifies the form preference type to enable or disable. Valid values are:
	 *            XDFormPreferenceTypeENC.PROPERTY_PREFERRED
	 *            XDFormPreferenceTypeENC.PREFERRED
	 *            XDFormPreferenceTypeENC.ALL
	 * @throw XDException Thrown when an error occurs execution the request.
	 */

	private void publishOrRevokeXDForm(XDForm form, XDUser[] users, XDGroup[] groups, boolean publish, XDFormPreference pref) throws XDException
	{
		if (form == null)
			throw new XDException("XDForm cannot be null");

		ConfigPreferences configPref = ((XDFormImp) form).createConfigPref();

		// For a compound form the object IDs of its related forms are added, so they are published
		// or revoked together.
		if (form.isCompound()) {
			XDForm[] relatedForms = form.getRelatedXDForms();
			for (int i = 0; i < relatedForms.length; i++) {
				XDForm relatedForm = relatedForms[i];
				configPref.addRelatedConfigObjId(relatedForm.getObjectID());
			}
		}

		// Null arrays and null entries are skipped; users and groups are sent by label, not by
		// object ID.
		if (users != null) {
			for (int i = 0; i < users.length; i++) {
				if (users[i] != null)
					configPref.addUserName(users[i].getLabel());
			}
		}

		if (groups != null) {
			for (int i = 0; i < groups.length; i++) {
				if (groups[i] != null)
					configPref.addGroupName(groups[i].getLabel());
			}
		}

		// ALL applies one enabled value to both flags, while PREFERRED or PROPERTY_PREFERRED
		// changes only its own; for example, ALL with isEnabled false disables both.
		if (pref != null) {
			XDFormPreferenceTypeENC prefType = pref.getPreferenceType();

			boolean enable = pref.isEnabled();
			if ((prefType == XDFormPreferenceTypeENC.PREFERRED) || (prefType == XDFormPreferenceTypeENC.ALL)) {
				configPref.enablePreferred(enable);
			}

			if ((prefType == XDFormPreferenceTypeENC.PROPERTY_PREFERRED) || (prefType == XDFormPreferenceTypeENC.ALL)) {
				configPref.enablePropertyPreferred(enable);
			}
		}

		// One service call carries the whole preference set, with true meaning publish and false
		// meaning revoke.
		this.getMMEditService().publishRevokeConfiguration(configPref, publish);
	}

	private XDBaseConnection getConnection()
	{
		return _xdConn;
	}

	private MMEditService getMMEditService() throws XDException
	{
		// The cast gives access to getMMEditService, which the XDBaseConnection type returned by
		// getConnection does not expose.
		return (((XDBaseConnectionImp) this.getConnection()).getMMEditService());
	}

	private boolean isOrganizerItemOnly()
	{
		return _workOnlyWithOrganizerItem;
	}

	private void setOrganizerItemOnly(boolean organizerOnly)
	{
		_workOnlyWithOrganizerItem = organizerOnly;
	}
}
