/*
 * General database permission error, built either from a message alone or from a message with a
 * cause.
 */
package com.i2.explore.jaguar.server.db.util;

import com.i2.explore.jaguar.common.serveriface.DBException;

public class PermissionDeniedException extends DBException {

    //========================================================== Constructors ======

    public PermissionDeniedException(String msg) {
        super(msg);
    }
    public PermissionDeniedException(Throwable t, String msg) {
        super(t, msg);
    }
}
