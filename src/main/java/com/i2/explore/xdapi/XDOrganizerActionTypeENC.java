/*
 * Defines a fixed set of organizer action types as a type-safe enumeration. Its constants are
 * created once, through a private constructor. Besides UNKNOWN and NONE, the constants fall into
 * four groups marked by their prefixes: CA for class actions, IA for item actions, LA for list
 * actions and OA for organizer actions. Each constant holds a string id, which is the constant's
 * name with underscores replaced by spaces, so CA_RUN_TOOL carries "CA RUN TOOL". The class does
 * not override equals and provides no lookup from string to constant, so callers compare values by
 * reference. Any mapping from stored text back to a constant has to be written elsewhere, against
 * these spaced ids.
 */
package com.i2.explore.xdapi;

/**
 * This class defines organizer action type constants that are used by the Explore organizer.
 */
public final class XDOrganizerActionTypeENC
{
    /**
     * Constructor.
     * 
     * @param anID     organizer action type Id
     */
    private XDOrganizerActionTypeENC(String anID)
    {
        // The id field is declared at the end of the class, after the static constants. That order
        // is allowed because id is an instance field with no initializer. Each constant's
        // constructor sets id during class initialization, so it is in place before any caller can
        // reach the constant. Class initialization runs the constant declarations in the order
        // they are written.
        id = anID;
    }

    /**
     * Return a String representation of this object.
     * 
     * @return a String representation of this object.
     */
    public final String toString()
    {
        // Returns the spaced id rather than the Java constant name. For example,
        // OA_SR_GROUP_EDIT.toString() gives "OA SR GROUP EDIT", and IA_PRXDOrganizerActionTypeENC
        // gives "IA PRXDOrganizerActionTypeENC". Any code that matches on this text has to use the
        // spaced form, including the case of each letter.
        return id.toString();
    }
    
    /** 
     * XDOrganizerActionTypeENC.UNKNOWN
     */
    public static final XDOrganizerActionTypeENC UNKNOWN = new XDOrganizerActionTypeENC("UNKNOWN");
    
    /** 
     * XDOrganizerActionTypeENC.NONE
     */
    public static final XDOrganizerActionTypeENC NONE = new XDOrganizerActionTypeENC("NONE");
    
    // Class Actions 
    /** 
     * XDOrganizerActionTypeENC.CA_ATTACHMENTS
     */
    public static final XDOrganizerActionTypeENC CA_ATTACHMENTS = new XDOrganizerActionTypeENC("CA ATTACHMENTS");
    
    /** 
     * XDOrganizerActionTypeENC.CA_BROWSER
     */
    public static final XDOrganizerActionTypeENC CA_BROWSER = new XDOrganizerActionTypeENC("CA BROWSER");

    /** 
     * XDOrganizerActionTypeENC.CA_EDIT
     */
    public static final XDOrganizerActionTypeENC CA_EDIT = new XDOrganizerActionTypeENC("CA EDIT");

    /** 
     * XDOrganizerActionTypeENC.CA_EXPORT
     */
    public static final XDOrganizerActionTypeENC CA_EXPORT = new XDOrganizerActionTypeENC("CA EXPORT");
    
    /** 
     * XDOrganizerActionTypeENC.CA_GROUP_EDIT
     */
    public static final XDOrganizerActionTypeENC CA_GROUP_EDIT = new XDOrganizerActionTypeENC("CA GROUP EDIT");
    
    /** 
     * XDOrganizerActionTypeENC.CA_NOTES
     */
    public static final XDOrganizerActionTypeENC CA_NOTES = new XDOrganizerActionTypeENC("CA NOTES");
    
    /** 
     * XDOrganizerActionTypeENC.CA_RUN_TOOL
     */
    public static final XDOrganizerActionTypeENC CA_RUN_TOOL = new XDOrganizerActionTypeENC("CA RUN TOOL");
    
    /** 
     * XDOrganizerActionTypeENC.CA_SUBCLASS_BROWSER
     */
    public static final XDOrganizerActionTypeENC CA_SUBCLASS_BROWSER = new XDOrganizerActionTypeENC("CA SUBCLASS BROWSER");
    
    // Item Actions 
    /** 
     * XDOrganizerActionTypeENC.IA_ATTACHMENTS
     */
    public static final XDOrganizerActionTypeENC IA_ATTACHMENTS = new XDOrganizerActionTypeENC("IA ATTACHMENTS");
    
    /** 
     * XDOrganizerActionTypeENC.IA_CLASS_BROWSER
     */
    public static final XDOrganizerActionTypeENC IA_CLASS_BROWSER = new XDOrganizerActionTypeENC("IA CLASS BROWSER");
    
    /** 
     * XDOrganizerActionTypeENC.IA_COMPARISON
     */
    public static final XDOrganizerActionTypeENC IA_COMPARISON = new XDOrganizerActionTypeENC("IA COMPARISON");
    
