// Stand-in for the absent catalog server: the model management edit bean.
package standin;

import com.i2.explore.jaguar.common.dbdata.AttachmentInfo;
import com.i2.explore.jaguar.common.dbdata.ConfigPreferences;
import com.i2.explore.jaguar.common.dbdata.Field;
import com.i2.explore.jaguar.common.dbdata.FormOptions;
import com.i2.explore.jaguar.common.dbdata.GraphicsCommand;
import com.i2.explore.jaguar.common.dbdata.LinkField;
import com.i2.explore.jaguar.common.dbdata.NotesInfo;
import com.i2.explore.jaguar.common.dbdata.OperationInfo;
import com.i2.explore.jaguar.common.dbdata.OrganizerItemInfo;
import com.i2.explore.jaguar.common.dbdata.PatternHeaderInfo;
import com.i2.explore.jaguar.common.dbdata.PatternInfo;
import com.i2.explore.jaguar.common.dbdata.SearchPatternValue;
import com.i2.explore.jaguar.common.dbdata.TableView;
import com.i2.explore.jaguar.common.dbdata.UserGroupInfo;
import com.i2.explore.jaguar.common.dbdata.UserQueryHolder;
import com.i2.explore.jaguar.common.ejbintf.EJBMMEditService;
import com.i2.explore.jaguar.common.ejbintf.EJBSessionInfo;
import com.i2.explore.xdapi.XDEditException;
import com.i2.explore.xdapi.XDException;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Notes (S_NOT_CLASS), attachments and their links (S_GPH_CLASS, S_GCL_CLASS, S_GOL_CLASS,
 * S_GPL_CLASS), system commands (S_GCM_CLASS), forms and their preferences (S_CNF_CLASS,
 * S_CFP_CLASS, S_UGC_CLASS), search patterns (S_STH_CLASS, S_STV_CLASS) and saved queries.
 */
public class MMEditServiceBean extends StandInBean implements EJBMMEditService
{
	public NotesInfo createNewNote(EJBSessionInfo si, long objectId, String label, String text, long newType) throws XDException
	{
		Connection c = StandInRecords.tx(si);
		long id = StandInRecords.newObject(c, 368, si.getUserId());
		StandInServer.update(c, "INSERT INTO S_NOT_CLASS (OBJ_ID, S_NOT_OBJ_ID, S_NOT_SYNOPSIS, S_NOT_TEXT, S_NOT_NTT_ID, S_NOT_LOCALE, "
				+ "S_NOT_USR_ID) VALUES (?, ?, ?, ?, ?, (SELECT S_LOC_NAME FROM S_LOC_CLASS WHERE OBJ_ID = ?), ?)", Long.valueOf(id),
				Long.valueOf(objectId), label, text, (newType == 0) ? null : Long.valueOf(newType),
				Long.valueOf(si.getLocaleInfo().getLocaleID()), Long.valueOf(si.getUserId()));
		count(c, "S_ROT_NOTE_COUNT", objectId, 1);
		return note(c, id);
	}

	/**
	 * Changes what the flags say of the note of object ownerId.
	 */
	public NotesInfo modifyNote(EJBSessionInfo si, long objid, boolean newLabel, String label, boolean newText, String text,
			boolean newType, long type, long ownerId, String noteOwnerClass) throws XDException
	{
		Connection c = StandInRecords.tx(si);
		Long id = Long.valueOf(objid);
		if (StandInServer.value(c, "SELECT OBJ_ID FROM S_NOT_CLASS WHERE OBJ_ID = ? AND S_NOT_OBJ_ID = ?", id, Long.valueOf(ownerId)) == null)
			throw new XDException("Object " + ownerId + " has no note " + objid);
		if (newLabel)
			StandInServer.update(c, "UPDATE S_NOT_CLASS SET S_NOT_SYNOPSIS = ? WHERE OBJ_ID = ?", label, id);
		if (newText)
			StandInServer.update(c, "UPDATE S_NOT_CLASS SET S_NOT_TEXT = ? WHERE OBJ_ID = ?", text, id);
		if (newType)
			StandInServer.update(c, "UPDATE S_NOT_CLASS SET S_NOT_NTT_ID = ? WHERE OBJ_ID = ?", (type == 0) ? null : Long.valueOf(type), id);
		StandInServer.update(c, "UPDATE S_NOT_CLASS SET S_NOT_TIME_STAMP = CURRENT_TIMESTAMP WHERE OBJ_ID = ?", id);
		return note(c, objid);
	}

	public void deleteNote(EJBSessionInfo si, long objectId, long ownerId, String noteOwnerClass) throws XDException
	{
		Connection c = StandInRecords.tx(si);
		if (StandInRecords.deleteObjects(c, "S_NOT_CLASS", "OBJ_ID = ? AND S_NOT_OBJ_ID = ?", Long.valueOf(objectId), Long.valueOf(ownerId)) == 0)
			throw new XDException("Object " + ownerId + " has no note " + objectId);
		count(c, "S_ROT_NOTE_COUNT", ownerId, -1);
	}

	/**
	 * The object's own attachments (shared ones linked to it, then private ones), then with
	 * returnClassLevel those of its class and the class's ancestors.
	 */
	public Vector getItemAttachments(EJBSessionInfo si, long objId, boolean returnClassLevel) throws XDException
	{
		Connection c = conn(si);
		Vector list = new Vector();
		for (Object[] r : StandInServer.rows(c, "SELECT OBJ_ID, S_GOL_GPH_ID FROM S_GOL_CLASS WHERE S_GOL_OBJ_ID = ? ORDER BY OBJ_ID",
				Long.valueOf(objId)))
			list.addElement(linked(c, si, StandInRecords.id(r[1]), StandInRecords.id(r[0]), AttachmentInfo.ATTACH_LEVEL_OBJECT));
		for (Object[] r : StandInServer.rows(c, "SELECT OBJ_ID FROM S_GPH_CLASS WHERE S_GPH_OBJ_ID = ? AND S_GPH_SHARED = 'N' ORDER BY OBJ_ID",
				Long.valueOf(objId)))
			list.addElement(linked(c, si, StandInRecords.id(r[0]), 0, AttachmentInfo.ATTACH_LEVEL_OBJECT));
		Object cls = StandInServer.value(c, "SELECT CLASS_ID FROM S_ROT_CLASS WHERE OBJ_ID = ?", Long.valueOf(objId));
		if (returnClassLevel && cls != null)
			list.addAll(classAttachments(c, si, StandInRecords.id(cls), true));
		return list;
	}

