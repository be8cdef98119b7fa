/*
 * Caller-side error for a class that is not found in the database. Both constructors build the
 * same message and register the class name as the single localized argument.
 */
package com.i2.explore.jaguar.server.db.util;

import com.i2.explore.xdapi.XDCallerException;
import com.i2.explore.xdapi.XDException;

public class  TableNotFoundException extends  XDCallerException{
	public TableNotFoundException(String className) {

		super("Class "+className+ " Not Found in the database");
		Object[] args = { className };
		this.setLocalizedErrorWithFormat(args);
	}

	public TableNotFoundException(XDException ex, String className) {

		// Builds the same text as the one-argument form, but also keeps ex as the cause.
		super(ex, "Class "+className+ " Not Found in the database");
		Object[] args = { className };
		this.setLocalizedErrorWithFormat(args);
	}
}
