/*
 * Abstract adjunct, registered under the name "TableTree", that keeps its table information in one
 * Vector. It counts as loaded once that vector has any element, and setValue swaps in a new vector
 * while returning the old one.
 */
package com.i2.explore.jaguar.common.entitygroup;

import com.i2.explore.jaguar.common.serveriface.BrokerProvider;

import java.util.Vector;

public abstract class TableTree extends EntityAdjunct
{
 protected TableTree( int id, BrokerProvider documentServiceProvider, EntityGroupList parentEntityGroupList )
  { super( id, "TableTree", documentServiceProvider, parentEntityGroupList ); }

 public boolean isAdjunctLoaded()
  { return _tableInfoVector.size() > 0; }

 public Object getValue()
  { return _tableInfoVector; }

 /**
  * The cast is unchecked, so a non-Vector argument throws ClassCastException, and passing an empty
  * Vector makes isAdjunctLoaded report false again.
  */
 public Object setValue( Object newValObj )
  {
   Vector newVal = (Vector) newValObj;
   Object oldVal = _tableInfoVector;

   _tableInfoVector = newVal;

   return oldVal;
  }

 public Vector _tableInfoVector = new Vector();
}
