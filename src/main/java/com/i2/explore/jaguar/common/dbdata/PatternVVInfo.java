/*
 * Holds one pattern value's label, type, value, regular expression and comment as a serializable
 * record with a getter and setter for each, all null until set.
 */
package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.jaguar.common.core.StringUtils;

import java.io.Serializable;

public class PatternVVInfo
    implements Serializable
{

    /**
     * Builds two line breaks into one string: "Label = L; Type = T", a newline, "; Value = V",
     * another newline, then "  Unix Expression = R ; Comment = C" with no trailing newline.
     * StringBuffer writes any unset field as "null".
     */
    public String toString()
    {
        return new StringBuffer().append("Label = ").append(_label).append("; Type = ")
            .append(_type).append( StringUtils.NEWLINE )
            .append("; Value = ").append(_value).append(StringUtils.NEWLINE)
            .append("  Unix Expression = ").append(_regularExpression).append(" ; Comment = ")
            .append(_comment).toString();
    }

    public String getType()
    {
        return _type;
    }

    public void setType(String type)
    {
        _type = type;
    }

    public String getLabel()
    {
        return _label;
    }

    public void setLabel(String label)
    {
        _label = label;
    }

    public String getValue()
    {
        return _value;
    }

    public void setValue(String value)
    {
        _value = value;
    }

    public String getComment()
    {
        return _comment;
    }

    public void setComment(String comment)
    {
        _comment = comment;
    }

    public String getRegularExpression()
    {
        return _regularExpression;
    }

    public void setRegularExpression(String regularExpression)
    {
        _regularExpression = regularExpression;
    }

    private String _label = null;

    private String _value = null;

    private String _type = null;

    private String _regularExpression = null;

    private String _comment = null;

}
