/*
 * Holds one operation's settings as a serializable record: an id fixed at construction, plain text
 * fields, optional localized label and description texts, tri-state Boolean flags and a set of
 * long ids for linked configurations, export, list viewer and tool commands. Every field except
 * the id starts at null or 0 and changes only through its setter. The locale-aware getLabel and
 * getDescription take a LocaleInfo, ask it for its metamodel map, and use the stored LocaleText as
 * the key into that map. When the map or the text is missing, they fall back to the plain name or
 * description.
 */
package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.xdapi.XDException;

import java.io.Serializable;

public class OperationInfo
    implements Serializable
{
    /**
     * The id has no setter, so it stays as given here for the life of the object.
     */
    public OperationInfo(long operId)
    {
        _id = operId;
    }

    public long getId()
    {
        return _id;
    }

    public void setName(String name)
    {
        _name = name;
    }

    public String getName()
    {
        return _name;
    }

    public void setDescription(String desc)
    {
        _desc = desc;
    }

    public String getDescription()
    {
        return _desc;
    }

    public void setOperLabel(String operlabel)
    {
        _operlabel = operlabel;
    }

    public String getOperLabel()
    {
        return _operlabel;
    }

    public void setLabel(String label)
    {
        _label = label;
    }

    /**
     * Get the locale specific label for this operation. To get the label, we find the display text corresponding to
     * the operation in localeInfo.
     * 
     * @param localeInfo the locale to look the label up in
     * @return The label associated with this operation in the given locale, or the operation name if there's no
     *         metamodel map, no localized label or no matching text
     * @throws XDException
     * 
     */
    public String getLabel(LocaleInfo localeInfo)
        throws XDException
    {
        // localeInfo must not be null. The map is fetched first, so when there is no map the
        // localized text is never consulted.
        LocaleInfo.MetamodelMap map = localeInfo.getMetamodelMapping();
        if (map == null) {
            return getName();
        }
        // Without a localized text there is no key to look up, so the plain name is used.
        if (_loczLabelText == null) {
            return getName();
        }
        String label = map.getOperationLabel(_loczLabelText);
        // A map holding no text for this key yields null, and then _name is returned, the same
        // value getName gives. So the result is null only when no name was set and no localized
        // label was found.
        if (label == null) {
            return _name;
        }
        return label;
    }

    public void setLoczLabel(LocaleText labelText)
    {
        _loczLabelText = labelText;
    }

    public LocaleText getLoczLabel()
    {
        return _loczLabelText;
    }

    public void setLoczDescr(LocaleText descText)
    {
        _loczDescText = descText;
    }

    public LocaleText getLoczDescr()
    {
        return _loczDescText;
    }

    /**
     * Uses the same lookup order as getLabel: with no map, or no localized description text, it
     * falls back to the plain description.
     */
    public String getDescription(LocaleInfo localeInfo)
        throws XDException
    {        
        LocaleInfo.MetamodelMap map = localeInfo.getMetamodelMapping();
        if (map == null) {
            return getDescription();
        }
        if (_loczDescText == null) {
            return getDescription();
        }
        // Unlike getLabel, the map's answer is returned as is, so a null from getOperationDescr
        // reaches the caller instead of the plain description.
        return map.getOperationDescr(_loczDescText);
    }

    public void setType(String type)
    {
        _type = type;
    }

    public String getType()
    {
        return _type;
    }

    public void setEnableConfig(Boolean enableConf)
    {
        _isEnableConf = enableConf;
    }

    public Boolean isEnableConfig()
    {
        return _isEnableConf;
    }

    public void setNamedSearchConfig(String namedSrchCnf)
    {
        _namedSrchCnf = namedSrchCnf;
    }

    public String getNamedSearchConfig()
    {
        return _namedSrchCnf;
    }

    public void setNamedSearchPattern(String namedPatt)
    {
        _namedPatt = namedPatt;
    }

    public String getNamedSearchPattern()
    {
        return _namedPatt;
    }

    public void setNamedEditConfig(String namedEditCnf)
    {
        _namedEditCnf = namedEditCnf;
    }

    public String getNamedEditConfig()
    {
        return _namedEditCnf;
    }

    public void setPromptForValues(Boolean promptSrch)
    {
        _promptSrch = promptSrch;
    }

    public Boolean isPromptForValues()
    {
        return _promptSrch;
    }

    public void setClearSearchValues(Boolean clearSrchValues)
    {
        _clearSrchValues = clearSrchValues;
    }

    public Boolean isClearSearchValues()
    {
        return _clearSrchValues;
    }

    /**
     * The long id fields from here on default to 0 until set, and the class applies no check to
     * the values passed in.
     */
    public void setConfigClassID(long cnfClassId)
    {
        _cnfClassId = cnfClassId;
    }

    public long getConfigClassID()
    {
        return _cnfClassId;
    }

    public void setSearchResultConfigID(long srchRsltCnfId)
    {
        _srchRsltCnfId = srchRsltCnfId;
    }

    public long getSearchResultConfigID()
    {
        return _srchRsltCnfId;
    }

    public void setSearchPatternID(long srchPatId)
    {
        _srchPatId = srchPatId;
    }

    public long getSearchPatternID()
    {
        return _srchPatId;
    }

    public void setEditConfigID(long editCnfId)
    {
        _editCnfId = editCnfId;
    }

    public long getEditConfigID()
    {
        return _editCnfId;
    }

    public void setPropertyConfigID(long propCnfId)
    {
        _propCnfId = propCnfId;
    }

    public long getPropertyConfigID()
    {
        return _propCnfId;
    }

    public void setExportID(long expInfoId)
    {
        _expInfoId = expInfoId;
    }

    public long getExportID()
    {
        return _expInfoId;
    }

    public void setWindowsToolCommandID(long winToolInfoId)
    {
        _winToolInfoId = winToolInfoId;
    }

    public long getWindowsToolCommandID()
    {
        return _winToolInfoId;
    }

    public void setUnixToolCommandID(long unixToolInfoId)
    {
        _unixToolInfoId = unixToolInfoId;
    }

    public long getUnixToolCommandID()
    {
        return _unixToolInfoId;
    }

    public void setListViewerConfigID(long listViewCnfId)
    {
        _listViewCnfId = listViewCnfId;
    }

    public long getListViewerConfigID()
    {
        return _listViewCnfId;
    }

    public void setNamedListViewerConfig(String namedListViewCnf)
    {
        _namedListViewCnf = namedListViewCnf;
    }

    public String getNamedListViewerConfig()
    {
        return _namedListViewCnf;
    }

    public int getStatus()
    {
        return this._status;
    }

    public void setStatus(int status)
    {
        this._status = status;
    }

    /**
     * Status defaults to 0, and the class stores whatever int it is given without attaching any
     * meaning to it.
     */
    private int _status = 0;

    // operation field
    private long _id = 0;

    private String _name = null;

    private String _desc = null;

    private String _type = null;

    /**
     * This is the key getLabel passes to the metamodel map; while it is null, getLabel returns the
     * name.
     */
    private LocaleText _loczLabelText = null;

    /**
     * This is the key getDescription passes to the metamodel map; while it is null, getDescription
     * returns the plain description.
     */
    private LocaleText _loczDescText = null;

    private String _operlabel = null;

    private String _label = null;

    /**
     * The Boolean flags are tri-state and stay null until set, so unboxing an unset value into a
     * boolean throws NullPointerException.
     */
    private Boolean _isEnableConf = null;

    private String _namedSrchCnf = null;

    private String _namedPatt = null;

    private String _namedEditCnf = null;

    private Boolean _promptSrch = null;

    private Boolean _clearSrchValues = null;

    private long _cnfClassId = 0;

    private long _srchRsltCnfId = 0;

    private long _srchPatId = 0;

    private long _editCnfId = 0;

    private long _propCnfId = 0;

    private long _expInfoId = 0;

    private long _winToolInfoId = 0;

    private long _unixToolInfoId = 0;

    private long _listViewCnfId = 0;

    private String _namedListViewCnf = null;

}
