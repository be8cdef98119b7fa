package com.i2.explore.jaguar.common.entitygroup;

import com.i2.explore.jaguar.common.core.Members;
import com.i2.explore.jaguar.common.core.OrderedSetupList;
import com.i2.explore.jaguar.common.core.ServerLog;
import com.i2.explore.jaguar.common.core.SetAllMembers;
import com.i2.explore.jaguar.common.core.SizedEnumeration;
import com.i2.explore.jaguar.common.entity.Entity;
import com.i2.explore.jaguar.common.entity.EntityKey;
import com.i2.explore.jaguar.common.serveriface.DataLoadException;
import com.i2.explore.jaguar.common.tool.PrettyPrint;

import java.util.Enumeration;
import java.util.Stack;
import java.util.Vector;

/**
 * The EntityGroup is a set of Entity classes being cached together, along with
 * the data for each entity.
 */
public class EntityGroup
{
    /**
     * Exception thrown if an Entity cannot be cached.
     */
    static class EntityConversionException extends EntityGroupSetupException
    {
        public EntityConversionException(Entity entity, Members.MemberException e)
        {
            super(e, "Error accessing "
                + entity + " member:\n" + e);
        }
    }

    /**
     * Reserved id. init rejects it.
     */
    public static final int SPECIAL_ID = 0;

    /*
     * Initialize the group without a load filter.  Optionally also call
     * saveFinders() and register another set of finders.
     */
    public void init(
        int id, Entity canonicalEntity,
        EntityMember[] memberInfo,
        EntityGroupDbLoader dbLoader)
    {
        init(id, canonicalEntity, memberInfo, dbLoader, null);
    }

    /**
     * Initialize the group.
     *
     * @param id unique ID for this cache. ID cannot be 0.
     * @param canonicalEntity A prototypical entity used to create new entities.
     * @param memberInfo The EntityMember array information provided by the caller
     *      that will be stored in the _memberInfo variable.
     * @param dbLoader Object that loads the group from the database.
     * @param filter Filter applied when loading; may be null.
     */
    public void init(
        int id, Entity canonicalEntity,
        EntityMember[] memberInfo,
        EntityGroupDbLoader dbLoader,
        EntityFilter filter)
    {
        if (id == SPECIAL_ID) {
            throw new IllegalArgumentException("id of " + id + " is reserved.");
        }
        _id = id;

        // May be null, as EntityAdjunct passes it. getMemberCount, getPrimaryKeyMember and
        // createEntity call it directly, so a group built with null must override the ones it
        // uses.
        _canonEntity = canonicalEntity;

        _memberInfo = memberInfo;

        _dbLoader = dbLoader;

        _filter = filter;
    }

    /**
     * Convert to a String object.
     */
    public String toString()
    {
        // Describes the configuration and the registered finders, not the cached data.
        StringBuffer buf = new StringBuffer();
        buf.append("{");

        buf.append("\n  _canonEntity: ");
        if (_canonEntity == null) {
            buf.append("(null)");
        } else {
            buf.append("(class "
                + PrettyPrint.getShortClassName(_canonEntity) + ")");
        }

        buf.append("\n  _memberInfo: ");
        if (_memberInfo == null) {
            buf.append("(null)");
        } else {
            for (int i = 0; i < _memberInfo.length; i++) {
                buf.append("\n    [" + i + "]: " + _memberInfo[i]);
            }
        }

        buf.append("\n  _dbLoader: " + _dbLoader);

        buf.append("\n  _finderList: ");
        if (_finderList == null) {
            buf.append("(null)");
        } else {
            Enumeration finderElems = _finderList.elements();
            while (finderElems.hasMoreElements()) {
                EntityFinder finder = (EntityFinder)finderElems.nextElement();
                buf.append("\n    " + finder);
            }
        }

        buf.append("\n}");

        return buf.toString();
    }

    /**
     * Get the EntityGroup's id
     */
    public int getId()
    {
        return _id;
    }

    /**
     * Get the EntityGroup's name.
     */
    public String getName()
    { 
        return PrettyPrint.getShortClassName(_canonEntity);
    }

    /**
     * Get the number of members
     */
    public int getMemberCount()
    {
        return _canonEntity.getMemberCount();
    }

    /**
     * Determine if the canonical entity implements SetAllMembers.
     */
    public boolean isSetAllMembers() {
        return _canonEntity instanceof SetAllMembers;
    }

    /**
     * Get the EntityMember info.  A memberIdx of -1 (all members) is
     * not supported.
     */
    public EntityMember getMemberInfo(int memberIdx)
    {
        // -1 means all members and is accepted only by getMemberDepend. Other out-of-range indexes
        // throw ArrayIndexOutOfBoundsException.
        if (memberIdx == -1) {
            throw new IllegalArgumentException("ALL_MEMBERS not supported");
        }

        return _memberInfo[memberIdx];
    }

