package com.i2.explore.xdapi;

/**
 * The XDExportHeaderENC class defines the style of export headers.
 * 
 */

public final class XDExportHeaderENC
{
	private String id;
	/**
	 * Private, so the five header styles are the only instances. CSV and ODBC are a different type
	 * from the XDExportFormatENC constants; only their toString strings match.
	 */
	private XDExportHeaderENC (String anID) { id = anID; }

  /**
    * Returns the enumerated value as a string defining the export header style value
    * The type of export header determines what the exported file will 
    * look like.  
    *   @return A string representing the enumerated export header format value.
    */
  public final String toString() { return id.toString(); }

  /** Specifies the traditional format for Explore header information. */
  public static final XDExportHeaderENC ASPECT = new XDExportHeaderENC("ASPECT"); 

  /** Specifies a Comma Separated Value (CSV) format for Explore header information. */
  public static final XDExportHeaderENC CSV = new XDExportHeaderENC("CSV"); 

  /** Specifies the Open Database Connectivity (ODBC) format for Explore header information. */
  public static final XDExportHeaderENC ODBC = new XDExportHeaderENC("ODBC"); 

  /** Specifies no header information. */
  public static final XDExportHeaderENC NONE = new XDExportHeaderENC("NONE"); 

  /** Specifies that the header information is of an unknown type. */
  public static final XDExportHeaderENC UNKNOWN = new XDExportHeaderENC("UNKNOWN");
}
