package com.i2.explore.jaguar.common.ejbintf;

import com.i2.explore.jaguar.common.core.FunctionalityFlags;
import com.i2.explore.jaguar.common.dbdata.MetamodelLocaleMap;
import com.i2.explore.jaguar.common.dbdata.UserGroupInfo;
import com.i2.explore.xdapi.XDException;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Serializable service for server-wide settings, caches, logging, custom functions and tests.
 * Every method can throw XDException.
 */
public interface SystemService extends java.io.Serializable {

	/**
	 * Returns RDB labels allowed by the current user.
	 * @return	Vector of String RDB labels.
	 */	
	public Vector getDBLabels()
		throws XDException;

	
	/**
	 * Checks server status.
	 * @return	true if the server is allowing remote access, false if not
	 */	
	public boolean checkServerStatus()
		throws XDException;


	/**
	 * Terminats EJB session and container threads.
	 */	
	public void terminateServer()
		throws XDException;

	/**
	 * Writes the message text to the server log via the
	 * debug facility only if the current logMask is covered by filter */
	public void writeToLog(String text, String filter)
		throws XDException;


	/**
	 * Writes the message text to the server log via the
	 * debug facility */
	public void	writeToLog(String text)
		throws XDException;

	/**
	 * Writes the message text to the Jaguar user log via the
	 * debug facility   */
	public void writeToUserLog(String text, Vector args, String patternName)
		throws XDException;

	// sets the global default session timeout. The timeout is always
	// the value used for sessions, until the database is refreshed   
	public void setGlobalDefaultSessionTimeOut(int timeout)
		throws XDException;

	// gets the global default session timeout.
	public int getGlobalDefaultSessionTimeOut()
		throws XDException;

	/**
	 * Compare checkForExpiredSessions below. SessionExpiredException is the related exception
	 * type.
	 */
	public boolean isSessionExpired()
		throws XDException;

	/**
	* clear the server cache that associates custom function names with
	* their class or method handles, so that the list can be refreshed.*/
	public void clearCustomFunctionCache()
		throws XDException;

	/**
	* Disable all invocation of custom functions.
	*/
	public void disableCustomFunctions()
		throws XDException;

	/**
	* Enable all invocation of custom functions. Do this only once 
	* you know that all necessary custom functions exist and can be loaded.
	*/
	public void enableCustomFunctions()
		throws XDException;

	/**
	* get version of server
	*/
	public String getServerVersion()
		throws XDException;

	/**
	* get the permanent copy of the functionality flags associated with the
	* DB on the given label 
	*/
	public FunctionalityFlags getShowFlags()
		throws XDException;

	/**
	* persist the given set of functionality flags in the DB  
	*/
	public void setShowFlags(FunctionalityFlags flags)
		throws XDException;
	/**
	* Clear the server cache of the given type.
	*/
	public void clearServerCache(String cacheType)
		throws XDException;

	/**
	* set whether empty properties dialogs should be shown for properties
	* for which all members are empty. Normally this is true, it may be
	* set to false in the case of setting a client which is connected
	* to the database for a special purpose.
	*/
	public void setBaseConfigurationAccessChecking(boolean check)
		throws XDException;

	/**
	 * Returns a Hashtable, while getDBLabels returns a Vector.
	 */
	public Hashtable getActiveDBLabels()
		throws XDException;

	/**
	 * level must lie between TEST_EX_MIN and TEST_EX_MAX, which is 1 to 4 with the constants
	 * below. This method has no public modifier, which is implicit in an interface.
	 */
	void exceptionForTest(int level, String message)
		throws XDException;

	/**
	 * Takes a single value. clearPatternVariable takes a pattern ID.
	 */
	public void setPatternVariable(String value)
		throws XDException;

	public void clearPatternVariable(String patternID)
		throws XDException;

	/**
	 * Takes the whole UserGroupInfo, not a name.
	 */
	public void setActiveGroup(UserGroupInfo group)
					throws XDException;

	/**
	 * The file type is given as a String parameter.
	 */
	public void clearLogFile(String fileTypeParam)
					throws XDException;
	
	/**
	 * Takes no arguments and returns nothing.
	 */
	public void checkForExpiredSessions()
		throws XDException;
	
	/**
	 * The instance is a TestCode, so it must be Serializable.
	 */
	public Object runTestCodeInServer(TestCode testClassInstance)
		throws XDException;
	
	// Manual refresh of the database configuration list.
	public void refreshDBConfigList() 
				throws XDException;
	
	// Indicate whether a system talks to a notifier
	public void setNotifierRequired(boolean isRequired)
				throws XDException;

	/**
	 * Returns the metamodel locale map.
	 */
	public MetamodelLocaleMap getMetamodelLocaleMap()
		throws XDException;

	/**
	 * TEST_EX_MIN shares the value 1 with TEST_EX_CALLER, and TEST_EX_MAX shares 4 with
	 * TEST_EX_INTERNAL_CHAIN. If a level is added, raise TEST_EX_MAX to match.
	 */
	public static final int TEST_EX_MIN = 1;
	public static final int TEST_EX_CALLER = 1;
	public static final int TEST_EX_INTERNAL = 2;
	public static final int TEST_EX_CALLER_CHAIN = 3;
	public static final int TEST_EX_INTERNAL_CHAIN = 4;
	public static final int TEST_EX_MAX = 4;
	
	/**
	 * Serializable because instances are passed through runTestCodeInServer. runTest receives an
	 * AppConnection.
	 */
	public interface TestCode extends java.io.Serializable {
		Object runTest(AppConnection conn) throws XDException;
	}
}
