/*
 * Holds a start and end line number, both mutable. The end stays 0 until it is set.
 */
package com.i2.explore.jaguar.common.adminutil;

/** Provides a start and end line in a range of numbered lines */
public class LineRange
{
    public LineRange (int startLineNum)
    {
        _startLineNo = startLineNum;
    }

    public int getEndLineNo()
    {
        return _endLineNo;
    }

    public int getStartLineNo()
    {
        return _startLineNo;
    }
    
    public void setEndLineNo(int i)
    {
        _endLineNo = i;
    }

    public void setStartLineNo(int i)
    {
        _startLineNo = i;
    }

    /**
     * Two ranges are equal when both their start and end lines match.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj instanceof LineRange)
        {
            LineRange lr = (LineRange) obj;
            if ((lr._endLineNo == _endLineNo) &&
                    (lr._startLineNo == _startLineNo))
            {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Sums the two ends, so equal ranges hash alike, though 3–7 and 5–5 also share 10.
     */
    public int hashCode()
    {
        return _startLineNo+_endLineNo;
    }
    
    public String toString()
    {
        return "{startLine:"+_startLineNo+" endLine:"+_endLineNo+"}";
    }
        
    /**
     * DatedLogRecorder moves the end forward as a date repeats, then closes it at the line before
     * the next date begins.
     */
    private int _startLineNo, _endLineNo;
    
}
