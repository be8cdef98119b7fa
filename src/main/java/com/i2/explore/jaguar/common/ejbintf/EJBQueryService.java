/*
 * Remote contract for reading data in the caller's session: field trees and view info, queries and
 * paged fetches, counts, valid-value lookups, notes and attachments, stored procedures and
 * aggregates. Queries are described by a LinkField tree with optional QueryOptions. Most read
 * calls page with startRow and rowCount under a maxRows cap. Many calls are overloads that add
 * QueryOptions or maxRows to a shorter form, and each count call takes the tree and options of the
 * query it goes with, minus paging.
 */
package com.i2.explore.jaguar.common.ejbintf;

import com.i2.explore.jaguar.common.dbdata.AttachmentInfo;
import com.i2.explore.jaguar.common.dbdata.Field;
import com.i2.explore.jaguar.common.dbdata.FormOptions;
import com.i2.explore.jaguar.common.dbdata.LinkField;
import com.i2.explore.jaguar.common.dbdata.NotesInfo;
import com.i2.explore.jaguar.common.dbdata.QueryOptions;
import com.i2.explore.jaguar.common.dbdata.QueryResult;
import com.i2.explore.jaguar.common.dbdata.ViewInfo;
import com.i2.explore.util.ValuePair;
import com.i2.explore.xdapi.XDException;

import java.rmi.RemoteException;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.ejb.EJBObject;

/**
 * Remote interface of the query service bean: the QueryService calls with the caller's session
 * first.
 */
public interface EJBQueryService extends EJBObject
{
	public Vector getTableViews(EJBSessionInfo si, String systemName, String className) throws RemoteException, XDException;

	public Vector getPatterns(EJBSessionInfo si, String systemName, String className, String propertyName, String propertyLabel) throws RemoteException, XDException;

	public ViewInfo getViewInfo(EJBSessionInfo si, String systemName, String userName, String primaryClass) throws RemoteException, XDException;

	public LinkField getQueryFieldTree(EJBSessionInfo si, String className, String userName, String viewName, FormOptions formOptions) throws RemoteException, XDException;

	public LinkField getEditFieldTree(EJBSessionInfo si, String className, String userName, FormOptions formOptions) throws RemoteException, XDException;

	public LinkField getPropPreferredFieldTree(EJBSessionInfo si, String className, String userName, FormOptions formOptions) throws RemoteException, XDException;

	/**
	 * Same as the form above, without userName.
	 */
	public LinkField getPropPreferredFieldTree(EJBSessionInfo si, String className, FormOptions formOptions) throws RemoteException, XDException;

	public Field getSingleProperty(EJBSessionInfo si, long classID, String userName, FormOptions formOptions) throws RemoteException, XDException;

	public Vector getRelatedTables(EJBSessionInfo si, String className) throws RemoteException, XDException;

	public Vector getRelatedInfo(EJBSessionInfo si, String table) throws RemoteException, XDException;

	/**
	 * startRow and rowCount choose the window of rows and maxRows caps the result; the next
	 * overload adds QueryOptions.
	 */
	public QueryResult executeQuery(EJBSessionInfo si, String systemName, LinkField fetchTree, int startRow, int rowCount, int maxRows) throws RemoteException, XDException;

	public QueryResult executeQuery(EJBSessionInfo si, String systemName, LinkField fetchTree, int startRow, int rowCount, QueryOptions options, int maxRows) throws RemoteException, XDException;

	/**
	 * getUnionCount takes the same tree, restrictions, options and allowVersions without the
	 * paging arguments. Pass matching values to both if the count is to agree with the rows.
	 */
	public QueryResult executeUnionQuery(EJBSessionInfo si, String systemName, LinkField queryRequest, Vector queryRestrictions, int startRow, int rowCount, QueryOptions options, int maxRows, boolean allowVersions) throws RemoteException, XDException;

	/**
	 * The four fetchPage overloads add QueryOptions, maxRows or both to the same systemName,
	 * userName, startRow, rowCount and fetchTree.
	 */
	public QueryResult fetchPage(EJBSessionInfo si, String systemName, String userName, int startRow, int rowCount, LinkField fetchTree) throws RemoteException, XDException;

	public QueryResult fetchPage(EJBSessionInfo si, String systemName, String userName, int startRow, int rowCount, LinkField fetchTree, int maxRows) throws RemoteException, XDException;

	public QueryResult fetchPage(EJBSessionInfo si, String systemName, String userName, int startRow, int rowCount, QueryOptions options, LinkField fetchTree) throws RemoteException, XDException;

	public QueryResult fetchPage(EJBSessionInfo si, String systemName, String userName, int startRow, int rowCount, QueryOptions options, LinkField fetchTree, int maxRows) throws RemoteException, XDException;

