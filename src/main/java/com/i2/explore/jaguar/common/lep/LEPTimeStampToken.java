/*
 * Checks that a timestamp literal is in canonical form, turning a parse failure into a LEP error
 * that names the column and the expected format.
 */
package com.i2.explore.jaguar.common.lep;

import com.i2.explore.jaguar.common.core.ServerLog;
import com.i2.explore.util.DateUtils;
import com.i2.explore.xdapi.XDLEPException;

import java.text.ParseException;

/**
 * This class represents a Timestamp Literal in a LEP expression.
 *
 */
public class LEPTimeStampToken extends LEPDateOrTimeStampToken
{
    protected void checkIfInCanonicalFormat(String columnLabel)
        throws XDLEPException
    {
        try
        {
            DateUtils.parseCanonicalDate(getValue(), true);
        }
        catch (ParseException pe)
        {
            // The log entry and stack trace are written only when error logging is on, but the
            // exception is thrown either way.
            if (ServerLog._show._error)
            {
                ServerLog.errorLog("Error in canonical timestamp");
                ServerLog.dumpStackTrace(pe);
            }
            throw new XDLEPException.UnsupportedDateType(
                pe, columnLabel, DateUtils.CANONICAL_SQL_TIMESTAMP_FORMAT_AS_JAVA.getFormat());
        }
    }
}
