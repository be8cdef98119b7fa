/*
 * Fixed set of form preference types built as a class-based enum; the private constructor allows
 * only the three static constants, so callers can compare them by reference.
 */
package com.i2.explore.xdapi;

public final class XDFormPreferenceTypeENC
{
  // Private constructor
  private XDFormPreferenceTypeENC (String anID)
  {
    id = anID;
  }

  // Method output for tostring () method
  public final String toString ()
  {
    // Returns the name given at construction, so PROPERTY_PREFERRED prints as
    // "PROPERTY_PREFERRED".
    return id.toString ();
  }

  private String id;

  //Static objects for enum
  public static final XDFormPreferenceTypeENC PREFERRED = new XDFormPreferenceTypeENC ("PREFERRED");
  public static final XDFormPreferenceTypeENC PROPERTY_PREFERRED = new XDFormPreferenceTypeENC ("PROPERTY_PREFERRED");
  public static final XDFormPreferenceTypeENC ALL = new XDFormPreferenceTypeENC ("ALL");
}
