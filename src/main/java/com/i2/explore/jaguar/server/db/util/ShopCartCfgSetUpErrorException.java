/*
 * Database error with a fixed message reporting a property missing from the preferred
 * configuration setup.
 */
package com.i2.explore.jaguar.server.db.util;

import com.i2.explore.jaguar.common.serveriface.DBException;

public class ShopCartCfgSetUpErrorException extends DBException {

    //========================================================== Constructors ======

    public ShopCartCfgSetUpErrorException() {
        super("property missing! Check on perferred configuration setup");
    }
}
