/*
 * Typesafe enumeration: the private constructor allows only the three constants below, so values
 * can be compared with ==.
 */
package com.i2.explore.xdapi;

/**
 * Enumeration of where an export places the field delimiter, stored as After or Before.
 */
public final class XDFieldDelimiterPlacementENC {
  private String id;
  private XDFieldDelimiterPlacementENC(String anID) {
    id = anID;
  }

  /**
   * Returns the constant's name, e.g. "AFTER".
   */
  public final String toString() {
    return id.toString();
  }

  /** The delimiter follows each field. */
  public static final XDFieldDelimiterPlacementENC AFTER = new XDFieldDelimiterPlacementENC("AFTER");

  /** The delimiter precedes each field. */
  public static final XDFieldDelimiterPlacementENC BEFORE = new XDFieldDelimiterPlacementENC("BEFORE");

  /** No placement is stored. */
  public static final XDFieldDelimiterPlacementENC UNKNOWN = new XDFieldDelimiterPlacementENC("UNKNOWN");
}
