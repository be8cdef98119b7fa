/*
 * Turns the text of an operator into a token that carries its symbol, a subtype, an operation kind
 * and a precedence. parseToken picks the symbol from the leading one or two characters and passes
 * it to setTokenAttributes, which reads the precedence from the table the constructor fills.
 */
package com.i2.explore.jaguar.common.lep;

import com.i2.explore.xdapi.XDLEPException;

import java.util.Hashtable;

public class LEPOpToken
    extends LEPToken
{

    private Hashtable _opTab ;

    public LEPOpToken()
    {
        createOpTab() ;
        _tokenType = 1 ;
        _opHrcy = 0 ;
        _opType = 0 ;
    }

    public boolean equals(String str)
        { return getValue().equals(str) ; }
    /**
     * Parse and Operator token. Valid operator tokens inlcude
     * (, ), =, !=, <, <=, >, >=, :, !, &, |
     */
    public void parseToken(String token,
                           String columnLbl,
                           boolean verifyExpression,
                           boolean verifyForPattern)
        throws XDLEPException
    {
        _verifyExpression = verifyExpression ;
        _verifyForPattern = verifyForPattern ;

        int ix = 0 ;
        char op = token.charAt(ix) ;

        // Only the first character chooses the case, and a second character is read only after
        // '>', '<' or '!'. For example, "<=" gets subtype 12, operation kind 21 and precedence 4.
        switch (op)
        {
            case '(':
            case ')':
                setTokenAttributes(op + "", 10, 0) ;
                break ;

            case '>':
            case '<':
            case '!':
                // This is the >=, <= or != case
                if (ix + 1 < token.length() && token.charAt(ix + 1) == '=')
                {
                    setTokenAttributes(op + "=", 12, 21) ;
                }
                else if (op == '!')
                {
                    // This is the ! operator
                    setTokenAttributes(op + "", 11, 20) ;
                }
                else
                {
                    setTokenAttributes(op + "", 12, 21) ;
                }
                break ;
            case '&':
            case '|':
                setTokenAttributes(op + "", 11, 21) ;
                break ;
            case ':' :
                setTokenAttributes(op + "", 13, 21) ;
                break ;
            case '=':
                setTokenAttributes(op + "", 12, 21) ;
                break ;
        }
    }

    public void setTokenAttributes(String val,
                                   int subtype,
                                   int optype)
    {
        setValue(val) ;
        _subType = subtype ;
        _opType = optype ;
        // The precedence is looked up by symbol, so val must be a key of the table; any other
        // string makes get return null and parseInt throw NumberFormatException.
        _opHrcy = Integer.parseInt((String) _opTab.get(getValue())) ;
    }

    private void createOpTab()
    {
        // Precedence rises from '|' at 1, through '&' at 2, '!' at 3, ordering comparators and ':'
        // at 4 and equality at 5, to parentheses at 6.
        _opTab = new Hashtable(20) ;
        _opTab.put("(", "6") ;
        _opTab.put(")", "6") ;
        _opTab.put("=", "5") ;
        _opTab.put("!=", "5") ;
        _opTab.put("<", "4") ;
        _opTab.put("<=", "4") ;
        _opTab.put(">", "4") ;
        _opTab.put(">=", "4") ;
        _opTab.put(":", "4") ;
        _opTab.put("!", "3") ;
        _opTab.put("&", "2") ;
        _opTab.put("|", "1") ;
    }

    public String toString()
        {
            return "Token type: " + _tokenType +
                   " ** value: " + _tokenVal +
                   " **subType: " + _subType +
                   " **opHrcy: " + _opHrcy;
        }
}
