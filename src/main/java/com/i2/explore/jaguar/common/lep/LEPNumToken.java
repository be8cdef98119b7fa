package com.i2.explore.jaguar.common.lep;

import com.i2.explore.jaguar.common.dbdata.LocaleInfo;
import com.i2.explore.xdapi.XDLEPException;

import java.math.BigDecimal;
import java.util.Stack;
import java.util.Vector;

/**
 * This class represents a Numeric Operand (literal) in a LEP expression.
 */
public class LEPNumToken extends LEPToken
{
    /**
     * A numeric literal starts as token type 2 (literal) with subtype 30 (plain value); the parse
     * may change the subtype to 31 for wildcard or null values.
     */
    public LEPNumToken(LocaleInfo localeInfo, boolean isRealField)
    {
        _tokenType = 2;
        _subType = 30;
        _localeInfo = localeInfo ;
        _isRealField = isRealField;
    }

    @Override
    public void parseToken(String expression,
                           String columnLabel,
                           boolean verifyExpression,
                           boolean verifyForPattern)
            throws XDLEPException
    {
        // This overload is always rejected: a numeric token needs the following tokens to read an
        // optional "{...}" block, so callers must use the Vector overload.
        throw new XDLEPException("Illegal call to parseToken") ;
    }

    /**
     * Parses a numeric token. The numeric token allows digits 0-9 and wildcards "*" and "?".
     * "Blank" and "Not-Blank" are also allowed. Variables are not allowed.
     *
     * @param tokens        Vector of tokens. Used to get tokens for processing alternative values.
     * @param tokIndex      Current index in tokens vector.
     * @param columnLabel   The column label being used.
     * @param verifyForPattern  Whether a pattern "#" value is allowed.
     * @return  incremented token index.
     */
    public int parseToken(Vector tokens,
                          int tokIndex,
                          String columnLabel,
                          boolean verifyExpression,
                          boolean verifyForPattern)
            throws XDLEPException
    {
        _verifyExpression = verifyExpression;
        _verifyForPattern = verifyForPattern;
        _tokens = tokens;
        _tokenIndex = tokIndex;
        _tokensLength = tokens.size();
        _columnLabel = columnLabel;

        // Only the token at tokIndex is the literal. The index moves past it so that peek and
        // nextToken look at whatever follows it.
        LEPLexToken token = (LEPLexToken) _tokens.elementAt(_tokenIndex);
        _tokenIndex++;

        String val = token.getValue();
        int ix = 0;
        // A bare "*" means any non-null value and a bare "@" means null. Subtype 31 marks both as
        // wildcard or NULL values.
        if (val.equals("*"))
        {
            setValue("IS NOT NULL");
            _subType = 31;
        }
        else if (val.equals("@"))
        {
            setValue("IS NULL");
            _subType = 31;
        }

        // @@ is bulletproof and does not need to be verified.
        else if (val.equals("@@"))
        {
            setValue(val);
        }

        // Pattern matching #'s are allowed.
        else if (_verifyForPattern && val.equals("#"))
        {
            append(val);
        }
        else
        {
            // Wildcards are turned into SQL LIKE characters ("*" to "%", "?" to "_"). Signs and
            // exponents are allowed here so "1.5e-3" passes; validateNumber decides whether the
            // text is really a number.
            int valLen = val.length();
            while (ix < valLen)
            {
                char numChar = val.charAt(ix);
                ix++;
                if (numChar == '*')
                {
                    append("%");
                }
                else if (numChar == '?')
                {
                    append("_");
                }
                else if ((numChar == '.') ||
                         ((numChar >= '0') && (numChar <= '9')) ||
                         (numChar == '+') ||
                         (numChar == '-') ||
                         (numChar == 'E') ||
                         (numChar == 'e'))
                {
                    append(numChar);
                }
                else
                {
                    throw new XDLEPException.NotNumericType(_columnLabel) ;
                }
            }
        }

        // For example "007" becomes "7" and "1e3" becomes "1E+3". IS NULL, IS NOT NULL, "@@", "#"
        // and wildcard values pass through unchanged.
        setValue(validateNumber(getValue()));

        // Alternative values must directly follow the literal as "{"; the extra increment skips
        // that brace.
        if (peek(1, "{"))
        {
            _tokenIndex++;
            Vector altValues = getAlternativeValues();
            processAltValues(altValues);
        }
        // Returns the index of the first token not consumed. When an alternative block was read,
        // this is the index just past its "}".
        return (_tokenIndex);
    }

