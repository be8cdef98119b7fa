package com.i2.explore.util;

/**
 * Contains various definitions.
 */ 
public class Constants
{

    /**
     * Make NEWLINE and DIR_SEP static.
     * Try to guard against SecurityExceptions, which could be included in a .policy file.
     * If SecurityExceptions are found, then set these to known values.
     */
    public static String NEWLINE = null;
    public static String DIR_SEP = null;

    /**
     * Same fallback as at class load: a denied property read gets a fixed value instead of failing
     * initialization.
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
     * Private so the class is never instantiated; all members are static.
     */
    private Constants()
    {
    }
}
