/*
 * Describes an entity source whose members are read from a database column, holding a column alias
 * and a type character fixed at construction; the getters just return those two fields.
 */
package com.i2.explore.jaguar.common.entitygroup;

import com.i2.explore.xdapi.XDException;

public class EntitySourceDatabase extends EntitySource
{
 private String _columnAlias = null;
 private char _type;

 public EntitySourceDatabase( String columnAlias, char type )
  {
   _columnAlias = columnAlias;
   _type  = type;
  }

 public String toString()
  { return "Database: " + _columnAlias + ", read as type " + _type; }

 public String getColumnAlias() throws XDException
  { return _columnAlias; }

 public char   getType() throws XDException
  { return _type; }

}
