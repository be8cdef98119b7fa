package com.i2.explore.jaguar.common.core;

/**
* The Exception to use when the required config file does not yet exist.
*/
public class NoConfigFileException extends ConfigException
{
	public NoConfigFileException(String fullPath)
	{
		super("Config file " + StringUtils.singleQuote(fullPath) + " does not exist.");
		Object[] args = { fullPath };
		// The path is the single argument for the localized message format.
		setLocalizedErrorWithFormat(args);
	}
}
