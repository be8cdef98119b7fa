package com.i2.explore.xdapilog;

/**
 * An object that ClientLog can dump into the log.
 */
public interface XDDumpable
{
    /**
     * Dumps the object to a string.
     *
     * @return A string representing the object.
     */
    String dump();
}
