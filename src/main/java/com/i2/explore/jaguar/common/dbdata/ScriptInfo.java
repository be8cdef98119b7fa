/*
 * Holds a script's id, name, type, status, use location and text, where the text is built up by
 * repeated appendScriptText calls.
 */
package com.i2.explore.jaguar.common.dbdata;

import java.io.Serializable;

public class ScriptInfo implements Serializable
{
	private int _status = 0;
	/**
	 * The buffer starts empty, never null, so getScriptText returns "" until text is appended, and
	 * each call returns a new String of the current contents.
	 */
	private StringBuffer _scriptText = new StringBuffer();
	private String _scriptType = null;
	private String _scriptName = null;
	private long _id = 0;
	private String _definedFor = null;
	
	public ScriptInfo()
	{		
	}
	
	public ScriptInfo( long scriptId)
	{
		_id = scriptId;
	}
	
	public long getId()
	{
		return _id;
	}

	public void setScriptName( String name)
	{
		_scriptName = name;
	}

	public String getScriptName()
	{
		return _scriptName;
	}
	
	public String getScriptText()
	{
		return _scriptText.toString();
	}
	
	public void appendScriptText( String text)
	{
		_scriptText.append( text);
	}
		
	public void setScriptType( String type)
	{
		_scriptType = type;
	}
	public String getScriptType()
	{
		return _scriptType;
	}
	public void setUseLocation( String useLocation)
	{
		_definedFor = useLocation;
	}

	public String getUseLocation()
	{
		return _definedFor;
	}

	public int getStatus()
	{
		return( _status);
	}
	public void setStatus( int status)
	{
		_status = status;
	}
	
}