	/**
	 * The class's picture: of its (inherited) attachments of a picture type, the one of the highest
	 * preference level; null for none.
	 */
	public AttachmentInfo getClassPictureAttachment(EJBSessionInfo si, long classID) throws XDException
	{
		AttachmentInfo best = null;
		for (Object o : classAttachments(conn(si), si, classID, true))
		{
			AttachmentInfo a = (AttachmentInfo)o;
			if (PICTURES.contains(String.valueOf(a.getType()).toUpperCase())
					&& (best == null || a.getPreferenceLevel() > best.getPreferenceLevel()))
				best = a;
		}
		return best;
	}

	/**
	 * The class's own attachments (the client walks the parents itself); URLs are always given.
	 */
	public Vector getClassAttachments(EJBSessionInfo si, long objId, boolean conditionallyGetURLs) throws XDException
	{
		return classAttachments(conn(si), si, objId, false);
	}

	/**
	 * Only a checked-in attachment can be checked out.
	 */
	public void checkoutAttachment(EJBSessionInfo si, long objId) throws XDException
	{
		Connection c = StandInRecords.tx(si);
		status(c, objId, "CI", "check out");
		StandInServer.update(c, "UPDATE S_GPH_CLASS SET S_GPH_CI_STATUS = 'CO', S_GPH_CO_USR_ID = ?, S_GPH_CO_DATE = CURRENT_DATE "
				+ "WHERE OBJ_ID = ?", Long.valueOf(si.getUserId()), Long.valueOf(objId));
	}

	/**
	 * Checking in makes the next revision; only the user who checked it out may.
	 */
	public void checkinAttachment(EJBSessionInfo si, long objId) throws XDException
	{
		Connection c = StandInRecords.tx(si);
		status(c, objId, "CO", "check in");
		if (StandInServer.value(c, "SELECT OBJ_ID FROM S_GPH_CLASS WHERE OBJ_ID = ? AND S_GPH_CO_USR_ID = ?", Long.valueOf(objId),
				Long.valueOf(si.getUserId())) == null)
			throw new XDEditException.NoLockForCheckInException();
		StandInServer.update(c, "UPDATE S_GPH_CLASS SET S_GPH_CI_STATUS = 'CI', S_GPH_CI_USR_ID = ?, S_GPH_CI_DATE = CURRENT_DATE, "
				+ "S_GPH_CO_USR_ID = NULL, S_GPH_CO_DATE = NULL, S_GPH_VERSION_DATE = CURRENT_DATE, "
				+ "S_GPH_VERSION = CAST(COALESCE(CAST(S_GPH_VERSION AS INT), 0) + 1 AS VARCHAR) WHERE OBJ_ID = ?",
				Long.valueOf(si.getUserId()), Long.valueOf(objId));
	}

	/**
	 * Ends a check-out without a new revision.
	 */
	public void unlockAttachment(EJBSessionInfo si, long objId) throws XDException
	{
		Connection c = StandInRecords.tx(si);
		status(c, objId, "CO", "unlock");
		StandInServer.update(c, "UPDATE S_GPH_CLASS SET S_GPH_CI_STATUS = 'CI', S_GPH_CO_USR_ID = NULL, S_GPH_CO_DATE = NULL "
				+ "WHERE OBJ_ID = ?", Long.valueOf(objId));
	}

	/**
	 * The id of the new link.
	 */
	public long attachSharedItemAttachment(EJBSessionInfo si, long objId, long attObjId) throws XDException
	{
		Connection c = StandInRecords.tx(si);
		shared(c, attObjId, true);
		long id = StandInRecords.newObject(c, 372, si.getUserId());
		StandInServer.update(c, "INSERT INTO S_GOL_CLASS VALUES (?, ?, ?)", Long.valueOf(id), Long.valueOf(objId), Long.valueOf(attObjId));
		count(c, "S_ROT_ATT_COUNT", objId, 1);
		return id;
	}

	public void detachSharedItemAttachment(EJBSessionInfo si, long golObjId, long gphObjId, boolean deleteGraphicsObj) throws XDException
	{
		Connection c = StandInRecords.tx(si);
		Object obj = StandInServer.value(c, "SELECT S_GOL_OBJ_ID FROM S_GOL_CLASS WHERE OBJ_ID = ? AND S_GOL_GPH_ID = ?",
				Long.valueOf(golObjId), Long.valueOf(gphObjId));
		if (obj == null)
			throw new XDException("Attachment " + gphObjId + " has no item link " + golObjId);
		unlink(c, "S_GOL_CLASS", golObjId);
		count(c, "S_ROT_ATT_COUNT", StandInRecords.id(obj), -1);
		if (deleteGraphicsObj)
			deleteAttachment(c, gphObjId);
	}

	/**
	 * The id of the new link; only a shared attachment goes on a class.
	 */
	public long attachClassAttachment(EJBSessionInfo si, long classId, long attObjId) throws XDException
	{
		Connection c = StandInRecords.tx(si);
		shared(c, attObjId, true);
		long id = StandInRecords.newObject(c, 371, si.getUserId());
		StandInServer.update(c, "INSERT INTO S_GCL_CLASS VALUES (?, ?, ?)", Long.valueOf(id), Long.valueOf(classId), Long.valueOf(attObjId));
		return id;
	}

