package com.i2.explore.xdapi;

/**
 * The XDEditServerTypeENC contains information about the type of editing permitted.
 */

public final class XDEditServerTypeENC
{
	private String id;
	/**
	 * LEGACY's id is "C++", so toString returns "C++", not "LEGACY". Any code that matches on the
	 * string must use "C++".
	 */
	private XDEditServerTypeENC (String anID) { id = anID; }

	/**
	 * Gives the string representation of an enumerated value that represents a server type.
	 * 
	 * @return A string representation of an enumerated value that represents a server type.
	 */
	public final String toString() { return id.toString(); }

	/** The JAVA value indicates that the serverType is a Java Connector Server (CS). */
	public static final XDEditServerTypeENC JAVA = new XDEditServerTypeENC("JAVA");

	/** The C++ value indicates that the serverType is a CSL/CHS that supports legacy editing routines. */
	public static final XDEditServerTypeENC LEGACY = new XDEditServerTypeENC("C++");
}
