/*
 * Package-private database error with a fixed message, raised when the MetaModel query file
 * setting is absent.
 */
package com.i2.explore.jaguar.server.db;

import com.i2.explore.jaguar.common.serveriface.DBException;

class MmqFileNotSetException extends DBException {
    MmqFileNotSetException() {
        super("Configuration parameter for MetaModel query file  not set.");
    }
}
