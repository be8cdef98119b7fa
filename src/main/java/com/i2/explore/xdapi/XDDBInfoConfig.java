package com.i2.explore.xdapi;

/**
 * This is an Entity class for keeping the needed database info.
 */

public class XDDBInfoConfig
{
    /** The database label */
    private String _dbLabel;

    /** The database name */
    private String _dbName;

    /** The database vendor */
    private String _vendor;

    /** The user information */
    private String _user;

    /** The database password */
    private String _password;

    /** The JDBC driver type */
    private XDJDBCDriverTypeENC _driverType;

    /** The JDBC Driver implementation that needs to be used */
    private XDJDBCDriverImplementationENC _driverImp;

    /** The name of the class that the class tree starts at; empty for the root */
    private String _startingClass;

    /** The edit server type */
    private XDEditServerTypeENC _editServer;

    /** The name of the application associated with this label */
    private String _application;

    /** The edit bridge host on which the edit bridge is running */
    private String _editBridgeHost; 

    /** The edit bridge port on which the edit bridge is listening */
    private int _editBridgePort; 

    /** The Java edit server port on which the Java edit server is listening */
    private int _cjServerPort; 
    
    /** The commit mode, null if not set. */
    private XDCommitModeENC _commitMode;

    /**
     * The connection mode, SHARED or DEDICATED; null if not set.
     */
    private XDConnectionModeENC _connectionMode;

    /** The display order */     
    private int _displayOrder;

    /**
     * This flag indicates whether session per user field tree session caching is needed.
     */
    private boolean _enablePerUserFieldTreeCache;
    
    /** This indicates whether license monitor logging needs to be in effect */
    private boolean _enableLicenseMonitorLogging;

    /**
     * The maximum number of cached forms for any particular XDSession.
     */
    private int _maxNumberOfCachedForms;

    /** 
     * Whether the DB2 transaction isolation level is set to UR.
     */
    private boolean _setDB2IsolationLevelToUR;

    /**
     * Whether SQL is optimized for DB2.
     */
    private boolean _useOptimizeForDB2;

    /**
     * Whether ResultSets use scrollable cursors.
     */
    private boolean _useScrollableCursor;

    private String _referenceCurrencyForTriangulation;



    /** 
     * The default constructor.
     */
    public XDDBInfoConfig() {
        
    }
    /**
     * Get the database label information
     * @return  The database label.
     */
    public String getDataBaseLabel() {
        // The constructor sets nothing, so each field keeps its Java default until set: strings
        // and modes are null, ints are 0, and flags are false.
        return _dbLabel;
    }

    /**
     * set the database label information
     * @param dbLabel Set the database label with the spcified value.
     */
    public void setDataBaseLabel(final String dbLabel) {
        _dbLabel = dbLabel;
    }

    /**
     * get the database name
     * @return  The database name.
     */
    public String getDataBaseName() {
        return _dbName;
    }

    /**
     * set the database name
     * @param dbName Set the database name with the spcified value.
     */
    public void setDataBaseName(final String dbName) {
        _dbName = dbName;
    }

    /** 
     * get the database vendor
     * @return  The database vendor.
     */
    public String getVendor() {
        return _vendor;
    }

    /** 
     * set the database vendor
     * @param vendor Set the database vendor with the specified value
     */
    public void setVendor(final String vendor) {
        _vendor = vendor;
    }

    /**
     * get the user information
     * @return User Information.
     */
    public String getUserName() {
        return _user;
    }

    /**
     * set the user information
     * @param username The name of the username to be used to access the database information.
     */
    public void setUserName(final String username) {
        _user = username;
    }

    /** 
     * get the database password
     * @return Database password.
     */
    public String getDatabasePassword() {
        return _password;
    }

    /** 
     * set the database password.
     * @param password The password that the database is using.
     */
    public void setDatabasePassword(final String password) {
        _password = password;
    }

    /**
     * get JDBCDriverType information.
     *
     * @return JDBCDriverTypeENC.
     */
    public XDJDBCDriverTypeENC getJDBCDriverType() {
        return _driverType;
    }

    /**
     * set JDBCDriverType information.
     * @param driverType JDBCDriverTypeENC.
     */
    public void setJDBCDriverType(final XDJDBCDriverTypeENC driverType) {
        _driverType = driverType;
    }
    
    /** 
     * get JDBCDriverImplementation information
     * @return JDBCDriverImplementationENC.
     */
    public XDJDBCDriverImplementationENC getJDBCDriverImplementation() {
        return _driverImp;
    }
    
