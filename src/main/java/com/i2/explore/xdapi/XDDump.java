package com.i2.explore.xdapi;

import com.i2.explore.xdapilog.XDDumpable;

/**
 * The XDDump interface allows implementors to customize their own dump handling to strings.
 */
public interface XDDump extends XDDumpable
{
    /**
     * Dumps all the properties and Element Type descriptor information to a string.
     *
     * @return A string representing all the properties and Element Type descriptor information.
     */
    String dump();

    /**
     * Dumps all the properties to a string.
     *
     * @return A string representing all the properties.
     */
    String fullDump();

    /**
     * Dumps all the properties and Element Type descriptor information to a string.
     *
     * @param removeNewlines If true then newlines are removed, if false then newlines and otherwise
     * non-printable characters stay in the output.
     * @return A string representing all the properties and Element Type descriptor information.
     */
    String dump( boolean removeNewlines );

    /**
     * Dumps all the properties to a string.
     *
     * @param removeNewlines If true then newlines are removed, if false then newlines and otherwise
     * non-printable characters stay in the output.
     * @return A string representing all the properties.
     */
    String fullDump( boolean removeNewlines );

    /**
     * Takes &quot;readable&quot; string, and turns it back into true, &quot;unreadable&quot; string.
     *
     * Replaces <code>[00]</code> with NULL, <code>[7F]</code> with &Delta;, etc.
     * {@link #dump(boolean)} and {@link #fullDump(boolean)} are easy ways to generate such a string.
     *
     * @param s A &quot;readable&quot; String
     * @return true, &quot;unreadable&quot; string.
     */
     String realToString( String s );
}