	public void detachClassAttachment(EJBSessionInfo si, long gclObjId, long gphObjId, boolean deleteGraphicsObj) throws XDException
	{
		Connection c = StandInRecords.tx(si);
		if (StandInServer.value(c, "SELECT OBJ_ID FROM S_GCL_CLASS WHERE OBJ_ID = ? AND S_GCL_GPH_ID = ?", Long.valueOf(gclObjId),
				Long.valueOf(gphObjId)) == null)
			throw new XDException("Attachment " + gphObjId + " has no class link " + gclObjId);
		unlink(c, "S_GCL_CLASS", gclObjId);
		if (deleteGraphicsObj)
			deleteAttachment(c, gphObjId);
	}

	/**
	 * Level 0 clears. groupFlag: 0 the session's active group, 1 all groups, 2 the group named.
	 */
	public void setOrClearPreferenceLevel(EJBSessionInfo si, AttachmentInfo attachmentInfo, int level, int groupFlag, String group)
		throws XDException
	{
		Connection c = StandInRecords.tx(si);
		Long link = Long.valueOf((attachmentInfo.getGclOrGolId() != 0) ? attachmentInfo.getGclOrGolId() : attachmentInfo.getId());
		Long groupId = null;
		if (groupFlag == AttachmentInfo.USE_ACTIVE_GROUP)
		{
			UserGroupInfo active = si.getLoginInfo().getUserActiveGroup();
			if (active == null)
				throw new XDException("The session has no active group");
			groupId = Long.valueOf(active.getGroupId());
		}
		else if (groupFlag == AttachmentInfo.USE_SPECIFIED_GROUP)
		{
			Object id = StandInServer.value(c, "SELECT OBJ_ID FROM S_PMG_CLASS WHERE S_PMG_NAME = ?", group);
			groupId = Long.valueOf(StandInRecords.id(OrganizerServiceBean.found(id, "group", 0)));
		}
		StandInRecords.deleteObjects(c, "S_GPL_CLASS", "S_GPL_LINK_ID = ? AND S_GPL_PMG_ID IS NOT DISTINCT FROM ?", link, groupId);
		if (level != AttachmentInfo.CLEAR_PREFERENCE_LEVEL)
			StandInServer.update(c, "INSERT INTO S_GPL_CLASS VALUES (?, ?, ?, ?)", Long.valueOf(StandInRecords.newObject(c, 373,
					si.getUserId())), link, groupId, Integer.valueOf(level));
	}

	/**
	 * A private attachment belongs to one object.
	 */
	public void attachPrivateItemAttachment(EJBSessionInfo si, long objId, long attObjId) throws XDException
	{
		Connection c = StandInRecords.tx(si);
		Object[] r = (Object[])OrganizerServiceBean.found(StandInServer.row(c, "SELECT S_GPH_SHARED, S_GPH_OBJ_ID FROM S_GPH_CLASS "
				+ "WHERE OBJ_ID = ?", Long.valueOf(attObjId)), "attachment", attObjId);
		if (yes(r[0]) || r[1] != null)
			throw new XDException("Attachment " + attObjId + " is shared or belongs to object " + r[1]);
		StandInServer.update(c, "UPDATE S_GPH_CLASS SET S_GPH_OBJ_ID = ? WHERE OBJ_ID = ?", Long.valueOf(objId), Long.valueOf(attObjId));
		count(c, "S_ROT_ATT_COUNT", objId, 1);
	}

	public void detachPrivateItemAttachment(EJBSessionInfo si, long attObjId, boolean deleteGraphicsObj) throws XDException
	{
		Connection c = StandInRecords.tx(si);
		Object obj = StandInServer.value(c, "SELECT S_GPH_OBJ_ID FROM S_GPH_CLASS WHERE OBJ_ID = ? AND S_GPH_SHARED = 'N'",
				Long.valueOf(attObjId));
		if (obj == null)
			throw new XDException("Attachment " + attObjId + " is attached to no object");
		StandInServer.update(c, "UPDATE S_GPH_CLASS SET S_GPH_OBJ_ID = NULL WHERE OBJ_ID = ?", Long.valueOf(attObjId));
		StandInRecords.deleteObjects(c, "S_GPL_CLASS", "S_GPL_LINK_ID = ?", Long.valueOf(attObjId));
		count(c, "S_ROT_ATT_COUNT", StandInRecords.id(obj), -1);
		if (deleteGraphicsObj)
			deleteAttachment(c, attObjId);
	}

	public Vector getSystemCommands(EJBSessionInfo si) throws XDException
	{
		Connection c = conn(si);
		Vector commands = new Vector();
		for (Object[] r : StandInServer.rows(c, "SELECT OBJ_ID FROM S_GCM_CLASS ORDER BY S_GCM_NAME"))
			commands.addElement(command(c, StandInRecords.id(r[0])));
		return commands;
	}

	/**
	 * A pattern of the same name on the same form and of the same owner is replaced. Values are
	 * stored by the property name the pattern gives, else by the property's column.
	 */
	public void savePatternToDB(EJBSessionInfo si, PatternHeaderInfo header, PatternInfo pattern) throws XDException
	{
		savePattern(StandInRecords.tx(si), si, header, pattern);
	}

