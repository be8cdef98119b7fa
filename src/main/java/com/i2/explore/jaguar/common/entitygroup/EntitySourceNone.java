/*
 * Marker entity source with no state or behaviour beyond EntitySource.
 */
package com.i2.explore.jaguar.common.entitygroup;

public class EntitySourceNone extends EntitySource
{ }
