/*
 * Checked exception holding at most a message, with no cause chaining.
 */
package com.i2.explore.util;

public class CryptoException extends Exception {
    public CryptoException() {
    }

    public CryptoException(String msg) {
        super(msg);
    }
}