	private static long savePattern(Connection c, EJBSessionInfo si, PatternHeaderInfo header, PatternInfo pattern) throws XDException
	{
		Long owner = header.isPrivate() ? Long.valueOf((header.getOwnerUserID() != 0) ? header.getOwnerUserID() : si.getUserId()) : null;
		Long cnf = Long.valueOf(patternForm(c, header));
		deletePatterns(c, "S_STH_TEMPLATE_NAME = ? AND S_STH_CNF_ID = ? AND S_STH_USR_ID IS NOT DISTINCT FROM ?", header.getPatternName(),
				cnf, owner);
		long id = StandInRecords.newObject(c, 311, si.getUserId());
		StandInServer.update(c, "INSERT INTO S_STH_CLASS (OBJ_ID, S_STH_TEMPLATE_NAME, S_STH_CNF_ID, S_STH_USR_ID) VALUES (?, ?, ?, ?)",
				Long.valueOf(id), header.getPatternName(), cnf, owner);
		for (Enumeration e = (pattern == null) ? new Vector().elements() : pattern.getPatternValues().keys(); e.hasMoreElements(); )
		{
			Long prop = (Long)e.nextElement();
			String path = (String)pattern.getPropNameToIdMap().get(prop);
			if (path == null)
				path = (String)OrganizerServiceBean.found(StandInServer.value(c, "SELECT S_CLP_NAME FROM S_CLP_TABLE WHERE OBJ_ID = ? UNION "
						+ "SELECT S_PCP_NAME FROM S_PCP_TABLE WHERE OBJ_ID = ?", prop, prop), "property", prop.longValue());
			StandInServer.update(c, "INSERT INTO S_STV_CLASS (OBJ_ID, S_STV_STH_ID, S_STV_PATH, S_STV_VALUE) VALUES (?, ?, ?, ?)",
					Long.valueOf(StandInRecords.newObject(c, 312, si.getUserId())), Long.valueOf(id), path,
					((SearchPatternValue)pattern.getPatternValues().get(prop)).getValue(si.getLocaleInfo()));
		}
		return id;
	}

	public void deletePatternFromDB(EJBSessionInfo si, PatternHeaderInfo header) throws XDException
	{
		Connection c = StandInRecords.tx(si);
		int n = (header.getId() != 0) ? deletePatterns(c, "OBJ_ID = ?", Long.valueOf(header.getId()))
			: deletePatterns(c, "S_STH_TEMPLATE_NAME = ? AND S_STH_CNF_ID = ?", header.getPatternName(), Long.valueOf(patternForm(c, header)));
		if (n == 0)
			throw new XDException("No pattern " + header.getPatternName());
	}

	/**
	 * Sets or clears one preference column of the forms of the users and groups named (the caller
	 * when none is named): the one the preferences carry, else each one they enable.
	 */
	public void setConfigurationPreference(EJBSessionInfo si, ConfigPreferences cp) throws XDException
	{
		Connection c = StandInRecords.tx(si);
		List<Object[]> targets = targets(c, cp, si);
		if (cp.getPropertyToSet() != null)
			setPreference(c, si, cp, targets);
		else
		{
			while (cp.hasMorePreferences())
				setPreference(c, si, cp, targets);
		}
	}

	/**
	 * Stores the tree's form for the caller: a form of the same class, name and type of the caller or
	 * of everyone gets the tree's properties, else a new form of the caller is made.
	 */
	public void saveConfiguration(EJBSessionInfo si, LinkField fieldTree, FormOptions fo) throws XDException
	{
		saveForm(StandInRecords.tx(si), si, fieldTree, false);
	}

	/**
	 * Deletes the caller's form, else the public one, of that class (table name), name and type,
	 * with its properties, preferences and patterns.
	 */
	public void deleteConfiguration(EJBSessionInfo si, String owningClass, String configName, String configType) throws XDException
	{
		Connection c = StandInRecords.tx(si);
		Object cnf = OrganizerServiceBean.found(form(c, si, owningClass, configName, configType), "form", 0);
		deleteForm(c, StandInRecords.id(cnf));
	}

	/**
	 * Stores the query's form and pattern (when it has them), its operation and its organizer item,
	 * and returns the item as stored.
	 */
	public OrganizerItemInfo saveUserQuery(EJBSessionInfo si, UserQueryHolder userQuery) throws XDException
	{
		Connection c = StandInRecords.tx(si);
		OperationInfo oper = userQuery.getOperationInfo();
		if (userQuery.getFieldTree() != null)
			oper.setSearchResultConfigID(saveForm(c, si, userQuery.getFieldTree(), true));
		if (userQuery.getPatternHeaderInfo() != null)
			oper.setSearchPatternID(savePattern(c, si, userQuery.getPatternHeaderInfo(), userQuery.getPatternInfo()));
		oper = (OperationInfo)OrganizerServiceBean.OPR.commit(c, si.getUserId(), oper, 3);
		OrganizerItemInfo item = userQuery.getOrganizerItemInfo();
		item.setOperationInfoID(oper.getId());
		return OrganizerServiceBean.commitItem(c, si.getUserId(), item, 3);
	}

	/**
	 * With deleteAssociatedObjects the item's operation goes too, the caller's own form it
	 * searched with and the pattern saved with it.
	 */
	public boolean deleteUserQuery(EJBSessionInfo si, OrganizerItemInfo userQueryItem, boolean deleteAssociatedObjects) throws XDException
	{
		Connection c = StandInRecords.tx(si);
		OrganizerItemInfo item = OrganizerServiceBean.item(c, userQueryItem.getId());
		OrganizerServiceBean.commitItem(c, si.getUserId(), item, 4);
		OperationInfo oper = (item.getOperationInfoID() == 0) ? null : (OperationInfo)OrganizerServiceBean.OPR.read(c, item.getOperationInfoID());
		if (deleteAssociatedObjects && oper != null)
		{
			OrganizerServiceBean.OPR.commit(c, si.getUserId(), oper, 4);
			Object cnf = StandInServer.value(c, "SELECT OBJ_ID FROM S_CNF_CLASS WHERE (OBJ_ID = ? OR S_CNF_CLS_ID = ? AND S_CNF_NAME = ?) "
					+ "AND S_CNF_USR_ID = ?", Long.valueOf(oper.getSearchResultConfigID()), Long.valueOf(oper.getConfigClassID()),
					oper.getNamedSearchConfig(), Long.valueOf(si.getUserId()));
			if (cnf != null)
				deleteForm(c, StandInRecords.id(cnf));
			if (oper.getSearchPatternID() != 0)
				deletePatterns(c, "OBJ_ID = ?", Long.valueOf(oper.getSearchPatternID()));
		}
		return true;
	}

