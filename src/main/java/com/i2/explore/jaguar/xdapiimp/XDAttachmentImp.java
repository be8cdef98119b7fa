package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.core.StringUtils;
import com.i2.explore.jaguar.common.dbdata.AttachmentInfo;
import com.i2.explore.jaguar.common.dbdata.UserGroupInfo;
import com.i2.explore.util.DateUtils;
import com.i2.explore.xdapi.XDAlias;
import com.i2.explore.xdapi.XDAttachment;
import com.i2.explore.xdapi.XDAttachmentStatusENC;
import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDDataTypeENC;
import com.i2.explore.xdapi.XDEditException;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDGroup;
import com.i2.explore.xdapi.XDObject;
import com.i2.explore.xdapi.XDSystemCommand;
import com.i2.explore.xdapi.XDUser;
import com.i2.explore.xdapi.XDValue;

import java.io.DataOutputStream;
import java.io.File;
import java.text.ParseException;
import java.util.Date;

/*
 * This class is used to handle XDAttachments.
 */
public class XDAttachmentImp extends XDObjectImp implements XDAttachment
	{
	// Attachments may not have an AttachmentInfo associated with them at construction time.
	// See checkHaveAttachmentInfo()
	private AttachmentInfo	_attachInfo;

	/*********************************************************************************
	 * Protected constructors
	 */

	/**
	 * Constructor used for creating existing Attachments. This ctor requires the AttachmentInfo
	 * @param connection		The connection to use
	 * @param attachInfo		Attachment Information for this attachment
	 * @param isAttached		Indicates whether the attachment is attached to anything
	 * @throws XDException
	 */
	protected XDAttachmentImp(XDBaseConnectionImp connection, AttachmentInfo attachInfo, boolean isAttached) throws XDException
		{
		// The id is read from attachInfo, so this constructor needs a non-null AttachmentInfo.
		super(attachInfo.getId(), connection);
		_attachInfo = attachInfo;
		_isAttached = isAttached;
		}

	/**
	 * Constructor used for creating new Attachments. This ctor does not require AttachmentInfo
	 * @param connection	The connection to use
	 * @param objId			Object ID of the new attachment
	 * @param type			Type of the new attachment
	 * @throws XDException 
	 */
	protected XDAttachmentImp(XDBaseConnectionImp connection, String objId, String type) throws XDException
		{
		// _attachInfo stays null until checkHaveAttachmentInfo loads it on first use. _type lets
		// getFileType answer without that load.
		super(objId, connection);
		_attachInfo = null;
		_type = type;
		_isAttached = false;
		} // XDAttachmentImp

	/*------------------------------
	 * Public methods
	 */

	@Override	// XDAttachment
	public XDAttachment attachToXDClass(XDClass xdclass) throws XDException
		{
		// Only shared attachments may be attached to a class. The result is a new object
		// describing the class link; this object's info is left as it was.
		checkHaveAttachmentInfo();
		
		XDAttachment retval = null;		// return value
		
		if (!_attachInfo.getIsShared())
			throw new XDEditException.AttemptToAttachNonSharedToClass();

		try
			{
			// The id returned for the new class link is stored as GclOrGolId so that detach can
			// remove this link later. xdclass must be an XDClassImp or the cast fails.
			long gcllink = _connection.getMMEditService().attachClassAttachment(((XDClassImp)xdclass).getObjectIDValue(), getObjectIDValue());
			
			// Make new AttachmentInfo for the retval object
			AttachmentInfo newai = (AttachmentInfo) _attachInfo.clone();
			// The clone keeps the attachment's own fields but resets the link fields: level 'C',
			// shared, and no preference (level 0, group 0).
			newai.setGclOrGolId(gcllink);
			newai.setAttachLevel('C');
			newai.setIsShared(true);
			newai.setPreferenceLevel(0);
			newai.setPreferredByUserGroupID(0L);			

			retval = new XDAttachmentImp(_connection, newai, true);
			return retval;
			}
		catch (XDException e)
			{
			throw ExceptionFactory.convertRemoteException("attachToXDClass:", e);
			}
		} // attachToXDClass
	
	@Override	// XDAttachment
	public XDAttachment attachToXDObject(XDObject object) throws XDException
		{
		// Defaults to attaching as shared.
		return attachToXDObject(object, true);
		}
	
	@Override	// XDAttachment
	public XDAttachment attachToXDObject(XDObject object, boolean isShared) throws XDException
		{
		checkHaveAttachmentInfo();

		XDAttachment retval = null;		// return value
		
		try
			{
			// A shared link needs a shared attachment. A private link is refused only when the
			// attachment is shared and already attached, so an unattached shared attachment may be
			// linked privately.
			if (isShared)
				{
				if (!_attachInfo.getIsShared())
					throw new XDEditException.AttemptToAttachNonSharedAttachmentAsShared();
				
				long gollink = _connection.getMMEditService().attachSharedItemAttachment(((XDObjectImp)object).getObjectIDValue(), getObjectIDValue());
				// Make new AttachmentInfo for the retval object
				AttachmentInfo newai = (AttachmentInfo) _attachInfo.clone();
				newai.setGclOrGolId(gollink);
				newai.setAttachLevel('O');
				newai.setIsShared(true);
				newai.setPreferenceLevel(0);
				newai.setPreferredByUserGroupID(0L);
				retval = new XDAttachmentImp(_connection, newai, true);
				}
			else
				{
				if (_attachInfo.getIsShared() && isAttached())
					throw new XDEditException.AttemptToAttachSharedAttachmentAsNonShared();
				
				// No link id is returned for a private link, so GclOrGolId is 0 in the result.
				_connection.getMMEditService().attachPrivateItemAttachment(((XDObjectImp)object).getObjectIDValue(), getObjectIDValue());
				// Make new AttachmentInfo for the retval object
				AttachmentInfo newai = (AttachmentInfo) _attachInfo.clone();
				newai.setGclOrGolId(0L);
				newai.setAttachLevel('O');
				newai.setIsShared(false);
				newai.setPreferenceLevel(0);
				newai.setPreferredByUserGroupID(0L);
				retval = new XDAttachmentImp(_connection, newai, true);
				}

			return retval;
			}
		catch (XDException e)
			{
			throw ExceptionFactory.convertRemoteException("attachToXDObject:", e);
			}
		}	// attachToXDObject

	@Override  // XDAttachment
	public XDAttachment detach() throws XDException
		{
		return detach(false);
		}

	@Override	// XDAttachment
	public XDAttachment detach(boolean deleteGraphicsObj) throws XDException
		{
		// Shared attachments are detached by link id, by the class or item route chosen by attach
		// level; private ones only by attachment id.
		checkHaveAttachmentInfo();

		// Only objects constructed as attached can be detached. The copies returned by detach,
		// checkOut, checkIn and unlock are all marked not attached.
		if (_isAttached == false)
			throw new XDEditException.AttemptToDetachNonAttachedAttachment();
		
		// This stays null when deleteGraphicsObj is true. Otherwise it becomes an unattached copy,
		// marked shared, with its link fields reset.
		XDAttachment retval = null;
		
		try
			{
			if (isShared())
				{
				if (isAttachedToClass())
					{
					_connection.getMMEditService().detachClassAttachment(_attachInfo.getGclOrGolId(), _attachInfo.getId(), deleteGraphicsObj);
					}
				else
					{
					_connection.getMMEditService().detachSharedItemAttachment(_attachInfo.getGclOrGolId(), _attachInfo.getId(), deleteGraphicsObj);
					}
				}
			else
				{
				_connection.getMMEditService().detachPrivateItemAttachment(_attachInfo.getId(), deleteGraphicsObj);
				}
			// end of shared stuff
			
			if (deleteGraphicsObj == false)
				{
				// Make new AttachmentInfo for the retval object
				AttachmentInfo newai = (AttachmentInfo) _attachInfo.clone();
				newai.setGclOrGolId(0L);
				newai.setAttachLevel('O');
				newai.setIsShared(true);
				newai.setPreferenceLevel(0);
				newai.setPreferredByUserGroupID(0L);
				retval = new XDAttachmentImp(_connection, newai, false);
				}
			
			return retval;
			}
		catch (XDException e)
			{
			throw ExceptionFactory.convertRemoteException("detach:", e);
			}
		} // detach
	
	@Override	// XDAttachment
	public boolean isAttached() throws XDException
		{
		return _isAttached;
		} // isAttached

	/* Check out the attachment and return the refreshed attachment. */
	@Override	// XDAttachment
	public XDAttachment checkOut() throws XDException
		{
		checkHaveAttachmentInfo();

		XDAttachment retval = null;
		
		try
			{
			_connection.getMMEditService().checkoutAttachment(getObjectIDValue());
			
			// The info is re-read after the edit so the returned object shows the new status. This
			// object keeps its old info.
			AttachmentInfo attachmentInfo = _connection.getQueryService().getAttachmentInfo(this.getObjectIDValue());

			// Make new XDA for the retval object
			retval = new XDAttachmentImp(_connection, attachmentInfo, false);
			return retval;
			}
		catch (XDException e)
			{
			throw ExceptionFactory.convertRemoteException("checkOut:", e);
			}
		} // checkOut

	/* Check in the attachment and return the refreshed attachment. */
	@Override	// XDAttachment
	public XDAttachment checkIn() throws XDException
		{
		checkHaveAttachmentInfo();

		XDAttachment retval = null;
		
		try
			{
			_connection.getMMEditService().checkinAttachment(getObjectIDValue());
			
			// Re-read after checkin, as in checkOut; the result is marked not attached.
			AttachmentInfo attachmentInfo = _connection.getQueryService().getAttachmentInfo(this.getObjectIDValue());
			retval = new XDAttachmentImp(_connection, attachmentInfo, false);
			return retval;
			}
		catch (XDException e)
			{
			throw ExceptionFactory.convertRemoteException("checkIn:", e);
			}
		} // checkIn
	@Override	// XDAttachment
	public XDAttachment unlock() throws XDException
		{
		checkHaveAttachmentInfo();
		
		XDAttachment retval = null;
		
		try
			{
			_connection.getMMEditService().unlockAttachment(getObjectIDValue());

			// Re-read after unlock; the result is marked not attached.
			AttachmentInfo attachmentInfo = _connection.getQueryService().getAttachmentInfo(this.getObjectIDValue());
			retval = new XDAttachmentImp(_connection, attachmentInfo, false);
			return retval;
			}
		catch (XDException e)
			{
			throw ExceptionFactory.convertRemoteException("unlock:", e);
			}
		} // unlock

	@Override	// XDAttachment
	public String getRevision() throws XDException
		{
		checkHaveAttachmentInfo();
		return _attachInfo.getVersion();
		} // getRevision;

	@Override  // XDAttachment
	public String getRevisionTimestamp() throws XDException
		{
		// This is just a duplicate method. Use getRevisionDate()
		return getRevisionDate();
		}

	@Override	// XDAttachment
	public String getRevisionDate() throws XDException
		{
		checkHaveAttachmentInfo();
		// A null version date gives null.
		return formatDate(_attachInfo.getVersionDate());
		} // getRevisionDate

	@Override  // XDAttachment
	public XDValue getRevisionDateAsXDValue() throws XDException
		{
		checkHaveAttachmentInfo();
		// The raw stored date string is used here, without locale formatting.
		return new XDValue(_attachInfo.getVersionDate(), false, XDDataTypeENC.DATE, null);
		} // getRevisionDateAsXDValue

	@Override	// XDAttachment
	public boolean isShared() throws XDException
		{
		checkHaveAttachmentInfo();
		return _attachInfo.getIsShared();
		} // isShared

	@Override	// XDObject
	public String getFileType() throws XDException
		{
		// The type may already be known without the AttachmentInfo;
		// otherwise it is taken from the AttachmentInfo and cached.
		
		if (_type == null)
			{
			checkHaveAttachmentInfo();
			_type = _attachInfo.getType();
			}
		return _type;
		} // getFileType

	@Override	// XDAttachment
	public XDAlias getViewerCommand() throws XDException
		{
		checkHaveAttachmentInfo();
		// Built once and cached. While the AttachmentInfo has no alias, null is returned and the
		// check is repeated on each call.
		if (_viewerCommand == null && _attachInfo.getViewCommandAlias() != null)
			_viewerCommand = new XDAliasImp(_connection, _attachInfo.getViewCommandAlias());
		return _viewerCommand;
		} // getViewerCommand

	@Override	// XDAttachment
	public XDSystemCommand getGraphicsCommand() throws XDException
		{
		checkHaveAttachmentInfo();
		if (_graphicsCommand == null && _attachInfo.getGraphicsCommand() != null)
			_graphicsCommand = new XDSystemCommandImp(_connection, _attachInfo.getGraphicsCommand());
		return _graphicsCommand;
		} // getGraphicsCommand

	@Override	// XDAttachment
	public XDAlias getHostName() throws XDException
		{
		checkHaveAttachmentInfo();
		if (_hostAlias == null && _attachInfo.getHostAlias() != null)
			_hostAlias = new XDAliasImp(_connection, _attachInfo.getHostAlias());
		return _hostAlias;
		} // getHostName

	@Override	// XDAttachment
	public XDAlias getBasePath() throws XDException
		{
		checkHaveAttachmentInfo();
		if (_basePathAlias == null && _attachInfo.getBasePathAlias() != null)
			_basePathAlias = new XDAliasImp(_connection, _attachInfo.getBasePathAlias());
		return _basePathAlias;
		} // getBasePath

	@Override	// XDAttachment
	public String getSubdirectory() throws XDException
		{
		checkHaveAttachmentInfo();
		return _attachInfo.getSubDir();
		} // getSubdirectory

	@Override	// XDAttachment
	public String getFileName() throws XDException
		{
		checkHaveAttachmentInfo();
		return _attachInfo.getFileName();
		} // getFileName

	@Override	// XDAttachment
	public boolean isCheckedOut() throws XDException
		{
		checkHaveAttachmentInfo();
		String checkinStatus = _attachInfo.getCheckinStatus();
		boolean retval = false;
		
		// This match on "CO" is case-sensitive. getStatus ignores case, so "co" is CHECKEDOUT
		// there but not checked out here.
		if (checkinStatus != null && checkinStatus.equals("CO"))
			retval = true;
		
		return retval;
		} // isCheckedOut

	@Override	// XDAttachment
	public XDUser getCheckOutXDUser() throws XDException
		{
		checkHaveAttachmentInfo();
		if (_checkOutUser == null && _attachInfo.getCheckoutUser() != null)
			_checkOutUser = new XDUserImp(_connection, _attachInfo.getCheckoutUser());
		return _checkOutUser;
		} // getCheckOutXDUser

	@Override	// XDAttachment
	public String getCheckOutTimestamp() throws XDException
		{
		// This is just a duplicate method. Use getCheckOutDate()
		return getCheckOutDate();
		}

	@Override	// XDAttachment
	public String getCheckOutDate() throws XDException
		{
		checkHaveAttachmentInfo();
		return formatDate(_attachInfo.getCheckoutDate());
		} // getCheckOutDate

	@Override  // XDAttachment
	public XDValue getCheckOutDateAsXDValue() throws XDException
		{
		checkHaveAttachmentInfo();
		return new XDValue(_attachInfo.getCheckoutDate(), false, XDDataTypeENC.DATE, null);
		} // getCheckOutDateAsXDValue

	@Override	// XDAttachment
	public XDUser getCheckInXDUser() throws XDException
		{
		checkHaveAttachmentInfo();
		if (_checkInUser == null && _attachInfo.getCheckinUser() != null)
			_checkInUser = new XDUserImp(_connection, _attachInfo.getCheckinUser());
		return _checkInUser;
		} // getCheckInXDUser
	@Override	// XDAttachment
	public XDAttachmentStatusENC getStatus() throws XDException
		{
		checkHaveAttachmentInfo();
		XDAttachmentStatusENC retval = null;

		String status = _attachInfo.getCheckinStatus();
		// A null status maps to NULL. Any code other than ci, co or fz, in any case, raises an
		// XDException.
		if (status == null)
			retval = XDAttachmentStatusENC.NULL;
		else if (status.equalsIgnoreCase("ci"))
			retval = XDAttachmentStatusENC.CHECKEDIN;
		else if (status.equalsIgnoreCase("co"))
			retval = XDAttachmentStatusENC.CHECKEDOUT;
		else if (status.equalsIgnoreCase("fz"))
			retval = XDAttachmentStatusENC.FROZEN;
		else
			{
			String message = "Unknown attachment status: "+status;
			throw new XDException(message);
			}
		
		return retval;
		}

	@Override  // XDAttachment
	public XDValue getCheckInDateAsXDValue() throws XDException
		{
		checkHaveAttachmentInfo();
		return new XDValue(_attachInfo.getCheckinDate(), false, XDDataTypeENC.DATE, null);
		} // getCheckInDateAsXDValue

	@Override  // XDAttachment
	public String getCheckInTimestamp() throws XDException
		{
		// This is just a duplicate method. Use getCheckInDate()
		return getCheckInDate();
		}

	@Override	// XDAttachment
	public String getCheckInDate() throws XDException
		{
		checkHaveAttachmentInfo();
		return formatDate(_attachInfo.getCheckinDate());
		} // getCheckInDate

	@Override	// XDAttachment
	public int getPreferenceLevel() throws XDException
		{
		checkHaveAttachmentInfo();
		return _attachInfo.getPreferenceLevel();
		} // getPreferenceLevel

	@Override	// XDAttachment
	public XDGroup getPreferredByXDGroup() throws XDException
		{
		checkHaveAttachmentInfo();
		XDGroup retval = _preferredByGroup;
		
		// A cached group is returned at once. Group id 0 means no preferring group: null is
		// returned without a service call.
		if (retval != null) return retval;
		
		long preferredByGroupId = _attachInfo.getPreferredByUserGroupID();
		if (preferredByGroupId == 0)
			return retval;
		
		UserGroupInfo groupInfo = _connection.getUserService().getGroup(preferredByGroupId);
		retval = _preferredByGroup = new XDGroupImp(_connection, groupInfo);
		return retval;
		} // getPreferredByXDGroup

	@Override	// XDAttachment
	public String getLabel() throws XDException
		{
		checkHaveAttachmentInfo();
		return _attachInfo.getTitle();
		} // getLabel

	@Override // XDObject -- overridden
	public boolean isPrivate() throws XDException
		{
		// Attachments are never reported as private
		return false;
		}
	
	@Override	// XDAttachment --- Overridden
	public boolean isAttachedToClass() throws XDException
		{
		checkHaveAttachmentInfo();
		// 'C' is set by attachToXDClass, and 'O' by attachToXDObject and detach. So a detached
		// copy also reports isAttachedToItem as true.
		return _attachInfo.getAttachLevel() == 'C';
		} // isAttachedToClass

	@Override	// XDAttachment -- Overridden
	public boolean isAttachedToItem() throws XDException
		{
		checkHaveAttachmentInfo();
		return _attachInfo.getAttachLevel() == 'O';
		} // isAttachedToItem

	/*
	 * These methods are not part of the XDF interface, they are provided only to help make the image file methods
	 */

	/**
	 * Returns the full path returned from the AttachmentInfo
	 * @return	fullpath of the image file
	 */
	public String getFullPath()
		{
		// Unlike the interface methods, a failed load is swallowed here and null is returned.
		try
			{
			checkHaveAttachmentInfo();
			}
		catch (XDException e)
			{
			return null;
			}
		
		return _attachInfo.getFullPath();
		}

	/**
	 * Returns _attachInfo.getUrl() if the protocol is 'H'
	 * @return URL if protocol is http, else null
	 */
	public String getURL()
		{
		try
			{
			checkHaveAttachmentInfo();
			}
		catch (XDException e)
			{
			return null;
			}
		
		String retval = null;
		
		// Only protocol 'H' yields a URL; any other protocol gives null.
		if (_attachInfo.getProtocol() == 'H')
			retval = _attachInfo.getUrl();
		
		return retval;
		}

	/*
	 * These methods are used to manipulate the image file associated with this attachment
	 */
	@Override // XDAttachment
	public void getImageFile(File outfile) throws XDException
		{
		// Loading here first means a load failure throws, rather than getFullPath quietly passing
		// null on.
		checkHaveAttachmentInfo();
		_connection.getImageFile(getFullPath(), outfile);
		} // getImageFile(File)
			
	@Override // XDAttachment
	public void getImageFile(DataOutputStream outstream) throws XDException
		{
		checkHaveAttachmentInfo();
		_connection.getImageFile(getFullPath(), outstream);
		} // getImageFile(DataOutputStream)

	@Override // XDAttachment
	public void putImageFile(File infile) throws XDException
		{
		checkHaveAttachmentInfo();
		_connection.putImageFile(getFullPath(), infile);
		} // putImageFile(File)

	@Override // XDAttachment
	public void putImageFile(byte[] inbuf) throws XDException
		{
		checkHaveAttachmentInfo();
		_connection.putImageFile(getFullPath(), inbuf);
		} // putImageFile(byte[])

	@Override // XDAttachment
	public boolean deleteImageFile() throws XDException
		{
		checkHaveAttachmentInfo();
		return _connection.deleteImageFile(getFullPath());
		} // deleteImageFile

	@Override  // XDAttachment
	public boolean checkImageFile() throws XDException
		{
		checkHaveAttachmentInfo();
		return _connection.checkImageFile(getFullPath());
		} // checkImageFile
	
	@Override
	public void setPreferenceLevel(int level) throws XDException
		{
		// Flag 0 is used with no group. The server call comes first, so the cache is changed only
		// if it succeeds. The cache then records the active group's id.
		XDGroup specifiedGroup = null;
		setOrClearPreferenceLevel(level, 0, specifiedGroup);
		
		long currentGroupId = _connection.getLoginInfo().getUserActiveGroup().getGroupId();
		// Modify the cached info
		_attachInfo.setPreferenceLevel(level);
		_attachInfo.setPreferredByUserGroupID(currentGroupId);
		_preferredByGroup = null;
		} // setPreferenceLevel
	
	@Override
	public void clearPreferenceLevel() throws XDException
		{
		XDGroup specifiedGroup = null;
		setOrClearPreferenceLevel(0, 0, specifiedGroup);
		
		_attachInfo.setPreferenceLevel(0);
		_attachInfo.setPreferredByUserGroupID(0);
		_preferredByGroup = null;
		} // clearPreferenceLevel
	
	@Override
	public void setPreferenceLevelForAllGroups(int level) throws XDException
		{
		XDGroup specifiedGroup = null;
		// Flag 1 covers all groups, so the cached preferring group id is set to 0.
		setOrClearPreferenceLevel(level, 1, specifiedGroup);
		
		// Modify the cached info
		_attachInfo.setPreferenceLevel(level);
		_attachInfo.setPreferredByUserGroupID(0);
		_preferredByGroup = null;
		} // setPreferenceLevelForAllGroups
	
	@Override
	public void clearPreferenceLevelForAllGroups() throws XDException
		{
		XDGroup specifiedGroup = null;
		setOrClearPreferenceLevel(0, 1, specifiedGroup);
		
		_attachInfo.setPreferenceLevel(0);
		_attachInfo.setPreferredByUserGroupID(0);
		_preferredByGroup = null;
		} // clearPreferenceLevelForAllGroups
	
	@Override
	public void setPreferenceLevelForXDGroup(int level, XDGroup group) throws XDException
		{
		// Flag 2 sends the named group to the edit service.
		setOrClearPreferenceLevel(level, 2, group);
		
		// Only the cached info for the active group, compared by group id, is updated
		if (((XDObjectImp)group).getObjectIDValue() == _connection.getLoginInfo().getUserActiveGroup().getGroupId())
			{
			// Modify the cached info
			_attachInfo.setPreferenceLevel(level);
			long currentGroupId = _connection.getLoginInfo().getUserActiveGroup().getGroupId();
			_attachInfo.setPreferredByUserGroupID(currentGroupId);
			_preferredByGroup = null;
			}
		} // setPreferenceLevelForXDGroup
	
	@Override
	public void clearPreferenceLevelForXDGroup(XDGroup group) throws XDException
		{
		setOrClearPreferenceLevel(0, 2, group);
		
		// As in setPreferenceLevelForXDGroup, the cache changes only when group is the active group.
		if (((XDObjectImp)group).getObjectIDValue() == _connection.getLoginInfo().getUserActiveGroup().getGroupId())
			{
			_attachInfo.setPreferenceLevel(0);
			_attachInfo.setPreferredByUserGroupID(0);
			_preferredByGroup = null;
			}
		} // clearPreferenceLevelForXDGroup
	
	/*
	 * Private methods
	 */
		
	/*
	 * Helper method to format dates. 
	 */
	private String formatDate(String value) throws XDException
		{
		// A null date gives null. Otherwise the value must be in canonical form, or an XDException
		// wrapping the ParseException is thrown.
		if (value == null)
			return null;
		
		Date dvalue;
		String retval ;
		
		try
			{
			dvalue = DateUtils.parseCanonicalDate(value, false);
			}
		catch (ParseException e)
			{
			throw new XDException(e, "Error parsing date "+value);
			}

		// Perform locale specific formatting
		XDLocaleInfoImp myLocale = (XDLocaleInfoImp) _connection.getXDLocaleInfo();
		// The text depends on the connection's locale settings.
		retval = myLocale.formatDate(dvalue);
		
		return retval;
		} // formatDate
	
	/*
	 * This method actually makes the calls 
	 */
	private void setOrClearPreferenceLevel(int level, int groupFlag, XDGroup group) throws XDException
		{
		checkHaveAttachmentInfo();
		XDAttachment retAttachment = null;
		
		String specificGroup = null;
		// Only the group's name is sent; with no group, null is sent.
		if (group != null)
			specificGroup = group.getName();
		
		// The whole cached AttachmentInfo is passed, not just the id.
		_connection.getMMEditService().setOrClearPreferenceLevel(_attachInfo, level, groupFlag, specificGroup);
		} // setOrClearPreferenceLevel

	@Override
	public String toString() 
		{
		StringBuffer buf = new StringBuffer();
		buf.append("XDAttachment {"+StringUtils.NEWLINE);
		// toString never triggers a load, so without info only the cached type is shown.
		if (_attachInfo == null)
			{
			buf.append("Type= "+_type+StringUtils.NEWLINE);
			buf.append("No AttachmentInfo"+StringUtils.NEWLINE);
			}
		else
			{
			buf.append("Type= "+_attachInfo.getType()+StringUtils.NEWLINE);
			buf.append("id= "+_attachInfo.getId()+StringUtils.NEWLINE);
			buf.append("label= "+_attachInfo.getTitle()+StringUtils.NEWLINE);
			buf.append("GclOrGolId= "+_attachInfo.getGclOrGolId()+StringUtils.NEWLINE);
			buf.append("isShared= "+_attachInfo.getIsShared()+StringUtils.NEWLINE);
			buf.append("attachLevel= "+_attachInfo.getAttachLevel()+StringUtils.NEWLINE);
			buf.append("preference= "+_attachInfo.getPreferenceLevel()+StringUtils.NEWLINE);
			buf.append("isAttached= "+_isAttached+StringUtils.NEWLINE);
			}
		
		buf.append("}");
		
		return buf.toString();
		}
	
	/*
	 * Loads the AttachmentInfo from the query service if this object
	 * was constructed without one.
	 */
	private void checkHaveAttachmentInfo() throws XDException
		{
		// The info is loaded at most once. After that it is never re-read, so later server changes
		// are not seen by this object.
		if (_attachInfo != null)
			return;

		try
			{
			_attachInfo = _connection.getQueryService().getAttachmentInfo(getObjectIDValue());
			}
		catch (XDException e)
			{
			throw ExceptionFactory.convertRemoteException(e);
			}
		} // checkHaveAttachmentInfo

	/*------------------------------
	 * Private data
	 */
	
	// Cached file type; may be set before the _attachInfo is loaded
	private String _type = null;

	// These are built from the AttachmentInfo
	private XDAlias _viewerCommand = null;	
	private XDSystemCommand _graphicsCommand = null;	
	private XDAlias _hostAlias = null;
	private XDAlias _basePathAlias = null;

	// These are built from the user or group fields in the AttachmentInfo
	private XDUser _checkInUser = null;
	private XDUser _checkOutUser = null;
	private XDGroup _preferredByGroup = null;
	
	private boolean _isAttached = false;	// Is this object attached to anything
	
	} // XDAttachmentImp
