/*
 * Internal error with a fixed message stating that class hierarchies deeper than 250 levels are
 * not supported by the method and its metamodel query.
 */
package com.i2.explore.jaguar.server.db.util;

import com.i2.explore.xdapi.XDInternalException;

public class ClassHierTooDeepException extends XDInternalException {
    public ClassHierTooDeepException() {
        super("The class hierarchy is > 250 deep, which is not currently supported."
            + "This method along with the corresponding metamodel query will need rearchitecting.");
    }
}
