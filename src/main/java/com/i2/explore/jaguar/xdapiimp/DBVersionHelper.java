/*
 * Maps each known database functionality to the lowest database version string that supports it,
 * and checks a given database version against that minimum. Both methods are static, and the
 * private constructor prevents instances.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.core.StringUtils;
import com.i2.explore.xdapi.XDDBFunctionalityENC;
import com.i2.explore.xdapi.XDException;

public class DBVersionHelper
{
	private DBVersionHelper ()
	{
	}
	public static String getDBFunctionalitySupportedVersion (XDDBFunctionalityENC functionality)
	throws XDException
	{
		// Compares against the enumeration constants by identity; a functionality not listed here
		// throws an unchecked IllegalArgumentException, not an XDException.
		if (functionality == XDDBFunctionalityENC.COM_I2) return "9.1.5";
		else if (functionality == XDDBFunctionalityENC.CLASS_READ_SECURITY) return "9.1.5";
		else if (functionality == XDDBFunctionalityENC.ITEM_READ_SECURITY) return "9.1.5";
		else if (functionality == XDDBFunctionalityENC.LOCALIZATION) return "9.1.7";
		else if (functionality == XDDBFunctionalityENC.XORG) return "9.1.7";
		else if (functionality == XDDBFunctionalityENC.SRM_COMMON_CURRENCY_MODEL) return "9.1.7";
		else
		throw new IllegalArgumentException ("Unknown functionality " + functionality);
	}
	 
	public static boolean isDBFunctionalitySupported (XDDBFunctionalityENC functionality, String dbVersion)
	throws XDException
	{
		boolean result;
		String funcVersion = getDBFunctionalitySupportedVersion (functionality);
		int versionAsInt = StringUtils.convertVersionToInt (dbVersion);
		int funcVersionAsInt = StringUtils.convertVersionToInt (funcVersion);
		// Both strings go through the same convertVersionToInt conversion, so the result is true
		// when the database version converts to a value at least as large as the minimum's.
		result = versionAsInt >= funcVersionAsInt;
		return result;
	}
}
