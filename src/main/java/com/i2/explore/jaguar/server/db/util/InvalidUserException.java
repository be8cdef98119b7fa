/*
 * Database error for an invalid user, carrying only the caller's message.
 */
package com.i2.explore.jaguar.server.db.util;

import com.i2.explore.jaguar.common.serveriface.DBException;

public class InvalidUserException extends DBException {

    //========================================================== Constructors ======

    public InvalidUserException(String msg) {
        super(msg);
    }
}
