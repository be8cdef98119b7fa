/*
 * Shared parsing for date and time stamp literal tokens. parseToken stores the raw text, then
 * accepts the null marker, the pattern wildcard, current-date forms and the double-at marker as
 * they stand. Anything else goes to a subclass's canonical-format check.
 */
package com.i2.explore.jaguar.common.lep;

import com.i2.explore.util.DateUtils;
import com.i2.explore.xdapi.XDLEPException;

/**
* Base class for date and time stamp expressions.
*/
public abstract class LEPDateOrTimeStampToken extends LEPToken
{
 public LEPDateOrTimeStampToken()
  { _tokenType = LEPDefs.LITERAL; _subType = LEPDefs.OPND_LITERAL; }

 // Verifies if date value matches its data type
 public void parseToken( String expr, String columnLabel, boolean verifyExpression, boolean verifyForPattern )
  throws XDLEPException
  {
   _verifyExpression  = verifyExpression;
   _verifyForPattern = verifyForPattern;

   setValue( expr );

   // A lone "@" is rewritten to "IS NULL" and marked as a regular-expression operand. A "#" passes
   // only when pattern verification is on; otherwise it reaches the canonical check.
   if ( expr.equals( LEPDefs.AT ) )
    {
     setValue( "IS NULL" );
     _subType = LEPDefs.OPND_REGEXP;
    }
   else if ( _verifyForPattern && expr.equals( LEPDefs.HASH ) )
    ;
   else if ( DateUtils.isCurrentDateUI( expr ) || expr.equals( LEPDefs.ATAT ) )
    ;
   else
    checkIfInCanonicalFormat( columnLabel );
  }

 /**
  * Implementations check the stored value and throw XDLEPException when it is not in canonical
  * form, with columnLabel passed for the error.
  */
 abstract void checkIfInCanonicalFormat( String columnLabel ) throws XDLEPException;

}
