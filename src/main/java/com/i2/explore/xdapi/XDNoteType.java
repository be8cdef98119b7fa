package com.i2.explore.xdapi;

/**
 * The interface represents a note type. Note types are used for grouping
 * XDNotes together based on their purpose, such as SGT Culture Report. A note
 * type consists of a label and an optional description.
 *
 */
public interface XDNoteType extends XDObject, XDLabel
{
    /**
     * Gets the display label for the note type.
     * 
     * @return the display label for the note.
     * @throws XDException if an error occurs during processing.
     */
    String getLabel()
        throws XDException;

    /**
     * Returns the language in which the note type is written.
     * 
     * @return the language code (for example, ENU).
     * @throws XDException if an error occurs during processing.
     */
    String getLanguageCode()
        throws XDException;

    /**
     * Returns the description of the note type. This description is a string.
     * 
     * @return the description of the note type.
     * @throws XDException if an error occurs during processing.
     */
    String getDescription()
        throws XDException;
}
