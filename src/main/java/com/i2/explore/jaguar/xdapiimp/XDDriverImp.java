package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.xdapi.XDAdminConnection;
import com.i2.explore.xdapi.XDConfigEntry;
import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDDriver;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDManager;
import com.i2.explore.xdapi.XDPasswordResetProfile;
import com.i2.explore.xdapi.XDServerTypeENC;
import com.i2.explore.xdapi.XDSocketFactory;

/**
 * This class implements the XDDriver, representing the main entry point for an application.
 * 
 */

public class XDDriverImp implements XDDriver
{
	/**
	 * This value is returned as is by getDriverVersion.
	 */
	private static final String DriverVersion = "4.0.0.0";

	/**
	 * Determines if the driver accepts connection requests using the specified server type. Only Java and EJB servers are accepted; host and port are not
	 * checked.
	 * 
	 * @param hostName
	 *            A String identifying a host name
	 * @param port
	 *            An int identifying a port
	 * @param serverType
	 *            An XDServerTypeENC value specifying the type of server to check for acceptance
	 * @return A boolean value specifying whether the driver accepts connection requests for the server type
	 */
	@Override
	public boolean acceptsConnection(String hostName, int port, XDServerTypeENC serverType) throws XDException
	{
		// Host and port are ignored; a null serverType throws NullPointerException.
		if (serverType.equals(XDServerTypeENC.JAVASERVER) || serverType.equals(XDServerTypeENC.EJBSERVER)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Establishes a database connection.
	 * 
	 * @param config
	 *            A XDConfigEntry object containing connection information.
	 * @param userName
	 *            the user's name for the database connection
	 * @param password
	 *            the user's password for database access.
	 * @param encrypt
	 *            a flag passed on to the connection indicating whether the password is encrypted.
	 * @param isSSO
	 *            a flag passed on to the connection indicating a single-signed connection.
	 * @return a XDConnection object representing the established database connection
	 */
	@Override
	public XDConnection connectToDB(XDConfigEntry config, String userName, String password, boolean encrypt, boolean isSSO) throws XDException
	{
		// The socket factory, which may be null, is passed through unchanged to every database
		// connection.
		return new XDConnectionImp(this._factory, config, userName, password, encrypt, isSSO);
	}

	/**
	 * Re-establishing a connection is not implemented; this method always throws an exception.
	 * 
	 * @param config
	 *            an XDConfigEntry object representing the configuration entry for the connection
	 * @param connectionID
	 *            a String specifying the session ID of the connection
	 * @return never returns normally
	 */
	@Override
	public XDConnection reconnectToDB(XDConfigEntry config, String connectionID) throws XDException
	{
		throw new XDException("Not implemented");
	}

	/**
	 * Establishes an administrative connection. When a socket factory is set, the connection is made through it and the credentials are not used.
	 * 
	 * @param config
	 *            an XDConfigEntry object representing the configuration entry of the server to which the client wants to connect
	 * @param userName
	 *            a String specifying the name of the server administrator
	 * @param passWord
	 *            a String specifying the password for the server administrator
	 * @return an XDAdminConnection object representing the administrative connection that the client uses for server management
	 */
	@Override
	public XDAdminConnection connectToServer(XDConfigEntry config, String userName, String passWord) throws XDException
	{
		// Without a factory, the connection uses the credentials; with one, it uses only the
		// factory and config.
		if (this._factory == null) {
			return new XDAdminConnectionImp(config, userName, passWord);
		}

		else {
			return new XDAdminConnectionImp(this._factory, config);
		}
	}

	/**
	 * Sets the socket factory.
	 * 
	 * @param factory
	 *            a XDSocketFactory object
	 */
	@Override
	public void setSocketFactory(XDSocketFactory factory)
	{
		// The factory only affects connections made after this call, not ones already open.
		this._factory = factory;
	}

	/**
	 * Gets the driver version.
	 */
	@Override
	public String getDriverVersion() throws XDException
	{
		return DriverVersion;
	}

	@Override
	public XDPasswordResetProfile validateUser(XDConfigEntry config, String userName, String lastName, String firstName, String emailAddress) throws XDException
	{
		// A new handler is created for each call, so no state carries over between password
		// operations.
		PasswordHandler pwdHandler = new PasswordHandler();
		return pwdHandler.validateUser(config, userName, lastName, firstName, emailAddress);
	}

	@Override
	public void resetPassword(XDConfigEntry config, XDPasswordResetProfile profile, String passwordQuestionAnswer, String newPassword) throws XDException
	{
		PasswordHandler pwdHandler = new PasswordHandler();
		pwdHandler.resetPassword(config, profile, passwordQuestionAnswer, newPassword);
	}

	@Override
	public void changePassword(XDConfigEntry config, String userName, String oldPassword, String newPassword) throws XDException
	{
		PasswordHandler pwdHandler = new PasswordHandler();
		pwdHandler.changePassword(config, userName, oldPassword, newPassword);
	}

	@Override
	public void changeAdminPassword(XDConfigEntry config, String userName, String oldPassword, String newPassword) throws XDException
	{
		PasswordHandler pwdHandler = new PasswordHandler();
		pwdHandler.changeAdminPassword(config, userName, oldPassword, newPassword);
	}

	@Override
	public String getEncryptedDBPassword(XDConfigEntry config, String key) throws XDException
	{
		PasswordHandler pwdHandler = new PasswordHandler();
		return pwdHandler.getEncryptedDBPassword(config, key);
	}

	private XDSocketFactory _factory = null;

	/*
	 * Registers the driver when the class is loaded.
	 */
	static
	{
		// Loading the class once registers one instance with XDManager. A socket factory set on
		// another instance does not change the registered one.
		XDManager.registerDriver(new XDDriverImp());
	}

}
