/*
 * Declares the client contract of a form: its names and classes, its form properties, the item set
 * that runs its query, caching through XDCacheableForm, and the links that make up compound forms.
 * Related forms hang off a container form through a relation path, and a helper form is paired
 * with a main form. Every method may throw XDException.
 */
package com.i2.explore.xdapi;

/**
 * An XDForm defines the contents and layout of XDIs (actual data): the properties of a class to
 * search on and to show. Its item set runs the query. A compound form joins related forms; a
 * helper form stands for a join field of its main form.
 */
public interface XDForm extends XDObject, XDLabel, XDName
{
	/**
	 * Gets the localized label of this form.
	 */
	public String				getLabel () throws XDException;

	/**
	 * Gets the name of this form (its configuration name).
	 */
	public String				getName () throws XDException;

	public XDClass				getBaseXDClass () throws XDException;

	public XDClass				getOwningXDClass () throws XDException;

	/**
	 * Gets the class the query of this form runs on.
	 */
	public XDClass				getQueryXDClass () throws XDException;

	/**
	 * The properties that clearAllValues resets.
	 */
	public XDFormProperty[]		getXDFormProperties () throws XDException;

	/**
	 * Gets the form property of the column with the given database name, e.g. "S_USR_NAME".
	 */
	public XDFormProperty		getXDFormPropertyByDBName (String dbName) throws XDException;

	/**
	 * Gets the item set that runs the query of this form and holds its result.
	 */
	public XDItemSet			getXDItemSet () throws XDException;

	/**
	 * Resets the search values of every form property.
	 */
	public void					clearAllValues () throws XDException;

	/**
	 * With false, the item set reads and edits without checking the user's permissions.
	 */
	public void					setPermissionCheckingMode (boolean checkPermissions) throws XDException;

	/**
	 * Tells whether the query returns all the data of the form, so that cells can be refreshed
	 * from the result.
	 */
	public boolean				isAllDataReturned () throws XDException;

	/**
	 * Gets the part of this form that can be held in a cache;
	 * XDBaseConnection.createXDFormFromXDCacheableForm makes a fresh form from it.
	 */
	public XDCacheableForm		getXDCacheableForm () throws XDException;

	/**
	 * Tells whether this form joins related forms.
	 */
	public boolean				isCompound () throws XDException;

	/**
	 * The forms joined by a compound form, at the positions that insertRelatedXDFormAt inserts
	 * into.
	 */
	public XDForm[]				getRelatedXDForms () throws XDException;

	/**
	 * Inserts at the given index the related form of the given name on the class reached by the
	 * relation path, and returns it.
	 */
	public XDForm				insertRelatedXDFormAt (int index, String formName, XDClass relatedClass,
									XDRelationPath path) throws XDException;

	/**
	 * Restricts this related form to the rows reached from the given items of the source form.
	 */
	public void					setCascadeResultMode (XDObject[] items, XDForm sourceForm) throws XDException;

	/**
	 * Tells whether this is a helper form; a helper form is replaced by its main form.
	 */
	public boolean				isHelperXDForm () throws XDException;

	/**
	 * For a helper form, the form that replaces it.
	 */
	public XDForm				getMainXDForm () throws XDException;

	/**
	 * The helper form standing for a join field of this form.
	 */
	public XDForm				getHelperXDForm () throws XDException;

	/**
	 * Gets the top form that contains this form.
	 */
	public XDForm				getContainerXDForm () throws XDException;

	/**
	 * Gets the relation path from the container form to this form.
	 */
	public XDRelationPath		getXDRelationPath () throws XDException;
}
