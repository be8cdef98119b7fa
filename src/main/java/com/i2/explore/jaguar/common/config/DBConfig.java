/*
 * Holds the connection and behaviour settings for one configured database. Its public fields start
 * at built-in defaults and are overwritten one key at a time by DBConfigEnumeration.setConfig,
 * which matches the PD_ key names declared at the bottom of this class. Most settings stay as raw
 * strings, including flags and counts. Only the display order has typed accessors, which convert
 * between its string form and an int, with -1 meaning unset. toString renders the settings one per
 * line but prints asterisks in place of the password.
 */
package com.i2.explore.jaguar.common.config;

import com.i2.explore.jaguar.common.core.StringUtils;

import java.io.Serializable;
import java.util.Hashtable;

public class DBConfig implements Serializable {
	
	/**
	 * Default value of _commitMode below; a config entry can replace it with any string, because
	 * setConfig copies values without checking them against these constants.
	 */
	public static final String AUTO="AUTO";
	
	public static final String MANUAL="MANUAL";
	
	/**
	 * Default value of _connectionMode below.
	 */
	public static final String DEDICATED="DEDICATED";
	
	public static final String SHARED="SHARED";
	
	/**
	 * Each default here stays in effect unless an entry supplies a pair whose name equals the
	 * matching PD_ key; the value is then copied over exactly as given, even when it is empty.
	 */
	public String _dblabel = "Database1";
	public String _dbname = "host:port:sid";
	public String _vendor = "oracle";
	public String _user = "cisdba";
	public String _password = "<password>";
	public String _driverType = "oracle";
	public String _driverImp = "thin";
	public String _metaQueryFile = "metaqueryfile.sql";
	public String _startingClass = "";
	public String _editServer = "JAVA";
	public String _application="";
	public String _editBridgeHost="";
	public String _editBridgePort="";
	public String _cjServerPort="";
	public String _commitMode = AUTO;
	public String _connectionMode=DEDICATED;
	/**
	 * This flag and the ones below hold the text "true" or "false" rather than booleans, so
	 * whatever text the config file gives is stored unparsed.
	 */
	public String _enablePerUserFieldTreeCache = "false";
	public String _displayOrder = "";
    public String _enableLicenseMonitorLogging = "false";
    public String _numberofcachedforms="100";
    /**
     * _testfile and _mmqChangeHt stay null unless DBConfigEnumerationForTest reads a testfile
     * entry, which fills the table with Integer ids mapped to Vectors of MmqChangeForTest.
     */
    public String _testfile=null;
    public Hashtable _mmqChangeHt=null;
	/**
	 * An instance field, not a static constant: DBConfigEnumeration copies it into _metaQueryFile
	 * after all pairs are applied when the vendor is exactly "db2".
	 */
	public String DB2_METAQUERYFILE = "metaqueryfile_db2.sql";
	public String _setDB2IsolationLevelToUR="true";
	public String _useOptimizeForDB2="false";
	/**
	 * Null by default, so toString prints the word null for it until a config entry sets it.
	 */
	public String _referenceCurrencyForTriangulation=null;
      
    public String _usescrollablecursor = "false";


