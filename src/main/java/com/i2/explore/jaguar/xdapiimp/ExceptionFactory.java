/*
 * Every convert method, local or remote, with or without a detail string, returns patcher's result
 * for the given exception, so all four behave alike. patcher unwraps one case: a
 * SQLBuilderException whose earliest AspectException is an XDLEPException is replaced by that
 * cause; anything else comes back unchanged.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.SQLBuilderException;
import com.i2.explore.util.AspectException;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDLEPException;

public class ExceptionFactory
{
    /**
     * 
     * Converts exceptions: a SQLBuilderException whose earliest cause is an
     * XDLEPException is replaced by that cause.
     * 
     */

	public  static XDException convertLocalException (XDException thisException)
	{
		return patcher(thisException);
	}
	public  static XDException convertLocalException (String exceptionDetail, XDException thisException)
	{
		return patcher(thisException);
	}
	public  static XDException convertRemoteException (XDException thisException)
	{
		return patcher(thisException);
	}
	public  static XDException convertRemoteException (String exceptionDetail, XDException thisException)
	{
		return patcher(thisException);
	}
	static XDException patcher(XDException thisException)
	{
    	 // If this is null, the instanceof test below is false and the original exception is
    	 // returned.
    	 AspectException exceptionSupposedCause = thisException.findEarliestAspectException();

          if (thisException instanceof SQLBuilderException &&
                   exceptionSupposedCause instanceof  XDLEPException)
           {
                   return (XDLEPException)exceptionSupposedCause;
           }

		return thisException;
	}
}
