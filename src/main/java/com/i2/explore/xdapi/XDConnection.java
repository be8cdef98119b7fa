package com.i2.explore.xdapi;

/**
 * XDConnection is an interface to official XDAPI access to server
 */
public interface XDConnection extends XDBaseConnection {

    /** for override purpose */
    public void setCommitMode(XDCommitModeENC commitMode)
      throws XDException;

    /** for override purpose */
    public void commit()
      throws XDException;

    /** for override purpose */
    public void rollback()
      throws XDException;

    /**
     * Separate from disconnect, which drops all server connections; reconnect is documented only
     * as the step after disconnect.
     */
    public void close()
      throws XDException;

    /**
     * This method disconnects all existing connections to the server.
     */
    public String disconnect()
      throws XDException;

    /** 
     * This method reconnects to the server after the application has 
     * requested a disconnect.
     */
    public void reconnect()
      throws XDException;

    /**
     * This method disconnects all existing connections to the image server.
     */
    public void disconnectFromImageServer()
      throws XDException;

    /** 
     * This method reconnects to the image server after the application has 
     * requested a disconnect from the image server.
     */
    public void reconnectToImageServer(String aLabel, long timeOut)
      throws XDException;

    /**
     * Disables the local caching of the server's custom data exchange methods.
     */
    public boolean disableCustomFunctions()
      throws XDException;

    /** 
     * Reenables the local caching of the server's custom data exchange methods.
     */
    public boolean enableCustomFunctions()
      throws XDException;

    /** 
     * this method is used to clear the cache of custom
     * functionality.
     */
    public void clearCustomFunctionCache()
      throws XDException;

    /**
     * get the XD Server Cache.
     */
    public XDServerCache getXDServerCache()
      throws XDException;


    /** 
     *  setConnectionTimeOut for all the operations under the connection object
     *
     */
    public void setConnectionTimeOut(int timeOut)
      throws XDException;

    /**
     * get the connection current time out
     * if the value is not set, get the default timeout.
     *
     */
    public int getConnectionTimeOut() throws XDException;

    /** 
     * get the default connection timeout.
     * @return default connection timeout.
     *
     */
    public int getDefaultConnectionTimeOut() throws XDException;

    /**
     * Paired with getActiveGroup below.
     */
    public void setActiveGroup(XDGroup group)
      throws XDException;

    public XDGroup getActiveGroup()
      throws XDException;

    /**
     * The locale can be changed on an open connection; there is no getter in this interface.
     */
    public void setXDLocaleInfo(XDLocaleInfo localeInfo)
      throws XDException;

    /**
     * invokes the named method on the server with the given parameters.
     */
    public Object invokeServerMethod(String name, Object[] params)
      throws XDException;

    /** beginTransaction */
    void beginTransaction()
      throws XDException;

    /** beginTransaction with isolation level setting 
     *@param isolationLevel the transaction isolation level
     */
    void beginTransaction(int isolationLevel)
      throws XDException;


    /** commitTransaction */
    void commitTransaction()
      throws XDException;

    /** rollbackTransaction */
    void rollbackTransaction()
      throws XDException;

    /** for override purpose */
    public void setAutoCommitMode(XDAutoCommitModeENC autoCommitMode)
      throws XDException;

    /** 
     * switchUserProfile.
     * @param userName The username to switch to
     */
    void switchUserProfile(String userName) throws XDException;

    /** 
     * switchUserProfile.
     * @param userName The username to switch to
     * @param password password of the user being switched to
     */
    void switchUserProfile(String userName, String password) throws XDException;

    
    /** 
     * reset the current switched user profile back to the originally logged in user
     */
    public void resetUserProfile() throws XDException; 

    /**
     * Set the thread level XD connection mode to DEDICATED or SHARED. 
     * @param connectionMode thread level connection mode
     * @throws XDException on any error
     */
    void setConnectionMode(XDConnectionModeENC connectionMode) throws XDException;

}
