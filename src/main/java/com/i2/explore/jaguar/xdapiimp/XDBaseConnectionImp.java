/*
 * Implements the base connection API over one logged-in AppConnection: most public methods forward
 * to a service got from it (query, edit, system, expression, image and others), and the rest read
 * or change state kept here. That state covers the commit and connection modes taken from the
 * login, per-connection defaults for item and class sets, and helpers built on first use such as
 * the organizer and unit-of-measure caches, the expression parser, the user and the image
 * connection. Cache invalidation clears the client caches before the server cache. Package-level
 * accessors let the other implementation classes reach services and caches without the public
 * interface.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.DacDefs;
import com.i2.explore.jaguar.common.dbdata.EditOptions;
import com.i2.explore.jaguar.common.dbdata.FormOptions;
import com.i2.explore.jaguar.common.dbdata.GraphicsCommand;
import com.i2.explore.jaguar.common.dbdata.LinkField;
import com.i2.explore.jaguar.common.dbdata.LocaleGroup;
import com.i2.explore.jaguar.common.dbdata.LocaleInfo;
import com.i2.explore.jaguar.common.dbdata.LoginInfo;
import com.i2.explore.jaguar.common.dbdata.NoteTypeInfo;
import com.i2.explore.jaguar.common.ejbintf.AppConnection;
import com.i2.explore.jaguar.common.ejbintf.AppServiceManager;
import com.i2.explore.jaguar.common.ejbintf.ClassBrowserService;
import com.i2.explore.jaguar.common.ejbintf.EditService;
import com.i2.explore.jaguar.common.ejbintf.ExpressionService;
import com.i2.explore.jaguar.common.ejbintf.ImageService;
import com.i2.explore.jaguar.common.ejbintf.MMEditService;
import com.i2.explore.jaguar.common.ejbintf.OrganizerService;
import com.i2.explore.jaguar.common.ejbintf.QueryService;
import com.i2.explore.jaguar.common.ejbintf.ShoppingCartService;
import com.i2.explore.jaguar.common.ejbintf.SystemService;
import com.i2.explore.jaguar.common.ejbintf.UserService;
import com.i2.explore.jaguar.common.lep.ExpParser;
import com.i2.explore.jaguar.common.observer.EventObserver;
import com.i2.explore.xdapi.XDAutoCommitModeENC;
import com.i2.explore.xdapi.XDBaseConnection;
import com.i2.explore.xdapi.XDCacheableForm;
import com.i2.explore.xdapi.XDCallableStatement;
import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDClassSearchOptions;
import com.i2.explore.xdapi.XDClassSet;
import com.i2.explore.xdapi.XDClientTypeENC;
import com.i2.explore.xdapi.XDCommitModeENC;
import com.i2.explore.xdapi.XDConfigEntry;
import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDConnectionModeENC;
import com.i2.explore.xdapi.XDCustomService;
import com.i2.explore.xdapi.XDDBFunctionalityENC;
import com.i2.explore.xdapi.XDDBVendorENC;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDFormOptions;
import com.i2.explore.xdapi.XDImageServices;
import com.i2.explore.xdapi.XDLocaleGroup;
import com.i2.explore.xdapi.XDLocaleInfo;
import com.i2.explore.xdapi.XDManager;
import com.i2.explore.xdapi.XDNoteType;
import com.i2.explore.xdapi.XDObject;
import com.i2.explore.xdapi.XDOrganizerItem;
import com.i2.explore.xdapi.XDPreferredFormTypeENC;
import com.i2.explore.xdapi.XDQueryOptions;
import com.i2.explore.xdapi.XDReadSecurityException;
import com.i2.explore.xdapi.XDResponder;
import com.i2.explore.xdapi.XDServerUrl;
import com.i2.explore.xdapi.XDShoppingCartServices;
import com.i2.explore.xdapi.XDSocketFactory;
import com.i2.explore.xdapi.XDStatement;
import com.i2.explore.xdapi.XDSystemAdmin;
import com.i2.explore.xdapi.XDSystemCommand;
import com.i2.explore.xdapi.XDUOM;
import com.i2.explore.xdapi.XDUser;

import java.io.DataOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The XDBaseConnection part of a data connection. It holds the logged-in AppConnection, the
 * client caches (classes, forms, organizer items, units of measure) and the session settings that
 * the other classes read back; everything else is asked of the services.
 */
public class XDBaseConnectionImp implements XDBaseConnection
{
	/**
	 * The commit and connection modes start as the login reports them.
	 */
	XDBaseConnectionImp(AppConnection conn, XDSocketFactory socketFactory, XDConfigEntry config) throws XDException
	{
		// The AppConnection, socket factory and configuration are kept for the connection's life
		// and reused by clones and the image connection.
		_conn = conn;
		_socketFactory = socketFactory;
		_config = config;
		LoginInfo login = conn.getLoginInfo();
		// The login's broker string decides the commit mode; an unknown string makes construction
		// fail with XDException.
		_commitMode = convertFromBrokerMode(login.getCommitMode());
		_connectionMode = login.isDedicatedMode() ? XDConnectionModeENC.DEDICATED : XDConnectionModeENC.SHARED;
		// Must follow both mode assignments, since the auto-commit mode is derived from them.
		initializeAutoCommitMode();
	}

	//---------------------------------------------------------------------------
	// Services, caches and session data for the other classes
	//---------------------------------------------------------------------------

