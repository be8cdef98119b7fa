// Stand-in for the absent catalog server: the organizer service bean.
package standin;

import com.i2.explore.jaguar.common.dbdata.AliasVariableInfo;
import com.i2.explore.jaguar.common.dbdata.CommandInfo;
import com.i2.explore.jaguar.common.dbdata.DashboardLayoutInfo;
import com.i2.explore.jaguar.common.dbdata.ExportInfo;
import com.i2.explore.jaguar.common.dbdata.OperationInfo;
import com.i2.explore.jaguar.common.dbdata.OrganizerItemInfo;
import com.i2.explore.jaguar.common.dbdata.PatternHeaderInfo;
import com.i2.explore.jaguar.common.dbdata.ScriptInfo;
import com.i2.explore.jaguar.common.dbdata.TableView;
import com.i2.explore.jaguar.common.ejbintf.EJBOrganizerService;
import com.i2.explore.jaguar.common.ejbintf.EJBSessionInfo;
import com.i2.explore.util.ValuePair;
import com.i2.explore.xdapi.XDException;

import java.sql.Connection;
import java.util.List;
import java.util.Vector;

/**
 * The organizer tree in S_ORG_CLASS and what its items reference: operations, exports, commands,
 * scripts, dashboard layouts, aliases, forms and patterns. A caller sees the items of its client
 * type or of both ('B'), and only those of no owner, of itself or of one of its groups.
 */
public class OrganizerServiceBean extends StandInBean implements EJBOrganizerService
{
	/**
	 * The folder whose children are the tools.
	 */
	static final long TOOLS_FOLDER = 58004;

	static final StandInRecords ORG = new StandInRecords("S_ORG_CLASS", 360, OrganizerItemInfo.class,
			"S_ORG_NAME=_name S_ORG_LABEL=_orglabel S_ORG_TYPE=_type S_ORG_SUBTYPE=_subtype S_ORG_DISPLAY_ORDER=_displayOrder "
			+ "S_ORG_LEVEL=_level S_ORG_DESCR=_desc S_ORG_TAG=_tag S_ORG_ACTION=_actionName S_ORG_URL=_url S_ORG_BIG_ICON=_bigIcon "
			+ "S_ORG_SMALL_ICON=_smallIcon S_ORG_CLIENT_TYPE=_clientType S_ORG_PREF_VIEW=_prefOrgView "
			+ "S_ORG_SEPARATOR=_separatorFollowing S_ORG_REUSE_WINDOWS=_reuseWindows S_ORG_USR_ID=_userId S_ORG_PMG_ID=_groupId "
			+ "S_ORG_PARENT_ID=_parentId S_ORG_OPR_ID=_operId S_ORG_CLS_REF_ID=_classRefId S_ORG_CLS_FILTER_ID=_classFilterId "
			+ "S_ORG_SOL_FILTER_ID=_solFilterId S_ORG_GEN_ITEM_ID=_genItemRefId S_ORG_GPH_ID=_prefAttachmentId "
			+ "S_ORG_SHORTCUT_ID=_shortcutOrgId S_ORG_SCR_ID=_scriptId");
	static final StandInRecords OPR = new StandInRecords("S_OPR_CLASS", 361, OperationInfo.class,
			"S_OPR_NAME=_name S_OPR_LABEL=_operlabel S_OPR_DESCR=_desc S_OPR_TYPE=_type S_OPR_ENABLE_CNF=_isEnableConf "
			+ "S_OPR_SRCH_CNF_NAME=_namedSrchCnf S_OPR_SRCH_PAT_NAME=_namedPatt S_OPR_EDIT_CNF_NAME=_namedEditCnf "
			+ "S_OPR_PROMPT=_promptSrch S_OPR_CLEAR=_clearSrchValues S_OPR_CNF_CLS_ID=_cnfClassId S_OPR_RSLT_CNF_ID=_srchRsltCnfId "
			+ "S_OPR_STH_ID=_srchPatId S_OPR_EDIT_CNF_ID=_editCnfId S_OPR_PROP_CNF_ID=_propCnfId S_OPR_EXP_ID=_expInfoId "
			+ "S_OPR_WIN_TOL_ID=_winToolInfoId S_OPR_UNIX_TOL_ID=_unixToolInfoId S_OPR_LV_CNF_ID=_listViewCnfId "
			+ "S_OPR_LV_CNF_NAME=_namedListViewCnf");
	static final StandInRecords EXP = new StandInRecords("S_EXP_CLASS", 362, ExportInfo.class,
			"S_EXP_NAME=_name S_EXP_DESCR=_desc S_EXP_OUTPUT_MODE=_outputMode S_EXP_FORMAT=_format S_EXP_HEADER=_header "
			+ "S_EXP_FIELD_DELIM=_fieldDelimiter S_EXP_FIELD_DELIM_CHAR=_fieldDelimiterChar S_EXP_RECORD_DELIM=_recordDelimiter "
			+ "S_EXP_NULL_VALUE=_nullValRepr S_EXP_COL_ORDER_DEP=_isRsltColOrderDep S_EXP_OBJ_ID=_isExpObject "
			+ "S_EXP_SRCH_FILE=_isGenSrchFile S_EXP_RSLT_FILE=_isGenRsltFile S_EXP_ENV_FILE=_isGenEnvFile "
			+ "S_EXP_TRIM_TRAILING=_isRemTrailBlanks S_EXP_TRIM_LEADING=_isRemLeadBlanks");
	static final StandInRecords TOL = new StandInRecords("S_TOL_CLASS", 363, CommandInfo.class,
			"S_TOL_NAME=_name S_TOL_DESCR=_desc S_TOL_LINE=_line S_TOL_ARGS=_args S_TOL_INIT_DIR=_initCmdDir "
			+ "S_TOL_EXP_DIR=_altExpDir S_TOL_SRCH_FILE=_altSrchFileName S_TOL_RSLT_FILE=_altRsltFileName "
			+ "S_TOL_ENV_FILE=_altEnvFileName S_TOL_EXP_DIR_ALS_ID=_expDirId S_TOL_SRCH_ALS_ID=_srchFileNameId "
			+ "S_TOL_RSLT_ALS_ID=_rsltFileNameId S_TOL_ENV_ALS_ID=_envFileNameId");
	static final StandInRecords DSH = new StandInRecords("S_DSH_CLASS", 367, DashboardLayoutInfo.class,
			"S_DSH_NAME=_name S_DSH_BUTTON_SHAPE=_buttonShape S_DSH_CHAR_WIDTH=_charWidth S_DSH_DIRECTION=_layoutDirec "
			+ "S_DSH_WRAP_NUMBER=_wrapNumb S_DSH_HORZ_SPACING=_horzSpacing S_DSH_VERT_SPACING=_vertSpacing "
			+ "S_DSH_SHOW_DESCR=_showDescr");
	static final StandInRecords SCR = new StandInRecords("S_SCR_CLASS", 364, ScriptInfo.class,
			"S_SCR_NAME=_scriptName S_SCR_TYPE=_scriptType S_SCR_USE_LOCATION=_definedFor");

