package com.i2.explore.jaguar.common.ejbintf;

import com.i2.explore.jaguar.common.dbdata.LoginInfo;
import com.i2.explore.jaguar.common.dbdata.UserInfo;
import com.i2.explore.jaguar.common.ejbproxy.EJBManagerServiceProxy;
import com.i2.explore.xdapi.XDConnectionModeENC;
import com.i2.explore.xdapi.XDException;

import java.io.Serializable;

/**
 * Represents an HTTP tunnelling connection to the server. Connections returned
 * from a <code>XDConnection</code> are of this type. Such a connection allows
 * you to access service objects that allow you to undertake various tasks. The
 * classes used to access HTTP tunnelling information all start with
 * <code>EJB</code>, to denote the underlying implementation. Databases are only
 * accessible (for editing and queries) if a suitable application server is
 * available.
 * 
 * @see XDServerFactory#getConnection
 */
public interface AppConnection extends Serializable
{
	/**
	 * The version number of the client side LLI
	 */

	static public final String LLI_VERSION = "4.1.0";

	/**
	 * Log out of the current session.
	 */
	public void logout() throws XDException;

	/**
	 * Get the service of the given type associated with this connection.
	 * 
	 * @param serviceClass
	 *            The service interface to obtain
	 * @return return the service object
	 */
	public Object getService(Class serviceClass) throws XDException;

	/**
	 * Get the system information service associated with the current
	 * connection. A system service is used to obtain general information about
	 * the application server such as versioning information. If two different
	 * services are requested from the same connection, a COE will be thrown with
	 * a  reason code of
	 * <code>XDErrorConstants.ILLEGAL_ACTIVE_SERVICE </code>. This because the
	 * system service runs on a different port and two service cannot hold 
	 * the same port   at the same time.
	 * 
	 * @return return SystemService
	 * @exception XDException
	 *           EJBException
	 * 
	 * @see SystemService
	 */

	public SystemService getSystemService() throws XDException;

	/**
	 * Get the ClassBrowser service associated with this connection. A class
	 * browser service enables applications to browse the database class hierarchy
	 * and access information about these classes.
	 * 
	 * @return return ClassBrowserService
	 * 
	 * @see ClassBrowserService
	 */
	public ClassBrowserService getClassBrowserService() throws XDException;

	/**
	 * Get the Query service associated with this connection. A query service
	 * enables you to run queries against a database.
	 * 
	 * @return return QueryService
	 * 
	 * @see QueryService
	 */
	public QueryService getQueryService() throws XDException;

	/**
	 * Get the Edit service associated with this connection. An edit service
	 * enables you to create clusters, and edit state in the context of a cluster.
	 * 
	 * @return return EditService
	 * 
	 * @see EditService
	 */
	public EditService getEditService() throws XDException;

	/**
	 * Get the Image service. An image service enables you to upload images to,
	 * and download images from the server side image directory.
	 * Note that if the user does not have the privilege to edit, an exception will be occurred when called any methods for editing images.
	 * 
	 * @return return ImageService
	 * 
	 * @see	ImageService
	 */
	public ImageService getImageService() throws XDException;

	/**
	 * Get the Event service associated with this connection.
	 * 
	 * @return return EventService
	 * 
	 * @see	EventService
	 */
	public EventService getEventService() throws XDException;

	/**
	 * Get the Organizer service associated with this connection. Organizer 
	 * service enables you to access metadata information and run operations 
	 * on sets. Examples would be creating sets, deleting sets, adding members 
	 * to sets, intersecting sets, and so on.
	 *  
	 * @return return OrganizerService
	 * 
	 * @see OrganizerService
	 */
	public OrganizerService getOrganizerService() throws XDException;

	/**
	 * Get the shopping cart service associated with this connection. Shopping
	 * cart service enables you to access metadata information and run operations 
	 * on sets. Examples would be creating sets, deleting sets, adding members 
	 * to sets, intersecting sets, and so on.
	 *
	 * @return return ShoppingCartService
	 * 
	 * @see ShoppingCartService
	 */

	public ShoppingCartService getShoppingCartService() throws XDException;

