/*
 * Declares an annotation with privacy and attachment-target queries, each able to throw
 * XDException.
 */
package com.i2.explore.xdapi;

public interface XDAnnotation extends XDObject, XDLabel
{
	public boolean isPrivate ()
		throws XDException;

	public boolean isAttachedToClass ()
		throws XDException;

	public boolean isAttachedToItem ()
		throws XDException;
}