	/**
	 * Adds an item id, a grouping pair and two flags to paging; groupingID and groupingVal appear
	 * again in getQualifiedValidValues.
	 */
	public QueryResult fetchPageForQualified(EJBSessionInfo si, String systemName, String tableName, String itemID, int startRow, int rowCount, QueryOptions options, LinkField fetchTree, boolean includeParents, boolean isPropertiesDialog, String groupingID, String groupingVal, int maxRows) throws RemoteException, XDException;

	/**
	 * The second form names its text translatedSQLString and adds QueryOptions. Both take rowCount
	 * and maxRows but no startRow.
	 */
	public QueryResult executeSql(EJBSessionInfo si, String systemName, String sqlString, int rowCount, int maxRows) throws RemoteException, XDException;

	public QueryResult executeSql(EJBSessionInfo si, String systemName, String translatedSQLString, int rowCount, int maxRows, QueryOptions options) throws RemoteException, XDException;

	/**
	 * Takes the tree, and in the second form the options, that executeQuery takes, without paging
	 * arguments.
	 */
	public int getCount(EJBSessionInfo si, String systemName, LinkField fetchTree) throws RemoteException, XDException;

	public int getCount(EJBSessionInfo si, String systemName, LinkField fetchTree, QueryOptions options) throws RemoteException, XDException;

	public int getUnionCount(EJBSessionInfo si, String systemName, LinkField fetchTree, Vector queryRestrictions, QueryOptions options, boolean allowVersions) throws RemoteException, XDException;

	public String getBottomTable(EJBSessionInfo si, String requestedClass, ValuePair itemID) throws RemoteException, XDException;

	public Vector getBottomSearchTables(EJBSessionInfo si, String requestedClass, LinkField fetchTree, int startRow, int maxRows, QueryOptions options) throws RemoteException, XDException;

	/**
	 * Notes are listed per object id, then fetched one at a time by note id through getNoteInfo.
	 */
	public Vector getNotes(EJBSessionInfo si, long objectID) throws RemoteException, XDException;

	public NotesInfo getNoteInfo(EJBSessionInfo si, long notesID) throws RemoteException, XDException;

	public Vector getNoteTypes(EJBSessionInfo si) throws RemoteException, XDException;

	public AttachmentInfo getAttachmentInfo(EJBSessionInfo si, long attachmentID) throws RemoteException, XDException;

	public Vector getPatternValidValues(EJBSessionInfo si, long propertyID) throws RemoteException, XDException;

	/**
	 * Both lookups take the same EvvQueryInfo and differ only in the remote operation called.
	 */
	public QueryResult getEnumValidValues(EJBSessionInfo si, EvvQueryInfo evvInfo) throws RemoteException, XDException;

	public QueryResult getEnumValidValuesByInternalName(EJBSessionInfo si, EvvQueryInfo evvInfo) throws RemoteException, XDException;

	/**
	 * Counts valid values from loose arguments rather than from an EvvQueryInfo.
	 */
	public int getEnumValidValueCount(EJBSessionInfo si, String requestedClass, String baseTable, String aliasName, Field colName, QueryOptions options) throws RemoteException, XDException;

	public String translateEnumValidValue(EJBSessionInfo si, EvvQueryInfo evvInfo, String columnValue, boolean treatAsString) throws RemoteException, XDException;

	public QueryResult getRangeValidValues(EJBSessionInfo si, String base, String rangeValue, String startValue, String endValue) throws RemoteException, XDException;

	public QueryResult getQualifiedRangeValidValues(EJBSessionInfo si, String base, LinkField fetchTree, String rangeValue, String aliasVar, QueryOptions options) throws RemoteException, XDException;

	public QueryResult getQualifiedValidValues(EJBSessionInfo si, String base, LinkField fetchTree, int startRow, int maxRows, boolean groupingsOnly, boolean addGroupedOnly, QueryOptions options, String groupingID, String groupingVal, int propID) throws RemoteException, XDException;

	/**
	 * Cancels the session's running query; in cluster mode the proxy publishes EJB_CANCEL instead.
	 */
	public void cancelQuery(EJBSessionInfo si) throws RemoteException, XDException;

	public Properties getAliasTable(EJBSessionInfo si) throws RemoteException, XDException;

	public QueryResult getIndividualRows(EJBSessionInfo si, String systemName, LinkField queryRequest, Vector itemIDs, QueryOptions options) throws RemoteException, XDException;

	public void removeQueryId(EJBSessionInfo si, int queryID) throws RemoteException, XDException;

	/**
	 * parameters travels as a single String and classIDs as a Vector; the result is a Vector.
	 */
	public Vector executeStoredProcedure(EJBSessionInfo si, String systemName, String procedureName, String parameters, String partitionValue, Vector classIDs) throws RemoteException, XDException;

	public Map computeAggregateValues(EJBSessionInfo si, String userName, LinkField fetchTree, QueryOptions options, boolean useSQL) throws RemoteException, XDException;
}
