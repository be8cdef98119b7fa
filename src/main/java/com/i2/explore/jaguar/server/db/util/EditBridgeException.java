/*
 * Database error for edit failures. It can be built from a message, from a message with an
 * XDException cause, or from a SQLException.
 */
package com.i2.explore.jaguar.server.db.util;

import com.i2.explore.jaguar.common.serveriface.DBException;
import com.i2.explore.xdapi.XDException;

import java.sql.SQLException;

public class EditBridgeException extends DBException {

    //========================================================== Constructors ======

    public EditBridgeException(String msg) {
        super(msg);
    }
    public EditBridgeException(XDException ex, String msg) {
        super(ex, msg);
    }
    public EditBridgeException(SQLException ex) {
        // Only the SQLException's toString becomes the message; the exception itself is not passed
        // on as a cause.
        super(ex.toString());
    }
}
