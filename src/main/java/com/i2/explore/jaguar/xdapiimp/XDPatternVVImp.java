package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.PatternVVInfo;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDPatternVV;
import com.i2.explore.xdapi.XDPatternVVTypeENC;
import com.i2.explore.xdapi.XDProperty;

import java.util.Enumeration;
import java.util.Vector;

import org.apache.oro.text.regex.MalformedPatternException;
import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.Perl5Compiler;
import org.apache.oro.text.regex.Perl5Matcher;

//*****************************************************************************
/**
 *  This class is used to hold the PatternVV for Axis 2.
 *
 */
//*****************************************************************************

public class XDPatternVVImp extends XDObjectImp implements XDPatternVV 
{
    //*************************************************************************
    /**
     *  CONSTRUCTOR
     * 
     *  builds a XDPatternVVImp object
     *
     *
     *  @param  connection - the XDConnectionImp
     *  @param  property - the XDProperty
     *  @param  info - The PatternVVInfo data for this patternVV
     *
     */
	//*************************************************************************
    //
    public XDPatternVVImp(XDBaseConnectionImp connection,
                       XDProperty property,
                       PatternVVInfo info)
        throws XDException 
    {
        super(0L, connection);
        _property = property;
        _patternInfo = info;
    }


    //*************************************************************************
    /**
     *  This method is used to retrieve type. 
     *
     *  @return XDPatternVVTypeENC - the type of this PatternVV
     */
    //*************************************************************************
    //
    public XDPatternVVTypeENC getType()
        throws XDException
    {
        // A null type code throws here. Any code other than "I" or "U", including an empty string,
        // gives NONE.
        String tempType = _patternInfo.getType();
        XDPatternVVTypeENC pvType = XDPatternVVTypeENC.NONE;
        if (tempType.equals("I"))
        {
            pvType =  XDPatternVVTypeENC.I2;
        }
        else if (tempType.equals("U"))
        {
            pvType = XDPatternVVTypeENC.UNIX;
        }
        return pvType;
    }

    //*************************************************************************
    /**
     *  This method is used to retrieve label. 
     *  _patternInfo.getLabel()
     *
     *  @return String - the label for this object.
     */
    //*************************************************************************
    //
    public String getLabel()
        throws XDException
    {
        return _patternInfo.getLabel();
    }

    //*************************************************************************
    /**
     *  This method is used to retrieve the value. 
     *  _patternInfo.getValue()
     *
     *  @return String - the value for this object.
     */
    //*************************************************************************
    //
    public String getValue()
        throws XDException
    {
        return _patternInfo.getValue();
    }

    //*************************************************************************
    /**
     *  This method is used to retrieve the comment. 
     *
     *  @return String - the comment for this object.
     */
    //*************************************************************************
    //
    public String getComment() 
        throws XDException 
    {
        return _patternInfo.getComment();
    }


    /**
     * Returns the expression as stored in the pattern info. It is not compiled or checked here;
     * validate() does that.
     */
    public String getRegularExpression()
        throws XDException 
    {
        return _patternInfo.getRegularExpression();

    }

    //*************************************************************************
    /**
     *  This method is used to validate pattern. 
     *  aValue - the string to validate
     *  the expressions vector which holds all the valid regular expressions
     *
     *  @return boolean - whether the given value matches any of the patterns.
     */
    //*************************************************************************
    //
    public static boolean validate(String aValue, 
                                    Vector expressions) 
        throws XDException 
    {
        // A value is valid if it matches any one expression, so an empty vector always gives
        // false. With multiline off, ^ and $ anchor only at the ends of the value.
        Perl5Matcher matcher = new Perl5Matcher();
        matcher.setMultiline(false);
        Perl5Compiler compiler = new Perl5Compiler();
        try 
        {
            Enumeration exprs = expressions.elements();
            while (exprs.hasMoreElements()) 
            {
                String  expr= (String) exprs.nextElement();
                // Each expression is compiled again on every call. SINGLELINE_MASK lets '.' match
                // a newline, so a value with line breaks can still match.
                Pattern pattern = compiler.compile(expr, Perl5Compiler.SINGLELINE_MASK);
                // matches() needs the whole value to match, not just a substring. For example,
                // "a.c" matches "abc" but not "xabc".
                if ( matcher.matches ( aValue, pattern) )
                {
                    // The first match returns at once. A malformed expression later in the vector
                    // is never compiled in that case, so it raises no error.
                    return true;
                }
            }
            return false;
        }
        catch (MalformedPatternException excep) 
        {
            // Only the message of the compile error is kept. The caller cannot tell which
            // expression in the vector failed.
            throw new XDException ( excep.getMessage());
        }
    }

    //*************************************************************************
    /**
     *  This method is used to save this PatternVV back to the DB.
     *  Currently does nothing.
     */
    //*************************************************************************
    //
    public void saveToDB()
        throws XDException 
    {
    }


    //*************************************************************************
    /**
     *  This method is used to retrieve another PatternVV from the DB.
     *
     *  @param  label - the new label to retrieve
     *  @return XDPatternVVImp - the new pattern VV
     */
    //*************************************************************************
    //
    public XDPatternVVImp getPatternVVFromDB (String label) 
        throws XDException
    {

        Vector pvvs = new Vector(java.util.Arrays.asList(_property.getPatternValidValues()));

        Enumeration pvvEnum = pvvs.elements();

        while (pvvEnum.hasMoreElements())
        {
            XDPatternVVImp myPVV = (XDPatternVVImp)pvvEnum.
                                                    nextElement();
            if (myPVV.getLabel().equals(label))
            {
                return myPVV;
            }
        }

        // If we got here then we couldn't find the pattern.  Throw
        // an XDException to let the user know.

        throw new XDException("No pattern valid value named \"" + label + "\" found.");
    } 


    /** The property this PatternVV belongs to */
    private XDProperty _property = null;

    /**
     * Every getter reads from this info object, so a null info passed to the constructor makes
     * each getter throw.
     */
    private PatternVVInfo _patternInfo = null;

    static final String _pvvTable = "S_PVV_CLASS";
    static final String _nameAlias = "S_PVV_PATTERN_NAME";
    static final String _valueAlias = "S_PVV_PATTERN_VALUE";
    static final String _typeAlias = "S_PVV_PATTERN_TYPE";
    
    static final String _exprAlias = "S_PVV_UNIX_EXPR";
    static final String _commentAlias = "S_PVV_COMMENT";
}
