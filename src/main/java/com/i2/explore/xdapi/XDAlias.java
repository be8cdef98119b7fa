/*
 * Declares a read-only name and value pair that is also an XDObject.
 */
package com.i2.explore.xdapi;

public interface XDAlias extends XDObject, XDName
{
	public String getName ()
		throws XDException;

	public String getValue ()
		throws XDException;

}
