package com.i2.explore.jaguar.common.adminutil;

import com.i2.explore.jaguar.common.core.ConfigException;
import com.i2.explore.util.DateUtils;
import com.i2.explore.xdapi.XDException;

import java.util.Date;
import java.util.Locale;
import java.util.Vector;

/**
 * Pages through only the lines of several log files that fall on one filter date. The files are
 * treated as one sequence in array order. Page counts stay 0 until refresh is called.
 */
public class FilteredLogFile extends AbstractLogFile
{
    /**
     * The filter date string must parse with LogFilePtr.DATEFORMAT; otherwise the failure is
     * rethrown as XDException.
     */
    public FilteredLogFile(String[] logFileNames, String filterDate) throws ConfigException, XDException
    {
        super(logFileNames);
        
        _filterDate = filterDate;
        
        // Construct an OrderableDate Object to be used in searches on the log files
        try
        {
            Date fDate = DateUtils.parse(_filterDate, LogFilePtr.DATEFORMAT, Locale.US);
            _oFilterDate = new OrderableDate(fDate);
        }
        catch (DateUtils.DateFormatException dfe)
        {
            throw new XDException(dfe);
        }
    }
    
    public final void refresh()
    {
        super.refresh();
        // Must run after the scan, because the counts come from each file's offset for the filter
        // date.
        calculateTotalPageCount();
    }
    
    /**
     * Reads backward from the end of the filter date's lines, starting with the last file. The
     * first file that completes the page stops the loop. A file lacking the date, or one that
     * leaves lines owed, passes on to the file before it.
     */
    public final Vector getLastPage()
    {
        Vector content = new Vector(_linesPerPage);
        String[] tempStr = null;
        boolean bLastPage = true;
        int logIndex = _logFilePtrArr.length - 1;
        
        _endAddress.setLogFileIndex(logIndex);
        
        _bEndAddressNotSet = true;
        _bStartAddressNotSet = true;
        
        while (logIndex >= 0)
        {
            tempStr = getBackwardText(logIndex, bLastPage);
            if (tempStr != null)
            {
                
                int i = _linesPerPage;
                int k = 0;
                while (i >= 0 && k < tempStr.length)
                {
                    // Inserting at a rising k keeps the lines in file order. At most _linesPerPage
                    // + 1 lines are taken from one array.
                    content.insertElementAt(tempStr[k], k++);
                    i--;
                }
                
                if (_remainder == 0)
                {
                    break;
                }
            }
            logIndex--;
        }
        
        // Left at the file where the loop stopped. This is -1 if no file completed the page.
        _startAddress.setLogFileIndex(logIndex);
        _curPageNum = _totalPages;        
        
        return content;
    }
    
    public final Vector getPreviousPage()
    {
        //back up the buffersize # of lines from unfinalized fp
        Vector content = new Vector(_linesPerPage);
        String[] tempStr = null;
        boolean bLastPage = false;
        
        // Resumes in the file where the current page started.
        int logIndex = _startAddress.getLogFileIndex();
        
        _endAddress.setLogFileIndex(logIndex);
        
        _bEndAddressNotSet = true;
        _bStartAddressNotSet = true;
        
        while (logIndex >= 0)
        {
            tempStr = getBackwardText(logIndex, bLastPage);
            if (tempStr != null)
            {
                
                int i = _linesPerPage;
                int k = 0;
                while (i >= 0 &&
                       k < tempStr.length)
                {
                    content.insertElementAt(tempStr[k], k++);
                    i--;
                }
                
                if (_remainder == 0)
                {
                    break;
                }
            }
            logIndex--;
        }
        
        _startAddress.setLogFileIndex(logIndex);
        // No lower bound is checked here.
        _curPageNum--;
        
        return content;
    }
    
