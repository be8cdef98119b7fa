package com.i2.explore.xdapi;

/**
 * An enumerated type class containing literal codes for the different type of XDOrganizerItem that can be present in 
 * the organizer tree.
 */
final public class XDOrganizerItemTypeENC
{
  private String id;
  
  /**
   * Private, so the constants below are the only instances and callers can compare them with ==.
   */
  private XDOrganizerItemTypeENC( String anID )
  {
    id = anID;
  }
  
  /**
   * Returns the literal code, e.g. "FOLDER" for FOLDER; changing a code string changes this
   * output.
   */
  final public String toString()
  {
    return id.toString();
  }
  
  /**
   * A XDOrganizerItem that represents a container.
   */
  final static public XDOrganizerItemTypeENC FOLDER = new XDOrganizerItemTypeENC("FOLDER");
  
  /**
   * A XDOrganizerItem that represents a XDClass.  References the set of items in the class.
   */
  final static public XDOrganizerItemTypeENC CLASS = new XDOrganizerItemTypeENC("CLASS");
  
  /**
   * A XDOrganizerItem that references a single XDObject.
   */
  final static public XDOrganizerItemTypeENC ITEM = new XDOrganizerItemTypeENC("ITEM");
  
  /**
   * A XDOrganizerItem that initiates a special XD operation.
   */
  final static public XDOrganizerItemTypeENC OPERATION = new XDOrganizerItemTypeENC("OPERATION");
  
  /**
   * A XDOrganizerItem that helps access an item under some other node in the organizer tree.  
   */
  final static public XDOrganizerItemTypeENC SHORTCUT = new XDOrganizerItemTypeENC("SHORTCUT");
  
  /**
   * A XDOrganizerItem that initiates a user-programmed operation.
   */
  final static public XDOrganizerItemTypeENC SCRIPT = new XDOrganizerItemTypeENC("SCRIPT");
  
  /**
   * Indicates that the item type is not known to XDAPI.
   */
  final static public XDOrganizerItemTypeENC UNKNOWN = new XDOrganizerItemTypeENC("UNKNOWN");
}
