/*
 * Describes an entity source derived from other entity groups, pairing each source group with the
 * AllEntityVisitor at the same index in two parallel public arrays. The single-group constructor
 * wraps its arguments in one-element arrays, so both constructors leave the fields in the same
 * shape.
 */
package com.i2.explore.jaguar.common.entitygroup;

import com.i2.explore.jaguar.common.text.FastStringBuffer;
import com.i2.explore.util.AspectDefs;

public class EntitySourceDerivedExt extends EntitySource
{
 public EntityGroup []    _sourceGroups = null;
  public AllEntityVisitor [] _visitors     = null;

  public EntitySourceDerivedExt( EntityGroup sourceGroup, AllEntityVisitor visitor )
  {
   // Array of size 1
   EntityGroup [] oneGroup = new EntityGroup[] { sourceGroup };
   // Array of size 1
   AllEntityVisitor [] oneVisitor = new AllEntityVisitor[] { visitor };

   _sourceGroups = oneGroup;
   _visitors     = oneVisitor;
  }

  public EntitySourceDerivedExt( EntityGroup [] sourceGroups, AllEntityVisitor [] visitors )
  {
   _sourceGroups = sourceGroups;
   _visitors     = visitors;
  }

 public String toString()
  {
   FastStringBuffer buf = new FastStringBuffer();
   buf.append( "Source is external:" );
   buf.append( AspectDefs.NEWLINE );

   // The two arrays must be parallel: i runs over the group count and also indexes the visitors,
   // so a shorter visitor array throws ArrayIndexOutOfBoundsException. For one pair the text is
   // the header line followed by one indented line: the visitor, then "visits", then the group
   // name.
   for(int i = 0; i < _sourceGroups.length; ++i)
   {
    buf.append( "  " );
    buf.append( _visitors[i] );
    buf.append( " visits " );
    buf.append( _sourceGroups[i].getName() );
    buf.append( AspectDefs.NEWLINE );
   }

   return buf.toString();
  }


}
