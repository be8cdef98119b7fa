package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.xdapi.XDCallerException;
import com.i2.explore.xdapi.XDException;

/**
 * This class is the root of all field exceptions.  
 * This is a public class that is only used for reporting exceptions.  
 * Note that users are not expected to catch this exception.
 *
 */
public class FieldException extends XDCallerException
{
    /**
     * For errors with no underlying XDException to pass on.
     */
    public FieldException(String reason)
    {
        super(reason);
    }
    /**
     * Passes the underlying XDException on together with the message.
     */
    public FieldException(XDException ex, String reason)
    {
        super(ex, reason);
    }
}
