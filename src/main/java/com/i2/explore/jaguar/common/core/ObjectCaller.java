package com.i2.explore.jaguar.common.core;

/**
 * Lets a one-argument action be passed around as an object.
 */
public interface ObjectCaller {
	/** Delegate the arg to call a method.
	* @return the result of the call; may be null.
	*/
	Object call( Object arg );
}
