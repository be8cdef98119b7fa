/*
 * Database error with a fixed message, for a detail configuration that lacks required fields; the
 * message calls it a user account setup error.
 */
package com.i2.explore.jaguar.server.db.util;

import com.i2.explore.jaguar.common.serveriface.DBException;

public class DetailCfgErrorException extends DBException {

    //========================================================== Constructors ======

    public DetailCfgErrorException() {
        super("database error: Detail Configuration does not contain required fields, user account setup error");
    }
}
