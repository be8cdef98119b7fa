package com.i2.explore.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.util.Collection;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;

/**
 * This class implements the {@link com.i2.explore.util.Pageable} interface
 * to provide a read-only page-based access to a file.  <p>
 *
 * It can be used to page long, line-based text (e.g. log files, error files
 * and message files).<p>
 *
 * The file is opened read-only, so the user of this class will not
 * unwittingly write to the file and corrupt the data.<p>
 */
public class PageableReadOnlyFile extends RandomAccessFile implements Pageable {

    /*--------------------------------------*
     *                                      *
     *               CLASSES                *
     *                                      *
     *--------------------------------------*/

    public class PageFP {
        /**
         * Holds a byte position in the file and the 1-based line number found there.
         */
        public PageFP(long fp, int lineNumber) {
            _pagePos = fp;
            _lineNo = lineNumber;
        }

        public long getPagePos() {
            return _pagePos;
        }

        public int getLineNo() {
            return _lineNo;
        }

        public void setPageFP(long fp) {
            _pagePos = fp;
        }

        public void setLineNo(int lineNo) {
            _lineNo = lineNo;
        }

        public boolean equals(Object obj) {
            if (obj == this)
                return true;
            if (obj instanceof PageFP) {
                PageFP pfp = (PageFP)obj;
                if (pfp._lineNo == _lineNo && pfp._pagePos == _pagePos)
                    return true;
            }
            return false;
        }

        /**
         * Equal objects have the same position and line, hence the same string, so hashCode stays
         * consistent with equals.
         */
        public int hashCode() {
            return toString().hashCode();
        }

        public String toString() {
            return "{" + "fp:" + _pagePos + " @line:" + _lineNo + "}";
        }

        long _pagePos;
        int _lineNo;
    }

    /*--------------------------------------*
     *                                      *
     *               VARIABLES              *
     *                                      *
     *--------------------------------------*/


    public static final int DEFAULT_PAGE_SIZE = 10;

    /*--------------------------------------*
     *                                      *
     *               CONSTRUCTORS           *
     *                                      *
     *--------------------------------------*/


    /**
     * Constructs a new PageableReadOnlyFile.
     */
    public PageableReadOnlyFile(File file)
    throws FileNotFoundException, IOException {
        this(file, DEFAULT_PAGE_SIZE);
    }

    /**
     * Constructs a new PageableReadOnlyFile.
     */
    public PageableReadOnlyFile(File file, int pageSize)
    throws FileNotFoundException, IOException {
        this(file, pageSize, null);
    }

    /**
     * Constructs a new PageableReadOnlyFile.
     */
    public PageableReadOnlyFile(File file, int pageSize,
                                PageSeekPointListener pspListener)
        throws FileNotFoundException, IOException {
      // Mode "r" requires an existing file, otherwise FileNotFoundException is thrown.
      super(file, "r"); // read-only
      _pageSize = pageSize;
      _file = file;
      _pspListener = pspListener;

      // The table is built through a separate FileReader, so this object's own file pointer is
      // still at 0 afterwards.
      _pageTable = calculatePageSeekPoints(new FileReader(file));
    }

    /*--------------------------------------*
     *                                      *
     *           ATTRIBUTE ACCESSOR         *
     *                                      *
     *--------------------------------------*/

    public int getPageSize() {
      return _pageSize;
    }

    public void setPageSize(int pageSize)
    throws IOException {
      if (_pageSize != pageSize) {
        _pageSize = pageSize;
        // A new page size changes every boundary, so the table is rebuilt and the current page
        // reset.
        refresh();
      }
    }

    public PageSeekPointListener getPageSeekPointListener() {
      return _pspListener;
    }

    public void setPageSeekPointListener(PageSeekPointListener pspListener) {
      // The constructor accepts null here, and every use of the listener checks for it first.
      if (pspListener == null)
        throw new NullPointerException("PageSeekPointListener cannot be null");
      _pspListener = pspListener;
    }

