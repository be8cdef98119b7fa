/*
 * Enumerates wildcard placement modes as four singleton constants and converts external codes into
 * them. Input may be a numeric code (1 both, 2 leading, 3 trailing) or a case-insensitive name.
 * getXDAutoWildCardType returns the constant, while getXDAutoWildCardTypeAsInt returns the
 * matching code, with NONE and 0 as the fallback.
 */
package com.i2.explore.xdapi;

public final class XDAutoWildCardTypeENC
{
    private String id;

    private XDAutoWildCardTypeENC(String anID)
    {
	id =  anID;
    }

    public final String toString()
    {
	return id.toString();
    }

    public static final XDAutoWildCardTypeENC NONE = new XDAutoWildCardTypeENC("NONE");

    public static final XDAutoWildCardTypeENC BOTH = new XDAutoWildCardTypeENC("BOTH");

    public static final XDAutoWildCardTypeENC LEADING = new XDAutoWildCardTypeENC("LEADING");

    public static final XDAutoWildCardTypeENC TRAILING = new XDAutoWildCardTypeENC("TRAILING");

    static public XDAutoWildCardTypeENC getXDAutoWildCardType( int awcType)
    {
    	// Converts the int to its decimal string so that the string parser handles both forms. For
    	// example, 2 becomes "2" and yields LEADING, while 0 or any other unmatched number yields
    	// NONE.
    	return getXDAutoWildCardType(String.valueOf(awcType));
    }
    
    static public XDAutoWildCardTypeENC getXDAutoWildCardType(String awcType)
	    {
    		XDAutoWildCardTypeENC autoWildcardType ;

    		// A null code maps to NONE instead of throwing.
    		if (awcType == null)
		    {
    		    awcType = XDAutoWildCardTypeENC.NONE.toString();
    		    autoWildcardType = XDAutoWildCardTypeENC.NONE;
		    }
    		else if (awcType.equals("1") || (awcType.toUpperCase()).equals(XDAutoWildCardTypeENC.BOTH.toString()))
    		{
    			autoWildcardType = XDAutoWildCardTypeENC.BOTH;
    		}
    		else if (awcType.equals("2") || (awcType.toUpperCase()).equals(XDAutoWildCardTypeENC.LEADING.toString()))
    		{
    			autoWildcardType = XDAutoWildCardTypeENC.LEADING;
    		}
    		else if (awcType.equals("3") || (awcType.toUpperCase()).equals(XDAutoWildCardTypeENC.TRAILING.toString()))
    		{
    			autoWildcardType = XDAutoWildCardTypeENC.TRAILING;
    		}
    		else
    		{
    			// Any unrecognised text, including "0" and "NONE", ends up here as NONE.
    			autoWildcardType = XDAutoWildCardTypeENC.NONE;
    		}
		return autoWildcardType;
	    }
    
    /**
     * Mirrors the string parser but yields the numeric code: "trailing" gives 3, and null or
     * unknown text gives 0. Feeding the result to getXDAutoWildCardType(int) gives back the same
     * constant, since 3 becomes "3" and maps to TRAILING.
     */
    static public int getXDAutoWildCardTypeAsInt(String awcType)
	    {
			int autoWildcardType ;

			if (awcType == null)
		    {
				awcType = XDAutoWildCardTypeENC.NONE.toString();
				autoWildcardType = 0;
		    }
			else if (awcType.equals("1") || (awcType.toUpperCase()).equals(XDAutoWildCardTypeENC.BOTH.toString()))
			{
				autoWildcardType = 1;
			}
			else if (awcType.equals("2") || (awcType.toUpperCase()).equals(XDAutoWildCardTypeENC.LEADING.toString()))
			{
				autoWildcardType = 2;
			}
			else if (awcType.equals("3") || (awcType.toUpperCase()).equals(XDAutoWildCardTypeENC.TRAILING.toString()))
			{
				autoWildcardType = 3;
			}
			else
			{
				autoWildcardType = 0;
			}
		return autoWildcardType;
	    }

}
