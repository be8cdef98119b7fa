package com.i2.explore.jaguar.common.entitygroup;

// Used for entities that are pointed to by another.
public class EntitySourcePointer extends EntitySource
{
 // Member that points to this entity group (its source)
 public int _sourceMember = -1;
 // Owning group of the entity pointing to us
 public EntityGroup _sourceEntityGroup = null;

 /**
  * Both values are kept as given, with no range or null check.
  */
 public EntitySourcePointer( int sourceMember, EntityGroup entityGroup )
  {
   _sourceMember      = sourceMember;
   _sourceEntityGroup = entityGroup;
  }


 public String toString()
  {
   // Throws NullPointerException if the pointing group was passed as null.
   return "Pointer: " + _sourceMember + " -> " + _sourceEntityGroup.getName();
  }

}
