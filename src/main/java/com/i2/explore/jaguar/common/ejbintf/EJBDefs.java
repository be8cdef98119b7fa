/*
 * Shared constants for the EJB layer: bean names, J2EE server type keys with their JNDI initial
 * context factory class names, and JMS queue and topic names. They also cover the keys naming
 * messages and cache entries passed between client and server, log message types with their file
 * name keys, and the tunneling servlet path. The class holds no state and no behaviour beyond
 * these values.
 */
package com.i2.explore.jaguar.common.ejbintf;

/**
 * This class defines constants used by the EJB stubs and
 * implementations.
 */
public class EJBDefs
{
    // Beans used
    public static final String  EJBMANAGERPK            = "EjbManagerPK";
    public static final String  EJBMANAGERSERVICEHOME   = "EJBManagerServiceHome";
    
    
    /**
     * WEBSPHERE40_FACTORY and WEBSPHERE50_FACTORY hold the same class name; the default map in
     * EJBContextFactoryStore uses only the 4.0 constant, for the WS40, WAS50 and WAS60 types.
     */
    public static final String	WEBSPHERE40_FACTORY		= "com.ibm.websphere.naming.WsnInitialContextFactory";
	public static final String	WEBSPHERE50_FACTORY		= "com.ibm.websphere.naming.WsnInitialContextFactory";
	/**
	 * Default factory for the IAS60 server type in EJBContextFactoryStore's fallback table.
	 */
	public static final String	IPLANET60_FACTORY		= "com.sun.jndi.cosnaming.CNCtxFactory";

	public static final String	NULL_URL				= "null://null:0";
	public static final int		NULL_SESSION_ID			= 0; 
    
    // J2EE Server Types
    public static final String  WEBLOGIC_60             = "WLS60";
    /**
     * Server type values are the keys EJBContextFactoryStore looks up in its bundle and default
     * map. The prefixes are not uniform (WS40 against WAS50 and WAS60), so keys must come from
     * these constants rather than be built from a version number.
     */
    public static final String  WEBLOGIC_61             = "WLS61";
    public static final String	WEBSPHERE_40			= "WS40";
    public static final String	WEBSPHERE_50			= "WAS50";
	public static final String	WEBSPHERE_60			= "WAS60";
	/**
	 * IAS60 is the only server type for which EJBUtils.getEJBLookupPrefix returns the ejb/ lookup
	 * prefix when a type is passed in.
	 */
	public static final String	IPLANET_60				= "IAS60";
	public static final String	WEBLOGIC_70				= "WLS70";
	public static final String	WEBLOGIC_81				= "WLS81";

	// iPlanet context factory identifier.
	public static final String	IPLANET_CTX_IDENTIFIER	= "netscape";
	
	// iPlanet prefix for ejb lookup
	public static final String	IAS_EJB_LOOKUP_PREFIX	= "ejb/";
	   
    // Protocol
    public static final String  T3                      = "T3";
    public static final String  IIOP                    = "IIOP";
    /**
     * Factory class mapped to all four WEBLOGIC_* server types in EJBContextFactoryStore's
     * fallback table.
     */
    public static final String  JNDI_FACTORY            = "weblogic.jndi.WLInitialContextFactory";
    
    
    /** JMS queue and topic names */
    public static final String  XJS_Q_CONNECTIONFACTORY     = "xjsQconnectionfactory";
    /**
     * EJBPublisherAgent gets its topic session from this connection factory name and publishes to
     * the XJS_MESSAGES topic.
     */
    public static final String  XJS_T_CONNECTIONFACTORY     = "xjsTconnectionfactory";
	/**
	 * The observer and notifier callback topic names differ in a single letter, so the two
	 * constants must not be swapped.
	 */
	public static final String  XJS_CALLBACKTOPIC_OBSERVER  = "xjscallbackotopic";
    public static final String  XJS_CALLBACKTOPIC_NOTIFIER  = "xjscallbackntopic";
    public static final String  XJS_LOGQUEUE                = "xjslogqueue";
    public static final String  XJS_MESSAGES                = "xjsmessages";
    public static final String  XJS_ALERTQUEUE				= "xjsalertqueue";
	public static final String XJS_HOUSEKEEPINGQUEUE		= "xjshousekeepingqueue";
	public static final String XJS_TIMERSERVICEQUEUE		= "xjstimerservicequeue";
    
    /** Event names. Used to create event messages for JMS queue and topics */
    public static final String  EJB_MESSAGEID		= "EJB_MESSAGEID";
 
    /** Used to dispatch messages to all clients in an application */
	public static final String	EJB_LOGOUT			= "EJB_LOGOUT";
    
    /** Used to dispatch messages to a single client */
    public static final String  EJB_CANCEL          = "EJB_CANCEL";
        
