/*
 * Two direction constants whose toString gives arrows instead of names.
 */
package com.i2.explore.xdapi;

/**
 * An enumerated type class indicating the direction of a XDRelationNode.
 */
final public class XDRelationDirectionENC
{
  private String id;
  
  private XDRelationDirectionENC( String anID )
  {
    id = anID;
  }
  
  final public String toString()
  {
    // Identity comparison works because the constructor is private, so only the two constants
    // exist.
    if( this == INCOMING ) return "<-";
    if( this == OUTGOING ) return "->";
    return id.toString();
  }
  
  final static public XDRelationDirectionENC OUTGOING           = new XDRelationDirectionENC("OUTGOING");
  final static public XDRelationDirectionENC INCOMING           = new XDRelationDirectionENC("INCOMING");
}
