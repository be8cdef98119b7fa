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

import java.util.Vector;

/**
 * Serializable service for organizer items and the objects they point to: operations, commands,
 * exports, scripts, patterns, alias variables and dashboard layouts. Every method can throw
 * XDException.
 */
public interface OrganizerService extends java.io.Serializable {

	// return the root node of the organizer
	public OrganizerItemInfo getRootOrganizerItem()
		throws XDException;

	// return all organizer items visible for the user with a class id/alias
	// which is super class of (or the same as) the given list of class ids
	// (comma-separated object ids of classes or class aliases with @)
	// given in the second argument
	// those are the conditional organizer items, the others will always
	// be displayed (scripts with no class are always shown)
	// the second input contains multiple values: the conditions identified
	// for selecting items, separated by slash
	// if itemType is not equal to -1, only items of the given type will be returned.
	public Vector getOrganizerItems(String systemName,
	  String conditions, int itemType)
					   throws XDException;

	// get a single organizer item by object id. The systemName can not be
	// resolved at the moment, so it will be always accepted
	public OrganizerItemInfo getOrganizerItem(long objectID)
		throws XDException;

	// get the visible toolbar items for the given system name and conditions
	// this will return only items marked as showInToolbar, but use getOrganizerItems
	// to ensure only valid classes are used
	public Vector getToolItems(String systemName, String conditions)
		throws XDException;

	// get the information about an operation
	public OperationInfo getOperationInfo(long operationID)
		throws XDException;

	// get the information about a command
	public CommandInfo getCommandInfo(long commandID)
		throws XDException;

	// get the information about an export handler and exported templates
	public ExportInfo getExportInfo(long exportInfoID)
		throws XDException;

	// get the information about a script
	public ScriptInfo getScriptInfo(long scriptID)
		throws XDException;

	// get the texts of a script
	public Vector getScriptTexts(long scriptID)
		throws XDException;

	// get an Alias Variable
	public AliasVariableInfo getAliasVariableInfo(long aliasVariableID)
		throws XDException;

	// get a ViewInfo (fetch tree) associated with a given organizer item
	public TableView getConfigurationInfo(long organizerItemID)
		throws XDException;

	// get a Pattern from database
	public PatternHeaderInfo getPatternInfo(long patternHeaderID)
		throws XDException;

	// get a DashboardLayout from database
	public DashboardLayoutInfo getDashboardLayoutInfo(long dashboardLayoutID)
		throws XDException;

	/**
	 * All commit*ToDB methods share one shape. Each takes an info object and an int action and
	 * returns an object of the same type. Callers should use the returned object, not the one they
	 * passed in.
	 */
	public OrganizerItemInfo commitOrganizerItemToDB(OrganizerItemInfo info, int action)
				throws XDException;

	/**
	 * Same commit shape as commitOrganizerItemToDB, for dashboard layouts.
	 */
	public DashboardLayoutInfo commitDashboardLayoutInfoToDB(DashboardLayoutInfo info, int action)
				throws XDException;

	/**
	 * Same commit shape as commitOrganizerItemToDB, for operations.
	 */
	public OperationInfo commitOperationInfoToDB(OperationInfo info, int action)
				throws XDException;

	/**
	 * Same commit shape as commitOrganizerItemToDB, for commands.
	 */
	public CommandInfo commitCommandInfoToDB(CommandInfo info, int action)
			throws XDException;
	
	/**
	 * Same commit shape as commitOrganizerItemToDB, for export handlers.
	 */
	public ExportInfo commitExportInfoToDB(ExportInfo info, int action)
				throws XDException;

	/**
	 * Script texts are passed next to the ScriptInfo rather than inside it, matching
	 * getScriptTexts, which reads them separately from getScriptInfo.
	 */
	public ScriptInfo commitScriptInfoToDB(ScriptInfo info, 
											int action, 
											Vector scriptTexts)
				throws XDException;
}
