package com.i2.explore.xdapi;

/**
 * The XDEditOperationENC contains operation identifiers.
 * 
 * Operation identifiers are used to specify the edit operation for editable 
 * objects such as those created from the <code>XDNode</code> and <code>XDLink</code> 
 * interfaces.
 */

public final class XDEditOperationENC
{
	private String id;
	/**
	 * Private, so the six constants are the only operations and == compares them. Each id equals
	 * its constant's name, so toString gives the single word "INSERTORMODIFY", not two separate
	 * operations.
	 */
	private XDEditOperationENC (String anID) { id = anID; }

	/**
	 * Gives the string representation of an enumerated value that represents an edit 
	 * operation.
	 * 
	 * @return A string representation of an enumerated value that represents an edit 
	 * operation.
	 */
	public final String toString() { return id.toString(); }


	/** Specifies the edit operation of inserting data from an object. */
	public static final XDEditOperationENC INSERT = new XDEditOperationENC("INSERT");

	/** Specifies the edit operation of modifying data associated with an object. */
	public static final XDEditOperationENC MODIFY = new XDEditOperationENC("MODIFY");

	/** Specifies the edit operation of deleting data from an object. */
	public static final XDEditOperationENC DELETE = new XDEditOperationENC("DELETE");

	/** Specifies the edit operation of either inserting or modifying data. */
	public static final XDEditOperationENC INSERTORMODIFY = new XDEditOperationENC("INSERTORMODIFY");
	/**
	 * Specifies the edit operation of moving an object.
	 */
		public static final XDEditOperationENC MOVE = new XDEditOperationENC("MOVE");

	/** Specifies the edit operation of doing nothing. */
	public static final XDEditOperationENC NOOP = new XDEditOperationENC("NOOP");
}
