/*
 * Groups password-change failures under the caller exception family. Each of the two nested kinds
 * passes its reason to the superclass and then calls setLocalizedErrorWithFormat with an empty
 * argument array.
 */
package com.i2.explore.xdapi;

public class XDChangePasswordException extends XDCallerException
{
	public XDChangePasswordException( String reason )
	{
		super(reason);
	}
	
	public XDChangePasswordException( XDException ex, String reason )
	{
		super(ex, reason);
	}
	
	public static class NoPermissionsToChangePasswordException extends XDChangePasswordException
	{
		public NoPermissionsToChangePasswordException( String reason )
		{
			super(reason);
			Object[] args = {};
			setLocalizedErrorWithFormat(args); 
		}
	}
	
	public static class InvalidOldPasswordException extends XDChangePasswordException
	{
		public InvalidOldPasswordException( String reason )
		{
			super(reason);
			Object[] args = {};
			setLocalizedErrorWithFormat(args); 
		}
	}
	
}
