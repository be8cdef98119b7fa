package com.i2.explore.jaguar.common.core;

/**
This is an easy way to generate an unexpected code path Error.
*/
public class NotImplemented extends Error
{
	/**
	 * An Error, so catch (Exception) blocks do not intercept it.
	 */
	public NotImplemented()
	{
		super("This code has not been implemented yet");
	}
}