	public OrganizerItemInfo getRootOrganizerItem(EJBSessionInfo si) throws XDException
	{
		Connection c = conn(si);
		Object id = StandInServer.value(c, "SELECT OBJ_ID FROM S_ORG_CLASS WHERE S_ORG_PARENT_ID IS NULL AND S_ORG_TYPE = 'Folder' "
				+ "ORDER BY S_ORG_LEVEL, OBJ_ID");
		if (id == null)
			throw new XDException("The organizer has no root folder");
		return item(c, StandInRecords.id(id));
	}

	/**
	 * type 0: the children of the folder orgId; 1: the folders with a dashboard layout; 2: the
	 * caller's saved queries.
	 */
	public Vector getOrganizerItems(EJBSessionInfo si, String orgId, String clientType, int type) throws XDException
	{
		Connection c = conn(si);
		if (type == OrganizerItemInfo.ALL)
			return items(c, si, clientType, "S_ORG_PARENT_ID = ?", Long.valueOf(orgId));
		if (type == OrganizerItemInfo.DASHBOARDITEMS)
			return items(c, si, clientType, "S_ORG_TYPE = 'Folder' AND S_ORG_DSH_ID IS NOT NULL");
		if (type == OrganizerItemInfo.SAVEQUERYITEMS)
			return items(c, si, clientType, "S_ORG_TYPE = 'Operation' AND S_ORG_ACTION = 'OA SR' AND S_ORG_USR_ID = ?",
					Long.valueOf(si.getUserId()));
		throw new XDException("Unknown organizer item list " + type);
	}

	public OrganizerItemInfo getOrganizerItem(EJBSessionInfo si, long orgId) throws XDException
	{
		return item(conn(si), orgId);
	}

