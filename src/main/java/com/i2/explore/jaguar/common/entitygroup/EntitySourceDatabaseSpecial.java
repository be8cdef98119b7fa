/*
 * Extends the database column source with an EntityMemberSetable processor, which is passed in
 * with the column name and type; toString appends the processor's own text to the parent
 * description.
 */
package com.i2.explore.jaguar.common.entitygroup;

import com.i2.explore.xdapi.XDException;

public class EntitySourceDatabaseSpecial extends EntitySourceDatabase
{
 private EntityMemberSetable _columnProcessor = null;

 public EntitySourceDatabaseSpecial( String columnName, char type, EntityMemberSetable columnProcessor )
  {
   super( columnName, type );
   _columnProcessor = columnProcessor;
  }

 public String toString()
  { return super.toString() + " processed by " + _columnProcessor; }

 public EntityMemberSetable getColumnProcessor() throws XDException
  { return _columnProcessor; }

}
