package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.LinkField;
import com.i2.explore.xdapi.XDException;

/**
 * The interface to a cache of information on class trees, classes and their
 * parents, children, etc. Each server configuration will have an associated
 * cache. Different users may have different trees, so they may get different
 * information from such a cache. There may be as few as zero caches (if no
 * information is to be cached) or as many as all (if every server
 * configuration cachhes information.)
 * <p>
 * These caches will generally contain data structures that are not traversed
 * by a single method call, but are traversed by multiple method calls. For
 * instance the cache might contain an implementation of the "root" of a class
 * tree. This tree is subsequently traversed by calls to getParents and
 * getChildren, etc. To facilitate this, the user of a cache must handle
 * connection parameters carefully. When calling these multi-call methods
 * (getParents, getChildren), the cache implementation can assume the other
 * parameters have not changed (i.e., the root still corresponds to the
 * userID, etc.) If the cachhe cannot handle this situation, then calls to
 * these multi-call methods should be preceeded by calls to getRoot so the
 * proper cached tree structure can be recreated. Note that each cachhes
 * tree structure can be different for different user configurations, so
 * care should be taken to ensure the correct tree data structure (for the
 * current user), is retrieved.
 */
public interface ClassCache
{
    /**
     * Retrieve the root of the appropriate class tree with the given connection
     * parameters.
	 * @param connParams The connection parameters
	 * @return The associated class tree.
     */
    public XDClassImp getRoot(XDBaseConnectionImp connParams) throws XDException;

    /**
     * Returns true if the given node is the root of the tree.
	 * @param connParams The connection parameters
	 * @return true if it is the root of the tree.
     */
    public boolean isRoot(XDBaseConnectionImp connParams, XDClassImp thisClass) throws XDException;

	/**
	 * Retrieve the class with the given label.
	 * @param connParams The connection parameters (typically this will be
	 * the user's "preferred" class tree.
	 * @param label The class label to match against.
	 * @return The first class with the given label
	 * @exception XDException Thrown if no such class is found (whith given
	 * label) within the cached tree structure.
	 */
	public XDClassImp getByLabel (XDBaseConnectionImp connParams, String label)
		throws 	XDException;

	/**
	 * Retrieve the class with the given name.
	 * @param connParams The connection parameters (typically this will be
	 * the user's "preferred" class tree.
	 * @param name The class name to match against.
	 * @return The first class with the given name
	 * @exception XDException Thrown if no class is found with the given name
	 * within the cached tree structure.
	 */
	public XDClassImp getByName (XDBaseConnectionImp connParams, String name)
		throws 	XDException;

	/**
	 * Retrieve the class with the given dbname.
	 * @param connParams The connection parameters (typically this will be
	 * the user's "preferred" class tree.
	 * @param dbName The class dbName to match against.
	 * @return The class matching the given dbName.
	 * @exception XDException Thrown if no class is found with the given dbName
	 * within the cached tree structure.
	 */
	public XDClassImp getByDbName (XDBaseConnectionImp connParams, String dbName)
		throws 	XDException;

	/**
     * Fully populate the parent structure for the given class. Note that
	 * typically, these caches will cache the entire tree, and thus we do not
	 * need (or want) a per-level "collapse" method call.
	 * @param connParams The connection parameters
	 * @param thisClass the class to fill out
     */
	public void getParents(XDBaseConnectionImp connParams, XDClassImp thisClass) throws XDException;

    /**
     * Get the children of the given class.
	 *
	 * @param connParams The connection parameters
	 * @param thisClass The class to get the children for.
     */
	public XDClassImp[] getChildren (XDBaseConnectionImp connParams, XDClassImp thisClass)
		throws XDException;

	/**
	 * Get all populate all of the nodes below this node, making them as a
	 * a "collapsed" node.
	 * @param connParams The connection parameters
	 * @param thisClass The node to collapse.
     */
	public void getAll (XDBaseConnectionImp connParams, XDClassImp thisClass)
		throws XDException;
	/**
	 * Given "search" parameters, retrieve the matching classes.
	 *
	 * @param connParams The connection parameters
	 * @param searchParams The search parameters
	 * @return The array of XDClassImp objects that match the
	 * given pattern
	 */
	public XDClassImp[] getBasedOnOptions(
		XDBaseConnectionImp				connParams,
		XDClassSearchOptionsImp 		searchParams)
		throws XDException;
	
	/**
	 * Given "search" parameters, retrieve the matching bottom classes of the givenn
	 * class tree
	 *
	 * @param connParams The connection parameters
	 * @param linkField The field which provides the search field table
	 * @param tableName The name of table
	 * @param searchCriteria The search criteria
	 * @param xrefRelationalOperator The relational operator
	 * @param maxRows maximum number of rows
	 * @return The array of XDClassImp objects that match the
	 * given pattern
	 */
	public XDClassImp[] getBottomClasses(
			XDBaseConnectionImp			connParams,
			LinkField linkField,
			String tableName, 
			int searchCriteria, 
			int xrefRelationalOperator, 
			int maxRows )
			throws XDException;
	
	/**
	 * Get the number of classes under a node 
	 *
	 * @param connParams The connection parameters
	 * @param thisNode The class node
	 */
    public int getNumberOfClasses (XDBaseConnectionImp connParams, XDClassImp thisNode)
		throws XDException;

	/**
	 * Kill the cache entirely (i.e., destroy all classes in it)
	 * This will be called when the connection is closed.
	 */
	public void kill ();
	
	/**
	 * Turns caching on or off for this cache. The interface itself does not say what the lookup
	 * methods return while caching is off.
	 */
	public void setCaching(boolean caching);
		
	/**
	 * Value standing for all levels.
	 */
	public static final int
	ALL			= -1;

	/**
	 * Writes out the cache's current contents. The interface fixes no format or destination, so
	 * output may differ between implementations.
	 */
	public void dumpCache();
}
