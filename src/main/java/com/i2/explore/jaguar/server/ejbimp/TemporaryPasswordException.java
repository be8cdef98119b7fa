package com.i2.explore.jaguar.server.ejbimp;

import com.i2.explore.xdapi.XDCallerException;

/**
 * Exception thrown when user uses a temporary password
 * 
 */
public class TemporaryPasswordException extends XDCallerException
{
    /**
     * Reported as a caller error; the message is passed through unchanged.
     */
    public TemporaryPasswordException (String msg) 
    {
        super (msg);
    }
}
