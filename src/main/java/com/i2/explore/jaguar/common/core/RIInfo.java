/*
 * Pairs a reflected constructor or method with its argument types and a settable integer checksum,
 * each exposed through a getter.
 */
package com.i2.explore.jaguar.common.core;

import java.lang.reflect.Constructor;
import java.lang.reflect.Member;
import java.lang.reflect.Method;

class RIInfo
  {
  public RIInfo(Constructor ctor, Class [] argTypes)
    {
    _member = ctor;
    _argumentTypes = argTypes;
    _checksum = -1;
    }

  /**
   * Unlike the constructor form, which starts the checksum at -1, this leaves it at the int
   * default of 0 until setChecksum is called.
   */
  public RIInfo(Method method, Class [] argTypes)
    {
    _member = method;
    _argumentTypes = argTypes;
    }

  public Member getMember()
    { return _member; }

  public Class [] getArgumentTypes()
    { return _argumentTypes; }

  public int getChecksum()
    { return _checksum; }

  public void setChecksum(int value)
    { _checksum = value; }

  protected Member _member;
  protected Class [] _argumentTypes;
  protected int _checksum;
  }
