/*
 * Forwards every query-service call from the client to one remote query service bean, which the
 * constructor creates through a JNDI home lookup. It shares the URL, server type and session with
 * the application proxy it is built from. Each forwarding method puts the current session first in
 * the bean's argument list and keeps the rest of the arguments in order. It refreshes the
 * last-access timestamp only after the bean returns and turns a RemoteException into an
 * XDException. The bean must exist before any call, so construction has to succeed. cleanup() ends
 * its use by clearing the session and removing the bean.
 */
package com.i2.explore.jaguar.common.ejbproxy;

import com.i2.explore.jaguar.common.dbdata.AttachmentInfo;
import com.i2.explore.jaguar.common.dbdata.Field;
import com.i2.explore.jaguar.common.dbdata.FormOptions;
import com.i2.explore.jaguar.common.dbdata.LinkField;
import com.i2.explore.jaguar.common.dbdata.NotesInfo;
import com.i2.explore.jaguar.common.dbdata.QueryOptions;
import com.i2.explore.jaguar.common.dbdata.QueryResult;
import com.i2.explore.jaguar.common.dbdata.ViewInfo;
import com.i2.explore.jaguar.common.ejbintf.EJBCancelInfo;
import com.i2.explore.jaguar.common.ejbintf.EJBClientCache;
import com.i2.explore.jaguar.common.ejbintf.EJBPublisherAgent;
import com.i2.explore.jaguar.common.ejbintf.EJBQueryService;
import com.i2.explore.jaguar.common.ejbintf.EJBQueryServiceHome;
import com.i2.explore.jaguar.common.ejbintf.EJBUtils;
import com.i2.explore.jaguar.common.ejbintf.EvvQueryInfo;
import com.i2.explore.jaguar.common.ejbintf.QueryService;
import com.i2.explore.jaguar.common.ejbintf.XJSMessage;
import com.i2.explore.util.ValuePair;
import com.i2.explore.xdapi.XDException;

import java.rmi.RemoteException;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.ejb.RemoveException;
import javax.naming.Context;

/**
 * Proxy for the query service bean. Each call goes to the bean with the session first; cancel is
 * cluster-aware like the edit service's.
 */
public class EJBQueryServiceProxy extends EJBProxy implements QueryService {
    /**
     * Remote bean that every forwarding method uses; it is null until createQueryServiceBean
     * assigns it, and construction fails if that does not happen.
     */
    EJBQueryService _queryService = null;

    /**
     * Builds a proxy that shares the application proxy's connection state, then creates its own
     * bean at once.
     */
    public EJBQueryServiceProxy(EJBProxy appProxy) throws XDException {
        // The URL, server type and session object are copied from the application proxy so that
        // both proxies talk to the same server under the same session.
        _url = appProxy._url;
        _j2eeServer = appProxy._j2eeServer;
        _sessionInfo = appProxy._sessionInfo;
        // The application proxy is kept as the connection proxy this query proxy belongs to.
        _appConnectionProxy = appProxy;
        try {
            // The bean is created during construction, so a proxy that has been built always has a
            // bean to call.
            createQueryServiceBean(getInitialContext());
        } catch (Exception exp) {
            // Every failure is wrapped again here with its message, including an XDException that
            // createQueryServiceBean has already wrapped.
            throw new XDException(exp, exp.getMessage());
        }
    }

    // Create and initialize the EJB bean.
    private void createQueryServiceBean(Context initial) throws XDException {
        // Any failure in the lookup, the cast or create(), including a ClassCastException, reaches
        // the caller as an XDException.
        try {
            // The home is looked up under the fixed name "EJBQueryServiceHome", with a prefix that
            // depends on the J2EE server type and a check against the home interface class.
            Object objref = EJBClientCache.getJNDIObject(initial, "EJBQueryServiceHome", EJBUtils.getEJBLookupPrefix(_j2eeServer),
                    EJBQueryServiceHome.class);
            // The cast is needed because getJNDIObject returns a plain Object.
            EJBQueryServiceHome home = (EJBQueryServiceHome) objref;
            // A new bean instance is created for this proxy; cleanup() later removes it.
            _queryService = home.create();
        } catch (Exception e) {
            // The original exception is kept as the cause, and its message becomes the XDException
            // message.
            throw new XDException(e, e.getMessage());
        }
    }

    /**
     * The pattern below holds for every forwarding method: the session goes first, the caller's
     * arguments follow unchanged, and the bean's result is returned as it is.
     */
    public Vector getTableViews(String systemName, String className) throws XDException {
        try {
            // Table views for the given system and class name come from the bean.
            Vector result = _queryService.getTableViews(getSessionInfo(), systemName, className);
            // The timestamp is reset only after the bean returns, so a failed remote call leaves
            // the last-access time unchanged.
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            // Only RemoteException is converted; the XDException keeps it as its cause.
            throw new XDException(remoteExp);
        }
    }