	AppConnection getAppConnection() { return _conn; }
	/**
	 * Each service getter asks the AppConnection on every call; nothing is cached here.
	 */
	QueryService getQueryService() throws XDException { return _conn.getQueryService(); }
	EditService getEditService() throws XDException { return _conn.getEditService(); }
	ClassBrowserService getClassBrowserService() throws XDException { return _conn.getClassBrowserService(); }
	OrganizerService getOrganizerService() throws XDException { return _conn.getOrganizerService(); }
	UserService getUserService() throws XDException { return _conn.getUserService(); }
	MMEditService getMMEditService() throws XDException { return _conn.getMMEditService(); }
	ShoppingCartService getShoppingCartService() throws XDException { return _conn.getShoppingCartService(); }
	SystemService getSystemService() throws XDException { return _conn.getSystemService(); }
	ExpressionService getExpressionService() throws XDException { return _conn.getExpressionService(); }

	LoginInfo getLoginInfo() throws XDException { return _conn.getLoginInfo(); }
	/**
	 * Read through the login each time, so getXDLocaleInfo can notice when the login holds another
	 * locale.
	 */
	LocaleInfo getLocaleInfo() throws XDException { return getLoginInfo().getLocaleInfo(); }

	/**
	 * The class and form caches are made with the connection, so these getters never return null
	 * unless a subclass sets the fields so.
	 */
	ClassCache getCache() { return _classCache; }
	FormCache getFormCache() { return _formCache; }

	OrganizerCache getOrganizerCache()
	{
		// Built on first use, bound to this connection; invalidateClientOrganizerCache kills it
		// without dropping the object.
		if (_organizerCache == null)
			_organizerCache = new OrganizerCache(this);
		return _organizerCache;
	}

	XDUOMCache getUOMCache()
	{
		// Built on first use like the organizer cache; only setFullUOMCache, getExpressionParser
		// and the UOM lookups create it.
		if (_uomCache == null)
			_uomCache = new XDUOMCache(this);
		return _uomCache;
	}

	/**
	 * Built once per connection; pattern variables are looked up in the client entity groups.
	 */
	ExpParser getExpressionParser() throws XDException
	{
		// The parser is kept for the connection's life; none of the invalidation methods here
		// resets it.
		if (_expParser == null)
			_expParser = new ExpParser(getLoginInfo(), null, getUOMCache().getGroups());
		return _expParser;
	}

	// The client connection is neither a custom-function connection nor an internal one; those
	// are made on the server.
	boolean isCFConnection() { return false; }
	boolean isSystemCF() { return false; }
	boolean isInternalConnection() { return false; }

	void cancelQuery() throws XDException
	{
		getQueryService().cancel();
	}

	// Set before each organizer commit; the pool rolls back an edited connection on release.
	void setHasBeenEdited() { _hasBeenEdited = true; }
	boolean hasBeenEdited() { return _hasBeenEdited; }
	void clearHasBeenEdited() { _hasBeenEdited = false; }

	// Called before the matching server cache is cleared, so no object of the old cache stays.
	void invalidateClientUOMCache()
	{
		// The check is needed because the UOM cache exists only after its first use.
		if (_uomCache != null)
			_uomCache.kill();
	}

	/**
	 * The class and form caches always exist, so they are killed without a null check.
	 */
	void invalidateClientClassCache() { _classCache.kill(); }

	void invalidateClientFormCache() { _formCache.kill(); }

	void invalidateClientOrganizerCache()
	{
		if (_organizerCache != null)
			_organizerCache.kill();
	}

	/**
	 * The auto-commit mode follows the commit mode: MANUAL stays MANUAL, AUTO is AUTOSHARED on a
	 * shared connection and AUTO on a dedicated one.
	 */
	void initializeAutoCommitMode()
	{
		// Only the commit mode decides MANUAL; the connection mode matters only for AUTO.
		if (_commitMode == XDCommitModeENC.MANUAL)
			_autoCommitMode = XDAutoCommitModeENC.MANUAL;
		else if (_connectionMode == XDConnectionModeENC.SHARED)
			_autoCommitMode = XDAutoCommitModeENC.AUTOSHARED;
		else
			_autoCommitMode = XDAutoCommitModeENC.AUTO;
	}

	/**
	 * The session carries the commit mode as DacDefs.AUTO or DacDefs.MANUAL.
	 */
	static String convertToBrokerMode(XDCommitModeENC mode) throws XDException
	{
		if (mode == XDCommitModeENC.AUTO)
			return DacDefs.AUTO;
		if (mode == XDCommitModeENC.MANUAL)
			return DacDefs.MANUAL;
		// Any other value, null included, is rejected rather than given a default.
		throw new XDException("Unknown commit mode " + mode);
	}

	/**
	 * Also reads the broker modes of a database configuration, e.g. MANUAL_DEDICATED is MANUAL.
	 */
	static XDCommitModeENC convertFromBrokerMode(String mode) throws XDException
	{
		// Upper-casing makes the prefix test ignore case and MANUAL is tried first; null passes
		// both tests and ends in the exception.
		if (mode != null && mode.toUpperCase().startsWith(DacDefs.MANUAL))
			return XDCommitModeENC.MANUAL;
		if (mode != null && mode.toUpperCase().startsWith(DacDefs.AUTO))
			return XDCommitModeENC.AUTO;
		throw new XDException("Unknown commit mode " + mode);
	}

	//---------------------------------------------------------------------------
	// Image files, served by the image server connection
	//---------------------------------------------------------------------------

	/**
	 * Without an image server of its own the data connection's server keeps the images;
	 * otherwise the session is attached to the image server.
	 */
	protected void connectToImageServer() throws XDException
	{
		XDServerUrl url = _config.getImageServerUrl();
		XDServerUrl server = _config.getServerUrl();
		// A missing URL, a host spelled as the string "null", or the same URL as the data server
		// all reuse the data connection; otherwise a second ejb connection is opened to the image
		// URL with this session and the initial connection timeout.
		if (url == null || "null".equals(url.getHost()) || (server != null && url.getUrl().equals(server.getUrl())))
			_imageConn = _conn;
		else
			_imageConn = AppServiceManager.getAppConnection("ejb", _socketFactory, _config.getJ2EEServer(), url,
					_config.getInitialConnectionTimeOut(), _conn.getSession());
	}

