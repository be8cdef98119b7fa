/*
 * Serializable, mutable holder for a byte array; the constructor and set keep the given array
 * reference itself, not a copy.
 */
package com.i2.explore.jaguar.common.core;

import java.io.Serializable;

public class ByteArrayWrapper implements Serializable
  {
  public ByteArrayWrapper( byte[] byteArrayValue )
    {
    _value = byteArrayValue;
    }

  public ByteArrayWrapper( )
    {
    }

  public byte[] get() { return _value; }
  public void set( byte[] value ) { _value = value; }

  private byte[] _value;
  }
