package com.i2.explore.xdapi;

/**
 * An enumerated type of form referring in the XDFormProperty. Indicates the type of form to apply on a property value.
 */
final public class XDPreferredFormTypeENC
{
  private String id;
  /**
   * Private, so the three constants below are the only instances and can be compared with ==.
   */
  private XDPreferredFormTypeENC( String inId ) { id = inId; }

  final public String toString() { return id.toString(); }

  /**
   * Indicates that the form concerns search result.
   */
  final public static XDPreferredFormTypeENC SEARCHRESULT = new XDPreferredFormTypeENC("SEARCHRESULT");
  /**
   * Indicates that the form concerns edit form.
   */
  final public static XDPreferredFormTypeENC EDIT         = new XDPreferredFormTypeENC("EDIT");
  final public static XDPreferredFormTypeENC PROPERTY     = new XDPreferredFormTypeENC("PROPERTY");

}
