/*
 * Holds a mutable String reference that callers read and replace through get and set; the
 * no-argument constructor leaves it null.
 */
package com.i2.explore.jaguar.common.core;

public class StringWrapper
{
    public StringWrapper(String value) 
    {
        _value = value;
    }

    public StringWrapper() {}

    public String toString() 
    {       
        return ""+_value; // "" needed if _value is null
    }

    public String get() 
    {
        return _value;
    }

    public void set(String value) 
    {
        _value = value;
    }

    private String _value;
}
