package com.i2.explore.xdapi;

/**
 * getActiveFlag returns the flag as a String, not a boolean, so callers must compare its text.
 */
public interface XDLocaleGroup extends XDObject
{
    /**
     * Returns the Locale group code defined for this object
     *
     * @return string representing the group code
     * @exception XDException
     */
    public String getCode() throws XDException;

    /**
     * Returns whether the Locale Group is active
     *
     * @return string representing whether active
     * @exception XDException
     */
    public String getActiveFlag() throws XDException;
}
