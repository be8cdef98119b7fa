package com.i2.explore.xdapi;

/**
 * The XDExportOutputModeENC class defines the ways data can be exported
 * to a file.
 * 
 * Export output mode specifies whether the current data can be appended,
 * overwritten, or forcefully overwritten to an existing file.
 */
public final class XDExportOutputModeENC
{
	private String id;
	/**
	 * Private, so APPEND, OVERWRITE, FORCEOVERWRITE and UNKNOWN are the only modes and == compares
	 * them. Each id equals its constant's name.
	 */
	private XDExportOutputModeENC (String anID) { id = anID; }
	/**
  * Returns the enumerated value as a string defining the export output mode.
  * @return A string representing the enumerated export output mode value.
  */
	public final String toString() { return id.toString(); }

	/** Specifies that the data will be appended to an existing file. */
	public static final XDExportOutputModeENC APPEND = new XDExportOutputModeENC("APPEND");

	/** Specifies that the file data will be overwritten. */
	public static final XDExportOutputModeENC OVERWRITE = new XDExportOutputModeENC("OVERWRITE");

	/** Specifies that the file will be forcefully overwritten. */
	public static final XDExportOutputModeENC FORCEOVERWRITE = new XDExportOutputModeENC("FORCEOVERWRITE");

	/** Specifies that the export output mode type is unknown */
	public static final XDExportOutputModeENC UNKNOWN = new XDExportOutputModeENC("UNKNOWN");
}
