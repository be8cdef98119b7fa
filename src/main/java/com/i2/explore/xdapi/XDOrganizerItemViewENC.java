package com.i2.explore.xdapi;

/**
 * An enumerated type class containing literal codes for the different types of view GUI clients can display for
 * a set of XDOrganizerItems.
 */
final public class XDOrganizerItemViewENC
{
  private String id;
  
  /**
   * Private, so the five constants below are the only instances and can be compared with ==.
   */
  private XDOrganizerItemViewENC( String anID )
  {
    id = anID;
  }
  
  final public String toString()
  {
    return id.toString();
  }
  
  final public static XDOrganizerItemViewENC DETAIL = new XDOrganizerItemViewENC("DETAIL");
  final public static XDOrganizerItemViewENC ICON = new XDOrganizerItemViewENC("ICON");
  final public static XDOrganizerItemViewENC LIST = new XDOrganizerItemViewENC("LIST");
  final public static XDOrganizerItemViewENC TREE = new XDOrganizerItemViewENC("TREE");
  final public static XDOrganizerItemViewENC UNKNOWN = new XDOrganizerItemViewENC("UNKNOWN");
}
