package com.i2.explore.xdapi;

/**
 * The XDEditPermissionENC indicates permission to edit data.
 *
 * The XDEditPermissionENC indicates whether a user has permission to edit the data to 
 * which they have access.
 * 
 */
public final class XDEditPermissionENC
{
	private String id;
	/**
	 * Private, so GRANTED, DENIED and UNKNOWN are the only instances and == compares them. UNKNOWN
	 * is a separate value, distinct from both GRANTED and DENIED.
	 */
	private XDEditPermissionENC (String anID) { id = anID; }

	/**
	 * Gives the string representation of an enumerated value that represents whether editing 
	 * is permitted.
	 * 
	 * @return A string representation of an enumerated value that represents whether editing 
	 * is permitted.
	 */
	public final String toString() { return id.toString(); }

	/** Specifies that the user has permission to edit the data. */
	public static final XDEditPermissionENC GRANTED = new XDEditPermissionENC("GRANTED");

	/** Specifies that edit functionality should be completely avoided. */
	public static final XDEditPermissionENC DENIED = new XDEditPermissionENC("DENIED");

	/** Specifies that the permission to edit the data is unknown. */
	public static final XDEditPermissionENC UNKNOWN = new XDEditPermissionENC("UNKNOWN");
}
