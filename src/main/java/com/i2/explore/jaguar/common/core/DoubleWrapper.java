/*
 * Mutable holder for a double; the no-argument constructor leaves 0.0, and toString uses Java's
 * double formatting, so 2 prints as "2.0".
 */
package com.i2.explore.jaguar.common.core;

public class DoubleWrapper
  {
  public DoubleWrapper( double doubleValue )
    {
    _doubleValue = doubleValue;
    }

  public DoubleWrapper( )
    {
    }

  public String toString()
    {
    return (new StringBuffer()).append( "" ).append( _doubleValue ).toString();
    }

  public double get() { return _doubleValue; }
  public void set( double doubleValue ) { _doubleValue = doubleValue; }

  private double _doubleValue;
  }
