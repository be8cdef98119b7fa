package com.i2.explore.jaguar.common.ejbintf;

import com.i2.explore.xdapi.XDInternalException;

/**
 * Thrown when the session has expired.
 */
public class SessionExpiredException
extends XDInternalException
{

	/**
	 * The explanation is passed unchanged to XDInternalException as the message.
	 */
	public SessionExpiredException(String explanation)
	{
		super(explanation);
	}
}
