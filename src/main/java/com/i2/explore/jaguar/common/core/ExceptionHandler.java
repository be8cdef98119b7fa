package com.i2.explore.jaguar.common.core;

import com.i2.explore.xdapi.XDException;

/**
*  Class containing static methods for handling exceptions
*  that Adaptors can call before returning an exception to client.
*/
public class ExceptionHandler
{
	/**
	* Converts an exception to a XDException.
	* Calls ServerLog.dumpStackTrace() on e first.
	*/
	public static XDException convertEJBException(Throwable e)
	{
		XDException ex;

		// Logged for every input, including an XDException that is returned as is.
		ServerLog.dumpStackTrace(e);

		if (e instanceof XDException)
		{
			return (XDException) e;
		}

		// Keeps e as the cause; its message may be null.
		ex = new XDException(e, e.getMessage());
		return ex;
	}
}
