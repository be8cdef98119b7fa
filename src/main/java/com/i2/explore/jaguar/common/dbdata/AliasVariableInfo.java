package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.jaguar.common.core.StringUtils;

import java.io.Serializable;

/**
 * AliasVariableInfo acts as a helper structure to hold info for alias variables used by an
 * Attachment object.
 * 
 *  
 */

public class AliasVariableInfo implements Serializable
{
    /**
     * _result stays null until AttachmentInfo fills it through a lookup or a string setter.
     * toString omits it while it is null.
     */
    public long _id;
    public String _name;
    public String _value;
    public String _result = null;

    /**
     * Creates an AliasVariableInfo object.
     * 
     *  
     */
    public AliasVariableInfo()
    {
        // With a null name, aliasLookup skips this entry.
        this(0, null, null);
    }

    /**
     * Creates an AliasVariableInfo object with the specified (id, name, value)
     * 
     */
    public AliasVariableInfo(long id, String name, String value)
    {
        _id = id;
        _name = name;
        _value = value;
    }

    public String toString()
    {

        return "{ _id = " + _id + ", _name = " + _name + StringUtils.NEWLINE + "  , _value = " + _value
                + (_result == null ? "" : (", _result = " + _result)) + " }";
    }

}
