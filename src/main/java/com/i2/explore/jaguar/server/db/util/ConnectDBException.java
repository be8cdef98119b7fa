/*
 * Database error for a failed connection attempt. Both constructors quote the database name with
 * StringUtils.singleQuote and register the raw name as the sole localized argument.
 */
package com.i2.explore.jaguar.server.db.util;

import com.i2.explore.jaguar.common.core.StringUtils;
import com.i2.explore.jaguar.common.serveriface.DBException;

public class ConnectDBException extends DBException {

    //========================================================== Constructors ======

    public ConnectDBException(String dbName) {
        super("Failed to get connection to database " + StringUtils.singleQuote(dbName));
        Object[] args = { dbName };
        this.setLocalizedErrorWithFormat(args);
    }

    /**
     * The cause's toString is appended to the message while the super arguments are evaluated, so
     * t must be non-null or a NullPointerException is thrown before the exception is built.
     */
    public ConnectDBException(Throwable t, String dbName) {
        super(t,
            "Failed to get connection to database " + StringUtils.singleQuote(dbName) +
            " for reason " + t.toString());
        Object[] args = { dbName };
        this.setLocalizedErrorWithFormat(args);
    }
}