	/**
	 * The tools whose filter class is none, the class named (by label or table name) or one of its
	 * ancestors; all tools for no class.
	 */
	public Vector getToolItems(EJBSessionInfo si, String clientType, String classFilter) throws XDException
	{
		Connection c = conn(si);
		Vector tools = items(c, si, clientType, "S_ORG_PARENT_ID = ?", Long.valueOf(TOOLS_FOLDER));
		if (classFilter == null || classFilter.length() == 0)
			return tools;
		Object cls = StandInServer.value(c, "SELECT OBJ_ID FROM S_CLS_TABLE WHERE S_CLS_LABEL = ? OR S_CLS_NAME = ?", classFilter,
				classFilter);
		if (cls == null)
			throw new XDException("No class " + classFilter);
		List<Long> chain = StandInFields.lineage(c, StandInRecords.id(cls));
		Vector retval = new Vector();
		for (Object o : tools)
		{
			long filter = ((OrganizerItemInfo)o).getClassFilterID();
			if (filter == 0 || chain.contains(Long.valueOf(filter)))
				retval.addElement(o);
		}
		return retval;
	}

	public OperationInfo getOperationInfo(EJBSessionInfo si, long operId) throws XDException
	{
		return (OperationInfo)found(OPR.read(conn(si), operId), "operation", operId);
	}

	public CommandInfo getCommandInfo(EJBSessionInfo si, long cmdId) throws XDException
	{
		return (CommandInfo)found(TOL.read(conn(si), cmdId), "command", cmdId);
	}

	public ExportInfo getExportInfo(EJBSessionInfo si, long expId) throws XDException
	{
		return (ExportInfo)found(EXP.read(conn(si), expId), "export", expId);
	}

	/**
	 * The script with its lines joined by newlines.
	 */
	public ScriptInfo getScriptInfo(EJBSessionInfo si, long scpId) throws XDException
	{
		ScriptInfo info = (ScriptInfo)found(SCR.read(conn(si), scpId), "script", scpId);
		Vector lines = getScriptTexts(si, scpId);
		for (int i = 0; i < lines.size(); i++)
			info.appendScriptText(((i == 0) ? "" : "\n") + ((ValuePair)lines.elementAt(i)).getValue());
		return info;
	}

	/**
	 * The lines as ValuePairs of sequence number and text, in order.
	 */
	public Vector getScriptTexts(EJBSessionInfo si, long scpId) throws XDException
	{
		Vector lines = new Vector();
		for (Object[] r : StandInServer.rows(conn(si), "SELECT S_SCT_SEQ, S_SCT_TEXT FROM S_SCT_CLASS WHERE S_SCT_SCR_ID = ? ORDER BY S_SCT_SEQ",
				Long.valueOf(scpId)))
			lines.addElement(new ValuePair(r[0].toString(), (String)r[1]));
		return lines;
	}

	public AliasVariableInfo getAliasVariableInfo(EJBSessionInfo si, long aliasId) throws XDException
	{
		AliasVariableInfo alias = alias(conn(si), aliasId);
		return (AliasVariableInfo)found(alias, "alias", aliasId);
	}

	/**
	 * The form with its class, owner and the preference of the caller or one of its groups.
	 */
	public TableView getConfigurationInfo(EJBSessionInfo si, long cnfId) throws XDException
	{
		Connection c = conn(si);
		Object[] r = StandInServer.row(c, "SELECT S_CLS_NAME, S_CNF_NAME, S_CNF_TYPE, S_CNF_LABEL, S_CNF_USR_ID FROM S_CNF_CLASS "
				+ "JOIN S_CLS_TABLE ON S_CLS_TABLE.OBJ_ID = S_CNF_CLS_ID WHERE S_CNF_CLASS.OBJ_ID = ?", Long.valueOf(cnfId));
		found(r, "form", cnfId);
		TableView view = new TableView((String)r[0], (String)r[0], (String)r[1], (String)r[2]);
		view.setViewId(cnfId);
		view.setViewLabel((String)r[3]);
		view.setOwnerUserId(StandInRecords.id(r[4]));
		view.setUserConfig(r[4] != null);
		view.setPrivateStatus(r[4] != null);
		Long me = Long.valueOf(si.getUserId());
		Object[] pref = StandInServer.row(c, "SELECT S_UGC_USR_ID, S_UGC_PMG_ID, S_UGC_PREFERRED, S_UGC_PROPERTIES_PREFERRED, "
				+ "S_UGC_HIDE_FOR_USER FROM S_UGC_CLASS WHERE S_UGC_CNF_ID = ? AND (S_UGC_USR_ID = ? OR S_UGC_PMG_ID IN "
				+ "(SELECT S_UGL_PMG_ID FROM S_UGL_CLASS WHERE S_UGL_USR_ID = ?)) ORDER BY S_UGC_USR_ID NULLS LAST", Long.valueOf(cnfId), me, me);
		if (pref != null)
		{
			view.setPreferredUserId(StandInRecords.id(pref[0]));
			view.setPreferredGroupId(StandInRecords.id(pref[1]));
			view.setGroupConfig(pref[1] != null);
			view.setPreferredStatus(yes(pref[2]));
			view.setPropPreferredStatus(yes(pref[3]));
			view.setIsHideForUser(yes(pref[4]));
		}
		return view;
	}

