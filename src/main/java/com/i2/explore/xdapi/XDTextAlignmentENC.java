/*
 * An enumeration of text alignments whose private constructor limits instances to four constants;
 * although the class is not final, the private constructor also blocks subclassing by other
 * top-level classes.
 */
package com.i2.explore.xdapi;

/**
 * Enumeration of text alignments (left, center, or right).
 */

public class XDTextAlignmentENC {

  private String id;

  private XDTextAlignmentENC(String anID) {

    id = anID;
  }

  public final String toString() {

    return id.toString();
  }

  public static final XDTextAlignmentENC CENTER = new XDTextAlignmentENC(
      "CENTER");
  public static final XDTextAlignmentENC LEFT = new XDTextAlignmentENC(
      "LEFT");
  public static final XDTextAlignmentENC RIGHT = new XDTextAlignmentENC(
      "RIGHT");
  public static final XDTextAlignmentENC UNKNOWN = new XDTextAlignmentENC(
      "UNKNOWN");
}