	/**
	 * Publishing gives the users and groups named a preference row on the form (and its related
	 * forms) with the flags the preferences enable; revoking removes their rows.
	 */
	public void publishRevokeConfiguration(EJBSessionInfo si, ConfigPreferences confPref, boolean publish) throws XDException
	{
		Connection c = StandInRecords.tx(si);
		List<Object> forms = new ArrayList<Object>();
		forms.add(Long.valueOf(confPref.getConfigObjIdString()));
		for (Object id : (confPref.getRelatedConfigIds() == null) ? new Vector() : confPref.getRelatedConfigIds())
			forms.add(Long.valueOf(id.toString()));
		Map<String, String> flags = new LinkedHashMap<String, String>();
		confPref.resetIterator();
		while (confPref.hasMorePreferences())
			flags.put(column(confPref.getPropertyToSet()), "1".equals(confPref.getPropertyValue()) ? "Y" : "N");
		for (Object[] t : targets(c, confPref, null))
		{
			for (Object cnf : forms)
			{
				StandInRecords.deleteObjects(c, "S_UGC_CLASS", "S_UGC_CNF_ID = ? AND S_UGC_USR_ID IS NOT DISTINCT FROM ? "
						+ "AND S_UGC_PMG_ID IS NOT DISTINCT FROM ?", cnf, t[0], t[1]);
				if (!publish)
					continue;
				Long id = Long.valueOf(StandInRecords.newObject(c, 307, si.getUserId()));
				StandInServer.update(c, "INSERT INTO S_UGC_CLASS (OBJ_ID, S_UGC_CNF_ID, S_UGC_USR_ID, S_UGC_PMG_ID) VALUES (?, ?, ?, ?)",
						id, cnf, t[0], t[1]);
				for (Map.Entry<String, String> f : flags.entrySet())
					StandInServer.update(c, "UPDATE S_UGC_CLASS SET " + f.getKey() + " = ? WHERE OBJ_ID = ?", f.getValue(), id);
			}
		}
	}

	// ---- shared with the other beans

	static NotesInfo note(Connection c, long id) throws XDException
	{
		Object[] r = (Object[])OrganizerServiceBean.found(StandInServer.row(c, "SELECT S_NOT_SYNOPSIS, S_NOT_TEXT, S_NOT_NTT_ID, "
				+ "S_NTT_LABEL, S_NOT_PRIVATE, S_NOT_URGENT, S_NOT_LOCALE, S_NOT_USR_ID, S_USR_NAME, S_NOT_TIME_STAMP FROM S_NOT_CLASS "
				+ "LEFT JOIN S_NTT_CLASS ON S_NTT_CLASS.OBJ_ID = S_NOT_NTT_ID LEFT JOIN S_USR_CLASS ON S_USR_CLASS.OBJ_ID = S_NOT_USR_ID "
				+ "WHERE S_NOT_CLASS.OBJ_ID = ?", Long.valueOf(id)), "note", id);
		NotesInfo note = new NotesInfo();
		note.setId(id);
		note.setSynopsis((String)r[0]);
		note.setText((String)r[1]);
		note.setTypeId(StandInRecords.id(r[2]));
		note.setType((String)r[3]);
		note.setIsPrivate(yes(r[4]));
		note.setIsUrgent(yes(r[5]));
		note.setLocaleName((String)r[6]);
		note.setOwnerId(StandInRecords.id(r[7]));
		note.setOwnerName((String)r[8]);
		note.setTimeStamp(StandInSql.canonical(r[9]));
		return note;
	}

	/**
	 * The attachment as stored, without a link: level 'O', no preference.
	 */
	static AttachmentInfo attachment(Connection c, long id) throws XDException
	{
		Object[] r = StandInServer.row(c, "SELECT S_GPH_TITLE, S_GPH_TYPE, S_GPH_SHARED, S_GPH_FILE_NAME, S_GPH_SUBDIR, S_GPH_BASE_ALS_ID, "
				+ "S_GPH_HOST_ALS_ID, S_GPH_VIEW_ALS_ID, S_GPH_GCM_ID, S_GPH_CI_STATUS, S_GPH_CI_USR_ID, S_GPH_CI_DATE, S_GPH_CO_USR_ID, "
				+ "S_GPH_CO_DATE, S_GPH_VERSION, S_GPH_VERSION_DATE FROM S_GPH_CLASS WHERE OBJ_ID = ?", Long.valueOf(id));
		OrganizerServiceBean.found(r, "attachment", id);
		AttachmentInfo a = new AttachmentInfo();
		a.setId(id);
		a.setTitle((String)r[0]);
		a.setType((String)r[1]);
		a.setIsShared(yes(r[2]));
		a.setAttachLevel(AttachmentInfo.ATTACH_LEVEL_OBJECT);
		a.setFileName((String)r[3]);
		a.setSubDir((String)r[4]);
		if (r[5] != null)
			a.setBasePath(OrganizerServiceBean.alias(c, StandInRecords.id(r[5])));
		if (r[6] != null)
			a.setHost(OrganizerServiceBean.alias(c, StandInRecords.id(r[6])));
		if (r[7] != null)
			a.setViewCommand(OrganizerServiceBean.alias(c, StandInRecords.id(r[7])));
		if (r[8] != null)
			a.setGraphicsCommand(command(c, StandInRecords.id(r[8])));
		a.setCheckinStatus((String)r[9]);
		if (r[10] != null)
			a.setCheckinUser(UserServiceBean.userInfo(c, "OBJ_ID", r[10]));
		a.setCheckinDate(StandInSql.canonical(r[11]));
		if (r[12] != null)
			a.setCheckoutUser(UserServiceBean.userInfo(c, "OBJ_ID", r[12]));
		a.setCheckoutDate(StandInSql.canonical(r[13]));
		a.setVersion((String)r[14]);
		a.setVersionDate(StandInSql.canonical(r[15]));
		return a;
	}

