/*
 * Package-private database error that wraps the IOException raised while reading a MetaModelQuery
 * file, keeping it as the cause and naming the file in the message.
 */
package com.i2.explore.jaguar.server.db;

import com.i2.explore.jaguar.common.serveriface.DBException;

import java.io.IOException;

class MmqFileLoadException extends DBException {
    MmqFileLoadException(IOException ioEx, String fileName) {
        super(ioEx, "Error reading MetaModelQuery file " + fileName);
        // Only the file name becomes a localized argument; the IOException's text is not among
        // them.
        Object[] args = { fileName };
        this.setLocalizedErrorWithFormat(args);
    }
}