    /**
     * set JDBCDriverImplementation information
     * @param driverImp JDBCDriverImplementationENC.
     */
    public void setJDBCDriverImplementation(final 
                                            XDJDBCDriverImplementationENC driverImp) {
        _driverImp = driverImp;
    }

    /**
     * get the name of the class that the class tree starts at
     * @return Starting Class.
     */
    public String getStartingClass() {
        return _startingClass;
    }

    /**
     * set the name of the class that the class tree starts at
     * @param startingClass The name of the starting class.
     */
    public void setStartingClass(final String startingClass) {
        _startingClass = startingClass;
    }

    /**
     * get the edit service type information
     * @return EditServerTypeENC.
     */
    public XDEditServerTypeENC getEditServerType() {
        return _editServer;
    }

    /**
     * set the edit service type information
     * @param editServer Set the Edit Server with the specified type
     */
    public void setEditServerType(final XDEditServerTypeENC editServer) {
        _editServer = editServer;
    }


    /**
     * get the application information
     * @return The name of the application
     */
    public String getApplication() {
        return _application;
    }

    /**
     * set the application information
     * @param application The application name
     */
    public void setApplication(final String application) {
        _application = application;
    }

    /**
     * get the edit bridge host information
     * @return Edit bridge host.
     */
    public String getEditBridgeHost() {
        return _editBridgeHost;
    }

    /** 
     * set the edit bridge host information
     * @param editBridgeHost Set the edit Brdige host.
     */
    public void setEditBridgeHost(final String editBridgeHost) {
        _editBridgeHost = editBridgeHost;
    }

    /** 
     * get the edit bridge port
     * @return The edit bridge port.
     */
    public int getEditBridgePort() {
        return _editBridgePort;
    }

    /**
     *set the Edit Bridge port
     * @param editBridgePort The edit bridge port
     */
    public void setEditBridgePort(final int editBridgePort) {
        // There is no range check; any int, including 0 or a negative value, is stored.
        _editBridgePort = editBridgePort;
    }
    
    /**
     * get the java edit server port
     * @return The edit server port.
     */
    public int getJavaEditServerPort() {
        return _cjServerPort;
    }

    /**
     * set the Java Edit Server port
     * @param cjServerPort Establish the Edit Server port
     */
    public void setJavaEditServerPort(final int cjServerPort) {
        _cjServerPort = cjServerPort;
    }

    /**
     * Set the commit mode.
     * @param commitMode Set the commit mode.
     */
    public void setCommitMode(XDCommitModeENC commitMode) {
        _commitMode = commitMode;
    }

    /**
     * Get the commit mode.
     * @return The CommitModeENC defined
     */
    public XDCommitModeENC getCommitMode() {
        // Null until set directly or through setCommitBrokerMode.
        return _commitMode;
    }

    /**
     * Set the connection mode. Can be DEDICATED or SHARED.
     */
    public void setConnectionMode(XDConnectionModeENC connectionMode) {
        _connectionMode = connectionMode;
    }
    /**
     * Get the connection mode.
     * @return The ConnectionModeENC defined
     */
    public XDConnectionModeENC getConnectionMode() {
        // Null until set directly or through setCommitBrokerMode.
        return _connectionMode;
    }



    /**
     * Get the display order.
     * @return The display order
     */
    public int getDisplayOrder() 
    {
        return _displayOrder;
    }

    /**
     * Set the display order.
     * @param displayOrder The display order
     */
    public void setDisplayOrder(final int displayOrder) 
    {
	// The value is stored as given; nothing here checks for duplicate or negative orders.
	_displayOrder = displayOrder;
    }
  
    /**
     * The session per user field tree cache flag indicates whether session caching is needed.
     */
    public boolean getEnablePerUserFieldTreeCache() {
        return _enablePerUserFieldTreeCache;
    }

    /**
     * Sets the session per user field tree cache flag. Acceptable values are
     * true and false.
     * @param enableFlag When the enable flag is set the the value is TRUE
     */
    public void setEnablePerUserFieldTreeCache(final boolean enableFlag) {
        _enablePerUserFieldTreeCache = enableFlag;
    }


    /**
     * Get the Enable license Monitor Logging setting
     */
    public boolean getEnableLicenseMonitorLogging() {
        return _enableLicenseMonitorLogging;
    }


    /**
     * Set the enableLicenseMonitorLogging flag to true or false. This specifies whether
     * the license monitor logging is in effect.
     */
    public void setEnableLicenseMonitorLogging(final boolean enableFlag) {
        _enableLicenseMonitorLogging = enableFlag;
    }

