package com.i2.explore.jaguar.common.entitygroup;

// Members are created outside and read through the creator visitor
public class EntitySourceOutsideCreator extends EntitySource
{
 /**
  * Supplies the members that were created outside the group; toString prints it on its own line.
  */
 public OutsideCreatorVisitor _creatorVisitor;

 public EntitySourceOutsideCreator( OutsideCreatorVisitor creatorVisitor )
  { _creatorVisitor = creatorVisitor; }

 public String toString()
  { return "Created from outside, read by visitor\n" + _creatorVisitor; }
}
