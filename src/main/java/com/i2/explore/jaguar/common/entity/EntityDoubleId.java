/*
 * Orders entities by two long ids, comparing the first and using the second only to break ties.
 */
package com.i2.explore.jaguar.common.entity;

import com.i2.explore.jaguar.common.core.Orderable;

public abstract class EntityDoubleId
extends Entity {

  public abstract long getId( int idIdx );

  /**
   * The argument is cast, so comparing with any other Orderable type throws ClassCastException;
   * for example, ids (3, 9) sort before (4, 1) because only the first ids are needed.
   */
  public int compareTo( Orderable rhsOrd ) {
    EntityDoubleId rhs = ( EntityDoubleId ) rhsOrd;

    if( getId( 0 ) > rhs.getId( 0 ) ) return ( 1 );
    else if( getId( 0 ) < rhs.getId( 0 ) ) return ( -1 );
    else if( getId( 1 ) > rhs.getId( 1 ) ) return ( 1 );
    else if( getId( 1 ) < rhs.getId( 1 ) ) return ( -1 );
    else return ( 0 );
  }
}
