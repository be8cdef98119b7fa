/*
 * Declares a labelled numeric sequence with a description and long minimum, maximum, increment and
 * start values, each with a getter and setter that can throw XDException. The interface itself
 * enforces no relation between these values, such as the minimum not exceeding the maximum.
 */
package com.i2.explore.xdapi;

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

	public void setLabel (String label)
	throws XDException;

	public void setDescription (String description)
	throws XDException;

	public void setMinimumValue (long minimumValue)
	throws XDException;

	public void setMaximumValue (long maximumValue)
	throws XDException;

	public void setIncrementValue (long incrementValue)
	throws XDException;

	public void setStartValue (long startValue)
	throws XDException;
}
