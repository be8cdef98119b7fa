/*
 * Points at one element in a block of KeyValuePair entries by block index and element index; both
 * indexes stay -1 until the three-argument constructor sets them.
 */
package com.i2.explore.jaguar.common.core;

class Address
  {

  public Address()
    {
    }

  public Address( int blockIdx, KeyValuePair[] block, int elem )
    {
    _blockIdx = blockIdx;
    _block = block;
    _elem = elem;
    }

  public String toString()
    {
    return new StringBuffer()
        .append( "{ _blockIdx = " ).append( _blockIdx ).append( ", _elem = " ).append( _elem )
        .append( " }" )
        .toString();
    }

  /**
   * Equality uses only the two indexes, never the _block reference; the argument is cast directly,
   * so it must be an Address.
   */
  public boolean equals( Object rhsObj )
    {
    Address rhs = (Address)rhsObj;
    return (_blockIdx == rhs._blockIdx && _elem == rhs._elem );
    }

  public int _blockIdx = -1;
  public KeyValuePair[] _block = null;
  public int _elem = -1;
  }
