/*
 * Database error for a failed password change. It keeps the cause and uses the cause's toString as
 * the only localized argument.
 */
package com.i2.explore.jaguar.server.db.util;

import com.i2.explore.jaguar.common.serveriface.DBException;

public class PasswdChangeFailedException extends DBException {

    //========================================================== Constructors ======

    public PasswdChangeFailedException(Throwable cause, String msg) {
        super(cause, msg);
        // cause must be non-null, since toString is called on it right after super has stored it.
        Object[] args = { cause.toString() };
        this.setLocalizedErrorWithFormat(args);
    }
}
