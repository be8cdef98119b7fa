/*
 * Wraps one long id so that lists ordered by EntitySingleId can be searched with a bare id. Member
 * access throws, and the factory and key methods return null.
 */
package com.i2.explore.jaguar.common.entity;

public class EntitySingleIdValue
  extends EntitySingleId {

  /*===========================================================
   * private data
   *=========================================================*/
  private long _idValue;

  public EntitySingleIdValue( long idValue ) {
    _idValue = idValue;
  }
  
  @Override
  public long getId() {

    return( _idValue );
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
