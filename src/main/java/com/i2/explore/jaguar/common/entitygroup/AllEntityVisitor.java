package com.i2.explore.jaguar.common.entitygroup;

import com.i2.explore.xdapi.XDException;

/**
 * A specialization of EntityVisitor that is also notified at the completion
 * of the iteration.
 */
public interface AllEntityVisitor extends EntityVisitor
{
    /**
     * Called after all entities have been visited.
     */
    public void afterVisit() throws XDException;
}
