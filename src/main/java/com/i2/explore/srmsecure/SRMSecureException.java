/*
 * Checked exception carrying only a message, which SRMSecure throws for every failure.
 */
package com.i2.explore.srmsecure;

/**
 * A password could not be encrypted or decrypted: bad key, bad text, or a refused caller.
 */
public class SRMSecureException extends Exception {
    public SRMSecureException(String msg) {
        super(msg);
    }
}
