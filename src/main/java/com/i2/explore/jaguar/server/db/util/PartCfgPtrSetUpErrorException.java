/*
 * Database error with a fixed message reporting that the supplier pointer property is missing from
 * the configuration setup.
 */
package com.i2.explore.jaguar.server.db.util;

import com.i2.explore.jaguar.common.serveriface.DBException;

public class PartCfgPtrSetUpErrorException extends DBException {

    //========================================================== Constructors ======

    public PartCfgPtrSetUpErrorException() {
        super("Supplier pointer property missing! Check on configuration setup");
    }
}
