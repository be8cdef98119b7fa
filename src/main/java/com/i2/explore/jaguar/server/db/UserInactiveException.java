/*
 * Caller-side error for an inactive user, carrying only the caller's message.
 */
package com.i2.explore.jaguar.server.db;

import com.i2.explore.xdapi.XDCallerException;

public class UserInactiveException extends XDCallerException {
        public UserInactiveException(String msg) {
                super(msg);
        }
}
