/*
 * Request carrying the title of a login prompt and a default user name; both stay null unless
 * given to the constructor or a setter.
 */
package com.i2.explore.xdapi;

import java.io.Serializable;

/**
 * Asks the user for a user name and password; answered by an XDCFLoginResponse.
 */
public class XDCFLoginRequest extends XDCFRequest
implements Serializable
{
    /**
     * Package-private; it is used to build _methods.
     */
    XDCFLoginRequest () { }
    public XDCFLoginRequest (String title, String userName)
    {
        _title    = title;
        _userName = userName;
    }

    public void setTitle (String title)
    {
        _title = title;
    }

    public String getTitle ()
    {
        return _title;
    }

    /**
     * The user name offered as default; null for none.
     */
    public void setUserName (String userName)
    {
        _userName = userName;
    }

    public String getUserName ()
    {
        return _userName;
    }

    /**
     * Returns the runtime class of the shared _methods instance, which is XDCFLoginRequest.
     */
    public static Class myClass ()
    {
        return _methods.getClass();
    }

    public static final XDCFLoginRequest _methods = new XDCFLoginRequest();

    // ------------------------------------------------------------------------
    //
    // POJO
    //

    private String _title    = null;
    private String _userName = null;

}
