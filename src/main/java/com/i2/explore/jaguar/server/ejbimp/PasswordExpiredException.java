/*
 * Caller error for an expired password, carrying a caller-supplied message.
 */
package com.i2.explore.jaguar.server.ejbimp;

import com.i2.explore.xdapi.XDCallerException;

/**
 * Exception thrown when password expired   
 */
public class PasswordExpiredException extends XDCallerException
{
    public PasswordExpiredException (String msg) 
    {
        super (msg);
    }
}
