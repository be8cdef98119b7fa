package com.i2.explore.xdapi;

import java.util.Date;
import java.util.Vector;

/**
 * Pages through a server log; each page method returns its entries as a Vector. Page size, page
 * count and current page number are ints. clearLogFile has no public keyword but, as an interface
 * method, is public like the rest. Only getXDLogFileTypeENC declares no XDException.
 */
public interface XDServerLog {

  /**
  * Method to get the Last page of the Server log
  * @return java.util.Vector containing the log entries of the page
  */
  public Vector getLastPage() throws XDException;

  /**
  * Method to get the First page of the Server log
  * @return java.util.Vector containing the log entries of the page
  */
  public Vector getFirstPage() throws XDException;

 /**
  * Method to get the Next page of the Server log
  * @return java.util.Vector containing the log entries of the page
  */
  public Vector getNextPage() throws XDException;

  /**
  * Method to get the Previous page of the Server log
  * @return java.util.Vector containing the log entries of the page
  */
  public Vector getPreviousPage() throws XDException;

  /**
  * Method to set the number pf logs to be returned per Page
  *
  */
  public void setPageSize(int records) throws XDException;

  /**
  * Method to get the number pf logs to be returned per Page
  *
  */
  public int getPageSize() throws XDException;

  /**
  * Method to get the number of pages that can be traversed based on the Server Log filter
  *
  */
  public int getPageCount() throws XDException;

   /**
  * Method to get the filtering date of the Server Log
  *
  */
  public Date getCurrentFilterDate() throws XDException;

   /**
  * Method to get the current page number of the Server Log
  *
  */
  public int getCurrentPageNumber() throws XDException;

  /**
  * Method to get the type of the Server Log
  *
  */
  public XDLogFileTypeENC getXDLogFileTypeENC();

  /**
  * clear the log file
  *
  */
  void clearLogFile() throws XDException;

  /**
  * close this Resource
  *
  */
  public void close() throws XDException;

  /**
  * reset the filter parameters
  *
  */
  public void resetFilterParameters(XDLogFileTypeENC type, int rows, Date clipHi) throws XDException;

}
