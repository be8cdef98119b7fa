/*
 * Pairs a file cursor position with a line count. The paging code stores these as page start and
 * end addresses.
 */
package com.i2.explore.jaguar.common.adminutil;

public class CursorInfo 
{
    public CursorInfo(long startCursorPosn, int numOfLines) 
    {
        _startCursorPosn = startCursorPosn;
        _numOfLines = numOfLines;
    }
   
    public long getStartCursorPosn() 
    {
        return _startCursorPosn;
    }
    
    public int getNumberOfLines() 
    {
        return _numOfLines;
    }
    
    /**
     * Joins position and count with a colon, so 2048 and 10 become "2048:10".
     */
    public String toString() {
        return Long.toString(_startCursorPosn) + ":" + Integer.toString(_numOfLines);
    }
    
    private long _startCursorPosn = 0;
    private int  _numOfLines = 0;
    
}
