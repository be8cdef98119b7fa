package com.i2.explore.jaguar.common.ejbintf;

import com.i2.explore.xdapi.XDCallerException;
import com.i2.explore.xdapi.XDException;

/**
 * This exception class can be used by a client to surface
 * an error during a test to see how nextEJB handles
 * caller-caused exceptions in the server.
 */

public class CallerExceptionForTest extends XDCallerException
{
/**
 *
 * The constructor for the exception.
 * <p>
 * @param	arg	The exception argument.
 **/
	public CallerExceptionForTest(String arg)
	{
		// A null arg shows as "arg = null", since string concatenation turns null into that text.
		super("Caller-caused exception for test, arg = "+arg);
		Object[] argArr = new Object[1];
		// The single argument fills the localized message format. The other two constructors build
		// the same message and argument, adding only the cause.
		argArr[0] = arg;
		this.setLocalizedErrorWithFormat(argArr);
	}
/**
 *
 * The constructor for the exception.
 * <p>
 * @param	cause		The original exception for this exception.
 * @param	arg				The exception argument.
 **/
	public CallerExceptionForTest(XDException cause, String arg)
	{
		super(cause, "Caller-caused exception for test, arg = "+arg);
		Object[] argArr = new Object[1];
		argArr[0] = arg;
		this.setLocalizedErrorWithFormat(argArr);
	}
/**
 *
 * The constructor for the exception.
 * <p>
 * @param	cause		the source exception for this exception
 * @param	arg	The exception argument.
 **/

	public CallerExceptionForTest(Throwable cause, String arg)
	{
		super(cause, "Caller-caused exception for test, arg = "+arg);
		Object[] argArr = new Object[1];
		argArr[0] = arg;
		this.setLocalizedErrorWithFormat(argArr);
	}
}
