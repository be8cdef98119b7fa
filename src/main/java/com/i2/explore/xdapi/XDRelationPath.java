package com.i2.explore.xdapi;

/**
 * A path across XDRelations.  Immutable.
 * <br><br>
 * A path is a list of {XDRelationNode, XDClass} pairs.  The order is from the source XDClass, or root class, to
 * the target XDClass.
 */
public interface XDRelationPath
{
  /**
   * The immediate paths that extend this path.  
   */
  public XDRelationPath[] getXDRelationPaths() throws XDException;
  
  /**
   * The immediate paths that extend this path.  The paths must have the specified direction and target family.
   */
  public XDRelationPath[] getXDRelationPaths( XDRelationDirectionENC[] inDirection, XDClassFamilyENC[] inFamilies ) throws XDException;
  
  /**
   * The immediate XDRelationPath extension for the specified outgoing property, if it is part of this XDRelationPath.
   */
  public XDRelationPath getXDRelationPathOut( XDProperty inXDProperty ) throws XDException;

  /**
   * The immediate XDRelationPath extension for the specified incoming property, if it is part of this XDRelationPath.
   */
  public XDRelationPath getXDRelationPathIn( XDProperty inXDProperty ) throws XDException;
  
  /**
   * Walks down this XDRelationPath's extension tree, returning the extension that ends in the specified XDClass.
   * If the specified inSubclass equals this XDRelationPath's terminal XDClass, returns this XDRelationPath. 
   * Returns null if inSubclass is not in the sub-tree rooted at this XDRelationPath.
   */
  public XDRelationPath getXDRelationPathAtSubclass( XDClass inSubclass ) throws XDException;

  /**
   * New XDRelationPath with inNewNode added as a new tip.  This XDRelationPath is contained in the result.
   * If inNewNode's direction/class/property triple is already present in this XDRelationPath, returns null.
   */
  public XDRelationPath extend( XDRelationNode inNewNode ) throws XDException;
  
  /**
   * New XDRelationPath with all of this XDRelationPath's nodes plus inXDRelationPathTail's nodes added onto the 
   * terminal XDRelationNode.
   */
  public XDRelationPath extend( XDRelationPath inXDRelationPathTail ) throws XDException;

  /**
   * The source XDClass of this path.
   */
  public XDClass getSourceXDClass() throws XDException;
  
  /**
   * The last XDRelationNode in this tree of XDRelationPaths.
   */
  public XDRelationNode getTerminalXDRelationNode() throws XDException;

  /**
   * All the XDRelationNodes in this tree of XDRelationPaths.
   */
  public XDRelationNode[] getAllNodes() throws XDException;
  
  /**
   * A String representation of this XDRelationPath.  
   */
  public String toString();
  
  /**
   * Returns true iff the passed-in XDRelationPath describes a path equal to this.
   */
  public boolean equals( XDRelationPath inXDRelationPath ) throws XDException;
  
  /**
   * Returns true iff the passed-in XDRelationPath describes a path prefixing this path.
   */
  public boolean isDescendedFrom( XDRelationPath inPossibleAncestor ) throws XDException;

  /**
   * Returns true iff the passed-in XDRelationPath describes a path extending this path.
   */
  public boolean isAncestorOf( XDRelationPath inPossibleDescendant ) throws XDException;
  
  /**
   * The path made of the inverse XDRelationNodes in the reverse order. The direction of the returned path
   * will be the opposite of this path.
   */
  public XDRelationPath getInverseXDRelationPath() throws XDException;
}