    /**
     * Get the EntitySource of a given member of the EntityGroup.
     */
    public EntitySource getMemberSource(int memberIdx)
    {
        if (memberIdx == -1) {
            throw new IllegalArgumentException("ALL_MEMBERS not supported");
        }
        return _memberInfo[memberIdx]._source;
    }

    /**
     * Get the EntityDependent array of a given member of the EntityGroup.
     * A memberIdx of -1 returns the group-level dependencies.
     */
    public EntityMemberId[] getMemberDepend(int memberIdx)
    {
        if (memberIdx == -1) {
            // -1 merges the dependencies of every member into one group-level array. The result
            // may be null when there are none.
            return groupLevelDepend();
        }
        return _memberInfo[memberIdx]._depends;
    }

    /**
     * Get the primary key member (if any)
     */
    public EntityKey getPrimaryKeyMember()
    {
        return _canonEntity.getPrimaryKeyMember();
    }

    /**
     * Get the EntityGroupDbLoader.  May return null.
     */
    public EntityGroupDbLoader getDbLoader()
    {
        return _dbLoader;
    }

    /**
     * Get the EntityFilter.  May return null.
     */
    public EntityFilter getLoadFilter()
    {
        return _filter;
    }

    /**
     * Create an instance of the Entity class associated with this
     * EntityGroup.
     */
    public Entity createEntity()
    {
        return _canonEntity.createEntity();
    }

    /**
     * This method checks if queries using 'searchKey' can be answered
     * by the current EntityGroup.
     *
     * @param searchKey Key that defines all members to be used within
     *              the query.
     * @return True if one of the finders is ordered by 'searchKey'.
     */
    public boolean canSearchOn(EntityKey searchKey)
    {
        // True as soon as any registered finder's order key equals searchKey. With no finders it
        // is false.
        Enumeration finders = _finderList.elements();
        while (finders.hasMoreElements()) {
            EntityFinder finder = (EntityFinder)finders.nextElement();
            EntityKey finderKey = finder.getOrderKey();
            if (searchKey.equals(finderKey)) {
                return true;
            }
        }

        return false;
    }

    // ======================================================================
    /**
     * Discard all data in the EntityCache cache. Once the
     * data is cleared, the cache will refresh itself the next time
     * the findObject or findEntity method is called
     */
    public void clearData()
    {
        // Every finder is cleared and marked empty under the shared lock, so the next lookup in
        // each finder reloads it.
        synchronized (getLock()) {
            Enumeration finderEnum = _finderList.elements();
            while (finderEnum.hasMoreElements()) {
                EntityFinder finder = (EntityFinder )finderEnum.nextElement();
                if (ServerLog._show._entity) {
                    ServerLog.info("About to clear finder " + finder);
                }
                finder.clearData();
            }
        }
    }

    /**
     * Add a new data into the cache.
     */
    public void addData(Object newData)
        throws EntityGroupSetupException
    {
        addData(null, newData);
    }

    /**
     * Add a new data into the cache. The new entity
     * must contain valid values to the key-fields used by
     * the cache.
     */
    public void addEntity(Entity newEnt)
        throws EntityGroupSetupException
    {
        addData(newEnt, null);
    }

    /**
     * Find a data object. The find is performed by the first
     * EntityFinder within the EntityGroup. If the accessed
     * finder fails to retrieve the data then the second one is called
     * and so on till the there are no more Finders within the EntityGroup. If
     * the data could not be found then null is returned.
     *
     * @return The application specific data stored within this data
     */
    public Object findData(
        EntitySearch searchSpec,
        EntitySearch.RelatedInfo aRelInfo)
        throws DataLoadException
    {
        // Finders are tried in registration order and the first non-null result wins. A null can
        // mean the key is not addressable by that finder or that the data is absent; both fall
        // through to the next finder.
        synchronized (getLock()) {
            Enumeration finders = _finderList.elements();
            while (finders.hasMoreElements()) {
                EntityFinder finder = (EntityFinder)finders.nextElement();
                Object newData = finder.findEntity(searchSpec, aRelInfo);
                if (newData != null) {
                    return newData;
                }
            }
        }

        // No finder found the data.
        return null;
    }

    /**
     * Find an entity. The find is performed by the first
     * EntityFinder within the EntityGroup. If the accessed
     * finder fails to retrieve the object, then the second one is calls
     * and so on till the there are no more Finders within the EntityGroup. If
     * the data could not be found then null is returned.
     *
     * @param   searchSpec  Object that contains both the order key and
     *      the values of that key for which the entry is being searched.
     *
     * @return A entity already contained within the EntityGroup. Changing the value's
     * will directly effect the state of the cached Entity.
     */
    public Entity findEntity(EntitySearch searchSpec)
        throws DataLoadException
    {
        return findEntity(searchSpec, null);
    }

