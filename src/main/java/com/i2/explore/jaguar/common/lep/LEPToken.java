package com.i2.explore.jaguar.common.lep;

import com.i2.explore.xdapi.XDLEPException;

import java.util.Stack;

/********************************************************************************************
 * A LEP Expression is represented as a List of LEPToken.
 * LEPStrToken and LEPNumToken represent literals.
 * The LEPOpToken represent the various operators allowed in a LEP expression.
 *
 ********************************************************************************************/

public abstract class LEPToken
{
    /**
     * Starts with an empty value and type 0 (undefined).
     */
    public LEPToken()
    {
        _tokenVal = new StringBuffer("");
        _tokenType = 0;
        _subType = 0;
    }

    public boolean equals(String str)
        { return getValue().equals(str) ; }

    protected abstract void parseToken(String token,
                                       String columnLbl,
                                       boolean verifyExpression,
                                       boolean verifyForPattern)
        throws XDLEPException ;

    /*****************************************************************************
     * SetTokenAtributes method of this LEPToken.
     *****************************************************************************/
    public void setTokenAttributes(String val,
                                   int type,
                                   int subtype,
                                   boolean appendVar)
    {
        // Sets type and subtype directly. Unlike the three-argument overload in LEPOpToken, it
        // does not set a precedence.
        setValue(val);
        _tokenType = type;
        _subType = subtype;
    }

    public void append(char c)
        { _tokenVal.append(c); }

    public void append(String str)
        { _tokenVal.append(str); }

    /**
     * Replaces the whole value, whereas append adds to the end of it.
     */
    public void setValue(String tokenVal)
    {
        _tokenVal.setLength(0);
        _tokenVal.append(tokenVal);
    }

    public String getValue()
        { return _tokenVal.toString(); }

    public int getType()
        { return _tokenType; }

    public void setSubType(int type)
        { _subType = type; }

    public int getSubType()
        { return _subType; }

    public int getPrecedence()
        { return _opHrcy; }

    public int getOpType()
        { return _opType; }

    public String toString()
    {
        return "Token type: " + _tokenType +
               " ** value: " + _tokenVal +
               " **subType: " + _subType;
    }

    public boolean isOneOf(String s1, String s2, String s3, String s4)
    {
        // True when the value equals any one of the four strings.
        if (!equals(s1) && !equals(s2) && !equals(s3) && !equals(s4))
            return false;
        return true;
    }

    public boolean isOneOf(String[] values)
    {
        for (int i = 0; i < values.length; i++)
            if (equals(values[i]))
                return true;
        return false;
    }

    public boolean isLiteral()
        { return (_tokenType == 2) ; }

    public boolean isOperator()
        { return (_tokenType == 1) ; }

    /**
     * Null unless a two-value alternative block built a range. A single alternative value only
     * changes the token's own value.
     */
    public Stack getAltValueStack()
    {
        return(_altValueStack);
    }

    public boolean isLikeRequiredForDB2()
        { return _isLikeRequiredForDB2; }

    public boolean checkForNotNull(String expression)
    {
        // Only an exact "*" counts; "**" or "a*" are left to wildcard processing.
        if (expression.equals("*"))
        {
            _subType = 31;
            setValue("IS NOT NULL");
            return ( true );
        }
        return ( false );
    }

/******************************************************************************
 * The _tokenType contains the type of the Token. Valid TokeTypes are
 *
 * NoTokenType = 0  ---------- Undefined
 * OpToken     = 1  ---------- Operator Token. A suboptype indicates the type.
 * LitToken    = 2  ---------- Literal Token. A subtype inidcates the type.
 *
 * _subType is the subtype of the LEPToken class.
 * Based on the tokentype, subtypes can be different.
 *
 * OpToken subTypes
 *
 * Paren (Right or Left) (10)
 * Not, And, Or Operators (11)
 * Comparators (12)
 * Range ':' (13)
 *
 * LitToken subTypes.
 *
 * Plain value (30)
 * Wildcard or NULL value (31)
 ******************************************************************/

    protected StringBuffer _tokenVal;
    protected int _tokenType;
    protected int _subType;

    // _opHrcy holds the relative precedence of an operator
    protected int _opHrcy ;
    // _opType holds the kind of operation of an operator
    protected int _opType ;

    /**
     * Holds the second range bound and the ":" operator, pushed in that order.
     */
    protected Stack _altValueStack = null;

    protected boolean _verifyExpression = false;
    protected boolean _verifyForPattern = false;

    /**
     * Set by LEPStrToken when a DB2 value without wildcards ends in a blank.
     */
    protected boolean _isLikeRequiredForDB2 = false;
}
