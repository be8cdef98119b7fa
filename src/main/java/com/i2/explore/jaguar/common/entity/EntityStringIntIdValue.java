/*
 * Entity keyed by a string and then an int, ordered by the string first and by the int only on a
 * tie. It implements compareTo itself rather than inheriting an id-based ordering, and its member,
 * factory and key methods are stubs.
 */
package com.i2.explore.jaguar.common.entity;

import com.i2.explore.jaguar.common.core.Orderable;

public class EntityStringIntIdValue
  extends Entity {

  /*===========================================================
   * private data
   *=========================================================*/
  private String _id0;
  
  private int _id1;

  public EntityStringIntIdValue( String id0, int id1 ) {
    _id0 = id0;
    _id1 = id1;
  }
  
  public String getId0() {
    return( _id0 );
  }

  public int getId1() {
    return( _id1 );
  }
  
  /**
   * String.compareTo can return any magnitude, not only -1, 0 or 1; the int is consulted only when
   * the strings tie, so ("a", 5) against ("a", 2) gives 1.
   */
  public int compareTo( Orderable rhsOrd ) {
    EntityStringIntIdValue rhs = ( EntityStringIntIdValue ) rhsOrd;
    int retval = getId0().compareTo( rhs.getId0() );

    if( retval == 0 ) {
      if( getId1() > rhs.getId1() ) {
        retval = 1;
      } else if( getId1() < rhs.getId1() ) {
        retval = -1;
      }
    }
    
    return( retval );
  }

  public String toString() {

    return( "{ " + _id0 + ", " + _id1 + " }" );
  }
  
  @Override
  public Object getMember( int memberIdx )
    throws MemberException {

    throw( new IllegalArgumentException( "not supported" ) );
  }

  @Override
  public void setMember( int memberIdx, Object value )
    throws MemberException {

    throw( new IllegalArgumentException( "not supported" ) );
  }

  @Override
  public int getMemberCount() {

    throw( new IllegalArgumentException( "not supported" ) );
  }

  @Override
  public Entity createEntity() {

    return( null );
  }

  @Override
  public EntityKey getPrimaryKeyMember() {

    return( null );
  }
  
}
