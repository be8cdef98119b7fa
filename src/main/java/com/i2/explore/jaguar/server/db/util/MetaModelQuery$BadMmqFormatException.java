/*
 * Metamodel query error for a key in the query file that is not an integer. Its message adds a
 * hint that a missing line continuation can split a SQL statement.
 */
package com.i2.explore.jaguar.server.db.util;

import com.i2.explore.jaguar.common.core.StringUtils;

class BadMmqFormatException extends MetaModelQueryException {
    BadMmqFormatException(String key) {
        super("Non-integer key " + key + " found in Metamodel query file." + StringUtils.NEWLINE +
                "This often happens when a line continuation character " + StringUtils.NEWLINE +
                "is missing from the middle of a SQL statement.");
        // Only the offending key becomes a localized argument; the hint appears only in the
        // English message.
        Object[] args = { key };
        this.setLocalizedErrorWithFormat(args);
    }
}
