/*
 * Metamodel query error for a query number that is not found.
 */
package com.i2.explore.jaguar.server.db.util;

class MmqNotFoundException extends MetaModelQueryException {
    MmqNotFoundException(int mmq) {
        super("Metamodel query #" + mmq + " not found");
        // The number is boxed so it fits the Object array; query 42 yields the message "Metamodel
        // query #42 not found".
        Object[] args = { new Integer(mmq) };
        this.setLocalizedErrorWithFormat(args);
    }
}
