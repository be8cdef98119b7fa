/*
 * Response carrying the user name and password that were entered, plus a cancel flag that starts
 * false and is set on its own.
 */
package com.i2.explore.xdapi;

import java.io.Serializable;

/**
 * Holds the user name and password given for an XDCFLoginRequest, plus a separate cancel flag.
 */
public class XDCFLoginResponse extends XDCFResponse
implements Serializable
{
    public XDCFLoginResponse (String userName, String password)
    {
        _userName = userName;
        _password = password;
    }

    public void setUserName (String userName)
    {
        _userName = userName;
    }

    public String getUserName ()
    {
        return _userName;
    }

    public void setPassword (String password)
    {
        _password = password;
    }

    public String getPassword ()
    {
        return _password;
    }

    /**
     * Setting this flag leaves the user name and password as they are.
     */
    public void setCanceled (boolean canceled)
    {
        _canceled = canceled;
    }

    public boolean isCanceled ()
    {
        return _canceled;
    }

    // ------------------------------------------------------------------------
    //
    // POJO
    //

	private String _userName = null;
	private String _password = null;
	private boolean _canceled = false;

}
