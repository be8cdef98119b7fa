package com.i2.explore.jaguar.common.entitygroup;

import com.i2.explore.jaguar.common.core.SizedEnumeration;
import com.i2.explore.jaguar.common.entity.Entity;
import com.i2.explore.jaguar.common.entity.EntityKey;
import com.i2.explore.jaguar.common.serveriface.DataLoadException;

import java.util.Vector;

/**
 * Finds entities within the EntityGroup.
 */
public interface EntityFinder
{
    /**
     * Get the key for which this EntityFinder is designed.
     */
    public EntityKey getOrderKey();

    /**
     * Find an entity.
     *
     * @param   searchSpec  The object that contains both the order key
     *      and the values of that key for which the entry is being searched.
     * @return  Return an object with an identical key, or null if
     *      it could not be found.
     */
    public Object findEntity(EntitySearch searchSpec, EntitySearch.RelatedInfo aRelInfo)
        throws DataLoadException;

    /**
     * Find a collection of entities.
     *
     * @param   searchSpec  The object that contains both the order key
     *      and the values of that key for which the entries are being searched.
     * @return  A Vector of matching objects, or null if this finder
     *      cannot answer the search.
     */
    public Vector findCollection(EntitySearch searchSpec)
        throws DataLoadException;

    /**
     * Get all entities, sorted by key.  The underlying finder may decide
     * to return null based on the sorted order requested.
     */
    public SizedEnumeration getAllEntities(EntityKey orderBy)
        throws DataLoadException;

    /**
     * Get number of entities
     */
    public int size();

    /**
     * Add a new object, which need not be convertible into an entity.
     *
     * @param   newData The application-specific state of the object.
     */
    public void addData(Object newData)
        throws EntityGroupSetupException;

    /**
     * Add a new entity.
     *
     * @param   newEntity The application-specific state of the object
     *      stored as a Entity.
     */
    public void addData(Entity newEntity)
        throws EntityGroupSetupException;

    /**
     * Clear all data.
     */
    public void clearData();

    /**
     * Mark the data as loaded.
     */
    public void setLoaded();
}
