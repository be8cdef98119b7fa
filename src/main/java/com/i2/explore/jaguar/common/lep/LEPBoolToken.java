package com.i2.explore.jaguar.common.lep;

import com.i2.explore.xdapi.XDLEPException;

/**
* A token containing a boolean (a.k.a. logical) expression.
* <P> Examples: 1, IS NULL.
*/

public class LEPBoolToken extends LEPToken
{
 /**
  * Accepted spellings after rewriting. "@@" is checked as it is, while a lone "@" is first stored
  * as "IS NULL".
  */
 private String [] validValues = { "1", "0", "IS NULL", "@@" };

 public LEPBoolToken()
  { _tokenType = LEPDefs.LITERAL; _subType = LEPDefs.OPND_LITERAL; }

 /**
  * Parses a boolean expression token.
  *
  * @param expr the input expression.
  * @param columnLabel the column being parsed -- for error message purposes.
  * @param verifyExpression if true, then verify that the expression of the type expected.
  * @param verifyForPattern if true, then certain wildcard characters are tolerated (such as '#').
  * @exception XDLEPException thrown if the token is not a valid boolean expression.
  */

 public void parseToken( String expr, String columnLabel, boolean verifyExpression, boolean verifyForPattern )
  throws XDLEPException
  {
   // Set these first: isValidBoolean reads _verifyForPattern.
   _verifyExpression = verifyExpression;
   _verifyForPattern = verifyForPattern;

   setValue( expr );

   // Rewrites "@" so that the check and later readers see the same "IS NULL" spelling.
   if ( expr.equals( LEPDefs.AT ) )
    setValue( "IS NULL" );

   // Checks the value after the rewrite, not the raw expr.
   if ( !isValidBoolean( getValue() ) )
    throw new XDLEPException.NotBooleanType( columnLabel );
  }

 private boolean isValidBoolean( String value )
  {
   // A lone "#" is accepted only when pattern verification is on.
   if ( _verifyForPattern && value.equals( LEPDefs.HASH ) )
    return true;

   for ( int i = 0; i < validValues.length; ++i )
    if ( value.equals( validValues[i] ) )
    	return true;
    
   return false;
  }

}
