package com.i2.explore.xdapi;

/**
 * XDConnectionPool is an interface to manage connections to 
 * a given server/database pair.
 */
public interface XDConnectionPool {
    /**
     * get connection with default timeout setting
     */
    public XDConnection getXDConnection() throws XDException;

    /**
     * get connection with the timeout setting
     * @param timeOutSeconds the time to wait for a free connection before a Timeout Exception
     * is thrown.
     */
    public XDConnection getXDConnection(int timeOutSeconds) throws XDException;

    /**
     * return the minimum active connections defined for this connection
     */
    public int getMinimumSize()
      throws XDException;

    /**
     * return the maximum active connections defined for this connection
     */
    public int getMaximumSize()
      throws XDException;

    /**
     * return the number of active connections
     */
    public int getNumberOfConnections()
      throws XDException;

    /**
     * return the number of idle connections
     */
    public int getIdleCount()
      throws XDException;

    /**
     * return the number of connections currently in use
     */
    public int getInUseCount()
      throws XDException;


    /**
     * return the XDConfigEntry of this connection pool
     */
    public XDConfigEntry getXDConfigEntry()
      throws XDException;


    /**
     * return the userName of this connection pool
     */
    public String getUserName()
      throws XDException;


    /**
     * Disables the pool so any new connection requests are denied.
     */
    public void disableXDConnections ()
      throws XDException;

    /**
     * Reclaims the connections of this pool so an existing pool can be
     * used again.
     */
    public int reclaimXDConnections ()
      throws XDException;

}
