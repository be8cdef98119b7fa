/*
 * A type-safe enumeration of database storage types. The private constructor limits instances to
 * the sixteen constants below, and toString returns the string each one was built with. No method
 * converts a string back to a constant, and the class is not Serializable.
 */
package com.i2.explore.xdapi;

/**
 * Enumeration of the database storage types.
 */
public final class XDStorageTypeENC {
  /**
   * Set once in the constructor and never changed afterwards, so each constant's toString result
   * stays the same.
   */
  private String id;

  private XDStorageTypeENC(String anID) {
    id = anID;
  }

  public final String toString() {
    // Calling toString on a String returns that same string, so LONGRAW.toString() yields
    // "LONGRAW".
    return id.toString();
  }

  public static final XDStorageTypeENC CHAR = new XDStorageTypeENC(
                                              "CHAR");
  public static final XDStorageTypeENC DATE = new XDStorageTypeENC("DATE");
  public static final XDStorageTypeENC LONG = new XDStorageTypeENC("LONG");
  public static final XDStorageTypeENC LONGRAW = new XDStorageTypeENC(
                       "LONGRAW");
  public static final XDStorageTypeENC NUMBER = new XDStorageTypeENC(
      "NUMBER");
  public static final XDStorageTypeENC RAW = new XDStorageTypeENC("RAW");
  public static final XDStorageTypeENC VARCHAR2 = new XDStorageTypeENC(
                      "VARCHAR2");
  /**
   * UNKNOWN sits among the real type names but is an ordinary constant; no code in this class maps
   * any input to it.
   */
  public static final XDStorageTypeENC UNKNOWN = new XDStorageTypeENC(
      "UNKNOWN");
  public static final XDStorageTypeENC VARCHAR = new XDStorageTypeENC(
                      "VARCHAR");
  public static final XDStorageTypeENC TIMESTAMP = new XDStorageTypeENC(
                       "TIMESTAMP");
  public static final XDStorageTypeENC INTEGER = new XDStorageTypeENC(
                      "INTEGER");
  public static final XDStorageTypeENC SMALLINT = new XDStorageTypeENC(
                      "SMALLINT");
  public static final XDStorageTypeENC BIGINT = new XDStorageTypeENC(
      "BIGINT");
  public static final XDStorageTypeENC DECIMAL = new XDStorageTypeENC(
      "DECIMAL");
  public static final XDStorageTypeENC CLOB = new XDStorageTypeENC("CLOB");
  public static final XDStorageTypeENC BLOB = new XDStorageTypeENC("BLOB");
}
