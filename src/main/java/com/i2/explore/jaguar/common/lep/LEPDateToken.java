/*
 * Date literal token that supplies the canonical-format check for the shared date and time stamp
 * parser, by parsing the stored value as a canonical date.
 */
package com.i2.explore.jaguar.common.lep;

import com.i2.explore.jaguar.common.core.ServerLog;
import com.i2.explore.util.DateUtils;
import com.i2.explore.xdapi.XDLEPException;

import java.text.ParseException;

/**
 * A token containing a date expression.
 */

public class LEPDateToken extends LEPDateOrTimeStampToken
{
 // Verifies canonical date format

 void checkIfInCanonicalFormat( String columnLabel ) throws XDLEPException
  {
   // The parsed result is discarded; only whether parsing raises ParseException matters.
   try
    { DateUtils.parseCanonicalDate( getValue(), false ); }

   catch ( ParseException e )
    {
     // Logging happens only when server error output is enabled; the exception is thrown either
     // way.
     if ( ServerLog._show._error )
      {
       ServerLog.errorLog( "Error in canonical date" );
       ServerLog.dumpStackTrace( e );
      }

     // Rethrows as UnsupportedDateType, carrying the original exception, the column label and the
     // expected canonical format pattern.
     throw new XDLEPException.UnsupportedDateType( e, columnLabel, DateUtils.CANONICAL_SQL_DATE_FORMAT_AS_JAVA.getFormat() );
    }

  }
}
