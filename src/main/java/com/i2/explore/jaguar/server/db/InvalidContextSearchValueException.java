/*
 * Database error for an invalid context search value, with a fixed message and no format
 * arguments.
 */
package com.i2.explore.jaguar.server.db;

import com.i2.explore.jaguar.common.serveriface.DBException;

public class InvalidContextSearchValueException extends DBException {
	public InvalidContextSearchValueException(){
		super("Invalid context search value");
	}
}
