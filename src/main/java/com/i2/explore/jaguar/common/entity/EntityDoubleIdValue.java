/*
 * Holds a fixed pair of long ids so two-id entities can be compared through EntityDoubleId. Member
 * access throws, and the factory and key methods return null, so only the ids and toString are
 * meaningful.
 */
package com.i2.explore.jaguar.common.entity;

public class EntityDoubleIdValue
  extends EntityDoubleId {
  
  /*===========================================================
   * private section
   *=========================================================*/
  private long _id[] = new long[ 2 ];
  
  /*===========================================================
   * public section
   *=========================================================*/
  public EntityDoubleIdValue( long id0, long id1 ) {
    _id[ 0 ] = id0;
    _id[ 1 ] = id1;
  }
  
  public String toString() {

    return( "{ " + _id[ 0 ] + ", " + _id[ 1 ] + " }" );
  }
  
  @Override
  public long getId( int idIdx ) {

    // Only indexes 0 and 1 are valid; any other index throws ArrayIndexOutOfBoundsException.
    return( _id[ idIdx ] );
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
