package com.i2.explore.xdcfapi;

import com.i2.explore.xdapi.XDException;

/**
 * The Java counterpart to the IXDCFSession mixin. See {@link XDCFSessionMetamodel} for additional information.
 * 
 */
public interface XDCFSession extends XDCFBase {
    /**
     * "Connect" callback. Called by XD Server when a session is opened. XD Server guarantees connect is called
     * once per instance.
     * 
     * @param connection
     *            the connection on which the session has opened. Must not be null.
     * @throws XDException
     *             if an error occurs
     */
    void onConnect(XDCFConnection connection) throws XDException;

    /**
     * "Disconnect" callback. Called by XD Server when a session is closed. XD Server guarantees disconnect is
     * called once per instance.
     * 
     * @param connection
     *            the connection on which the session is closing. Must not be null.
     * @throws XDException
     *             if an error occurs
     */
    void onDisconnect(XDCFConnection connection) throws XDException;

}
