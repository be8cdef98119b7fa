/*
 * Signals a bad admin password as a PasswordException, built from a message or from another
 * XDException's message text.
 */
package com.i2.explore.jaguar.common.adminutil;

import com.i2.explore.jaguar.common.text.PasswordException;
import com.i2.explore.xdapi.XDException;

public class AdminBadPasswordException extends PasswordException 
{
    public AdminBadPasswordException(String msg)
    {
        super(msg);
    }

    public AdminBadPasswordException(XDException e)
    {
        super(e.getMessage());
    }

}
