package com.i2.explore.jaguar.common.adminutil;

import com.i2.explore.util.Pageable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * For a given PageableFile, produces a subset of only those
 * lines within a range of lines.
 *
 */
public class LineRangePageableFile implements Pageable
{
    /**
     * Page numbers are 0-based here but reported 1-based by getCurrentPageNumber. A value of -1
     * means no page has been read.
     */
    public LineRangePageableFile(LineRange dateRange, Pageable pageableFile, int pageSize)
    {
        _dateRange = dateRange;
        _pageableFile = pageableFile;
        //assumption: pageable file is reading earliest page first
        _pageSize = pageSize;
    }
    
    public LineRangePageableFile(LineRange dateRange, Pageable pageableFile)
    {
        this(dateRange, pageableFile, pageableFile.getPageSize());
    }

    public String[] getFirstPage() throws IOException
    {
        _currentPageNo = 0;
        return getPage(_currentPageNo);
    }

    public String[] getNextPage() throws IOException
    {
        _currentPageNo++;
        return getPage(_currentPageNo);
    }

    public String[] getPreviousPage() throws IOException
    {
        _currentPageNo--;
        return getPage(_currentPageNo);
    }

    public String[] getLastPage() throws IOException
    {
        _currentPageNo = getPageCount()-1;
        return getPage(_currentPageNo);
    }

    public int getPageCount()
    {
        if (_dateRange == null) return 0;
        // For example, lines 10 to 259 at 100 per page give 249 / 100 + 1 = 3 pages.
        return ((_dateRange.getEndLineNo() - _dateRange.getStartLineNo()) / getPageSize())+1;
    }

    public int getPageSize()
    {
        return _pageSize;
    }

    public int getCurrentPageNumber()
    {
        return _currentPageNo + 1;
    }

    /**
     * Changing the size reloads the wrapped file and resets the position.
     */
    public void setPageSize(int pageSize) throws IOException
    {
        if (pageSize != _pageSize) {
            _pageSize = pageSize;
            refresh();
        }
    }

    public synchronized void refresh() throws IOException
    {
        // The next getNextPage then returns page 0.
        _currentPageNo = -1;
        _pageableFile.refresh();
    }
    
    /**
     * Maps a page of the range onto pages of the wrapped file. The wrapped page holding startLine
     * is trimmed at the top and followed by later pages until full. The surplus is then cut from
     * the bottom.
     */
    public String [] getPage (int pageNo) throws IOException
    {
        if (pageNo < 0 || pageNo >= getPageCount())
        {
            return null;
        }
        
        int startLine = pageNo * getPageSize() + _dateRange.getStartLineNo();
        // The page ends at the range end (its last line) or after a full page, whichever comes
        // first. An empty span yields null.
        int endLine = Math.min(startLine + getPageSize(), _dateRange.getEndLineNo());
        if (startLine > endLine)
        {
            return null;
        }
        
        // For example, startLine 250 over wrapped pages of 100 lands on page 2, and then 49
        // leading lines are dropped.
        // Line numbers count from 1, so the last line of a page stays on that page.
        int correctPageNo = (startLine - 1) / _pageableFile.getPageSize(); //number of the corresponding page
        int getIndexOf = (startLine - 1) % _pageableFile.getPageSize();

        // Construct the new page by copying lines from the correctPageNo's page.
        List pageLinesAsList = Arrays.asList(_pageableFile.getPage(correctPageNo));

        // Copy into a modifiable list, since the list from Arrays.asList has a fixed size.
        pageLinesAsList = new ArrayList (pageLinesAsList);

        // Remove the lines from the top to start processing the correct page
        for (int i=0; i < getIndexOf; i++)
        {
            pageLinesAsList.remove(0);
        }

        // Calculate the number of lines read from the correctPageNo's page
        int readableLines = pageLinesAsList.size();
        int linesRead = 0;
        while ((readableLines < getPageSize()) && (startLine + readableLines <= endLine))
        {
            // As long as the page is not full and the end line is not reached,
            // keep reading the following pages.
            
            // Refer corresponding next page
            String str[] = _pageableFile.getPage(++correctPageNo);
            // A null page ends the fill early, so the result may be short.
            if (str == null)
                break;
            List nextPageLines = Arrays.asList(str);
            
            // Add the next page's lines to the end of current page.
            pageLinesAsList.addAll(nextPageLines);
            
            // Increment and update lines read so far.
            readableLines = pageLinesAsList.size();
        }
        if ((pageLinesAsList.size()>getPageSize()) || (startLine+pageLinesAsList.size()>endLine))
        {
            //the last page containing many date elements
            //so need to remove date lines
            int excessOfPageSize = pageLinesAsList.size() - getPageSize();
            // For example, startLine 250, 120 lines and endLine 300 give 250 + 120 - 300 - 1 = 69.
            // That beats the 20 over the page size, so 69 lines are cut.
            int excessOfLastLine = startLine + pageLinesAsList.size() -endLine -1;
            int excessLines = Math.max(excessOfPageSize, excessOfLastLine);
            for (int i=0; i < excessLines; i++)
            {
                //need to remove elements from bottom when excess elements are there
                pageLinesAsList.remove(pageLinesAsList.size()-1); 
            }
        }
        return (String[])pageLinesAsList.toArray(new String[pageLinesAsList.size()]);
    }
    
    private int _currentPageNo = -1;
    private int _pageSize;
    private Pageable _pageableFile;
    private LineRange _dateRange;
}
