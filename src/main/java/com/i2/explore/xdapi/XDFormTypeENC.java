package com.i2.explore.xdapi;

/**
 * Only RESULT, SEARCH and EDIT can exist because the constructor is private, so compare with ==.
 */
public final class XDFormTypeENC
{
  // Private constructor
  private XDFormTypeENC (String anID)
  {
    id = anID;
  }

  // Method output for tostring () method
  public final String toString ()
  {
    return id.toString ();
  }

  private String id;

  //Static objects for enum
  public static final XDFormTypeENC RESULT = new XDFormTypeENC ("RESULT");
  public static final XDFormTypeENC SEARCH = new XDFormTypeENC ("SEARCH");
  public static final XDFormTypeENC EDIT = new XDFormTypeENC ("EDIT");

}
