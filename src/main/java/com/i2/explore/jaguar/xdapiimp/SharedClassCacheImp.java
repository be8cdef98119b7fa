package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.LinkField;
import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDException;

/**
 * Holds one fully loaded ClassCacheImp whose classes have no connection. Every class handed out is
 * a clone made for the caller's connection, never a shared instance.
 */
public class SharedClassCacheImp implements ClassCache
{
    SharedClassCacheImp()
    {
        _cache = new ClassCacheImp();
    }

    /**
     * Returns the root XDClass corresponding to the Explore root class.
     *
     * @return XDClassImp
     */
    public XDClassImp getRoot(XDBaseConnectionImp conn) throws XDException
    {
        // Every public lookup first ensures the shared tree is loaded.
        loadCache(conn);
        // This clones the complete tree under there
        XDClassImp root = _cache.getRoot(conn);
        root = root.cloneXDClassForSharedClassCache(conn);
        return root;
    }

    /**
     * Checks to see if this is the root XDClass
     *
     * @param thisClass
     * @return
     */
    public boolean isRoot(XDBaseConnectionImp conn,XDClassImp thisClass) throws XDException
    {
        // The check runs against the shared tree, not a clone.
        loadCache(conn);
        boolean retval = _cache.isRoot(conn,thisClass);
        return retval;
    }

    /**
     * Gets the class referring to the label or null if the label cannot be found
     *
     * @param label Label to search with
     * @return XDClass the XDClass associated with the given label or null
     */
    public XDClassImp getByLabel(XDBaseConnectionImp conn,String label) throws XDException
    {
        loadCache(conn);
        XDClassImp thisClass = _cache.getByLabel(conn,label);
        if (thisClass == null)
          return null;
        thisClass = thisClass.cloneXDClassForSharedClassCache(conn);
        return thisClass;
    }

    /**
     * Gets the class referring to the name or null if the name cannot be found
     *
     * @param name Name to search with
     * @return XDClass the XDClass associated with the given name or null
     */
    public XDClassImp getByName(XDBaseConnectionImp conn, String name)throws XDException
    {
        loadCache(conn);
        XDClassImp thisClass = _cache.getByName(conn,name);
        if (thisClass == null) return null;
        thisClass = thisClass.cloneXDClassForSharedClassCache(conn);
        return thisClass;
    }

    /**
     * Gets the class referring to the Db name or null if the Db name cannot be found
     *
     * @param dbName Db name to search with
     * @return XDClass the XDClass associated with the given dbName or null
     */
    public XDClassImp getByDbName(XDBaseConnectionImp conn,String dbName)throws XDException
    {
        loadCache(conn);
        XDClassImp thisClass = _cache.getByDbName(conn,dbName);
        if (thisClass == null) return null;
        thisClass = thisClass.cloneXDClassForSharedClassCache(conn);
        return thisClass;
    }

    /**
     * Adds all the parents of the specified class to the structure
     * @param thisClass class whose parents are needed
     */
    public void getParents(XDBaseConnectionImp conn,XDClassImp thisClass) throws XDException
    {
        // A class that already has a parent is left as it is. Otherwise each cached ancestor is
        // cloned and the current class is set as its child 0, building one chain from thisClass up
        // to the root.
        loadCache(conn);
        if (thisClass.getParentRef() != null)
            return;
        XDClassImp cachedClass = _cache.getByName(conn,thisClass.getName());
        while (cachedClass.getParentRef() != null)
        {
            XDClassImp cachedParent = cachedClass.getParentRef();
            XDClassImp newParent = cachedParent.cloneXDClassForSharedClassCache(conn);
            newParent.setOneChild(thisClass,0);
            thisClass = newParent;
            cachedClass = cachedParent;
        }
    }

