/*
 * Enumerates the kinds of context-property search as shared constant instances. The private
 * constructor limits them to the eight constants, and without an equals override they compare by
 * identity.
 */
package com.i2.explore.xdapi;

/**
 *This enumeration defines the types of context-property search that are available.
 */
public final class XDContextSearchTypeENC {
  private String id;
  private XDContextSearchTypeENC(String anID)
  {id = anID;}
  /**
   * Returns the identifier given to the constructor, which matches the constant's field name, for
   * example "FUZZY".
   */
  public final String toString() {
    return id.toString();
  }

  public final static XDContextSearchTypeENC NONE = new XDContextSearchTypeENC("NONE");
  public final static XDContextSearchTypeENC BASIC = new XDContextSearchTypeENC("BASIC");
  public final static XDContextSearchTypeENC FUZZY = new XDContextSearchTypeENC("FUZZY");
  public final static XDContextSearchTypeENC SOUNDEX = new XDContextSearchTypeENC("SOUNDEX");
  public final static XDContextSearchTypeENC STEM = new XDContextSearchTypeENC("STEM");
  public final static XDContextSearchTypeENC ABOUT = new XDContextSearchTypeENC("ABOUT");
  public final static XDContextSearchTypeENC SYNONYM = new XDContextSearchTypeENC("SYNONYM");
  public final static XDContextSearchTypeENC ALL = new XDContextSearchTypeENC("ALL");
}