    // Checks whether the current token has the given type and value.
    private boolean peek(int tokenType,
                         String tokenVal)
            throws XDLEPException
    {
        // Past the end of the tokens this returns false instead of throwing, so a literal at the
        // end of the expression is fine.
        boolean retval = false;
        LEPLexToken token = null ;
        if (_tokenIndex < _tokensLength)
        {
            token = (LEPLexToken) _tokens.elementAt(_tokenIndex);
            retval = (token.getType() == tokenType) && (token.getValue().equals(tokenVal));
        }
        return (retval);
    }

    /**
     * Running out of tokens inside an alternative block throws InvalidAltExpression. The block
     * therefore ends only at "}" or with an exception.
     */
    private LEPLexToken nextToken()
        throws XDLEPException
    {
        LEPLexToken token = null ;
        if (_tokenIndex < _tokensLength)
        {
            token = (LEPLexToken) _tokens.elementAt(_tokenIndex);
            _tokenIndex++;
        }
        else
            throw new XDLEPException.InvalidAltExpression(_columnLabel) ;

        return (token);
    }


    /**
     * Holds one "# %" entry of an alternative block: the raw number text and whether a "%"
     * followed it.
     */
    class NumberHolder
    {
        public String number ;
        public boolean hasPercent ;
    }

    private Vector getAlternativeValues()
        throws XDLEPException
    {
        Vector altValues = new Vector();
        LEPLexToken token = null;
        NumberHolder holder = null ;


        // Each pass reads a value, an optional "%", then "}", ";" or ",". For example "{5%;10}"
        // yields two holders: 5 with percent, and 10 without.
        while ((token = nextToken()) != null)
        {

            // Process the next "# %" values
            if (!token.isOperator())
            {
                // The value must be a non-operator token; an operator in this place is rejected.
                holder = new NumberHolder() ;
                holder.number = token.getValue();
                token = nextToken() ;
            }

            else
                throw new XDLEPException.InvalidAltExpression(_columnLabel) ;


            // check for %
            if (token.isLiteral())
                throw new XDLEPException.InvalidAltExpression(_columnLabel) ;
            else if ( token.getValue().equals("%") )
            {
                // The "%" must arrive as a non-literal token; a literal after the value is
                // rejected.
                holder.hasPercent = true ;
                token = nextToken() ;
            }

            // Process the "}" or ";"/"," part
            // if "}" stop processing tokens
            if ( token.getValue().equals("}") )
            {
                // "}" closes the block and stores the last holder.
                altValues.addElement(holder);
                break;
            }

            // if ";" or "," then put the current number holder in the vector altValues
            // and move along to the next number-pair spec
            else if ( (token.getValue().equals(";")) ||
                      (token.getValue().equals(",")) )
                altValues.addElement(holder) ;

            // invalid token
            else
                throw new XDLEPException.InvalidAltExpression(_columnLabel) ;

        }

        // The number of entries is not checked here; processAltValues accepts only one or two.
        return altValues;
    }

    /************************************************************************************
     * Valid alternative value formats are:
     *
     * 		{ # %}				one value shifts the search value
     * 		{ # % ; # %}		two values give a range, "," may be used instead of ";"
     *
     * The "%" is optional and makes the value a percentage of the search value.
     *************************************************************************************/
    private void processAltValues(Vector altValues)
        throws XDLEPException
    {
        NumberHolder val = null;
        // One entry shifts this token's value in place. Two entries build a range. Zero or more
        // than two throw InvalidAltTokens.
        switch (altValues.size())
        {
            case (1):
                val = (NumberHolder) altValues.elementAt(0);
                modifySearchValue(this, val);
                break;

            case (2):
                // builds a range from the two values
                processAltParameters(altValues);
                break;

            default:
                throw new XDLEPException.InvalidAltTokens(_columnLabel) ;
        }
    }