	public PatternHeaderInfo getPatternInfo(EJBSessionInfo si, long patternId) throws XDException
	{
		Object[] r = StandInServer.row(conn(si), "SELECT S_STH_TEMPLATE_NAME, S_STH_CNF_ID, S_CNF_CLS_ID, S_CNF_NAME, S_CLS_LABEL, "
				+ "S_STH_USR_ID, S_USR_NAME FROM S_STH_CLASS JOIN S_CNF_CLASS ON S_CNF_CLASS.OBJ_ID = S_STH_CNF_ID "
				+ "JOIN S_CLS_TABLE ON S_CLS_TABLE.OBJ_ID = S_CNF_CLS_ID LEFT JOIN S_USR_CLASS ON S_USR_CLASS.OBJ_ID = S_STH_USR_ID "
				+ "WHERE S_STH_CLASS.OBJ_ID = ?", Long.valueOf(patternId));
		found(r, "pattern", patternId);
		PatternHeaderInfo header = new PatternHeaderInfo(patternId);
		header.setPatternName((String)r[0]);
		header.setConfigurationID(StandInRecords.id(r[1]));
		header.setConfigurationClassID(StandInRecords.id(r[2]));
		header.setConfigurationName((String)r[3]);
		header.setClassConfigurationLabel((String)r[4]);
		header.setOwnerUserID(StandInRecords.id(r[5]));
		header.setUserName((String)r[6]);
		header.setPrivate(r[5] != null);
		return header;
	}

	public DashboardLayoutInfo getDashboardLayoutInfo(EJBSessionInfo si, long dashboardLayoutId) throws XDException
	{
		return (DashboardLayoutInfo)found(DSH.read(conn(si), dashboardLayoutId), "dashboard layout", dashboardLayoutId);
	}

	/**
	 * The item's layout goes by id: commit it first. Deleting a folder deletes what it holds.
	 */
	public OrganizerItemInfo commitOrganizerItemToDB(EJBSessionInfo si, OrganizerItemInfo orgItem, int operation) throws XDException
	{
		return commitItem(StandInRecords.tx(si), si.getUserId(), orgItem, operation);
	}

	public DashboardLayoutInfo commitDashboardLayoutInfoToDB(EJBSessionInfo si, DashboardLayoutInfo info, int operation) throws XDException
	{
		return (DashboardLayoutInfo)DSH.commit(StandInRecords.tx(si), si.getUserId(), info, operation);
	}

	public OperationInfo commitOperationInfoToDB(EJBSessionInfo si, OperationInfo operInfo, int operation) throws XDException
	{
		return (OperationInfo)OPR.commit(StandInRecords.tx(si), si.getUserId(), operInfo, operation);
	}

	public CommandInfo commitCommandInfoToDB(EJBSessionInfo si, CommandInfo cmdInfo, int operation) throws XDException
	{
		return (CommandInfo)TOL.commit(StandInRecords.tx(si), si.getUserId(), cmdInfo, operation);
	}

	public ExportInfo commitExportInfoToDB(EJBSessionInfo si, ExportInfo expInfo, int operation) throws XDException
	{
		return (ExportInfo)EXP.commit(StandInRecords.tx(si), si.getUserId(), expInfo, operation);
	}

