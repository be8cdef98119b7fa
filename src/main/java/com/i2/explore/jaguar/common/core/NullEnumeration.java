package com.i2.explore.jaguar.common.core;

import java.util.Enumeration;

/**
 * Null Enumeration
 * returns false for hasMoreElements();
 */
public class NullEnumeration implements Enumeration
{
	public boolean hasMoreElements()
	{
		return false;
	}

	public Object nextElement()
	{
		// Returns null rather than throwing; loops that check hasMoreElements() never get here.
		return null;
	}
}