	/**
	 * Get the shopping cart service associated with this connection. Shopping
	 * cart service enables you to access metadata information and run operations 
	 * on sets. Examples would be creating sets, deleting sets, adding members 
	 * to sets, intersecting sets, and so on.	
	 * The returned ShoppingCartService object represents the shopping cart under 
	 * the database specified by the dblabel.
	 *
	 * @return return ShoppingCartService
	 * 
	 * @see ShoppingCartService
	 */
	public ShoppingCartService getShoppingCartService(String dblabel) throws XDException;

	/**
	 * Get the Unit service associated with this connection. A unit service represents storage containers
	 * on the server.
	 *
	 * @return return UnitService
	 * 
	 * @see	UnitService
	 */
	public UnitService getUnitService() throws XDException;

	/**
	 * Get the User service associated with this connection. A user service enables
	 * you to create and delete users. It also enables you to modify user
	 * properties such as password, and to modify user permissions.
	 * 
	 * @return return UserService
	 * 
	 * @see	UserService
	 */

	public UserService getUserService() throws XDException;


	/**
	 * Get the MMEditService service associated with this connection. MM stands
	 * for Model Management.
	 * 
	 * @return return MMEditService
	 */
	public MMEditService getMMEditService() throws XDException;

	/**
	 * Get the ExpressionService service associated with this connection.
	 * 
	 * @return return ExpressionService
	 */
	public ExpressionService getExpressionService() throws XDException;

	/**
	 * Get the service proxy that can be used to call into the low-level manager
	 * services available. Note that most of this functionality is exposed through
	 * the above higher-level interfaces, so use of this should only be where there
	 * is no currently suitable alternative.
	 * 
	 * @return return  EJBManagerServiceProxy
	 * 
	 * @see	EJBManagerServiceProxy
	 */
	public EJBManagerServiceProxy getManagerServiceProxy() throws XDException;

	/**
	 * Get the login information associated with this connection.
	 * 
	 * @return return LoginInfo
	 * 
	 * @see LoginInfo
	 */
	public LoginInfo getLoginInfo() throws XDException;

	/**
	 * Get the current session identifier.
	 * 
	 * @return return long
	 */
	public long getSessionId() throws XDException;

	/**
	 * Returns the current database
	 * label.
	 * 
	 * @return return String
	 */
	public String getDblabel() throws XDException;

	/**
	 * Returns the current database
	 * name.
	 * 
	 * @return return String
	 */
	public String getDbname() throws XDException;

	/**
	 * Returns the current database
	 * schema.
	 * 
	 * @return return String
	 */
	public String getSchema() throws XDException;

	/**
	 * Set the session timeout for new logins.
	 * 
	 * @param timeOut
	 *            Timeout value in seconds
	 */
	public void setSessionTimeOut(int timeOut) throws XDException;

	/**
	 * Get the session timeout value.
	 * 
	 * @return Timeout value in seconds
	 */
	public int getSessionTimeOut() throws XDException;


	/**
	 * Change the password of the specified user.
	 * 
	 * @param user
	 *            User name on whose behalf the password is changed
	 * @param oldPwd
	 *            The user's current password
	 * @param newPwd
	 *            New password to be set
	 * @param newPwdAgain
	 *            Confirm password which has to match the new password
	 */
	public void changePassword(String user, String oldPwd, String newPwd, String newPwdAgain) throws XDException;

	/**
	 * Declared with no contract beyond throwing XDException, so what it releases, and how that
	 * differs from logout and closeSocket, is up to each implementation.
	 */
	public void cleanUp() throws XDException;


