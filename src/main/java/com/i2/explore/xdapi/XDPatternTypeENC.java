package com.i2.explore.xdapi;

/**
 * An enumerated type of pattern. Indicates if a pattern applies in search result or edit form.
 */
final public class XDPatternTypeENC
{
  private String id;
  /**
   * Private, so SEARCHRESULT and EDIT are the only instances and can be compared with ==.
   */
  private XDPatternTypeENC( String inId ) { id = inId; }

  final public String toString() { return id.toString(); }

  /**
   * Indicates that the pattern concerns search result.
   */
  final public static XDPatternTypeENC SEARCHRESULT = new XDPatternTypeENC("SEARCHRESULT");
  /**
   * Indicates that the pattern concerns edit form.
   */
  final public static XDPatternTypeENC EDIT         = new XDPatternTypeENC("EDIT");
}
