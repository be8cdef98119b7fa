package com.i2.explore.xdapi;

/**
 * Only TOP_DOWN and BOTTOM_UP exist because the constructor is private. toString returns the
 * constant's own name.
 */
public final class XDHierarchicalQueryDirectionENC
{
  // Private constructor
  private XDHierarchicalQueryDirectionENC (String anID)
  {
    id = anID;
  }

  // Method output for tostring () method    
  public final String toString ()
  {
    return id;
  }

  private String id;
  
  //Static objects for enum
  public static final XDHierarchicalQueryDirectionENC TOP_DOWN = new XDHierarchicalQueryDirectionENC ("TOP_DOWN");
  public static final XDHierarchicalQueryDirectionENC BOTTOM_UP = new XDHierarchicalQueryDirectionENC ("BOTTOM_UP");
}
