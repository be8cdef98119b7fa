/*
 * Wraps a server-side log paging session held behind an EJB manager proxy. The constructor opens
 * the session by passing the log type, page size and filter date to initializeLogService, and
 * resetFilterParameters reopens it the same way with new values. Every paging, count, clear and
 * close call is forwarded to the proxy, so page position and counts come from whatever the proxy
 * tracks since the last initialization. Only the log file type is answered from this object's own
 * field.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.ejbproxy.EJBManagerServiceProxy;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDLogFileTypeENC;
import com.i2.explore.xdapi.XDServerLog;

import java.util.Date;
import java.util.Vector;

/**
 * XDServerLogImp is an implementation of the XDServerLog interface.
 *  
 * @see com.i2.explore.xdapi.XDServerLog
 *
 */
public class XDServerLogImp implements XDServerLog {
    
    public XDServerLogImp(EJBManagerServiceProxy ejbMgrProxy, XDLogFileTypeENC logFileType, int pageSize,Date filter)
    throws XDException
    {
        _xdLogFileType = logFileType;
        _pageSize = pageSize;
        _filter = filter;            
        _ejbMgrProxy = ejbMgrProxy;
        
        // The service is initialized inside the constructor, so an XDException from
        // initializeLogService makes construction fail.
        _ejbMgrProxy.initializeLogService(logFileType, pageSize, filter);            
    }
    
    /* (non-Javadoc)
     * @see com.i2.explore.xdapi.XDServerLog#getLastPage()
     */
    public Vector getLastPage()
    throws XDException
    {
        return _ejbMgrProxy.getLastPage();
    }
    
    /* (non-Javadoc)
     * @see com.i2.explore.xdapi.XDServerLog#getFirstPage()
     */
    public Vector getFirstPage()
    throws XDException
    {
        return _ejbMgrProxy.getFirstPage();
    }
    
    /* (non-Javadoc)
     * @see com.i2.explore.xdapi.XDServerLog#getNextPage()
     */
    public Vector getNextPage()
    throws XDException
    {
        return _ejbMgrProxy.getNextPage();
    }
    
    /* (non-Javadoc)
     * @see com.i2.explore.xdapi.XDServerLog#getPreviousPage()
     */
    public Vector getPreviousPage()
    throws XDException
    {
        return _ejbMgrProxy.getPreviousPage();
    }
    
    /* (non-Javadoc)
     * @see com.i2.explore.xdapi.XDServerLog#setPageSize(int)
     */
    public void setPageSize(int pageSize)
    throws XDException
    {
        // The new size goes only to the proxy; _pageSize keeps the value from construction or the
        // last reset.
        _ejbMgrProxy.setPageSize(pageSize);
    }
    
    /* (non-Javadoc)
     * @see com.i2.explore.xdapi.XDServerLog#getPageSize()
     */
    public int getPageSize()
    throws XDException
    {
        // The size is read back from the proxy rather than from _pageSize, so it reflects any
        // setPageSize call.
        return _ejbMgrProxy.getPageSize();
    }
    
    /* (non-Javadoc)
     * @see com.i2.explore.xdapi.XDServerLog#getPageCount()
     */
    public int getPageCount()
    throws XDException
    {
        return _ejbMgrProxy.getPageCount();
    }
    
    /* (non-Javadoc)
     * @see com.i2.explore.xdapi.XDServerLog#getCurrentFilterDate()
     */
    public Date getCurrentFilterDate()
    throws XDException
    {
        return _ejbMgrProxy.getCurrentFilterDate();
    }
    
    /* (non-Javadoc)
     * @see com.i2.explore.xdapi.XDServerLog#getCurrentPageNumber()
     */
    public int getCurrentPageNumber()
    throws XDException
    {
        return _ejbMgrProxy.getCurPageNum();
    }
    
    /* (non-Javadoc)
     * @see com.i2.explore.xdapi.XDServerLog#getXDLogFileTypeENC()
     */
    public XDLogFileTypeENC getXDLogFileTypeENC()
    {
        // Answered locally without a proxy call, which is why this method declares no XDException.
        return _xdLogFileType;
    }
    
    /* (non-Javadoc)
     * @see com.i2.explore.xdapi.XDServerLog#clearLogFile()
     */
    public void clearLogFile()
    throws XDException
    {
        _ejbMgrProxy.clearLogFile();
    }
    
    /* (non-Javadoc)
     * @see com.i2.explore.xdapi.XDServerLog#resetFilterParameters(com.i2.explore.xdapi.XDLogFileTypeENC, int, java.util.Date)
     */
    public void resetFilterParameters(XDLogFileTypeENC logFileType, int pageSize, Date filter)
    throws XDException
    {
        // The fields are assigned before the proxy call, so if initializeLogService throws, they
        // already hold the new values.
        _xdLogFileType = logFileType;
        _pageSize = pageSize;
        _filter = filter;
        _ejbMgrProxy.initializeLogService(logFileType, pageSize, filter);
    }
    
    /* (non-Javadoc)
     * @see com.i2.explore.xdapi.XDServerLog#close()
     */
    public void close() throws XDException {
        // Ends the log service on the proxy; this object keeps its proxy reference afterwards.
        _ejbMgrProxy.endLogService();
    }
    
    
    /**
     * Log type set at construction or by the last reset, returned by getXDLogFileTypeENC.
     */
    private XDLogFileTypeENC _xdLogFileType = null;
    private int _pageSize = 0;
    private Date _filter = null;
    /**
     * Proxy that holds the log session; every call except getXDLogFileTypeENC goes through it.
     */
    private EJBManagerServiceProxy _ejbMgrProxy = null;
}
