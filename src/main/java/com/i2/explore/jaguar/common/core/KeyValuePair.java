/*
 * Holds an Orderable key and its value in public fields, which only the package-private
 * constructor sets; toString prints both.
 */
package com.i2.explore.jaguar.common.core;

/**
 * One entry of an OrderedSetupList block: the Orderable key and its value.
 */
class KeyValuePair
  {

  KeyValuePair( Orderable key, Object value )
    {
    _key = key;
    _value = value;
    }

  public String toString()
    {
    return "{ _key = " + _key + ", _value = " + _value + " }";
    }

  public Object _key;
  public Object _value;
  }
