/*
 * Remote contract for the organizer tree and the items it holds, in the caller's session. Reads
 * start from the root item and go down with getOrganizerItems. Detail records for operations,
 * commands, exports, scripts, aliases, configurations, patterns and dashboards are fetched by long
 * id. Writes go through commit calls that take an int operation and return the stored record.
 */
package com.i2.explore.jaguar.common.ejbintf;

import com.i2.explore.jaguar.common.dbdata.AliasVariableInfo;
import com.i2.explore.jaguar.common.dbdata.CommandInfo;
import com.i2.explore.jaguar.common.dbdata.DashboardLayoutInfo;
import com.i2.explore.jaguar.common.dbdata.ExportInfo;
import com.i2.explore.jaguar.common.dbdata.OperationInfo;
import com.i2.explore.jaguar.common.dbdata.OrganizerItemInfo;
import com.i2.explore.jaguar.common.dbdata.PatternHeaderInfo;
import com.i2.explore.jaguar.common.dbdata.ScriptInfo;
import com.i2.explore.jaguar.common.dbdata.TableView;
import com.i2.explore.xdapi.XDException;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.ejb.EJBObject;

/**
 * Remote interface of the organizer service bean: the OrganizerService calls with the caller's
 * session first.
 */
public interface EJBOrganizerService extends EJBObject
{
	public OrganizerItemInfo getRootOrganizerItem(EJBSessionInfo si) throws RemoteException, XDException;

	/**
	 * orgId is a String here but a long in getOrganizerItem, so callers convert between the two.
	 */
	public Vector getOrganizerItems(EJBSessionInfo si, String orgId, String clientType, int type) throws RemoteException, XDException;

	public OrganizerItemInfo getOrganizerItem(EJBSessionInfo si, long orgId) throws RemoteException, XDException;

	public Vector getToolItems(EJBSessionInfo si, String clientType, String classFilter) throws RemoteException, XDException;

	public OperationInfo getOperationInfo(EJBSessionInfo si, long operId) throws RemoteException, XDException;

	public CommandInfo getCommandInfo(EJBSessionInfo si, long cmdId) throws RemoteException, XDException;

	public ExportInfo getExportInfo(EJBSessionInfo si, long expId) throws RemoteException, XDException;

	public ScriptInfo getScriptInfo(EJBSessionInfo si, long scpId) throws RemoteException, XDException;

	/**
	 * Script texts come separately from the ScriptInfo, and commitScriptInfoToDB takes them back
	 * as its own Vector.
	 */
	public Vector getScriptTexts(EJBSessionInfo si, long scpId) throws RemoteException, XDException;

	public AliasVariableInfo getAliasVariableInfo(EJBSessionInfo si, long aliasId) throws RemoteException, XDException;

	public TableView getConfigurationInfo(EJBSessionInfo si, long cnfId) throws RemoteException, XDException;

	public PatternHeaderInfo getPatternInfo(EJBSessionInfo si, long patternId) throws RemoteException, XDException;

	public DashboardLayoutInfo getDashboardLayoutInfo(EJBSessionInfo si, long dashboardLayoutId) throws RemoteException, XDException;

	/**
	 * Keep the returned item, because the serialized argument is not updated in the caller.
	 */
	public OrganizerItemInfo commitOrganizerItemToDB(EJBSessionInfo si, OrganizerItemInfo orgItem, int operation) throws RemoteException, XDException;

	public DashboardLayoutInfo commitDashboardLayoutInfoToDB(EJBSessionInfo si, DashboardLayoutInfo info, int operation) throws RemoteException, XDException;

	public OperationInfo commitOperationInfoToDB(EJBSessionInfo si, OperationInfo operInfo, int operation) throws RemoteException, XDException;

	public CommandInfo commitCommandInfoToDB(EJBSessionInfo si, CommandInfo cmdInfo, int operation) throws RemoteException, XDException;

	public ExportInfo commitExportInfoToDB(EJBSessionInfo si, ExportInfo expInfo, int operation) throws RemoteException, XDException;

	/**
	 * Script commits are the only ones with an extra argument, the texts Vector.
	 */
	public ScriptInfo commitScriptInfoToDB(EJBSessionInfo si, ScriptInfo scriptInfo, int operation, Vector texts) throws RemoteException, XDException;
}
