package com.i2.explore.jaguar.common.core;

/**
* The Exception to use when a SecurityException is thrown doing File operations.
*/
public class FileSecurityException extends ConfigException
{
	public FileSecurityException(SecurityException e, String fileName)
	{
		super(e, "Security exception when operating on file: " + fileName);
		Object[] args = { fileName };
		// The file name is the single argument for the localized message format.
		setLocalizedErrorWithFormat(args);
	}
}
