/*
 * XDException for notifier errors; constructors take a message, a wrapped XDException, or both,
 * and pass them straight to the superclass.
 */
package com.i2.explore.jaguar.server.ejbserverintf;

import com.i2.explore.xdapi.XDException;

public class EJBNotifierException extends XDException
{
    public EJBNotifierException (String message)
    {
        super (message);
    }

    public EJBNotifierException (XDException xde, String message)
    {
        super (xde, message);
    }

    public EJBNotifierException (XDException xde)
    {
        super (xde);
    }
}
