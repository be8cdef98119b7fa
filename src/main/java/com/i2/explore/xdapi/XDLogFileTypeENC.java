package com.i2.explore.xdapi;

import java.io.Serializable;

/** 
 * XDLogFileTypeENC
 * This class is an enumeration class representing the type of a log file.
 */
public final class XDLogFileTypeENC implements Serializable
{
    /**
     * The id is the only state, and toString returns it. The constructor is private, so ACCESS,
     * DEBUG and ERROR are the only instances.
     */
    private String id;

    /**
     * Private construtor.
     */
    private XDLogFileTypeENC(String anID)
    {
        id = anID;
    }
    
    /**
     * Returns the XDLogFileTypeENC id.
     * @return The XDLogFileTypeENC instance identifier.
     */
    public final String toString()
    {
        return id.toString();
    }
    
    public final boolean equals(XDLogFileTypeENC xdLogFileTypeENC)
    {
    // Compares by id text, so a deserialized copy still matches its constant. A null argument
    // throws NullPointerException.
    return id.equals(xdLogFileTypeENC.toString());
    }
    
    /**
     * Description: The access log file.
     * Note: PUBLIC
     */
    public static final XDLogFileTypeENC ACCESS = new XDLogFileTypeENC("Access Log"); 
    /**
     * Description: The debug log file.
     * Note: PUBLIC
     */
    public static final XDLogFileTypeENC DEBUG  = new XDLogFileTypeENC("Debug Log");
    /**
     * Description: The error log file.
     * Note: PUBLIC
     */
    public static final XDLogFileTypeENC ERROR = new XDLogFileTypeENC("Error Log");
}
