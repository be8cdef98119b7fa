/*
 * Database error that wraps another DBException as its cause, with a message saying the shopping
 * cart table or view likely does not exist.
 */
package com.i2.explore.jaguar.server.db.util;

import com.i2.explore.jaguar.common.serveriface.DBException;

public class NoMROSetupException extends DBException {

    //========================================================== Constructors ======

    public NoMROSetupException(DBException sqlEx) {
        super(sqlEx, "Caught database exception, which suggests table or view for shopping cart does not exist");
    }
}
