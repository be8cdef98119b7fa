package com.i2.explore.jaguar.common.entitygroup;

import com.i2.explore.jaguar.common.core.Members;
import com.i2.explore.jaguar.common.core.ServerLog;
import com.i2.explore.jaguar.common.core.SizedEnumeration;
import com.i2.explore.jaguar.common.entity.Entity;
import com.i2.explore.jaguar.common.entity.EntityKey;
import com.i2.explore.jaguar.common.serveriface.BrokerProvider;
import com.i2.explore.jaguar.common.serveriface.DBException;
import com.i2.explore.jaguar.common.serveriface.DataLoadException;
import com.i2.explore.jaguar.common.serveriface.SqlExecutor;
import com.i2.explore.jaguar.common.tool.CacheLoadException;
import com.i2.explore.jaguar.common.tool.DemandBasedCache;
import com.i2.explore.jaguar.common.tool.PrettyPrint;
import com.i2.explore.xdapi.XDException;

import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The EntityCache is the simplest kind of EntityFinder.  It knows how to
 * add/find entities and load from DB as needed.
 *
 * This class is not synchronized.  Users of it are responsible for
 * ensuring it's thread-safety.
 */
public abstract class EntityCache extends DemandBasedCache
    implements EntityFinder
{
    /**
     * Add new data.  The data will be sorted based upon the getOrderKey() value.
     *
     * @param   newData An application-specific object.
     */
    protected abstract void addData2(Object newData)
        throws XDException;

    /**
     * Clear all data
     */
    protected abstract void clearData2();

    /**
     * Find the data.
     *
     * @param   searchValues The order of the values is the same as the
     *      order of members returned by getOrderKey().
     * @return  An application-specific object.  It could be null.
     */
    protected abstract Object findEntity2(
        Object[] searchValues, EntitySearch.RelatedInfo searchInfo)
        throws XDException;

    /**
     * Find a collection of entities, sorted by some key.
     */
    protected abstract Vector findCollection2(EntitySearch searchSpec);

    /**
     * Get all entities, sorted by key.
     */
    protected abstract Enumeration getAllEntities2();

    /**
     * Get # of entities in the DefinedCache
     */
    protected abstract int size2();

    /**
     * Constructor without a cache name.
     */
    protected EntityCache(
        BrokerProvider provider, EntityGroupList egl, EntityGroup eGroup)
    {
        this(provider, egl, eGroup, null);
    }

    /**
     * Constructor with name
     */
    protected EntityCache(
        BrokerProvider provider, EntityGroupList egl, EntityGroup eGroup, String cacheName)
    {
        super(cacheName);
        _provider = provider;
        _egl = egl;
        _entityGroup = eGroup;
    }

    /**
     * Add a new data to the DefinedCache.
     *
     * @param   data An application-specific object.
     */
    public void addData(Object data)
        throws EntityGroupSetupException
    {
        try {
            addData2(data);
        } catch (XDException e) {
            throw new EntityGroupSetupException(e, "Error adding data");
        }
    }

    /**
     * Add a new entity to the DefinedCache.
     */
    public void addData(Entity newEntity)
        throws EntityGroupSetupException
    {
        try {
            EntityKey orderKey    = getOrderKey();
            // Only the first order-key member is checked, so other key members may be null. An
            // order key with no members throws ArrayIndexOutOfBoundsException here.
            int       firstKey    = orderKey._keyMembers[0];
            Object stdObj = newEntity.getMember(firstKey);

            //  Entities with a null first key value are not added.
            if (stdObj == null) {
                //  Do nothing
            } else {
                // The cast selects the Object overload, which delegates to addData2. Without it
                // this call would recurse into this method.
                addData((Object)newEntity);
            }
        } catch (Members.MemberException e) {
            throw new EntityGroupSetupException(e, "Error getting key's value");
        }
    }

    /**
     * Clear the data.  Subsequent findEntity() calls will force a
     * loadData() call.
     */
    public void clearData()
    {
        clearData2();
        // Marking the cache empty after clearing makes the next findEntity, findCollection or
        // getAllEntities reload it through emptyCheck.
        setEmpty(true);
    }

    /**
     * Mark the cache as loaded
     */
    public void setLoaded()
    {
        setEmpty(false);
    }

    /**
     * Find an entity
     *
     * @param   searchSpec  The object that contains both the order key
     *      and the values of that key for which the entry is being searched.
     * @return  An application-specific object.  It could be null if the
     *      data is missing.
     */
    public Object findEntity(
        EntitySearch searchSpec,
        EntitySearch.RelatedInfo searchInfo)
        throws DataLoadException
    {
        //  If we don't have an exact match of the searchSpec with the
        //  orderKey, then we can't address the object.
        Object[] searchValues = getSearchValues(searchSpec);
        // Returns before emptyCheckWrapper, so a search this cache cannot address never triggers a
        // load.
        if (searchValues == null) {
            return null;
        }

        emptyCheckWrapper();
        try {
            return findEntity2(searchValues, searchInfo);
        } catch (XDException e) {
            throw new DBException(e);
        }
    }

    /**
     * Find a collection of entities.
     */
    public Vector findCollection(EntitySearch searchSpec)
        throws DataLoadException
    {
        emptyCheckWrapper();
        return findCollection2(searchSpec);
    }

    /**
     * Get all entities, sorted by key.
     *
     * @return  A SizedEnumeration object.  May return null if the DefinedCache does
     *      not have the key to sort by.
     */
    public SizedEnumeration getAllEntities(EntityKey orderBy)
        throws DataLoadException
    {
        // Only an exact match of the order key is served. Null lets EntityGroup try its next
        // finder.
        if (!getOrderKey().equals(orderBy)) {
            return null;
        }

        emptyCheckWrapper();
        final Enumeration allEnt = getAllEntities2();
        // The size is taken once, after any load. The returned enumeration reports that count for
        // its whole life.
        final int FINAL_SIZE = size2();
        return new SizedEnumeration() {
            public int size() {
                return FINAL_SIZE;
            }
            public boolean hasMoreElements() {
                return allEnt.hasMoreElements();
            }

            public Object nextElement() {
                return allEnt.nextElement();
            }
        };
    }

    /**
     * Find the number of entries.
     *
     * @return The number of entities in the cache.
     */
    public int size()
    {
        return size2();
    }

    // Static class for dealing with a XDException during load
    static class CacheLoadDbException extends DataLoadException
    {
        CacheLoadDbException(XDException appEx) {
            // The message is prefixed with "Error loading cache: ".
            super(appEx, "Error loading cache: " + appEx.getMessage());
        }
    }

    /**
     * Load the data.
     */
    protected void loadCache()
        throws CacheLoadException
    {
        try {
            if (ServerLog._show._entity) {
                ServerLog.info(PrettyPrint.getShortClassName(this) + ".loadCache()");
            }

            SqlExecutor sqlExec;
            // Without a provider there is no SqlExecutor. loadEntityGroup is still called, with a
            // null executor.
            if (_provider == null) {
                sqlExec = null;
            } else {
                sqlExec = _provider.getSqlExecutor();
            }

            if (sqlExec != null) {
                // The load and the disconnect both run under the group lock. EntityGroup.getLock
                // returns one object shared by every group, so this blocks all groups.
                synchronized (_entityGroup.getLock()) {
                    try {
                        _egl.loadEntityGroup(sqlExec, _entityGroup);
                    } finally {
                        sqlExec.disconnect();
                    }
                }
            } else {
                //  No DB connection: load without taking the group's lock.
                _egl.loadEntityGroup(sqlExec, _entityGroup);
            }
        } catch (DataLoadException e) {
            throw new CacheLoadException(e, "Error accessing database");
        } catch (EntityGroupSetupException e) {
            throw new CacheLoadException(e, "Error in Entity configuration");
        } catch (RemoteException e) {
            throw new CacheLoadException(new XDException(e), "Remote error from Cache bean");
        }
    }

    // ======================================================================
    public Object findEntity(EntitySearch searchSpec)
        throws DataLoadException
    {
        return findEntity(searchSpec, null);
    }

    /**
     * Load the cache if it is empty, wrapping load errors in a
     * DataLoadException.
     */
    protected void emptyCheckWrapper()
        throws DataLoadException
    {
        try {
            emptyCheck();
        } catch (CacheLoadException e) {
            // Turns a failed load into a DataLoadException for the find methods.
            throw new CacheLoadDbException(e);
        }
    }

    /**
     * Find the value of the search spec members given the order key.
     */
    private Object[] getSearchValues(EntitySearch searchSpec)
    {
        EntityKey orderKey = getOrderKey();
        // The lengths must match exactly. A search with extra or fewer members is not addressable
        // here.
        if (orderKey._keyMembers.length != searchSpec._keyMembers.length) {
            return null;
        }

        //  Make sure that every member of orderKey matches a value in searchSpec
        //  and create an array of values that correspond to the orderKey.
        Object[] searchVals = new Object[orderKey._keyMembers.length];
        // Values are placed in order-key order, not search order. For example, order members [3,5]
        // and search members [5,3] with values ["b","a"] give ["a","b"]. If a member is listed
        // twice in the search, the later value wins.
        for (int keyIdx = 0; keyIdx < orderKey._keyMembers.length; keyIdx++) {
            boolean keyFound = false;
            for (int searchIdx = 0; searchIdx < searchSpec._keyMembers.length; searchIdx++) {
                if (orderKey._keyMembers[keyIdx] == searchSpec._keyMembers[searchIdx]) {
                    searchVals[keyIdx] = searchSpec._keyValues[searchIdx];
                    keyFound = true;
                }
            }
            if (!keyFound) {
                return null;
            }
        }

        return searchVals;
    }

    private BrokerProvider _provider = null;
    protected EntityGroupList _egl = null;
    protected EntityGroup _entityGroup = null;
}
