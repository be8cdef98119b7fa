/*
 * Package-private caller error carrying the given message when a license has expired.
 */
package com.i2.explore.jaguar.server.ejbimp.ejbappconnection;

import com.i2.explore.xdapi.XDCallerException;

class LicenseExpireException
extends  XDCallerException
{
    LicenseExpireException (String message)
    {
        super (message);
    }
}
