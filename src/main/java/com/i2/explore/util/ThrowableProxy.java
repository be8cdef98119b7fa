package com.i2.explore.util;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Locale;

/**
 * This class wraps up the Exception, any caught Throwable objects, and
 * Error objects.<p>
 */
public class ThrowableProxy
implements ExceptionNode, Serializable {
    //*********************************************
    // VARIABLES
    //*********************************************
    private Throwable _ex;
    //*********************************************
    // CONSTRUCTORS
    //*********************************************
    public ThrowableProxy(Throwable ex) {
        // ex must not be null: setThisStackTraceString() dereferences it at once.
        _ex = ex;
        // The trace is captured at construction, so dump() shows it as it was when the throwable
        // was wrapped.
        setThisStackTraceString();
    }



    //*********************************************
    // ExceptionNode Interface Methods
    //*********************************************
    /** Prints the full stack trace, including the stack traces for any nested
    exceptions. This maintains the behaviour of the
    nested {@code Throwable}'s {@code printStackTrace}.*/
    public void printFullStackTrace(PrintWriter pw) {
        // Printed live from the wrapped throwable, including its chain of causes.
        _ex.printStackTrace(pw);
    }

    /** Returns null because ThrowableProxy does not keep a hierarchy. */
    public ExceptionNode findLatestFixedError(Locale locale) {
        return null;
    }

    /** Returns null because ThrowableProxy does not keep a hierarchy. */
    public ExceptionNode findEarliestDefinedClass(Locale locale) {
        return null;
    }

    /** Returns null because no info. is given about the originating error */
    public ExceptionNode findOrigErrInfo(Locale locale) {
        return null;
    }

    public String getUserMsg(Locale l) {
        if (_ex == null)
            return null;
        return LocalizedMessage.getLocalizedError(_ex, l);
    }


    public String getDevMsg() {
        return _ex.getMessage();
    }

    public boolean isCallerExceptionType() {
        return false;
    }


    public void dump(PrintWriter pw, int count,
                     boolean includeExceptionName,
                     boolean includeGetMessage,
                     boolean includeGetLocalizedMessage,
                     boolean includeStackTrace,
                     boolean includeNodeMemberData) {
        // count is the node's position, supplied by the caller.
        pw.println("Node: " + count + " (" + this.getClass().getName() + ")");
        if (includeExceptionName)
            pw.println(_ex.getClass().getName());
        if (includeGetMessage)
            pw.println("getMessage:" + _ex.getMessage());
        if (includeGetLocalizedMessage)
            pw.println("getLocalizedMessage:" +
                       _ex.getLocalizedMessage());
        // Uses the cached text rather than printing the trace again.
        if (includeStackTrace)
            pw.println("_thisStackString:" + _thisStackTraceString);
        // Only a heading line is printed; no member values are listed.
        if (includeNodeMemberData)
            pw.println("Member data...");
    }

    /**
     * ExceptionNode Interface.
     * Returns a short description of this proxy. The result is the
     * concatenation of:
     * <ul>
     * <li> the name of this proxy class,
     * <li> ": " (a colon and a space), and
     * <li> the result of the {@link
     * java.lang.Throwable#getMessage} method of the encapsulated Throwable.
     * </ul>
     * If {@code getMessage} returns {@code null}, then just
     * the name of this proxy class is returned.
     *
     * @return a string representation of this proxy.
     */
    public String toString() {
        String s = getClass().getName();
        String message = _ex.getMessage();
        return (message != null) ? (s + ": " + message) : s;
    }

    /**
     * Sets the class attribute that caches the stack trace
     */
    protected void setThisStackTraceString() {
        ByteArrayOutputStream byteArray = new ByteArrayOutputStream();
        // Auto-flush makes printStackTrace's println calls reach the byte array before toString()
        // reads it.
        PrintWriter pw = new PrintWriter(byteArray, true);
        _ex.printStackTrace(pw);
        // ByteArrayOutputStream.toString() decodes with the platform default charset.
        _thisStackTraceString = byteArray.toString();
    }

    //***************************************************
    // CLASS VARIABLES
    //***************************************************
    /** Cached stack trace of the wrapped throwable */
    private String _thisStackTraceString = null;
}
