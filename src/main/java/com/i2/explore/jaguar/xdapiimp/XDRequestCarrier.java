package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.event.Event;
import com.i2.explore.xdapi.XDRequest;

import java.io.Serializable;

/**
 * A class for XDRequest objects to be serialized
 *
 */
public class XDRequestCarrier extends Event implements Serializable
{
	/**
	 * Constructor using XDRequest object passed as argument
	 */
	public XDRequestCarrier(XDRequest request)
	{
		// Serializing the carrier also serializes the request, so the request object must itself
		// be serializable.
		_request = request;
	}

	/**
	 * Get request object associated with this XDRequestCarrier
	 */
	public XDRequest getRequest()
	{
		return _request;
	}

	// The associated XDRequest
	private XDRequest _request = null;
}
