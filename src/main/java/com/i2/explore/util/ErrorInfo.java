/*
 * Captures the parts of a Throwable that must survive serialization as plain data: stack trace
 * text, the original and localized messages, the class name, the locale and the exception itself
 * serialized to text through ObjectOverText. The live exception is kept in a transient field, so
 * after deserialization it is null. getOriginalEx then rebuilds it once from the text form, or
 * gives null if that cannot be done. An AspectException supplies its own developer message,
 * localized message and caller flag; any other Throwable gets its localized text from
 * LocalizedMessage.
 */
package com.i2.explore.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Locale;

/**
 * The portion of an AspectException that is able to survive serialisation. It
 * contains the stack trace for the exception and its localised error messages
 * plus, if possible, the original exception which caused the transmitted
 * exception to be raised.
 */

public class ErrorInfo implements Serializable
{
    /**
     * Build our structure. If the original exception can't be retained, silently
     * fail and return what's available.
     * 
     * @param ex
     *            the exception to retain
     * @param locale
     *            locale for the localized message
     */
    public ErrorInfo(Throwable ex, Locale locale)
    {

        // The stack trace contains the originator locations plus, hopefully,
        // an indication of the class/method/line number where the exception
        // occurred.
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        // autoFlush is on, so each println inside printStackTrace flushes into bout before
        // bout.toString reads it.
        PrintWriter pw = new PrintWriter(bout, true);
        ex.printStackTrace( pw );
        // ByteArrayOutputStream's close is a no-op so don't bother
        _stackTrace = bout.toString();
        // The caller flag is only set for an AspectException and stays false for any other
        // exception.
        if (ex instanceof AspectException)
        {
            AspectException appEx = (AspectException)ex;
            // Get the developer and localized messages.
            _localizedMsg = appEx.getLocalizedMessage( locale );

            _origMessage = appEx.getDeveloperMessage();

            _isCallerEx = appEx.isCallerExClass();
        }
        else
        {
            // not our AspectException so build what we can
            _localizedMsg = LocalizedMessage.getLocalizedError( ex, locale );
            _origMessage = ex.getMessage();
        }
        _exceptionClassName = ex.getClass().getName();
        _localizedMsgLocale = locale;
        // The live exception is kept so that getOriginalEx can return it directly in this JVM,
        // without decoding.
        _originalEx = ex;
        // serzEx gives null when the exception cannot be serialized, and later reading back then
        // yields null.
        _serzEx = serzEx( ex );
    }

    public String toString()
    {
        // Leaves out the exception class name and the serialized form. Use dump for those.
        return "{"
            + AspectDefs.NEWLINE
            + "  Localized message (from server): " + _localizedMsg
            + AspectDefs.NEWLINE
            + "    with locale " + _localizedMsgLocale
            + AspectDefs.NEWLINE
            + "  Original message: " + _origMessage
            + AspectDefs.NEWLINE
            + "  Server stack trace: " + _stackTrace
            + AspectDefs.NEWLINE
            + "}";
    }

    /** Dump this instance's contents to the given stream.
        @param pw buffer for dumping
        @param includeExceptionName indicates printing the exception class name
        @param includeGetMessage indicates printing the original message
        @param includeGetLocalizedMessage indicates printing the localized message
        @param includeStackTrace indicates printing the stack trace
        @param includeNodeMemberData indicates dumping member data */
    public void dump(PrintWriter pw,
               boolean   includeExceptionName,
               boolean   includeGetMessage,
               boolean   includeGetLocalizedMessage,
               boolean   includeStackTrace,
               boolean   includeNodeMemberData)
    {
        // Each flag prints its own line independently, so any combination, including none, is
        // allowed.
        if (includeExceptionName)
        {
            pw.println( "_exceptionClassName:" + _exceptionClassName );
        }
        if (includeGetMessage)
        {
            pw.println( "_origMessage:" + _origMessage );
        }
        if (includeGetLocalizedMessage)
        {
            pw.println( "_localizedMsg" + _localizedMsg );
        }
        if (includeStackTrace)
        {
            pw.println( "_stackTrace:" + _stackTrace );
        }
        if (includeNodeMemberData)
        {
            pw.println( "Member data..." );
            pw.println( "_isCallerEx:" + _isCallerEx );
            pw.println( "_serzInAttempted:" + _serzInAttempted );
            pw.println( "_localizedMsgLocale:" + _localizedMsgLocale );
            pw.println( "_serzEx:" + _serzEx );
        }

    }

