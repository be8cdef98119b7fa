package com.i2.explore.jaguar.server.ejbimp.ejbimageservice;

import com.i2.explore.xdapi.XDInternalException;

/**
 * Exception that is thrown if there was a security error accessign a service file.
 * The original SecurityException is contained.
 */
class
ServiceSecurityException
extends  XDInternalException
{

	ServiceSecurityException (SecurityException ex)
	{
		// Keeps the SecurityException as the cause and repeats its message after the prefix.
		super (ex, "Security error: " + ex.getMessage() );
	}

}
