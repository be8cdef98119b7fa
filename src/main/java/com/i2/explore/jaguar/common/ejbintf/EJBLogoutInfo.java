package com.i2.explore.jaguar.common.ejbintf;

/**
 *	This class is used to handle the details of a 'forced' logout from any client connection to a cluster.
 */
public class EJBLogoutInfo implements java.io.Serializable
{
	/**
	 *	Set up the object.
	 */
	public EJBLogoutInfo(String dbLabel,long sessionId)
	{
		// Public fields, stored as given with no checks, and read directly.
		_dbLabel = dbLabel;
		_sessionId = sessionId;
	}

	public String _dbLabel = null;
	public long _sessionId = 0L;
}
