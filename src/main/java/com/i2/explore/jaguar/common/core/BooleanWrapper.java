/*
 * Mutable holder for a boolean that set can change in place; the no-argument constructor leaves it
 * false, and toString yields "true" or "false".
 */
package com.i2.explore.jaguar.common.core;

public class BooleanWrapper
  {
  public BooleanWrapper( boolean booleanValue )
    {
    _booleanValue = booleanValue;
    }

  public BooleanWrapper( )
    {
    }

  public String toString()
    {
    return (new StringBuffer()).append( "" ).append( _booleanValue ).toString();
    }

  public boolean get() { return _booleanValue; }
  public void set( boolean booleanValue ) { _booleanValue = booleanValue; }

  private boolean _booleanValue;
  }
