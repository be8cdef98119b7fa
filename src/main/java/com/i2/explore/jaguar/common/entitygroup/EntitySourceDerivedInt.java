/*
 * Describes an entity source built by applying one EntityVisitor to every member of the group
 * itself; toString only reports that visitor.
 */
package com.i2.explore.jaguar.common.entitygroup;

public class EntitySourceDerivedInt extends EntitySource
{
 public EntityVisitor _visitor = null;

 public EntitySourceDerivedInt( EntityVisitor visitor )
  { _visitor = visitor; }

 public String toString()
  { return "Apply " + _visitor + " to all members of the EntityGroup."; }
}