    /**
     * The shift is done in double precision and written back as text. With a value of 200, "{10%}"
     * gives a delta of 20 and "220.0"; "{10}" gives "210.0". In pattern mode "#" counts as 0.
     */
    private LEPNumToken modifySearchValue(LEPNumToken token, NumberHolder holder)
        throws XDLEPException
    {
        String tokenValue = valueForHash(token.getValue()) ;
        double initVal = new BigDecimal(tokenValue).doubleValue() ;
        double delta = 0D ;

        boolean addPercent = holder.hasPercent ;
        String valString = holder.number ;

        valString = valueForHash(valString) ;

        if (holder.hasPercent)
        {
            double rawVal = new BigDecimal(valString).doubleValue() ;
            delta = (initVal * rawVal)/100D ;
        }
        else
        {
            delta = new BigDecimal(valString).doubleValue() ;
        }
        double finalVal = (initVal + delta) ;
        token.setValue("" + finalVal);
        return token ;
    }

    // set hash to 0 if verify for pattern is true
    private String valueForHash(String val)
    {
        // In pattern mode a "#" is read as "0"; any other value is returned unchanged.
        String retval = val ;
        if ((_verifyForPattern) && (val.equals("#")))
        {
            val = "0" ;
        }

        return val ;

    }

    private void processAltParameters(Vector altValues)
        throws XDLEPException
    {
        // The original value is taken before line 295 overwrites this token, so that both range
        // ends start from the same base.
        String tokenVal = valueForHash(getValue()) ;

        BigDecimal initVal = new BigDecimal(tokenVal) ;

        LEPNumToken newToken = this;
        modifySearchValue(newToken, (NumberHolder) altValues.elementAt(0));
        // The two values are joined by the range operator ":" (subtype 13).
        LEPOpToken opTok = new LEPOpToken();
        opTok.parseToken(":", _columnLabel, _verifyExpression, _verifyForPattern);

        newToken = new LEPNumToken(_localeInfo, _isRealField);
        newToken.setValue("" + initVal);
        modifySearchValue(newToken, (NumberHolder) altValues.elementAt(1));
        newToken._isRealField = _isRealField;

        // Create a new Stack of alternative values for this token
        _altValueStack = new Stack();
        // For 100 with "{-10;10}", this token becomes "90.0" and the new token "110.0". The
        // operator is pushed last, so it pops first and the second bound pops after it.
        _altValueStack.push(newToken);
        _altValueStack.push(opTok);
    }


    private String validateNumber(String value)
        throws XDLEPException
    {
        // pattern # is allowed but everything else is invalid
        if ((_verifyForPattern) && (value.equals("#")))
            return value ;

        // Ignore @@, IS NULL & IS NOT NULL
        if (value.equals("@@") || value.equals("IS NULL") || value.equals("IS NOT NULL") )
            return value;

        // Values holding wildcard characters skip the numeric check and become subtype 31.
        if ((value.indexOf('%') != -1) || (value.indexOf('_') != -1))
        {
            _subType = 31;
            return value;
        }

        String localNum ="";
        try
        {
            final BigDecimal bigDecimalValue = new BigDecimal(value);
            localNum += bigDecimalValue;
        }
        catch (NumberFormatException nfe)
        {
            // Text BigDecimal cannot read, such as "1.2.3" or "--1", is reported as a non-numeric
            // value for the column.
            throw new XDLEPException.NotNumericType(_columnLabel) ;
        }
        return localNum ;
    }

    private boolean _isRealField = true ;

    private Vector _tokens ;
    private int _tokenIndex ;
    private int _tokensLength ;
    private String _columnLabel ;
    private LocaleInfo _localeInfo ;
}