    /**
     * Reads from the last page start to the end of the file, so afterwards the file pointer sits
     * at the end and readLine() returns null until the next seek.
     */
    public long getTotalLineCount()
    throws IOException {
        // The last key indicates which page number we're on
        Integer lastPageNo = (Integer)_pageTable.lastKey();
        PageFP pfp = (PageFP)_pageTable.get(lastPageNo);

        // Lines before the start of the last page
        long totalLineCount = pfp.getLineNo() - 1;

        // Get the actual position in the file
        long seekPos = pfp.getPagePos();

        seek(seekPos);

        String line = null;
        while((line = readLine()) != null) {
            totalLineCount++;
        }
        return totalLineCount;
    }

    public int getPageCount() {
        return _pageTable.size();
    }

    public int getCurrentPageNumber() {
        // _currentPageNo starts at -1, so this returns 0 until a page is fetched, and the first
        // getNextPage() returns page 0.
        return (_currentPageNo + 1);
    }

    /*--------------------------------------*
     *                                      *
     *                METHODS               *
     *                                      *
     *--------------------------------------*/

    public String[] getNextPage()
    throws IOException {
        // The counter moves even when no such page exists; getPage then returns null and the
        // counter stays out of range.
        _currentPageNo++;
        return getPage(_currentPageNo);
    }

    public String[] getFirstPage()
    throws IOException {
        _currentPageNo = 0;
        return getPage(_currentPageNo);
    }


    /** Attempts to skip (read over) numOfLines lines.
    @param numOfLines number of lines to skip */
    public void skipLines(int numOfLines)
    throws IOException {
        // With a page size of 10, skipping 25 lines moves 2 pages on from the current page,
        // clamped to the last page, and then reads 5 more lines. Fewer than 10 lines are read from
        // the current file pointer, not from a page start.
        int approxPagesToSkip = numOfLines / getPageSize();
        int noOfLinesMoreToRead = numOfLines % getPageSize();
        if (approxPagesToSkip > 0){
            _currentPageNo = Math.max(_currentPageNo, 0) + approxPagesToSkip;
            _currentPageNo = Math.min(((Integer)_pageTable.lastKey()).intValue(), _currentPageNo);
            PageFP pageFp = (PageFP)_pageTable.get(new Integer(_currentPageNo));
            long approxFp = pageFp.getPagePos();
            seek(approxFp);
        }
        String line = null;
        while (noOfLinesMoreToRead > 0 && (line = readLine()) != null) {
            noOfLinesMoreToRead--;
        }
    }

    /** Positions the pointer to start of the line specified by @param lineNum
    @param lineNum Line number of the file that the caller wants to read next. */
    public void seekLine(int lineNum)
    throws IOException {
        if (lineNum < 0) {
            // Move to the first line
            seek(0L);
        } else if (lineNum > getTotalLineCount()) {
            // Move to the end of the file
            seek(length());
        } else {
            // With a page size of 10, line 25 gives page 2, which starts at line 21, and diff 4.
            // Reading 4 lines then leaves the pointer at the start of line 25; line 20 gives page 1.
            int approxPageCount = (lineNum - 1) / getPageSize();
            int diff = (lineNum - 1) % getPageSize();
            // Get the correct page - which is less than or equal to the approximate page count
            int correctPage = Math.min(approxPageCount, ((Integer)_pageTable.lastKey()).intValue());
            // Set the seek pointer to that
            PageFP pfp = (PageFP)_pageTable.get(new Integer(correctPage));
            seek(pfp.getPagePos());
            // Read through a few more lines to get to the desired seek position
            if (diff > 0) {
                String line = null;
                int linesToRead = diff;
                while (linesToRead > 0 && (line = readLine()) != null) {
                  linesToRead--;
                }
            }
        }
    }

    public String[] getPreviousPage()
    throws IOException {
        _currentPageNo--;
        return getPage(_currentPageNo);
    }

    public String[] getLastPage()
    throws IOException {
        Integer lastPageNo = (Integer)_pageTable.lastKey();
        _currentPageNo = lastPageNo.intValue();
        return getPage(lastPageNo);
    }

    public void refresh()
    throws IOException {
      // Only refresh locks on this object; the paging methods do not.
      synchronized (this) {
          _currentPageNo = 0;
          _pageTable = calculatePageSeekPoints(new FileReader(_file));
      }
    }

