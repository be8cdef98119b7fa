/*
 * Contract for viewing text as fixed-size pages of lines, covering page size, page count, the
 * current page number, navigation methods that return a page's lines, and refresh; navigation,
 * resizing and refresh may throw IOException.
 */
package com.i2.explore.util;

import java.io.IOException;

public interface Pageable {
	
	public  int      getPageSize();
	
	public  void     setPageSize( int pageSize ) throws IOException;
	
	public  int      getPageCount();
	
	public  int      getCurrentPageNumber();
	
	public  String[] getFirstPage()     throws IOException;
	
	public  String[] getLastPage()      throws IOException;
	
	public  String[] getNextPage()      throws IOException;
	
	public  String[] getPreviousPage()  throws IOException;
	
	public  String[] getPage(int pageNumber) throws IOException;
	
	public  void     refresh()          throws IOException;
}
