package com.i2.explore.jaguar.common.core;

/** A factory is a singleton object that can provide object of other classes
*/
public abstract class Factory
{
	static public final int SELF = 0;

	/**
	 * Protected, so only subclasses can be instantiated.
	 */
	protected Factory(){}
}