    /**
     * @return the original exception enclosed by this structure, if one was
     *         found, null otherwise. The caller should map to the actual type of
     *         the returned exception by using "instanceof" and casting. This
     *         does not throw because it is assumed that the most common
     *         failure here will be caused by getting a class instance that is
     *         not visible to the JVM's classloader where the de-serialisation
     *         occurs.
     */
    public Throwable getOriginalEx()
    {
        // After deserialization the transient fields are null and false, so the first call decodes
        // _serzEx. The flag is set even when the result is null, so a failed decode is not retried
        // on each call.
        if (_originalEx == null && !_serzInAttempted)
        {

            // Didn't read it in yet so do that here...
            _originalEx = serzInEx( _serzEx );
            _serzInAttempted = true;
        }
        return _originalEx;
    }

    /**
     * @return the localized information about the original exception.
     */
    public String getLocalizedError()
    {
        if (_localizedMsg == null)
        {
            // A missing message is replaced once and kept, so later calls return the same text.
            _localizedMsg = "Unknown error";
        }
        return _localizedMsg;
    }

    /**
     * @return the locale used for the localized error.
     */
    public Locale getLocalizedErrorLocale()
    {
        return _localizedMsgLocale;
    }

    /**
     * @return the stack trace at the time of the exception.
     */
    public String getStackTrace()
    {
        return _stackTrace;
    }

    /**
     * @return the message associated with the exception.
     */
    public String getMessage()
    {
        return _origMessage;
    }

    /**
     * @return the caller-exception flag taken from an AspectException, false
     *         for other exceptions.
     */
    public boolean isCallerEx()
    {
        return _isCallerEx;
    }

    /** @return serialized version of the exception, or null if the original one 
        wouldn't serialize */
    private String serzEx(Throwable ex)
    {
        try {
            // Any IOException, including one caused by a field that cannot be serialized, means
            // the serialized copy is dropped.
            String encodedObject = ObjectOverText.serzToString( ex );
            return encodedObject;
        }
        catch (IOException e)
        {
        }
        // Null here makes getOriginalEx return null on the receiving side after the exception is
        // deserialized.
        return null;
    }

    /** @param s serialized text to reconstruct
        @return the reconstructed exception, or null if it can't be read back.
            This does not throw because it is assumed that the most common
            failure here will be caused by getting a class instance that is
            not visible to the JVM's classloader where the de-serialisation
            occurs. */
    private Throwable serzInEx( String s )
    {
        if (s == null)
        {
            return null;
        }
        try
        {
            // The cast throws ClassCastException if the text decodes to something other than a
            // Throwable; it is caught below like the other failures.
            return (Throwable)ObjectOverText.serzFromString( s );
        }
        catch (IOException e)
        {
            return null;
        }
        catch (ClassNotFoundException e)
        {
            return null;
        }
        catch (ClassCastException e)
        {
            return null;
        }
    }

    /**
     * Only the two transient fields are reset after deserialization. Every other field travels
     * with the object.
     */
    private boolean _isCallerEx = false;
    private String _serzEx;
    private transient boolean _serzInAttempted = false;
    private transient Throwable _originalEx = null;
    private String _stackTrace;
    private String _localizedMsg;
    private String _origMessage;
    private String _exceptionClassName;
    private Locale _localizedMsgLocale;
}
