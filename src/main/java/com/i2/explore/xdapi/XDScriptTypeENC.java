/*
 * A type-safe enumeration of script languages: the private constructor means the five static
 * constants are the only instances, so callers can compare them with ==.
 */
package com.i2.explore.xdapi;

public final class XDScriptTypeENC {
  private String id;

  private XDScriptTypeENC(String anID) {
    id = anID;
  }

  public final String toString() {
    // Returns the id given at construction, so PYTHON.toString() yields "PYTHON".
    return id.toString();
  }

  public static final XDScriptTypeENC PYTHON = new XDScriptTypeENC(
                                               "PYTHON");
  public static final XDScriptTypeENC JPYTHON = new XDScriptTypeENC(
                                                "JPYTHON");
  public static final XDScriptTypeENC JAVASCRIPT = new XDScriptTypeENC(
                       "JAVASCRIPT");
  public static final XDScriptTypeENC VBSCRIPT = new XDScriptTypeENC(
      "VBSCRIPT");
  public static final XDScriptTypeENC UNKNOWN = new XDScriptTypeENC(
      "UNKNOWN");
}