	ImageService getImageService() throws XDException
	{
		// The image connection is made on first use, not at login.
		if (_imageConn == null)
			connectToImageServer();
		return _imageConn.getImageService();
	}

	/**
	 * The image file calls go through the cached XDImageServices object rather than straight to
	 * the image service.
	 */
	void getImageFile(String path, File file) throws XDException { getXDImageServices().getImageFile(path, file); }
	void getImageFile(String path, DataOutputStream os) throws XDException { getXDImageServices().getImageFile(path, os); }
	void putImageFile(String path, File file) throws XDException { getXDImageServices().putImageFile(path, file); }
	void putImageFile(String path, byte[] bits) throws XDException { getXDImageServices().putImageFile(path, bits); }
	boolean deleteImageFile(String path) throws XDException { return getXDImageServices().deleteImageFile(path); }
	boolean checkImageFile(String path) throws XDException { return getXDImageServices().checkImageFile(path); }

	//---------------------------------------------------------------------------
	// XDBaseConnection: session
	//---------------------------------------------------------------------------

	public String getAPIVersion() throws XDException
	{
		// The version of the client library, unlike getServerVersion, which asks the system
		// service.
		return XDManager.getMasterVersionWithPatchNumber();
	}

	public String getServerVersion() throws XDException
	{
		return getSystemService().getServerVersion();
	}

	public String getDBLabel() throws XDException
	{
		return _conn.getDblabel();
	}

	public XDDBVendorENC getDBVendor() throws XDException
	{
		String vendor = getLoginInfo().getDBVendor();
		// Vendor names match ignoring case; anything else, null included, gives UNKNOWN.
		if (DacDefs.DB_VENDOR_ORACLE.equalsIgnoreCase(vendor))
			return XDDBVendorENC.ORACLE;
		if (DacDefs.DB_VENDOR_DB2.equalsIgnoreCase(vendor))
			return XDDBVendorENC.DB2;
		return XDDBVendorENC.UNKNOWN;
	}

	public String getDBVersion() throws XDException
	{
		return getLoginInfo().getDBVersion();
	}

	public boolean isDBFunctionalitySupported(XDDBFunctionalityENC functionality) throws XDException
	{
		// Decided by DBVersionHelper from the DB version reported in the login.
		return DBVersionHelper.isDBFunctionalitySupported(functionality, getDBVersion());
	}

	public String getDBFunctionalitySupportedVersion(XDDBFunctionalityENC functionality) throws XDException
	{
		return DBVersionHelper.getDBFunctionalitySupportedVersion(functionality);
	}

	public String getConnectionID() throws XDException
	{
		return String.valueOf(_conn.getSession().getSessionId());
	}

	public boolean isConnected()
	{
		// False when there is no AppConnection or its socket is not connected.
		return _conn != null && _conn.isSocketConnected();
	}

	/**
	 * A clone in the same session, for use from another thread.
	 */
	public XDConnection cloneConnection() throws XDException
	{
		// The clone gets the same socket factory and configuration, so its image server and
		// timeouts match this one.
		return new XDConnectionImp(_conn.cloneConnection(), _socketFactory, _config);
	}

	/**
	 * A new session of the other user on the same server and database.
	 */
	public XDConnection cloneConnection(String otherUsername, String otherPassword) throws XDException
	{
		// Unlike the one-argument clone, this makes a fresh login instead of cloning the
		// AppConnection.
		return new XDConnectionImp(_socketFactory, _config, otherUsername, otherPassword, false, false);
	}

	/**
	 * The first responder starts the event observer, which asks the server for callbacks and
	 * hands each request to the responder registered for its class.
	 */
	public void registerXDResponder(XDResponder responder, Class methodClass) throws XDException
	{
		// A later registration for the same class replaces the earlier responder; only the first
		// call makes and starts the observer.
		_eventHandlers.put(methodClass, responder);
		if (_observer == null)
		{
			_observer = new EventObserver(_config, _conn);
			_observer.registerHandler(new XDEventHandler((XDConnectionImp) this));
			_observer.start();
		}
	}

	public XDUser getXDUser() throws XDException
	{
		// Loaded once from the login's user ID and then kept; invalidateUserGroups clears only its
		// group data.
		if (_user == null)
			_user = new XDUserImp(this, getUserService().getUserInfo(getLoginInfo().getUserId()));
		return _user;
	}

	public void invalidateUserGroups() throws XDException
	{
		// The AppConnection's user groups are invalidated before the cached user's group data is
		// cleared.
		_conn.invalidateUserGroups();
		if (_user != null)
			((XDUserImp) _user).clearUserGroupData();
	}

	/**
	 * Wraps the login's locale; a new wrapper is made once the login holds another locale.
	 */
	public XDLocaleInfo getXDLocaleInfo() throws XDException
	{
		LocaleInfo info = getLocaleInfo();
		// Identity decides reuse, so a different LocaleInfo object from the login gives a new
		// wrapper even if equal.
		if (_localeInfo == null || _localeInfo.getLocaleInfo() != info)
			_localeInfo = new XDLocaleInfoImp(this, info);
		return _localeInfo;
	}

	public XDLocaleGroup[] getXDLocaleGroups() throws XDException
	{
		return getLocaleGroups(null);
	}

