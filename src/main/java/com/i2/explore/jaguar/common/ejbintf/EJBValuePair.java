package com.i2.explore.jaguar.common.ejbintf;

import java.io.Serializable;

/**
 *	This class defines a basic type/value structure used
 *	to process data over the wire between the EJB client
 * 	and server.
 */
public class EJBValuePair implements Serializable
{
	public EJBValuePair(EJBSessionInfo session, String name, Object value)
	{
    	_name = name;
    	_value = value;
	    _session = session;
	}

	/**
	 * Leaves _value null, for pairs that carry only a name and the session.
	 */
	public EJBValuePair(EJBSessionInfo session, String name)
	{
	    _name = name;
    	_session = session;
	}

	public String _name = null;
	public Object _value = null;
	public EJBSessionInfo _session = null;
}
