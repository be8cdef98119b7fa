package com.i2.explore.xdapi;

import java.io.Serializable;
import java.util.Properties;

/**
 * This class represents a CF input response.
 * It is a collection of user responses based on requested inputs.
 */
public class XDCFInputResponse extends XDCFResponse implements Serializable  
{	
	/**
   * Sets the <code>Properties</code> object
   * @param responses A <code>Properties</code> object containing the user's
   * responses to the inputs requested
   */
	public XDCFInputResponse( Properties responses )
	{
		// The Properties object is stored as given, not copied, so later changes the caller makes
		// to it show through getResponses; null is accepted.
		_responses = responses;
	}

	/**
   * Sets the <code>Properties</code> object
   * @param responses A <code>Properties</code> object containing the user's
   * responses to the inputs requested
   */
	 public void setResponses( Properties responses )
	{
		_responses = responses;
	}

	/**
   * Gets the <code>Properties</code> object
   * @return A <code>Properties</code> object containing the user's
   * responses to the inputs requested
   */	
	 public Properties getResponses( )
	{
		// Returns the stored reference itself, which is null if null was passed in.
		return _responses;		
	}

	/**
   * Set the canceled flag to whether this response should be treated
   * as a cancel response
   *
   * @param canceled Boolean indicating whether this response should be treated
   * as a cancel response
   *
   */
	public void setCanceled( boolean canceled )
	{
		_canceled = canceled;
	}

	/**
   * Checks the canceled flag on the response
   * @return boolean indicating whether this response is to be
   * treated as a cancel response
   *
   */
	public boolean isCanceled( )
	{
		return _canceled;
	}
	
	private Properties _responses = null;
	/**
	 * Starts false, so a response counts as a cancel only after setCanceled(true).
	 */
	private boolean _canceled = false;
}
