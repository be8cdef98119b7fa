/*
 * Thrown by encryption when a password character is not a letter or digit.
 */
package com.i2.explore.jaguar.common.text;

public class PasswordCharacterException extends PasswordException {
	PasswordCharacterException() {
		super("Password characters must be alphanumeric");
	}
}
