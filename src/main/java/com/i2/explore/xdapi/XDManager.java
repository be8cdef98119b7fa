/*
 * Keeps a static, process-wide list of drivers and returns the earliest one from getDriver. A
 * driver class must therefore be loaded before getDriver is called, or getDriver throws
 * XDException. The class also builds the build version string from one XJSVersion that all callers
 * share.
 */
package com.i2.explore.xdapi;

import com.i2.CoreVersion;
import com.i2.XJSVersion;

import java.util.Vector;

/**
 * Keeps the XDDrivers that register themselves when their class loads, and hands them out to the
 * application. An application loads the driver class, e.g.
 * Class.forName("com.i2.explore.jaguar.xdapiimp.XDDriverImp"), then calls getDriver.
 */
public class XDManager
{
	/**
	 * No instances are made; every member is static.
	 */
	private XDManager()
	{
	}

	public static void registerDriver(XDDriver driver)
	{
		// Entries are appended in call order and never checked for duplicates. Registering the
		// same driver twice adds it twice, and getDriver always returns the first entry.
		_drivers.addElement(driver);
	}

	/**
	 * Returns the first driver registered.
	 *
	 * @exception XDException if no driver is registered
	 */
	public static XDDriver getDriver() throws XDException
	{
		if(_drivers.isEmpty())
			throw new XDException("No XDDriver is registered");
		return (XDDriver)_drivers.firstElement();
	}

	/**
	 * The version of this build with its build number, e.g. 9.1.9.1.RCC.
	 */
	public static String getMasterVersionWithPatchNumber()
	{
		// Joins the master version and the build number with a single dot.
		return _version.getMasterVersion() + "." + _version.getBuildNumber();
	}

	private static final CoreVersion _version = new XJSVersion();

	/**
	 * Nothing in this class removes an entry, so a driver stays registered for the life of the
	 * class.
	 */
	private static Vector _drivers = new Vector();
}
