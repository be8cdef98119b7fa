package com.i2.explore.xdapi;

/**
 * This interface represents an object with a name.
 */
public interface XDName
{
    // 
    // Information
    //

    /**
     * Returns the name of the object.
     * 
     * @return the name of the object.
     * @throws XDException if an error occurs during processing.
     */
    String getName()
        throws XDException;
}
