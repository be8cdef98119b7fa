/*
 * Holds the application server's configuration tag keys and default values on top of
 * GenericConfig, and turns tag values into file paths under a base directory. The constructor
 * fixes the config file name and calls defineDefault for a set of tags. When the XJS_ROOT JVM
 * system property is set and non-empty, it also seeds the base directory from that property.
 * getExploreFile reads a tag through getConfig and puts the SERVER_ROOT value in front of it.
 * getRequiredExploreFile wraps getExploreFile and throws XJSPropertyException when no path
 * results.
 */
package com.i2.explore.jaguar.common.config;

public class ServerConfig extends GenericConfig
  {

  /**
   * Tag keys passed to getConfig and defineDefault; the string value, not the constant's name, is
   * what reaches the lookup, so changing a value changes which entry is used.
   */
  public static final String SC_APPSERVER_CONFIG_FILE				= "APPSERVER_CONFIG_FILE";
  public static final String SC_META_QUERY_DIR					= "META_QUERY_DIR";
  public static final String SC_DBCONFIG						= "DBCONFIG";
  public static final String SC_LICENSEFILE						= "LICENSEFILE";
  public static final String SC_ENVFILE						= "ENVFILE";
  public static final String SC_CJSERVERLOG						= "CJSERVERLOG";
  public static final String SC_MAIL_SERVER						= "MAIL_SERVER";
  public static final String SC_CUSTOM_FUNCTION_CUSTOMIZE_PATH	= "CUSTOM_FUNCTION_CUSTOMIZE_PATH";
  public static final String SC_ACCESS							= "ACCESS";
  public static final String SC_USERLOGIN							= "USERLOGIN";
  public static final String SC_LICENSEMONITOR					= "LICENSEMONITOR";
  public static final String SC_CONSOLE							= "CONSOLE";
  public static final String SC_DB								= "DB";
  public static final String SC_SQL								= "SQL";
  public static final String SC_EDIT								= "EDIT";
  public static final String SC_ENTITY							= "ENTITY";
  public static final String SC_ERROR								= "ERROR";
  public static final String SC_CFS								= "CFS";
  public static final String SC_BRIDGE							= "BRIDGE";
  public static final String SC_POOL								= "POOL";
  public static final String SC_CUSTOM_FUNCTION_RELOADING			= "CUSTOM_FUNCTION_RELOADING";
  public static final String SC_ADMINUSER							= "ADMIN_USER";
  public static final String SC_ADMINPASSWORD						= "ADMIN_PASSWORD";
  public static final String SC_EXPRESSION_ENGINE					= "EXPRESSION_ENGINE";
  public static final String SC_MIN_EXP_POOL_SIZE					= "MIN_EXP_POOL_SIZE";
  public static final String SC_MAX_EXP_POOL_SIZE					= "MAX_EXP_POOL_SIZE";
  public static final String SC_PDG								= "PDG";
  public static final String SC_IGNORE_EVV_CASCADE_FOR_QUERY		= "IGNORE_EVV_CASCADE_FOR_QUERY";
  public static final String SC_DETAIL_EDIT_PROPERTY_DISPLAY_ORDER = "DETAIL_EDIT_PROPERTY_DISPLAY_ORDER";
  public static final String SC_KEEP_CONNECTION_ALIVE = "KEEP_CONNECTION_ALIVE";

  /**
   * Named values for the DETAIL_EDIT_PROPERTY_DISPLAY_ORDER tag; the constructor installs
   * SEARCHRESULT as its default.
   */
  public static final String ENUM_DEFAULT_EDIT_DETAIL_ORDER       = "DEFAULT";
  public static final String ENUM_SEARCHRESULT_EDIT_DETAIL_ORDER  = "SEARCHRESULT";
  public static final String ENUM_DISPLAYORDER_EDIT_DETAIL_ORDER  = "DISPLAYORDER";

  public static final String SC_CALLBACK_HANDSHAKE_TIMEOUT			= "CALLBACK_HANDSHAKE_TIMEOUT";
  public static final String SC_CALLBACK_RESPONSE_TIMEOUT     		= "CALLBACK_RESPONSE_TIMEOUT";

  /**
   * XJS_ROOT is read with System.getProperty, not from the process environment, so it has to be
   * given as a JVM property; SERVER_ROOT is the tag that getExploreFile puts in front of every
   * path.
   */
  public static final String BASE_DIR_ENV = "XJS_ROOT";
  public static final String BASE_DIR   = "SERVER_ROOT";
  public static final String CONFIG_DIR  = "CONFIG_DIR";
  public static final String LOG_DIR    = "LOG_DIR";
  public static final String ERROR_MESSAGES = "ERROR_MESSAGES";

  public static final String SC_SESSION_IDLE_TIME	= "SESSION_IDLE_TIME";
  public static final    String SC_CLUSTER_MODE       = "CLUSTER_MODE";
  public static final    String SC_CLUSTER_ADMIN_URL  = "CLUSTER_ADMIN_URL";
  public static final    String SC_CLUSTERADMIN       = "CLUSTER_ADMIN";
  public static final    String SC_CLUSTERADMIN_EXISTS = "CLUSTER_ADMIN_EXISTS";
  public static final    String SC_CLUSTERURL         = "CLUSTER_URL";
  public static final    String SC_J2EESERVER         = "J2EE_SERVER";

  private static String[] SERVER_TAGS =
    {
    BASE_DIR_ENV,
    BASE_DIR,
    CONFIG_DIR,
    LOG_DIR,
    ERROR_MESSAGES,
    SC_META_QUERY_DIR,

    SC_DBCONFIG,
    SC_LICENSEFILE,
    SC_ENVFILE,
    SC_CJSERVERLOG,
    SC_MAIL_SERVER,
    SC_CUSTOM_FUNCTION_CUSTOMIZE_PATH,
    SC_ACCESS,
    SC_LICENSEMONITOR,
    SC_CONSOLE,
    SC_DB,
    SC_SQL,
    SC_EDIT,
    SC_ENTITY,
    SC_ERROR,
    SC_CFS,
    SC_BRIDGE,
    SC_POOL,
    SC_CUSTOM_FUNCTION_RELOADING,
    SC_EXPRESSION_ENGINE,
    SC_ADMINUSER,
    SC_ADMINPASSWORD,
    SC_MIN_EXP_POOL_SIZE,
    SC_MAX_EXP_POOL_SIZE,
    SC_PDG,
    SC_IGNORE_EVV_CASCADE_FOR_QUERY,
    SC_DETAIL_EDIT_PROPERTY_DISPLAY_ORDER,
    SC_CLUSTER_MODE,
	SC_CLUSTER_ADMIN_URL,
	SC_CLUSTERADMIN,
	SC_CLUSTERURL,
	SC_J2EESERVER,
    SC_USERLOGIN,
    SC_KEEP_CONNECTION_ALIVE,
	SC_CALLBACK_HANDSHAKE_TIMEOUT,
	SC_CALLBACK_RESPONSE_TIMEOUT
    };

  /**
   * Fallbacks handed to defineDefault in the constructor; the on/off settings are the string
   * "false", not Boolean objects, and CONFIG_DIR_DEFAULT is a relative path.
   */
  private static final String DEFAULT_CUSTOM_FUNCTION_CUSTOMIZE_PATH = "classes/customize";
  private static final int	  DEFAULT_IDLE_TIME = 1440;
  private static final String DEFAULT_EXPRESSION_ENGINE = "false";
  private static final String DEFAULT_PDG = "false";
  private static final String DEFAULT_APPSERVER_CONFIG_FILE = "xjs.properties";
  private static final String DEFAULT_IGNORE_EVV_CASCADE_FOR_QUERY = "false";
  private static final String DEFAULT_DETAIL_EDIT_PROPERTY_DISPLAY_ORDER = ENUM_SEARCHRESULT_EDIT_DETAIL_ORDER;
  private static final String CONFIG_DIR_DEFAULT  = "admin/configs";
  private static final String DEFAULT_CLUSTER_ADMIN_URL = "";

  public ServerConfig()
    {

    // The field initializer has already set _configName to null before this body runs, so this
    // value is what getConfigName returns.
    _configName = "appserver.cfg";

	String root = System.getProperty(BASE_DIR_ENV);

	// With XJS_ROOT unset or empty, no SERVER_ROOT default is defined here, and getExploreFile
	// falls back to "." when getConfig also gives nothing.
	if ((root != null) && (root.length() > 0))
      defineDefault(BASE_DIR, root);

    defineDefault( CONFIG_DIR, CONFIG_DIR_DEFAULT );
    defineDefault(SC_CUSTOM_FUNCTION_CUSTOMIZE_PATH, DEFAULT_CUSTOM_FUNCTION_CUSTOMIZE_PATH);
    defineDefault(SC_APPSERVER_CONFIG_FILE, DEFAULT_APPSERVER_CONFIG_FILE); // Config file for xjs installation
    // The idle time and the two callback timeouts are boxed as Integer, while the other defaults
    // are strings.
    defineDefault(SC_SESSION_IDLE_TIME, new Integer(DEFAULT_IDLE_TIME));
    defineDefault(SC_EXPRESSION_ENGINE, DEFAULT_EXPRESSION_ENGINE);
    defineDefault(SC_PDG, DEFAULT_PDG);
    defineDefault(SC_IGNORE_EVV_CASCADE_FOR_QUERY, DEFAULT_IGNORE_EVV_CASCADE_FOR_QUERY);
    defineDefault(SC_DETAIL_EDIT_PROPERTY_DISPLAY_ORDER, DEFAULT_DETAIL_EDIT_PROPERTY_DISPLAY_ORDER);
    defineDefault(SC_CLUSTER_ADMIN_URL, DEFAULT_CLUSTER_ADMIN_URL);
    // DEFAULT_KEEP_CONNECTION_ALIVE and the timeout constants are declared at the bottom of the
    // class; being static finals, they are already set when this constructor runs.
    defineDefault(SC_KEEP_CONNECTION_ALIVE, DEFAULT_KEEP_CONNECTION_ALIVE);
    defineDefault( SC_CALLBACK_HANDSHAKE_TIMEOUT, new Integer(DEFAULT_CALLBACK_HANDSHAKE_TIMEOUT) );
    defineDefault( SC_CALLBACK_RESPONSE_TIMEOUT, new Integer(DEFAULT_CALLBACK_RESPONSE_TIMEOUT) );
    }

  // Return the name of a file relative to the EXPLORE absolute root
  public String getExploreFile( String fileTag )
    {

    String tagSetting = getConfig(fileTag  );

    // A null tag value and an empty one both give null, so callers cannot tell an absent tag from
    // an empty one.
    if (tagSetting == null || tagSetting.equals("") )
      return null;

    // Example: SERVER_ROOT "/opt/server" and tag value "logs/server.log" give
    // "/opt/server/logs/server.log"; with no SERVER_ROOT the result is "./logs/server.log". The
    // tag value is appended as is, even when it is itself an absolute path.
    String exploreRoot = getConfig( BASE_DIR );

    if (exploreRoot == null)
      exploreRoot = ".";

    return exploreRoot + "/" + tagSetting;
    }

  // Return the file name for a required tag; throws if the tag has no value
  public String getRequiredExploreFile(String fileTag) throws XJSPropertyException
    {

    // getExploreFile returns either null or a string containing "/", so the throw below is reached
    // exactly when the tag is unset or empty.
    String tagSetting = getExploreFile(fileTag );

    if (!(tagSetting == null) && !tagSetting.equals("") )
      return tagSetting;

    // The message names the tag key, not a path; XJSPropertyException adds its startup-error
    // prefix in front.
    throw new XJSPropertyException("No value specified in configuration for " + fileTag  );
    }

  // Return the name of our config file
  public String getConfigName()
    {

    return _configName;
    }

  private String _configName = null;
  private static final String DEFAULT_KEEP_CONNECTION_ALIVE = "false";
/**
 * Public callback timeout defaults that the constructor stores as Integer under the two CALLBACK
 * tags.
 */
public static final int DEFAULT_CALLBACK_HANDSHAKE_TIMEOUT = 5;
public static final int DEFAULT_CALLBACK_RESPONSE_TIMEOUT = 600;

  } // public class ServerConfig extends GenericConfig
