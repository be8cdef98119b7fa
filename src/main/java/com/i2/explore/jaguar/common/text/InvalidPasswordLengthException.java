/*
 * Signals a password rejected as too short or too long.
 */
package com.i2.explore.jaguar.common.text;

public class InvalidPasswordLengthException extends PasswordException {
        public InvalidPasswordLengthException() {
                super("Password too short or long");
        }
}
