package com.i2.explore.xdapi;

/**
 * The XDDriver interface provides access to the ACH and the CHS.
 */
public interface XDDriver
{
    /**
    * Tests whether the XDDriver can open a connection to the given URL.
    * @param url           Full URL server name where the server resides, for example, "localhost"
    * @param tcpipPort     TCP port number on which the server listens
    * @param type          XDServerTypeENC designating the server type
    * @return A boolean value of true if every parameter is acceptable, or false if not all
    * parameters are acceptable.
    * @exception            XDException   Thrown on failure to perform the operation.
    */
    boolean acceptsConnection( String url, int tcpipPort, XDServerTypeENC type ) throws XDException;
    
    /**
    * Attempts to establish a connection to the given database session.
    * @param cfgEntry      XDConfigEntry that represents the URL used to make the connection
    * @param userName     Name of the user that wants to connect 
    * @param password     Password that the user name uses to connect 
    * @param isReadOnly   true to open the session in read-only mode
	* @param autoReconnect True if the aspect engine should automatically attempt to restore a recoverable lost connection
    * @return A XDConnection instance to the specified server
    * @exception            XDException   Thrown on failure to perform the operation.
    */
    XDConnection connectToDB( XDConfigEntry cfgEntry, String userName,
			      String password, boolean isReadOnly, boolean autoReconnect ) throws XDException;

	/** Used for automatic reconnect to reestablish a lost connection
	* @param cfgEntry	XDConfigEntry that was used to make the orginal connection
	* @param sessionId The sessionId of the current connection
	* @return A new XDConnection object that was connected to the server with the same user and login as the sessionId
	* @exception            XDException   Thrown on failure to perform the operation.
	*/
	XDConnection reconnectToDB( XDConfigEntry cfgEntry, String sessionId ) throws XDException;
    /**
    * Attempts to establish a connection to the given administrative session.
    * @param cfgEntry     Config entry used to make the connection
    * @param userName     Name of the user that wants to connect 
    * @param password     Password associated with the user name
    * @return A XDAdminConnection instance that gives the Administrator a place to store
    * information about an open session in the administration utility.
    * @exception            XDException   Thrown on failure to perform the operation.
    */
    XDAdminConnection connectToServer( XDConfigEntry cfgEntry, String userName,
				       String password ) throws XDException;

    /**
    * Sets the implementation of the XDSocketFactory interface. This interface is used
    * by the foundation server software to create sockets for the implementations of
    * the Connection and Connection_Admin interfaces.
    * @param swk   Pluggable socket factory
    */
    void setSocketFactory( XDSocketFactory swk );

    /**
    * Gets the current version of the XDDriver.
    * @return A string representation of the version for the XDDriver information.
    * @exception XDException Thrown on failure to perform the operation.
    */
    String getDriverVersion() throws XDException;

    /**
    * Checks whether a user can reset a password. Can only reset the password when
    * the SYSTEM database question is defined with a secret answer other than
    * a blank secret answer.
    * @param cfgEntry      	XDConfigEntry that represents the URL used to make the connection
    * @param userName         Name of a user
    * @param answer           Answer to the question defined for userName
    * @param dbName           Name of the database that contains the question to which the user provides an answer
    * @param dbUser           Database user
    * @return A XDPasswordResetProfile instance with information about userName
    */
    XDPasswordResetProfile validateUser( XDConfigEntry cfgEntry,
    					 String userName, String answer,
    					 String dbName, String dbUser ) throws XDException;

    /**
    * Reset a user's password.
    * Cannot reset the admin password.
    * @param cfgEntry      	XDConfigEntry that represents the URL used to make the connection
    * @param profile          A XDPasswordResetProfile instance
    * @param dbUser       	Database user that is trying to reset the password
    * @param password         User-specified password
    */
    void resetPassword( XDConfigEntry cfgEntry, XDPasswordResetProfile profile,
			String dbUser, String password ) throws XDException;

    /**
    * Changes a user's password.
    * @param cfgEntry      XDConfigEntry that represents the URL used to make the connection
    * @param userName     The user's login name
    * @param oldPassword  The old password
    * @param newPassword  The new password to use
    * @exception            XDException   Thrown on failure to perform the operation.
    */
    void changePassword( XDConfigEntry cfgEntry, String userName, String oldPassword, String newPassword ) throws XDException;

    /**
    * Changes the SYSADM Password
    * @param cfgEntry      XDConfigEntry that represents the URL used to make the connection
    * @param userName     The user's login name
    * @param oldPassword  The old password
    * @param newPassword  The new password to use
    * @exception            XDException   Thrown on failure to perform the operation.
    */
    void changeAdminPassword( XDConfigEntry cfgEntry, String userName, String oldPassword, String newPassword) throws XDException;

    /**
    * Encrypts a database password.
    * @param cfgEntry XDConfigEntry that represents the URL used to make the connection
    * @param password Unencrypted input password to send to the server for encryption
    * @return A string with the encrypted password
    * @exception            XDException   Thrown on failure to perform the operation.
    */
    String getEncryptedDBPassword( XDConfigEntry cfgEntry, String password ) throws XDException;

} // XDDriver
