package com.i2.explore.jaguar.common.entitygroup;

import com.i2.explore.jaguar.common.serveriface.DataLoadException;
import com.i2.explore.jaguar.common.serveriface.SqlExecutor;

/**
 * The class that knows how to load an EntityGroup directly from a database.
 */
public interface EntityGroupDbLoader
{
    /**
     * Query all Entity objects from the database.
     */
    public void queryAllEntities(SqlExecutor sqlExec)
        throws DataLoadException;
}
