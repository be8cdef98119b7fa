package com.i2.explore.util;

/**
 * Contains various definitions.
 */ 
public class AspectDefs
{

    /**
     * Make NEWLINE and DIR_SEP static.
     * Try to guard against SecurityExceptions, which could be included in a .policy file.
     * If SecurityExceptions are found, then set these to known values.
     */
    public static String NEWLINE = null;
    public static String DIR_SEP = null;

    /**
     * Runs once at class load. If a security manager denies reading a property, a fixed value is
     * used so class initialization does not fail.
     */
    static
    {
        try
        {
            NEWLINE = System.getProperty("line.separator");
        }
        catch(SecurityException e)
        {
            NEWLINE = "\n";        // For Unix
        }

        try
        {
            DIR_SEP = System.getProperty("file.separator");
        }
        catch(SecurityException e)
        {
            // WINDOWS DIR_SEP IS \ , but since the Java SDK will accept either, use the Unix constant
            DIR_SEP = "/";
        }
    }

    /**
     * Used as a default locale code string.
     */
    public final static String DEFAULT_LOCALE = "us";
}
