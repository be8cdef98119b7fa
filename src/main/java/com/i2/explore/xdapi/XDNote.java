package com.i2.explore.xdapi;

/**
 * This interface represents a note attached to an object. You can use
 * the methods of this interface to access information attached to a note on an
 * Explore object.
 * <P/>
 * A note contains information, for example, SGT culture reports, or seized bank
 * statements.
 */
public interface XDNote extends XDAnnotation
{
    //
    // Updates
    //
    /**
     * Sets the text of the note to the specified String. For this instance data
     * to be saved to the database, you must call <code>executeEdit</code>.
     * 
     * @param text  new note text.
     * @throws XDException if an error occurs during processing.
     */
    void setText(String text)
        throws XDException;
    
    /**
     * Sets the display label of the note to the specified String. For this
     * instance data to be saved to the database, you must call
     * <code>executeEdit</code>.
     * 
     * @param label  new label text.
     * @throws XDException if an error occurs during processing.
     */
    void setLabel(String label)
        throws XDException;
        
    /**
     * Sets the note type of the note to the specified XDNoteType
     * object. For this instance data to be saved to the database, you must call
     * <code>executeEdit</code>.
     * 
     * @param noteType  new note type.
     * @throws XDException if an error occurs during processing.
     */
    void setXDNoteType(XDNoteType noteType)
        throws XDException;
    
    //
    // Information
    //

    /**
     * Returns the text of this note.
     * 
     * @return the note text.
     * @throws XDException if an error occurs during processing.
     */
    String getText()
        throws XDException;

    /**
     * Returns the display label of this note.
     * 
     * @return the display label.
     * @throws XDException if an error occurs during processing.
     */
    String getLabel()
        throws XDException;

    /**
     * Returns the type of this note.
     * 
     * @return the type.
     * @throws XDException if an error occurs during processing.
     */
    XDNoteType getXDNoteType()
        throws XDException;

    /**
     * Returns the language code in which this note was created.
     * 
     * @return the language code (for example, ENU).
     * @throws XDException if an error occurs during processing.
     */
    String getLanguageCode()
        throws XDException;

    /**
     * Indicates whether the Urgent flag is set on this note.
     * 
     * @return <CODE>true</CODE> if this note is marked urgent.
     *         <CODE>false</CODE> if it is not marked urgent.
     * @throws XDException if an error occurs during processing.
     */
    boolean isUrgent()
        throws XDException;

    /**
     * Returns the date and time that the text of the note was created or
     * updated.
     * 
     * @return the date and time that the text of the note was created or
     *         updated.
     * @throws XDException if an error occurs during processing.
     */
    String getTextCreationTimestamp()
        throws XDException;

    /**
     * Returns the date and time that the text of this note was created or
     * updated in the XDValue
     * instance.
     * 
     * @return the date and time that the text of the note was created or
     *         updated.
     * @throws XDException if an error occurs during processing.
     */
    XDValue getTextCreationTimestampAsXDValue()
        throws XDException;

    //
    // Insert/edit
    //

    /**
     * Sets the edit operation for the current instance. Possible edit operation
     * types are inserting, updating, and deleting.
     * For a delete operation to take effect on a note
     * instance, you must set the operation by calling
     * <code>setEditOperation</code> with the parameter XDEditOperationENC.DELETE,
     * and then call <code>executeEdit</code>.
     * NOTE: For the edit operation to take effect, you must call
     * <code>executeEdit</code>.
     * 
     * @param editOperation  edit operations in XDEditOperationENC format.
     * @throws XDException if an error occurs during processing.
     */
    void setEditOperation(XDEditOperationENC editOperation)
        throws XDException;

    /**
     * Returns the edit operation for the current instance.
     * 
     * @return edit operations in XDEditOperationENC format.
     * @throws XDException if an error occurs during processing.
     */
    XDEditOperationENC getEditOperation()
        throws XDException;

    /**
     * Returns the edit status for the note instance.
     * 
     * @return the edit status in XDEditStatusENC format.
     * @throws XDException if an error occurs during processing.
     */
    XDEditStatusENC getEditStatus()
        throws XDException;

    /**
     * Returns the error message attached to the last unsuccessful edit
     * operation.
     * If the last edit operation is successful, the method returns
     * <CODE>null</CODE>.
     * 
     * @return message describing the error, or <CODE>null</CODE>.
     * @throws XDException if an error occurs during processing.
     */
    String getEditMessage()
        throws XDException;

    /**
     * Returns the last XDException generated by the latest execution of the
     * edit operation. 
     * If the last edit operation is successful, the method returns
     * <CODE>null</CODE>.
     * 
     * @return last execution exception, or <CODE>null</CODE> if the last
     *         execution was successful.
     * @throws XDException if an error occurs during processing.
     */
    XDException getEditXDException()
        throws XDException;

    /**
     * Executes an edit operation. Before calling this method, you must set the
     * instance data of the note by using set methods, such as:
     * <ul>
     * <li><code>setEditOperation</code></li>
     * <li><code>setText</code></li>
     * <li><code>setLabel</code></li>
     * <li><code>setXDNoteType</code></li>
     * </ul>
     * 
     * @return <CODE>true</CODE> if an edit operation was executed,
     *         <CODE>false</CODE> otherwise.
     * @throws XDException if an error occurs during processing.
     */
    boolean executeEdit()
        throws XDException;

}
