package com.i2.explore.jaguar.common.ejbintf;

import com.i2.explore.jaguar.common.dbdata.ClassLevelEditPermissions;
import com.i2.explore.jaguar.common.dbdata.ClassSearchOptions;
import com.i2.explore.jaguar.common.dbdata.TableInfo;
import com.i2.explore.xdapi.XDException;

import java.io.Serializable;
import java.util.Vector;

/**
 * <p>
 * The ClassBrowserService provides information about the logical objects that
 * are in the database. In general the objects are referred to by name. Note
 * that this service gives access to certain metadata about the database
 * schema/tables/columns. To edit this data, it is necessary to use the
 * <code>EditService</code>.
 * </p>
 * <p>
 * This object is obtained from an <code>AppConnection</code>.
 * </p>
 * 
 * @see AppConnection#getClassBrowserService
 */
public interface ClassBrowserService extends Serializable
{
	/**
	 * Get the number of descendant classes of the given class.
	 */

	public int getDescendantTableCount(String tableName) throws XDException;

	/**
	 * Get the class and its descendants of the given class.
	 * 
	 * @param tableName
	 * @return return TableInfo
	 * 
	 * @see	TableInfo
	 */
	public TableInfo getTableHierarchy(String tableName) throws XDException;

	/**
	 * Loads children of the given class, with nodeDepth and nodeCount as the caller-supplied
	 * limits.
	 */
	public TableInfo getTableChildren(String tableName, int nodeDepth, int nodeCount) throws XDException;

	/** Gets the class object that represents the digraph root.
	 */

	public TableInfo getRootTable() throws XDException;

	/**
	 * Gets the parent tables for this table.
	 * 
	 * @param tableName
	 *            The name of the table
	 */

	public TableInfo getTableParents(String tableName) throws XDException;

	/**
	 * Get the class objects that match the specified display label.
	 * 
	 * @param displayLabel
	 *            The label to be searched for
	 */
	public TableInfo getTableParentsByDisplayLabel(String displayLabel) throws XDException;

	/**
	 * Looks parents up by table name, where getTableParentsByDisplayLabel uses the display label.
	 */
	public TableInfo getTableParentsByName(String tableName) throws XDException;

	/**
	 * Get the aliases used in the current class digraph.
	 */

	public Vector getAliasNames(String aliasName) throws XDException;

	/**
	 * Returns one slice of the matching classes, with start and end as the bounds of that slice.
	 */
	public Vector getTableList(ClassSearchOptions searchOptions, int start, int end) throws XDException;

	/**
	 * Looks a class up by its numeric id rather than by name.
	 */
	public TableInfo getTableById(long table) throws XDException;

	/**
	 * Get the class level edit permissions.
	 */
	public ClassLevelEditPermissions getClassLevelEditPermissions(long classId) throws XDException;

	/**
	 * Validate if the user has the read permission on a class.
	 */
	public boolean hasReadPermissions(long classId) throws XDException;

	/**
	 * Both defaults are zero. Fields of an interface are implicitly public, static and final, so
	 * every implementer shares these values.
	 */
	public final static int DEFAULT_START_INDEX = 0;
	public final static int DEFAULT_PAGE_SIZE = 0;

}