    /** Cache sync between client cache and server cache */
    public static final String  EJB_CACHESYNC               = "EJB_CACHESYNC";
    /**
     * Like the keys around them, each cache sync value equals its constant's name, a pattern new
     * keys here can follow.
     */
    public static final String  EJB_UOMCACHE                = "EJB_UOMCACHE";
    public static final String  EJB_TABLEINFOCACHE          = "EJB_TABLEINFOCACHE";
	public static final String	EJB_LOCALEGROUPCACHE		= "EJB_LOCALEGROUPCACHE";
    public static final String  EJB_EXCLUDECLASSCACHE       = "EJB_EXCLUDECLASSCACHE";     
    public static final String  EJB_READPERMISSIONINFOCACHE = "EJB_READPERMISSIONINFOCACHE";
    public static final String  EJB_GROUPTOCLASSPERMISSIONCACHE     = "EJB_GROUPTOCLASSPERMISSIONCACHE";
    public static final String  EJB_USERGROUPMANAGEINFOCACHE        = "EJB_USERGROUPMANAGEINFOCACHE";    

    public static final String  EJB_EDITCACHE               = "EJB_EDITCACHE";;
    public static final String  EJB_EXPRESSIONCACHE         = "EJB_EXPRESSIONCACHE";;

   	public static final String  EJB_VIEWCACHE               = "EJB_VIEWCACHE";
   	public static final String  EJB_ORGANIZERCACHE          = "EJB_ORGANIZERCACHE";

    public static final String  EJB_DBCONFIG                = "EJB_DBCONFIG";
    public static final String  EJB_SERVERCONFIG            = "EJB_SERVERCONFIG";
    public static final String  EJB_LICENSEINFO             = "EJB_LICENSEINFO";
    public static final String  EJB_LOGININFOCACHE          = "EJB_LOGININFOCACHE";
    
	public static final String  EJB_CFCACHE                 = "EJB_CFCACHE";
	public static final String  EJB_CFCACHE_DBLABEL			= "EJB_CFCACHE_DBLABEL";
	public static final String  EJB_USERGROUPSCACHE			= "EJB_USERGROUPSCACHE";
	/**
	 * From here through EJB_INCSESSIONCOUNT the values again equal their constant names, covering
	 * server properties, database info changes, session timeouts and counts.
	 */
	public static final String	EJB_ADMIN_SERVER_ACTIVE		= "EJB_ADMIN_SERVER_ACTIVE";

	
	public static final String	EJB_SERVERPROPERTIES	= "EJB_SERVERPROPERTIES";
	public static final String	EJB_ALIASPROPERTIES		= "EJB_ALIASPROPERTIES";
	public static final String	EJB_DEBUGOPTIONS		= "EJB_DEBUGOPTIONS";
	
	public static final String	EJB_DELETEDBINFO				= "EJB_DELETEDBINFO";
	public static final String	EJB_CREATEDBINFO				= "EJB_CREATEDBINFO";
	public static final String	EJB_CHANGEDBINFO				= "EJB_CHANGEDBINFO";
	public static final String	EJB_GLOBALDEFAULTSESSIONTIMEOUT	= "EJB_GLOBALDEFAULTSESSIONTIMEOUT";
		
	public static final String	EJB_CLUSTERADMINRUNNING			= "EJB_CLUSTERADMINRUNNING";
	public static final String	EJB_CHANGEDBPWD					= "EJB_CHANGEDBPWD";

	public static final String	EJB_INCSESSIONCOUNT				= "EJB_INCSESSIONCOUNT";
	
	/**
	 * 	Tunneling servlet defs 
	 */

	public static final String	TUNNELING_SERVLET_CONTEXT			= "/tunneling/IIOPTunneler";
	
	// Log message types and log file names.
	public static final String ERROR_MSG = "ERROR_MSG";
	/**
	 * Message type values equal their constant names, while the *_FILENAME constants below hold
	 * mixed-case key names instead.
	 */
	public static final String ACCESS_MSG = "ACCESS_MSG";
	public static final String DEBUG_MSG = "DEBUG_MSG";
	public static final String RECOVERY_MSG = "RECOVERY_MSG";
	public static final String USERLOGIN_MSG = "USERLOGIN_MSG";
	public static final String LOGFILE_NAMES = "LOGFILE_NAMES";
	public static final String ACCESSLOG_FILENAME = "AccessLogFileName";	
	public static final String DEBUGLOG_FILENAME = "DebugLogFileName";
	public static final String ERRORLOG_FILENAME = "ErrorLogFileName";	
	public static final String RECOVERYLOG_FILENAME = "RecoveryLogFileName";
	public static final String USERLOGIN_FILENAME = "UserLoginFileName";		

	// Context factory registry updates.
	public static final String	EJB_ADD_CFREGISTRY_VALUE				= "EJB_ADD_CFREGISTRY_VALUE";
	/**
	 * Paired with EJB_ADD_CFREGISTRY_VALUE to name the two kinds of context factory registry
	 * update.
	 */
	public static final String	EJB_REMOVE_CFREGISTRY_VALUE				= "EJB_REMOVE_CFREGISTRY_VALUE";

}