	public XDLocaleGroup[] getActiveXDLocaleGroups() throws XDException
	{
		return getLocaleGroups(ACTIVE_FLAGS);
	}

	public XDLocaleGroup getDefaultXDLocaleGroup() throws XDException
	{
		XDLocaleGroup[] groups = getLocaleGroups(new String[] { "DEFAULT" });
		// The first group flagged DEFAULT, or null when none is.
		return groups.length == 0 ? null : groups[0];
	}

	/**
	 * The locale groups of the metamodel whose active flag is one of flags (ignoring case), or all
	 * of them for null.
	 */
	private XDLocaleGroup[] getLocaleGroups(String[] flags) throws XDException
	{
		Vector all = getSystemService().getMetamodelLocaleMap().getLocaleGroups();
		Vector result = new Vector();
		for (int i = 0; i < all.size(); i++)
		{
			LocaleGroup group = (LocaleGroup) all.elementAt(i);
			// For null flags wanted starts true, so the inner loop never reads flags; e.g. flags
			// {"Y"} also matches a group whose flag is "y".
			boolean wanted = flags == null;
			for (int j = 0; !wanted && j < flags.length; j++)
				wanted = flags[j].equalsIgnoreCase(group.getActiveFlag());
			if (wanted)
				result.addElement(new XDLocaleGroupImp(this, group));
		}
		// The array keeps the metamodel order of the matching groups.
		XDLocaleGroup[] retval = new XDLocaleGroup[result.size()];
		result.copyInto(retval);
		return retval;
	}

	/**
	 * The system service proxy takes the tag first.
	 */
	public void writeToServerLog(String message, String tag) throws XDException
	{
		getSystemService().writeToLog(tag, message);
	}

	public void writeToServerLog(String message) throws XDException
	{
		getSystemService().writeToLog(message);
	}

	/**
	 * The tag names the user log; each message is one field of the line written, joined with the
	 * server's separator.
	 */
	public void writeToUserLog(String tag, String[] message) throws XDException
	{
		// Each message becomes one element of the Vector sent; a null array fails in Arrays.asList
		// before any server call.
		getSystemService().writeToUserLog(tag, new Vector(Arrays.asList(message)), null);
	}

	public XDCommitModeENC getCommitMode() throws XDException
	{
		return _commitMode;
	}

	public XDAutoCommitModeENC getAutoCommitMode() throws XDException
	{
		return _autoCommitMode;
	}

	public XDConnectionModeENC getConnectionMode() throws XDException
	{
		return _connectionMode;
	}

	public void setBaseConfigurationAccessChecking(boolean enable) throws XDException
	{
		// The setter goes through the system service while the getter reads the session object of
		// the AppConnection.
		getSystemService().setBaseConfigurationAccessChecking(enable);
	}

	public boolean isBaseConfigurationAccessChecking() throws XDException
	{
		return _conn.getSession().isBaseConfigurationAccessChecking();
	}

	/**
	 * While reloading is on, the server's custom-function cache is cleared before each server
	 * method, so changed custom functions are loaded again.
	 */
	public boolean setCustomFunctionReloading(boolean reloadCustomFunctions) throws XDException
	{
		// Returns the previous value, so a caller can put it back afterwards.
		boolean old = _customFunctionReloading;
		_customFunctionReloading = reloadCustomFunctions;
		return old;
	}

	public boolean isCustomFunctionReloading() throws XDException
	{
		return _customFunctionReloading;
	}

	//---------------------------------------------------------------------------
	// XDBaseConnection: defaults read by the item and class sets
	//---------------------------------------------------------------------------

	public void setDefaultBatchSize(int defaultBatchSize) throws XDException { _defaultBatchSize = defaultBatchSize; }
	public int getDefaultBatchSize() throws XDException { return _defaultBatchSize; }

	// The timeout and note count mode are those of the default query options.
	public void setDefaultQueryTimeout(int defaultQueryTimeout) throws XDException { _defaultQueryOptions.setQueryTimeout(defaultQueryTimeout); }
	public int getDefaultQueryTimeout() throws XDException { return _defaultQueryOptions.getQueryTimeout(); }
	public void setDefaultReturnNoteCountMode(boolean mode) throws XDException { _defaultQueryOptions.setReturnNoteCountMode(mode); }
	public boolean isDefaultReturnNoteCountMode() throws XDException { return _defaultQueryOptions.isReturnNoteCountMode(); }

	/**
	 * These flags are stored here only; setting one makes no server call.
	 */
	public void setDefaultDataReturnMode(boolean dataReturnMode) throws XDException { _defaultDataReturnMode = dataReturnMode; }
	public boolean isDefaultDataReturnMode() throws XDException { return _defaultDataReturnMode; }
	public void setIgnoreEVVCascadeForQuery(boolean ignore) throws XDException { _ignoreEVVCascadeForQuery = ignore; }
	public boolean isIgnoreEVVCascadeForQuery() throws XDException { return _ignoreEVVCascadeForQuery; }
	public void setForceJoin(boolean forceJoin) throws XDException { _forceJoin = forceJoin; }
	public boolean isForceJoin() throws XDException { return _forceJoin; }
	public void setQueryReversionMode(boolean enable) throws XDException { _queryReversionMode = enable; }
	public boolean isQueryReversionMode() throws XDException { return _queryReversionMode; }
	public void setDefaultBatchEditMode(boolean enable) throws XDException { _defaultBatchEditMode = enable; }
	public boolean getDefaultBatchEditMode() throws XDException { return _defaultBatchEditMode; }
	public void enableOCA(boolean enable) throws XDException { _ocaEnabled = enable; }
	public boolean isOCAEnabled() throws XDException { return _ocaEnabled; }