	// ---- attachments

	private static final List<String> PICTURES = Arrays.asList("PNG", "JPG", "JPEG", "GIF", "BMP", "TIF", "TIFF");

	/**
	 * The attachment as seen through a link (0 for a private one) at a level, with the preference of
	 * the session's active group, else of all groups.
	 */
	private static AttachmentInfo linked(Connection c, EJBSessionInfo si, long gph, long link, char level) throws XDException
	{
		AttachmentInfo a = attachment(c, gph);
		a.setGclOrGolId(link);
		a.setAttachLevel(level);
		UserGroupInfo active = si.getLoginInfo().getUserActiveGroup();
		Object[] pref = StandInServer.row(c, "SELECT S_GPL_LEVEL, S_GPL_PMG_ID FROM S_GPL_CLASS WHERE S_GPL_LINK_ID = ? "
				+ "AND (S_GPL_PMG_ID IS NULL OR S_GPL_PMG_ID = ?) ORDER BY S_GPL_PMG_ID NULLS LAST", Long.valueOf((link != 0) ? link : gph),
				Long.valueOf((active == null) ? 0 : active.getGroupId()));
		if (pref != null)
		{
			a.setPreferenceLevel(((Number)pref[0]).intValue());
			a.setPreferredByUserGroupID(StandInRecords.id(pref[1]));
		}
		return a;
	}

	private static Vector classAttachments(Connection c, EJBSessionInfo si, long classId, boolean inherited) throws XDException
	{
		Vector list = new Vector();
		for (Long cls : inherited ? StandInFields.lineage(c, classId) : Arrays.asList(Long.valueOf(classId)))
		{
			for (Object[] r : StandInServer.rows(c, "SELECT OBJ_ID, S_GCL_GPH_ID FROM S_GCL_CLASS WHERE S_GCL_CLS_ID = ? ORDER BY OBJ_ID", cls))
				list.addElement(linked(c, si, StandInRecords.id(r[1]), StandInRecords.id(r[0]), AttachmentInfo.ATTACH_LEVEL_CLASS));
		}
		return list;
	}

	private static GraphicsCommand command(Connection c, long id) throws XDException
	{
		Object[] r = StandInServer.row(c, "SELECT S_GCM_NAME, S_GCM_DESCR, S_GCM_FILE_TYPE, S_GCM_UNIX_ALS_ID, S_GCM_WIN_ALS_ID "
				+ "FROM S_GCM_CLASS WHERE OBJ_ID = ?", Long.valueOf(id));
		OrganizerServiceBean.found(r, "system command", id);
		return new GraphicsCommand(id, (String)r[0], (String)r[1], (String)r[2], OrganizerServiceBean.alias(c, StandInRecords.id(r[3])),
				OrganizerServiceBean.alias(c, StandInRecords.id(r[4])));
	}

	private static void status(Connection c, long id, String expected, String what) throws XDException
	{
		Object status = OrganizerServiceBean.found(StandInServer.row(c, "SELECT S_GPH_CI_STATUS FROM S_GPH_CLASS WHERE OBJ_ID = ?",
				Long.valueOf(id)), "attachment", id);
		if (!expected.equals(((Object[])status)[0]))
			throw new XDException("Cannot " + what + " attachment " + id + ": its status is " + ((Object[])status)[0]);
	}

	private static void shared(Connection c, long id, boolean shared) throws XDException
	{
		Object[] r = (Object[])OrganizerServiceBean.found(StandInServer.row(c, "SELECT S_GPH_SHARED FROM S_GPH_CLASS WHERE OBJ_ID = ?",
				Long.valueOf(id)), "attachment", id);
		if (yes(r[0]) != shared)
			throw new XDException("Attachment " + id + " is " + (shared ? "not " : "") + "shared");
	}

	private static void unlink(Connection c, String table, long link) throws XDException
	{
		StandInRecords.deleteObjects(c, table, "OBJ_ID = ?", Long.valueOf(link));
		StandInRecords.deleteObjects(c, "S_GPL_CLASS", "S_GPL_LINK_ID = ?", Long.valueOf(link));
	}

	/**
	 * The attachment with all its links and preferences.
	 */
	private static void deleteAttachment(Connection c, long gph) throws XDException
	{
		Long id = Long.valueOf(gph);
		for (Object[] r : StandInServer.rows(c, "SELECT S_GOL_OBJ_ID FROM S_GOL_CLASS WHERE S_GOL_GPH_ID = ? UNION ALL "
				+ "SELECT S_GPH_OBJ_ID FROM S_GPH_CLASS WHERE OBJ_ID = ? AND S_GPH_OBJ_ID IS NOT NULL", id, id))
			count(c, "S_ROT_ATT_COUNT", StandInRecords.id(r[0]), -1);
		String links = "S_GPL_LINK_ID = ? OR S_GPL_LINK_ID IN (SELECT OBJ_ID FROM S_GOL_CLASS WHERE S_GOL_GPH_ID = ? "
				+ "UNION SELECT OBJ_ID FROM S_GCL_CLASS WHERE S_GCL_GPH_ID = ?)";
		StandInRecords.deleteObjects(c, "S_GPL_CLASS", links, id, id, id);
		StandInRecords.deleteObjects(c, "S_GOL_CLASS", "S_GOL_GPH_ID = ?", id);
		StandInRecords.deleteObjects(c, "S_GCL_CLASS", "S_GCL_GPH_ID = ?", id);
		StandInRecords.deleteObjects(c, "S_GPH_CLASS", "OBJ_ID = ?", id);
	}

