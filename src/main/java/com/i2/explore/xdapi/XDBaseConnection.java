/*
 * Declares the main session handle for one database connection: identity and version queries,
 * locale groups, factories for statements and services, and a large family of class lookups.
 * Lookups come in parallel forms: an array or a paged XDClassSet, with or without a starting
 * XDClass, matched by likeExpr, prefix or containing pattern, plus Enumeration variants.
 * Connection-wide defaults such as batch size, query timeout, return modes, join and EVV flags,
 * and form and query options are kept as setter and getter pairs, alongside metamodel and
 * expression cache controls. Every method except setFullUOMCache, isFullUOMCache, isConnected and
 * toString declares XDException.
 */
package com.i2.explore.xdapi;

import java.util.Enumeration;
import java.util.Vector;

public interface XDBaseConnection extends XDDump, XDDBVersionProvider
{
	public String getAPIVersion()
	throws XDException;

	public String getServerVersion()
    throws XDException;

	public String getDBLabel()
	throws XDException;

	public XDDBVendorENC getDBVendor()
	throws XDException;

	public String getConnectionID()
	throws XDException;

	public XDUser getXDUser()
	throws XDException;

	public XDLocaleInfo getXDLocaleInfo()
	throws XDException;
	
	/**
	 * Returns locale groups as arrays, either all groups or only the active ones;
	 * getDefaultXDLocaleGroup below returns a single group.
	 */
	public XDLocaleGroup[] getActiveXDLocaleGroups()
	throws XDException;
	
	public XDLocaleGroup[] getXDLocaleGroups()
	throws XDException;

	public XDLocaleGroup getDefaultXDLocaleGroup()
	throws XDException;

	public XDSystemAdmin getXDSystemAdmin()
	throws XDException;

	public XDImageServices getXDImageServices()
	throws XDException;

	/**
	 * Factory for plain statements; createXDCallableStatement further down is the callable
	 * counterpart.
	 */
	public XDStatement createXDStatement()
	throws XDException;

	/**
	 * Server log writes take a message with or without a tag, while writeToUserLog puts the tag
	 * first and takes the message as a String array.
	 */
	public void writeToServerLog (String message, String tag)
	throws XDException;

	public void writeToServerLog (String message)
	throws XDException;

	public void writeToUserLog (String tag, String[] message)
	throws XDException;

	public XDClass getStartingXDClass()
	throws XDException;

	public XDClassSearchOptions getXDClassSearchOptions()
	throws XDException;

	/**
	 * The options object from getXDClassSearchOptions is accepted here, by getPagedXDClasses and
	 * by XDClassElements(options); they differ only in returning an array, a page set or an
	 * Enumeration.
	 */
	public XDClass[] getXDClasses (XDClassSearchOptions options)
	throws XDException;

	public XDClassSet getPagedXDClasses(XDClassSearchOptions options)
    throws XDException;

	/**
	 * The overloads without an XDClass argument are the counterparts of those that take a starting
	 * class; the interface does not define the likeExpr syntax.
	 */
	public XDClass[] getSortedMatchingXDClasses (String likeExpr)
	throws XDException;

	public XDClass[] getSortedMatchingXDClasses (XDClass xdc, String likeExpr)
	throws XDException;

	public XDClassSet getSortedMatchingPagedXDClasses (String likeExpr)
	throws XDException;

	public XDClassSet getSortedMatchingPagedXDClasses (XDClass xdc, String likeExpr)
	throws XDException;

	public XDClass[] getSortedXDClasses (XDClass xdc)
	throws XDException;

	public XDClass[] getSortedXDClasses ()
	throws XDException;

	public XDClass[] getSortedPrefixedXDClasses (String likeExpr)
	throws XDException;

	public XDClass[] getSortedPrefixedXDClasses (XDClass xdc, String likeExpr)
	throws XDException;

	public XDClassSet getSortedPagedXDClasses (XDClass xdc)
	throws XDException;

	public XDClassSet getSortedPagedXDClasses ()
	throws XDException;

	public XDClassSet getSortedPrefixedPagedXDClasses (String likeExpr)
	throws XDException;

	public XDClassSet getSortedPrefixedPagedXDClasses (XDClass xdc, String likeExpr)
	throws XDException;

	/**
	 * These take a pattern rather than likeExpr, but follow the same split between array and paged
	 * results, and between having a starting XDClass or not.
	 */
	public XDClass[] getMatchingXDClassesContaining (String pattern)
	throws XDException;