	/**
	 * Each call gets its own copy, so changing it leaves the defaults alone.
	 */
	public XDQueryOptions getDefaultXDQueryOptions() throws XDException
	{
		return _defaultQueryOptions.cloneMe();
	}

	public void setDefaultXDQueryOptions(XDQueryOptions newDefaultOptions) throws XDException
	{
		// The passed options replace the defaults as a new XDQueryOptionsImp built from them, and
		// getDefaultXDQueryOptions hands out clones of that object.
		_defaultQueryOptions = new XDQueryOptionsImp(newDefaultOptions);
	}

	/**
	 * A copy of the shared form options; the caller may change it freely.
	 */
	public XDFormOptions getXDFormOptions() throws XDException
	{
		return new XDFormOptionsImp(_formOptions);
	}

	public void setXDFormOptions(XDFormOptions newOptions) throws XDException
	{
		// The argument must be an XDFormOptionsImp; a clone of its FormOptions replaces the shared
		// options.
		_formOptions = (FormOptions) ((XDFormOptionsImp) newOptions)._formOptions.clone();
	}

	//---------------------------------------------------------------------------
	// XDBaseConnection: classes
	//---------------------------------------------------------------------------

	/**
	 * The starting class of the database configuration, or the root when it names none.
	 */
	public XDClass getStartingXDClass() throws XDException
	{
		// Read from the manager service's configuration for this DB label on every call.
		String name = _conn.getManagerServiceProxy().getXDDBInfoConfig(getDBLabel()).getStartingClass();
		if (name == null || name.length() == 0)
			return getRootXDClass();
		return getXDClassByName(name);
	}

	public XDClassSearchOptions getXDClassSearchOptions() throws XDException
	{
		return new XDClassSearchOptionsImp(getLocaleInfo());
	}

	public XDClass[] getXDClasses(XDClassSearchOptions options) throws XDException
	{
		// The options must be an XDClassSearchOptionsImp, such as getXDClassSearchOptions returns.
		return getCache().getBasedOnOptions(this, (XDClassSearchOptionsImp) options);
	}

	/**
	 * The set reads its options when its first page is fetched, so it gets a copy that later
	 * changes by the caller do not reach.
	 */
	public XDClassSet getPagedXDClasses(XDClassSearchOptions options) throws XDException
	{
		XDClassSearchOptionsImp given = (XDClassSearchOptionsImp) options;
		// The starting class is set on the copy by hand, since the copy is built only from the
		// search options and locale.
		XDClassSearchOptionsImp copy = new XDClassSearchOptionsImp(given.getClassSearchOptions(), given._localeInfo);
		copy._startingXDClass = given._startingXDClass;
		return new XDSortedClassSetImp(this, copy);
	}

	/**
	 * The overloads below differ only in filter and result type: no filter sorts by label,
	 * STARTSWITH filters on a prefix, EXACTMATCH and CONTAINS filter on the label; array forms ask
	 * the class cache at once, set forms return a paged set.
	 */
	public XDClass[] getSortedMatchingXDClasses(String likeExpr) throws XDException { return getSortedMatchingXDClasses(null, likeExpr); }
	public XDClass[] getSortedMatchingXDClasses(XDClass xdc, String likeExpr) throws XDException { return getXDClasses(labelOptions(xdc, XDClassSearchOptions.FilterTypeENC.EXACTMATCH, likeExpr)); }
	public XDClassSet getSortedMatchingPagedXDClasses(String likeExpr) throws XDException { return getSortedMatchingPagedXDClasses(null, likeExpr); }
	public XDClassSet getSortedMatchingPagedXDClasses(XDClass xdc, String likeExpr) throws XDException { return getPagedXDClasses(labelOptions(xdc, XDClassSearchOptions.FilterTypeENC.EXACTMATCH, likeExpr)); }
	public XDClass[] getSortedXDClasses(XDClass xdc) throws XDException { return getXDClasses(labelOptions(xdc, null, null)); }
	public XDClass[] getSortedXDClasses() throws XDException { return getSortedXDClasses(null); }
	public XDClass[] getSortedPrefixedXDClasses(String likeExpr) throws XDException { return getSortedPrefixedXDClasses(null, likeExpr); }
	public XDClass[] getSortedPrefixedXDClasses(XDClass xdc, String likeExpr) throws XDException { return getXDClasses(labelOptions(xdc, XDClassSearchOptions.FilterTypeENC.STARTSWITH, likeExpr)); }
	public XDClassSet getSortedPagedXDClasses(XDClass xdc) throws XDException { return getPagedXDClasses(labelOptions(xdc, null, null)); }
	public XDClassSet getSortedPagedXDClasses() throws XDException { return getSortedPagedXDClasses(null); }
	public XDClassSet getSortedPrefixedPagedXDClasses(String likeExpr) throws XDException { return getSortedPrefixedPagedXDClasses(null, likeExpr); }
	public XDClassSet getSortedPrefixedPagedXDClasses(XDClass xdc, String likeExpr) throws XDException { return getPagedXDClasses(labelOptions(xdc, XDClassSearchOptions.FilterTypeENC.STARTSWITH, likeExpr)); }
	public XDClass[] getMatchingXDClassesContaining(String pattern) throws XDException { return getMatchingXDClassesContaining(null, pattern); }
	public XDClass[] getMatchingXDClassesContaining(XDClass xdc, String pattern) throws XDException { return getXDClasses(labelOptions(xdc, XDClassSearchOptions.FilterTypeENC.CONTAINS, pattern)); }
	public XDClassSet getMatchingPagedXDClassesContaining(String pattern) throws XDException { return getMatchingPagedXDClassesContaining(null, pattern); }
	public XDClassSet getMatchingPagedXDClassesContaining(XDClass xdc, String pattern) throws XDException { return getPagedXDClasses(labelOptions(xdc, XDClassSearchOptions.FilterTypeENC.CONTAINS, pattern)); }

