/*
 * Holds one LogFilePtr per named log file, plus the shared paging state that subclasses such as
 * FilteredLogFile drive. On refresh, each file pointer records its cursor positions, and then
 * every file's dates are merged into one ordered list of keys, which getDate reads by position.
 * The page size, page count, current page, owed remainder and start/end addresses are protected
 * fields. Subclasses fill and read them across calls, and this class only stores them. close
 * releases each pointer and clears its slot.
 */
package com.i2.explore.jaguar.common.adminutil;

import com.i2.explore.jaguar.common.core.ConfigException;
import com.i2.explore.jaguar.common.core.OrderedSetupList;
import com.i2.explore.jaguar.common.core.ServerLog;
import com.i2.explore.jaguar.common.core.SizedEnumeration;

public class AbstractLogFile
{
    public AbstractLogFile(String[] logFileNames) throws ConfigException
    {
        // An empty name array gives an empty pointer array, so refresh, getFileNames and close
        // then do nothing.
        _logFilePtrArr = new LogFilePtr[logFileNames.length];
        for (int i=0; i<logFileNames.length; i++) {
            ServerLog.info("Creating Random Access filePointer for "+logFileNames[i]);
            _logFilePtrArr[i] = new LogFilePtr(logFileNames[i]);
        }
    }
    
    public void refresh()
    {
        scanFiles();
    }
    
    public String[] getFileNames() 
    {
        String [] fileNames = new String[_logFilePtrArr.length];
        for (int i=0; i<_logFilePtrArr.length; i++) 
        {
            fileNames[i] =  _logFilePtrArr[i].getFileName();
        }
        return fileNames;
    }
    
    public int getPageCount() {
        return _totalPages;
    }
    
    public void setPageSize(int numberOfLines) {
        _linesPerPage = numberOfLines;
    }
    
    public int getPageSize() {
        return _linesPerPage;
    }

    public int getCurPageNum() {
        return _curPageNum;
    }
            
    public void setCurPageNum(int curPageNum) {
        _curPageNum = curPageNum;
    }
    
    public void close()
    {
        for (int i=0; i<_logFilePtrArr.length; i++) 
        {
            if (_logFilePtrArr[i]!=null) 
            {
                _logFilePtrArr[i].close();
                _logFilePtrArr[i] = null;
            }
        }
        
    }

    /**
     * Walks the ordered keys up to the zero-based index. A negative or too-large index returns
     * null.
     */
    protected OrderableDate getDate(int index) {
        SizedEnumeration en = _dateList.keys();
        int i=0;
        while (en.hasMoreElements()) {
            OrderableDate date = (OrderableDate) en.nextElement();
            if (i==index) {
                return date;
            }
            i++;
        }
        return null;
    }
    
    private void scanFiles()
    {
        for (int i=0; i<_logFilePtrArr.length; i++)
        {
            _logFilePtrArr[i].recordCursorPositions();
            OrderableDate[] dateArr = _logFilePtrArr[i].getDates();
            
            // A file with no dates adds nothing, and the scan moves on to the next file.
            if ((dateArr == null) || (dateArr.length == 0))
            {
                continue;
            }
            
            for (int k=0; k<dateArr.length; k++)
            {
                // Add only unique dates to the list
                _dateList.put(dateArr[k], null);
            }
        }
        
    }

    protected VirtualAddress _startAddress = new VirtualAddress();
    protected VirtualAddress _endAddress   = new VirtualAddress();
    
    /**
     * The paging methods set these flags to true before building a page. Each is cleared once its
     * address has been recorded, so only the first file touched sets it.
     */
    protected boolean        _bEndAddressNotSet;
    protected boolean        _bStartAddressNotSet;
    
    /**
     * The number of lines the current page still owes after a file ran short, which the next file
     * supplies. It is 0 when the page is complete.
     */
    protected int            _remainder = 0;
    /**
     * Lines on the final partial page, for example 250 lines at 100 per page gives 50. It is 0
     * when the total divides evenly.
     */
    protected int            _lastPageSize = 0;
    /**
     * Changing this value does not recompute _totalPages; FilteredLogFile's refresh does that.
     */
    protected int            _linesPerPage = 100;
    protected int            _totalPages  = 0;
    protected int            _curPageNum  = 0;
    
    /**
     * The keys are OrderableDate values from every file and the values are null. Nothing clears
     * this list, so a repeated refresh adds to it.
     */
    protected OrderedSetupList _dateList = new OrderedSetupList();
    protected LogFilePtr[]     _logFilePtrArr;
}