    /** 
     * XDOrganizerActionTypeENC.IA_EDIT
     */
    public static final XDOrganizerActionTypeENC IA_EDIT = new XDOrganizerActionTypeENC("IA EDIT");
    
    /** 
     * XDOrganizerActionTypeENC.IA_EDIT_DUPLICATE
     */
    public static final XDOrganizerActionTypeENC IA_EDIT_DUPLICATE = new XDOrganizerActionTypeENC("IA EDIT DUPLICATE");
    
    /** 
     * XDOrganizerActionTypeENC.IA_EXPORT
     */
    public static final XDOrganizerActionTypeENC IA_EXPORT = new XDOrganizerActionTypeENC("IA EXPORT");
    
    /** 
     * XDOrganizerActionTypeENC.IA_GROUP_EDIT
     */
    public static final XDOrganizerActionTypeENC IA_GROUP_EDIT = new XDOrganizerActionTypeENC("IA GROUP EDIT");
    
    /** 
     * XDOrganizerActionTypeENC.IA_LIST_VIEWER
     */
    public static final XDOrganizerActionTypeENC IA_LIST_VIEWER = new XDOrganizerActionTypeENC("IA LIST VIEWER");
    
    /** 
     * XDOrganizerActionTypeENC.IA_NOTES
     */
    public static final XDOrganizerActionTypeENC IA_NOTES = new XDOrganizerActionTypeENC("IA NOTES");
    
    /** 
     * XDOrganizerActionTypeENC.IA_PRXDOrganizerActionTypeENC
     */
    public static final XDOrganizerActionTypeENC IA_PRXDOrganizerActionTypeENC = new XDOrganizerActionTypeENC("IA PRXDOrganizerActionTypeENC");
    
    /** 
     * XDOrganizerActionTypeENC.IA_PROPERTIES
     */
    public static final XDOrganizerActionTypeENC IA_PROPERTIES = new XDOrganizerActionTypeENC("IA PROPERTIES");
    
    /** 
     * XDOrganizerActionTypeENC.IA_RUN_TOOL
     */
    public static final XDOrganizerActionTypeENC IA_RUN_TOOL = new XDOrganizerActionTypeENC("IA RUN TOOL");
    
    /** 
     * XDOrganizerActionTypeENC.IA_VIEWER
     */
    public static final XDOrganizerActionTypeENC IA_VIEWER = new XDOrganizerActionTypeENC("IA VIEWER");
    
    // List Actions 
    /** 
     * XDOrganizerActionTypeENC.LA_ATTACHMENTS
     */
    public static final XDOrganizerActionTypeENC LA_ATTACHMENTS = new XDOrganizerActionTypeENC("LA ATTACHMENTS");
    
    /** 
     * XDOrganizerActionTypeENC.LA_COMPARISON
     */
    public static final XDOrganizerActionTypeENC LA_COMPARISON = new XDOrganizerActionTypeENC("LA COMPARISON");

    /** 
     * XDOrganizerActionTypeENC.LA_EDIT
     */
    public static final XDOrganizerActionTypeENC LA_EDIT = new XDOrganizerActionTypeENC("LA EDIT");
    
    /** 
     * XDOrganizerActionTypeENC.LA_EXPORT
     */
    public static final XDOrganizerActionTypeENC LA_EXPORT = new XDOrganizerActionTypeENC("LA EXPORT");
    
    /** 
     * XDOrganizerActionTypeENC.LA_GROUP_EDIT
     */
    public static final XDOrganizerActionTypeENC LA_GROUP_EDIT = new XDOrganizerActionTypeENC("LA GROUP EDIT");
    
    /** 
     * XDOrganizerActionTypeENC.LA_NOTES
     */
    public static final XDOrganizerActionTypeENC LA_NOTES = new XDOrganizerActionTypeENC("LA NOTES");
    
    /** 
     * XDOrganizerActionTypeENC.LA_PRXDOrganizerActionTypeENC
     */
    public static final XDOrganizerActionTypeENC LA_PRXDOrganizerActionTypeENC = new XDOrganizerActionTypeENC("LA PRXDOrganizerActionTypeENC");
    
    /** 
     * XDOrganizerActionTypeENC.LA_PROPERTIES
     */
    public static final XDOrganizerActionTypeENC LA_PROPERTIES = new XDOrganizerActionTypeENC("LA PROPERTIES");

    // Organizer Actions 
    /** 
     * XDOrganizerActionTypeENC.OA_COMPARE
     */
    public static final XDOrganizerActionTypeENC OA_COMPARE = new XDOrganizerActionTypeENC("OA COMPARE");
    
    /** 
     * XDOrganizerActionTypeENC.OA_EDIT
     */
    public static final XDOrganizerActionTypeENC OA_EDIT = new XDOrganizerActionTypeENC("OA EDIT");
    
