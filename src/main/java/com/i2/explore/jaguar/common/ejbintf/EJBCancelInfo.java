/*
 * Serializable holder for a session identifier, which the constructor sets into a public field.
 */
package com.i2.explore.jaguar.common.ejbintf;

import java.io.Serializable;

public class EJBCancelInfo implements Serializable
{
	public EJBCancelInfo(long sessionId)
	{
		_sessionId = sessionId;
	}


	public long _sessionId = 0;
}
