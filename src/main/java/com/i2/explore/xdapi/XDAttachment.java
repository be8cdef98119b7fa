/*
 * Declares a file attachment annotation that can be attached to a class or object, detached,
 * checked out and in, and unlocked. Revision, check-out and check-in dates are each exposed in
 * three forms: a timestamp string, a date string and an XDValue. File content moves through
 * getImageFile and putImageFile, which take either a File or a stream or byte array. Preference
 * levels can be set or cleared with no group argument, for all groups, or for one XDGroup. The
 * attach, detach, check-out, check-in and unlock methods return an XDAttachment, so calls can be
 * chained.
 */
package com.i2.explore.xdapi;

import java.io.DataOutputStream;
import java.io.File;

public interface XDAttachment extends XDAnnotation
{
	public String getLabel ()
	throws XDException;

	public XDAttachment attachToXDClass (XDClass annotatedXDClass)
	throws XDException;

	public XDAttachment attachToXDObject (XDObject annotatedXDObject)
	throws XDException;

	/**
	 * The only attach overload that takes a holdLock flag. The other forms take just the class or
	 * object.
	 */
	public XDAttachment attachToXDObject (XDObject annotatedXDObject, boolean holdLock)
    throws XDException;

	public XDAttachment detach ()
	throws XDException;

	/**
	 * The hardDetach flag chooses between two kinds of detach; the no-argument detach above offers
	 * no such choice.
	 */
	public XDAttachment detach (boolean hardDetach)
	throws XDException;

	public boolean isAttached ()
	throws XDException;

	public XDAttachment checkOut ()
	throws XDException;

	public XDAttachment checkIn ()
	throws XDException;

	public XDAttachment unlock ()
	throws XDException;

	public String getRevision ()
	throws XDException;

	public String getRevisionTimestamp ()
	throws XDException;

	public String getRevisionDate ()
	throws XDException;

	public XDValue getRevisionDateAsXDValue ()
	throws XDException;



	public boolean isShared ()
	throws XDException;

	public String getFileType ()
	throws XDException;

	public XDAlias getViewerCommand ()
	throws XDException;

	public XDSystemCommand getGraphicsCommand ()
	throws XDException;

	public XDAlias getHostName ()
	throws XDException;

	public XDAlias getBasePath ()
	throws XDException;

	public String getSubdirectory ()
	throws XDException;

	public String getFileName ()
	throws XDException;

	public boolean isCheckedOut ()
	throws XDException;

	public XDUser getCheckOutXDUser ()
	throws XDException;

	public String getCheckOutTimestamp ()
	throws XDException;

	public String getCheckOutDate ()
	throws XDException;

	public XDValue getCheckOutDateAsXDValue ()
	throws XDException;

	public XDUser getCheckInXDUser ()
	throws XDException;

	public XDAttachmentStatusENC getStatus ()
	throws XDException;

	public String getCheckInTimestamp ()
	throws XDException;

	public String getCheckInDate ()
	throws XDException;

	public XDValue getCheckInDateAsXDValue ()
	throws XDException;
	
	public int getPreferenceLevel()
	throws XDException;
	
	public XDGroup getPreferredByXDGroup()
	throws XDException;

	public String getFullPath ()
	throws XDException;

	public String getURL ()
	throws XDException;

	/**
	 * Both read overloads return void, so the content reaches the caller only through the File or
	 * DataOutputStream argument.
	 */
	public void getImageFile(File filename)
    throws XDException;
	
	public void getImageFile(DataOutputStream dataOutputStream)
    throws XDException;

	public void putImageFile(File filename)
		throws XDException;
	
	/**
	 * Upload overload that takes the content as an in-memory byte array instead of a File.
	 */
	public void putImageFile(byte[] byteArray)
    throws XDException;

	public boolean deleteImageFile()
		throws XDException;

	public boolean checkImageFile()
		throws XDException;
	
	/**
	 * Three set and clear pairs follow, differing only in scope: no group argument, every group,
	 * or the XDGroup passed in.
	 */
	public void setPreferenceLevel(int level)
	throws XDException;
	
	public void clearPreferenceLevel()
	throws XDException;
	
	public void setPreferenceLevelForAllGroups(int level)
	throws XDException;
	
	public void clearPreferenceLevelForAllGroups()
	throws XDException;
	
	public void setPreferenceLevelForXDGroup(int level, XDGroup selectedGroup)
	throws XDException;
	
	public void clearPreferenceLevelForXDGroup(XDGroup selectedGroup)
	throws XDException;

}
