/*
 * An XDException subclass for observer failures. Each constructor hands its arguments unchanged to
 * the matching XDException constructor. ObserverQueue wraps JMS and naming failures in this type,
 * keeping only their message text.
 */
package com.i2.explore.jaguar.common.observer;

import com.i2.explore.xdapi.XDException;

/**
 * Typical observer exceptions specific to creating a Java exception.
 * <p>
 * This is derived from <code>XDException</code>.</p> 
 */
public class ObserverException extends XDException 
{
	/**
	 * Creates a <code>ObserverException</code> instance with a string exception.
	 */
	public ObserverException( String reason ) 
	{
		super( reason );
	}	
	/**
	 * Creates a <code>ObserverException</code> instance with a previously-thrown 
	 * exception and  a string exception.
	 * @param ex
	 * @param reason
	 */
	public ObserverException(XDException ex, String reason) {
		super( ex, reason );
	}	

	/**
	 * Creates a <code>ObserverException</code> instance with a previously-thrown 
	 * exception.
	 * @param serviceEx
	 */
	public ObserverException(XDException serviceEx) {
		super(serviceEx);
	}
}
