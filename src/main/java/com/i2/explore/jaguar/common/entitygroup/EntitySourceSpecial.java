/*
 * Describes an entity source whose members are set up by an EntityMemberInit object rather than
 * from fields; toString names that object by its short class name.
 */
package com.i2.explore.jaguar.common.entitygroup;

import com.i2.explore.jaguar.common.tool.PrettyPrint;

// Specially initialized (not through fields)
public class EntitySourceSpecial extends EntitySource
{
 public EntityMemberInit _memberCreator = null;

 public EntitySourceSpecial( EntityMemberInit memberCreator )
  { _memberCreator = memberCreator; }

 public String toString()
  { return "Special initialization by class: " + PrettyPrint.getShortClassName( _memberCreator ); }
}
