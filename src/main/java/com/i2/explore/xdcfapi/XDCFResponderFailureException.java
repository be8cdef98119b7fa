package com.i2.explore.xdcfapi;

import com.i2.explore.xdapi.XDException;

/**
 * An exception indicating an implementation error internal to the XDCF responder.
 * 
 *
 */
@SuppressWarnings("serial")
public class XDCFResponderFailureException extends XDException {
    /**
     * Constructor for the XDCFResponderFailureException class.
     * 
     * @param message
     *            the description of the exception
     */
    public XDCFResponderFailureException(String message) {
        // With no nested cause, the message carries all detail.
        super(message);
    }

    /**
     * Constructor for the XDCFResponderFailureException class. Allows nesting.
     * 
     * @param e
     *            an exception to be nested inside this one.
     * @param message
     *            the description of the exception
     */
    public XDCFResponderFailureException(XDException e, String message) {
        // The nested exception goes first and the message second, as XDException expects; only
        // XDException causes can be nested here.
        super(e, message);
    }

}
