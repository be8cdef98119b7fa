package com.i2.explore.jaguar.common.core;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Empty Enumeration
 * that is empty and always says hasMoreElements() is false.
 */
public class EmptyEnumeration implements Enumeration
{
	/**
	 * Always false, so loops over this enumeration run zero times.
	 */
	public boolean hasMoreElements()
	{
		return false;
	}

	public Object nextElement()
	{
		return new NoSuchElementException();
	}
}
