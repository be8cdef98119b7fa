package com.i2.explore.jaguar.server.ejbimp;

import com.i2.explore.xdapi.XDInternalException;

import java.io.IOException;

/**
 * Exception that is thrown if there was an error accessing a "service" file.
 * The original IOException is contained.
 */
public
class ServiceIOException
extends     XDInternalException
{

	public
	ServiceIOException (IOException ex)
	{
		// Keeps the IOException as the cause. If it has no message, the text ends in "null".
		super (ex,
			   "Error accessing service file: " + ex.getMessage() );
	}

}
