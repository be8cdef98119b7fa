package com.i2.explore.xdapi;

/**
 *This enumeration defines the types of database vendors that we know about.
 */
public final class XDDBVendorENC {
  /**
   * The constructor is private, so ORACLE, DB2 and UNKNOWN are the only instances. Compare them
   * with ==.
   */
  private String id;
  private XDDBVendorENC(String anID)
  {id = anID;}
  public final String toString() {
    return id.toString();
  }

  public final static XDDBVendorENC ORACLE = new XDDBVendorENC("ORACLE");
  public final static XDDBVendorENC DB2 = new XDDBVendorENC("DB2");
  public final static XDDBVendorENC UNKNOWN = new XDDBVendorENC("UNKNOWN");
}