    /**
     * Reads the lines that end the page being built from one file. A positive _remainder tops up a
     * partial page. On the last page _lastPageSize is used, so 250 lines at 100 per page give a
     * final page of 50.
     */
    private String[] getBackwardText(int logIndex, boolean bLastPage)
    {
        String[] tmpArr = null;
        
        if (_logFilePtrArr[logIndex].isDateExists(_oFilterDate) == false)
        {
            return tmpArr;
        }
        
        //Get offset information for the filter Date
        CursorInfo cInfo = null;
        CursorInfo cDateInfo = _logFilePtrArr[logIndex].getOffset(_oFilterDate);
                
        // Get the startAddress only if the current page type is not last-page and 
        // startAddress is not null
        if (!bLastPage && _startAddress.getCursorInfo() != null)
        {
            cInfo = _startAddress.getCursorInfo();
        }
        else
        {
            cInfo = cDateInfo;
        }
        
        if (cInfo == null)
        {
            return tmpArr;
        }
        
        long cursor = cInfo.getStartCursorPosn();
        int size = cInfo.getNumberOfLines();
        
        
        int toBeRead = 0;
        if (_remainder > 0)
        {
            toBeRead = _remainder;
        }
        else if (bLastPage)
        {
            if (_lastPageSize != 0)
            {
                toBeRead = _lastPageSize;
            }
            else
            {
                toBeRead = _linesPerPage;
            }
        }
        else
        {
            toBeRead = _linesPerPage;
        }
        
        //Size is more than a buffer size
        if (size >= toBeRead)
        {
            // Counts the date lines above this page. For example, size 250 and toBeRead 100 give
            // 150 lines to skip.
            int startLinePosition = size - toBeRead;
            
            // Set the start address in the abstractLogFile class to be used for
            // last-page.
            if (_bStartAddressNotSet)
            {
                _startAddress.setCursorInfo(new CursorInfo(cursor, startLinePosition));
                _bStartAddressNotSet = false;
            }
            
            if (startLinePosition != 0)
            {
                // Skipping starts at the date's first line, because startLinePosition is counted
                // from there.
                cursor = _logFilePtrArr[logIndex].skipLines(cDateInfo.getStartCursorPosn(), startLinePosition);
            }
            else if (startLinePosition == 0)
            {
                cursor = cDateInfo.getStartCursorPosn();
            }
            
            tmpArr = _logFilePtrArr[logIndex].getPage(cursor, toBeRead);
            
            cursor = _logFilePtrArr[logIndex].getCurrentPosition();
            
            // If endAddress is not set and the current page is last-page then
            // set EndAddress to the current position with no remaining lines.
            if (_bEndAddressNotSet)
            {
                if (bLastPage)
                {
                    // Nothing follows the last page, so no lines remain after the end address.
                    _endAddress.setCursorInfo(new CursorInfo(cursor, 0));
                }
                else
                {
                    cInfo = _logFilePtrArr[logIndex].getOffset(_oFilterDate);
                    int totalLines = cInfo.getNumberOfLines();
                    // Lines of the date left after this page are the total minus the page minus
                    // the lines skipped, for example 250 - 100 - 150 = 0.
                    _endAddress.setCursorInfo(new CursorInfo(cursor, totalLines - toBeRead - startLinePosition));
                }
                
                _bEndAddressNotSet = false;
            }
            
            
            // The page was filled from this file, so the next one owes nothing.
            _remainder = 0;
        }
        //Size is less than a buffer size
        else if (size < toBeRead)
        {
            tmpArr = _logFilePtrArr[logIndex].getPage(cDateInfo.getStartCursorPosn(), size);

            if (_bEndAddressNotSet)
            {
                cursor = _logFilePtrArr[logIndex].getCurrentPosition();
                // The date's first lines were read, so the rest of the date follows them.
                _endAddress.setCursorInfo(new CursorInfo(cursor, cDateInfo.getNumberOfLines() - size));
                _bEndAddressNotSet = false;
                // Clearing the start cursor makes the next backward read use the date's own
                // offset.
                _startAddress.setCursorInfo(null);
            }
            
            // With a single file no other file can supply the missing lines, so the page stays
            // short.
            if (_logFilePtrArr.length == 1)
            {
                // there are no more files left so set remainder to zero
                _remainder = 0;
            }
            else
            {
                //lines remaining for next file to process
                _remainder = toBeRead - size;
            }
        }
        
        return tmpArr;
    }
    
    /**
     * Reads forward from the date's first line in the first file that has it. It continues into
     * later files while lines are still owed.
     */
    public final Vector getFirstPage()
    {
        Vector content = new Vector(_linesPerPage);
        String[] tempStr = null;
        boolean bFirstPage = true;
        
        int logIndex = 0;
        _startAddress.setLogFileIndex(logIndex);
        _remainder = 0;
        
        _bEndAddressNotSet = true;
        _bStartAddressNotSet = true;
        
        while (logIndex < _logFilePtrArr.length)
        {
            tempStr = getForwardText(logIndex, bFirstPage);
            if (tempStr != null) {
                for (int k = 0; k < tempStr.length; k++) {
                    content.addElement (tempStr[k]);
                }
                if (_remainder == 0) {
                    break;
                }
            }
            logIndex++;
        }
        
        // Index of the file where the next forward read resumes.
        _endAddress.setLogFileIndex(logIndex);
        _curPageNum = 1;
        
        return content;
    }
    
    public final Vector getNextPage()
    {
        Vector content = new Vector(_linesPerPage);
        String[] tempStr = null;
        boolean bFirstPage = false;
        
        int logIndex = _endAddress.getLogFileIndex();
        
        _startAddress.setLogFileIndex(logIndex);
        
        _bEndAddressNotSet = true;
        _bStartAddressNotSet = true;
        
        while (logIndex < _logFilePtrArr.length)
        {
            tempStr = getForwardText(logIndex, bFirstPage);
            if (tempStr != null) {
                for (int k = 0; k < tempStr.length; k++) {
                    content.addElement (tempStr[k]);
                }
                if (_remainder == 0)
                {
                    break;
                }
            }
            logIndex++;
        }
        
        //should be set always and should be pointing to next unread line/file
        _endAddress.setLogFileIndex(logIndex);

        _curPageNum++;

        return content;
    }
    
