package com.i2.explore.xdapi;

/**
 * The XDClassSet represents a pageable collection of XDClasses.
 */

public interface XDClassSet extends XDPageable
{
    /**
     * Sets the number of XDClasses that will be retrieved at one time.
     * @param batchSize
     */
	public void setBatchSize( int batchSize ) throws XDException ;

	/**
	 * Gets an XDClass from the XDClassSet at an index.
	 * @param index
	 */
	public XDClass getXDClass ( int index ) throws XDException;
}
