package com.i2.explore.xdapi;

/**
 * Defines the behavior of a batch edit in the event of an edit failure.
 *
 * Edit failure mode describes the behavior of a batch edit in the event of an edit
 * failure.
 */

public final class XDEditFailureModeENC
{
	private String id;
	/**
	 * Private, so CALLBACK, CONTINUE and ABORT are the only failure modes and can be compared with
	 * ==. toString returns the constant's name.
	 */
	private XDEditFailureModeENC (String anID) { id = anID; }

	/**
	* Returns the enumerated value as a string representation of the Edit Failure Mode.
	* @return A string representing the enumerated value.
	*/
	public final String toString() { return id.toString(); }

	/**
	 * Specifies that a callback function is executed to determine whether to ignore the
	 * failure or not.
	 */
		public static final XDEditFailureModeENC CALLBACK = new XDEditFailureModeENC("CALLBACK");

	/**
	 * Specifies that the edits are ignored and other edits continue.
	 */
		public static final XDEditFailureModeENC CONTINUE = new XDEditFailureModeENC("CONTINUE");

	/**
	 * Specifies that all edits stop and the transaction aborts.
	 */
		public static final XDEditFailureModeENC ABORT = new XDEditFailureModeENC("ABORT");
}
