/*
 * Records either a primitive type as a small index or a Class reference, and getTheClass turns it
 * back into a Class. The primitive constructors use only the argument's type, never its value.
 */
package com.i2.explore.jaguar.common.core;

import java.io.Serializable;

class ClassSerz implements Serializable
  {
  /**
   * Each index is the previous one plus one, matching the positions in PRIMITIVE_CLASSES; the two
   * must change together.
   */
  static final int BOOLEAN_CLASS = 0;
  static final int CHAR_CLASS	 = BOOLEAN_CLASS + 1;
  static final int DOUBLE_CLASS  = CHAR_CLASS	  + 1;
  static final int INT_CLASS	 = DOUBLE_CLASS  + 1;
  static final int LONG_CLASS	 = INT_CLASS	 + 1;

  ClassSerz( boolean value )
    {
    _isPrimitive = true;
    _primitive = BOOLEAN_CLASS;
    }

  ClassSerz( char value )
    {
    _isPrimitive = true;
    _primitive = CHAR_CLASS;
    }

  ClassSerz( double value )
    {
    _isPrimitive = true;
    _primitive = DOUBLE_CLASS;
    }

  ClassSerz( int value )
    {
    _isPrimitive = true;
    _primitive = INT_CLASS;
    }

  ClassSerz( long value )
    {
    _isPrimitive = true;
    _primitive = LONG_CLASS;
    }

  ClassSerz( Class cls )
    {
    _isPrimitive = false;
    // -1 marks a non-primitive; getTheClass never indexes the array here because _isPrimitive is
    // false.
    _primitive = -1;
    _cls = cls;

    }

  Class getTheClass()
    {
    if (_isPrimitive)
      return PRIMITIVE_CLASSES[_primitive];
    else
      return _cls;
    }

  private boolean _isPrimitive;
  private int _primitive;
  private Class _cls;
  static final Class[] PRIMITIVE_CLASSES = {boolean.class, char.class, double.class, int.class, long.class };
  }
