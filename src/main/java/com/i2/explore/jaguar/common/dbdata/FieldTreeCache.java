package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.jaguar.common.core.CacheObject;

/**
 * Cache of LinkField trees keyed by FormOptions.getCacheKey. Both get and put copy the tree, so no
 * caller ever holds the instance that sits in the cache.
 */
public class FieldTreeCache extends CacheObject
{
    /**
     * This is the constructor for the FieldTreeCache cache
     *
     * @param   maxCount    The maximum number of entries to hold in this cache.
     */
    public FieldTreeCache(int maxCount)
    {
        super(maxCount);
    }


    /**
    *   get returns LinkField specified by its parameters.
    *      userId is the cacheUserID from a XDSession
    *      table is the table name.. i.e. person
    *      ownerTable is the parent owner table if this is a cross table field request. (ex.objowner)
    *              ownerTable may be null or of zero length, if a parent table is irrelevant (ex.Person)
    *      formName is a PredefinedView name (ex. "RP_Norm")
    *      formType is a PredefinedView type (ex. "Result Processor Element")
    *              formName and formType may be null or of zero length if a default form is desired
    *
    *   This method returns null if no such LinkField is found.  The caller should retrieve the LinkField
    *      from the database if it is not in the cache.
    *
    *   The parameters and the form options are concatenated together to make the cache key.
    *   A deep clone of the cached LinkField is returned.
    */
    public LinkField get(String userId, String table, String ownerTable, String formName, String formType, FormOptions fOptions)
            throws FieldException
    {
        // Key building and lookup run under the same lock that put uses, so a lookup never sees a
        // put halfway done.
        synchronized (this)
        {
            LinkField retval = null;
            // fOptions must not be null, or this throws NullPointerException. Two option objects
            // that build the same key share one entry.
            String key = fOptions.getCacheKey(userId, table, ownerTable, formName, formType);
            LinkField dTree = (LinkField) super.get(key);
            // The copy means a caller that edits the returned tree leaves the cached tree
            // unchanged.
            if (dTree != null)
                retval = (LinkField) dTree.deepClone();
            return retval;
        }
    }


    /**
     * This method stores a deep clone of the field tree into the cache.
     *
     * @param   userId      The cache user id
     *
     * @param   table       The table name
     *
     * @param ownerTable The parent owner table if this is a cross table field request. (ex.objowner)
     *              ownerTable may be null or of zero length, if a parent table is irrelevant (ex.Person)
     *
     * @param   formName    The predefined view name, which may be empty or null.
     *
     * @param   formType    The predefined view type, which may be empty or null.
     *
     * @param   fOptions    The form options that are part of the cache key.
     *
     * @param   dTree       The field tree to store
     */
    public void put(String userId, String table, String ownerTable, String formName, String formType, FormOptions fOptions,
            LinkField dTree)
    {
        synchronized (this)
        {
            String key = fOptions.getCacheKey(userId, table, ownerTable, formName, formType);
            // dTree must not be null. Cloning before storing keeps the caller's later edits to
            // dTree out of the cache.
            LinkField dtree = (LinkField) dTree.deepClone();
            super.put(key, dtree);
        }
    }

}
