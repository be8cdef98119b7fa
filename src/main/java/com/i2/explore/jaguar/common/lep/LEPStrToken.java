package com.i2.explore.jaguar.common.lep;

import com.i2.explore.jaguar.common.dbdata.DacDefs;
import com.i2.explore.jaguar.common.dbdata.LocaleInfo;
import com.i2.explore.jaguar.common.dbdata.LoginInfo;
import com.i2.explore.jaguar.common.dbdata.PatternVarDef;
import com.i2.explore.jaguar.common.entitygroup.EntityGroupList;
import com.i2.explore.jaguar.common.entitygroup.EntitySearch;
import com.i2.explore.jaguar.common.serveriface.DataLoadException;
import com.i2.explore.xdapi.XDAutoWildCardTypeENC;
import com.i2.explore.xdapi.XDLEPException;

import java.util.Hashtable;

/**
 * String literal token. Its value is built from the expression text with wildcards, escapes and
 * variables resolved.
 */
public class LEPStrToken extends LEPToken
{

	/**
	   * Constructs an LEPStrToken object. 
	   *   
	   */
	public LEPStrToken(
		LoginInfo loginInfo,
		Hashtable varTable,
		EntityGroupList entityGroups)
	{
		// Without an explicit type, no wildcard is added at either end.
		init(loginInfo, varTable, entityGroups, XDAutoWildCardTypeENC.NONE) ;
	}    
    
	/**
	   * Constructs an LEPStrToken object. 
	   *   
	   */
	public LEPStrToken(
		LoginInfo loginInfo,
		Hashtable varTable,
		EntityGroupList entityGroups,
		XDAutoWildCardTypeENC autoWildcardType)
	{
		init(loginInfo, varTable, entityGroups, autoWildcardType) ;
	}
	
	/**
	   * Initializes an LEpStrToken object. 
	   *  
	   */
	private void init(
		LoginInfo loginInfo,
		Hashtable varTable,
		EntityGroupList entityGroups,
		XDAutoWildCardTypeENC autoWildcardType)
	{
		_tokenType = 2;
		_subType = 30;
		_loginInfo = loginInfo;
		// loginInfo must not be null. It also supplies the DB vendor and the user data for
		// variable expansion.
		_localeInfo = loginInfo.getLocaleInfo();
		_varTable = varTable;
		_entityGroups = entityGroups;
		_autoWildcardType = autoWildcardType;
	}
    
    /**
     * Parses a string token.
     *
     * The characters * and ? are wildcards, $ and { start a variable and a
     * backslash protects the next character.
     *
     * Depending on the auto wildcard type, a wildcard is appended at the start,
     * at the end or at both ends of the value.
     */

    public void parseToken(String expression,
                           String columnLabel,
                           boolean verifyExpression,
                           boolean verifyForPattern)
          throws XDLEPException
    {
        // The first pass only detects wildcards and "%"; the second builds the value. Because of
        // this, a literal "%" or "_" can be escaped once wildcards are known.
        int i = 0 ;
        boolean hasWildCards = false ;
        _verifyExpression = verifyExpression ;
        _verifyForPattern = verifyForPattern ;


        _token = expression;
        _tokenLen = _token.length();

        // Any auto wildcard forces wildcard mode, so "*" and "?" are converted and a literal "%"
        // or "_" is escaped.
        boolean isAutoWildCard = (!_autoWildcardType.equals(XDAutoWildCardTypeENC.NONE)) ;

        // If the auto wildcard are defined, then we need to set that as the hasWildCard so that logic further
        // underneath occurs the way that it should occur
        if (isAutoWildCard)
            hasWildCards = true ;

        // do we have a % in the token?
       boolean hasPercent = false ;

        while (i < _tokenLen)
        {
            char c = _token.charAt(i++);

            switch (c)
            {
                case '?':
                case '*':
                    hasWildCards = true;
                    break;

                case '%':
                    hasPercent = true;
                    break;

                // An escaped character is skipped, so "\*" does not switch on wildcard mode. A
                // trailing backslash is an error.
                case '\\':
                    if (i < _tokenLen)
                        i++;
                    else
                          throw new XDLEPException.MisplacedBackslash(columnLabel);
                    break;
                    
                default:
                    break;
            }
        }

        // also count escaped % characters
        if ( !hasPercent )
            hasPercent = ( expression.indexOf("%") != -1 ) ;

        // on DB2, a value ending in a blank needs LIKE
        if (!hasWildCards              &&
            _loginInfo.getDBVendor().equalsIgnoreCase(DacDefs.DB_VENDOR_DB2) &&
            (!expression.equals("@@")) &&
            (!hasPercent)              &&
            expression.endsWith(" "))
          {
                _subType = 31;
                _isLikeRequiredForDB2 = true;
          }

        i = 0;
        // A bare "@" or "*" short-circuits before any wildcard is added, even when auto wildcards
        // are set.
        if (checkForNull())
            return;
        if (checkForNotNull(expression))
        {
            hasWildCards = false;
            return;
        }

        // Keeps "\@" with its backslash. Unescaped it would become "@", which on DB2 is turned
        // into IS NULL below.
        if ( _autoWildcardType.equals(XDAutoWildCardTypeENC.NONE) && _token.equals("\\@") )
        {
            setValue(_token);
            return;
        }

        if (hasWildCards)
        {
            _subType = 31;
            if( _autoWildcardType.equals(XDAutoWildCardTypeENC.LEADING) ||
                _autoWildcardType.equals(XDAutoWildCardTypeENC.BOTH) )
                append('%');    // Append the leading wildcard
        }
        while (i < _tokenLen)
        {
            char c = _token.charAt(i++);

            switch (c)
            {
                // Double quotes are dropped from the value.
                case '\"':
                    break;

                case '?':
                    if (hasWildCards)
                        append('_');
                    else
                        append(c);
                    break;

                case '*':
                    if (hasWildCards)
                        append('%');
                    else
                        append(c);
                    break;

                // In wildcard mode a literal "_" or "%" is escaped for LIKE, so "50%*" becomes
                // "50\%%".
                case '_':
                case '%':
                    if (hasWildCards)
                        append('\\');
                    append(c);
                    break;

                case '$':
                case '{':
                    // i - 1 points at the "$" or "{"; the returned index is the first character
                    // after the variable.
                    i = doVariableExpansion(i - 1);
                    break;

                // In wildcard mode the backslash is kept before "%", "_" and "\"; otherwise it is
                // dropped, so "a\*b*" becomes "a*b%". The first pass already rejected a trailing
                // backslash.
                case '\\':
                    // here is where we will add the '\\' as the escape character back into the token.
                    // But only if the hasWildCards is on so that we don't do this all the time....
                    char tmp = _token.charAt(i);
                    // if any of these characters show up, then leave backslash in so that the special
                    // character is protected.
                    if (hasWildCards && (
                        tmp == '%' ||
                        tmp == '_' ||
                        tmp == '\\'))
                    {
                        append(c) ;
                        append(tmp) ;
                        i++ ;
                    }
                    else
                    {
                        append(tmp);
                        i++;
                    }
                    break;

                default:
                    append(c);
                    break;
            }
        }

        // For DB2, we use IS NULL instead of "=" operator if we pass "= @"
        // For all other DBMS, the behavior should stay the same...
        if ( (_loginInfo.getDBVendor().equalsIgnoreCase(DacDefs.DB_VENDOR_DB2) ) &&
             (getValue().equals("@")) )
        {
            _subType = 31;
            setValue("IS NULL");
            return ;
        }

        if( _autoWildcardType.equals(XDAutoWildCardTypeENC.TRAILING) ||
            _autoWildcardType.equals(XDAutoWildCardTypeENC.BOTH) )
            append('%');    // Append the trailing wildcard
    }

