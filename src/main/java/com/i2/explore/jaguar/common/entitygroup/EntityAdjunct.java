package com.i2.explore.jaguar.common.entitygroup;

import com.i2.explore.jaguar.common.entity.EntityKey;
import com.i2.explore.jaguar.common.serveriface.BrokerProvider;
import com.i2.explore.jaguar.common.serveriface.DataLoadException;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * The ADJUNCT "entity".  An ADJUNCT is held in a one-member EntityGroup so
 * that it can take part in the EntityGroup dependency mechanism, even though
 * it can't really be treated as an ordinary entity.
 *
 * There is no underlying Entity class, so entity-based information such as
 * the primary key member is not available.
 */
public abstract class EntityAdjunct extends EntityGroup
    implements SingleValue
{
    /**
     * Get the source for the group
     */
    protected abstract EntitySource getSource();

    /**
     * Get the dependencies
     */
    protected abstract EntityMemberId[] getDepend();

    // ======================================================================
    /**
     * Get a textual description of the adjunct
     */
    public String toString()
    {
        return "EntityAdjunct: " + _name;
    }

    /**
     * Get the name.
     */
    public String getName()
    { 
        return _name;
    }

    /**
     * Get the number of members; this is always 1.
     */
    public int getMemberCount()
    {
        return 1;
    }

    /**
     * Get the EntityMember info.  Only member 0 exists.
     */
    public EntityMember getMemberInfo(int memberIdx)
    {
        if (memberIdx != 0) {
            throw new IllegalArgumentException("memberIdx = " + memberIdx);
        }
        // Builds a new EntityMember on every call, with member id 0 on this adjunct. Callers must
        // not rely on getting the same object twice.
        return new EntityMember(
            new EntityMemberId(this, 0),
            getSource(), getDepend());
    }

    /**
     * Get the EntitySource of a given member of the EntityGroup.
     */
    public EntitySource getMemberSource(int memberIdx)
    {
        // Any memberIdx returns the single source. Only getMemberInfo rejects indexes other than
        // 0.
        return getSource();
    }

    /**
     * Get the EntityDependent array of a given member of the EntityGroup.
     */
    public EntityMemberId[] getMemberDepend(int memberIdx)
    {
        return getDepend();
    }

    /**
     * Get the primary key member; an adjunct has none.
     */
    public EntityKey getPrimaryKeyMember()
    {
        return null;
    }

    /**
     * Get the data (needed for SingleValue)
     */
    public Object getData()
        throws DataLoadException
    {
        synchronized (getLock()) {
            // The search is EntitySearch.EMPTY and the cache's order key is EntityKey.EMPTY.
            // findEntity may load the cache through emptyCheckWrapper before it returns the stored
            // value.
            return _value.findEntity(EntitySearch.EMPTY);
        }
    }

    /**
     * Set the data, replacing any previous value.
     */
    public void setData(Object newVal)
        throws EntityGroupSetupException
    {
        synchronized (getLock()) {
            // clearData sets the value to null and marks the cache empty. Only then is newVal
            // stored through setValue.
            _value.clearData();
            _value.addData(newVal);
        }
    }

    /**
     * Is the adjunct loaded?
     */
    public boolean isLoaded()
    {
        return isAdjunctLoaded();
    }

    //  Is the adjunct loaded?
    protected abstract boolean isAdjunctLoaded();

    /**
     * Set the adjunct empty or mark it as loaded.
     */
    public void setEmpty(boolean isEmpty)
    {
        if (isEmpty) {
            _value.clearData();
        } else {
            _value.setLoaded();
        }
    }

    // protected constructor
    protected EntityAdjunct(
        int id, String name, BrokerProvider provider, EntityGroupList egl)
    {
        // The cache must exist before anything reads _value. init gets null for the entity, member
        // info, loader and filter because an adjunct has no Entity class. init rejects an id of 0.
        _value = new SingleValueCache("Single-value cache for " + name, provider, egl, this, this);
        init(id, null, null, null, null);
        _name = name;
    }

    //--------------------------------------------------------------------
    //  Cache for the single value.
    //--------------------------------------------------------------------
    private static class SingleValueCache extends EntityCache
    {
        /**
         * Reads and writes go through the SingleValue, which is the adjunct itself, so the cache
         * keeps no separate copy of the value.
         */
        SingleValueCache(
            String name,
            BrokerProvider provider, EntityGroupList egl,
            EntityGroup eGroup, SingleValue value)
        {
            super(provider, egl, eGroup, name);
            _value = value;
        }

        /**
         * EntityCache.getAllEntities returns null unless it is asked with a key equal to this one.
         */
        public EntityKey getOrderKey()
        {
            return EntityKey.EMPTY;
        }

        protected Object findEntity2(
            Object[] searchValues, EntitySearch.RelatedInfo searchInfo)
        {
            Object val = _value.getValue();
            return val;
        }

        /**
         * Find a collection; it always holds just the single value.
         */
        protected Vector findCollection2(EntitySearch searchSpec)
        {
            Vector v = new Vector(1);
            v.addElement(_value.getValue());
            return v;
        }

        /**
         * Yields exactly one element, which may be null, and then throws NoSuchElementException.
         */
        protected Enumeration getAllEntities2() {
            return new Enumeration() {
                boolean isMore = true;
                public boolean hasMoreElements() {
                    return isMore;
                }
                public Object nextElement() {
                    if (!hasMoreElements()) {
                        throw new NoSuchElementException();
                    }
                    isMore = false;
                    return _value.getValue();
                }
            };
        }

        /**
         * Always 1, even after clearData2 has set the value to null. The adjunct's isLoaded uses
         * isAdjunctLoaded, not finder sizes.
         */
        protected int size2() {
            return 1;
        }

        public void addData2(Object newData)
        {
            _value.setValue(newData);
        }

        public void clearData2()
        {
            _value.setValue(null);
        }

        private SingleValue _value = null;
    }

    private String _name = null;
    private SingleValueCache _value = null;
}
