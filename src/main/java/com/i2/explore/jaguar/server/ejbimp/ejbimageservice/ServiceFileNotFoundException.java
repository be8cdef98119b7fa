package com.i2.explore.jaguar.server.ejbimp.ejbimageservice;

import com.i2.explore.xdapi.XDInternalException;

import java.io.IOException;

/**
 * Exception that is thrown if there was an error loading a "service" file.
 * The original IOException is contained.
 */
class
ServiceFileNotFoundException
extends  XDInternalException
{
	ServiceFileNotFoundException (IOException ex)
	{
		// Keeps the IOException as the cause. A missing message shows as "null" in the text.
		super (ex,
			   "Error loading service file: " + ex.getMessage() );
	}
}
