package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.event.Response;
import com.i2.explore.xdapi.XDResponse;

import java.io.Serializable;

/**
 * A class for XDResponse objects to be serialized
 *
 */
public class XDResponseCarrier extends Response implements Serializable
{
	/**
	 * Constructor using XDResponse object passed as argument
	 */
	public XDResponseCarrier(XDResponse response)
	{
		// Serializing the carrier also serializes the response, so the response object must itself
		// be serializable.
		_response = response;
	}

	/**
	 * Get response object associated with this XDResponseCarrier
	 */
	public XDResponse getResponse()
	{
		return _response;
	}

	// The associated XDResponse
	private XDResponse _response = null;
}
