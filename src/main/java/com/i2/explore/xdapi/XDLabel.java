package com.i2.explore.xdapi;

/**
 * XDLabel defines the interface to get a label 
 * associated with an object.
 */

public interface XDLabel
{
    /** 
     * Returns a label associated with the object
     * 
     * @return 	  the label
     */

	public java.lang.String getLabel() throws XDException;
}
