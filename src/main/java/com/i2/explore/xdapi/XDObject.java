package com.i2.explore.xdapi;

/**
 * Common superclass for objects such as XDNote and XDAttachment.
 */

public interface XDObject extends XDDump
{
    /**
     * Gets the XDNote of this instance.
     *
     * @return the XDNotes for this instance, or an array of size 0 if no notes exist.
     * @throws XDException if an error occurs during processing.
     */
    XDNote[] getNotes()
        throws XDException;

    /**
     * Creates a new, empty XDNote instance linked to this object.
     * See <code>XDNote</code> for details about setting its attributes and execting DB changes. See
     * <code>XDNoteType</code> for a way to get the kind of note to use (such as "Sgt Report").
     *
     * @return the new XDNote instance.
     * @throws XDException if an error occurs during processing.
     */
    XDNote createNewXDNote()
        throws XDException;

    /**
     * Get the attachments for this instance.
     *
     * @return the XDAttachments for this instance, or an array of size 0 if none exist.
     * @throws XDException if an error occurs during processing.
     */
    XDAttachment[] getAttachments()
        throws XDException;

    /**
     * Get the attachments for this instance.
     *
     * @param checkRS <CODE>true</CODE> to read only the attachments that the caller can access.
     * <CODE>false</CODE> to read all attachments.
     * @return the XDAttachments for this instance, or an array of size 0 if none exist.
     * @throws XDException if an error occurs during processing.
     */
    XDAttachment[] getAttachments(boolean checkRS)
        throws XDException;

    /**
     * Determines whether the specified object represents the same object as this instance.
     *
     * @param o  the object to compare with this instance.
     * @return <code>true</code> if the specified object is the same as this instanceS
     * @throws XDException if an error occurs during processing.
     */
    boolean equals(XDObject o)
        throws XDException;

    /**
     * Gets a detached XDClass instance that represents the class of this instance.
     * @return a detached XDClass that represents the class this instance.
     * @throws XDException if an error occurs during processing.
     */
    XDClass getBottomXDClass()
        throws XDException;

    /**
     * Gets the number of notes on this instance.
     * @return the number of notes on this instance.
     * @throws XDException if an error occurs during processing.
     */
    int getNumberOfNotes()
        throws XDException;

    /**
     * Gets the number of attachments on this instance.
     * @return the number of attachments on this instance.
     * @throws XDException if an error occurs during processing.
     */
    int getNumberOfAttachments()
        throws XDException;

    /**
     * Gets the XDUser instance representing the user who created this instance.
     *
     * @return the user.
     * @throws XDException if an error occurs during processing.
     */
    XDUser getCreateXDUser()
        throws XDException;

    /**
     * The date and time when the object was created.
     *
     * @return a string representing the timestamp.
     * @throws XDException if an error occurs during processing.
     */
    String getCreateTimestamp()
        throws XDException;

    /**
     * Returns the date and time that this instance was created, as an XDValue.
     * 
     * @return the date and time that this instance was created.
     * @throws XDException if an error occurs during processing.
     */
    XDValue getCreateTimestampAsXDValue()
        throws XDException;

    /**
     * Returns the user who last inserted or updated an object.
     *
     * @return the user.
     * @throws XDException if an error occurs during processing.
     */
    XDUser getLastModifiedXDUser()
        throws XDException;

    /**
     * Returns the date and time that the object was last inserted or updated.
     *
     * @return the date and time that the object was last inserted or updated.
     * @throws XDException if an error occurs during processing.
     */
    String getLastModifiedTimestamp()
        throws XDException;

    /**
     * Returns the date and time that the object was last inserted or updated, as an XDValue.
     * 
     * @return the date and time that the object was last inserted or updated.
     * @throws XDException if an error occurs during processing.
     */
    XDValue getLastModifiedTimestampAsXDValue()
        throws XDException;

    /**
     * Gets the data entry status of the object.
     *
     * @return the data entry status of the object.
     * @throws XDException if an error occurs during processing.
     */
    String getDataEntryStatus()
        throws XDException;

    /**
     * Gets the ObjectID of the object.
     * 
     * @throws XDException if an error occurs during processing.
     * @return the ObjectID of the object.
     */
    String getObjectID()
        throws XDException;

    /**
     * Determines whether the object has no valid object ID or if the ID cannot be determined.
     * @return <CODE>true</CODE> if there is no valid ID, <CODE>false</CODE> otherwise.
     */
    boolean isNullID();
    
    /**
     * Returns the XDObject for which this object is the metamodel.
     * @return the object for which this object is the metamodel.
     * @throws XDException if an error occurs during processing.
     */
    XDObject getMetamodelXDObject()
        throws XDException;

    /**
     * Returns the preferred <CODE>XDForm</CODE> for the properties of this object.
     *
     * @param isSearchForm if true, returns a Search form, else returns an Edit form.
     * @return the preferred <CODE>XDForm</CODE>.
     * @throws XDException if an error occurs during processing.
     */
    XDForm getPropertyPreferredXDForm(boolean isSearchForm)
        throws XDException;

    /**
     * Returns the preferred <CODE>XDForm</CODE> for the properties of this object.
     *
     * @param isSearchForm if true, returns a Search form, else returns an Edit form.
     * @param options the form options, or <code>null</code>.
     *
     * @return the preferred <CODE>XDForm</CODE>.
     * @throws XDException if an error occurs during processing.
     */
    XDForm getPropertyPreferredXDForm(boolean isSearchForm,
            XDFormOptions options)
        throws XDException;

    /**
     * Returns the XDBaseConnection instance associated to this object.
     * @return the XDBaseConnection instance.
     * @throws XDException if an error occurs during processing.
     */
    XDBaseConnection getConnection()
        throws XDException;

}
