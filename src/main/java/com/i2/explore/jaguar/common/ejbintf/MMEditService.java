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

import java.util.Vector;

/**
 * Serializable service covering notes, attachments, patterns, configurations and user queries.
 * Every method can throw XDException.
 */
public interface MMEditService extends java.io.Serializable {
	/**
	* Creates a new note (attachment to MMObject) in the database.
	* Attaching the note is done by setting its owner field to the classID
	* of the class to which it will be attached. No statement will be created
	* for this operation.
	* @param classID the object ID of the class to which the notes should be attached
	* @param title the title of the note
	* @param text the text string of the note
	* @param typeID the ID of the note type to be used
 	* @return NotesInfo contains fully initialized data for the new note, containing also
 	* the attached createStatement
	*/
public NotesInfo createNewNote(long classID, String title, String text, long typeID)
	throws XDException;

/**
* Modifies the passed notesInfo containing information about the note. 
 	* @param notesID the object ID of the note to be modified
	* @param modifyTitle if the title will be altered
	* @param title the new title for the note
	* @param modifyType if the type will be altered
	* @param typeID the new ID of the note type to be used
	* @param modifyText if the text will be altered
	* @param expectedTimeStamp the expected timestamp of the note. If this does
	* not match the actual note timestamp found in the database, a modified 
	* note exception is thrown./
	* @param text the text string of the note
 	* @return NotesInfo contains fully initialized data for the note, containing also
 	* the attached createStatement
	*/


public NotesInfo modifyNote(
		long	    notesID ,			           // required
		boolean 	modifyTitle,   
		String 	    title,			               // can be null if not required
		boolean 	modifyType,     
		String      text,			               // required
		boolean 	modifyText,				       
		long	    typeID	,	                   // required
		long	    expectedTimeStamp,
		String 	    aliasVariableValue) throws XDException;

/**
* Deletes a note from the database.
 	* @param noteID the object ID of the note to be deleted
	* @param expectedVersion the expected time stamp of the note. If this does not
	* correspond to the actual note timestamp, a ModifiedObjectException is thrown.
*/
public void deleteNote(long noteID,
		long expectedVersion,
		String aliasVariableValue) throws XDException;
						 
	// get all attachments of an item (not its structure classes)
	public Vector getItemAttachments(long classID,
		boolean conditionallyGetURLs) throws XDException;

	// get all attachments of a class
	public Vector getClassAttachments(long classID,
		boolean conditionallyGetURLs) throws XDException;

	// get the picture attachment of a class (or null, if not)
	public AttachmentInfo getClassPictureAttachment(long classID) throws XDException;

	// lock the attachment for the user and check it out from the server
	// if it is already locked, an exception will be thrown
	public void checkoutAttachment(long attachmentID) throws XDException;

	/**
	 * Counterpart to checkoutAttachment, which locks the attachment for the user.
	 */
	public void checkinAttachment(long attachmentID) throws XDException;

	/**
	 * Takes only the attachment ID, like checkoutAttachment and checkinAttachment.
	 */
	public void unlockAttachment(long attachmentID) throws XDException;
							   
	/**
	 * Shared-item counterpart of detachSharedItemAttachment below. Unlike
	 * attachPrivateItemAttachment, it returns a long.
	 */
	public long attachSharedItemAttachment(long 

	classID, long attachmentID) throws XDException;

	// detach an attachment from a class
	// set deleteFromEDMS to true if the attachment should be deleted 
	// from EDMS, if it is not linked to any other class than this one
	public void detachSharedItemAttachment(long classID,
		long attachmentID,boolean deleteFromEDMS) throws XDException;

	/**
	 * Takes the whole AttachmentInfo rather than an attachment ID. The int and String arguments
	 * are passed through as given.
	 */
	public void setOrClearPreferenceLevel
		(AttachmentInfo att, int preferenceLevel, int filterID, String selector) throws XDException;


	// attach an attachment to a class
	public long attachClassAttachment(long classID, long attachmentID) throws XDException;

	// detach an attachment from a class
	// set deleteFromEDMS to true if the attachment should be deleted 
	// from EDMS, if it is not linked to any other class than this one
	public void detachClassAttachment(long classID, 
		long attachmentID,boolean deleteFromEDMS) throws XDException;

	// attach an item attachment to an item
	public void attachPrivateItemAttachment(long classID, long attachmentID) 
									throws XDException;
   
	// detach an item attachment from an item
	// set deleteFromEDMS to true if the attachment should be deleted 
	// from EDMS, if it is not linked to any other class than this one
	public void detachPrivateItemAttachment(long attachmentID, boolean deleteFromEDMS)
							 throws XDException;
   
    /**
     * return list of commands enabled for the current user in the current system
     */
	public Vector getSystemCommands()
		throws XDException;

	/**
	 * Saving needs both the header and the pattern body.
	 */
	public void savePatternToDB(PatternHeaderInfo header, PatternInfo pattern)
		throws XDException;

	/**
	 * Deleting takes only the header, which must identify the pattern on its own.
	 */
	public void deletePatternFromDB(PatternHeaderInfo header)
		throws XDException;
		
	/**
	 * Saves from a fetch tree plus form options. Compare deleteConfiguration below, which
	 * identifies a configuration by names.
	 */
	public	void saveConfiguration(
		LinkField fetchTree,
		FormOptions formOptions)
		throws XDException;

	/**
	 * Takes the same ConfigPreferences type that publishRevokeConfiguration uses.
	 */
	public	void setConfigurationPreference(ConfigPreferences specification)
		throws XDException;

	/**
	 * The owning class by its DB name, the configuration by name and view type.
	 */
	public	void deleteConfiguration(String owningClass, String configName, String configType)
		throws XDException;

	// save an organizer item of type query to the database
	public OrganizerItemInfo saveUserQuery(UserQueryHolder userQueryHolder)
									   throws XDException;

	// delete an organizer item of type query in the database
	public boolean deleteUserQuery(OrganizerItemInfo userQueryHolder, boolean supportsEditor)
									   throws XDException;

	// for the passed configuration, will publish to the passed group the
	// passed permission level
	// or revoke ALL permissions for the passed group
	public void publishRevokeConfiguration(ConfigPreferences data,
											boolean isRevoke)
				throws XDException;
}
