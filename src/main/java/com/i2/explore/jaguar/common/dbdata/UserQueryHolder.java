/*
 * Holds the parts of one named user query: a field tree, pattern header, pattern, organizer item
 * and operation, each stored and returned by its own accessor pair. Only the name is set at
 * construction, so every other part stays null until its setter is called.
 */
package com.i2.explore.jaguar.common.dbdata;

import java.io.Serializable;

public class UserQueryHolder implements Serializable
{
	private String _userQueryName;
	private LinkField _fieldTree;
	private PatternHeaderInfo _patternHeaderInfo;
	private PatternInfo _patternInfo;
	private OrganizerItemInfo _orgInfo;
	private OperationInfo _operInfo;

	/**
	 * Trimming before the check means a name of only spaces, such as "   ", is rejected with
	 * IllegalArgumentException just like null or "".
	 */
	public UserQueryHolder( String queryName )
	{
		if ( queryName == null || queryName.trim().equals("") )
		{
			throw new IllegalArgumentException( "Query Name cannot be null or empty" );

		}
		_userQueryName = queryName;
	}

	public LinkField getFieldTree()
	{
		return _fieldTree;
	}

	public PatternHeaderInfo getPatternHeaderInfo()
	{
		return _patternHeaderInfo;
	}

	public PatternInfo getPatternInfo()
	{
		return _patternInfo;
	}

	public String getUserQueryName()
	{
		return _userQueryName;
	}

	public OrganizerItemInfo getOrganizerItemInfo()
	{
		return _orgInfo;
	}

	public OperationInfo getOperationInfo()
	{
		return _operInfo;
	}

	public void setFieldTree( LinkField  field)
	{
		_fieldTree = field;
	}

	public void setPatternHeaderInfo( PatternHeaderInfo info )
	{
		_patternHeaderInfo = info;
	}

	public void setPatternInfo( PatternInfo  info )
	{
		_patternInfo = info;
	}

	/**
	 * Unlike the constructor, this setter stores the string as given, with no null or blank check.
	 */
	public void setUserQueryName( String string )
	{
		_userQueryName = string;
	}

	public void setOrganizerItemInfo( OrganizerItemInfo orgInfo )
	{
		_orgInfo = orgInfo;
	}

	public void setOperationInfo( OperationInfo operInfo )
	{
		_operInfo = operInfo;
	}
}