	/**
	 * Options for the classes below xdc (the root for null), sorted by label and, for a filter
	 * type, filtered on the label by filter.
	 */
	private XDClassSearchOptionsImp labelOptions(XDClass xdc, XDClassSearchOptions.FilterTypeENC type, String filter) throws XDException
	{
		XDClassSearchOptionsImp options = new XDClassSearchOptionsImp(getLocaleInfo());
		// Null means the root, e.g. getSortedXDClasses() returns every class under the root sorted
		// by label with no filter.
		options.setStartingXDClass(xdc == null ? getRootXDClass() : xdc);
		options.setSortBy(XDClassSearchOptions.SortByENC.CLASSLABEL);
		// Without a filter type no label filter is set, so callers pass null for both.
		if (type != null)
		{
			options.setFilterBy(XDClassSearchOptions.FilterByENC.CLASSLABEL);
			options.setFilterType(type);
			options.setFilter(filter);
		}
		return options;
	}

	public XDClass getRootXDClass() throws XDException
	{
		return getCache().getRoot(this);
	}

	/**
	 * Loads the whole hierarchy below the class into the cache and returns the class.
	 */
	public XDClass getXDClassHierarchy(XDClass xdc) throws XDException
	{
		// The cache fills itself as a side effect, and the class passed in is what comes back.
		getCache().getAll(this, (XDClassImp) xdc);
		return xdc;
	}

	public XDClass getXDClassHierarchy() throws XDException
	{
		return getXDClassHierarchy(getRootXDClass());
	}

	public XDClass getXDClassByDBName(String dbName) throws XDException
	{
		return getCache().getByDbName(this, dbName);
	}

	public XDClass getXDClassByLabel(String label) throws XDException
	{
		return getCache().getByLabel(this, label);
	}

	public XDClass getXDClassByLabel(String label, boolean checkReadAccess) throws XDException
	{
		XDClassImp cls = getCache().getByLabel(this, label);
		// Read access is checked only when asked and a class was found; an unknown label gives
		// null rather than an exception.
		if (checkReadAccess && cls != null && !getClassBrowserService().hasReadPermissions(cls.getObjectIDValue()))
			throw new XDReadSecurityException.NoReadAccessToItemsException(label);
		return cls;
	}

	public XDClass getXDClassByName(String name) throws XDException
	{
		return getCache().getByName(this, name);
	}

	public Enumeration XDClassElements(XDClassSearchOptions options) throws XDException
	{
		return getPagedXDClasses(options).allItems();
	}

	public Enumeration XDClassElements(XDClass xdc) throws XDException
	{
		return getSortedPagedXDClasses(xdc).allItems();
	}

	public Enumeration XDClassElements() throws XDException
	{
		return getSortedPagedXDClasses().allItems();
	}

	public int getNumberOfClasses() throws XDException
	{
		// Counts from the root of the hierarchy.
		return getNumberOfClasses(getRootXDClass());
	}

	public int getNumberOfClasses(XDClass xdc) throws XDException
	{
		return getCache().getNumberOfClasses(this, (XDClassImp) xdc);
	}

	//---------------------------------------------------------------------------
	// XDBaseConnection: client caches
	//---------------------------------------------------------------------------

	public void setMetamodelCaching(boolean toBeCached) throws XDException
	{
		// Kept here for isMetamodelCaching and passed on to the class cache.
		_metamodelCaching = toBeCached;
		_classCache.setCaching(toBeCached);
	}

	public boolean isMetamodelCaching() throws XDException
	{
		return _metamodelCaching;
	}

	/**
	 * The caches keep no entries per class, so every scope drops the cached classes and forms.
	 */
	public void invalidateMetamodelCache() throws XDException
	{
		// Class, form and organizer caches only; the UOM cache is cleared by
		// invalidateServerCache.
		invalidateClientClassCache();
		invalidateClientFormCache();
		invalidateClientOrganizerCache();
	}

	public void invalidateCacheAtXDClass() throws XDException { invalidateMetamodelCache(); }
	public void invalidateCacheAtXDClass(XDClass xdc) throws XDException { invalidateMetamodelCache(); }
	public void invalidateCacheOutsideXDClass(XDClass xdc, boolean locale) throws XDException { invalidateMetamodelCache(); }

	/**
	 * The client copies go first, so none of them outlives the server's caches.
	 */
	public void invalidateServerCache() throws XDException
	{
		invalidateMetamodelCache();
		invalidateClientUOMCache();
		// The server cache of this DB label is cleared last, after all the client caches.
		getSystemService().clearServerCache(getDBLabel());
	}

	public void invalidateAllExpressionCaches() throws XDException
	{
		// Only the expression service's caches; no client cache is touched.
		getExpressionService().clearAllCaches();
	}

	public boolean setFullUOMCache(boolean fullUOMCache)
	{
		// Returns whatever the UOM cache returns, creating the cache if needed.
		return getUOMCache().setFull(fullUOMCache);
	}

	public boolean isFullUOMCache()
	{
		return getUOMCache().isFull();
	}

	//---------------------------------------------------------------------------
	// XDBaseConnection: objects and services handed out
	//---------------------------------------------------------------------------

	/**
	 * The object is located from the root class; its data is fetched when first read.
	 */
	public XDObject getXDObject(String objectID) throws XDException
	{
		return getXDObject(objectID, getRootXDClass());
	}

	public XDObject getXDObject(String objectID, XDClass xdc) throws XDException
	{
		// No server call here; xdc must not be null since its DB name is read at once.
		XDObjectImp obj = new XDObjectImp(objectID, this);
		obj.setLocatorClass(xdc.getDBName());
		return obj;
	}

