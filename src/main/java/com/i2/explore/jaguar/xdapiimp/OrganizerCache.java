/*
 * Caches organizer items fetched through the connection's organizer service, but only while the
 * connection reports metamodel caching as on. One table maps each item's id, as a decimal string,
 * to the item object. A second table maps a list key (item kind, client type and an optional
 * filter or folder id) to the Vector of Long ids that the list held. A cached list is rebuilt by
 * resolving those ids against the item table, and any missing id makes the list load again. kill
 * empties both tables and drops the root.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.OrganizerItemInfo;
import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDClientTypeENC;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDOrganizerItem;
import com.i2.explore.xdapi.XDOrganizerItemTypeENC;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class OrganizerCache {
    /**
     * Every XDOrganizerItemImp built here gets this same connection, which also supplies the
     * caching flag checked before each table read or write.
     */
    OrganizerCache(XDBaseConnectionImp connection){
        _connection = connection;
    }

    /**
     * After this, every lookup misses and goes back to the organizer service.
     */
    void kill(){
        _orgHashtable.clear();
        _rootOrganizerItem = null;
        _idVecHashtable.clear();
    }

    /**
     * Returns the root organizer item
     *
     * @return XDOrganizerItem
     */
    XDOrganizerItem getRootOrganizerItem() throws XDException{
        // The stored root is reused only when caching is on; otherwise each call fetches it again
        // and replaces the field.
        if (_connection.isMetamodelCaching() && _rootOrganizerItem != null)
            return _rootOrganizerItem;
        OrganizerItemInfo orgItem;
        try {
            orgItem = _connection.getOrganizerService().getRootOrganizerItem();
            _rootOrganizerItem = new XDOrganizerItemImp(_connection,orgItem);
            if (_connection.isMetamodelCaching()){
                // Also stored under its numeric id, so getOrganizerItem(rootId) is served from the
                // table without a service call.
                _orgHashtable.put(Long.toString(orgItem.getId()),_rootOrganizerItem);
            }
        } catch(XDException e){
            // Every XDException raised in the try block goes through convertRemoteException before
            // it is rethrown.
            throw ExceptionFactory.convertRemoteException(e);
        }
        return _rootOrganizerItem;
    }

    /**
     * Returns the organizer item with the given ID
     *
     * @param itemid Organizer item ID
     * @return XDOrganizerItem
     */
    XDOrganizerItem getOrganizerItem(long itemid) throws XDException{
        XDOrganizerItem xdOrganizerItem = null;
        if (_connection.isMetamodelCaching()){
            // The key is the id as a decimal string (id 42 gives "42"), the same form the list
            // loaders use, so items loaded as part of a list also satisfy this lookup.
            xdOrganizerItem = (XDOrganizerItem)_orgHashtable.get(Long.toString(itemid));
            if (xdOrganizerItem != null)
                return xdOrganizerItem;
        }
        try {
            OrganizerItemInfo orgItem = _connection.getOrganizerService().getOrganizerItem(itemid);
            xdOrganizerItem = new XDOrganizerItemImp(_connection,orgItem);
            if (_connection.isMetamodelCaching()){
                _orgHashtable.put(Long.toString(itemid),xdOrganizerItem);
            }
            return xdOrganizerItem;
        } catch(XDException e){
            throw ExceptionFactory.convertRemoteException(e);
        }
    }

    /**
     * Returns the children of the dashboard folder
     *
     * @param clientType XDClientTypeENC
     * @return XDOrganizerItem[]
     */
    XDOrganizerItem[] getDashboardFolders(XDClientTypeENC clientType) throws XDException{
        XDOrganizerItem[] retval = null;
        if (_connection.isMetamodelCaching()){
            // Key is "dashboarditems_" + clientType; no filter part is added.
            retval = getItemsFromCache(getCacheKey(DASHBOARD_ITEMS,clientType));
            if (retval != null)
                return retval;
        }
        try {
            String szClientType = null;
            // Only EXPLORE, XNET and ALL map to a code ("E", "N", "B"); any other value, null
            // included, throws, and because this is inside the try the exception also passes
            // through convertRemoteException.
            if (clientType == XDClientTypeENC.EXPLORE)
                szClientType = "E";
            else if (clientType == XDClientTypeENC.XNET)
                szClientType = "N";
            else if (clientType == XDClientTypeENC.ALL)
                szClientType = "B";
            else
                throw new XDException("Invalid client type");
            // Parent is null here; the dashboard and saved-query requests differ only in the last
            // argument (1 versus 2), while getChildren passes a folder object id with 0.
            Vector items = _connection.getOrganizerService().getOrganizerItems(null,szClientType,1);
            int retsize = items.size();
            retval = new XDOrganizerItem[retsize];
            // Ids are recorded in service order so getItemsFromCache returns the list in that same
            // order.
            Vector idVec = new Vector();
            for (int i = 0; i < retsize; i++){
                OrganizerItemInfo thisItem = (OrganizerItemInfo)items.elementAt(i);
                XDOrganizerItem orgItem = new XDOrganizerItemImp(_connection,thisItem);
                retval[i] = orgItem;
                if (_connection.isMetamodelCaching()){
                    // Each item is also cached on its own, and getItemsFromCache resolves the
                    // stored ids against these entries.
                    _orgHashtable.put(Long.toString(thisItem.getId()),orgItem);
                    idVec.addElement(new Long(thisItem.getId()));
                }
            }
            if (_connection.isMetamodelCaching()){
                // An empty result stores an empty vector, but getItemsFromCache turns that into
                // null, so an empty list is fetched again on every call.
                _idVecHashtable.put(getCacheKey(DASHBOARD_ITEMS,clientType),idVec);
            }
            return retval;
            } catch(XDException e){
            throw ExceptionFactory.convertRemoteException(e);
        }
    }

    /**
     * returns all the save query items
     *
     * @param clientType XDClientTypeENC
     * @return XDOrganizerItem[]
     */
    XDOrganizerItem[] getSaveQueryItems(XDClientTypeENC clientType) throws XDException{
        XDOrganizerItem[] retval = null;
        if (_connection.isMetamodelCaching()){
            // Same flow as getDashboardFolders, under the key "savequeryitems_" + clientType.
            retval = getItemsFromCache(getCacheKey(SAVE_QUERY_ITEMS,clientType));
            if (retval != null)
                return retval;
        }
        try {
            String szClientType = null;
            if (clientType == XDClientTypeENC.EXPLORE)
                szClientType = "E";
            else if (clientType == XDClientTypeENC.XNET)
                szClientType = "N";
            else if (clientType == XDClientTypeENC.ALL)
                szClientType = "B";
            else
                throw new XDException("Invalid client type");
            Vector items = _connection.getOrganizerService().getOrganizerItems(null,szClientType,2);
            int retsize = items.size();
            retval = new XDOrganizerItem[retsize];
            Vector idVec = new Vector();
            for (int i = 0; i < retsize; i++){
                OrganizerItemInfo thisItem = (OrganizerItemInfo)items.elementAt(i);
                XDOrganizerItem orgItem = new XDOrganizerItemImp(_connection,thisItem);
                retval[i] = orgItem;
                if (_connection.isMetamodelCaching()){
                    _orgHashtable.put(Long.toString(thisItem.getId()),orgItem);
                    idVec.addElement(new Long(thisItem.getId()));
                }
            }
            if (_connection.isMetamodelCaching()){
                _idVecHashtable.put(getCacheKey(SAVE_QUERY_ITEMS,clientType),idVec);
            }
            return retval;
        } catch(XDException e){
            throw ExceptionFactory.convertRemoteException(e);
        }
    }

    /**
     * Returns the children of the specified organizer item
     *
     * @param item       XDOrganizerItem
     * @param clientType XDClientTypeENC
     * @return XDOrganizerItem[]
     */
    XDOrganizerItem[] getChildren(XDOrganizerItem item,XDClientTypeENC clientType) throws XDException{
        // Both checks run before the cache lookup, so a bad folder throws even if a list for it
        // were cached.
        if (item.getObjectID() == null)
            throw new XDException("Invalid organizer folder. Specified organizer folder has null object id.");
        if (item.getType() != XDOrganizerItemTypeENC.FOLDER)
            throw new XDException("getChildren: only supported for FOLDER items");
        XDOrganizerItem[] children = null;
        if (_connection.isMetamodelCaching()){
            // The folder's object id is part of the key ("childrenitems_" + clientType + "_" +
            // objectId), so each folder keeps a separate list per client type.
            children = getItemsFromCache(getCacheKey(CHILDREN_ITEMS,clientType,item.getObjectID()));
            if (children != null)
                return children;
        }
        try {
            String szClientType = null;
            if (clientType == XDClientTypeENC.EXPLORE)
                szClientType = "E";
            else if (clientType == XDClientTypeENC.XNET)
                szClientType = "N";
            else if (clientType == XDClientTypeENC.ALL)
                szClientType = "B";
            else
                throw new XDException("Invalid client type");
            Vector childItems = _connection.getOrganizerService().getOrganizerItems(item.getObjectID(),szClientType, 0);
            int retsize = childItems.size();
            children = new XDOrganizerItem[retsize];
            Vector idVec = new Vector();
            for(int i = 0; i < retsize; i++){
                OrganizerItemInfo thisItem = (OrganizerItemInfo)childItems.elementAt(i);
                children[i] = new XDOrganizerItemImp(_connection,thisItem);
                if (_connection.isMetamodelCaching()){
                    _orgHashtable.put(Long.toString(thisItem.getId()),children[i]);
                    idVec.addElement(new Long(thisItem.getId()));
                }
            }
            if (_connection.isMetamodelCaching())
                _idVecHashtable.put(getCacheKey(CHILDREN_ITEMS,clientType,item.getObjectID()),idVec);
            return children;
        } catch(XDException e){
            throw ExceptionFactory.convertRemoteException(e);
        }
    }

    /**
     * This API returns all the XD Organizer TOOL Items associated with the
     * specified client.
     *
     * @param clientType XDClientTypeENC value specifying the client this tool is for.
     * @param classFilter Class filter attribute of the tool
     * @return XDOrganizerItem[]
     * @throws XDException
     */
    XDOrganizerItem[] getToolXDOrganizerItems(XDClientTypeENC clientType,String classFilter) throws XDException{
        XDOrganizerItem[] tools = null;
        if (_connection.isMetamodelCaching()){
            // A null filter and an empty filter give the same key, because getCacheKey drops an
            // empty filter part.
            tools = getItemsFromCache(getCacheKey(TOOL_ITEMS,clientType,classFilter));
            if (tools != null)
                return tools;
        }
        try {
            String szClientType = null;
            if (clientType == XDClientTypeENC.EXPLORE)
                szClientType = "E";
            else if (clientType == XDClientTypeENC.XNET)
                szClientType = "N";
            else if (clientType == XDClientTypeENC.ALL)
                szClientType = "B";
           else
                throw new XDException("Invalid client type");
            // The filter goes to the service unchanged; only the cache key treats null and ""
            // alike.
            Vector items = _connection.getOrganizerService().getToolItems(szClientType, classFilter);
            int retsize = items.size();
            tools = new XDOrganizerItem[retsize];
            Vector idVec = new Vector();
            for (int i = 0; i < retsize; i++){
                OrganizerItemInfo thisItem = (OrganizerItemInfo)items.elementAt(i);
                tools[i] = new XDOrganizerItemImp(_connection,thisItem);
                if (_connection.isMetamodelCaching()){
                    _orgHashtable.put(Long.toString(thisItem.getId()),tools[i]);
                    idVec.addElement(new Long(thisItem.getId()));
                }

            }
            if (_connection.isMetamodelCaching()){
                _idVecHashtable.put(getCacheKey(TOOL_ITEMS,clientType,classFilter),idVec);
            }
            return tools;
        } catch(XDException e){
            throw ExceptionFactory.convertRemoteException(e);
        }
    }

    /**
     * Add to the cache
     *
     * @param orgItem
     */
    void addToOrganizerCache(XDOrganizerItem orgItem) throws XDException{
        // Keyed by the item's object id string rather than by Long.toString(getId()), and only
        // while caching is on.
        if (_connection.isMetamodelCaching())
            _orgHashtable.put(orgItem.getObjectID(),orgItem);
    }

    /**
     * Remove the item from the cache
     *
     * @param orgItem
     */
    void removeFromOrganizerCache(XDOrganizerItem orgItem) throws XDException{
        // Runs whether or not caching is on and touches only the item table; any stored id list
        // that still names this item then misses in getItemsFromCache and is refetched.
        if (_orgHashtable.containsKey(orgItem.getObjectID()))
            _orgHashtable.remove(orgItem.getObjectID());
    }

    /**
     * Gets organizer items from the cache based on the specified key.
     *
     * @param cacheKey
     * @return XDOrganizerItem[]
     */
    private XDOrganizerItem[] getItemsFromCache(String cacheKey) throws XDException{
        // No entry for the key means the list was never loaded (or was cleared), and null tells
        // the caller to fetch.
        Vector idVec = (Vector)_idVecHashtable.get(cacheKey);
        if (idVec == null)
            return null;
        Vector v = new Vector();
        Enumeration enumeration = idVec.elements();
        while(enumeration.hasMoreElements()){
            String itemid = ((Long)enumeration.nextElement()).toString();
            XDOrganizerItem item = (XDOrganizerItem)_orgHashtable.get(itemid);
            // One missing item voids the whole list, so the caller reloads it instead of getting a
            // partial result.
            if (item == null)
                return null;
            v.addElement(item);
        }
        int n = v.size();
        XDOrganizerItem[] toolItems = null;
        // An empty list also returns null, which callers cannot tell apart from a cache miss.
        if (n > 0){
            toolItems = new XDOrganizerItem[n];
            v.copyInto(toolItems);
        }
        return toolItems;
    }

    /**
     * Gets tools from the specified client type and for the specified filter class
     *
     * @param clientType
     * @param classFilter
     * @return XDOrganizerItem[]
     * @throws XDException
     */
    private XDOrganizerItem[] getToolsForClass(XDClientTypeENC clientType, String classFilter) throws XDException{
        Vector v = new Vector();
        String szClientType = null;
        XDClass filterClass = _connection.getXDClassByLabel(classFilter);
        if (filterClass == null)
            throw new XDException("Cannot find class " + classFilter);
        Enumeration keys = _orgHashtable.keys();
        while(keys.hasMoreElements()){
            String itemid = (String)keys.nextElement();
            XDOrganizerItem item = (XDOrganizerItem)_orgHashtable.get(itemid);
            if (item.getParentNode() != null){
                if (item.getClientType() == clientType || item.getClientType() == XDClientTypeENC.ALL){
                    if (item.getFilterXDClass() != null){
                        if (filterClass.isSubclassOf(item.getFilterXDClass())){
                            v.addElement(item);
                        }
                    }
                }
            }
        }
        int n = v.size();
        XDOrganizerItem[] toolItems = null;
        if (n > 0){
            toolItems = new XDOrganizerItem[n];
            v.copyInto(toolItems);
        }
        return toolItems;
    }

    /**
     * For example, ("toolitems", clientType, "Person") gives "toolitems_" + clientType +
     * "_Person", while a null or "" filter gives "toolitems_" + clientType.
     */
    private String getCacheKey(String itemType,XDClientTypeENC clientType,String classFilter){
        if (classFilter == null || classFilter.equals(""))
            return itemType + "_" + clientType;
        else
            return itemType + "_" + clientType + "_" + classFilter;
    }

    private String getCacheKey(String itemType,XDClientTypeENC clientType){
        return getCacheKey(itemType,clientType,null);
    }

    /**
     * Item id string to XDOrganizerItem; also holds entries added by object id through
     * addToOrganizerCache.
     */
    private Hashtable _orgHashtable = new Hashtable();
    /**
     * List key from getCacheKey to a Vector of Long item ids.
     */
    private Hashtable _idVecHashtable = new Hashtable();
    /**
     * Set on every root fetch, but returned from the field only while caching is on.
     */
    private XDOrganizerItem _rootOrganizerItem = null;

    private XDBaseConnectionImp _connection = null;

    // Constants
    private static final String DASHBOARD_ITEMS = "dashboarditems";
    private static final String SAVE_QUERY_ITEMS = "savequeryitems";
    private static final String CHILDREN_ITEMS = "childrenitems";
    private static final String TOOL_ITEMS = "toolitems";

    //Well known folders
    private static final String TOOLS_FOLDER_OBJ_ID_AS_STRING = String.valueOf(58004);
}
