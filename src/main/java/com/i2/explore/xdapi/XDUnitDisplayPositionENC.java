/*
 * A type-safe enumeration of three display positions. The private constructor limits instances to
 * the constants below, so values can be compared with ==, and toString gives the constant's name.
 */
package com.i2.explore.xdapi;

/**
 * Enumeration of the positions in which a unit or currency symbol is shown next to a number.
 */
public final class XDUnitDisplayPositionENC {
  private String id;
  /**
   * Only the constants below call this, each passing its own name as the id.
   */
  private XDUnitDisplayPositionENC(String anID) {
    id = anID;
  }

  public final String toString() {
    return id.toString();
  }

  /** The symbol is shown before the number. */
  public static final XDUnitDisplayPositionENC BEFORE = new XDUnitDisplayPositionENC("BEFORE");

  /** The symbol is shown after the number. */
  public static final XDUnitDisplayPositionENC AFTER = new XDUnitDisplayPositionENC("AFTER");

  /** No position is defined. */
  public static final XDUnitDisplayPositionENC UNKNOWN = new XDUnitDisplayPositionENC("UNKNOWN");
}