	public XDSystemAdmin getXDSystemAdmin() throws XDException
	{
		// A new admin, statement or custom-service object is made per call, unlike the image and
		// shopping-cart services, which are kept.
		return new XDSystemAdminImp(this);
	}

	public XDImageServices getXDImageServices() throws XDException
	{
		if (_imageServices == null)
			_imageServices = new XDImageServicesImp(this);
		return _imageServices;
	}

	public XDStatement createXDStatement() throws XDException
	{
		return new XDStatementImp(this);
	}

	public XDCallableStatement createXDCallableStatement() throws XDException
	{
		return new XDCallableStatementImp(this);
	}

	public XDCustomService getXDCustomService() throws XDException
	{
		return new XDCustomServiceImp(this);
	}

	/**
	 * One per connection, so its cached groups are shared by every caller.
	 */
	public XDShoppingCartServices getXDShoppingCartServices() throws XDException
	{
		if (_shoppingCartServices == null)
			_shoppingCartServices = new XDShoppingCartServicesImp(this);
		return _shoppingCartServices;
	}

	public XDNoteType[] getXDNoteTypes() throws XDException
	{
		// One wrapper per note type, in the order the query service returns them.
		Vector types = getQueryService().getNoteTypes();
		XDNoteType[] retval = new XDNoteType[types.size()];
		for (int i = 0; i < retval.length; i++)
			retval[i] = new XDNoteTypeImp(this, (NoteTypeInfo) types.elementAt(i));
		return retval;
	}

	public XDSystemCommand[] getXDSystemCommands() throws XDException
	{
		// One wrapper per system command from the metamodel edit service, in its order.
		Vector commands = getMMEditService().getSystemCommands();
		XDSystemCommand[] retval = new XDSystemCommand[commands.size()];
		for (int i = 0; i < retval.length; i++)
			retval[i] = new XDSystemCommandImp(this, (GraphicsCommand) commands.elementAt(i));
		return retval;
	}

	public XDOrganizerItem[] getDashboardFolders(XDClientTypeENC clientType) throws XDException
	{
		// The organizer lookups go through the organizer cache, so invalidateMetamodelCache drops
		// what they cached.
		return getOrganizerCache().getDashboardFolders(clientType);
	}

	public XDOrganizerItem[] getSavedQueryItems(XDClientTypeENC clientType) throws XDException
	{
		return getOrganizerCache().getSaveQueryItems(clientType);
	}

	public XDOrganizerItem getOrganizerRootNode() throws XDException
	{
		return getOrganizerCache().getRootOrganizerItem();
	}

	/**
	 * The new form works on its own copy of the cached tree and options.
	 */
	public XDForm createXDFormFromXDCacheableForm(XDCacheableForm cacheableForm) throws XDException
	{
		XDCacheableFormImp cf = (XDCacheableFormImp) cacheableForm;
		// The cacheable form must be an XDCacheableFormImp; its form type is passed over
		// unchanged.
		return new XDFormImp(this, (LinkField) cf._baseField.deepClone(), cf._type, (FormOptions) cf._formOptions.clone());
	}

	/**
	 * Easy search runs over every class, so it uses the root's preferred search form.
	 */
	public XDForm getEasySearchXDForm() throws XDException
	{
		return getRootXDClass().getPreferredXDForm(XDPreferredFormTypeENC.SEARCHRESULT);
	}

	/**
	 * The queue holds the EditData of the form's rows; the results come back in the same order.
	 */
	public Vector executeEdit(XDForm editForm, Vector queue) throws XDException
	{
		// Only the return-full-data option is set here; permission checking keeps its EditOptions
		// default.
		EditOptions options = new EditOptions();
		options.setReturnFullData(editForm.isAllDataReturned());
		// Marked before the call, so even a failed edit flags the connection as edited.
		setHasBeenEdited();
		try
		{
			return getEditService().executeEdit(queue, options);
		}
		catch (XDException e)
		{
			// Remote failures are rewrapped with an "executeEdit:" prefix.
			throw ExceptionFactory.convertRemoteException("executeEdit:", e);
		}
	}

	//---------------------------------------------------------------------------
	// XDBaseConnection: expressions and units of measure
	//---------------------------------------------------------------------------

	public void evaluateExpression(String dbName) throws XDException
	{
		getExpressionService().evaluateExpression(dbName);
	}

	public String[] evaluateExpression(String[] itemIDs, String expressionDBName, boolean caching) throws XDException
	{
		return getExpressionService().evaluateExpression(itemIDs, expressionDBName, caching);
	}

	public void evaluateExpression(String dbName, boolean withNotification, boolean withCaching, boolean displayWarning) throws XDException
	{
		getExpressionService().evaluateExpression(dbName, withNotification, withCaching, displayWarning);
	}

	public void evaluateAllExpressionInClass(String dbName) throws XDException
	{
		getExpressionService().evaluateAllExpressionInClass(dbName);
	}

	public void evaluateAllExpressionInClass(String dbName, boolean withNotification, boolean withCaching, boolean displayWarning) throws XDException
	{
		getExpressionService().evaluateAllExpressionInClass(dbName, withNotification, withCaching, displayWarning);
	}

	/**
	 * Null when no unit has that code (and type, unless cfgType is null).
	 */
	public XDUOM getXDUOM(String uomCode, String cfgType) throws XDException
	{
		return getUOMCache().getXDUOM(uomCode, cfgType);
	}

