package com.i2.explore.xdapi;

/**
 * The XDEditStatusENC contains status identifiers.
 */

public final class XDEditStatusENC
{
	private String id;
	/**
	 * Private, so the eight statuses are the only instances and == compares them. Each id equals
	 * its constant's name, for example "NOEDIT".
	 */
	private XDEditStatusENC (String anID) { id = anID; }

	/**
	 * Gives the string representation of the status of an edit operation.
	 * 
	 * @return A string representation of the status of an edit operation.
	 */
	public final String toString() { return id.toString(); }

	/** Specifies that the result of an edit has not been set. */
	public static final XDEditStatusENC UNSET = new XDEditStatusENC("UNSET");

	/** Specifies that an edit operation has failed. */
	public static final XDEditStatusENC FAILED = new XDEditStatusENC("FAILED");

	/** Specifies that an edit operation has been cancelled before it completed. */
	public static final XDEditStatusENC CANCELLED = new XDEditStatusENC("CANCELLED");

	/** Specifies that an object has been deleted. */
	public static final XDEditStatusENC DELETED = new XDEditStatusENC("DELETED");

	/** Specifies that an object has been moved. */
	public static final XDEditStatusENC MOVED = new XDEditStatusENC("MOVED");

	/** Specifies that an object has been inserted. */
	public static final XDEditStatusENC INSERTED = new XDEditStatusENC("INSERTED");

	/** Specifies that an object has been modified. */
	public static final XDEditStatusENC MODIFIED = new XDEditStatusENC("MODIFIED");

	/** Specifies that no edits of any type has been performed on the data. */
	public static final XDEditStatusENC NOEDIT = new XDEditStatusENC("NOEDIT");
}
