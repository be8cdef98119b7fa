package com.i2.explore.jaguar.common.entitygroup;

/**
 * Base type for the sources an entity member's value comes from.
 */
public abstract class EntitySource
{
}
