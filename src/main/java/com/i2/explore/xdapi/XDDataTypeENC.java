package com.i2.explore.xdapi;

/**
 * The XDDataTypeENC contains data-type identifiers.
 * 
 * The data-type identifiers are as follows:
 * <TABLE>
 * <TR><TD>BOOLEAN</TD><TD>Boolean</TD></TR>
 * <TR><TD>INTEGER</TD><TD>32-bit integers, including node and set object identifiers</TD></TR>
 * <TR><TD>FLOAT</TD><TD>Single-precision (32-bit) floating point numbers (double
 *      precision data is converted to single-precision)</TD></TR>
 * <TR><TD>STRING</TD><TD>ANSI strings (UNICODE data is converted to ANSI data)
 *      Note: these strings are not null-terminated</TD></TR>
 * <TR><TD>POINTER</TD><TD>Integers that can address all of memory</TD></TR>
 * <TR><TD>TIMESTAMP</TD><TD>Timestamps (time and date of day)</TD></TR>
 * <TR><TD>DATE</TD><TD>Date values</TD></TR>
 * </TABLE>
 */
public final class XDDataTypeENC {

	/**
	* Returns the enumerated value as a string representation of the Data Type.
	* @return A string representing the enumerated value.
	*/
        public final String toString() { return id.toString(); }

	/** Represents boolean values. */
	public static final XDDataTypeENC BOOLEAN = new XDDataTypeENC("BOOLEAN");

	/** Represents integer values (32 bit). */
	public static final XDDataTypeENC INTEGER = new XDDataTypeENC("INTEGER");

	/** Represents single precision floating point numbers (32 bit). */
	public static final XDDataTypeENC FLOAT = new XDDataTypeENC("FLOAT");

	/** Represents string values. */
	public static final XDDataTypeENC STRING = new XDDataTypeENC("STRING");

	/** Represents "fully addressable" integers (uses all 32-bits of an integer). */
	public static final XDDataTypeENC POINTER = new XDDataTypeENC("POINTER");

	/** Represents date and time (timestamp) values. */
	public static final XDDataTypeENC TIMESTAMP = new XDDataTypeENC("TIMESTAMP");

	/**
	 * Represents date values.
	 */
		public static final XDDataTypeENC DATE = new XDDataTypeENC("DATE");


	/**
	 * This is declared after the constants, yet every constant still gets its id. Each constructor
	 * call assigns this instance field, and that does not depend on where the field sits relative
	 * to the static initializers.
	 */
	private String id;
        /**
         * Private, so the seven constants above are the only instances and == compares them. Each
         * id equals its constant's name, for example "TIMESTAMP".
         */
        private XDDataTypeENC( String anID ) { id = anID; }
}
