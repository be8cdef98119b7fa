/*
 * Caller-side error for a bad password, carrying only the caller's message.
 */
package com.i2.explore.jaguar.server.db;

import com.i2.explore.xdapi.XDCallerException;

public class BadPasswordException extends XDCallerException {
        public BadPasswordException(String msg) {
                super(msg);
        }
}
