/*
 * A type-safe enumeration of where a script is used; the private constructor limits instances to
 * CLIENT, SERVER and UNKNOWN, and toString returns each constant's name.
 */
package com.i2.explore.xdapi;

public final class XDScriptUseLocationENC {
  private String id;

  private XDScriptUseLocationENC(String anID) {
    id = anID;
  }

  public final String toString() {
    return id.toString();
  }

  public static final XDScriptUseLocationENC CLIENT = new
      XDScriptUseLocationENC("CLIENT");
  public static final XDScriptUseLocationENC SERVER = new
      XDScriptUseLocationENC("SERVER");
  public static final XDScriptUseLocationENC UNKNOWN = new
      XDScriptUseLocationENC("UNKNOWN");
}
