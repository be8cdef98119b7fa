package com.i2.explore.xdapi;

/**
 * An enumerated type class containing literal codes for the different possible delimiters
 * used for ends of lines in logical texts.
 */
final public class XDRecordDelimiterENC
{
  private String id;

  /**
   * Private, so these five are the only delimiters; CRLF and LFCR are distinct codes in opposite
   * character order.
   */
  private XDRecordDelimiterENC( String anID )
  {
    id = anID;
  }

  final public String toString()
  {
    return id.toString();
  }

  /**
   * Indicates line delimiter is ASCII character carriage-return.
   */
  final static public XDRecordDelimiterENC CR      = new XDRecordDelimiterENC("CR");

  /**
   * Indicates line delimiter is ASCII character newline.
   */
  final static public XDRecordDelimiterENC LF      = new XDRecordDelimiterENC("LF");

  /**
   * Indicates line delimiter is two-character ASCII sequence carriage-return-newline.
   */
  final static public XDRecordDelimiterENC CRLF    = new XDRecordDelimiterENC("CRLF");

  /**
   * Indicates line delimiter is two-character ASCII sequence newline-carriage-return.
   */
  final static public XDRecordDelimiterENC LFCR    = new XDRecordDelimiterENC("LFCR");

  /**
   * Indicates line delimiter has not yet been determined.
   */
  final static public XDRecordDelimiterENC UNKNOWN = new XDRecordDelimiterENC("UNKNOWN");
}