	public XDClass[] getMatchingXDClassesContaining (XDClass xdc, String pattern)
	throws XDException;

	public XDClassSet getMatchingPagedXDClassesContaining (String pattern)
	throws XDException;

	public XDClassSet getMatchingPagedXDClassesContaining (XDClass xdc, String pattern)
	throws XDException;

	public XDClass getRootXDClass ()
	throws XDException;

	public XDClass getXDClassHierarchy (XDClass xdc)
	throws XDException;

	public XDClass getXDClassHierarchy ()
	throws XDException;


	public XDClass getXDClassByDBName (String dbName)
	throws XDException;

	/**
	 * The two-argument overload adds a checkReadAccess flag that the one-argument form lacks.
	 */
	public XDClass getXDClassByLabel (String label)
	throws XDException;

	public XDClass getXDClassByLabel (String label, boolean checkReadAccess)
	throws XDException;

	public XDClass getXDClassByName (String label)
	throws XDException;

	
	/**
	 * These return a raw Enumeration, so callers must cast each element; the element type is not
	 * stated here.
	 */
	public Enumeration XDClassElements (XDClassSearchOptions options)
	throws XDException;

	public Enumeration XDClassElements (XDClass xdc)
	throws XDException;

	public Enumeration XDClassElements ()
	throws XDException;

	public int getNumberOfClasses ()
	throws XDException;
	
	public int getNumberOfClasses (XDClass xdc)
	throws XDException;

	/**
	 * Caching is toggled here and queried by isMetamodelCaching. The invalidate methods below are
	 * separate calls with their own scopes: the whole metamodel, a class, outside a class, or the
	 * server.
	 */
	public void setMetamodelCaching (boolean toBeCached)
	throws XDException;

	public boolean isMetamodelCaching ()
	throws XDException;

	public void invalidateMetamodelCache ()
	throws XDException;

	public void invalidateCacheAtXDClass ()
	throws XDException;

	public void invalidateCacheAtXDClass (XDClass xdc)
	throws XDException;
	
	/**
	 * Unlike the other invalidation calls, this one takes a locale flag as well as the class.
	 */
	public void invalidateCacheOutsideXDClass (XDClass xdc, boolean locale)
	throws XDException;
	
	public void invalidateServerCache()
	throws XDException;

	public XDObject getXDObject (String dbName)
	throws XDException;

	public XDObject getXDObject (String dbName, XDClass xdc)
	throws XDException;

	/**
	 * Both clone overloads return an XDConnection rather than the base type. The second one takes
	 * a different username and password.
	 */
	public XDConnection cloneConnection()
	throws XDException;

	public XDConnection cloneConnection(String otherUsername, String otherPassword)
	throws XDException;

	/**
	 * Connection-wide defaults follow as setter and getter pairs over plain int and boolean
	 * values. The signatures state no valid range, so they do not rule out zero or negative batch
	 * sizes and timeouts.
	 */
	public void setDefaultBatchSize(int defaultBatchSize)
	throws XDException;

	public int getDefaultBatchSize()
	throws XDException;

	public void setDefaultQueryTimeout(int defaultQueryTimeout)
	throws XDException;

	public int getDefaultQueryTimeout()
	throws XDException;

	public void setDefaultReturnNoteCountMode(boolean returnNoteCountMode)
	throws XDException;

	public boolean isDefaultReturnNoteCountMode()
	throws XDException;


	public void setDefaultDataReturnMode(boolean dataReturnMode)
	throws XDException;

	public boolean isDefaultDataReturnMode()
	throws XDException;

	public void setIgnoreEVVCascadeForQuery(boolean ignoreEvvCascadeForQuery)
	throws XDException;

	public boolean isIgnoreEVVCascadeForQuery()
	throws XDException;

	public void setForceJoin(boolean forceJoin)
	throws XDException;

	public boolean isForceJoin()
	throws XDException;


	public XDCommitModeENC getCommitMode()
	throws XDException;

	public XDConnectionModeENC getConnectionMode()
	throws XDException;

	public XDNoteType[] getXDNoteTypes()
	throws XDException;

	public XDSystemCommand[] getXDSystemCommands()
	throws XDException;

	/**
	 * This setter returns a boolean rather than void, as setCustomFunctionReloading does further
	 * down.
	 */
	public boolean setFullUOMCache(boolean fullUOMCache);
	
