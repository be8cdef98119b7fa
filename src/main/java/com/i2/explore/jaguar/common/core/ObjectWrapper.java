/*
 * Mutable holder for one object reference, replaceable through set.
 */
package com.i2.explore.jaguar.common.core;

public class ObjectWrapper
{
	public ObjectWrapper(Object value)
	{
		_value = value;
	}

	public ObjectWrapper()
	{
	}

	public String toString()
	{
		// Concatenating with an empty string gives "null" for an unset value instead of throwing.
		return "" + _value;
	}

	public Object get()
	{
		return _value;
	}

	public void set(Object value)
	{
		_value = value;
	}

	private Object _value = null;
}
