/*
 * XDException for a failed handshake with the receiver; the no-argument constructor uses the
 * public _defaultMessage constant, the other a caller message.
 */
package com.i2.explore.jaguar.server.ejbserverintf;

import com.i2.explore.xdapi.XDException;

public class NotifierHandshakeException extends XDException
{
    public NotifierHandshakeException ()
    {
        super (_defaultMessage);
    }
    
    public NotifierHandshakeException (String message)
    {
        super (message);
    }
    
    public static final String _defaultMessage = "Unable to handshake with Receiver";
}
