/*
 * A type-safe enumeration of four kinds of valid values. The private constructor limits instances
 * to the constants below, so they are compared with ==, and toString gives each name.
 */
package com.i2.explore.xdapi;

/**
 * Enumeration of the kinds of valid values of a property (the VV_* flags of AspectProperty).
 */
public final class XDVVTypeENC {
  private String id;
  /**
   * Each constant below passes its own name as the id.
   */
  private XDVVTypeENC(String anID) {
    id = anID;
  }

  public final String toString() {
    return id.toString();
  }

  /** A list of enumerated valid values. */
  public static final XDVVTypeENC ENUMERATED = new XDVVTypeENC("ENUMERATED");

  /** A range of valid values. */
  public static final XDVVTypeENC RANGE = new XDVVTypeENC("RANGE");

  /** Valid values given by patterns. */
  public static final XDVVTypeENC PATTERN = new XDVVTypeENC("PATTERN");

  /** No valid values are defined. */
  public static final XDVVTypeENC NONE = new XDVVTypeENC("NONE");
}
