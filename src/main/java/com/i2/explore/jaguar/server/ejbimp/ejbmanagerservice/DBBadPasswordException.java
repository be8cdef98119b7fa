/*
 * PasswordException for a bad database password, built from a message or from another XDException,
 * of which only the message text is kept.
 */
package com.i2.explore.jaguar.server.ejbimp.ejbmanagerservice;

import com.i2.explore.jaguar.common.text.PasswordException;
import com.i2.explore.xdapi.XDException;

public class DBBadPasswordException extends PasswordException
{
    public DBBadPasswordException (String message)
    {
        super (message);
    }

    public DBBadPasswordException (XDException xde)
    {
        super (xde.getMessage());
    }
}
