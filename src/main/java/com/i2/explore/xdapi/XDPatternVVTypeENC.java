package com.i2.explore.xdapi;

/**
 * An enumerated type of pattern validation types. Indicates the type of pattern to apply on a property value.
 */
final public class XDPatternVVTypeENC
{
  private String id;
  /**
   * Private, so I2, UNIX and NONE are the only instances; toString returns the code, e.g. "UNIX".
   */
  private XDPatternVVTypeENC( String inId ) { id = inId; }

  final public String toString() { return id.toString(); }

  /**
   * Indicates that the pattern is defined for I2 regex.
   */
  final public static XDPatternVVTypeENC I2 = new XDPatternVVTypeENC("I2");
  /**
   * Indicates that the pattern is defined for Unix regex.
   */
  final public static XDPatternVVTypeENC UNIX = new XDPatternVVTypeENC("UNIX");
  /**
   * Indicates that no pattern is defined.
   */
  final public static XDPatternVVTypeENC NONE = new XDPatternVVTypeENC("NONE");
}
