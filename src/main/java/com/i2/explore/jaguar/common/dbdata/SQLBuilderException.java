package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.xdapi.XDException;

//==========================================================================
//   CLASS:   SQLBuilderException
//
//==========================================================================

/**
 * Exception raised by the SQLBuilder when there is a problem building a SQL
 * statement.
 */
public class SQLBuilderException extends FieldException
{
	public SQLBuilderException( String reason)
	{
		super( reason);
	} // end of constructor SQLBuilderException()

	/**
	 * Uses the cause's message as the reason.
	 */
	public SQLBuilderException( XDException e)
	{
		super( e, e.getMessage());
	} // end of constructor SQLBuilderException()
	
	/**
	 * Keeps the cause but reports the given reason instead of its message.
	 */
	public SQLBuilderException( XDException e, String reason)
	{
		super( e, reason);
	}
    
} // end of class SQLBuilderException
