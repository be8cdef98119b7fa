/*
 * Carries a title and an array of choice strings as a serializable request. A shared static
 * instance, built by the package-private no-argument constructor, backs myClass(), which returns
 * that instance's runtime class.
 */
package com.i2.explore.xdapi;

import java.io.Serializable;

public class XDCFChoiceRequest extends XDCFRequest
implements Serializable
{
    /**
     * Package-private, so only code in this package, such as the _methods field, can create an
     * empty request with both fields null.
     */
    XDCFChoiceRequest () { }
    public XDCFChoiceRequest (String title, String[] choices)
    {
        _title   = title;
        _choices = choices;
    }

    public void setTitle (String title)
    {
        _title = title;
    }

    public String getTitle ()
    {
        return _title;
    }

    public void setChoices (String[] choices)
    {
        _choices = choices;
    }

    /**
     * Returns the stored array itself, as setChoices stores the caller's array, so later changes
     * to it are seen through this request.
     */
    public String[] getChoices ()
    {
        return _choices;
    }

    public static Class myClass ()
    {
        return _methods.getClass();
    }

    public static final XDCFChoiceRequest _methods = new XDCFChoiceRequest();

    // ------------------------------------------------------------------------
    //
    // POJO
    //

    private String _title     = null;
    private String[] _choices = null;

}
