package com.i2.explore.xdapi;

/**
 * Provide the Database version and whether an particular functionality is supported by the Database version.
 */
public interface XDDBVersionProvider
{
	/** @return true if database functionality is supported by database version */
    boolean isDBFunctionalitySupported( XDDBFunctionalityENC functionality ) throws XDException;

	/** @return the minimum supported database functionality version */
    String getDBFunctionalitySupportedVersion( XDDBFunctionalityENC functionality ) throws XDException;

	/** @return the database version supported */
    String getDBVersion() throws XDException;
}
