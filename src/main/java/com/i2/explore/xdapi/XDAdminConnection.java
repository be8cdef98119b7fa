/*
 * Declares the administrative operations a client can call on a server: lifecycle checks, license
 * and server info, server properties and environment configuration as java.util.Properties,
 * database configuration entries, password and user-locking settings, cache control and log
 * access. Every method declares XDException, so callers must handle failure on each call. Several
 * reads return a raw Vector whose element type the interface does not state.
 */
package com.i2.explore.xdapi;

import java.util.Date;
import java.util.Properties;
import java.util.Vector;

public interface XDAdminConnection
{
    public boolean terminateServer()
	    throws XDException;

    public boolean isServerRunning()
	    throws XDException;

    public boolean close()
	    throws XDException;

    public XDLicenseInfo getXDLicenseInfo()
	    throws XDException;

    /**
     * Matches writeServerProperties by type, since both use Properties, so one object can be read,
     * edited and written back.
     */
    public Properties readServerProperties()
	    throws XDException;

    public void writeServerProperties(Properties props)
	    throws XDException;

    public XDServerDebugOptions getXDServerDebugOptions()
	    throws XDException;

    public boolean setXDServerDebugOptions(XDServerDebugOptions opts)
	    throws XDException;

    public XDServerInfo getXDServerInfo()
	    throws XDException;
    
    public Properties readServerEnvConfig()
    throws XDException;
    
    public void writeServerEnvConfig(Properties props)
    throws XDException;

    public Vector readDBInfoConfig()
    throws XDException;

    /**
     * Single entries are addressed by the dsName string here and in deleteDBInfoConfigEntry, while
     * insert and modify take a whole XDDBInfoConfig instead.
     */
    public XDDBInfoConfig readDBInfoConfigEntry (String dsName)
    throws XDException;

    public void deleteDBInfoConfigEntry (String dsName)
    throws XDException;

    public void insertDBInfoConfigEntry (XDDBInfoConfig con)
    throws XDException;

    public void modifyDBInfoConfigEntry (XDDBInfoConfig con)
    throws XDException;
    
    public String changePassword(String username, String oldPassword, String newPassword)
    throws XDException;
    
    /**
     * Unlike changePassword, which takes a username, this variant is keyed by a connection ID, as
     * are the password-constant and user-locking calls below.
     */
    public String changeDatabasePassword(String connectionID, String oldPassword, String newPassword)
    throws XDException;
    
    public Vector getActiveDatabases()
    throws XDException;
    
    public boolean clearServerMetadataCache(String connectionID)
    throws XDException;
    
    public XDServerCache getXDServerCache()
    throws XDException;
    
    public void loadCache()
    throws XDException;
    
    /**
     * Takes a log file type, an int size limit and a Date limit, and returns an XDServerLog
     * handle; endLogService takes no argument naming which service it ends.
     */
    public XDServerLog initializeLogService(XDLogFileTypeENC logFileTypeENC, int sizeLimit, Date dateLimit)
    throws XDException;
    
    public void endLogService ()
    throws XDException;
    
    public XDPasswordConstants getPasswordConstants (String connectionID)
    throws XDException;
    
    public void changePasswordConstants(String connectionID, XDPasswordConstants xdpc)
    throws XDException;
    
    public XDUserLockingConstants getUserLockingConstants (String connectionID)
    throws XDException;
    
    public void changeUserLockingConstants(String connectionID, XDUserLockingConstants xdulc)
    throws XDException;
    
    public Vector getLogFileContents(XDLogFileTypeENC fileType)
    throws XDException;
}
