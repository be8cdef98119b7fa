/*
 * Two fixed connection modes, DEDICATED and SHARED; the private constructor allows no other
 * instances, so identity comparison is enough.
 */
package com.i2.explore.xdapi;

public final class XDConnectionModeENC {
    private String id;
    private XDConnectionModeENC(String anID)
    {id = anID;}
    public final String toString() {
        return id.toString();
    }

    public final static XDConnectionModeENC DEDICATED = new XDConnectionModeENC("DEDICATED");
    public final static XDConnectionModeENC SHARED = new XDConnectionModeENC("SHARED");
}
