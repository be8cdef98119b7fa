/*
 * Declares the server's fourteen switches as public boolean fields, which FlagFramework finds by
 * reflection, and supplies their descriptions. Each description key is the field name without its
 * leading underscore. That is the same path visitFlags builds for a top-level flag, so
 * FlagControl.getDescription finds it.
 */
package com.i2.explore.jaguar.common.core;

import java.io.Serializable;
import java.util.Properties;

/**
 * The server's debug and logging switches (ServerLog._show). All start off.
 */
public class FunctionalityFlags extends FlagFramework implements Serializable
{
	public FunctionalityFlags()
	{
	}

	protected Properties getFlagDescriptions()
	{
		// The one static table is shared by every instance.
		return DESCRIPTIONS;
	}

	/**
	 * A new switch needs a public boolean field here and a description below, keyed by the field
	 * name without the underscore; without that entry its description is null.
	 */
	public boolean _error = false;
	public boolean _access = false;
	public boolean _db = false;
	public boolean _sql = false;
	public boolean _edit = false;
	public boolean _console = false;
	public boolean _entity = false;
	public boolean _customFunctions = false;
	public boolean _bridge = false;
	public boolean _pool = false;
	public boolean _customFunctionReloading = false;
	public boolean _userlogin = false;
	public boolean _adminutil = false;
	public boolean _time = false;

	private static final Properties DESCRIPTIONS = new Properties();
	static
	{
		DESCRIPTIONS.put("error", "Write errors to the error log");
		DESCRIPTIONS.put("access", "Write the access log");
		DESCRIPTIONS.put("db", "Trace database operations");
		DESCRIPTIONS.put("sql", "Trace SQL statements");
		DESCRIPTIONS.put("edit", "Trace edit operations");
		DESCRIPTIONS.put("console", "Trace to the console");
		DESCRIPTIONS.put("entity", "Trace entity cache loading");
		DESCRIPTIONS.put("customFunctions", "Trace custom functions");
		DESCRIPTIONS.put("bridge", "Trace the bridge");
		DESCRIPTIONS.put("pool", "Trace cache pools");
		DESCRIPTIONS.put("customFunctionReloading", "Trace custom function reloading");
		DESCRIPTIONS.put("userlogin", "Write the user login log");
		DESCRIPTIONS.put("adminutil", "Trace the log file utilities");
		DESCRIPTIONS.put("time", "Report timings");
	}
}