	/**
	 * Invalidate all user group information. This is to serve the purpose that if a user who belongs
	 * to a user group that has permissions to change the set description, and the user creates a set,
	 * normally the set description is blank. If a use changes the user group information so that the
	 * user now belongs to a user group with permissions to change the set description, and the user 
	 * attempts to add the set description to the newly created set through the nextEJB Client Utility, 
	 * the Utility will not allow the user change the set description because the user group information in 
	 * the cache in the JVM in which the client is running does not know that the user currently belongs
	 * to the new user group. A user session will not work either. If the application has a method to get
	 * the set description directly instead of indirectly through the getMetaData method, or if the application
	 * fills the contents of the Client Utility dialog by itself, this problem will not happen. For example,
	 * you can invoke the getSetDescriptions() method of Organizer Service directly.
	 * <p>
	 * @exception XDException.
	 * @see XDOrganizerService#getSetDescriptions
	 * @see XDQuerySet#getMetaData
	 */
	public void invalidateUserGroups() throws XDException;


	/**
	 * Get the current session information. 
	 * 
	 * @return return  EJBSessionInfo
	 * 
	 * @see EJBSessionInfo
	 */
	public EJBSessionInfo getSession();	


	/**
	 * Start a transaction, rollback and commit.
	 * 
	 */
	public void beginTransaction() throws XDException;
	/**
	 * Same as beginTransaction() but with an isolation level chosen by the caller. Which int
	 * values are accepted is defined by the implementation.
	 */
	public void beginTransaction(int isolationLevel) throws XDException;
	/**
	 * Tells whether a transaction begun by beginTransaction is still open, so a caller can decide
	 * whether commitTransaction or rollbackTransaction still applies.
	 */
	public boolean isTransactionStarted() throws XDException;
	/**
	 * Ends the transaction begun by beginTransaction and keeps its changes.
	 */
	public void commitTransaction() throws XDException;
	/**
	 * Ends the transaction begun by beginTransaction and discards its changes.
	 */
	public void rollbackTransaction() throws XDException;

	/**
	 * Switch the given session to another user profile.
	 * 
	 * @param sessionInfo Session information
	 * @param profileName Name of the profile to switch to
	 */
	public void switchUserProfile(EJBSessionInfo sessionInfo, String profileName) throws XDException;

	/**
	 * Reset the user profile of the given session.
	 * 
	 * @param sessionInfo Session information
	 */
	public void resetUserProfile(EJBSessionInfo sessionInfo) throws XDException;


	/**
	 * Validate a user.
	 * 
	 * @param sessionId Session ID
	 * @param user user name
	 * @param pwd password
	 * @return user info including user name, user display name, session ID, user group names, privileges of the user, etc.
	 */
	public UserInfo validateUser(long sessionId, String user, String pwd) throws XDException;
	/**
	 * Close the socket that communicates with the server
	 */

	public void closeSocket();

	/**
	 * Counterpart to closeSocket; reports whether the socket to the server is connected. Like
	 * closeSocket it declares no XDException, so callers need no try block around it.
	 */
	public boolean isSocketConnected();

	/**
	 * Send a message to the server to set the communication mode between server 
	 * and client.
	 * @param clientToServerMode The communication mode from client to server.
	 * @param serverToClientModel The communication mode from server to client.
	 * @throws XDException exception
	 */
	public void setConnectionMode(XDConnectionModeENC clientToServerMode, XDConnectionModeENC serverToClientModel) throws XDException;
	
	/**
	 * Create a new connection to the server. This connection is logically a
	 * different TCP connection (normally a socket) and hence a different Servlet
	 * instance will be created. This allows for finer granularity in permissions
	 * and sandboxes for a specific application. One matching call should be used
	 * to clean up the connection to remove the servlet from that tier.
	 */	
	public AppConnection cloneConnectionNewUser(String dblabel, String dbname, boolean bGetAdminPort)throws XDException;

	/**
	 * When sometimes a client code needs to access the lli from another
	 * thread then we need to clone the connection object from the 
	 * main thread and run in the other thread.
	 * @return connection
	 * @throws XDException exception
	 */	
	public AppConnection cloneConnection()throws XDException;

	
	/**
	 * Create a new connection that shares the same session as an existing
	 * connection. This connection is logically a different TCP connection (
	 * normally a socket) and so may have a different Servlet instance assigned.
	 * This allows for finer granularity in permissions and sandboxes for a
	 * specific application. One matching call should be used to clean up the
	 * connection to remove the servlet from that tier.
	 */	
	public AppConnection cloneConnectionNewSession()throws XDException;
}