    public Vector getPatterns(String systemName, String className, String propertyName, String propertyLabel) throws XDException {
        try {
            Vector result = _queryService.getPatterns(getSessionInfo(), systemName, className, propertyName, propertyLabel);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    public ViewInfo getViewInfo(String systemName, String userName, String primaryClass) throws XDException {
        try {
            ViewInfo result = _queryService.getViewInfo(getSessionInfo(), systemName, userName, primaryClass);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * The view name and form options go to the bean in the caller's order, after the class and
     * user names.
     */
    public LinkField getQueryFieldTree(String className, String userName, String viewName, FormOptions formOptions) throws XDException {
        try {
            LinkField result = _queryService.getQueryFieldTree(getSessionInfo(), className, userName, viewName, formOptions);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    public LinkField getEditFieldTree(String className, String userName, FormOptions formOptions) throws XDException {
        try {
            LinkField result = _queryService.getEditFieldTree(getSessionInfo(), className, userName, formOptions);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * One of two overloads: this one passes the user name, while the overload below passes only
     * the class name and form options.
     */
    public LinkField getPropPreferredFieldTree(String className, String userName, FormOptions formOptions) throws XDException {
        try {
            LinkField result = _queryService.getPropPreferredFieldTree(getSessionInfo(), className, userName, formOptions);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    public LinkField getPropPreferredFieldTree(String className, FormOptions formOptions) throws XDException {
        try {
            LinkField result = _queryService.getPropPreferredFieldTree(getSessionInfo(), className, formOptions);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * The property is looked up by a numeric class ID, not by a class name as the tree methods do.
     */
    public Field getSingleProperty(long classID, String userName, FormOptions formOptions) throws XDException {
        try {
            Field result = _queryService.getSingleProperty(getSessionInfo(), classID, userName, formOptions);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    public Vector getRelatedTables(String className) throws XDException {
        try {
            Vector result = _queryService.getRelatedTables(getSessionInfo(), className);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    public Vector getRelatedInfo(String table) throws XDException {
        try {
            Vector result = _queryService.getRelatedInfo(getSessionInfo(), table);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * The overload without QueryOptions, which forwards only the paging values startRow, rowCount
     * and maxRows.
     */
    public QueryResult executeQuery(String systemName, LinkField fetchTree, int startRow, int rowCount, int maxRows) throws XDException {
        try {
            QueryResult result = _queryService.executeQuery(getSessionInfo(), systemName, fetchTree, startRow, rowCount, maxRows);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * Same as the overload above, but QueryOptions goes to the bean between rowCount and maxRows.
     */
    public QueryResult executeQuery(String systemName, LinkField fetchTree, int startRow, int rowCount, QueryOptions options, int maxRows) throws XDException {
        try {
            QueryResult result = _queryService.executeQuery(getSessionInfo(), systemName, fetchTree, startRow, rowCount, options, maxRows);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * The restrictions vector and the allowVersions flag go to the bean with the query tree for a
     * union query, and the single combined QueryResult is returned.
     */
    public QueryResult executeUnionQuery(String systemName, LinkField queryRequest, Vector queryRestrictions, int startRow, int rowCount, QueryOptions options, int maxRows, boolean allowVersions) throws XDException {
        try {
            QueryResult result = _queryService.executeUnionQuery(getSessionInfo(), systemName, queryRequest, queryRestrictions, startRow, rowCount, options, maxRows, allowVersions);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * The first of four fetchPage overloads. They differ only in whether QueryOptions and maxRows
     * are passed; in the overloads that take options, the options come before fetchTree.
     */
    public QueryResult fetchPage(String systemName, String userName, int startRow, int rowCount, LinkField fetchTree) throws XDException {
        try {
            QueryResult result = _queryService.fetchPage(getSessionInfo(), systemName, userName, startRow, rowCount, fetchTree);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * Adds maxRows as the last argument to the bean.
     */
    public QueryResult fetchPage(String systemName, String userName, int startRow, int rowCount, LinkField fetchTree, int maxRows) throws XDException {
        try {
            QueryResult result = _queryService.fetchPage(getSessionInfo(), systemName, userName, startRow, rowCount, fetchTree, maxRows);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * Passes options ahead of fetchTree, so the argument order differs from the first overload.
     */
    public QueryResult fetchPage(String systemName, String userName, int startRow, int rowCount, QueryOptions options, LinkField fetchTree) throws XDException {
        try {
            QueryResult result = _queryService.fetchPage(getSessionInfo(), systemName, userName, startRow, rowCount, options, fetchTree);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * The fullest overload, with both options and maxRows.
     */
    public QueryResult fetchPage(String systemName, String userName, int startRow, int rowCount, QueryOptions options, LinkField fetchTree, int maxRows) throws XDException {
        try {
            QueryResult result = _queryService.fetchPage(getSessionInfo(), systemName, userName, startRow, rowCount, options, fetchTree, maxRows);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * Twelve arguments go through in the caller's order behind the session, so a change to the
     * bean's signature has to be matched here position by position.
     */
    public QueryResult fetchPageForQualified(String systemName, String tableName, String itemID, int startRow, int rowCount, QueryOptions options, LinkField fetchTree, boolean includeParents, boolean isPropertiesDialog, String groupingID, String groupingVal, int maxRows) throws XDException {
        try {
            QueryResult result = _queryService.fetchPageForQualified(getSessionInfo(), systemName, tableName, itemID, startRow, rowCount, options, fetchTree, includeParents, isPropertiesDialog, groupingID, groupingVal, maxRows);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * Passes the SQL text, the row count and the maximum row count to the bean without options.
     */
    public QueryResult executeSql(String systemName, String sqlString, int rowCount, int maxRows) throws XDException {
        try {
            QueryResult result = _queryService.executeSql(getSessionInfo(), systemName, sqlString, rowCount, maxRows);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * Same as the overload above, with QueryOptions added as the last argument.
     */
    public QueryResult executeSql(String systemName, String translatedSQLString, int rowCount, int maxRows, QueryOptions options) throws XDException {
        try {
            QueryResult result = _queryService.executeSql(getSessionInfo(), systemName, translatedSQLString, rowCount, maxRows, options);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * Returns the bean's int count as it is; the proxy never computes or caches it.
     */
    public int getCount(String systemName, LinkField fetchTree) throws XDException {
        try {
            int result = _queryService.getCount(getSessionInfo(), systemName, fetchTree);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * The same count request with QueryOptions added.
     */
    public int getCount(String systemName, LinkField fetchTree, QueryOptions options) throws XDException {
        try {
            int result = _queryService.getCount(getSessionInfo(), systemName, fetchTree, options);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * Count matching executeUnionQuery, taking the same restrictions vector and allowVersions flag
     * but no paging values.
     */
    public int getUnionCount(String systemName, LinkField fetchTree, Vector queryRestrictions, QueryOptions options, boolean allowVersions) throws XDException {
        try {
            int result = _queryService.getUnionCount(getSessionInfo(), systemName, fetchTree, queryRestrictions, options, allowVersions);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * The item ID goes to the bean as a ValuePair together with the requested class.
     */
    public String getBottomTable(String requestedClass, ValuePair itemID) throws XDException {
        try {
            String result = _queryService.getBottomTable(getSessionInfo(), requestedClass, itemID);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * This method takes startRow and maxRows but no rowCount, unlike the paging methods above.
     */
    public Vector getBottomSearchTables(String requestedClass, LinkField fetchTree, int startRow, int maxRows, QueryOptions options) throws XDException {
        try {
            Vector result = _queryService.getBottomSearchTables(getSessionInfo(), requestedClass, fetchTree, startRow, maxRows, options);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * Notes are looked up by object ID, while getNoteInfo below takes a notes ID.
     */
    public Vector getNotes(long objectID) throws XDException {
        try {
            Vector result = _queryService.getNotes(getSessionInfo(), objectID);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    public NotesInfo getNoteInfo(long notesID) throws XDException {
        try {
            NotesInfo result = _queryService.getNoteInfo(getSessionInfo(), notesID);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * Only the session is sent.
     */
    public Vector getNoteTypes() throws XDException {
        try {
            Vector result = _queryService.getNoteTypes(getSessionInfo());
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    public AttachmentInfo getAttachmentInfo(long attachmentID) throws XDException {
        try {
            AttachmentInfo result = _queryService.getAttachmentInfo(getSessionInfo(), attachmentID);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * Valid values for a property are looked up by its numeric ID.
     */
    public Vector getPatternValidValues(long propertyID) throws XDException {
        try {
            Vector result = _queryService.getPatternValidValues(getSessionInfo(), propertyID);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * The whole request travels in one EvvQueryInfo object.
     */
    public QueryResult getEnumValidValues(EvvQueryInfo evvInfo) throws XDException {
        try {
            QueryResult result = _queryService.getEnumValidValues(getSessionInfo(), evvInfo);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * Same as getEnumValidValues, but calls the bean's by-internal-name method.
     */
    public QueryResult getEnumValidValuesByInternalName(EvvQueryInfo evvInfo) throws XDException {
        try {
            QueryResult result = _queryService.getEnumValidValuesByInternalName(getSessionInfo(), evvInfo);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    public int getEnumValidValueCount(String requestedClass, String baseTable, String aliasName, Field colName, QueryOptions options) throws XDException {
        try {
            int result = _queryService.getEnumValidValueCount(getSessionInfo(), requestedClass, baseTable, aliasName, colName, options);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * The treatAsString flag is passed on unchanged after the column value.
     */
    public String translateEnumValidValue(EvvQueryInfo evvInfo, String columnValue, boolean treatAsString) throws XDException {
        try {
            String result = _queryService.translateEnumValidValue(getSessionInfo(), evvInfo, columnValue, treatAsString);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * The start and end values are forwarded as strings.
     */
    public QueryResult getRangeValidValues(String base, String rangeValue, String startValue, String endValue) throws XDException {
        try {
            QueryResult result = _queryService.getRangeValidValues(getSessionInfo(), base, rangeValue, startValue, endValue);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    public QueryResult getQualifiedRangeValidValues(String base, LinkField fetchTree, String rangeValue, String aliasVar, QueryOptions options) throws XDException {
        try {
            QueryResult result = _queryService.getQualifiedRangeValidValues(getSessionInfo(), base, fetchTree, rangeValue, aliasVar, options);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * Grouping ID, grouping value and property ID are the last three arguments, after the options.
     */
    public QueryResult getQualifiedValidValues(String base, LinkField fetchTree, int startRow, int maxRows, boolean groupingsOnly, boolean addGroupedOnly, QueryOptions options, String groupingID, String groupingVal, int propID) throws XDException {
        try {
            QueryResult result = _queryService.getQualifiedValidValues(getSessionInfo(), base, fetchTree, startRow, maxRows, groupingsOnly, addGroupedOnly, options, groupingID, groupingVal, propID);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * Returns the alias table as the Properties object the bean sends back.
     */
    public Properties getAliasTable() throws XDException {
        try {
            Properties result = _queryService.getAliasTable(getSessionInfo());
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * The item IDs travel as one Vector in a single remote call.
     */
    public QueryResult getIndividualRows(String systemName, LinkField queryRequest, Vector itemIDs, QueryOptions options) throws XDException {
        try {
            QueryResult result = _queryService.getIndividualRows(getSessionInfo(), systemName, queryRequest, itemIDs, options);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * No result comes back, but the timestamp is still reset after a successful call.
     */
    public void removeQueryId(int queryID) throws XDException {
        try {
            _queryService.removeQueryId(getSessionInfo(), queryID);
            resetLastAccessTimeStamp();
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * The partition value and the class IDs are passed after the parameter string, in the
     * parameter order shown.
     */
    public Vector executeStoredProcedure(String systemName, String procedureName, String parameters, String paritionValue, Vector classIDs) throws XDException {
        try {
            Vector result = _queryService.executeStoredProcedure(getSessionInfo(), systemName, procedureName, parameters, paritionValue, classIDs);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    /**
     * Returns the bean's Map of aggregate values; useSQL is passed through unchanged.
     */
    public Map computeAggregateValues(String userName, LinkField fetchTree, QueryOptions options, boolean useSQL) throws XDException {
        try {
            Map result = _queryService.computeAggregateValues(getSessionInfo(), userName, fetchTree, options, useSQL);
            resetLastAccessTimeStamp();
            return result;
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    // Cancel the running query.
    public void cancel() throws XDException {
        // Either branch below resets the timestamp once it returns normally.
        try {
            // In cluster mode the cancel request is published to the cluster, as the edit service
            // does; otherwise the bean is called directly.
            if (EJBClientCache.isClusterMode()) {
                // A new publisher agent is built for each cancel, using the cluster URL and the
                // server type.
                EJBPublisherAgent agent = new EJBPublisherAgent(getClusterUrl(), _j2eeServer);
                // The message is of type "EJB_CANCEL" and carries only the session ID, not the
                // session object.
                agent.publishMessage(new XJSMessage("EJB_CANCEL", new EJBCancelInfo(getSessionInfo().getSessionId())));
                // The agent is cleaned up right after the one publish because it is not reused.
                agent.cleanUp();
            } else {
                // Outside cluster mode the cancel goes straight to this proxy's own bean, with the
                // session object.
                _queryService.cancelQuery(getSessionInfo());
            }
            resetLastAccessTimeStamp();
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }

    // End the session and release the bean.
    public void cleanup() throws XDException {
        // The session is cleared before the bean is removed, so the proxy has no session
        // afterwards even if remove() throws.
        try {
            _sessionInfo = null;
            // Removes the bean that the constructor created; the _queryService reference itself is
            // left in place.
            _queryService.remove();
        } catch (RemoveException ex) {
            // Both RemoveException and RemoteException reach the caller as XDException.
            throw new XDException(ex);
        } catch (RemoteException remoteExp) {
            throw new XDException(remoteExp);
        }
    }
} // end of EJBQueryServiceProxy
