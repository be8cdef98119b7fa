/*
 * Keeps a client-side tree of XDClassImp nodes that mirrors the server's class hierarchy, filling
 * it lazily from the class browser and query services. Lookups by label, name or database name
 * first search the held tree with a visitor. On a miss they fetch a TableInfo chain from the
 * server and then either merge it into the held tree (caching on) or build a detached path
 * (caching off). _root and _rootInfo anchor every path, and _allPresent records that the whole
 * hierarchy has been merged, so counts and option searches can be answered locally. Merge failures
 * compare metadata cache IDs to tell a stale cache from other errors, and kill resets all of this
 * state.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.core.SystemUtils;
import com.i2.explore.jaguar.common.dbdata.LinkField;
import com.i2.explore.jaguar.common.dbdata.LocaleInfo;
import com.i2.explore.jaguar.common.dbdata.QueryOptions;
import com.i2.explore.jaguar.common.dbdata.TableInfo;
import com.i2.explore.util.Constants;
import com.i2.explore.xdapi.XDBaseConnection;
import com.i2.explore.xdapi.XDCallerException;
import com.i2.explore.xdapi.XDClassSearchOptions;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapilog.ClientLog;
import com.i2.explore.xdapilog.ClientLogOptions;

import java.text.Collator;
import java.util.Comparator;
import java.util.Vector;

/**
 * The static dumpCache reaches an instance through a connection's getCache, so each connection
 * reads and fills the tree held by its own instance.
 */
