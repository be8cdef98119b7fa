package com.i2.explore.xdcfapi;

import com.i2.explore.xdapi.XDException;

/**
 * An exception indicating that the general functionality used by an supplier is not implemented.
 * This exception is meant to be thrown from methods defined in the XDCFXxxxBase class.
 * 
 */
@SuppressWarnings("serial")
public class XDCFNotImplementedException extends XDException {
    /**
     * Constructor for the XDCFNotImplementedException class
     * 
     * @param message
     *            the description of the exception
     */
    public XDCFNotImplementedException(String message) {
        // Only the message reaches XDException; no cause is nested, so a failure being reported
        // must be described in the text.
        super(message);
    }
}
