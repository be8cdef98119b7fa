package com.i2.explore.jaguar.common.adminutil;

import com.i2.explore.util.DateUtils;
import com.i2.explore.util.PageSeekPointListener;
import com.i2.explore.util.PageableReadOnlyFile;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A <code>PageSeekPointListener</code> implementation that records the line
 * numbers at which various dates occur in the log file.
 */
public class DatedLogRecorder implements PageSeekPointListener
{
    /**
     * Create a listener with the given filter date.
     * At the end of the mapping process the <code>getDateMap</code> method
     * should return a list of dates and where they occur.
     */
    public DatedLogRecorder(Date filterDate)
    {
        if (filterDate!= null)
        {
            // Formats with the US locale, so the string has the same MM/dd/yyyy form the String
            // constructor takes.
            SimpleDateFormat formatter = new SimpleDateFormat(DATEFORMAT.getFormat(), Locale.US);
            _filterDateStr = formatter.format(filterDate);
        }
    }
    
    /**
     * Create a listener with the given filter date.
     * The constructor takes a <code>String</code> in form
     * of <code>MM/dd/yyyy</code>
     */    
    public DatedLogRecorder(String filterDateStr)
    {
        if (filterDateStr != null)
        {
            _filterDateStr = filterDateStr;
        }
    }

    @Override
    public void initialize() 
    {
        // Creates a fresh map on each pass, so dates and the open range from an earlier scan are dropped.
        _dateMap = new HashMap();
        _dateRange = null;
        _currentDate = null;
    }
    
    /**
     * Examines each log line and records an entry in the map
     * with the start line for each new date.  If the date occurs
     * again, the end line gets updated.
     */
    public void readingLine(String line, int lineNumber)
    {
        // Lines shorter than the bracketed prefix cannot carry a date. They are skipped and do not
        // extend the current range.
        if (line.length() < DATEPATTERN_LENGTH)
        {
            return;
        }
        
        //Parse the date and store into the map
        Date dt = parseForDate(line);
        if (dt == null)
            return;
        
        // The first sighting of a date starts a new range. A date already in the map only moves
        // the end of the most recently started range.
        if (_dateMap.containsKey(dt) == false)
        {
            _currentDate = dt;
            
            //The previous range ends on the line before the new date
            if (_dateRange != null) {
                _dateRange.setEndLineNo(lineNumber - 1);
            }
            
            _dateRange = new LineRange(lineNumber);
            _dateMap.put(dt, _dateRange);
        }
        else
        {
            if (_dateRange != null) {
                _dateRange.setEndLineNo(lineNumber);
            }
        }
    }

    public void settingPagePoint(int pageNumber, PageableReadOnlyFile.PageFP pagePoint) 
    { 
        // This method does nothing. Implemented because of the interface compatibility
    }

    /**
     * Closes the last open range at the final line number the reader reports.
     */
    public void done(int lineNumber)
    {
        if (_dateRange != null) {
            _dateRange.setEndLineNo(lineNumber);
        }
    }

    /** 
     * This implementation of <code>Map</code> contains a
     * list of all the dates in the searched files
     */
    public Map getDateMap()
    {
        return _dateMap;
    }
    
    /**
     * Looks for a date beginning in the first
     * token element of the line.  Returns null if
     * no date is found.
     */
    protected Date parseForDate(String line){
        Date dateObj = null;

        // Only a line opening with '[' can begin with a date.
        if (line.startsWith("[") == false)
        {
            return null;
        }
        //Possible date pattern
        String str = line.substring(0,DATEPATTERN_LENGTH);
        
        // Drops the brackets and keeps characters 1 to 10 of the 12-character prefix.
        String subStr = str.substring(1, DATEPATTERN_LENGTH-1);
        return getDate(subStr);
    }
    
    /**
     * Retreives a Date Object given a formatted String
     * The string's format must be in U.S. MM/dd/yyyy
     * @param str
     * @return Date object (null if error occured)
     */
    public static Date getDate(String str) {
        // Parse failures are swallowed and reported as null.
        Date dateObj = null;
        try 
        {
            dateObj = DateUtils.parse(str, DATEFORMAT, Locale.US);
        }
        catch (DateUtils.DateFormatException e)
        {
        }
        return dateObj;
    }

    private String _filterDateStr;// MM/dd/yyyy    
    public final static String DATEFORMAT_STRING = "MM/dd/yyyy";
    public final static DateUtils.JavaDateFormat DATEFORMAT = new DateUtils.JavaDateFormat(DATEFORMAT_STRING);
    /**
     * 12 is the 10 date characters plus the two brackets.
     */
    public final static int DATEPATTERN_LENGTH = 12; //for date "[MM/dd/yyyy]"
    private Map _dateMap; //map of <Date, LineRange>
    private LineRange _dateRange; //a line number over which a certain date occurs
    private Date _currentDate;//keeps the reference which date this range is for
    
}