    /**
     * This method will permit the client to start processing the file
     * from the pageNo given to the method.<p>
     *
     * The first page is at position 0, the 2nd page at position 1, etc etc.
     */
    public String[] getPage(int pageNo)
    throws IOException {
      return getPage(new Integer(pageNo));
    }

    /** Gets the lines of the given page, or null if there is no such page */
    private String[] getPage(Integer pageNo)
    throws IOException {
      // Keys run without gaps from 0 to size - 1, so this range check matches the table.
      if (pageNo.intValue() < 0 || pageNo.intValue() >= _pageTable.size())
        return null;

      PageFP pagefp = (PageFP)_pageTable.get(pageNo);
      if (pagefp == null)
        return null;

      // There is edge-checking done in calculatePageSeekPoints as well.
      seek(pagefp.getPagePos());

      Collection lines = new Vector();
      String line = null;
      int count = 0;
      // The last page may hold fewer than pageSize lines; an empty file gives an empty array for
      // page 0.
      while (count < getPageSize() && (line = readLine()) != null) {
        count++;
        lines.add(line);
      }

      return (String[])lines.toArray(new String[lines.size()]);
    }

    /**
     * Returns <b>key</b><i>PageNo</i>, <b>value</b>: a PageFP holding the
     * seek position and line no. where the page starts.<p>
     *
     * Seek positions are calculated as line length plus the length of the
     * platform line separator, so they are only exact for files that use
     * the platform's end-of-line termination.
     */
    private SortedMap calculatePageSeekPoints(Reader rdr)
    throws IOException {

      // Page 0 at position 0, line 1 is always entered, so the table is never empty and lastKey()
      // in callers cannot throw, even for an empty file.
      SortedMap pageTable = new TreeMap();
      LineNumberReader lnr  = null;

      if (getPageSeekPointListener() != null)
        getPageSeekPointListener().initialize();
      try {
        lnr = new LineNumberReader(rdr);
        String line = null;
        int eolStringLen = (System.getProperty("line.separator")).length();

        // First set the seek pointer at position zero
        pageTable.put(new Integer(0), new PageFP(0, 1));
        long fp = 0L;
        long fileSize = length();
        while((line = lnr.readLine()) != null) {
          // Each step adds the line's byte count in the default charset plus the platform
          // separator length, e.g. a 10-byte line with a one-character separator moves fp from 0 to 11.
          fp = fp + line.getBytes().length + eolStringLen;
          int lineno = lnr.getLineNumber();
          if (getPageSeekPointListener() != null)
            getPageSeekPointListener().readingLine(line, lineno);

          // No page starts at or beyond the end of the file, so with a page size of 10 a
          // terminated 20-line file gets pages 0 and 1 and no empty page 2.
          if (fp >= fileSize)
            break;

          // A page starts after every pageSize-th line: with a page size of 10, reading line 10
          // records page 1 at line 11. A page size of zero makes this throw ArithmeticException.
          if (lineno % getPageSize() == 0) {
            int pageNo = lineno / getPageSize();
            PageFP pfp = new PageFP(fp, (lineno + 1));
            pageTable.put(new Integer(pageNo), pfp);
            if (getPageSeekPointListener() != null)
              getPageSeekPointListener().settingPagePoint(pageNo, pfp);
          }
        }

        if (getPageSeekPointListener() != null)
          getPageSeekPointListener().done(lnr.getLineNumber());


      } finally {
        // Closing the LineNumberReader also closes the Reader passed in.
        if (lnr != null)
          lnr.close();
      }
      return pageTable;
    }


    /** Current page number, zero-based; getCurrentPageNumber() returns it
    one-based as shown to the user.*/
    private int _currentPageNo = -1;
    /** Number of lines on a page */
    private int _pageSize = DEFAULT_PAGE_SIZE;
    /**
    Keys consists of Integer objects that represent page numbers and
    the value for each key consists of a PageFP object represents the corresponding
    line no. value and seek position in the file.<p>
    Page numbers start at 0, 1, 2..
    */
    private SortedMap _pageTable;
    /** The file that we'll be reading. */
    private File _file;
    /** Listener notified while the page seek points are calculated. */
    private PageSeekPointListener _pspListener;


}
