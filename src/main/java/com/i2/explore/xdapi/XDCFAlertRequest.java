/*
 * Request carrying the title and message of an alert; both stay null unless given to the
 * constructor or a setter.
 */
package com.i2.explore.xdapi;

import java.io.Serializable;

/**
 * Shows the user a message; it takes no answer.
 */
public class XDCFAlertRequest extends XDCFRequest
implements Serializable
{
    /**
     * Package-private; it is used to build _methods.
     */
    XDCFAlertRequest () { }
    public XDCFAlertRequest (String title, String message)
    {
        _title   = title;
        _message = message;
    }

    public void setTitle (String title)
    {
        _title = title;
    }

    public String getTitle ()
    {
        return _title;
    }

    public void setMessage (String message)
    {
        _message = message;
    }

    public String getMessage ()
    {
        return _message;
    }

    /**
     * Returns the runtime class of the shared _methods instance, which is XDCFAlertRequest.
     */
    public static Class myClass ()
    {
        return _methods.getClass();
    }

    public static final XDCFAlertRequest _methods = new XDCFAlertRequest();

    // ------------------------------------------------------------------------
    //
    // POJO
    //

    private String _title   = null;
    private String _message = null;

}
