package com.i2.explore.jaguar.common.tool;

import com.i2.explore.xdapi.XDException;

/**
*	Defines a class that extends the XDException class to specialize errors occuring within a cache load.
*	Generally, used by the DemandBasedCache class.
*/
public class CacheLoadException extends XDException {

	/**
	*   Creates a new exception without an underlying cause.
	*   @param reason    The description of the exception.
	*/
	public CacheLoadException(String reason) {
		super(reason);
		}

	/**
	*   Creates a new exception and records the underlying cause.
	*   @param dbex The underlying cause.
	*   @param reason    The description of the exception.
	*/
	public CacheLoadException(XDException dbex, String reason) {
		// The cause goes to the XDException constructor with the reason, so the original failure
		// stays attached to the load error.
		super(dbex, reason);
		}
	}
