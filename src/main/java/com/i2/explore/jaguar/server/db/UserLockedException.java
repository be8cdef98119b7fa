/*
 * Caller-side error for a locked user, carrying only the caller's message.
 */
package com.i2.explore.jaguar.server.db;

import com.i2.explore.xdapi.XDCallerException;

public class UserLockedException extends XDCallerException {
        public UserLockedException(String msg) {
                super(msg);
        }
}
