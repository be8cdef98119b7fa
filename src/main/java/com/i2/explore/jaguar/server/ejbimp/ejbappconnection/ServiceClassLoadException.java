package com.i2.explore.jaguar.server.ejbimp.ejbappconnection;

import com.i2.explore.xdapi.XDInternalException;

/**
 * Exception that is thrown if a Java class could not be loaded.
 */
class
ServiceClassLoadException
extends  XDInternalException
{
	ServiceClassLoadException (String className)
	{
		// Only the class name is recorded; no underlying cause is attached.
		super ("Error loading Java class " + className);
	}
}
