package com.i2.explore.jaguar.common.dbconst;

/**
 * AspectOrganizerItem defines constants for identifying System Folders and special organizer items
 * 
 */

public class AspectOrganizerItem {

    /**
     * This is a class, not an interface, so its constants are reached by qualified name rather
     * than inherited.
     */
    public static final int DASHBOARD_FOLDER_OBJ_ID = 58002;
    
    public static final int TOOLS_FOLDER_OBJ_ID = 58004;
    
    public static final String SAVE_QUERY_FOLDER = "Save Query Folder";
    
    public static final String SYSTEMS_FOLDER = "Systems Folder";

}