public class ClassCacheImp
        implements ClassCache
{
    /**
     * Starts with caching on and nothing fetched; the root is loaded by the first call that needs
     * it.
     */
    ClassCacheImp()
    {
        {
            if (dumpEntries) {
                System.out.println("Creating class cache");
            }
        }
    }

    public XDClassImp getRoot(XDBaseConnectionImp conn)
            throws XDException
    {
        boolean isLLI= true;
        // Taken before any work so the final debug entry covers the whole call; the TableInfo dump
        // entries pass 0L instead.
        long startTime = ClientLog.getCurrentTime();
        if (dumpEntries) {
            System.out.println("ClassCacheImp.getRoot");
        }
        // A held root is returned before any logging, so a cache hit produces no debug entry.
        if (this._root != null) {
            return this._root;
        }
        // Stays null when _rootInfo is already held, for example after an earlier call made with
        // caching off; initializeRoot then ignores it and builds from _rootInfo.
        com.i2.explore.jaguar.common.dbdata.TableInfo rootTable = null;

        // Only the first call fetches the root TableInfo from the server; later calls reuse
        // _rootInfo even when _root was never stored.
        if (this._rootInfo == null)
        {
            try
            {
                rootTable = conn.getClassBrowserService().getRootTable();
                if (dumpFunc)
                {
                    System.out.println("  Fetch the root");
                    dumpTableInfo(rootTable, "    ");
                }
                // If debug mode on then dump the root TableInfo
                String message;
                // The dump text is built only in debug mode because the string form walks the
                // whole TableInfo, including any children.
                if (ClientLog._debugmode )
                {
                    message = new StringBuffer().append("Dumping TableInfo...").append(Constants.NEWLINE).toString();
                    message = new StringBuffer().append(message).append(dumpTableInfo("\t", rootTable)).toString();
                    ClientLogOptions options = new ClientLogOptions();
                    options.setObjectDump(true);
                    com.i2.explore.xdapilog.ClientLog.debug(0L, null, message, null, options, conn.getConnectionID());
                }
            }
            catch (XDException e)
            {
                // Server-side XDExceptions are converted by ExceptionFactory before they reach the
                // caller; every class browser and query service call in this class is guarded the
                // same way.
                throw ExceptionFactory.convertRemoteException(e);
            }
        }
        // With caching off this yields a new XDClassImp on every call, because initializeRoot then
        // does not store it in _root.
        XDClassImp root = initializeRoot(conn, rootTable);
        if (dumpEntries) {
            System.out.println("  Root class is " + root.getName());
        }
        // If debug mode on then dump the root class
        if (ClientLog._debugmode )
        {
            ClientLogOptions options = new ClientLogOptions();
            options.setLLI(isLLI);
            options.setObjectDump(true);
            com.i2.explore.xdapilog.ClientLog.debug(startTime, "ClassCacheImp.getRoot", null, root, options, conn.getConnectionID());
        }
        return root;
    }

    /**
     * Sets _rootInfo only when none is held, so the first TableInfo passed in stays the root until
     * kill and later arguments are ignored. When no root class is held, one is created from
     * _rootInfo and kept in _root only while caching is on; otherwise the held _root is returned.
     */
    private XDClassImp initializeRoot(XDBaseConnectionImp conn, TableInfo rootTable)
            throws XDException
    {
        XDClassImp root = null;
        if (this._rootInfo == null) {
            this._rootInfo = rootTable;
        }
        if (this._root == null)
        {
            root = new XDClassImp(this._rootInfo, conn);
            if (this._cachingOn) {
                this._root = root;
            }
        }
        else
        {
            root = this._root;
        }
        return root;
    }

    /**
     * Gives the object ID of the held root when there is one. Otherwise it gives the numeric id of
     * _rootInfo as a decimal string, so id 42 gives "42" and id 0 gives null.
     */
    private String getRootObjectID(XDBaseConnectionImp conn)
            throws XDException
    {
        if (this._root != null) {
            return this._root.getObjectID();
        }
        if (this._rootInfo == null) {
            // Called only so that _rootInfo gets loaded; its return value is not needed here.
            getRoot(conn);
        }
        // With a null result the equals test in isRoot fails, so no class matches the root when
        // its id is 0.
        if (this._rootInfo.getId() == 0L) {
            return null;
        }
        Long id = new Long(this._rootInfo.getId());

        return id.toString();
    }

    /**
     * Compares object IDs rather than references, so any XDClassImp whose ID equals the root's
     * counts as the root, not only the instance held in _root.
     */
    public boolean isRoot(XDBaseConnectionImp conn, XDClassImp thisClass)
            throws XDException
    {
        if (thisClass == null) {
            throw new XDException("Internal:isRoot:thisClass is null");
        }
        return thisClass.getObjectID().equals(getRootObjectID(conn));
    }

    /**
     * Searches the held tree with a LabelFinder first. On a miss the service returns a TableInfo
     * linked to its parents, which is merged or built as a path depending on _cachingOn, and the
     * class at the end of that chain is returned.
     */
    public XDClassImp getByLabel(XDBaseConnectionImp conn, String label)
            throws XDException
    {
        boolean isLLI= true;

        long startTime = ClientLog.getCurrentTime();
        XDClassImp foundClass = null;
        if (dumpEntries) {
            System.out.println("ClassCacheImp.getByLabel " + label);
        }
        LabelFinder finder = new LabelFinder(label);
        // Only fetched nodes are searched: visitTree does nothing without a held root and skips
        // child slots that are still null.
        visitTree(finder);
        foundClass = finder.getFoundClass();
        if (foundClass != null)
        {
            if (dumpFunc) {
                System.out.println("  already in the cache");
            }
        }
        else
        {
            if (dumpFunc) {
                System.out.println("  must fetch by name");
            }
            com.i2.explore.jaguar.common.dbdata.TableInfo table = null;
            try
            {
                table = conn.getClassBrowserService().getTableParentsByDisplayLabel(label);
            }
            catch (XDException e)
            {
                throw ExceptionFactory.convertRemoteException(e);
            }
            if (dumpFunc) {
                dumpTableInfo(table, "");
            }
            // A null TableInfo means the server has no such class; the caller gets a null result
            // rather than an exception.
            if (table == null) {
                return null;
            }
            // If debug mode on then dump the TableInfo
            String message;
            if (ClientLog._debugmode )
            {
                message = new StringBuffer().append("Dumping TableInfo...").append(Constants.NEWLINE).toString();
                message = new StringBuffer().append(message).append(dumpTableInfo("\t", table)).toString();
                ClientLogOptions options = new ClientLogOptions();
                options.setObjectDump(true);
                com.i2.explore.xdapilog.ClientLog.debug(0L, null, message, null, options, conn.getConnectionID());
            }
            // mergePath reuses and upgrades classes already in the tree, whereas makePath creates
            // new ones for every level below the root.
            if (this._cachingOn) {
                foundClass = mergePath(conn, table);
            } else {
                foundClass = makePath(conn, table);
            }
            // If debug mode on then dump the class
            if (ClientLog._debugmode )
            {
                ClientLogOptions options = new ClientLogOptions();
                options.setLLI(isLLI);
                options.setObjectDump(true);
                com.i2.explore.xdapilog.ClientLog.debug(startTime, "ClassCacheImp.getByLabel", null, foundClass, options, conn.getConnectionID());
            }
        }
        return foundClass;
    }

    /**
     * Follows the same flow as getByLabel, matching on the class name with a NameFinder and
     * fetching with getTableParents.
     */
    public XDClassImp getByName(XDBaseConnectionImp conn, String name)
            throws XDException
    {
        boolean isLLI= true;

        long startTime = ClientLog.getCurrentTime();
        XDClassImp foundClass = null;
        if (dumpEntries) {
            System.out.println("ClassCacheImp.getByName " + name);
        }
        NameFinder finder = new NameFinder(name);
        visitTree(finder);
        foundClass = finder.getFoundClass();
        if (foundClass != null)
        {
            if (dumpFunc) {
                System.out.println("  already in the cache");
            }
        }
        else
        {
            if (dumpFunc) {
                System.out.println("  must fetch by name");
            }
            com.i2.explore.jaguar.common.dbdata.TableInfo table = null;
            try
            {
                table = conn.getClassBrowserService().getTableParents(name);
            }
            catch (XDException e)
            {
                throw ExceptionFactory.convertRemoteException(e);
            }
            if (dumpFunc) {
                dumpTableInfo(table, "");
            }
            if (table == null) {
                return null;
            }
            // If debug mode on then dump the TableInfo
           String message;
            if (ClientLog._debugmode )
            {
                message = new StringBuffer().append("Dumping TableInfo...").append(Constants.NEWLINE).toString();
                message = new StringBuffer().append(message).append(dumpTableInfo("\t", table)).toString();
                ClientLogOptions options = new ClientLogOptions();
                options.setObjectDump(true);
                com.i2.explore.xdapilog.ClientLog.debug(0L, null, message, null, options, conn.getConnectionID());
            }
            if (this._cachingOn) {
                foundClass = mergePath(conn, table);
            } else {
                foundClass = makePath(conn, table);
            }

            // If debug mode on then dump the class
            if (ClientLog._debugmode )
            {
                ClientLogOptions options = new ClientLogOptions();
                options.setLLI(isLLI);
                options.setObjectDump(true);
                com.i2.explore.xdapilog.ClientLog.debug(startTime, "ClassCacheImp.getByName", null, foundClass, options, conn.getConnectionID());
            }
        }
        return foundClass;
    }

    /**
     * Follows the same flow as getByLabel, matching on the database name with a DbNameFinder and
     * fetching with getTableParentsByName.
     */
    public XDClassImp getByDbName(XDBaseConnectionImp conn, String dbName)
            throws XDException
    {
        boolean isLLI= true;

        long startTime = ClientLog.getCurrentTime();

        XDClassImp foundClass = null;
        if (dumpEntries) {
            System.out.println("ClassCacheImp.getByDbName " + dbName);
        }
        DbNameFinder finder = new DbNameFinder(dbName);
        visitTree(finder);
        foundClass = finder.getFoundClass();
        if (foundClass != null)
        {
            if (dumpFunc) {
                System.out.println("  already in the cache");
            }
        }
        else
        {
            if (dumpFunc) {
                System.out.println("  must fetch by name");
            }
            com.i2.explore.jaguar.common.dbdata.TableInfo table = null;
            try
            {
                table = conn.getClassBrowserService().getTableParentsByName(dbName);
            }
            catch (XDException e)
            {
                throw ExceptionFactory.convertRemoteException(e);
            }
            if (dumpFunc) {
                dumpTableInfo(table, "");
            }
            if (table == null) {
                return null;
            }
            // If debug mode on then dump the TableInfo
            String message;
            if (ClientLog._debugmode )
            {
                message = new StringBuffer().append("Dumping TableInfo...").append(Constants.NEWLINE).toString();
                message = new StringBuffer().append(message).append(dumpTableInfo("\t", table)).toString();
                ClientLogOptions options = new ClientLogOptions();
                options.setObjectDump(true);
                com.i2.explore.xdapilog.ClientLog.debug(0L, null, message, null, options, conn.getConnectionID());
            }
            if (this._cachingOn) {
                foundClass = mergePath(conn, table);
            } else {
                foundClass = makePath(conn, table);
            }

            // If debug mode on then dump the class
            if (ClientLog._debugmode )
            {
                ClientLogOptions options = new ClientLogOptions();
                options.setLLI(isLLI);
                options.setObjectDump(true);
                com.i2.explore.xdapilog.ClientLog.debug(startTime, "ClassCacheImp.getByDbName", null, foundClass, options, conn.getConnectionID());
            }
        }
        return foundClass;
    }

    /**
     * Fetches nothing. It only checks that following parent references from thisClass ends at the
     * root, and throws if the chain stops short of it.
     */
    public void getParents(XDBaseConnectionImp conn, XDClassImp thisClass)
            throws XDException
    {
        if (dumpEntries) {
            System.out.println("ClassCacheImp.getParents for " + thisClass.getName());
        }
        XDClassImp currentClass = thisClass;
        // Each step moves one level up, so the loop ends at the topmost class reachable from
        // thisClass.
        while (currentClass.getParentRef() != null)
        {
            currentClass = currentClass.getParentRef();
        }
        if (isRoot(conn, currentClass)) {
            return;
        }
        throw new XDException("Internal:getParents:Incomplete parent path");
    }

    public XDClassImp[] getChildren(XDBaseConnectionImp conn, XDClassImp thisClass)
            throws XDException
    {
        boolean isLLI= true;

        long startTime = ClientLog.getCurrentTime();
        if (thisClass == null) {
            throw new XDException("Internal:getChildren:thisClass is null");
        }
        if (dumpEntries) {
            System.out.println("ClassCacheImp.getChildren for " + thisClass.getName());
        }
        // The child count comes from the class itself, so the slots can be checked without
        // contacting the server.
        int childCount = thisClass.getChildCount();

        boolean allChildren = true;
        int i = 0;
        // Stops at the first empty slot, because one missing child is enough to fetch the whole
        // range 0 to childCount. With a count of 0 nothing is fetched and an empty array is
        // returned.
        for (;i < childCount; i++)
        {
            if (thisClass.getChild(i) == null)
            {
                allChildren = false;
                break;
            }
        }
        if (allChildren)
        {
            if (dumpFunc) {
                System.out.println("  children are present");
            }
        }
        else
        {
            if (dumpFunc) {
                System.out.println("  must fetch children");
            }
            com.i2.explore.jaguar.common.dbdata.TableInfo table = null;
            String thisClassName = thisClass.getName();

            try
            {
                table = conn.getClassBrowserService().getTableChildren(thisClassName, 0, childCount);
            }
            catch (XDException e)
            {
                throw ExceptionFactory.convertRemoteException(e);
            }
            if (dumpFunc) {
                dumpTableInfo(table, "");
            }
            // A null reply means the server no longer knows this class name, which is treated as
            // an error rather than as an empty child list.
            if (table == null) {
                throw new XDException(new StringBuffer().append("Internal:getChildren:Class ").append(thisClassName).append(" no longer present in server.").toString());
            }
            // If debug mode on then dump the TableInfo
            String message;
            if (ClientLog._debugmode )
            {
                message = new StringBuffer().append("Dumping TableInfo...").append(Constants.NEWLINE).toString();
                message = new StringBuffer().append(message).append(dumpTableInfo("\t", table)).toString();
                ClientLogOptions options = new ClientLogOptions();
                options.setObjectDump(true);
                com.i2.explore.xdapilog.ClientLog.debug(0L, null, message, null, options, conn.getConnectionID());
            }

            // Fills the empty slots of thisClass and upgrades the filled ones from the fetched
            // children, descending into each, with each child's index choosing its slot.
            mergeTree(thisClass, table);
        }
        // The children are copied into a new array, so sorting does not change the order of the
        // child slots in thisClass.
        XDClassImp[] thisClassChildren = new XDClassImp[childCount];
        for (int loop = 0; loop < childCount; loop++) {
            thisClassChildren[loop] = thisClass.getChild(loop);
        }
        XDClassImp[] sortedChildren = sortChildrenByOrderAndLabel(conn, thisClassChildren);
        // If debug mode on then log the call
        if (ClientLog._debugmode )
        {
            ClientLogOptions options = new ClientLogOptions();
            options.setLLI(isLLI);
            com.i2.explore.xdapilog.ClientLog.debug(startTime,"ClassCacheImp.getChildren",null,null,options,conn.getConnectionID());
        }
        return sortedChildren;
    }

    /**
     * Sorts the array in place and returns it, lower display order first, with equal orders
     * ordered by display label under the connection locale's collator. For orders 2, 1, 1 with
     * labels "b", "Beta", "alpha", the result is alpha(1), Beta(1), b(2).
     */
    private XDClassImp[] sortChildrenByOrderAndLabel(final XDBaseConnectionImp conn, XDClassImp[] children)
            throws XDException
    {
        // Carries an XDException out of the sort
        class RuntimeXDException extends RuntimeException
        {
            XDException _xdEx;
        }

        LocaleInfo connLocaleInfo = conn.getLocaleInfo();

        Collator coll = Collator.getInstance(connLocaleInfo.getLocale());
        // Case differences are ignored, so "Apple" equals "apple", but accent differences still
        // decide the order.
        coll.setStrength(Collator.SECONDARY);

        Comparator childClassComp = new Comparator()
        {
            public int compare(Object o1, Object o2)
            {
                try
                {
                    XDClassImp cls1 = (XDClassImp)o1;
                    XDClassImp cls2 = (XDClassImp)o2;
                    int dispOrder1 = cls1.getDisplayOrder();
                    int dispOrder2 = cls2.getDisplayOrder();
                    if (dispOrder1 == dispOrder2)
                    {
                        String label1 = cls1.getDisplayLabelFromClassRepresentation(connLocaleInfo);
                        String label2 = cls2.getDisplayLabelFromClassRepresentation(connLocaleInfo);
                        return coll.compare(label1, label2);
                    }
                    // Gives a negative result when the first class has the lower display order;
                    // labels are read only when the orders tie.
                    return dispOrder1 - dispOrder2;
                }
                catch (XDException e)
                {
                    // Comparator.compare cannot throw a checked exception, so the XDException from
                    // a label lookup is wrapped here. It is unwrapped at the catch below and
                    // reaches the caller unchanged.
                    RuntimeXDException rte = new RuntimeXDException();
                    rte._xdEx = e;
                    throw rte;
                }
            }
        };
        try
        {
            SystemUtils.quickSort(childClassComp, children);
            return children;
        }
        catch (RuntimeXDException e)
        {
            throw e._xdEx;
        }
    }

    /**
     * Loads the hierarchy below startingClass in one server call and merges it into the held tree.
     * Once _allPresent is set, later calls return at once without contacting the server or
     * logging.
     */
    public void getAll(XDBaseConnectionImp conn, XDClassImp startingClass)
            throws XDException
    {
        boolean isLLI= true;

        long startTime = ClientLog.getCurrentTime();
        if (startingClass == null) {
            throw new XDException("The startingClass cannot be null");
        }
        if (dumpEntries) {
            System.out.println(new StringBuffer().append("ClassCacheImp.getAll at ").append(startingClass.getName()).toString());
        }
        if (!this._allPresent)
        {
            com.i2.explore.jaguar.common.dbdata.TableInfo table = null;
            try
            {
                table = conn.getClassBrowserService().getTableHierarchy(startingClass.getName());
            }
            catch (XDException e)
            {
                throw ExceptionFactory.convertRemoteException(e);
            }
            if (dumpFunc) {
                dumpTableInfo(table, "");
            }
            mergeTree(startingClass, table);
            // Only a fetch from the root with caching on covers every class; a subtree fetch or a
            // detached tree leaves the flag clear, so later calls still go to the server.
            if ((isRoot(conn, startingClass)) && (this._cachingOn)) {
                this._allPresent = true;
            }
            // If debug mode on then log the call
            if (ClientLog._debugmode )
            {
                ClientLogOptions options = new ClientLogOptions();
                options.setLLI(isLLI);
                com.i2.explore.xdapilog.ClientLog.debug(startTime,"ClassCacheImp.getAll",null,null,options,conn.getConnectionID());
            }
        }
    }

    /**
     * Returns the classes matching options. They come from the held tree when everything is cached
     * and no alias filter is set, and otherwise from the server's table list, with a path merged
     * or built for each result.
     */
    public XDClassImp[] getBasedOnOptions(XDBaseConnectionImp conn,  XDClassSearchOptionsImp options)
            throws XDException
    {
        boolean isLLI= true;

        long startTime = ClientLog.getCurrentTime();
        options.checkValid();
        if (dumpEntries) {
            System.out.println("ClassCacheImp.getBasedOnOptions at " + options.getStartingXDClass().getName());
        }
        XDClassImp startingXDClassImp = (XDClassImp)options.getStartingXDClass();
        // Alias filtering always goes to the server, even when the whole tree is held.
        if ((this._allPresent) && (!options.isFilterBy(XDClassSearchOptions.FilterByENC.ALIAS)))
        {
            if (dumpEntries) {
                System.out.println("Sorting classes...");
            }
            // The visitor receives the options and the connection locale, and its getSortedArray
            // gives the result once the walk is done.
            QSortVisitor sorter = new QSortVisitor(options, conn.getLocaleInfo().getLocale());
            XDClassImp node = startingXDClassImp;
            // Without a starting class the local walk begins at the root.
            if (node == null) {
                node = getRoot(conn);
            }
            visitTree(node, sorter);
            XDClassImp[] sorted = sorter.getSortedArray();
            if (dumpEntries) {
                System.out.println("Done");
            }
            return sorted;
        }
        Vector tables = null;
        try
        {
            tables = conn.getClassBrowserService().getTableList(options.getClassSearchOptions(), 0, 0);
        }
        catch (XDException e)
        {
            throw ExceptionFactory.convertRemoteException(e);
        }
        // Decides only whether _allPresent may be set below; a null starting class counts as a
        // search from the root.
        boolean isRoot = false;
        if (startingXDClassImp == null) {
            isRoot = true;
        } else {
            isRoot = isRoot(conn, startingXDClassImp);
        }
        int length = tables.size();
        XDClassImp[] retval = new XDClassImp[length];
        for (int i = 0; i < length; i++)
        {
            // Each result is turned into a class through its parent chain, so with caching on
            // every listed class also becomes part of the held tree.
            com.i2.explore.jaguar.common.dbdata.TableInfo table = (com.i2.explore.jaguar.common.dbdata.TableInfo)tables.elementAt(i);
            XDClassImp thisClass = null;
            if (this._cachingOn) {
                thisClass = mergePath(conn, table);
            } else {
                thisClass = makePath(conn, table);
            }
            retval[i] = thisClass;
        }
        // An unfiltered listing from the root with caching on returns every class and merges each
        // one into the tree, so later calls can be answered locally.
        if ((isRoot) && (this._cachingOn) && (options.isFilterBy(XDClassSearchOptions.FilterByENC.FILTEROFF))) {
            this._allPresent = true;
        }
        // If debug mode on then log the call
        if (ClientLog._debugmode )
        {
            ClientLogOptions logOptions = new ClientLogOptions();
            logOptions.setLLI(isLLI);
            com.i2.explore.xdapilog.ClientLog.debug(startTime,"ClassCacheImp.getBasedOnOptions",null,null,logOptions,conn.getConnectionID());
        }
        return retval;
    }

    /**
     * Pages through the tables returned by the query service's bottom search for tableName and
     * prunedBaseField and turns each into a class through its parent chain. The timeout is passed
     * on through QueryOptions.
     */
    public XDClassImp[] getBottomClasses(XDBaseConnectionImp conn, LinkField prunedBaseField, String tableName, int startIndex, int length, int timeout)
            throws XDException
    {
        boolean isLLI= true;

        long startTime = ClientLog.getCurrentTime();
        if (dumpEntries) {
            System.out.println("ClassCacheImp.getBottomClasses");
        }
        // A zero length returns an empty array without a server call, while -1 is passed to the
        // service as 0; for example, startIndex 5 with length -1 requests (5, 0).
        if (length == 0) {
            return new XDClassImp[0];
        }
        if (length == -1) {
            length = 0;
        }
        // Any other negative length, or a negative startIndex, is rejected before the server is
        // called.
        if ((startIndex < 0) || (length < 0)) {
            throw new XDException("Negative page request");
        }
        Vector tables = null;
        try
        {
            QueryOptions options = new QueryOptions();
            options.setQueryTimeout(timeout);
            tables = conn.getQueryService().getBottomSearchTables(tableName, prunedBaseField, startIndex, length, options);
        }
        catch (XDException e)
        {
            throw ExceptionFactory.convertRemoteException(e);
        }
        // length is reused to hold the number of tables actually returned, which may differ from
        // the page size requested.
        length = tables.size();
        XDClassImp[] retval = new XDClassImp[length];
        for (int i = 0; i < length; i++)
        {
            com.i2.explore.jaguar.common.dbdata.TableInfo table = (com.i2.explore.jaguar.common.dbdata.TableInfo)tables.elementAt(i);
            XDClassImp thisClass = null;
            if (this._cachingOn) {
                thisClass = mergePath(conn, table);
            } else {
                thisClass = makePath(conn, table);
            }
            retval[i] = thisClass;
        }
        // If debug mode on then log the call
        if (ClientLog._debugmode )
        {
            ClientLogOptions options = new ClientLogOptions();
            options.setLLI(isLLI);
            com.i2.explore.xdapilog.ClientLog.debug(startTime,"ClassCacheImp.getBottomClasses",null,null,options,conn.getConnectionID());
        }
        return retval;
    }

    public int getNumberOfClasses(XDBaseConnectionImp conn, XDClassImp startingClass)
            throws XDException
    {
        boolean isLLI= true;

        long startTime = ClientLog.getCurrentTime();
        if (startingClass == null) {
            throw new XDException("The startingClass cannot be null");
        }
        if (dumpEntries) {
            System.out.println("ClassCacheImp.getCount below " + startingClass.getName());
        }
        int count = 0;
        // With the whole tree held, the count is made locally by walking the subtree from
        // startingClass.
        if (this._allPresent)
        {
            CountVisitor counter = new CountVisitor();
            visitTree(startingClass, counter);
            count = counter.getCount();
        }
        else
        {
            try
            {
                count = conn.getClassBrowserService().getDescendantTableCount(startingClass.getName());
                // The server counts only descendants, so one is added for startingClass itself; 3
                // descendants give 4.
                count++;
            }
            catch (XDException e)
            {
                throw ExceptionFactory.convertRemoteException(e);
            }
        }
        if (dumpEntries) {
            System.out.println("  Count is " + count);
        }
        // If debug mode on then log the call
        if (ClientLog._debugmode )
        {
            ClientLogOptions options = new ClientLogOptions();
            options.setLLI(isLLI);
            com.i2.explore.xdapilog.ClientLog.debug(startTime,"ClassCacheImp.getNumberOfClasses",null,null,options,conn.getConnectionID());
        }
        return count;
    }

    /**
     * Drops the root, its TableInfo and the all-present flag, so the next call fetches from the
     * server again; the caching mode is left as it is.
     */
    public void kill()
    {
        this._root = null;
        this._rootInfo = null;
        this._allPresent = false;
    }

    /**
     * Affects only later fetches. A root already held is kept, and both mergePath and makePath
     * still start from it until kill.
     */
    public void setCaching(boolean mode)
    {
        this._cachingOn = mode;
    }

    /**
     * Recursively copies the TableInfo subtree below currentNode into currentClass, with each
     * child's index choosing its slot. An empty slot gets a new XDClassImp, a filled one is
     * upgraded from the node, and the walk then descends into that slot.
     */
    void mergeTree(XDClassImp currentClass, com.i2.explore.jaguar.common.dbdata.TableInfo currentNode)
            throws XDException
    {
        try
        {
            // New children are created on the same connection as the class they are merged into.
            XDBaseConnectionImp conn = currentClass._connection;
            int childVectorSize = 0;
            // A null children vector makes this node a leaf, so the recursion ends there; null
            // entries inside the vector are skipped.
            if (currentNode.getChildren() != null) {
                childVectorSize = currentNode.getChildren().size();
            }
            for (int i = 0; i < childVectorSize; i++)
            {
                com.i2.explore.jaguar.common.dbdata.TableInfo child = (com.i2.explore.jaguar.common.dbdata.TableInfo)currentNode.getChildren().elementAt(i);
                if (child != null)
                {
                    int childIndex = child.getIndex();
                    XDClassImp childClass = currentClass.getChild(childIndex);
                    if (childClass == null)
                    {
                        XDClassImp newChildClass = new XDClassImp(child, conn);
                        currentClass.setChild(newChildClass, childIndex);
                    }
                    else
                    {
                        childClass.upgrade(child);
                    }
                    mergeTree(currentClass.getChild(childIndex), child);
                }
            }
        }
        catch (Exception e)
        {
            // Any failure, runtime ones included, is checked against the metadata cache IDs.
            // checkForCacheOutOfSync always throws, so the wrap below is reached only when there
            // is no root or class to compare. A failure from a deeper level passes through this
            // check again at each level above it.
            if ((this._root != null) && (currentClass != null)) {
                checkForCacheOutOfSync(this._root.getAssociatedMetaDataCacheID(), currentClass.getAssociatedMetaDataCacheID(), e);
            }
            throw new XDException(e);
        }
    }

    /**
     * Climbs from table to the top of its parent chain and makes that node the root if none is
     * held. It then walks down by the first child at each level, reusing or upgrading the class in
     * each slot and creating one where the slot is empty. It returns the class for the last node,
     * which is the root itself when the top node has no children.
     */
    XDClassImp mergePath(XDBaseConnectionImp conn, com.i2.explore.jaguar.common.dbdata.TableInfo table)
            throws XDException
    {
        try
        {
            com.i2.explore.jaguar.common.dbdata.TableInfo rootNode = table;
            while (rootNode.getParent() != null) {
                rootNode = rootNode.getParent();
            }
            if (dumpFunc)
            {
                System.out.println("Merge TableInfo path:");
                dumpTableInfo(rootNode, "");
            }
            XDClassImp root = initializeRoot(conn, rootNode);

            XDClassImp currentClass = root;
            com.i2.explore.jaguar.common.dbdata.TableInfo currentNode = rootNode;
            while ((currentNode.getChildren() != null) && (currentNode.getChildren().size() > 0))
            {
                // Only element 0 is followed, so any further children of a node in the chain are
                // not merged.
                currentNode = (com.i2.explore.jaguar.common.dbdata.TableInfo)currentNode.getChildren().elementAt(0);
                int childIndex = currentNode.getIndex();
                XDClassImp childClass = currentClass.getChild(childIndex);
                if (childClass == null)
                {
                    childClass = new XDClassImp(currentNode, conn);
                    currentClass.setChild(childClass, childIndex);
                }
                else
                {
                    childClass.upgrade(currentNode);
                }
                currentClass = childClass;
            }
            return currentClass;
        }
        catch (Exception e)
        {
            if ((this._root != null) && (table != null)) {
                checkForCacheOutOfSync(this._root.getAssociatedMetaDataCacheID(), table.getAssociatedMetaDataCacheID(), e);
            }
            throw new XDException(e);
        }
    }

    /**
     * Walks the same chain as mergePath but creates a new class for every level below the root and
     * attaches it with setOneChild. Classes already held in the tree are not reused.
     */
    XDClassImp makePath(XDBaseConnectionImp conn, com.i2.explore.jaguar.common.dbdata.TableInfo table)
            throws XDException
    {
        try
        {
            com.i2.explore.jaguar.common.dbdata.TableInfo rootNode = table;
            while (rootNode.getParent() != null) {
                rootNode = rootNode.getParent();
            }
            if (dumpFunc)
            {
                System.out.println("Make TableInfo path:");
                dumpTableInfo(rootNode, "");
            }
            // The root still comes from initializeRoot, so a root held in _root becomes the top of
            // the new path.
            XDClassImp root = initializeRoot(conn, rootNode);

            XDClassImp currentClass = root;
            com.i2.explore.jaguar.common.dbdata.TableInfo currentNode = rootNode;
            while ((currentNode.getChildren() != null) && (currentNode.getChildren().size() > 0))
            {
                currentNode = (com.i2.explore.jaguar.common.dbdata.TableInfo)currentNode.getChildren().elementAt(0);
                int childIndex = currentNode.getIndex();
                XDClassImp childClass = new XDClassImp(currentNode, conn);
                currentClass.setOneChild(childClass, childIndex);
                currentClass = childClass;
            }
            return currentClass;
        }
        catch (Exception e)
        {
            if ((this._root != null) && (table != null)) {
                checkForCacheOutOfSync(this._root.getAssociatedMetaDataCacheID(), table.getAssociatedMetaDataCacheID(), e);
            }
            throw new XDException(e);
        }
    }

    /**
     * Does nothing when no root is held, which makes every finder report a miss.
     */
    private void visitTree(APITreeVisitor visitor)
    {
        if (this._root != null) {
            visitTree(this._root, visitor);
        }
    }

    /**
     * Walks the tree depth-first, visiting each node before its children. A visit returning false
     * stops the whole walk, since the false is passed up through every level. Null child slots,
     * which mark unfetched children, are skipped.
     */
    private boolean visitTree(XDClassImp localRoot, APITreeVisitor visitor)
    {
        if (!visitor.visit(localRoot)) {
            return false;
        }
        XDClassImp c = localRoot;
        for (int i = 0; i < c.getChildCount(); i++)
        {
            XDClassImp child = c.getChild(i);
            if (child != null) {
                if (!visitTree(child, visitor))
                {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Always throws: an out-of-sync exception when the root and the failing data carry different
     * metadata cache IDs, and otherwise the original error wrapped in an XDException.
     */
    private void checkForCacheOutOfSync(int origCacheID, int newCacheID, Exception e)
            throws XDException
    {
        if (origCacheID != newCacheID) {
            throw new XDCallerException.XDClassCacheOutOfSyncException();
        }
        throw new XDException(e);
    }

    /**
     * Prints the TableInfo tree to standard output. childSize is set only inside the dumpDetails
     * block, so with details off only this node's label is printed and its children are not
     * visited.
     */
    void dumpTableInfo(com.i2.explore.jaguar.common.dbdata.TableInfo t, String indent)
    {
        if (t == null)
        {
            System.out.println(new StringBuffer().append(indent).append("(null)").toString());
            return;
        }
        System.out.println(new StringBuffer().append(indent).append(t.getLabel()).toString());

        int childSize = 0;
        if (dumpDetails)
        {
            System.out.print(new StringBuffer().append(indent).append("  table name = \"").append(t.getTableName()).append("\"").toString());
            System.out.print(new StringBuffer().append(indent).append("  alias name = \"").append(t.getAliasName()).append("\"").toString());
            System.out.println(new StringBuffer().append(indent).append("  type = ").append(t.getType()).toString());
            System.out.print(new StringBuffer().append(indent).append("  display order = ").append(t.getDisplayOrder()).toString());
            System.out.println(new StringBuffer().append(indent).append("  display index = ").append(t.getIndex()).toString());
            System.out.print(new StringBuffer().append(indent).append("  child count = ").append(t.getChildCount()).toString());
            if (t.getChildren() != null) {
                childSize = t.getChildren().size();
            }
            System.out.println(new StringBuffer().append(indent).append("  Vector count = ").append(childSize).toString());
        }
        Vector children = t.getChildren();
        for (int i = 0; i < childSize; i++)
        {
            com.i2.explore.jaguar.common.dbdata.TableInfo tInfo = (com.i2.explore.jaguar.common.dbdata.TableInfo)children.elementAt(i);
            dumpTableInfo(tInfo, new StringBuffer().append(indent).append("  ").toString());
        }
    }

    /**
     * Dump Table Info
     * @param indent indent
     * @param t table info
     * @return the formatted dump of the table info and its children
     */
    String dumpTableInfo( String indent, com.i2.explore.jaguar.common.dbdata.TableInfo t )
    {
        // Unlike the printing version, this one always includes every detail line and every child,
        // indenting each level by one more tab.
        String message = new StringBuffer().append(indent).append(t.getLabel()).append(Constants.NEWLINE).toString();

        int childSize = 0;
        message = new StringBuffer().append(message).append(indent).append("  table name = \"").append(t.getTableName()).append("\"").append(Constants.NEWLINE).toString();
        message = new StringBuffer().append(message).append(indent).append("  alias name = \"").append(t.getAliasName()).append("\"").append(Constants.NEWLINE).toString();
        message = new StringBuffer().append(message).append(indent).append("  type = ").append(t.getType()).append(Constants.NEWLINE).toString();
        message = new StringBuffer().append(message).append(indent).append("  display order = ").append(t.getDisplayOrder()).append(Constants.NEWLINE).toString();
        message = new StringBuffer().append(message).append(indent).append("  display index = ").append(t.getIndex()).append(Constants.NEWLINE).toString();
        message = new StringBuffer().append(message).append(indent).append("  child count = ").append(t.getChildCount()).append(Constants.NEWLINE).toString();
        if (t.getChildren() != null) {
            childSize = t.getChildren().size();
        }
        message = new StringBuffer().append(message).append(indent).append("  Vector count = ").append(childSize).append(Constants.NEWLINE).toString();

        Vector children = t.getChildren();
        for (int i = 0; i < childSize; i++)
        {
            com.i2.explore.jaguar.common.dbdata.TableInfo tInfo = (com.i2.explore.jaguar.common.dbdata.TableInfo)children.elementAt(i);
            message = new StringBuffer().append(message).append(dumpTableInfo(new StringBuffer().append(indent).append("\t").toString(), tInfo)).toString();
        }
        return message;
    }

    public static void dumpCache(XDBaseConnection connection)
    {
        // Needs an XDBaseConnectionImp; any other XDBaseConnection implementation fails this cast
        // with a ClassCastException.
        XDBaseConnectionImp connImp = (XDBaseConnectionImp)connection;
        ClassCache cache = connImp.getCache();
        cache.dumpCache();
    }

    public void dumpCache()
    {
        // Prints the root and its TableInfo through their toString forms, then the held tree below
        // them.
        System.out.println("**** cache dump ****");
        System.out.println(new StringBuffer().append("  Root = ").append(this._root).toString());
        System.out.println(new StringBuffer().append("  RootInfo = ").append(this._rootInfo).toString());
        dumpCache(this._root, "");
        System.out.println("**** done dump ****");
    }

    /**
     * Empty child slots print as "null", so the dump shows which children have not been fetched.
     * An XDException prints its message and ends the dump of that subtree.
     */
    void dumpCache(XDClassImp thisClass, String indent)
    {
        if (thisClass == null)
        {
            System.out.println(new StringBuffer().append(indent).append("null").toString());
            return;
        }
        try
        {
            System.out.println(new StringBuffer().append(indent).append(thisClass.getName()).toString());
            if (dumpDetails)
            {
                System.out.println(new StringBuffer().append(indent).append("  table name = ").append(thisClass.getDBName()).toString());
                System.out.println(new StringBuffer().append(indent).append("  alias name = ").append(thisClass.getAliasName()).toString());
                System.out.println(new StringBuffer().append(indent).append("  display order = ").append(thisClass.getDisplayOrder()).toString());
                System.out.println(new StringBuffer().append(indent).append("  child count = ").append(thisClass.getChildCount()).toString());
            }
            for (int i = 0; i < thisClass.getChildCount(); i++) {
                dumpCache(thisClass.getChild(i), new StringBuffer().append(indent).append("  ").toString());
            }
        }
        catch (XDException e)
        {
            System.out.println(new StringBuffer().append("Exception - ").append(e.getMessage()).toString());
        }
    }

    /**
     * Decides whether fetched paths are merged into the held tree; it is true until setCaching
     * changes it.
     */
    private boolean _cachingOn = true;
    /**
     * The held root of the class tree; it is null until loaded with caching on, and again after
     * kill.
     */
    private XDClassImp _root = null;
    /**
     * The root's TableInfo, kept apart from _root so that a root class can be rebuilt when none is
     * held; the first root or path fetch sets it.
     */
    private com.i2.explore.jaguar.common.dbdata.TableInfo _rootInfo = null;
    /**
     * True once the whole hierarchy has been merged from the root; counts and option searches then
     * use the held tree.
     */
    private boolean _allPresent = false;
    /**
     * Static debug switch shared by every instance; when set, each public entry point prints its
     * name to standard output.
     */
    public static boolean dumpEntries = false;
    /**
     * Adds per-node details to the printed TableInfo and cache dumps; without it the printed
     * TableInfo dump shows only its top label.
     */
    public static boolean dumpDetails = false;
    /**
     * When set, prints whether each lookup hit the cache or went to the server, and prints the
     * fetched TableInfo.
     */
    public static boolean dumpFunc = false;
}