    /**
     * Gets all classes under thisClass
     *
     * @param thisClass class
     * @return Array of classes that are children of thisClass
     * @throws XDException
     */
    public XDClassImp[] getChildren(XDBaseConnectionImp conn,XDClassImp thisClass) throws XDException
    {
        loadCache(conn);
        // Looked up by name because thisClass may be a clone and not part of the shared tree.
        XDClassImp cachedClass = _cache.getByName(conn,thisClass.getName());
        XDClassImp[] cls = _cache.getChildren(conn,cachedClass);
        for (int i = 0; i < cls.length; i++)
            cls[i] = cls[i].cloneXDClassForSharedClassCache(conn);
        return cls;
    }

    /**
     * Fills in all the classes "under" this one.
     *
     * @param startingClass XDClass
     */
    public void getAll(XDBaseConnectionImp conn,XDClassImp startingClass) throws XDException
    {
        // Only ensures the shared tree is loaded; startingClass is not changed here.
        loadCache(conn);
    }

    /**
     * @param options
     * @return
     * @throws XDException
     */
    public XDClassImp[] getBasedOnOptions(XDBaseConnectionImp conn,XDClassSearchOptionsImp options) throws XDException
    {
        loadCache(conn);
        XDClass startingClass = options.getStartingXDClass();
        if (startingClass != null)
        {
          // The caller's options object is changed to start from the shared instance, so the
          // search runs over the shared tree.
          XDClassImp cachedClass = _cache.getByName(conn,startingClass.getName());
          options.setStartingXDClass(cachedClass);
        }
        XDClassImp[] cls = _cache.getBasedOnOptions(conn,options);
        for (int i = 0; i < cls.length; i++)
            cls[i] = cls[i].cloneXDClassForSharedClassCache(conn);
        return cls;
    }

    /**
     * @param prunedBaseField
     * @param tableName
     * @param startIndex
     * @param length
     * @param timeout
     * @return
     * @throws XDException
     */
    public XDClassImp[] getBottomClasses(XDBaseConnectionImp conn,LinkField prunedBaseField, String tableName, int startIndex, int length, int timeout) throws XDException
    {
        loadCache(conn);
        XDClassImp[] cls = _cache.getBottomClasses(conn,prunedBaseField,tableName,startIndex,length,timeout);
        for (int i = 0; i < cls.length; i++)
            cls[i] = cls[i].cloneXDClassForSharedClassCache(conn);
        return cls;
    }

    /**
     * @param startingClass
     * @return
     * @throws XDException
     */
    public int getNumberOfClasses(XDBaseConnectionImp conn,XDClassImp startingClass) throws XDException
    {
        loadCache(conn);
        // The count is taken from the shared instance with the same name.
        XDClassImp cachedClass = _cache.getByName(conn,startingClass.getName());
        return _cache.getNumberOfClasses(conn,cachedClass);
    }

    /**
     * Free all the classes, clear all the caches.
     */
    public synchronized void kill()
    {
        // The next call to any lookup reloads the whole tree.
        _cache.kill();
        _cacheLoaded = false;
    }

    /**
     * Ignored; the shared cache is always on.
     *
     * @param mode boolean turn caching on or off
     */
    public void setCaching(boolean mode)
    {
    }

    public void dumpCache()
    {
        _cache.dumpCache();
    }

    // Private
    private synchronized void loadCache(XDBaseConnectionImp conn) throws XDException
    {
        // Synchronized so only one thread loads. _cacheLoaded is set last, so a failed load is
        // retried on the next call.
        if (_cacheLoaded) return;
        XDClassImp root = _cache.getRoot(conn);
        // This action loads the cache
        _cache.getAll(conn,root);
        // Can't cache the connection so we null it out on the tree.
        nullConnection(root);
        _cacheLoaded = true;
    }

    /**
     * Clears the connection on every node; recursion depth equals tree depth.
     */
    private void nullConnection(XDClassImp node)
    {
        node._connection = null;
        for (int i = 0; i < node.getChildCount(); i++)
            nullConnection(node.getChild(i));
    }

    private boolean _cacheLoaded = false;
    private ClassCacheImp _cache;
}
