/*
 * Database-layer error for a rejected login. It is built either from a message alone or from a
 * message plus an underlying XDException that becomes its cause.
 */
package com.i2.explore.jaguar.server.db;

import com.i2.explore.jaguar.common.serveriface.DBException;
import com.i2.explore.xdapi.XDException;

public class BadLoginException extends DBException {
        public BadLoginException(String msg) {
                super(msg);
        }
        public BadLoginException(XDException ex, String msg) {
                super(ex, msg);
        }
}
