/*
 * Metamodel query error naming the query number and a parameter that was given no value. It sets
 * no localized arguments.
 */
package com.i2.explore.jaguar.server.db.util;

class MissingParamException extends MetaModelQueryException {
    MissingParamException(int mmq, String name) {
        super("Metamodel query #" + mmq + ": No value passed for parameter " + name);
    }
}
