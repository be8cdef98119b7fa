package com.i2.explore.jaguar.server.ejbimp;

import com.i2.explore.xdapi.XDInternalException;

/**
 *
 *  Thrown when we get a Bridge Not Available exception 
 *
 */

public class BridgeNotAvailableException extends XDInternalException
{
    /**
     * Reported as an internal error; the message is passed up unchanged.
     */
    public BridgeNotAvailableException (String msg)
    {
        super(msg);
    }
}
