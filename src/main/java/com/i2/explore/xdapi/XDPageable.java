package com.i2.explore.xdapi;

import java.util.Enumeration;

/**
 * An interface to page through a set of items.  It is based on a database query, but does not include the items returned
 * by that query.
 */
public interface XDPageable
{
  /**
   * Batch size setting meaning try to read all the rows 
   */
  public final static int ALL_ROWS_BATCH_SIZE = -1;
  
  /**
   * Returns the total number of rows that are being paged through.
   * @return The total number of rows that are being paged through.
   */
  public int getNumberOfRows() throws XDException;
  
  /**
   * Returns a single XDObject specified by the index (starting from 0).
   * @return A single XDObject specified by the index (starting from 0).
   */
  public XDObject getXDObject( int inRow ) throws XDException;
  
  /**
   * Returns all the XDObjects returned by the paging through process.
   * @return All the XDObjects returned by the paging through process.
   */
  public Enumeration pageRows() throws XDException;
  
  /**
   * Returns the first index of the next "page" of items.  That is, if the last XDObject returned starts
   * at index=n, and there are b rows in each batch, then the return value will be n+b. 
   * @return The first index of the next "page" of items.
   */
  public int getNextPage() throws XDException;
  
  /**
   * Returns the first index of the previous "page" of items.  That is, if the last XDObject returned starts
   * at index=n, and there are b rows in each batch, then the return value will be n-b. 
   * @return The first index of the previous "page" of items.
   */
  public int getPreviousPage() throws XDException;
  
  /**
   * Given an index a, finds the first index a-n such that a-n is a multiple of the batch size, b, and n is less than b. 
   * @return The first index of the previous "page" of items, given an index a.
   */
  public int getPageStartingAtItem( int a ) throws XDException;
  
  /**
   * The number of elements in each "page" of items to be retrieved through the paging process.
   * @return The number of elements in each "page" of items to be retrieved through the paging process.
   */
  public int getBatchSize() throws XDException;
  
  /**
   * The number of elements in each "page" of items to be retrieved through the paging process.
   * <p>
   * To set a different batch size, call this method before a paging method, 
   * which read rows from the result set in the database.
   * <p>
   * To read the whole result set with one fetch call, set the batch size value to ALL_ROWS_BATCH_SIZE.
   * The pageRows method implementation differs based upon the batch size setting.
   * Since the ALL_ROWS_BATCH_SIZE setting assumes to read the whole result set in one fetch call, getNumberOfRows and
   * getXDObject(int inRow) calls are not supported. Use the allItems and allSubsequentItems methods to retrieve all
   * the items.
   * @see XDPageable#allItems()
   * @see XDPageable#allSubsequentItems()
   * @param inBatchSize The number of elements in each "page" of items to be retrieved through the paging process. 
   */
  public void setBatchSize( int inBatchSize ) throws XDException;
  
  /**
   * The query timeout value.
   * @return The query timeout value.
   */
  public int getQueryTimeout() throws XDException;
  
  /**
   * The query timeout value.
   * @param inQueryTimeout the query timeout value in seconds.  
   */
  public void setQueryTimeout( int inQueryTimeout ) throws XDException;
  
  /**
   * Returns the relative starting item position.
   * @return The relative starting item position.
   */
  public int getRelativeStartingItemIndex() throws XDException;
  
  /**
   * Returns all remaining XDObjects returned by the paging through process.
   * @return All remaining XDObjects returned by the paging through process.
   */
  public Enumeration allSubsequentItems() throws XDException;
  
  /**
   * Returns all XDObjects returned by the paging through process.
   * @return All XDObjects returned by the paging through process.
   */
  public Enumeration allItems() throws XDException;
  
  /**
   * Returns the base connection for this XDPageable instance.
   * @return the base connection for this XDPageable instance.
   */
  public XDBaseConnection getConnection() throws XDException;
}
