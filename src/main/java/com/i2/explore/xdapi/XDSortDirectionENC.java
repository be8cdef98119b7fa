package com.i2.explore.xdapi;

/**
 * Enumeration of the directions in which retrieved data can be sorted.
 */

public final class XDSortDirectionENC {
  private String id;

  /**
   * The private constructor makes ASCENDING and DESCENDING the only instances, so == can compare
   * them.
   */
  private XDSortDirectionENC(String anID) {
    id = anID;
  }

  public final String toString() {
    return id.toString();
  }

  public static final XDSortDirectionENC ASCENDING = new XDSortDirectionENC("ASCENDING");
  public static final XDSortDirectionENC DESCENDING = new XDSortDirectionENC("DESCENDING");

}
