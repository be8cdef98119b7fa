/*
 * Signals an internal failure tied to an oversized class file; it carries only the message the
 * caller supplies.
 */
package com.i2.explore.jaguar.server.cfuncs;

import com.i2.explore.xdapi.XDInternalException;

public class ClassFileTooBigException extends XDInternalException {
        public ClassFileTooBigException(String msg) {
                super(msg);
        }
}
