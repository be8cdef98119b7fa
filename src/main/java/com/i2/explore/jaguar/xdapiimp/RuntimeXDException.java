package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.xdapi.XDException;

/**
 * Wrapper around an XDException.
 *
 * This class was needed because we wanted to use the tree visitor pattern for visiting the class tree,
 * however the code would not compile with declared XDExceptions 
 * being thrown by classes implementing the visitor pattern interface.
 * Instead the XDException is saved inside this runtime exception that is thrown
 * by the vistor pattern implementations.
 * This exception is then caught when visiting the tree and rethrown as its XDException.
 */

class RuntimeXDException extends RuntimeException
{
	/**
	 * Calls super() with no message, so getMessage() is null. The XDException is kept only in
	 * _xdEx, not as the cause.
	 */
	RuntimeXDException (XDException xdEx)
	{
		super ();
		// Whoever catches this must read _xdEx to rethrow the original XDException.
		_xdEx = xdEx;
	}
	
	/**
	 * Package-private so that tree-walking code in this package can unwrap it.
	 */
	XDException _xdEx;
}
