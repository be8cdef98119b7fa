package com.i2.explore.xdapi;

/**
 * A client program can query an instance of a class implementing
 * this interface to find out what rights and limits the license grants.
 */

public interface XDLicenseInfo extends java.io.Serializable
{
    /**
     * Returns the expiration date of the license.
     *
     * @return <code> java.util.Calendar </code>
     */

    public java.util.Calendar
    getExpirationDate();
	
    /**
     * Returns the maximum number of users the license supports.
     * 
     * @return <code> int </code>
     */

    public int getUserLimit();

    /**
     * Returns whether or not this license is read-only.
     * 
     * @return <code> boolean </code>
     */
    public boolean isReadOnly();

    /**
     * Returns whether or not this license has no expiration date.
     *
     * @return <code> boolean </code>
     */
    public boolean noExpireDate();
}
