/*
 * Pairs a link field tree with its SQL text; with the no-argument constructor both start null and
 * are filled through the setters.
 */
package com.i2.explore.jaguar.common.dbdata;

public class SQLFieldTreeCacheItem
{
	private LinkField _baseField = null;
	private String _sql = null;
	
	public SQLFieldTreeCacheItem( LinkField baseField, String sql)
	{
		_baseField = baseField;
		_sql = sql;
	}

	public SQLFieldTreeCacheItem()
	{		
	}
	
	public void setFieldTree( LinkField baseField)
	{
		_baseField = baseField;
	}

	public void setSQL( String sql)
	{
		_sql = sql;
	}

	public LinkField getFieldTree()
	{
		return _baseField;
	}

	public String getSQL()
	{
		return _sql;
	}
}
