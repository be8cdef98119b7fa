/*
 * Orders entities by a single long id, ascending.
 */
package com.i2.explore.jaguar.common.entity;

import com.i2.explore.jaguar.common.core.Orderable;

public abstract class EntitySingleId
extends Entity {

  public abstract long getId();
  
  /**
   * Compares with explicit tests rather than subtraction, so extreme ids cannot overflow the
   * result; the argument must be an EntitySingleId, or the cast throws.
   */
  public int compareTo( Orderable rhsOrd ) {
    EntitySingleId rhs = ( EntitySingleId ) rhsOrd;
    long id = getId();
    long rhsId = rhs.getId();

    if( id > rhsId ) return( 1 );
    else if( id < rhsId ) return( -1 );
    else return( 0 );
  }

}