    /**
     * String concatenation turns any null field into the text null; _testfile, _mmqChangeHt and
     * DB2_METAQUERYFILE are not included in the output.
     */
    public String toString(){
        return
            "{"                                                         + StringUtils.NEWLINE +
            "  label: " + _dblabel                                                + StringUtils.NEWLINE +
            "  DB name: "+ _dbname                                        + StringUtils.NEWLINE +
            "  Database Vendor: "+ _vendor                                      + StringUtils.NEWLINE +
            "  User Name: " + _user                                       + StringUtils.NEWLINE + 
            "  Password: "+ "****"                                        + StringUtils.NEWLINE + 
            "  Driver Type: " + _driverType                               + StringUtils.NEWLINE + 
            "  Driver Implementation: " + _driverImp                      + StringUtils.NEWLINE +  
            "  MetaQueryFile: " + _metaQueryFile                          + StringUtils.NEWLINE +  
            "  Starting class: "+ _startingClass	                       + StringUtils.NEWLINE +
            "  EditServer: "+ _editServer                                 + StringUtils.NEWLINE +
            "  Application: "+_application                                + StringUtils.NEWLINE +
            "  EditBridgeHost: "+_editBridgeHost                          + StringUtils.NEWLINE +
            "  EditBridgePort: "+_editBridgePort                          + StringUtils.NEWLINE +
            "  CJServerPort: "+_cjServerPort                              + StringUtils.NEWLINE +
            "  CommitMode: "+_commitMode                                  + StringUtils.NEWLINE +
            "  ConnectionMode: "+_connectionMode                          + StringUtils.NEWLINE +
            "  EnablePerUserFieldTreeCache: " + _enablePerUserFieldTreeCache
				+ StringUtils.NEWLINE +
            "  DisplayOrder: "+ _displayOrder                              + StringUtils.NEWLINE + 
            "  EnableLicenseMonitorLogging: " + _enableLicenseMonitorLogging
				+ StringUtils.NEWLINE +
            "  NumberOfCachedForms: " + _numberofcachedforms + StringUtils.NEWLINE + 
            "  SetDB2IsolationLevelToUR: " + _setDB2IsolationLevelToUR + StringUtils.NEWLINE +
            "  Use Optimize Clause For DB2: " + _useOptimizeForDB2 + StringUtils.NEWLINE +
            "  Reference Currency for triangulation: " + _referenceCurrencyForTriangulation + StringUtils.NEWLINE +

            "  Use Scrollable Cursor: " + _usescrollablecursor + StringUtils.NEWLINE +
            "}";
        
    }
    
    /**
     * 
     * @return the display order for this db, or -1 if no 
     * display order is defined for the db
     */
    final public int getDisplayOrder(){
    	// An empty string means no display order was configured. For example, "" gives -1 and "7"
    	// gives 7, while non-numeric text such as "x" makes the Integer constructor throw
    	// NumberFormatException.
    	if (!_displayOrder.equals("")){
    		Integer val= new Integer(_displayOrder);
    		return val.intValue();
    	}else{
    		return -1;
    	}
		
	}
	
    /**
     * set the display order for this database
     * @param displayOrder
     */
	final public void setDisplayOrder(int displayOrder){
		// Stored back as decimal text so that getDisplayOrder round-trips it: 12 becomes "12" and
		// reads back as 12, while storing -1 reads back the same as unset.
		_displayOrder=Integer.toString(displayOrder);
    }
	
    /**
     * These are the pair names recognised in a config entry; setConfig compares them to each pair
     * name with case-sensitive equals.
     */
    static final String PD_DBLABEL = "dblabel";

    static final String PD_DBNAME = "dbname";

    static final String PD_DBVENDOR = "dbvendor";

    static final String PD_USER = "user";

    static final String PD_PASSWORD = "password";

    static final String PD_JDBCDRIVER = "jdbcdriver";

    static final String PD_JDBCDRIVERIMP = "jdbcdriverimp";
    
    static final String PD_STARTINGCLASS = "startingclass";
    
    static final String PD_EDITSERVER = "editserver";
    
    static final String PD_APPLICATION="application";
    
    static final String PD_EDITBRIDGEHOST="jceditserverhost";
    
    static final String PD_EDITBRIDGEPORT="jceditserverport";
    
    static final String PD_CJSERVERPORT="cjserverport";
    
    static final String PD_COMMITMODE="commitmode";
    
    static final String PD_CONNECTIONMODE="connectionmode";

    /**
     * The key text is "enableperuserformcache", which differs from the field name, so config files
     * must use this spelling.
     */
    static final String PD_ENABLEPERUSERFIELDTREECACHE = "enableperuserformcache";
    
    static final String PD_DISPLAYORDER="displayorder";
    
    static final String PD_METAQUERYFILE="metaqueryfile";
    
    static final String PD_ENABLELICENSEMONITORLOGGING = "enablelicensemonitorlogging";
    
    static final String PD_NUMCACHEDFORMS="numberofcachedforms";

	static final String PD_SETDB2ISOLATIONLEVELTOUR = "setdb2isolationleveltour";
	
	static final String PD_USEOPTIMIZEFORDB2="useoptimizefordb2";

	static final String PD_REFERENCECURRENCYFORTRIANGULATION="referencecurrencyfortriangulation";
    
    static final String PD_USESCROLLABLECURSOR="usescrollablecursor";
    
    /**
     * File with list changes to the sql queries in metaqueryfile.
     */
    static final String PD_TESTFILE="testfile";


}
