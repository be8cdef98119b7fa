/*
 * Caller-side error for a refused insert on a class by a user. Both constructors register the user
 * name and the class name, in that order, as localized arguments.
 */
package com.i2.explore.jaguar.server.db.util;

import com.i2.explore.xdapi.XDCallerException;

public class InsertPermissionDeniedException extends XDCallerException {

    //========================================================== Constructors ======

    public InsertPermissionDeniedException(String className, String userName) {
        // The superclass no-argument constructor runs implicitly, so this form supplies no message
        // text, only the two format arguments.
        Object[] args = { userName, className };
        this.setLocalizedErrorWithFormat(args);
    }
    public InsertPermissionDeniedException(Throwable t, String msg, String className, String userName) {
        super(t, msg);
        Object[] args = { userName, className };
        this.setLocalizedErrorWithFormat(args);
    }
}