    /**
     * The text with its variables expanded as parseToken expands them and all else, escapes
     * included, left as it is.
     */
    public String expandVariables(String text) throws XDLEPException
    {
        _token = text;
        _tokenLen = text.length();
        setValue("");
        for (int i = 0; i < _tokenLen; )
        {
            char c = _token.charAt(i++);
            if (c == '$' || c == '{')
                i = doVariableExpansion(i - 1);
            else
            {
                append(c);
                if (c == '\\' && i < _tokenLen)
                    append(_token.charAt(i++));
            }
        }
        return getValue();
    }

    private boolean checkForNull()
    {
        if (_token.equals("@"))
        {
            _subType = 31;
            setValue("IS NULL");
            return true;
        }
        return false;
    }

    /**
     * "$name" ends before a space, tab, "{" or "$" and keeps no header. "{name}" keeps both braces
     * and consumes the "}". For example "$abc def" looks up "abc" and returns the index of the
     * space.
     */
    private int doVariableExpansion(int i) throws XDLEPException
    {
        String value;
        char variableHeader = _token.charAt(i);
        char c;
        i++;

        int retval = i;
        StringBuffer SB = new StringBuffer();

        if (variableHeader == '{')
            SB.append(variableHeader);

        while (i < _tokenLen)
        {
            c = _token.charAt(i);
            if (c == '\\')
            {
                c = _token.charAt(i++);
                continue;
            }
            if (variableHeader == '$')
            {
                if (c == ' ' || c == '\t' || c == '{' || c == '$')
                    break;
            }
            else if (c == '}')
            {
                SB.append(c);
                i++;
                break;
            }
            SB.append(c);
            i++;
        }

        String pattern = SB.toString();
        // {USER} and {CURGROUP} match in any letter case. Other names are looked up in the
        // variable table, then in the pattern variables; an unknown name appends nothing.
        if (pattern.toUpperCase().equals("{USER}"))
        {
            append(_loginInfo.getUserName());
        }
        else if (pattern.toUpperCase().equals("{CURGROUP}"))
        {
            // Without an active group nothing is appended.
            if (_loginInfo.getUserActiveGroup() != null)
                append(_loginInfo.getUserActiveGroup().getName());
        }
        else
        {
            value = (String) _varTable.get(pattern);
            if (value == null)
                value = getPatternName(pattern);
            if (value != null)
                append(value);
        }
        return i;
    }

    /**
     * When only verifying, the name is returned without loading pattern variables. Otherwise the
     * result is the pattern value, or null if none matches.
     */
    private String getPatternName( String str )
        throws XDLEPException
    {
        String retval = str;
        if (_verifyExpression)
            return retval;
        // a side that keeps no pattern variables knows none
        if (_entityGroups.getPatternVarGroup() == null)
            return null;

        EntitySearch search = new EntitySearch(
                0,
                str,
                3,
                new Long(0L),
                4,
                new Long(0L),
                5,
                new Long(0L));

        try
        {
            PatternVarDef patVar = (PatternVarDef)_entityGroups.getPatternVarGroup().findEntity(search);
            if (patVar != null)
                retval = patVar.getPatternValue();
            else
                retval = null;
        }
        catch (DataLoadException ex)
        {
            // Load failures are reported as an XDLEPException.
            throw new XDLEPException(ex, "Error loading pattern variables");
        }
        return retval;
    }

    /*
     * XDAutoWildCardTypeENC enumerated type
     */
    private XDAutoWildCardTypeENC _autoWildcardType = null;

    private String _token = null;
    private int _tokenLen = 0;
    private LoginInfo _loginInfo ;
    private LocaleInfo _localeInfo;
    private Hashtable _varTable;
    private EntityGroupList _entityGroups;
}
