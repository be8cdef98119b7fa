/*
 * Callback applied to one Entity at a time; an implementation may fail with XDException.
 */
package com.i2.explore.jaguar.common.entitygroup;

import com.i2.explore.jaguar.common.entity.Entity;
import com.i2.explore.xdapi.XDException;

public interface EntityVisitor
{
 public void visitEntity( Entity entity ) throws XDException;
}
