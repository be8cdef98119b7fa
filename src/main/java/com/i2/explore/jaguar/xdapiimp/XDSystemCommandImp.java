/*
 * Presents a GraphicsCommand as an XDSystemCommand. The command's id goes to the XDObjectImp
 * constructor, and the description, file type and label are read from the command on every call.
 * The Unix and Windows commands are wrapped in XDAliasImp on first request and kept in fields, so
 * later calls return the same alias object. toString prints those cached fields, which stay null
 * until their getters have run.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.GraphicsCommand;
import com.i2.explore.xdapi.XDAlias;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDSystemCommand;

public class XDSystemCommandImp 
	extends XDObjectImp
	implements XDSystemCommand
{
	XDSystemCommandImp(XDBaseConnectionImp connection, GraphicsCommand cmd)
	throws XDException
	{
		// The command's id becomes the object id in the superclass, so cmd is dereferenced here
		// and must not be null.
		super(cmd.getId(), connection);
		_graphicsCommand = cmd;
	}
	
	/* 
	 * @return
	 * @throws XDException
	 * @see com.i2.explore.xdapi.XDSystemCommand#getDescription()
	 */
	public String getDescription() throws XDException 
	{
		return _graphicsCommand.getDescription();
	}

	/* 
	 * @return
	 * @throws XDException
	 * @see com.i2.explore.xdapi.XDSystemCommand#getFileType()
	 */
	public String getFileType() throws XDException 
	{
		return _graphicsCommand.getFileType();
	}

	/* 
	 * @return
	 * @throws XDException
	 * @see com.i2.explore.xdapi.XDSystemCommand#getUnixCommand()
	 */
	public XDAlias getUnixCommand() throws XDException 
	{
		// The alias is built at most once. If the underlying command is null the field stays null,
		// so each later call tests again and returns null.
		if (_unixCommand == null
				&& _graphicsCommand.getUnixCommand() != null)
		{
			// _connection is not declared in this class, so it is the field inherited from
			// XDObjectImp.
			_unixCommand = new XDAliasImp(_connection, _graphicsCommand.getUnixCommand());
		}
		return _unixCommand;
	}

	/* 
	 * @return
	 * @throws XDException
	 * @see com.i2.explore.xdapi.XDSystemCommand#getWindowsCommand()
	 */
	public XDAlias getWindowsCommand() throws XDException 
	{
		if (_windowsCommand == null
				&& _graphicsCommand.getWindowsCommand() != null)
		{
			_windowsCommand = new XDAliasImp(_connection, _graphicsCommand.getWindowsCommand());
		}
		return _windowsCommand;
	}
	
	/* (non-Javadoc)
	 * @see com.i2.explore.xdapi.XDObject#getLabel()
	 */
	public String getLabel() throws XDException {
		// The label comes from the command's name, not from its description.
		return _graphicsCommand.getName();
	}
	
	public String toString()
	{
		StringBuffer  buf = new StringBuffer();
		buf.append("{ " );
		buf.append("_graphicsCommand: = " + _graphicsCommand);
		buf.append(" _unixCommand: = " + _unixCommand);
		buf.append(" _windowsCommand: = " + _windowsCommand);
		buf.append(" }");
		
		return buf.toString();
	}

	private GraphicsCommand _graphicsCommand = null;
	XDAlias _unixCommand = null;
	XDAlias _windowsCommand = null;

}
