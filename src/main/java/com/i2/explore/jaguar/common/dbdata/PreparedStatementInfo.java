package com.i2.explore.jaguar.common.dbdata;

import java.util.Vector;

/**
 * This class is used to pass back a prepared SQL statement and a vector of input parameters.
 */
public class PreparedStatementInfo
{
	String _sql;
	Vector _params;
	
	/**
	 * Keeps the given vector itself, and getParams returns that same instance.
	 */
	public PreparedStatementInfo( String sql, Vector params)
	{
		_sql = sql;
		_params = params;
	}
	
	public Vector getParams() { return _params;}
	public String getSQL()	{ return _sql;}
}
