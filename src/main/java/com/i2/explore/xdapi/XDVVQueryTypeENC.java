/*
 * A type-safe enumeration of three valid value query kinds. The private constructor limits
 * instances to the constants below, so callers compare them with == and read toString for the
 * name. No other instance can be made from outside the class.
 */
package com.i2.explore.xdapi;

/**
 * Enumeration of the valid value queries: the values defined for a property, the values existing in the data, or the existing values qualified by the search values of the form.
 */
public final class XDVVQueryTypeENC {
  private String id;
  /**
   * Only the constants below call this, each passing its own name as the id.
   */
  private XDVVQueryTypeENC(String anID) {
    id = anID;
  }

  public final String toString() {
    return id.toString();
  }

  /** The valid values defined for the property. */
  public static final XDVVQueryTypeENC DEFINED = new XDVVQueryTypeENC("DEFINED");

  /** The values existing in the data; searching on the other fields is disabled. */
  public static final XDVVQueryTypeENC EXISTING = new XDVVQueryTypeENC("EXISTING");

  /** The existing values that also match the search values set on the form. */
  public static final XDVVQueryTypeENC QUALIFIED = new XDVVQueryTypeENC("QUALIFIED");
}
