package com.i2.explore.xdapi;

import com.i2.explore.util.LocalizedMessage;

import java.util.Locale;

/**
 * Exception whose message can be replaced by localized text. Once any setLocalizedMessage overload
 * runs, that text takes precedence over the inherited lookup.
 */
public class XDCFException extends XDCallerException
{
    public XDCFException (String errorKey)
    {
        super (errorKey);
    }


    //=========================================================================
    //
    // Supporting localized messages to the client.
    //
    public void setExceptionParameters (Object[] params)
    {
        setLocalizedErrorWithFormat (params);
    }

    public boolean isLocalized ()
    {
        return _isLocalized;
    }

    @Override
	public String getLocalizedMessage ()
    {
        String msg;
        // When localized, the stored text is returned as it is; otherwise the lookup falls back to
        // the superclass.
        if (_isLocalized)
        {
            msg = _localizedMessage;
        }
        else
        {
            msg = super.getLocalizedMessage ();
        }
        return msg;
    }

    @Override
	public String getLocalizedMessage (Locale locale)
    {
        String msg;
        if (_isLocalized)
        {
            // When localized, the locale argument is ignored and the same stored text is returned
            // for every locale.
            msg = _localizedMessage;
        }
        else
        {
            msg = super.getLocalizedMessage (locale);
        }
        return msg;
    }

    /**
     * These methods are for setting the localized message.
     * Choose the method which expresses the information you have.
     * <br>
     * <br>
     * string formatting is supported ...
     */
    public void setLocalizedMessage (String localizedMessage)
    {
        _localizedMessage = localizedMessage;
        // Always marks the exception as localized, even if the text is null.
        _isLocalized = true;
    }
    // format the localized message ex:  Credits usage is {0} units.
    public void setLocalizedMessage (String localizedMessage, Object[] params)
    {
        // Null params leave the text unformatted. Otherwise the params fill placeholders such as
        // {0}.
        if (params != null)
        {
            localizedMessage = LocalizedMessage.MessageFormat.format (localizedMessage, params);
        }
        setLocalizedMessage (localizedMessage);
    }
    public void setLocalizedMessage (XDBaseConnection conn, String localizedMessage)
    {
        setLocalizedMessage (conn, localizedMessage, null);
    }
    // format the localized message ex:  Credits usage is {0} units.
    public void setLocalizedMessage (XDBaseConnection conn, String localizedMessage, Object[] params)
    {
        String msgText;
        try
        {
            // Only XDException is caught. A null conn still throws NullPointerException. If the
            // locale cannot be read, a fixed fallback text is stored and the exception is still
            // marked localized.
            msgText = LocalizedMessage.getLocalizedError (localizedMessage,
                                                          params,
                                                          conn.getXDLocaleInfo ().getLocale ());
        }
        catch (XDException ex)
        {
            msgText = "XDCFException.setLocalizedMessage() locale problem";
        }
        setLocalizedMessage (msgText);
    }
    // Over ride the default message with a localized version ...
    public void setLocalizedMessage (XDBaseConnection conn)
    {
        // The typed local selects the (conn, Object[]) overload. A bare null would match both it
        // and (conn, String), and the call would not compile.
        Object[] rsa = null;
        setLocalizedMessage (conn, rsa);
    }
    // format the localized message ex:  Credits usage is {0} units.
    public void setLocalizedMessage (XDBaseConnection conn, Object[] params)
    {
        String msgText;
        try
        {
            // Passes this exception rather than a message key, so the lookup is driven by the
            // exception itself.
            msgText = LocalizedMessage.getLocalizedError (this,
                                                          params,
                                                          conn.getXDLocaleInfo ().getLocale ());
        }
        catch (XDException ex)
        {
            msgText = "XDCFException.setLocalizedMessage() locale problem";
        }
        setLocalizedMessage (msgText);
    }


    //=========================================================================
    //
    // MEMBER DATA
    //

    private boolean _isLocalized     = false;
    private String  _localizedMessage = null;

}
