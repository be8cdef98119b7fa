/*
 * Holds one organizer item as a serializable, cloneable record. It has an id from the constructor,
 * display text and icons, ordering and nesting values, and tri-state Boolean flags. A set of long
 * ids links it to a user, group, parent item, operation, filters, attachment, shortcut item and
 * script, and it also holds optional localized label and description texts and a dashboard layout.
 * getLabel and getDescription resolve the localized texts through a LocaleInfo's metamodel map,
 * falling back to the plain name or description. clone gives the copy separately cloned LocaleText
 * and DashboardLayoutInfo objects rather than the original's references.
 */
package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.jaguar.common.core.StringUtils;
import com.i2.explore.jaguar.common.text.FastStringBuffer;
import com.i2.explore.xdapi.XDException;

import java.io.Serializable;

public class OrganizerItemInfo
    implements Serializable, Cloneable
{

    public final static int ALL = 0;

    public final static int DASHBOARDITEMS = 1;

    public final static int SAVEQUERYITEMS = 2;

    /**
     * The id has no setter, so it stays as given here.
     */
    public OrganizerItemInfo(long itemId)
    {
        _id = itemId;
    }

    /**
     * Prints only the id, name and localized label, each on its own line after a header line, with
     * no trailing newline.
     */
    public String toString()
    {
        FastStringBuffer buf = new FastStringBuffer();

        buf.append("Organizer Item:");
        buf.append(StringUtils.NEWLINE);
        buf.append("  id: "); buf.append(this._id);
        buf.append(StringUtils.NEWLINE);
        buf.append("  name: "); buf.append(this._name);
        buf.append(StringUtils.NEWLINE);
        buf.append("  localized label: "); buf.append(this._loczLabel);

        return buf.toString();
    }

    /**
     * Object.clone copies every field's value into the copy. The three mutable object fields are
     * then replaced with clones of their own, so the copy does not hold the original's instances.
     */
    public Object clone()
    {
        try
        {
            // super.clone succeeds here because the class implements Cloneable. Strings and
            // Booleans are immutable, so the copy can share them with the original.
            OrganizerItemInfo copy = (OrganizerItemInfo)super.clone();

            // deep clone members that need it
            if (_loczLabel != null)
                copy._loczLabel = (LocaleText)_loczLabel.clone();
            if (_loczDesc != null)
                copy._loczDesc = (LocaleText)_loczDesc.clone();
            // Like the two LocaleText fields, the layout is cloned only when present, so a null
            // stays null in the copy instead of clone being called on null.
            if (_dashboardLayoutInfo != null)
                copy._dashboardLayoutInfo = (DashboardLayoutInfo)_dashboardLayoutInfo.clone();

            return copy;
        }
        catch(CloneNotSupportedException e)
        {
            // The class is Cloneable, so this branch is not expected to run. It turns the checked
            // exception into an unchecked one that carries only the exception's text.
            throw new RuntimeException(e.toString());
        }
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

    public void setLocalizedLabel(LocaleText loczLabel)
    {
        _loczLabel = loczLabel;
    }

    public LocaleText getLocalizedLabel()
    {
        return _loczLabel;
    }

    public void setOrgLabel(String orglabel)
    {
        _orglabel = orglabel;
    }

    public String getOrgLabel()
    {
        return _orglabel;
    }

    /**
     * Get the locale specific label for this organizer item.
     * 
     * @param localeInfo the locale to look the label up in
     * @return The label associated with this organizer item in the given locale, or the item name if there's no
     *         metamodel map, no localized label or no matching text
     * @throws XDException
     * 
     */
    public String getLabel(LocaleInfo localeInfo)
        throws XDException
    {
        // The map is checked before the localized label, so with no metamodel map the label is
        // never consulted. localeInfo itself must not be null.
        LocaleInfo.MetamodelMap map = localeInfo.getMetamodelMapping();
        if (map == null) {
            return getName();
        }
        if (_loczLabel == null) {
            return getName();
        }
        // The localized label is the lookup key. A null answer falls back to getName, so the
        // result is null only when no name is set and no localized text matched.
        String label = map.getOrganizerItemLabel(_loczLabel);
        if (label == null) {
            return getName();
        }
        return label;
    }

    public void setType(String type)
    {
        _type = type;
    }

    public String getType()
    {
        return _type;
    }

    public void setSubtype(String subtype)
    {
        _subtype = subtype;
    }

    public String getSubtype()
    {
        return _subtype;
    }

    /**
     * Display order and level are stored as given, with no range check, and both default to 0.
     */
    public void setDisplayOrder(int order)
    {
        _displayOrder = order;
    }

    public int getDisplayOrder()
    {
        return _displayOrder;
    }

    public void setLevel(int level)
    {
        _level = level;
    }

    public int getLevel()
    {
        return _level;
    }

    public void setLocalizedDesc(LocaleText loczDesc)
    {
        _loczDesc = loczDesc;
    }

    public LocaleText getLocalizedDesc()
    {
        return _loczDesc;
    }

    public void setDescription(String desc)
    {
        _desc = desc;
    }

    public String getDescription()
    {
        return _desc;
    }

    /**
     * Falls back to the plain description when the metamodel map or the localized description is
     * missing.
     */
    public String getDescription(LocaleInfo localeInfo)
        throws XDException
    {        
        LocaleInfo.MetamodelMap map = localeInfo.getMetamodelMapping();
        if (map == null) {
            return getDescription();
        }
        if (_loczDesc == null) {
            return getDescription();
        }
        // The map's answer is returned unchanged, so a null from getOrganizerItemDesc reaches the
        // caller rather than the plain description; getLabel handles a null answer differently.
        return map.getOrganizerItemDesc(_loczDesc);
    }

    public void setTag(String tag)
    {
        _tag = tag;
    }

    public String getTag()
    {
        return _tag;
    }

    public void setAction(String actionName)
    {
        _actionName = actionName;
    }

    public String getAction()
    {
        return _actionName;
    }

    public void setUrl(String url)
    {
        _url = url;
    }

    public String getUrl()
    {
        return _url;
    }

    public void setBigIcon(String bigIcon)
    {
        _bigIcon = bigIcon;
    }

    public String getBigIcon()
    {
        return _bigIcon;
    }

    public void setClientType(String clientType)
    {
        _clientType = clientType;
    }

    public String getClientType()
    {
        return _clientType;
    }

    public void setSmallIcon(String smallIcon)
    {
        _smallIcon = smallIcon;
    }

    public String getSmallIcon()
    {
        return _smallIcon;
    }

    public void setPreferredOrganizerView(String prefOrgView)
    {
        _prefOrgView = prefOrgView;
    }

    public String getPreferredOrganizerView()
    {
        return _prefOrgView;
    }

    /**
     * The flag is tri-state and null until set, so a caller that unboxes it to boolean must handle
     * null or get a NullPointerException.
     */
    public void setSeparatorFollowing(Boolean separatorFollowing)
    {
        _separatorFollowing = separatorFollowing;
    }

    public Boolean isSeparatorFollowing()
    {
        return _separatorFollowing;
    }

    public void setReuseWindows(Boolean reuseWindows)
    {
        _reuseWindows = reuseWindows;
    }

    public Boolean isReuseWindows()
    {
        return _reuseWindows;
    }

    /**
     * The long link ids from here on default to 0 until set, and they are stored without any
     * check.
     */
    public void setUserID(long userId)
    {
        _userId = userId;
    }

    public long getUserID()
    {
        return _userId;
    }

    public void setUserGroupID(long groupId)
    {
        _groupId = groupId;
    }

    public long getUserGroupID()
    {
        return _groupId;
    }

    public void setParentID(long parentId)
    {
        _parentId = parentId;
    }

    public long getParentID()
    {
        return _parentId;
    }

    public void setOperationInfoID(long operId)
    {
        _operId = operId;
    }

    public long getOperationInfoID()
    {
        return _operId;
    }

    public void setClassReferenceID(long clsRefId)
    {
        _classRefId = clsRefId;
    }

    public long getClassReferenceID()
    {
        return _classRefId;
    }

    public void setClassFilterID(long classFilterId)
    {
        _classFilterId = classFilterId;
    }

    public long getClassFilterID()
    {
        return _classFilterId;
    }

    public void setSolutionFilterID(long solFilterId)
    {
        _solFilterId = solFilterId;
    }

    public long getSolutionFilterID()
    {
        return _solFilterId;
    }

    public void setGenericItemReferenceID(long genItemRef)
    {
        _genItemRefId = genItemRef;
    }

    public long getGenericItemReferenceID()
    {
        return _genItemRefId;
    }

    public void setPreferredAttachmentID(long prefAttachmentId)
    {
        _prefAttachmentId = prefAttachmentId;
    }

    public long getPreferredAttachmentID()
    {
        return _prefAttachmentId;
    }

    public void setShortcutOrganizerItemID(long shortcutOrgId)
    {
        _shortcutOrgId = shortcutOrgId;
    }

    public long getShortcutOrganizerItemID()
    {
        return _shortcutOrgId;
    }

    /**
     * The layout object is stored by reference, so the caller and this item share it; only clone
     * makes a separate copy.
     */
    public void setDashboardLayoutInfo(DashboardLayoutInfo dsh)
    {
        this._dashboardLayoutInfo = dsh;
    }

    public DashboardLayoutInfo getDashboardLayoutInfo()
    {
        return this._dashboardLayoutInfo;
    }

    public void setScriptInfoID(long scriptId)
    {
        _scriptId = scriptId;
    }

    public long getScriptInfoID()
    {
        return _scriptId;
    }

    public int getStatus()
    {
        return this._status;
    }

    /**
     * Status defaults to 0 and is stored as given, with no meaning attached by this class.
     */
    public void setStatus(int status)
    {
        this._status = status;
    }

    private int _status = 0;

    // dashboard organizer item fields
    private long _id = 0;

    private String _name = null;

    private String _orglabel = null;

    /**
     * This is the key for getLabel's metamodel lookup; clone replaces it in the copy with its own
     * clone.
     */
    private LocaleText _loczLabel = null;

    /**
     * This is the key for getDescription's metamodel lookup, and clone copies it the same way as
     * the label.
     */
    private LocaleText _loczDesc = null;

    private String _type = null;

    private String _subtype = null;

    private int _displayOrder = 0;

    private int _level = 0;

    private String _desc = null;

    private String _tag = null;

    private String _actionName = null;

    private String _url = null;

    private String _bigIcon = null;

    private String _clientType = null;

    private String _smallIcon = null;

    private String _prefOrgView = null;

    private Boolean _separatorFollowing = null;

    private Boolean _reuseWindows = null;

    private long _groupId = 0;

    private long _userId = 0;

    private long _parentId = 0;

    private long _operId = 0;

    private long _classRefId = 0;

    private long _classFilterId = 0;

    private long _solFilterId = 0;

    private long _genItemRefId = 0;

    private long _prefAttachmentId = 0;

    private long _shortcutOrgId = 0;

    /**
     * Null until set; clone copies the layout only when one is present.
     */
    private DashboardLayoutInfo _dashboardLayoutInfo = null;

    private long _scriptId = 0;

}
