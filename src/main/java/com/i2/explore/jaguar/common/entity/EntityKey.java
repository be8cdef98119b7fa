/*
 * Holds an ordered list of zero to four ints, called key members, with equality defined element by
 * element over that list.
 */
package com.i2.explore.jaguar.common.entity;

public class EntityKey {
  
  /*===========================================================
   * public section
   *=========================================================*/
  public int[] _keyMembers;

  /**
   * Shared key with no members; it equals any other zero-length key.
   */
  public static final EntityKey EMPTY = new EntityKey();
  
  public EntityKey() {
    _keyMembers = new int[ 0 ];
  }
  
  public EntityKey( int keyVal ) {
    
    _keyMembers = new int[ 1 ];
    _keyMembers[ 0 ] = keyVal;
  }
  
  public EntityKey( int keyVal0, int keyVal1 ) {
    
    _keyMembers = new int[ 2 ];
    _keyMembers[ 0 ] = keyVal0;
    _keyMembers[ 1 ] = keyVal1;
  }
  
  public EntityKey( int keyVal0, int keyVal1, int keyVal2 ) {
    
    _keyMembers = new int[ 3 ];
    _keyMembers[ 0 ] = keyVal0;
    _keyMembers[ 1 ] = keyVal1;
    _keyMembers[ 2 ] = keyVal2;
  }
  
  public EntityKey( int keyVal0, int keyVal1, int keyVal2, int keyVal3 ) {
    
    _keyMembers = new int[ 4 ];
    _keyMembers[ 0 ] = keyVal0;
    _keyMembers[ 1 ] = keyVal1;
    _keyMembers[ 2 ] = keyVal2;
    _keyMembers[ 3 ] = keyVal3;
  }
  
  public String toString() {

   // Writes a header line and then one indented value per line, so new EntityKey( 0, 2 ) gives the
   // header followed by the lines "  0" and "  2".
   StringBuffer buf = new StringBuffer( "" );
   buf.append( "_keyMembers = \n" );
   
   for( int i = 0; i < _keyMembers.length; i++ )
     buf.append( "  " + _keyMembers[ i ] + "\n" );
   
   return( buf.toString() );
 }


  /**
   * Two keys are equal only when they have the same length and the same values in the same order,
   * so (0, 2) differs from (2, 0); a null argument or a non-EntityKey gives false.
   */
  public boolean equals( Object rhsObj ) {
    
    if( rhsObj == null ) return( false );
    if( !( rhsObj instanceof EntityKey ) ) return( false );
    EntityKey rhs = ( EntityKey ) rhsObj;
    if( _keyMembers.length != rhs._keyMembers.length ) return( false );
    
    for( int keyIdx = 0; keyIdx < _keyMembers.length; keyIdx++ )
      if( _keyMembers[ keyIdx ] != rhs._keyMembers[ keyIdx ] )
        return( false );
    
    return( true );
  }


}
