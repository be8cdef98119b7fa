/*
 * Common base for the metamodel query errors: a database error built from a message.
 */
package com.i2.explore.jaguar.server.db.util;

import com.i2.explore.jaguar.common.serveriface.DBException;

public class MetaModelQueryException extends DBException {
    public MetaModelQueryException(String msg) {
        super(msg);
    }
}
