package com.i2.explore.jaguar.server.ejbimp;

import com.i2.explore.xdapi.XDInternalException;

// Thrown when no supplier information is available
public class NoSupplierInfoException extends XDInternalException
{
    public NoSupplierInfoException ()
    {
        // The message is fixed, so every instance reads the same.
        super("Data setup error: No Supplier Infomation available");
    }
}