	/**
	 * Adds delta to a count column (note or attachment count) of the object's root row.
	 */
	private static void count(Connection c, String column, long objId, int delta) throws XDException
	{
		StandInServer.update(c, "UPDATE S_ROT_CLASS SET " + column + " = GREATEST(COALESCE(" + column + ", 0) + ?, 0) WHERE OBJ_ID = ?",
				Integer.valueOf(delta), Long.valueOf(objId));
	}

	// ---- forms, preferences, patterns

	/**
	 * The form the pattern header names: by id, else by class and name.
	 */
	private static long patternForm(Connection c, PatternHeaderInfo header) throws XDException
	{
		if (header.getConfigurationID() != 0)
			return header.getConfigurationID();
		return StandInRecords.id(OrganizerServiceBean.found(StandInServer.value(c, "SELECT OBJ_ID FROM S_CNF_CLASS WHERE S_CNF_CLS_ID = ? "
				+ "AND S_CNF_NAME = ? ORDER BY S_CNF_USR_ID NULLS LAST", Long.valueOf(header.getConfigurationClassID()),
				header.getConfigurationName()), "form", 0));
	}

	private static int deletePatterns(Connection c, String where, Object... args) throws XDException
	{
		StandInRecords.deleteObjects(c, "S_STV_CLASS", "S_STV_STH_ID IN (SELECT OBJ_ID FROM S_STH_CLASS WHERE " + where + ")", args);
		return StandInRecords.deleteObjects(c, "S_STH_CLASS", where, args);
	}

	/**
	 * The form of the class (table name) visible to the caller, its own first; null for none.
	 */
	private static Object form(Connection c, EJBSessionInfo si, String table, String name, String type) throws XDException
	{
		return StandInServer.value(c, "SELECT f.OBJ_ID FROM S_CNF_CLASS f JOIN S_CLS_TABLE k ON k.OBJ_ID = f.S_CNF_CLS_ID "
				+ "WHERE k.S_CLS_NAME = ? AND f.S_CNF_NAME = ? AND f.S_CNF_TYPE = ? AND (f.S_CNF_USR_ID IS NULL OR f.S_CNF_USR_ID = ?) "
				+ "ORDER BY f.S_CNF_USR_ID NULLS LAST", table, name, type, Long.valueOf(si.getUserId()));
	}

	/**
	 * Stores the tree as a form: each search (2) and result (3) leaf other than the object id
	 * becomes a property whose path is its DB name path below the base class, in tree order. An
	 * own form (a user query's) never replaces a public one: the caller gets a form of that name.
	 */
	private static long saveForm(Connection c, EJBSessionInfo si, LinkField tree, boolean own) throws XDException
	{
		TableView view = tree.getTableView();
		String type = (view.getViewType() == null) ? TableView.SEARCH_VIEW : view.getViewType();
		Object cnf = form(c, si, view.getOwnerTableName(), view.getViewName(), type);
		if (own && cnf != null && StandInServer.value(c, "SELECT OBJ_ID FROM S_CNF_CLASS WHERE OBJ_ID = ? AND S_CNF_USR_ID = ?", cnf,
				Long.valueOf(si.getUserId())) == null)
			cnf = null;
		long id;
		if (cnf == null)
		{
			id = StandInRecords.newObject(c, 305, si.getUserId());
			StandInServer.update(c, "INSERT INTO S_CNF_CLASS (OBJ_ID, S_CNF_NAME, S_CNF_LABEL, S_CNF_TYPE, S_CNF_CLS_ID, S_CNF_USR_ID) "
					+ "VALUES (?, ?, ?, ?, ?, ?)", Long.valueOf(id), view.getViewName(),
					view.getViewLabel(), type, StandInFields.cls(c, view.getOwnerTableName()).get("OBJ_ID"), Long.valueOf(si.getUserId()));
		}
		else
		{
			id = StandInRecords.id(cnf);
			StandInRecords.deleteObjects(c, "S_CFP_CLASS", "S_CFP_CNF_ID = ?", Long.valueOf(id));
		}
		Map<String, Object[]> props = new LinkedHashMap<String, Object[]>();
		collect(tree, tree.getDBNamePath().length() + 1, props);
		for (Map.Entry<String, Object[]> p : props.entrySet())
		{
			Object[] v = p.getValue();
			StandInServer.update(c, "INSERT INTO S_CFP_CLASS (OBJ_ID, S_CFP_CNF_ID, S_CFP_PATH, S_CFP_PANE, S_CFP_DISPLAY_ORDER, "
					+ "S_CFP_SORT_PRIORITY, S_CFP_SORT_DIR, S_CFP_LABEL) VALUES (?, ?, ?, ?, ?, ?, ?, ?)", Long.valueOf(StandInRecords.newObject(c, 306,
					si.getUserId())), Long.valueOf(id), p.getKey(), v[0], v[1], v[2], v[3], v[4]);
		}
		return id;
	}