	public boolean isFullUOMCache();
	
	public boolean isConnected();
	
	/**
	 * Takes a raw Class for the responder's method class; XDCFChoiceRequest and XDCFInputRequest
	 * each supply such a Class value through their static myClass().
	 */
	public void registerXDResponder(XDResponder responder, Class methodClass)
    throws XDException;

	
	/**
	 * Both organizer queries are parameterised by client type, while getOrganizerRootNode takes no
	 * arguments.
	 */
	public XDOrganizerItem[] getDashboardFolders(XDClientTypeENC clientType)
    throws XDException;

    public XDOrganizerItem[] getSavedQueryItems(XDClientTypeENC clientType)
    throws XDException;
	
	public XDOrganizerItem getOrganizerRootNode()
    throws XDException;
	
	
	public XDShoppingCartServices getXDShoppingCartServices()
    throws XDException;

	
	public XDForm createXDFormFromXDCacheableForm(XDCacheableForm cacheableForm)
    throws XDException;
	
	
	public void invalidateAllExpressionCaches ()
	throws XDException;
	
	public void setBaseConfigurationAccessChecking(boolean enable)
	throws XDException;
	
	public boolean isBaseConfigurationAccessChecking()
	throws XDException;
	
	public boolean setCustomFunctionReloading(boolean reloadCustomFunctions)
	throws XDException;
	
	public boolean isCustomFunctionReloading()
	throws XDException;
	
	/**
	 * Takes a form and a raw Vector queue and returns a raw Vector; the element types are not
	 * stated.
	 */
	public Vector executeEdit(XDForm editForm, Vector queue)
	throws XDException;
	
	
	public XDFormOptions getXDFormOptions()
	throws XDException;
	
	public void setXDFormOptions(XDFormOptions newOptions)
	throws XDException;
	
	public void setQueryReversionMode(boolean enable) throws XDException;

	public boolean isQueryReversionMode() throws XDException;

	public XDForm getEasySearchXDForm() throws XDException;
	
	public void invalidateUserGroups() throws XDException;
	
	public void setDefaultBatchEditMode(boolean enable) throws XDException;
	
	public boolean getDefaultBatchEditMode() throws XDException;
	
	public String toString();

	/**
	 * Four evaluation entry points follow: by expression name alone; by name with notification,
	 * caching and warning flags; over an explicit array of item IDs, returning a String array; and
	 * for all expressions in a class.
	 */
	public void evaluateExpression (String dbName)
	throws XDException;

	public String[] evaluateExpression (String[] itemIDs, String expressionDBName, boolean caching)
	throws XDException;

    public void evaluateExpression (String dbName, boolean withNotification, boolean withCaching, boolean displayWarning)
    throws XDException;

    public void evaluateAllExpressionInClass (String dbName)
    throws XDException;

    public void evaluateAllExpressionInClass (String dbName, boolean withNotification, boolean withCaching, boolean displayWarning)
    throws XDException;
    
    /**
     * Separate from getCommitMode, which returns an XDCommitModeENC. This returns
     * XDAutoCommitModeENC, whose only instances are AUTO, MANUAL, AUTOEDIT and AUTOSHARED.
     */
    public XDAutoCommitModeENC getAutoCommitMode()
	throws XDException;
    
    public XDCallableStatement createXDCallableStatement()
    throws XDException;
    
    /** Returns a handle for the XD Customization Service. */
    public XDCustomService getXDCustomService()
    throws XDException; 
    
    /**
     * Getter and setter pair for a reference XDUOM; getXDUOM below resolves a unit from a code
     * string and a configuration type string.
     */
    public XDUOM getReferenceCurrencyForTriangulation()
	throws XDException;	
    
    public void setReferenceCurrencyForTriangulation(XDUOM newRefUOM)
	throws XDException;
    
	public void enableOCA(boolean enable)
	throws XDException;
	
	public boolean isOCAEnabled()
	throws XDException;
	
	public XDUOM getXDUOM(String uomCode, String cfgType)
	throws XDException;
	
	/**
	 * Default query options are read and replaced as a whole object rather than field by field.
	 */
	public XDQueryOptions getDefaultXDQueryOptions()
	throws XDException;
	
	public void setDefaultXDQueryOptions(XDQueryOptions newDefaultOptions)
	throws XDException;
}
