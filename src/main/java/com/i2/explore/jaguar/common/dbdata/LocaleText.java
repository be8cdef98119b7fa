package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.util.Constants;

import java.io.Serializable;

/**
 * Contains metamodel text for all of the metamodel types of one locale
 */
public class LocaleText implements Serializable, Cloneable
{
    /**
     * The array is kept as given, not copied, so later changes by the caller show through. A null
     * array makes size() and the position accessors throw NullPointerException.
     */
    public LocaleText(String[] text)
    {
        _textByLocale = text;
    }
    /**
     * Every position starts as null, which MetamodelMap treats as "no translation".
     */
    public LocaleText(int size)
    {
        _textByLocale = new String[size];
    }

    public String toString()
    {   
        return toString("");
    }
    public String toString(String indent)
    {
        StringBuffer buf = new StringBuffer();
        buf.append("LocaleText");
        buf.append(Constants.NEWLINE);
        
        if (_textByLocale == null)
        {
            buf.append(indent);
            buf.append("(_textByLocale is null)");
            buf.append(Constants.NEWLINE);
        }
        else
        {
            buf.append(indent);
            buf.append("{");
            buf.append(Constants.NEWLINE);
            for(int i=0; i<_textByLocale.length; i++)
            {
                buf.append(indent);
                buf.append("  ");
                buf.append(_textByLocale[i]);
                buf.append(Constants.NEWLINE);
            }
            buf.append(indent);
            buf.append("}");
            buf.append(Constants.NEWLINE);
        }

        return buf.toString();
    }
    /**
     * Make a shallow copy of this object; the text array is shared with the copy.
     *
     * @return clone of object (if there is an error, a runtime exception is thrown).
     */
    public Object clone()
    {
        try {
            // Changing a position through the clone also changes the original.
            return super.clone();
        } catch (CloneNotSupportedException e){
            throw new RuntimeException(e.toString());
        }
    }
    public boolean equals(Object rhsObj)
    {
        if (!(rhsObj instanceof LocaleText)) 
            return false;

        LocaleText rhs = (LocaleText)rhsObj;

        // Two null arrays are equal, while a null and a non-null array are not.
        if (_textByLocale == null)
            return (rhs._textByLocale == null); 
        else
        {
            if (rhs._textByLocale == null) 
                return false;
            else
            {
                if (_textByLocale.length != rhs._textByLocale.length) 
                    return false;

                // both objects have the same number of locale texts
                // compare each text value
                for(int i=0; i<_textByLocale.length; i++)
                {
                    String lhsStr = _textByLocale[i];
                    String rhsStr = rhs._textByLocale[i];
                    
                    // A null text equals only another null at the same position.
                    if (lhsStr == null)
                    {
                        if (rhsStr != null)
                        {
                            return false;
                        }
                    }
                    else
                    {
                        if (rhsStr == null)
                        {
                            return false;
                        }

                        if (!lhsStr.equals(rhsStr))
                        {
                            return false;
                        }
                    }
                }

                return true;
            }
        }
    }
    
    /**
     * Get the number of locale texts in this object
     * @return the number of locale texts in this object
     */
    public int size()
    {
        return _textByLocale.length;
    }
    
    /**
     * Get the text associated to the given locale position
     * @return the text associated to the given locale position  
     */
    public String getTextByLocalePos(int localePos)
    {
        // The position must be in 0..size()-1. A position of -1 throws
        // ArrayIndexOutOfBoundsException.
        return _textByLocale[localePos];
    }
    
    /**
     * Set the text associated to the given locale position.
     */
    public void setTextByLocalePos(int localePos, String text)
    { 
        _textByLocale[localePos] = text; 
    }

    private String[] _textByLocale;

}
