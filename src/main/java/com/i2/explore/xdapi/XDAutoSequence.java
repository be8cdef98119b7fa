package com.i2.explore.xdapi;

/**
 * Sequence definition whose bounds, step and start are all read as longs.
 */
public interface XDAutoSequence extends XDObject, XDLabel
{
	public String getLabel ()
	throws XDException;

	public String getDescription ()
	throws XDException;

	public long getMinimumValue ()
	throws XDException;

	public long getMaximumValue ()
	throws XDException;

	public long getIncrementValue ()
	throws XDException;

	public long getStartValue ()
	throws XDException;
}