	/**
	 * Until one is set, the reference currency of the database configuration is used.
	 */
	public XDUOM getReferenceCurrencyForTriangulation() throws XDException
	{
		// A known flag apart from the value lets a null answer be kept too; e.g. a configuration
		// with no reference currency is read once and null is returned from then on.
		if (!_refCurrencyKnown)
		{
			String code = _conn.getManagerServiceProxy().getXDDBInfoConfig(getDBLabel()).getReferenceCurrencyForTriangulation();
			_refCurrency = code == null ? null : getXDUOM(code, null);
			_refCurrencyKnown = true;
		}
		return _refCurrency;
	}

	public void setReferenceCurrencyForTriangulation(XDUOM newRefUOM) throws XDException
	{
		// Marks the value known so the configuration is no longer read; null is a valid setting.
		_refCurrency = newRefUOM;
		_refCurrencyKnown = true;
	}

	//---------------------------------------------------------------------------
	// XDDump
	//---------------------------------------------------------------------------

	public String toString()
	{
		// Either part prints as null when the configuration or AppConnection is missing.
		return "{XDConnection: " + (_config == null ? null : _config.getDBLabel()) + ", session "
				+ (_conn == null ? null : String.valueOf(_conn.getSession().getSessionId())) + "}";
	}

	public String dump()
	{
		return toString() + "\n  commit mode " + _commitMode + ", auto-commit mode " + _autoCommitMode
				+ ", connection mode " + _connectionMode + ", metamodel caching " + _metamodelCaching
				+ "\n  defaults: batch size " + _defaultBatchSize + ", query options " + _defaultQueryOptions;
	}

	public String fullDump()
	{
		return dump() + "\n  config " + _config + "\n  form options " + _formOptions + "\n  " + _formCache;
	}

	public String dump(boolean removeNewlines)
	{
		// Newlines become spaces so the dump fits on one line.
		return removeNewlines ? dump().replace('\n', ' ') : dump();
	}

	public String fullDump(boolean removeNewlines)
	{
		return removeNewlines ? fullDump().replace('\n', ' ') : fullDump();
	}

	/**
	 * Turns each "[XX]" hex escape of a dump back into its character.
	 */
	public String realToString(String s)
	{
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < s.length(); i++)
		{
			// An escape is exactly four characters: '[', two hex digits, ']'; e.g. "[41]" becomes
			// the character with code 65.
			if (s.charAt(i) == '[' && i + 3 < s.length() && s.charAt(i + 3) == ']')
			{
				try
				{
					buf.append((char) Integer.parseInt(s.substring(i + 1, i + 3), 16));
					// Together with the loop's own increment this moves past all four characters.
					i += 3;
					continue;
				}
				catch (NumberFormatException e)
				{
					// not an escape: kept as it is
				}
			}
			// Reached for ordinary characters and for a bracket not followed by two hex digits and
			// ']'; e.g. "[zz]" copies the '[' and goes on one character at a time.
			buf.append(s.charAt(i));
		}
		return buf.toString();
	}

	//---------------------------------------------------------------------------
	// Instance variables
	//---------------------------------------------------------------------------

	/**
	 * Locale groups with one of these flags are active.
	 */
	private static final String[] ACTIVE_FLAGS = { "DEFAULT", "ACTIVE", "Y" };

	/**
	 * The data connection; _imageConn is either this same object or a second connection, set on
	 * first image use.
	 */
	protected AppConnection _conn = null;
	protected AppConnection _imageConn = null;
	protected XDSocketFactory _socketFactory = null;
	protected XDConfigEntry _config = null;
	/**
	 * A pooled connection replaces these with the pool's shared caches.
	 */
	protected ClassCache _classCache = new ClassCacheImp();
	protected FormCache _formCache = new FormCache();
	/**
	 * Shared with the forms made on this connection and changed in place by them.
	 */
	FormOptions _formOptions = new FormOptions();
	/**
	 * Changed together with the session's commit mode.
	 */
	XDCommitModeENC _commitMode = XDCommitModeENC.AUTO;
	/**
	 * Set by the constructor from the login and then by initializeAutoCommitMode, so these
	 * starting values are replaced before use.
	 */
	XDAutoCommitModeENC _autoCommitMode = XDAutoCommitModeENC.AUTO;
	XDConnectionModeENC _connectionMode = XDConnectionModeENC.SHARED;
	/**
	 * Request class to XDResponder, read by XDEventHandler.
	 */
	Hashtable _eventHandlers = new Hashtable();
	/**
	 * Made by the first registerXDResponder and then kept.
	 */
	EventObserver _observer = null;
	private OrganizerCache _organizerCache = null;
	private XDUOMCache _uomCache = null;
	private ExpParser _expParser = null;
	XDUser _user = null;
	protected XDLocaleInfoImp _localeInfo = null;
	private XDImageServicesImp _imageServices = null;
	private XDShoppingCartServicesImp _shoppingCartServices = null;
	private XDUOM _refCurrency = null;
	/**
	 * Tells a null _refCurrency that was looked up apart from one never looked up.
	 */
	private boolean _refCurrencyKnown = false;
	private boolean _metamodelCaching = true;
	private boolean _hasBeenEdited = false;
	protected boolean _customFunctionReloading = false;
	/**
	 * Used until setDefaultBatchSize changes it.
	 */
	private int _defaultBatchSize = 50;
	/**
	 * Also holds the default query timeout and note count mode.
	 */
	private XDQueryOptionsImp _defaultQueryOptions = new XDQueryOptionsImp();
	private boolean _defaultDataReturnMode = false;
	private boolean _ignoreEVVCascadeForQuery = false;
	private boolean _forceJoin = false;
	private boolean _queryReversionMode = false;
	private boolean _defaultBatchEditMode = false;
	private boolean _ocaEnabled = false;
}
