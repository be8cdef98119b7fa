/*
 * Checked failure for password encryption, built on XDException, carrying a message and optionally
 * the exception that caused it.
 */
package com.i2.explore.jaguar.common.text;

import com.i2.explore.xdapi.XDException;

public class PasswordException extends XDException {
	/**
	 * Constructs a new PasswordException instance.
	 * 
	 * @param message the detailed message.
	 */
	public PasswordException(String message) {
		super(message);
	}
	
	public PasswordException(Exception ex, String message) {
		super(ex, message);
	}
}
