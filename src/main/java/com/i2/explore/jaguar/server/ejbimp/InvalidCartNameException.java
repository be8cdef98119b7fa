package com.i2.explore.jaguar.server.ejbimp;

import com.i2.explore.xdapi.XDCallerException;

/**
 *
 * This exception is thrown when the shopping cart name is not found in the database
 *
 */
public class InvalidCartNameException extends XDCallerException
{
    public InvalidCartNameException(String shoppingCartName)
    {
        // The cart name appears in both the plain message and the localized arguments.
        super("Shopping Cart: " + shoppingCartName + " Not Found in the database");
        
        Object [] args={shoppingCartName};
        // The single argument is the cart name, used to fill the localized error text.
        setLocalizedErrorWithFormat(args);
    }
}
