/*
 * Holds the summary of one saved search pattern as a serializable record. It keeps the id from the
 * constructor, the pattern name, the configuration and configuration class it belongs to, the
 * owner's id and name, and a private flag. Fields are set one at a time after construction.
 * toString prints every field but the id, one per line.
 */
package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.jaguar.common.core.StringUtils;
import com.i2.explore.jaguar.common.text.FastStringBuffer;

import java.io.Serializable;

public class PatternHeaderInfo
    implements Serializable
{
    /**
     * The id has no setter and is the only field toString does not print.
     */
    public PatternHeaderInfo(long patternId)
    {
        _id = patternId;
    }

    /**
     * Each entry is a labeled line ending in StringUtils.NEWLINE, including the last, so the
     * result always ends with a newline. The labels are the field names.
     */
    public String toString()
    {
        FastStringBuffer buf = new FastStringBuffer();

        buf.append("PatternHeaderInfo:");
        buf.append(StringUtils.NEWLINE);
        buf.append("  _patternName: ");
        buf.append(_patternName);
        buf.append(StringUtils.NEWLINE);
        buf.append("  _cnfId: ");
        buf.append(_cnfId);
        buf.append(StringUtils.NEWLINE);
        buf.append("  _cnfClsId: ");
        buf.append(_cnfClsId);
        buf.append(StringUtils.NEWLINE);
        buf.append("  _cnfName: ");
        buf.append(_cnfName);
        buf.append(StringUtils.NEWLINE);
        buf.append("  _cnfClsLabel: ");
        buf.append(_cnfClsLabel);
        buf.append(StringUtils.NEWLINE);
        buf.append("  _usrOwnerId: ");
        buf.append(_usrOwnerId);
        buf.append(StringUtils.NEWLINE);
        buf.append("  _usrName: ");
        buf.append(_usrName);
        buf.append(StringUtils.NEWLINE);
        buf.append("  _isPrivate: ");
        buf.append(_isPrivate);
        buf.append(StringUtils.NEWLINE);
       
        return buf.toString(); 
    }

    public long getId()
    {
        return _id;
    }

    public void setPatternName(String name)
    {
        _patternName = name;
    }

    public String getPatternName()
    {
        return _patternName;
    }

    public void setConfigurationID(long cnfId)
    {
        _cnfId = cnfId;
    }

    public long getConfigurationID()
    {
        return _cnfId;
    }

    public void setConfigurationClassID(long cnfClsId)
    {
        _cnfClsId = cnfClsId;
    }

    public long getConfigurationClassID()
    {
        return _cnfClsId;
    }

    public void setConfigurationName(String cnfName)
    {
        _cnfName = cnfName;
    }

    public String getConfigurationName()
    {
        return _cnfName;
    }

    public void setClassConfigurationLabel(String label)
    {
        _cnfClsLabel = label;
    }

    public String getClassConfigurationLabel()
    {
        return _cnfClsLabel;
    }

    public void setOwnerUserID(long id)
    {
        _usrOwnerId = id;
    }

    public long getOwnerUserID()
    {
        return _usrOwnerId;
    }

    public void setUserName(String name)
    {
        _usrName = name;
    }

    public String getUserName()
    {
        return _usrName;
    }

    /**
     * Unlike the Boolean flags in OperationInfo and OrganizerItemInfo, this is a primitive
     * boolean, so it is never null and defaults to false.
     */
    public void setPrivate(boolean isPrivate)
    {
        _isPrivate = isPrivate;
    }

    public boolean isPrivate()
    {
        return _isPrivate;
    }

    /**
     * Ids default to 0 and names to null until their setters run.
     */
    private long _id = 0;

    private String _patternName = null;

    private long _cnfId = 0;

    private long _cnfClsId = 0;

    private String _cnfName = null;

    private String _cnfClsLabel = null;

    private long _usrOwnerId = 0;

    private String _usrName = null;

    private boolean _isPrivate = false;

}
