/*
 * A package-private ObserverException for interruption, whose only constructor takes no arguments
 * and supplies a fixed message.
 */
package com.i2.explore.jaguar.common.observer;

/**
 * Specific <code>ObserverException</code> thrown when the observer thread has 
 * been interrupted.
 */
class ObserverInterruptedException extends ObserverException 
{
	/**
	 * Creates an <code>ObserverInterruptedException</code> instance.
	 */
	ObserverInterruptedException() {
		super( "Observer thread interrupted." );
	}
}
