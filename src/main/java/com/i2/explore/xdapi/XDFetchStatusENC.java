/*
 * Typesafe enumeration: the private constructor allows only the two constants below, so values can
 * be compared with ==.
 */
package com.i2.explore.xdapi;

/**
 * Enumeration of the fetch states of the value of an XDItem.
 */
public final class XDFetchStatusENC {
  private String id;
  private XDFetchStatusENC(String anID) {
    id = anID;
  }

  /**
   * Returns the constant's name, e.g. "FETCHED".
   */
  public final String toString() {
    return id.toString();
  }

  /** The value has not been fetched from the server yet. */
  public static final XDFetchStatusENC NOT_FETCHED = new XDFetchStatusENC("NOT_FETCHED");

  /** The value has been fetched. */
  public static final XDFetchStatusENC FETCHED = new XDFetchStatusENC("FETCHED");
}
