/*
 * Reports database configuration errors. Each constructor passes its arguments to XDException, and
 * the Throwable-only form uses the cause's message as the reason.
 */
package com.i2.explore.jaguar.common.config;

import com.i2.explore.xdapi.XDException;

public class DBConfigException extends XDException {
	public DBConfigException(String reason) {
		super(reason);
	}

	public DBConfigException(XDException ex, String reason) {
		super(ex, reason);
	}

	public DBConfigException(XDException ex) {
		super(ex);
	}

	public DBConfigException(Throwable t, String reason) {
		super(t, reason);
	}

	public DBConfigException(Throwable t){
		super(t,t.getMessage());
	}
}
