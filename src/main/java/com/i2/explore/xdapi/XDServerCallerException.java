package com.i2.explore.xdapi;

import com.i2.explore.util.ErrorInfo;

/**
 *
 * Thrown whenever the EJB server throws an exception in a server data instance context.
 *
 */
public class XDServerCallerException extends XDCallerException {

    /**
     * Instantiate with the passed details of the server exception.
     *
     */
    public XDServerCallerException(ErrorInfo errInfo) {
        // The message comes from errInfo, which must not be null. The same ErrorInfo then goes to
        // prepareForRethrow.
        super(errInfo.getMessage());
        prepareForRethrow(errInfo);
    }
}
