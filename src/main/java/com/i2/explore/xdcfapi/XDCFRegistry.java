package com.i2.explore.xdcfapi;

import com.i2.explore.xdapi.XDException;

/**
 * A simple API to a registry that maps keys to entries.
 */

public interface XDCFRegistry {

    /**
     * Gets the entry registered for the given key.
     * 
     * @param key
     *            the key
     * @return the entry registered for the given key. null if none
     * @throws XDException
     *             if an error occurs
     */
    public Object getEntry(String key) throws XDException;

    /**
     * Sets an entry for the given key.
     * 
     * @param key
     *            the key
     * @param entry
     *            will overwrite an existing entry
     * @throws XDException
     *             if an error occurs
     */
    public void setEntry(String key, Object entry) throws XDException;

    /**
     * Removes an entry for the given key.
     * 
     * @param key
     *            removes the entry
     * @throws XDException
     *             if an error occurs
     */
    public void removeEntry(String key) throws XDException;

}
