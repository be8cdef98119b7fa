package com.i2.explore.jaguar.common.entitygroup;

import com.i2.explore.jaguar.common.entity.Entity;

/**
 * A simple Entity filter
 */
public interface EntityFilter
{
    /**
     * Does keep the entity?
     *
     * @param   ent The entity to be examined.
     * @return Return true to keep the Entity, false to discard the entity.
     */
    public boolean keepEntity(Entity ent);
}
