/*
 * An XDException for a bad admin user, built from a message or by wrapping another XDException.
 */
package com.i2.explore.jaguar.common.adminutil;

import com.i2.explore.xdapi.XDException;

public class AdminBadUserException extends XDException 
{
    public AdminBadUserException(String msg)
    {
        super(msg);
    }

    public AdminBadUserException(XDException e)
    {
        super(e);
    }
}
