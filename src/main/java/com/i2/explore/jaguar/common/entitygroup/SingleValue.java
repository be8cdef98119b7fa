/*
 * Holds one replaceable value; setValue returns the value it replaced, as TableTree does.
 */
package com.i2.explore.jaguar.common.entitygroup;

public interface SingleValue
{
 public Object getValue();
 public Object setValue( Object newVal );
}