    /**
     * Forward counterpart of getBackwardText. It reads from the end cursor, or from the date's
     * offset on the first page, and records where this page starts and where the next begins.
     */
    private final String[] getForwardText(int logIndex, boolean bFirstPage)
    {
        String[] tmpArr = null;
        
        if (_logFilePtrArr[logIndex].isDateExists(_oFilterDate) == false)
        {
            return tmpArr;
        }
        
        //Get offset information for the filter Date
        CursorInfo cInfo = null;
        
        // Get the endAddress only if the current page type is not First-page
        if (!bFirstPage && _endAddress.getCursorInfo() != null)
        {
            cInfo = _endAddress.getCursorInfo();
        }
        else
        {
            cInfo = _logFilePtrArr[logIndex].getOffset(_oFilterDate);
        }
        
        if (cInfo == null)
        {
            return tmpArr;
        }
        
        long cursor = cInfo.getStartCursorPosn();
        int size = cInfo.getNumberOfLines();
        long pos = cursor;
        
        int toBeRead = 0;
        // The first page starts with nothing owed, so a later file is asked only for the lines
        // still owed.
        if (_remainder > 0)
        {
            toBeRead = _remainder;
        }
        else
        {
            toBeRead = _linesPerPage;
        }
        
        if (size >= toBeRead)
        {
            
            // Set the start address in the abstractLogFile class to be used for
            // first-page and No-page
            if (_bStartAddressNotSet)
            {
                // If the current page is First-page then set startAddress to
                // point to the current address.
                if (bFirstPage)
                {
                    _startAddress.setCursorInfo(new CursorInfo(cursor, 0));
                }
                else
                {
                    // Get the number of lines for the filter date from cursorInfo
                    cInfo = _logFilePtrArr[logIndex].getOffset(_oFilterDate);
                    int totalLines = cInfo.getNumberOfLines();
                    // Records how many date lines precede the cursor. For example, 250 in total
                    // with 150 unread means the page starts 100 lines into the date.
                    _startAddress.setCursorInfo(new CursorInfo(cursor, totalLines - size));
                }
                _bStartAddressNotSet = false;
            }
            
            tmpArr = _logFilePtrArr[logIndex].getPage(cursor, toBeRead);
            
            if (_bEndAddressNotSet)
            {
                pos = _logFilePtrArr[logIndex].getCurrentPosition();
                // Lines of the date left after this page, for example 150 - 100 = 50.
                int numOfLines = size - toBeRead;
                _endAddress.setCursorInfo(new CursorInfo(pos, numOfLines));
                _bEndAddressNotSet = false;
            }
            
            _remainder = 0;
        }
        else if (size < toBeRead)
        {
            if (_bStartAddressNotSet)
            {
                
                // The start address of the current page begins at the
                // first line of the filter date.
                CursorInfo cInfo1 = _logFilePtrArr[logIndex].getOffset(_oFilterDate);
                long pos1 = cInfo1.getStartCursorPosn();
                int calculateNumOfLines = _logFilePtrArr[logIndex].calculateNumOfLines(pos1, pos);
                
                _startAddress.setCursorInfo(new CursorInfo(pos1, calculateNumOfLines));
                _bStartAddressNotSet = false;
                // Clearing the end cursor makes the next forward read start from the date's offset
                // in the next file.
                _endAddress.setCursorInfo(null);
            }
            
            tmpArr = _logFilePtrArr[logIndex].getPage(cursor, size);
            
            if (_logFilePtrArr.length == 1)
            
            {
                _remainder = 0;
            }
            else
            {
                //lines remaining for next file to process
                _remainder = toBeRead - size;
            }
        }
        
        return tmpArr;
    }
    
    /**
     * Only the parsed date changes; getCurrentFilterDate still returns the old string. An
     * unparsable value leaves the filter unchanged. Counts wait for refresh.
     */
    public final void setFilterDate (String filterDate) {
        try {
            _oFilterDate = new OrderableDate(DateUtils.parse(filterDate, LogFilePtr.DATEFORMAT, Locale.US));
        } catch (DateUtils.DateFormatException dfe) {
            
        }
    }
    
    public final String getCurrentFilterDate() {
        return _filterDate;
    }
    
    //calculate total # pages for the filtered log
    private final void calculateTotalPageCount(){
        // Sums the filter-date lines of all files, then rounds up to whole pages. 250 lines at 100
        // per page give 3 pages with 50 on the last. 200 lines give 2 pages and a last-page size
        // of 0, which getBackwardText treats as a full page. A page size of 0 throws
        // ArithmeticException.
        int pageCount = 0;
        
        for (int i=0; i<_logFilePtrArr.length; i++) {
            CursorInfo cInfo = _logFilePtrArr[i].getOffset(_oFilterDate);
            if (cInfo != null){
                pageCount += cInfo.getNumberOfLines();
            }
        }
        
        _totalPages = ((pageCount % _linesPerPage) == 0) ?
            pageCount/_linesPerPage :
            pageCount/_linesPerPage + 1;
        _lastPageSize = pageCount % _linesPerPage;
    }
    
    private String _filterDate;
    private OrderableDate _oFilterDate;
    
}
