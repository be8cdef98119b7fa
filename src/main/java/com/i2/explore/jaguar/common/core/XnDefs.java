package com.i2.explore.jaguar.common.core;

/**
 * Shared constants. The two system properties below are read once when the class loads.
 */
public class XnDefs
{
    /**
     * Constant not found
     **/
    public static final int NOT_FOUND = -1;
 
    /**
     * Constant Null Session id
     **/
    public static final int NULL_SESSION_ID = 0;
   
    /**
     * Constant Null UserID
     **/
    public static final int NULL_USER_ID = 0;
   
    /**
     * Maximum depth of pre-defined class hierarchy
     **/
    public static final int MAX_CLASS_HIER_DEPTH = 250;
   
    /**
     * Default Locale.
     **/
    public static final String DEFAULT_LOCALE = "us";
   
    /**
     * Default initial timeout amount
     **/
    public static final int DEFAULT_INITIAL_TIMEOUT = 15;

    /**
     * Constant to provide an infinite timeout.
     **/
    public static final int INFINITE_TIMEOUT = 0;

    // Server prefixes
    public static final String APPSERVER = "APPSERVER";
    public static final String XNETSERVER = "XNETSERVER";
    public static final String ADMINSERVER = "ADMINSERVER";
   
    // Log names
    public static final String ACCESSLOG = "Access Log";
    public static final String DEBUGLOG = "Debug Log";
    public static final String ERRORLOG = "Error Log";
    public static final String RECOVERYLOG = "Recovery Log";
    public static final String USERLOGINLOG = "User Login Log";

    // Config Files
    public static final String APPSERVERCFG = "appserver.cfg";
    public static final String XNETSERVERCFG = "xnet.cfg";
    public static final String ADMINCFG = "admin.cfg";
    public static final String DBINFOCFG = "dbinfo.cfg";

    // Module Acronym
    public static final String XNET = "xnet";
    public static final String APP = "app";
    public static final String ADMIN = "admin";
    
    public static final String CPLUSPLUS = "C++";
   
    // Lang map path
    public static final String LANGMAP = "/admin/configs/lang.map";

    /**
     * This is an exact comparison, so any other os.name value, including other Windows versions,
     * gives false.
     */
    public static final boolean ISNT =
                    System.getProperty("os.name").equals("Windows NT");

    /**
     * Later changes to the java.class.path property are not reflected here.
     */
    public static final String JAVA_CLASSPATH =
                    System.getProperty("java.class.path");
}
