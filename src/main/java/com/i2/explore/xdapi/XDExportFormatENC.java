package com.i2.explore.xdapi;

/**
 * Defines the supported formats for data export files.
 * 
 * Export format is the external representation of the exported data.
 * The type of export format determines the external representation.
 */
public final class XDExportFormatENC
{
	private String id;
	/**
	 * Private, so the six formats are the only instances and == compares them. CSV and ODBC here
	 * are separate objects from the same-named XDExportHeaderENC values, even though their
	 * toString results match.
	 */
	private XDExportFormatENC (String anID) { id = anID; }

    /** Returns the  enumerated value as a string defining the data export file format.
     * @return A string representing the enumerated export file format value.
     */
	public final String toString() { return id.toString(); }

	/** Specifies an export of ASCII data. */
	public static final XDExportFormatENC ASCII = new XDExportFormatENC("ASCII");

	/** Specifies an export of DBLOAD data. */
	public static final XDExportFormatENC DBLOAD = new XDExportFormatENC("DBLOAD");

	/** Specifies an export of ODBC data. */
	public static final XDExportFormatENC ODBC = new XDExportFormatENC("ODBC");

	/** Specifies an export of Comma Separated Value data. */
	public static final XDExportFormatENC CSV = new XDExportFormatENC("CSV");

	/** Specifies an export of XML data. */
	public static final XDExportFormatENC XML = new XDExportFormatENC("XML");

	/** Specifies an unknown export data format. */
	public static final XDExportFormatENC UNKNOWN = new XDExportFormatENC("UNKNOWN");
}
