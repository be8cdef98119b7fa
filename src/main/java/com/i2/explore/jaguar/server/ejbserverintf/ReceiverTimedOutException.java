/*
 * XDException for a receiver that did not answer in time; one constructor takes a message, and
 * _defaultMessage offers fixed text to callers.
 */
package com.i2.explore.jaguar.server.ejbserverintf;

import com.i2.explore.xdapi.XDException;

public class ReceiverTimedOutException extends XDException
{
    public ReceiverTimedOutException ()
    {
    }
    
    public ReceiverTimedOutException (String message)
    {
        super (message);
    }
    
    public static final String _defaultMessage = "Receiver did not respond within TIME OUT duration";
}
