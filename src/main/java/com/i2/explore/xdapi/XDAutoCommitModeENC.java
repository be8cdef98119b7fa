/*
 * Enumerates four auto-commit modes as singleton constants. The private constructor prevents other
 * instances, so identity comparison works, and toString returns the name, for example
 * "AUTOSHARED".
 */
package com.i2.explore.xdapi;

public final class XDAutoCommitModeENC
{
    private String id;

    private XDAutoCommitModeENC(String anID)
    {
	id =  anID;
    }

    public final String toString()
    {
	return id.toString();
    }

    public static final XDAutoCommitModeENC AUTO = new XDAutoCommitModeENC("AUTO");

    public static final XDAutoCommitModeENC MANUAL = new XDAutoCommitModeENC("MANUAL");

    public static final XDAutoCommitModeENC AUTOEDIT = new XDAutoCommitModeENC("AUTOEDIT");

    public static final XDAutoCommitModeENC AUTOSHARED = new XDAutoCommitModeENC("AUTOSHARED");

}