    /** 
     * XDOrganizerActionTypeENC.OA_EXPORT
     */
    public static final XDOrganizerActionTypeENC OA_EXPORT = new XDOrganizerActionTypeENC("OA EXPORT");
    
    /** 
     * XDOrganizerActionTypeENC.OA_GROUP_EDIT
     */
    public static final XDOrganizerActionTypeENC OA_GROUP_EDIT = new XDOrganizerActionTypeENC("OA GROUP EDIT");
    
    /** 
     * XDOrganizerActionTypeENC.OA_HTML
     */
    public static final XDOrganizerActionTypeENC OA_HTML = new XDOrganizerActionTypeENC("OA HTML");
    
    /** 
     * XDOrganizerActionTypeENC.OA_LIST_VIEWER
     */
    public static final XDOrganizerActionTypeENC OA_LIST_VIEWER = new XDOrganizerActionTypeENC("OA LIST VIEWER");

    /** 
     * XDOrganizerActionTypeENC.OA_NS_RESULTS
     */
    public static final XDOrganizerActionTypeENC OA_NS_RESULTS = new XDOrganizerActionTypeENC("OA NS RESULTS");

    /** 
     * XDOrganizerActionTypeENC.OA_OLAP
     */
    public static final XDOrganizerActionTypeENC OA_OLAP = new XDOrganizerActionTypeENC("OA OLAP");

    /** 
     * XDOrganizerActionTypeENC.OA_PRXDOrganizerActionTypeENC
     */
    public static final XDOrganizerActionTypeENC OA_PRXDOrganizerActionTypeENC = new XDOrganizerActionTypeENC("OA PRXDOrganizerActionTypeENC");

    /** 
     * XDOrganizerActionTypeENC.OA_RUN_TOOL
     */
    public static final XDOrganizerActionTypeENC OA_RUN_TOOL = new XDOrganizerActionTypeENC("OA RUN TOOL");
    
    /** 
     * XDOrganizerActionTypeENC.OA_RUN_XNET_SCRIPT
     */
    public static final XDOrganizerActionTypeENC OA_RUN_XNET_SCRIPT = new XDOrganizerActionTypeENC("OA RUN XNET SCRIPT");

    /** 
     * XDOrganizerActionTypeENC.OA_SR
     */
    public static final XDOrganizerActionTypeENC OA_SR = new XDOrganizerActionTypeENC("OA SR");
    
    /** 
     * XDOrganizerActionTypeENC.OA_SR_COMPARE
     */
    public static final XDOrganizerActionTypeENC OA_SR_COMPARE = new XDOrganizerActionTypeENC("OA SR COMPARE");

    /** 
     * XDOrganizerActionTypeENC.OA_SR_EXPORT
     */
    public static final XDOrganizerActionTypeENC OA_SR_EXPORT = new XDOrganizerActionTypeENC("OA SR EXPORT");

    /** 
     * XDOrganizerActionTypeENC.OA_SR_GROUP_EDIT
     */
    public static final XDOrganizerActionTypeENC OA_SR_GROUP_EDIT = new XDOrganizerActionTypeENC("OA SR GROUP EDIT");
    
    /** 
     * XDOrganizerActionTypeENC.OA_SR_PRXDOrganizerActionTypeENC
     */
    public static final XDOrganizerActionTypeENC OA_SR_PRXDOrganizerActionTypeENC = new XDOrganizerActionTypeENC("OA SR PRXDOrganizerActionTypeENC");

    /** 
     * XDOrganizerActionTypeENC.OA_SR_RUN_TOOL
     */
    public static final XDOrganizerActionTypeENC OA_SR_RUN_TOOL = new XDOrganizerActionTypeENC("OA SR RUN TOOL");

    /** 
     * XDOrganizerActionTypeENC.OA_SSEEXPAND
     */
    public static final XDOrganizerActionTypeENC OA_SSEEXPAND = new XDOrganizerActionTypeENC("OA SSEEXPAND");

    /** 
     * XDOrganizerActionTypeENC.OA_SETUP_SEARCH
     */
    public static final XDOrganizerActionTypeENC OA_SETUP_SEARCH = new XDOrganizerActionTypeENC("OA SETUP SEARCH");

    /** 
     * XDOrganizerActionTypeENC.OA_PRINT
     */
    public static final XDOrganizerActionTypeENC OA_PRINT = new XDOrganizerActionTypeENC("OA PRINT");
    
    /** 
     * XDOrganizerActionTypeENC.OA_SR_PRINT
     */
    public static final XDOrganizerActionTypeENC OA_SR_PRINT = new XDOrganizerActionTypeENC("OA SR PRINT");

    /**
     * Name of the action type
     */
    private String id;
}
