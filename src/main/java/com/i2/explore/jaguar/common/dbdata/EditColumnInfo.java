/*
 * Serializable description of one edited column: its name, a single-character type, a database
 * name path and an alias. The alias can be set directly or built from a number with setAlias. copy
 * overwrites all four fields from another instance.
 */
package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.util.Constants;

import java.io.Serializable;

public class EditColumnInfo implements Serializable
{
	public EditColumnInfo()
	{
	}

	/**
	 * Uses the column name as the initial alias too; the no-argument constructor leaves both as
	 * empty strings.
	 */
	public EditColumnInfo(String name)
	{
		_columnName = name;
		_alias = name;
	}

   	public String getColumnName()
	{
		return _columnName;
	}

	public void setColumnName(String name)
	{
		_columnName = name;
	}

	public char getType()
	{
		return _type;
	}

	public void setType(char type)
	{
		_type = type;
	}

	public String getDBNamePath()
	{
		return _dbNamePath;
	}

	public void setDBNamePath(String dbPath)
	{
		_dbNamePath = dbPath;
	}

	public String getColumnAlias()
	{
		return _alias;
	}

	public void setColumnAlias(String alias)
	{
		_alias = alias;
	}

	/**
	 * Builds the alias from a number, prefixed with "N" if negative and "P" otherwise.
	 */
	public void setAlias(long aliasCount)
	{
		// String.valueOf keeps the minus sign: -5 gives "N-5", 7 gives "P7", and 0 counts as
		// non-negative, giving "P0".
		if(aliasCount < 0)
			_alias = "N"+String.valueOf(aliasCount);
		else
			_alias = "P"+String.valueOf(aliasCount);
	}

	public String toString()
	{
		StringBuffer strBuf;
		String nl;

		strBuf = new StringBuffer();

		nl = Constants.NEWLINE;

		strBuf.append("EditColumnInfo"+nl);

		strBuf.append("  type = "+_type+nl);
		strBuf.append("  name = "+_columnName+nl);
		strBuf.append("  dbNamePath = "+_dbNamePath+nl);
		strBuf.append("  alias = "+_alias+nl);

		return strBuf.toString();
	}

	/**
	 * Copies every field from that; a null argument throws a NullPointerException.
	 */
	public void copy(EditColumnInfo that)
	{
		_columnName = that._columnName;
		_type = that._type;
		_dbNamePath = that._dbNamePath;
		_alias = that._alias;
	}

	/**
	 * Defaults: empty strings for the path, name and alias, and 'c' for the type.
	 */
	private String _dbNamePath="";
	private String _columnName="";
	private char _type = 'c';
	private String _alias="";
}
