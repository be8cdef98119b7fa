/*
 * Remote contract for editing model-management data in the caller's session: notes, attachments,
 * patterns, configurations and user queries. Objects are named by long ids. Attach calls come in
 * shared, class and private families, each with a matching detach. Note and user-query writes
 * return a NotesInfo or OrganizerItemInfo, so the client reads the stored state from the reply
 * rather than from its own arguments.
 */
package com.i2.explore.jaguar.common.ejbintf;

import com.i2.explore.jaguar.common.dbdata.AttachmentInfo;
import com.i2.explore.jaguar.common.dbdata.ConfigPreferences;
import com.i2.explore.jaguar.common.dbdata.FormOptions;
import com.i2.explore.jaguar.common.dbdata.LinkField;
import com.i2.explore.jaguar.common.dbdata.NotesInfo;
import com.i2.explore.jaguar.common.dbdata.OrganizerItemInfo;
import com.i2.explore.jaguar.common.dbdata.PatternHeaderInfo;
import com.i2.explore.jaguar.common.dbdata.PatternInfo;
import com.i2.explore.jaguar.common.dbdata.UserQueryHolder;
import com.i2.explore.xdapi.XDException;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.ejb.EJBObject;

/**
 * Remote interface of the model management edit bean: the MMEditService calls with the caller's
 * session first.
 */
public interface EJBMMEditService extends EJBObject
{
	/**
	 * label, text and newType correspond to the label, text and type that modifyNote can later
	 * change.
	 */
	public NotesInfo createNewNote(EJBSessionInfo si, long objectId, String label, String text, long newType) throws RemoteException, XDException;

	/**
	 * Each boolean pairs with the value after it: newLabel with label, newText with text, newType
	 * with type. ownerId and noteOwnerClass are the same pair that deleteNote takes.
	 */
	public NotesInfo modifyNote(EJBSessionInfo si, long objid, boolean newLabel, String label, boolean newText, String text, boolean newType, long type, long ownerId, String noteOwnerClass) throws RemoteException, XDException;

	public void deleteNote(EJBSessionInfo si, long objectId, long ownerId, String noteOwnerClass) throws RemoteException, XDException;

	public Vector getItemAttachments(EJBSessionInfo si, long objId, boolean returnClassLevel) throws RemoteException, XDException;

	public AttachmentInfo getClassPictureAttachment(EJBSessionInfo si, long classID) throws RemoteException, XDException;

	public Vector getClassAttachments(EJBSessionInfo si, long objId, boolean returnInherited) throws RemoteException, XDException;

	/**
	 * Checkout, checkin and unlock each act on one attachment id and return nothing, so failures
	 * arrive only as exceptions.
	 */
	public void checkoutAttachment(EJBSessionInfo si, long objId) throws RemoteException, XDException;

	public void checkinAttachment(EJBSessionInfo si, long objId) throws RemoteException, XDException;

	public void unlockAttachment(EJBSessionInfo si, long objId) throws RemoteException, XDException;

	/**
	 * Returns a long, while the private variant returns nothing; the matching detach takes
	 * golObjId and gphObjId.
	 */
	public long attachSharedItemAttachment(EJBSessionInfo si, long objId, long attObjId) throws RemoteException, XDException;

	public void detachSharedItemAttachment(EJBSessionInfo si, long golObjId, long gphObjId, boolean deleteGraphicsObj) throws RemoteException, XDException;

	public long attachClassAttachment(EJBSessionInfo si, long classId, long attObjId) throws RemoteException, XDException;

	/**
	 * Mirrors detachSharedItemAttachment, with gclObjId in place of golObjId.
	 */
	public void detachClassAttachment(EJBSessionInfo si, long gclObjId, long gphObjId, boolean deleteGraphicsObj) throws RemoteException, XDException;

	/**
	 * level and groupFlag are plain ints and group is a String; this interface fixes no range for
	 * them.
	 */
	public void setOrClearPreferenceLevel(EJBSessionInfo si, AttachmentInfo attachmentInfo, int level, int groupFlag, String group) throws RemoteException, XDException;

	/**
	 * Unlike the shared and class forms, this returns no id, and its detach needs only attObjId.
	 */
	public void attachPrivateItemAttachment(EJBSessionInfo si, long objId, long attObjId) throws RemoteException, XDException;

	public void detachPrivateItemAttachment(EJBSessionInfo si, long attObjId, boolean deleteGraphicsObj) throws RemoteException, XDException;

	public Vector getSystemCommands(EJBSessionInfo si) throws RemoteException, XDException;

	/**
	 * Save takes the header and the pattern body, while delete needs only the PatternHeaderInfo.
	 */
	public void savePatternToDB(EJBSessionInfo si, PatternHeaderInfo header, PatternInfo pattern) throws RemoteException, XDException;

	public void deletePatternFromDB(EJBSessionInfo si, PatternHeaderInfo header) throws RemoteException, XDException;

	public void setConfigurationPreference(EJBSessionInfo si, ConfigPreferences cp) throws RemoteException, XDException;

	public void saveConfiguration(EJBSessionInfo si, LinkField fieldTree, FormOptions fo) throws RemoteException, XDException;

	/**
	 * For deletion, a configuration is identified by owning class, name and type rather than by
	 * the LinkField tree used to save it.
	 */
	public void deleteConfiguration(EJBSessionInfo si, String owningClass, String configName, String configType) throws RemoteException, XDException;

	/**
	 * The returned OrganizerItemInfo is the kind deleteUserQuery takes, so a query saved here can
	 * be removed later by passing that item back.
	 */
	public OrganizerItemInfo saveUserQuery(EJBSessionInfo si, UserQueryHolder userQuery) throws RemoteException, XDException;

	public boolean deleteUserQuery(EJBSessionInfo si, OrganizerItemInfo userQueryItem, boolean deleteAssociatedObjects) throws RemoteException, XDException;

	/**
	 * One operation covers both directions, chosen by the publish flag.
	 */
	public void publishRevokeConfiguration(EJBSessionInfo si, ConfigPreferences confPref, boolean publish) throws RemoteException, XDException;
}
