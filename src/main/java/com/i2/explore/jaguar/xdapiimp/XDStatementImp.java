/*
 * Holds one SQL string for a connection and runs it in one of two ways. getXDStatementItemSet
 * gives the connection and SQL to a new XDStatementItemSetImp, which runs paged queries.
 * executeUpdate sends the SQL straight to the connection's edit service. setSQL must be called
 * before either method, or it throws XDException.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.util.Constants;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDStatement;
import com.i2.explore.xdapi.XDStatementItemSet;

public class XDStatementImp 
	implements XDStatement
{
	XDStatementImp(XDBaseConnectionImp connection)
	{
		_connection = connection;
	}
	
	public void setSQL(String sql) throws XDException 
	{
		_sql = sql;		
	}
	public String getSQL() throws XDException 
	{
		return _sql;
	}
	public XDStatementItemSet getXDStatementItemSet() throws XDException 
	{
		// The item set keeps the SQL string it receives here, so calling setSQL afterwards does
		// not change an item set that already exists.
		if (_sql == null)
			throw new XDException("getXDStatementItemSet: no SQL has been set");
		return new XDStatementItemSetImp(_connection, _sql);
	}
	
	public int executeUpdate() throws XDException 
	{
		// The call is refused only when both tests fail, so a connection for which isSystemCF or
		// isInternalConnection reports true may run the update.
		if (_connection.isSystemCF() == false
				&& _connection.isInternalConnection() == false)
		{
			throw new XDException("executeUpdate: method access is restricted");
		}
		
		if (_sql == null)
			throw new XDException("executeUpdate: no SQL has been set");
		
		try
		{
			// The count returned is whatever the edit service reports. An XDException from the
			// service is wrapped again by ExceptionFactory under this method's prefix.
			int result = _connection.getEditService().executeUpdate(_sql);
			return result;
		}
		catch(XDException dex)
		{
			throw ExceptionFactory.convertRemoteException("executeUpdate:", dex);
		}
	}

	public void cancel() throws XDException 
	{
		throw new XDException("Not implemented");
	}
	
	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		buf.append("XDStatement { " + Constants.NEWLINE);
		buf.append("\tConnection: " + _connection.toString());
		buf.append("\tSql: " + _sql + Constants.NEWLINE);
		buf.append("\t}" + Constants.NEWLINE);
		
		return buf.toString();
	}
	
	XDBaseConnectionImp _connection = null;
	String _sql = null;

}
