/*
 * Keeps an editable working copy of a stored command definition and commits it through the
 * connection's organizer service. Getters read the working CommandInfo, and setters write into it
 * while raising the pending edit operation from NOOP to MODIFY. executeEdit maps that operation to
 * a numeric code, sends the record, replaces the working copy with the record the service returns,
 * and records a status or a stored exception. A cloned snapshot, retaken at construction and after
 * each successful commit, lets revertValues discard pending changes. Four alias fields cache
 * objects looked up lazily by id, and both committing and reverting clear them.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.AliasVariableInfo;
import com.i2.explore.jaguar.common.dbdata.CommandInfo;
import com.i2.explore.xdapi.XDAlias;
import com.i2.explore.xdapi.XDCommandInfo;
import com.i2.explore.xdapi.XDEditOperationENC;
import com.i2.explore.xdapi.XDEditStatusENC;
import com.i2.explore.xdapi.XDException;

public class XDCommandInfoImp extends XDObjectImp implements XDCommandInfo
{
	// *****************
	// Constructors
	XDCommandInfoImp(XDBaseConnectionImp connection, CommandInfo cmdInfo)
	throws XDException 
	{
		super(cmdInfo.getId(),connection);
		_commandInfo = cmdInfo;
		// An id of 0 means the record has no stored row yet, so the pending operation starts as
		// INSERT; setEditOperation accepts INSERT for such records and rejects only MODIFY, DELETE
		// and MOVE.
		if (_commandInfo.getId() == 0 )
		{
			setEditOperation(XDEditOperationENC.INSERT);
		}		
		// The snapshot is a separate copy, so later setter calls on _commandInfo do not reach it.
		_origCommandInfo = clone(_commandInfo);
	}	

	// *****************
	// Public methods
	public String getLabel() throws XDException
	{
		return _commandInfo.getName();
	}
	
	public String getDescription() throws XDException
	{
		return _commandInfo.getDescription();
	}
	
	public String getCommandLine() throws XDException
	{
		return _commandInfo.getCommandLine();
	}
	
	public String getCommandArgs() throws XDException
	{
		return _commandInfo.getCommandArgs();
	}
	
	public String getInitialCommandDirectory() throws XDException
	{
		return _commandInfo.getInitialCommandDir();
	}
	
	public String getAlternateExportDirectory() throws XDException
	{
		return _commandInfo.getAlternateExportDir();
	}
	
	public String getAlternateSearchCriteriaFilename() throws XDException
	{
		return _commandInfo.getAlternateSearchFilename();
	}
	
	public String getAlternateResultsFilename() throws XDException
	{
		return _commandInfo.getAlternateResultFilename();
	}
	
	public String getAlternateEnvironmentFilename() throws XDException
	{
		return _commandInfo.getAlternateEnvironmentFilename();
	}
	
	public XDAlias getExportDirectory() throws XDException
	{
		XDAlias retval = null;
		// A cached alias, from an earlier lookup or from setExportDirectory, is returned without
		// calling the service.
		retval = _expDirAlias;
		if (retval != null)
		{
			return retval;
		}
		long expDirId = _commandInfo.getExportFileDirID();
		// An id of 0 means no alias is linked, so null is returned and nothing is cached; each
		// later call checks the id again.
		if ( expDirId == 0)
		{
			return retval;
		}
		AliasVariableInfo aliasInfo;
		try
		{
			aliasInfo = _connection.getOrganizerService().getAliasVariableInfo(expDirId);
			// The chained assignment caches the looked-up alias so repeat calls skip the service
			// until clearModifications drops it.
			retval = _expDirAlias = new XDAliasImp(_connection,aliasInfo);
		}
		catch (com.i2.explore.xdapi.XDException e)
		{
			throw ExceptionFactory.convertRemoteException(e);
		}
		return retval;
	}
	
	public XDAlias getSearchCriteriaFilename() throws XDException
	{
		XDAlias retval = null;
		// Same lazy lookup as getExportDirectory, keyed by the search file name id and cached in
		// _srchFileAlias.
		retval = _srchFileAlias;
		if (retval != null)
		{
			return retval;
		}
		long srchFileNameId = _commandInfo.getSearchFileNameID();
		if ( srchFileNameId == 0)
		{
			return retval;
		}
		AliasVariableInfo aliasInfo;
		try
		{
			aliasInfo = _connection.getOrganizerService().getAliasVariableInfo(srchFileNameId);
			retval = _srchFileAlias = new XDAliasImp(_connection,aliasInfo);
		}
		catch (com.i2.explore.xdapi.XDException e)
		{
			throw ExceptionFactory.convertRemoteException(e);
		}
		return retval;
	}
	
	public XDAlias getResultsFilename() throws XDException
	{
		XDAlias retval = null;
		// Same lazy lookup as getExportDirectory, keyed by the result file name id and cached in
		// _rsltFileAlias.
		retval = _rsltFileAlias;
		if (retval != null)
		{
			return retval;
		}
		long rsltFileNameId = _commandInfo.getResultFileNameID();
		if ( rsltFileNameId == 0)
		{
			return retval;
		}
		AliasVariableInfo aliasInfo;
		try
		{
			aliasInfo = _connection.getOrganizerService().getAliasVariableInfo(rsltFileNameId);
			retval = _rsltFileAlias = new XDAliasImp(_connection,aliasInfo);
		}
		catch (com.i2.explore.xdapi.XDException e)
		{
			throw ExceptionFactory.convertRemoteException(e);
		}
		return retval;
	}
	
	public XDAlias getEnvironmentFilename() throws XDException
	{
		XDAlias retval = null;
		// Same lazy lookup as getExportDirectory, keyed by the environment file name id and cached
		// in _envFileAlias.
		retval = _envFileAlias;
		if (retval != null)
		{
			return retval;
		}
		long envFileNameId = _commandInfo.getEnvironmentFileNameID();
		if ( envFileNameId == 0)
		{
			return retval;
		}
		AliasVariableInfo aliasInfo;
		try
		{
			aliasInfo = _connection.getOrganizerService().getAliasVariableInfo(envFileNameId);
			retval = _envFileAlias = new XDAliasImp(_connection,aliasInfo);
		}
		catch (com.i2.explore.xdapi.XDException e)
		{
			throw ExceptionFactory.convertRemoteException(e);
		}
		return retval;
	}
	
	// *****************
	// Public edit methods
	public void setLabel(String label) throws XDException
	{
		_commandInfo.setName(label);
		// Only NOOP is raised to MODIFY, so a new record keeps INSERT and an explicit DELETE or
		// INSERTORMODIFY is left as it is; every other setter repeats this rule.
		if ( _editOperation == XDEditOperationENC.NOOP)
		{
			_editOperation = XDEditOperationENC.MODIFY;
		}
	}
	
	public void setDescription(String description) throws XDException
	{
		_commandInfo.setDescription(description);
		if ( _editOperation == XDEditOperationENC.NOOP)
		{
			_editOperation = XDEditOperationENC.MODIFY;
		}
	}
	
	public void setCommandLine(String cmdLine) throws XDException
	{
		_commandInfo.setCommandLine(cmdLine);
		if ( _editOperation == XDEditOperationENC.NOOP)
		{
			_editOperation = XDEditOperationENC.MODIFY;
		}
	}
	
	public void setCommandArgs(String cmdArgs) throws XDException
	{
		_commandInfo.setCommandArgs(cmdArgs);
		if ( _editOperation == XDEditOperationENC.NOOP)
		{
			_editOperation = XDEditOperationENC.MODIFY;
		}
	}
	
	public void setInitialCommandDirectory(String initialCmdDir) throws XDException
	{
		_commandInfo.setInitialCommandDir(initialCmdDir);
		if ( _editOperation == XDEditOperationENC.NOOP)
		{
			_editOperation = XDEditOperationENC.MODIFY;
		}
	}
	
	public void setAlternateExportDirectory(String altExpDir) throws XDException
	{
		_commandInfo.setAlternateExportDir(altExpDir);
		if ( _editOperation == XDEditOperationENC.NOOP)
		{
			_editOperation = XDEditOperationENC.MODIFY;
		}
	}
	
	public void setAlternateSearchCriteriaFilename(String altSrchFileName) throws XDException
	{
		_commandInfo.setAlternateSearchFilename(altSrchFileName);
		if ( _editOperation == XDEditOperationENC.NOOP)
		{
			_editOperation = XDEditOperationENC.MODIFY;
		}
	}
	
	public void setAlternateResultsFilename(String altRsltFileName) throws XDException
	{
		_commandInfo.setAlternateResultFilename(altRsltFileName);
		if ( _editOperation == XDEditOperationENC.NOOP)
		{
			_editOperation = XDEditOperationENC.MODIFY;
		}
	}
	
	public void setAlternateEnvironmentFilename(String altEnvFileName) throws XDException
	{
		_commandInfo.setAlternateEnvironmentFilename(altEnvFileName);
		if ( _editOperation == XDEditOperationENC.NOOP)
		{
			_editOperation = XDEditOperationENC.MODIFY;
		}
	}
	
	public void setExportDirectory(XDAlias alias) throws XDException
	{
		long id = 0;
		// A null alias, or one without an object id, stores id 0 and unlinks the field; a
		// non-numeric object id makes Long.parseLong throw NumberFormatException.
		if  ((alias != null)&&(alias.getObjectID() != null))
		{
			id = Long.parseLong(alias.getObjectID());
		}
		_commandInfo.setExportFileDirID(id);
		// The cast requires a null or XDAliasImp argument, and caching it lets getExportDirectory
		// return this object without a lookup.
		_expDirAlias = (XDAliasImp) alias;
		if ( _editOperation == XDEditOperationENC.NOOP)
		{
			_editOperation = XDEditOperationENC.MODIFY;
		}
	}
	
	public void setSearchCriteriaFilename(XDAlias alias) throws XDException
	{
		long id = 0;
		if  ((alias != null)&&(alias.getObjectID() != null))
		{
			id = Long.parseLong(alias.getObjectID());
		}
		_commandInfo.setSearchFileNameID(id);
		_srchFileAlias = (XDAliasImp) alias;
		if ( _editOperation == XDEditOperationENC.NOOP)
		{
			_editOperation = XDEditOperationENC.MODIFY;
		}
	}
	
	public void setResultsFilename(XDAlias alias) throws XDException
	{
		long id = 0;
		if  ((alias != null)&&(alias.getObjectID() != null))
		{
			id = Long.parseLong(alias.getObjectID());
		}
		_commandInfo.setResultFileNameID(id);
		_rsltFileAlias = (XDAliasImp) alias;
		if ( _editOperation == XDEditOperationENC.NOOP)
		{
			_editOperation = XDEditOperationENC.MODIFY;
		}
	}
	
	public void setEnvironmentFilename(XDAlias alias) throws XDException
	{
		long id = 0;
		if  ((alias != null)&&(alias.getObjectID() != null))
		{
			id = Long.parseLong(alias.getObjectID());
		}
		_commandInfo.setEnvironmentFileNameID(id);
		_envFileAlias = (XDAliasImp) alias;
		if ( _editOperation == XDEditOperationENC.NOOP)
		{
			_editOperation = XDEditOperationENC.MODIFY;
		}
	}
	
	public void setEditOperation(XDEditOperationENC oper) throws XDException
	{
		// A record with id 0 has nothing stored to modify or delete, and MOVE is refused for every
		// record; NOOP, INSERT and INSERTORMODIFY pass.
		if (( _commandInfo.getId() == 0)  && ( oper == XDEditOperationENC.MODIFY ||  oper == XDEditOperationENC.DELETE))
		{
			throw new XDException("Invalid edit operation");
		}
		if (oper == XDEditOperationENC.MOVE)
		{
			throw new XDException("Invalid edit operation");
		}
		_editOperation = oper;
	}
	
	public XDEditOperationENC getEditOperation() throws XDException
	{
		return _editOperation;
	}
	
	public boolean executeEdit() throws XDException
	{
		_editException = null;
		// Status and error are reset first, so a NOOP call leaves UNSET and no message from a
		// previous attempt.
		_editStatus = XDEditStatusENC.UNSET;
		int editOp = 0;
		if ( _editOperation == XDEditOperationENC.NOOP )
		{
			// Nothing pending means no service call and no setHasBeenEdited, yet it still counts
			// as success.
			return true;
		}
		// operation codes passed to commitCommandInfoToDB
		if ( _editOperation == XDEditOperationENC.INSERT )
		{
			// The mapping is INSERT 1, MODIFY 2, INSERTORMODIFY 3 and DELETE 4.
			editOp = 1;
		}
		else if ( _editOperation == XDEditOperationENC.DELETE )
		{
			editOp = 4;
		}
		else if ( _editOperation == XDEditOperationENC.MODIFY )
		{
			editOp = 2;
		}
		else if ( _editOperation == XDEditOperationENC.INSERTORMODIFY )
		{
			editOp = 3;
		}
		else
		{
			// Any operation other than these four throws before the connection is marked as
			// edited.
			throw new XDException("Not implemented");
		}
		// The connection is marked before the commit, so the mark stays even when the commit
		// fails.
		_connection.setHasBeenEdited();
		try
		{
			_commandInfo = _connection.getOrganizerService().commitCommandInfoToDB(_commandInfo,editOp);
			// status codes returned after the commit
			if ( _commandInfo.getStatus() == 1 )
			{
				// Deletion is reported as status 3, not 4 as on the way in; any other status
				// leaves UNSET but the call still returns true.
				_editStatus = XDEditStatusENC.INSERTED;
			}
			else if ( _commandInfo.getStatus() == 3 )
			{
				_editStatus = XDEditStatusENC.DELETED;
			}
			else if ( _commandInfo.getStatus() == 2 )
			{
				_editStatus = XDEditStatusENC.MODIFIED;
			}
			// Clearing the status keeps it out of the next commit, and clearModifications then
			// retakes the snapshot and object id from the returned record, such as the id a new
			// row received on insert.
			_commandInfo.setStatus(0);
			clearModifications();
			return true;
		}
		catch (com.i2.explore.xdapi.XDException e)
		{
			// On failure the working copy, pending operation and cached aliases are left in place
			// so the caller can retry or revert. The error is kept rather than thrown and is
			// readable through getEditMessage and getEditXDException.
			_editStatus = XDEditStatusENC.FAILED;
			_editException = ExceptionFactory.convertRemoteException("executeEdit:",e);
			return false;
		}
	}
	
	public XDEditStatusENC getEditStatus() throws XDException
	{
		return _editStatus;
	}
	
	public String getEditMessage() throws XDException
	{
		// Null when no executeEdit has run or the last one did not fail.
		if ( _editException != null )
		{
			return _editException.getLocalizedMessage();
		}
		return null;
	}

	public XDException getEditXDException() throws XDException
	{
		return _editException;
	}
	
	/**
	 * Restores the field values from the snapshot and drops the pending operation and cached
	 * aliases.
	 */
	public void revertValues() throws XDException
	{
		// A clone is restored so later setters cannot alter the snapshot, which clearModifications
		// then retakes from this restored copy.
		_commandInfo = clone(_origCommandInfo);
		clearModifications();
	}
		
	// *****************
	// Package methods (supporting other implementation classes)
	CommandInfo getCommandInfo()throws XDException
	{
		// Returns the live working object, so changes made through it bypass the edit-operation
		// tracking.
		return _commandInfo;
	}
	
	// *****************
	// Private methods 
	
	private void clearModifications() throws XDException
	{
		// Dropping the cached aliases makes the getters look them up again by the ids now held in
		// _commandInfo.
		_srchFileAlias = null;
		_rsltFileAlias = null;
		_envFileAlias = null;
		_expDirAlias = null;
		_editOperation = XDEditOperationENC.NOOP;
		// Keeps the object id equal to the record id, which changes from 0 after an insert commit.
		setObjectID( Long.toString(_commandInfo.getId()));
		_origCommandInfo = clone(_commandInfo);
	}
	
	private CommandInfo clone(CommandInfo cmdInfo)
	{
		// Copies the id and the thirteen editable fields; status is not copied.
		CommandInfo info = new CommandInfo(cmdInfo.getId());
		info.setName(cmdInfo.getName());
		info.setDescription(cmdInfo.getDescription());
		info.setCommandLine(cmdInfo.getCommandLine());
		info.setCommandArgs(cmdInfo.getCommandArgs());
		info.setInitialCommandDir(cmdInfo.getInitialCommandDir());
		info.setAlternateExportDir(cmdInfo.getAlternateExportDir());
		info.setAlternateSearchFilename(cmdInfo.getAlternateSearchFilename());
		info.setAlternateResultFilename(cmdInfo.getAlternateResultFilename());
		info.setAlternateEnvironmentFilename(cmdInfo.getAlternateEnvironmentFilename());
		info.setExportFileDirID(cmdInfo.getExportFileDirID());
		info.setSearchFileNameID(cmdInfo.getSearchFileNameID());
		info.setResultFileNameID(cmdInfo.getResultFileNameID());
		info.setEnvironmentFileNameID(cmdInfo.getEnvironmentFileNameID());
		return info;
	}
	
	// *****************
	// private data
	private XDAliasImp _srchFileAlias =  null;
	private XDAliasImp _rsltFileAlias = null;
	private XDAliasImp _envFileAlias = null;
	private XDAliasImp _expDirAlias = null;
	/**
	 * Pending operation for executeEdit, raised from NOOP by setters and reset to NOOP by
	 * clearModifications.
	 */
	private XDEditOperationENC _editOperation = XDEditOperationENC.NOOP;
	/**
	 * Exception from the last failed commit, or null.
	 */
	private XDException _editException = null;
	private XDEditStatusENC _editStatus = XDEditStatusENC.UNSET;
	/**
	 * Working record that getters read and setters change, replaced by the service's result on
	 * commit.
	 */
	private CommandInfo _commandInfo = null;
	/**
	 * Snapshot that revertValues restores from.
	 */
	private CommandInfo _origCommandInfo = null;
}
