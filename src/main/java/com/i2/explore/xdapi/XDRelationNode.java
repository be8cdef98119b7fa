package com.i2.explore.xdapi;

/**
 * A directed node in a path over relations.  Immutable.  Contains a XDRelationDirectionENC, an XDClass and an 
 * XDProperty.
 */
public interface XDRelationNode
{
  /**
   * The direction of the XDRelationNode.
   */
  public XDRelationDirectionENC getRelationDirection() throws XDException;
  
  /**
   * The XDClass that will be traversed from/to during the traversal of this path.  
   */
  public XDClass getXDClass() throws XDException;
  
  /**
   * The XDProperty that leads from/into the XDClass returned by getXDClass.  
   */
  public XDProperty getXDProperty() throws XDException;
}
