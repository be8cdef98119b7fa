package com.i2.explore.xdapi;

/**
 * XDConnectionPoolManager is an interface to manage XDConnectionPool objects.
 */
public interface XDConnectionPoolManager {
    /**
     * Create an XD Connection Pool with the miminum size and the maximum size given.
     */
    public XDConnectionPool createXDConnectionPool (XDConfigEntry entry,
                                                        String name,
                                                        String password,
                                                        boolean newConnectionOnActivation,
                                                        int minConnections,
                                                        int maxConnections)
      throws XDException;
    
    /**
     * Create an XD Connection Pool with the miminum size and the maximum size
     * given and the ability for autologin to be set.
     */
    public XDConnectionPool createXDConnectionPool (XDConfigEntry entry,
                                                        String name,
                                                        String password,
                                                        boolean newConnectionOnActivation,
                                                        boolean autoLogin,
                                                        int minConnections,
                                                        int maxConnections)
      throws XDException;

    /**
     * Create an XD Connection Pool with autologin and the miminum size and
     * the maximum size given.
     */
    public XDConnectionPool createXDConnectionPoolWithAutologin (XDConfigEntry entry,
                                                        String name,
                                                        int minConnections,
                                                        int maxConnections)
      throws XDException;

    /**
     * Get an XD Connection Pool associated with the config entry and user name provided
     *
     */
    public XDConnectionPool getXDConnectionPool (XDConfigEntry entry, String name)
      throws XDException;

    /**
     * Get an array of all XD Connection Pools
     *
     */
    public XDConnectionPool[] getXDConnectionPools ()
      throws XDException;
}
