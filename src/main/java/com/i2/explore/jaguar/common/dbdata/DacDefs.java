/*
 * Groups shared constants: a null id, option and vendor strings, and a reserved session value. The
 * private constructor keeps the class from being instantiated.
 */
package com.i2.explore.jaguar.common.dbdata;

public class DacDefs
{
	// Constants - Null Values

	public final static int NULL_ID = 0;

	// Constants - Options

	public static String AUTO = "AUTO";
	/**
	 * Unlike NULL_ID and ADMIN_SESSION, these strings are not final, so any code can reassign them
	 * at run time.
	 */
	public static String MANUAL = "MANUAL";
	public static String DEDICATED = "DEDICATED";
	public static String SHARED = "SHARED";

	public static String DB_VENDOR_ORACLE = "oracle";
	public static String DB_VENDOR_DB2 = "db2";

	public static String AUTO_DEDICATED = "AUTO_DEDICATED";
	public static String AUTO_NONDEDICATED = "AUTO_NONDEDICATED";
	public static String MANUAL_DEDICATED = "MANUAL_DEDICATED";

	// Constants - Reserved session

	public static final long ADMIN_SESSION = 1111111111L;

	/**
	 * Prevent any instantiation.
	 */
	private DacDefs()
	{
	}


}