	/**
	 * The lines given (ValuePairs of sequence number and text) replace the stored ones; null keeps them.
	 */
	public ScriptInfo commitScriptInfoToDB(EJBSessionInfo si, ScriptInfo scriptInfo, int operation, Vector texts) throws XDException
	{
		Connection c = StandInRecords.tx(si);
		scriptInfo = (ScriptInfo)SCR.commit(c, si.getUserId(), scriptInfo, operation);
		Long id = Long.valueOf(scriptInfo.getId());
		if (texts != null || scriptInfo.getStatus() == 3)
			StandInRecords.deleteObjects(c, "S_SCT_CLASS", "S_SCT_SCR_ID = ?", id);
		for (int i = 0; texts != null && scriptInfo.getStatus() != 3 && i < texts.size(); i++)
		{
			ValuePair line = (ValuePair)texts.elementAt(i);
			StandInServer.update(c, "INSERT INTO S_SCT_CLASS VALUES (?, ?, ?, ?)", Long.valueOf(StandInRecords.newObject(c, 365,
					si.getUserId())), id, Integer.valueOf(line.getName()), line.getValue());
		}
		return scriptInfo;
	}

	// ---- shared with the other beans

	static OrganizerItemInfo item(Connection c, long id) throws XDException
	{
		OrganizerItemInfo info = (OrganizerItemInfo)found(ORG.read(c, id), "organizer item", id);
		long dsh = StandInRecords.id(StandInServer.value(c, "SELECT S_ORG_DSH_ID FROM S_ORG_CLASS WHERE OBJ_ID = ?", Long.valueOf(id)));
		if (dsh != 0)
			info.setDashboardLayoutInfo((DashboardLayoutInfo)DSH.read(c, dsh));
		return info;
	}

	static OrganizerItemInfo commitItem(Connection c, long userId, OrganizerItemInfo orgItem, int operation) throws XDException
	{
		if (operation == 4)
		{
			for (Object[] r : StandInServer.rows(c, "SELECT OBJ_ID FROM S_ORG_CLASS WHERE S_ORG_PARENT_ID = ?", Long.valueOf(orgItem.getId())))
				commitItem(c, userId, new OrganizerItemInfo(StandInRecords.id(r[0])), 4);
		}
		orgItem = (OrganizerItemInfo)ORG.commit(c, userId, orgItem, operation);
		DashboardLayoutInfo dsh = orgItem.getDashboardLayoutInfo();
		if (orgItem.getStatus() != 3)
			StandInServer.update(c, "UPDATE S_ORG_CLASS SET S_ORG_DSH_ID = ? WHERE OBJ_ID = ?",
					(dsh == null || dsh.getId() == 0) ? null : Long.valueOf(dsh.getId()), Long.valueOf(orgItem.getId()));
		return orgItem;
	}

	/**
	 * Null for none.
	 */
	static AliasVariableInfo alias(Connection c, long aliasId) throws XDException
	{
		Object[] r = StandInServer.row(c, "SELECT S_ALS_NAME, S_ALS_VALUE FROM S_ALS_CLASS WHERE OBJ_ID = ?", Long.valueOf(aliasId));
		return (r == null) ? null : new AliasVariableInfo(aliasId, (String)r[0], (String)r[1]);
	}

	static Object found(Object o, String what, long id) throws XDException
	{
		if (o == null)
			throw new XDException("No " + what + " with ID " + id);
		return o;
	}

	/**
	 * The items matching the condition that the caller may see, in display order.
	 */
	private static Vector items(Connection c, EJBSessionInfo si, String clientType, String where, Object... args) throws XDException
	{
		Long me = Long.valueOf(si.getUserId());
		Object[] all = new Object[args.length + 3];
		System.arraycopy(args, 0, all, 0, args.length);
		all[args.length] = clientType;
		all[args.length + 1] = me;
		all[args.length + 2] = me;
		Vector items = new Vector();
		for (Object[] r : StandInServer.rows(c, "SELECT OBJ_ID FROM S_ORG_CLASS WHERE " + where + " AND S_ORG_CLIENT_TYPE IN (?, 'B') "
				+ "AND (S_ORG_USR_ID IS NULL OR S_ORG_USR_ID = ?) AND (S_ORG_PMG_ID IS NULL OR S_ORG_PMG_ID IN "
				+ "(SELECT S_UGL_PMG_ID FROM S_UGL_CLASS WHERE S_UGL_USR_ID = ?)) ORDER BY S_ORG_DISPLAY_ORDER, OBJ_ID", all))
			items.addElement(item(c, StandInRecords.id(r[0])));
		return items;
	}
}