    /**
     * Find an entity. The find is performed by the first
     * EntityFinder within the EntityGroup. If the accessed
     * finder fails to retrieve the object, then the second one is calls
     * and so on till the there are no more Finders within the EntityGroup. If
     * the data could not be found then null is returned.
     *
     * @param   searchSpec  Object that contains both the order key and
     *      the values of that key for which the entry is being searched.
     * @param aRelInfo Related Info from a query on a parent
     *
     * @return A entity already contained within the EntityGroup. Changing the value's
     * will directly effect the state of the cached Entity.
     */
    public Entity findEntity(
        EntitySearch searchSpec,
        EntitySearch.RelatedInfo aRelInfo)
        throws DataLoadException
    {
        // Stored data must be an Entity. An object added through addData(Object) that is not one
        // throws ClassCastException here.
        return (Entity)findData(searchSpec, aRelInfo);
    }

    /**
     * Find a collection of entity. The find is performed by the
     * first EntityFinder in the EntityGroup. If the accessed
     * finder fails to retrieve the data then the second one is calls
     * and so on till the there are no more Finders within the EntityGroup. If
     * the data could not be found then null is returned.
     *
     * @param   searchSpec  The object that contains both the order key
     *      and the values of that key for which the entry is being searched.
     * @return  A Vector of data objects, or null if no finder returned one.
     */
    public Vector findCollection(EntitySearch searchSpec)
        throws DataLoadException
    {
        synchronized (getLock()) {
            Enumeration finders = _finderList.elements();
            while (finders.hasMoreElements()) {
                EntityFinder finder = (EntityFinder )finders.nextElement();
                Vector v = finder.findCollection(searchSpec);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * Get all entities, sorted by key.
     *
     * @return  A SizedEnumeration object.  May return null if no Finder exists
     *      that is capable of returning a sorted collection in the order
     *      specified.
     */
    public SizedEnumeration getAllEntities(EntityKey sortKey)
        throws DataLoadException
    {
        // The first finder whose order key matches sortKey answers. EntityCache returns null for
        // any other key.
        Enumeration finders = _finderList.elements();
        while (finders.hasMoreElements()) {
            EntityFinder finder = (EntityFinder )finders.nextElement();
            SizedEnumeration ents = finder.getAllEntities(sortKey);
            if (ents != null) {
                return ents;
            }
        }
        return null;
    }

    /**
     * Get all entities in the cache.
     */
    public SizedEnumeration getAllEntities()
        throws DataLoadException
    {
        // Sorts by the primary key, so it returns a result only if some finder is ordered by that
        // key.
        return getAllEntities(getPrimaryKeyMember());
    }

    /**
     * Check if the data has been loaded.
     */
    public boolean isLoaded()
    {
        synchronized (getLock()) {
            Enumeration finders = _finderList.elements();
            while (finders.hasMoreElements()) {
                EntityFinder finder = (EntityFinder )finders.nextElement();
                // Loaded means some finder holds at least one entry. A group that was loaded but
                // has no entries reports false.
                if (finder.size() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Get the lock for the EntityGroup.  All operations on all of
     * the EntityFinders within the EntityGroup are synchronized on
     * this lock, which is shared by all EntityGroups.
     */
    public Object getLock()
    {
        // Always the static LOCK_STR, the same object for every EntityGroup. All groups therefore
        // serialize against each other, including EntityCache.loadCache.
        return LOCK_STR;
    }

    public void setLock(Object lock)
    {
        _dataLock = lock;
    }

    /**
     * Set the empty state.  True clears the data in every finder;
     * false marks every finder as loaded.
     */
    public void setEmpty(boolean isEmpty)
    {
        synchronized (getLock()) {
            Enumeration finderElems = _finderList.elements();
            while (finderElems.hasMoreElements()) {
                EntityFinder finder = (EntityFinder)finderElems.nextElement();
                if (isEmpty) {
                    // True clears each finder and marks it empty. False only marks each finder
                    // loaded and adds no data.
                    finder.clearData();
                } else {
                    finder.setLoaded();
                }
            }
        }
    }

    /**
     * Register a new EntityFinder.
     */
    public void registerFinder(EntityFinder finder)
    {
        _finderList.addElement(finder);
        // Drops the cached array so the next addData rebuilds it with the new finder.
        _finderArray = null;
    }

    /**
     * Save the current EntityFinder list and associate another one.  This
     * method and restoreFinders() can be used to temporarily specialize
     * an EntityGroup.
     */
    public void saveFinders()
    {
        // The old list is pushed and an empty one replaces it. Until a finder is registered,
        // addData throws. restoreFinders must pair with this call, or pop throws
        // EmptyStackException.
        _savedFinders.push(_finderList);
        _finderList = new Vector();
        _finderArray = null;
    }

    /**
     * Restore the EntityFinder list.
     */
    public void restoreFinders()
    {
        _finderList = (Vector)_savedFinders.pop();
        // The list was replaced, so the cached array no longer matches it.
        _finderArray = null;
    }

    // ======================================================================
    //                            PRIVATE METHODS
    // ======================================================================
    /**
     * Add data into all of the Finders. If 'newEnt' is null, the
     * arbitrary object 'newData' is added instead.
     */
    private void addData(Entity newEnt, Object newData)
        throws EntityGroupSetupException
    {
        synchronized (getLock()) {
            // Every finder receives the same data, so each can keep it in its own order.
            EntityFinder[] finderArray = getFinderArray();
            for (int i = 0; i < finderArray.length; i++) {
                // A null newEnt selects the Object path. The Entity path applies key checks, for
                // example EntityCache drops entities whose first key value is null.
                if (newEnt == null) {
                    finderArray[i].addData(newData);
                } else {
                    finderArray[i].addData(newEnt);
                }
            }
        }
    }

    /**
     * Get the EntityFinder as a converted array.   If it already exists,
     * use the previous value.
     */
    private EntityFinder[] getFinderArray()
        throws EntityGroupSetupException
    {
        if (_finderArray == null) {
            // A group with no finders cannot accept data. This is checked only when the array is
            // rebuilt.
            if (_finderList.size() == 0) {
                throw new EntityGroupSetupException(
                    "EntityGroup " + getName()
                    + " has no EntityFinders");
            }

            // A snapshot of the list. It stays valid until registerFinder, saveFinders or
            // restoreFinders resets it.
            _finderArray = new EntityFinder[_finderList.size()];
            for (int i = 0; i < _finderArray.length; i++) {
                _finderArray[i] = (EntityFinder)_finderList.elementAt(i);
            }
        }
        return _finderArray;
    }

    private EntityMemberId[] groupLevelDepend()
    {
        OrderedSetupList dependList = getDependGroups();
        EntityMemberId[] dependArray = ordListToIdArray(dependList);
        return dependArray;
    }

    private OrderedSetupList getDependGroups()
    {
        OrderedSetupList dependList = new OrderedSetupList();
        // Walks _memberInfo, so member info must be set before asking for group-level
        // dependencies.
        for (int memberIdx = 0; memberIdx < _memberInfo.length; memberIdx++) {
            addDependGroupsForMember(dependList, memberIdx);
        }
        return dependList;
    }

    private void addDependGroupsForMember(
        OrderedSetupList dependList, int memberIdx)
    {
        // Goes through getMemberDepend, so a subclass override of that method is honoured.
        EntityMemberId[] memberDepends = getMemberDepend(memberIdx);
        for (int depIdx = 0; depIdx < memberDepends.length; depIdx++) {
            addDependGroup(dependList, memberDepends[depIdx]);
        }
    }

    private void addDependGroup(
        OrderedSetupList dependList, EntityMemberId dependent)
    {
        EntityGroup depGroup = dependent._eGroup;

        // If the group depends on itself, just ignore it.
        if (depGroup == this) {
            // A group's dependency on its own members adds nothing at group level.
            return;
        }

        // If we are depending on a scalar member, then use the member as the
        // dependent; otherwise depend on the whole group.
        EntityMemberId depGroupId; 
        // A null group means a scalar member, which is kept as its own id. Otherwise the whole
        // group is named, so members of one group collapse to a single group id.
        if (depGroup == null) {
            depGroupId = dependent;
        } else {
            depGroupId = new EntityMemberId(depGroup);
        }

        // Add the dependency, keyed by itself.
        dependList.put(depGroupId, depGroupId);
    }

    private EntityMemberId[] ordListToIdArray(OrderedSetupList dependList)
    {
        // No dependencies yields null, not an empty array, and getMemberDepend(-1) passes that
        // null on.
        if (dependList.size() == 0) {
            return null;
        }

        EntityMemberId[] dependArray = new EntityMemberId[dependList.size()];
        int arrIdx = 0;
        Enumeration dependElems = dependList.elements();
        while (dependElems.hasMoreElements()) {
            EntityMemberId id = (EntityMemberId)dependElems.nextElement();
            dependArray[arrIdx++] = id;
        }

        return dependArray;
    }

    private Entity _canonEntity = null;
    private EntityMember[] _memberInfo = null;
    private EntityGroupDbLoader _dbLoader = null;
    private EntityFilter _filter = null;
    private int _id = -1;
    private Vector _finderList = new Vector();
    private EntityFinder[] _finderArray = null;
    private Object _dataLock = null;

    private Stack _savedFinders = new Stack();

    // Dummy string to be used as lock
    private static String LOCK_STR = "LOCK_STR";
}
