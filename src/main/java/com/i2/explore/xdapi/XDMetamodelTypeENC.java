package com.i2.explore.xdapi;

/**
 * This class defines the metamodel string type constants that are available as an enumeration class.
 */
public final class XDMetamodelTypeENC
{
    /**
     * Constructor.
     * 
     * @param desc  metamodel type description.
     */
    private XDMetamodelTypeENC(String desc)
    {
        // Declaring _desc at the bottom of the class is harmless. It has no initializer, so the
        // value set here is the one that stays.
        _desc = desc;
    }

    /**
     * Return a String representation of this object.
     * 
     * @return a String representation of this object.
     */
    public String toString()
    {
        // Unlike the other ENC classes, this returns a prefixed label, not the raw text. For
        // CLASS_DESC the result is "XDMetamodelTypeENC: Class description". Code that needs the
        // bare description cannot use toString directly. The string is rebuilt on every call and
        // not cached. The class has no equals and is not Serializable, so constants are told apart
        // by identity only. Two constants with the same description would still be different
        // values.
        StringBuffer sb = new StringBuffer();
        sb.append("XDMetamodelTypeENC: ").append(_desc);
        return sb.toString();
    }

    /**
     * Class Display Label
     */
    public static final XDMetamodelTypeENC CLASS_DISPLAY_LABEL = new XDMetamodelTypeENC(
        "Class display label");

    /**
     * Class Descriotion
     */
    public static final XDMetamodelTypeENC CLASS_DESC = new XDMetamodelTypeENC(
        "Class description");

   /**
     * Class Alias Name
     */
    public static final XDMetamodelTypeENC CLASS_ALIAS_NAME = new XDMetamodelTypeENC(
        "Class Alias Name");

    /**
     * Class Property Label
     */
    public static final XDMetamodelTypeENC CLASS_PROPERTY_LABEL = new XDMetamodelTypeENC(
        "Class property label");

    /**
     * Class Property Description
     */
    public static final XDMetamodelTypeENC CLASS_PROPERTY_DESC = new XDMetamodelTypeENC(
        "Class property description");

    /**
     * Pointer Property Label
     */
    public static final XDMetamodelTypeENC PTR_CLASS_PROPERTY_LABEL = new XDMetamodelTypeENC(
        "Pointer class property label");

    /**
     * Pointer Property Description
     */
    public static final XDMetamodelTypeENC PTR_CLASS_PROPERTY_DESC = new XDMetamodelTypeENC(
        "Pointer class property description");

    /**
     * Search Form Custom Label
     */
    public static final XDMetamodelTypeENC SEARCH_FORM_CUSTOM_LABEL = new XDMetamodelTypeENC(
        "Search form custom label");

    /**
     * Result Form Custom Label
     */
    public static final XDMetamodelTypeENC RESULT_FORM_CUSTOM_LABEL = new XDMetamodelTypeENC(
        "Result form custom label");

    /**
     * Edit Form Custom Label
     */
    public static final XDMetamodelTypeENC EDIT_FORM_CUSTOM_LABEL = new XDMetamodelTypeENC(
        "Edit form custom label");

    /**
     * Form Label
     */
    public static final XDMetamodelTypeENC FORM_LABEL = new XDMetamodelTypeENC(
        "Form label");

    /**
     * Custom Form Tab Label
     */
    public static final XDMetamodelTypeENC CUSTOM_FORM_TAB_LABEL = new XDMetamodelTypeENC(
        "Custom form tab label");

    /**
     * Uom Symbol
     */
    public static final XDMetamodelTypeENC UOM_SYMBOL = new XDMetamodelTypeENC(
        "Uom display symbol");

    /**
     * Uom Description
     */
    public static final XDMetamodelTypeENC UOM_DESCR = new XDMetamodelTypeENC(
        "Uom description");

    /**
     * Valid Value
     */
    public static final XDMetamodelTypeENC EVV_VALUE = new XDMetamodelTypeENC(
        "Valid value");

    /**
     * Valid Value Name (label)
     */
    public static final XDMetamodelTypeENC EVV_NAME = new XDMetamodelTypeENC(
        "Valid value name");

    /**
     * User Group Label
     */
    public static final XDMetamodelTypeENC GROUP_LABEL = new XDMetamodelTypeENC(
        "User group label");

    /**
     * Search Pattern Label
     */
    public static final XDMetamodelTypeENC SEARCH_PATTERN_LABEL = new XDMetamodelTypeENC(
        "Search pattern label");

    /**
     * Search Pattern
     */
    public static final XDMetamodelTypeENC SEARCH_PATTERN_VALUE = new XDMetamodelTypeENC(
        "Search pattern value");

    /**
     * Organizer Item Label
     */
    public static final XDMetamodelTypeENC ORGANIZER_ITEM_LABEL = new XDMetamodelTypeENC(
        "Organizer item label");

    /**
     * Organizer Item Description
     */
    public static final XDMetamodelTypeENC ORGANIZER_ITEM_DESC = new XDMetamodelTypeENC(
        "Organizer item description");

    /**
     * Operation Label
     */
    public static final XDMetamodelTypeENC OPERATION_LABEL = new XDMetamodelTypeENC(
        "Operation label");

    /**
     * Operation Description
     */
    public static final XDMetamodelTypeENC OPERATION_DESCR = new XDMetamodelTypeENC(
        "Operation description");

    /**
     * Replace Null With
     */
    public static final XDMetamodelTypeENC EXP_REPLACE_NULL_WITH = new XDMetamodelTypeENC(
        "Expression variable replace null with");

    /**
     * Description
     */
    public static final XDMetamodelTypeENC EXP_DESCRIPTION = new XDMetamodelTypeENC(
        "Expression description");

    // Data
    /**
     * Type Description.
     */
    private String _desc;
}