    /**
     * Get the maximum number of cached forms that an XDSession can have at 
     * any given time.
     * @return maximum number of forms.
     */ 
    public int getMaximumNumberOfCachedForms() {
        return _maxNumberOfCachedForms;
    }

    /**
     * The maximum number of cached forms that an XDSession can have at any
     * given time.
     * @param maxNumberofCachedForms 
     */
    public void setMaximumNumberOfCachedForms(int maxNumberofCachedForms) {
        // The value is not validated, and 0 is stored like any other count.
        _maxNumberOfCachedForms = maxNumberofCachedForms;
    }


    // the DB connection counts are not kept; getters return 0 and setters ignore their value
    public int getInitialNumberofDBConnections() {
		return 0;
		
	}
	public void setInitialNumberofDBConnections(final int initialDBConnections) {
	}
	public int getMaximumNumberofDBConnections() {
		return 0;
	}
	public void setMaximumNumberofDBConnections(final int maxDBConnections) {
	}
    
    /**
     * Set whether the DB2 Transaction Isolation Level is set to UR.
     */
    public void setDB2IsolationLevelToUR(boolean flag) {
        _setDB2IsolationLevelToUR = flag;
    }

    public boolean getDB2IsolationLevelToUR() {
        return _setDB2IsolationLevelToUR;
    }

    /**
     * Set the OptimizeForDB2 flag that crafts SQL statements to be more fine-
     * tuned for DB2.
     */
    public void setOptimizeForDB2(boolean flag) {
        _useOptimizeForDB2 = flag;
    }

    public boolean getOptimizeForDB2() {
        return _useOptimizeForDB2;
    }

    /**
     * Set the flag that uses a scrollable cursor for database search results.
     */
    public void setScrollableCursor(boolean flag) {
        _useScrollableCursor = flag;
    }

    public boolean getScrollableCursor() {
        return _useScrollableCursor;
    }

    /**
     * sets the commit broker mode.
     * @param commitBrokerMode 
     */
    public void setCommitBrokerMode (XDCommitBrokerModeENC commitBrokerMode) {
        // A null argument throws NullPointerException. Any mode other than the three listed leaves
        // both commit mode and connection mode unchanged. Each branch sets both fields, so
        // getCommitBrokerMode returns the same mode afterwards.
        if (commitBrokerMode.equals(XDCommitBrokerModeENC.MANUAL_DEDICATED)) {
            setCommitMode(XDCommitModeENC.MANUAL);
            setConnectionMode(XDConnectionModeENC.DEDICATED);
        } else if (commitBrokerMode.equals(XDCommitBrokerModeENC.AUTO_NONDEDICATED)) {
            setCommitMode(XDCommitModeENC.AUTO);
            setConnectionMode(XDConnectionModeENC.SHARED);
        } else if (commitBrokerMode.equals(XDCommitBrokerModeENC.AUTO_DEDICATED)) {
            setCommitMode(XDCommitModeENC.AUTO);
            setConnectionMode(XDConnectionModeENC.DEDICATED);
        }
    }

    /**
     * gets the commit broker mode
     * @return XDCommitBrokerModeENC 
     */
    public XDCommitBrokerModeENC getCommitBrokerMode() {
         // This throws NullPointerException if the commit mode or connection mode was never set.
         // MANUAL with SHARED matches no branch and yields null.
         if (_commitMode.equals(XDCommitModeENC.AUTO) &&
                 _connectionMode.equals(XDConnectionModeENC.DEDICATED)) {
             return XDCommitBrokerModeENC.AUTO_DEDICATED;
         } else if (_commitMode.equals(XDCommitModeENC.AUTO) &&
                 _connectionMode.equals(XDConnectionModeENC.SHARED)) {
             return XDCommitBrokerModeENC.AUTO_NONDEDICATED;
         } else if (_commitMode.equals(XDCommitModeENC.MANUAL) &&
                 _connectionMode.equals(XDConnectionModeENC.DEDICATED)) {
             return XDCommitBrokerModeENC.MANUAL_DEDICATED;
         }  else {
         	// no broker mode for this combination
             return null;
         }
    }

    /**
     * The currency string is stored unvalidated; null clears it.
     */
    public void setReferenceCurrencyForTriangulation(String currency) {
        _referenceCurrencyForTriangulation = currency;
    }

    public String getReferenceCurrencyForTriangulation() {
        return _referenceCurrencyForTriangulation;
    }

}