	/**
	 * props: path -> pane, display order, sort priority, sort direction, custom label. The paths
	 * are those of the leaves: a pointer shown by its keys is stored as the paths of its keys.
	 */
	private static void collect(LinkField link, int root, Map<String, Object[]> props)
	{
		for (Enumeration e = link.getChildren(); e.hasMoreElements(); )
		{
			Field f = (Field)e.nextElement();
			int type = f.getFieldType();
			if ((type == 2 || type == 3) && f.isLink() && ((LinkField)f).getNumOfChildren() > 0)
				collect((LinkField)f, root, props);
			else if ((type == 2 || type == 3) && !f.isSetTrue("IS_ID") && !f.isSubordinate())
			{
				String path = f.getDBNamePath().substring(root);
				String pane = (type == 2) ? "S" : "R";
				Object[] v = props.get(path);
				if (v == null)
					props.put(path, v = new Object[] {pane, Integer.valueOf(props.size() + 1), Integer.valueOf(0), "A", f.getLegacyCustomLabel()});
				else if (!v[0].equals(pane))
					v[0] = "B";
				if (type == 3 && f.isSetTrue("IS_SORT"))
				{
					v[2] = Integer.valueOf(f.getProperty("SORT_PRIORITY"));
					v[3] = "1".equals(f.getProperty("SORT_DIR")) ? "D" : "A";
				}
			}
		}
	}

	private static void deleteForm(Connection c, long cnf) throws XDException
	{
		Long id = Long.valueOf(cnf);
		StandInRecords.deleteObjects(c, "S_CFP_CLASS", "S_CFP_CNF_ID = ?", id);
		StandInRecords.deleteObjects(c, "S_UGC_CLASS", "S_UGC_CNF_ID = ?", id);
		deletePatterns(c, "S_STH_CNF_ID = ?", id);
		StandInRecords.deleteObjects(c, "S_CNF_CLASS", "OBJ_ID = ?", id);
	}

	/**
	 * The users named, then the groups named, as (user id, group id) pairs; the caller when none is
	 * named and a caller is given.
	 */
	private static List<Object[]> targets(Connection c, ConfigPreferences cp, EJBSessionInfo si) throws XDException
	{
		List<Object[]> targets = new ArrayList<Object[]>();
		for (Object name : cp.getUserNames())
			targets.add(new Object[] {OrganizerServiceBean.found(StandInServer.value(c, "SELECT OBJ_ID FROM S_USR_CLASS WHERE S_USR_NAME = ?",
					name), "user " + name, 0), null});
		for (Object name : cp.getGroupNames())
			targets.add(new Object[] {null, OrganizerServiceBean.found(StandInServer.value(c, "SELECT OBJ_ID FROM S_PMG_CLASS WHERE "
					+ "S_PMG_NAME = ?", name), "group " + name, 0)});
		if (targets.isEmpty() && si != null)
			targets.add(new Object[] {Long.valueOf(si.getUserId()), null});
		return targets;
	}

	/**
	 * The preference column named; only the S_UGC_CLASS flag columns are.
	 */
	private static String column(String name) throws XDException
	{
		if (!Arrays.asList("S_UGC_PREFERRED", "S_UGC_PROPERTIES_PREFERRED", "S_UGC_LOGIN_PREFERRED", "S_UGC_EASY_SEARCH",
				"S_UGC_HIDE_FOR_USER").contains(name))
			throw new XDException("No form preference " + name);
		return name;
	}

	/**
	 * Clears the column on the other forms of the class and type (OP_CLEAR, OP_CLEARANDSET), then
	 * sets the value on the form (OP_SET, OP_CLEARANDSET) unless told to leave another one set.
	 */
	private static void setPreference(Connection c, EJBSessionInfo si, ConfigPreferences cp, List<Object[]> targets) throws XDException
	{
		String col = column(cp.getPropertyToSet());
		int op = cp.getOperationType();
		String type = (cp.getConfigType() == null) ? ConfigPreferences.CONFIG_RESULT : cp.getConfigType();
		String others = "S_UGC_CNF_ID IN (SELECT f.OBJ_ID FROM S_CNF_CLASS f JOIN S_CLS_TABLE k ON k.OBJ_ID = f.S_CNF_CLS_ID "
				+ "WHERE k.S_CLS_NAME = ? AND f.S_CNF_TYPE = ?) AND S_UGC_USR_ID IS NOT DISTINCT FROM ? AND S_UGC_PMG_ID IS NOT DISTINCT FROM ?";
		Long cnf = (cp.getConfigObjIdString() == null) ? null : Long.valueOf(cp.getConfigObjIdString());
		for (Object[] t : targets)
		{
			Object[] args = {cp.getOwnerClassName(), type, t[0], t[1]};
			if (op != ConfigPreferences.OP_SET)
				StandInServer.update(c, "UPDATE S_UGC_CLASS SET " + col + " = 'N' WHERE " + others, args);
			if (op == ConfigPreferences.OP_CLEAR || cnf == null)
				continue;
			if (cp.doNotSetIfAnotherExists() && StandInServer.value(c, "SELECT OBJ_ID FROM S_UGC_CLASS WHERE " + col + " = 'Y' AND "
					+ others + " AND S_UGC_CNF_ID <> ?", cp.getOwnerClassName(), type, t[0], t[1], cnf) != null)
				continue;
			Object row = StandInServer.value(c, "SELECT OBJ_ID FROM S_UGC_CLASS WHERE S_UGC_CNF_ID = ? AND S_UGC_USR_ID IS NOT DISTINCT FROM ? "
					+ "AND S_UGC_PMG_ID IS NOT DISTINCT FROM ?", cnf, t[0], t[1]);
			if (row == null)
			{
				row = Long.valueOf(StandInRecords.newObject(c, 307, si.getUserId()));
				StandInServer.update(c, "INSERT INTO S_UGC_CLASS (OBJ_ID, S_UGC_CNF_ID, S_UGC_USR_ID, S_UGC_PMG_ID) VALUES (?, ?, ?, ?)",
						row, cnf, t[0], t[1]);
			}
			StandInServer.update(c, "UPDATE S_UGC_CLASS SET " + col + " = ? WHERE OBJ_ID = ?", "1".equals(cp.getPropertyValue()) ? "Y" : "N", row);
		}
	}
}
