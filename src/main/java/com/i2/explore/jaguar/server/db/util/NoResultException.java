/*
 * Database error with a fixed message, for a single-row query that returned no row.
 */
package com.i2.explore.jaguar.server.db.util;

import com.i2.explore.jaguar.common.serveriface.DBException;

public class NoResultException extends DBException {

    //========================================================== Constructors ======

    public NoResultException() {
        super("No result from single-row query.");
    }
}
