/*
 * Callbacks for a file scan: lines with byte positions, page seek points and the final line count.
 */
package com.i2.explore.util;

public interface PageSeekPointListener {
	public void initialize();
	
	public void readingLine( String line, int bytePos );
	
	
	public void settingPagePoint( int pageNumber, PageableReadOnlyFile.PageFP fp );
	
	public void done( int lineCount );
}
