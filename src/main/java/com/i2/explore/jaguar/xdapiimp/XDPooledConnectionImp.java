/*
 * Wraps a pooled connection so that closing it hands the underlying connection back to its
 * XDConnectionPoolImp instead of ending the session. The pool supplies shared class and form
 * caches at construction, and the pool's in-use list must keep tracking this connection across
 * reconnects. Clone requests are served from a pool where one can be found, and fall back to the
 * parent class otherwise; most other overrides simply forward to XDConnectionImp.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.ejbintf.AppConnection;
import com.i2.explore.xdapi.XDConfigEntry;
import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDConnectionPool;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDSocketFactory;

public class XDPooledConnectionImp extends XDConnectionImp 
{

    public XDPooledConnectionImp(AppConnection conn, 
                                 XDConfigEntry config,
                                 XDSocketFactory socketFactory,
                                 ClassCache classCache,
                                 FormCache formCache,
                                 XDConnectionPoolImp pool ) throws XDException
    {
        super( conn, socketFactory, config);
        _classCache = classCache;
        _formCache = formCache;
        _pool = pool;
    }
    /**
     * The steps run in order: the user profile is reset and the connection cleaned before the pool
     * receives it, so the next borrower starts fresh. _conn is only nulled after releaseConnection
     * has used it. The nulled fields leave this wrapper holding no connection or cache references.
     */
    public void close() throws XDException 
    {
        // Return the connection to the pool.
        resetUserProfile();
        cleanupConnection();
        _pool.releaseConnection( _conn, this);
        _conn = null;
        _imageConn = null;
        _classCache = null;
        _formCache = null;
    }

    public void setMetamodelCaching( boolean mode)
        throws XDException
    {
    }

    public XDConnection cloneConnection() throws XDException 
    {
        return _pool.getXDConnection();
    }

    /**
     * The pool manager is asked for the pool matching this connection's config and the given
     * username. If there is no such pool, or it returns no connection, super.cloneConnection opens
     * one with the credentials. An XDException from the lookup is rethrown through
     * ExceptionFactory.convertRemoteException.
     */
    public XDConnection cloneConnection( String username, String password) throws XDException 
    {
        XDConnection c = null;
        try
        {
            XDConnectionPool pool = XDConnectionPoolManagerImp._poolMgr.getXDConnectionPool ( getConfig(),username );
            if ( pool != null ) c = pool.getXDConnection();
        }
        catch (XDException ex)
        {
            throw ExceptionFactory.convertRemoteException ("cloneConnection:", ex);
        }
        if ( c == null ) c = super.cloneConnection ( username, password);
        return c;
    }




    public String disconnect() throws XDException
    {
        return super.disconnect();
    }

    /**
     * Reconnects to the database
     * <p>
     */
     public void reconnect() throws XDException
     {
        // The entry is removed before the reconnect and _conn added back after it, so the pool's
        // in-use list holds whatever object _conn refers to once super.reconnect returns.
        _pool._connectionsInUse.remove ( _conn );
        super.reconnect();
        _pool._connectionsInUse.addElement ( _conn );
     }

     public void disconnectFromImageServer() throws XDException
     {
        super.disconnectFromImageServer();
     }





    /**
     * Reconnects to the Image Server
     * <p>
     */
     public void reconnectToImageServer(String hostName, long portNumber)
        throws XDException
     {
        super.reconnectToImageServer(hostName, portNumber);
     }

    /**
     * set the amount of time (in mins) that this connection should stay alive without user 
     * interaction.
     */
    public void setConnectionTimeOut(int mins) 
    throws XDException
    {
        super.setConnectionTimeOut ( mins );
    }



    protected void connectToImageServer ()
        throws XDException
    {
        super.connectToImageServer();
    }




    private XDConnectionPoolImp _pool;
}
