/*
 * Carries a title and a Properties object of prompts as a serializable request. As in the choice
 * request, a static instance made by the package-private constructor backs myClass().
 */
package com.i2.explore.xdapi;

import java.io.Serializable;
import java.util.Properties;

public class XDCFInputRequest extends XDCFRequest
implements Serializable
{
    /**
     * Leaves both fields null; the static _methods instance is built through this constructor.
     */
    XDCFInputRequest () {}
    public XDCFInputRequest (String title, Properties prompts)
    {
        _title   = title;
        _prompts = prompts;
    }

    public void setTitle (String title)
    {
        _title = title;
    }

    public String getTitle ()
    {
        return _title;
    }

    public void setPrompts (Properties prompts)
    {
        _prompts = prompts;
    }

    /**
     * Returns the stored Properties object itself, so edits made through the result change this
     * request.
     */
    public Properties getPrompts ()
    {
        return _prompts;
    }

    public static Class myClass ()
    {
        return _methods.getClass();
    }

    public static final XDCFInputRequest _methods = new XDCFInputRequest();

    // ------------------------------------------------------------------------
    //
    // POJO
    //

    private String _title     = null;
    private Properties _prompts = null;

}
