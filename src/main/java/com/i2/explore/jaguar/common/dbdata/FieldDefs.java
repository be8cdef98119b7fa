/*
 * Holds compile-time constants shared by the field and form code: int codes and marker strings
 * prefixed PV_, String property keys prefixed PD_, one-letter value type codes prefixed VT_, and
 * one-letter item ownership codes. The class has no state and no behaviour. Every field is a
 * static final primitive or String set from a literal, so the Java compiler copies each value into
 * every class that reads it. A changed value therefore takes effect only after those classes are
 * recompiled.
 */
package com.i2.explore.jaguar.common.dbdata;

/**
 *  This class contains the constants referencing the form and field definitions.
 */

public class FieldDefs 
{

    /**
     * These are distinct int codes 1 to 8, one per constant, so each can be compared with == or
     * used as a switch label. A new code needs a value not already taken here.
     */
    public static final int PV_BASEFIELD	= 1;
    public static final int PV_SEARCH		= 2;
    public static final int PV_RESULT		= 3;
    public static final int PV_S_RELFORM	= 4;
    public static final int PV_R_RELFORM	= 5;
    public static final int PV_XCLASS_PATH	= 6;
    public static final int PV_INHERIT_PATH	= 7;
    /**
     * This is an int code, unlike PD_ITEM_OWNERSHIP_TYPE, which is a String key, and the
     * PV_ITEM_OWNERSHIP_TYPE_ values below, which are chars.
     */
    public static final int PV_ITEM_OWNERSHIP = 8;

    /**
     * Each direction value's text equals its constant name minus the PV_ prefix, and the two
     * differ only in their last words.
     */
    public static final String PV_HIERARCHICAL_QUERY_DIRECTION_TOP_DOWN = "HIERARCHICAL_QUERY_DIRECTION_TOP_DOWN";
    public static final String PV_HIERARCHICAL_QUERY_DIRECTION_BOTTOM_UP = "HIERARCHICAL_QUERY_DIRECTION_BOTTOM_UP";

    /**
     * Each PD_ string is a property key compared as text, so spelling and case matter. Most keys
     * equal the constant name without PD_, but several below do not, so copy the literal rather
     * than deriving it from the name.
     */
    public static final String	PD_IS_PPK			= "IS_PPK";
    public static final String	PD_PPK_LEVEL		= "PPK_LEVEL";
    public static final String	PD_CURRENT_TABLE	= "CURRENT_TABLE";
    public static final String	PD_PREVIOUS_TABLE	= "PREVIOUS_TABLE";
    /**
     * The key text carries an IS_ prefix that the constant name lacks: the value is IS_DISTINCT.
     */
    public static final String	PD_DISTINCT			= "IS_DISTINCT";
    /**
     * class ID of a cross class.  (note: The pseudo primary key will have this class ID when you run XDAPIQuery.getClassID())
     */
    public static final String	PD_NAME				= "NAME";
    /**
     * table name of a cross table.
     */
    public static final String	PD_OWNER_TABLE		= "OWNER_TABLE";
    public static final String	PD_FOR_EDIT			= "FOR_EDIT";
    public static final String	PD_REL_OPERATOR		= "REL_OPERATOR";
    public static final String	PD_VALUE			= "VALUE";
    public static final String	PD_OCA_VALUE		= "OCA_VALUE";
    public static final String	PD_OCA_FIELD		= "OCA_FIELD";
    public static final String	PD_OCA_TABLE		= "OCA_TABLE";
    public static final String	PD_EDIT_VALUE		= "EDIT_VALUE";
    public static final String	PD_EDIT_VALUE_SPECIFIED	= "EDIT_VALUE_SPECIFIED";

    public static final String	PD_HAS_CONTEXT_SETUP    = "HAS_CONTEXT_SETUP";
    /**
     * The key text is shortened to CONTEXT_SEARCH_OPT, so it is not the constant name without PD_.
     */
    public static final String	PD_CONTEXT_SEARCH_OPTION = "CONTEXT_SEARCH_OPT";

    public static final String	PD_TYPE				= "TYPE";
    public static final String	PD_CASE_STYLE		= "CASE_STYLE";
    public static final String	PD_AGGREGATE_FUNC	= "AGGREGATE_FUNC";
    /**
     * The key text is IS_GROUP_BY, although the constant is named PD_GROUP_BY.
     */
    public static final String	PD_GROUP_BY			= "IS_GROUP_BY";
    public static final String	PD_IS_SORT			= "IS_SORT";
    public static final String	PD_SORT_PRIORITY	= "SORT_PRIORITY";
    public static final String	PD_SORT_DIR			= "SORT_DIR"; // 0=ascending, 1= descending
    /**
     * The key text is shortened to CONTEXT_SORT_PRI.
     */
    public static final String	PD_CONTEXT_SORT_PRIORITY	= "CONTEXT_SORT_PRI";
    public static final String	PD_CONTEXT_SORT_DIR	= "CONTEXT_SORT_DIR"; // 0 = ascending, 1 = descending
    public static final String	PD_LINKED_FIELD		= "LINKED_FIELD";
    public static final String	PD_LINKED_TABLE		= "LINKED_TABLE";
    public static final String	PD_COLUMN_ALIAS		= "COLUMN_ALIAS";
    public static final String	PD_VIEW_ALIAS		= "VIEW_ALIAS";
    public static final String	PD_TABLE_ALIAS		= "TABLE_ALIAS";
    public static final String	PD_BYPASS_LEP       = "BYPASS_LEP";
    public static final String	PD_DIRECTION		= "DIRECTION";
    public static final String	PD_IS_PRIMARY_KEY	= "IS_PRIMARY_KEY";

    public static final String	PD_IS_AD_HOC_FORM	= "IS_AD_HOC_FORM"; // now property of form
    /**
     * This is a separate key from IS_AD_HOC_FORM on the line above; the two strings differ, so
     * they name different properties.
     */
    public static final String	PD_IS_AD_HOC_FORM_PROPERTY	= "IS_AD_HOC_FORM_PROPERTY";

    public static final String	PD_IS_ID			= "IS_ID";
    public static final String	PD_IS_SYSTEM		= "IS_SYSTEM";
    public static final String	PD_IS_HIDDEN		= "IS_HIDDEN";
    public static final String	PD_IS_COMMA_DISPLAYED = "IS_COMMA_DISPLAYED";
    public static final String	PD_DISPLAY_ORDER	= "DISPLAY_ORDER";
    public static final String	PD_VIEWSPECIFIC_ID	= "VIEWSPECIFIC_ID";
    public static final String	PD_DISPLAY_WIDTH	= "DISPLAY_WIDTH";
    public static final String	PD_IS_CROSSCLASS	= "IS_CROSSCLASS";
    public static final String	PD_IS_PICTURE		= "IS_PICTURE";
    public static final String	PD_IS_CURRENCY		= "IS_CURRENCY";
    public static final String	PD_IS_URL			= "IS_URL";
    public static final String	PD_NEEDS_FETCH		= "NEEDS_FETCH";
    public static final String	PD_IS_SEARCHABLE	= "IS_SEARCHABLE";
    public static final String	PD_IS_EDITABLE		= "IS_EDITABLE";
    public static final String	PD_IS_SECURE_READ	= "IS_SECURE_READ";
    public static final String	PD_VISIBLE_ROWS		= "VISIBLE_ROWS";
    public static final String	PD_AUTO_WILDCARD_TYPE	= "AUTO_WILDCARD_TYPE";
    public static final String	PD_IS_EASY_SEARCH	= "IS_EASY_SEARCH";
    public static final String	PD_TABLE_GROUP		= "TABLE_GROUP";
    public static final String	PD_IS_CANONICAL		= "IS_CANONICAL"; // hybrid property

    /**
     * The key text adds a PROP_ prefix: the value is PROP_ENUM_DESCRIPTION, not ENUM_DESCRIPTION.
     */
    public static final String	PD_ENUM_DESCRIPTION	= "PROP_ENUM_DESCRIPTION";
    public static final String	PD_SEQUENCE_NAME	= "SEQUENCE_NAME";
    public static final String	PD_DEFAULT_VALUE	= "DEFAULT_VALUE";
    public static final String	PD_ENUM_VALUE		= "ENUM_VALUE";
    public static final String	PD_DISPLAY_CONTROL  = "DISPLAY_CONTROL";

    /*
     * property_uom_lnk.uom_key is an index to uom table....
     *
     */
    public static final String	PD_DEFAULT_DISPLAY_UOM	= "DEFAULT_DISPLAY_UOM";
    /**
     * STORAGE_UOM is a prefix of STORAGE_UOM_SYMBOL further down, so a startsWith test on this key
     * also matches the symbol key.
     */
    public static final String	PD_STORAGE_UOM		= "STORAGE_UOM";
    public static final String	PD_QUERY_UOM		= "QUERY_UOM";
    public static final String	PD_DISPLAY_PRECISION	= "DISPLAY_PRECISION";
    public static final String	PD_STORAGE_PRECISION	= "STORAGE_PRECISION";
    public static final String	PD_IS_MERGED		= "IS_MERGED";
    public static final String	PD_STORAGE_UOM_SYMBOL = "STORAGE_UOM_SYMBOL";
    public static final String	PD_STORAGE_LENGTH	= "STORAGE_LENGTH";

    // This is a synthesized property. Don't mess with the index.
    public static final String	PD_ID			= "ID";

    public static final String	PD_IS_REQUIRED		= "IS_REQUIRED";
    /**
     * IS_MANDATORY and IS_REQUIRED are distinct strings, so a lookup on one key does not find a
     * value kept under the other.
     */
    public static final String	PD_IS_MANDATORY		= "IS_MANDATORY"; // legacy property. Use is_required
    public static final String	PD_IS_WRITABLE		= "IS_WRITABLE";
    public static final String	PD_VALID_VALUE_TYPE	= "VALID_VALUE_TYPE";
    public static final String	PD_FOR_VALID_VALUE	= "FOR_VALID_VALUE";

    public static final String	PD_IS_FACT_TABLE	= "IS_FACT_TABLE";
    public static final String	PD_UNIT_DISPLAY_POSITION	= "UNIT_DISPLAY_POSITION";
    public static final String	PD_IS_INDEXED		= "IS_INDEXED";
    public static final String	PD_IS_RECOMMENDED	= "IS_RECOMMENDED";
    public static final String	PD_IS_SCIENTIFIC_NOTATION	= "IS_SCIENTIFIC_NOTATION";
    public static final String	PD_HELP_URL			= "HELP_URL";

    public static final String	PD_TITLE_ALIGNMENT	= "TITLE_ALIGNMENT";
    public static final String	PD_VALUE_ALIGNMENT	= "VALUE_ALIGNMENT";

    // these are for internal use only. Don't mess around with these.
    public static final String	PD_DATA_TYPE_NAME	= "DATA_TYPE_NAME";
    public static final String	PD_DATA_STORAGE_TYPE	= "DATA_STORAGE_TYPE";
    public static final String	PD_AUTO_FUNCTION	= "AUTO_FUNCTION";
    public static final String	PD_SPECIAL_COLUMN	= "SPECIAL_COLUMN";
    public static final String	PD_IS_HIDDEN_FROM_DISPLAY	= "IS_HIDDEN_FROM_DISPLAY";
    public static final String	PD_INITIALIZE		= "INITIALIZE";
    public static final String	PD_COLUMN_INDEX_TYPE	= "COLUMN_INDEX_TYPE";
    public static final String	PD_TOKENIZE_OPTION	= "TOKENIZE_OPTION";
    public static final String  PD_HIDE_SEARCH_FORM = "HIDE_SEARCH_FORM";
    public static final String  PD_HIDE_RESULT_FORM = "HIDE_RESULT_FORM";
    public static final String  PD_IS_SPECIALOBJECTPOINTER="IS_SPECIALOBJECTPOINTER";
    public static final String  PD_IS_AUTO_MANAGED_VV="IS_AUTO_MANAGED_VV";
    public static final String  PD_DO_NOT_LOCALIZE="DO_NOT_LOCALIZE";
    public static final String  PD_ITEM_OWNERSHIP_TYPE="ITEM_OWNERSHIP_TYPE";
    public static final String  PD_SECURE_TABLE_ALIAS="SECURE_TABLE_ALIAS";
    public static final String  PD_READ_ACCESS_DENIED="READ_ACCESS_DENIED";
    public static final String  PD_CONTEXT_LABEL = "CONTEXT_LABEL";
    public static final String  PD_IS_LIST_EDIT = "IS_LIST_EDIT";
    public static final String  PD_IS_PREFILLED = "IS_PREFILLED";

    public static final String  PD_FIELD_FOR_COUNT = "FIELD_FOR_COUNT";                // Support Object Owner Count
    public static final String  PD_IS_SPECIALOBJECTPOINTER_ADDED = "IS_SPECIALOBJECTPOINTER_ADDED"; // Support Object Owner Count

    public static final String	PD_NORMAL_JOIN			= "NORMAL_JOIN";
    public static final String	PD_EXP_PRE_EDIT_VALUE		= "EXP_PRE_EDIT_VALUE";
    public static final String	PD_INHERITED_FROM_BASE		= "INHERITED_FROM_BASE"; // internal use only. Dont mess with this.
    public static final String	PD_CHILD_CLASS_READ_SECURED = "CHILD_CLASS_READ_SECURED"; // internal use only. Dont mess with this.
    public static final String PD_HIDDEN_FROM_DISPLAY_SET_BY_USER = "HIDDEN_FROM_DISPLAY_SET_BY_USER"; // read security support
    public static final String  PD_IS_HIERARCHICAL_QUERY= "IS_HIERARCHICAL_QUERY";
    public static final String  PD_HIERARCHICAL_LEVEL= "HIERARCHICAL_LEVEL";
    /**
     * The key text drops the IS_ of the constant name: the value is
     * HIERARCHICAL_QUERY_PARENT_COLUMN.
     */
    public static final String  PD_IS_HIERARCHICAL_QUERY_PARENT_COLUMN= "HIERARCHICAL_QUERY_PARENT_COLUMN";
    /**
     * Likewise, there is no IS_ in the key text: the value is HIERARCHICAL_QUERY_CHILD_COLUMN.
     */
    public static final String  PD_IS_HIERARCHICAL_QUERY_CHILD_COLUMN= "HIERARCHICAL_QUERY_CHILD_COLUMN";
    public static final String  PD_HIERARCHICAL_QUERY_PARENT_START_VALUE= "HIERARCHICAL_QUERY_PARENT_START_VALUE";
    public static final String  PD_HIERARCHICAL_QUERY_PARENT_ALIAS= "HIERARCHICAL_QUERY_PARENT_ALIAS";
    public static final String  PD_HIERARCHICAL_QUERY_CHILD_ALIAS= "HIERARCHICAL_QUERY_CHILD_ALIAS";
    /**
     * This key's text is a prefix of both PV_HIERARCHICAL_QUERY_DIRECTION_ values at the top of
     * the class, so a startsWith test on it also matches those values.
     */
    public static final String  PD_HIERARCHICAL_QUERY_DIRECTION= "HIERARCHICAL_QUERY_DIRECTION";

    public static final String  PD_IS_AGGREGATE   = "IS_AGGREGATE";     // Support Scalar Join Query

    /**
     * VT_ codes are distinct lowercase letters; 23 of the 26 are used, leaving j, o and w free for
     * a new code. A letter is not always the type's initial ('e' is DECIMAL, 'q' BOOLEAN, 'u'
     * DOUBLE), so map codes by constant, never by guessing from the letter.
     */
    public static final char VT_BINARY = 'a';
    public static final char VT_BIT = 'b';
    public static final char VT_CHAR = 'c';
    public static final char VT_DATE = 'd';
    public static final char VT_DECIMAL = 'e';
    public static final char VT_FLOAT = 'f';
    /**
     * The letter 'g' is not BIGINT's initial, since 'b' is already VT_BIT.
     */
    public static final char VT_BIGINT = 'g';
    public static final char VT_LONGVARCHAR = 'h';
    public static final char VT_INTEGER = 'i';
    public static final char VT_VARBINARY = 'k';
    public static final char VT_LONGVARBINARY = 'l';
    public static final char VT_TIMESTAMP = 'm';
    public static final char VT_NUMERIC = 'n';
    /**
     * This is the char 'p', unlike PV_PREPARED further down, which is the one-character String
     * "?"; the two differ in both type and value.
     */
    public static final char VT_PREPARED = 'p';
    public static final char VT_BOOLEAN = 'q';
    public static final char VT_REAL = 'r';
    public static final char VT_SMALLINT = 's';
    public static final char VT_TIME = 't';
    public static final char VT_DOUBLE = 'u';
    public static final char VT_VARCHAR = 'v';
    public static final char VT_OTHER = 'x';
    public static final char VT_TINYINT = 'y';
    public static final char VT_LITERAL = 'z';

    /**
     * These values are lowercase, unlike the uppercase PD_ keys; String.equals is case-sensitive,
     * so FORWARD would not match.
     */
    public static final String	PV_FORWARD	= "forward";
    public static final String	PV_BACKWARD	= "backward";
    /**
     * The null markers nest: "@" is a prefix of "@@", and "@@" sits inside "!@@". A startsWith or
     * contains test for a shorter marker therefore also matches the longer ones, so compare with
     * equals or check the longer markers first.
     */
    public static final String	PV_NULL		= "@";
    public static final String	PV_PTR_NULL             = "@@"; 
    public static final String	PV_PTR_NOT_NULL = "!@@";
    /**
     * The Java literal here is two characters, a backslash followed by @, which is PV_NULL with a
     * backslash in front.
     */
    public static final String	PV_ESCAPE_NULL	= "\\@";
    /**
     * This has the same text as the JDBC parameter placeholder.
     */
    public static final String	PV_PREPARED	= "?";

    /**
     * Ownership codes are uppercase letters, distinct from one another and from the lowercase VT_
     * codes. Char comparison is case-sensitive, so 'o' does not match OWNSALL.
     */
    public static final char PV_ITEM_OWNERSHIP_TYPE_OWNSALL      = 'O'; // System.  Only the System user
                                                                        // can modify it.  No one
                                                                        // has ownership.
    public static final char PV_ITEM_OWNERSHIP_TYPE_NESTEDGROUP  = 'N'; // System.  Creator and all users
                                                                        // in the hierarchy above the
                                                                        // creator's primary group
                                                                        // can modify it.
    public static final char PV_ITEM_OWNERSHIP_TYPE_USERGROUP    = 'G'; // Group.  Creator and all users
                                                                        // in the same group as the
                                                                        // creator can modify it.
    public static final char PV_ITEM_OWNERSHIP_TYPE_CREATEUSER   = 'U'; // Built In.  Creator can modify
                                                                        // it.
    public static final char PV_ITEM_OWNERSHIP_TYPE_NOTSPECIFIED = 'X'; // Not Specified.  This is part
                                                                        // of a selection list,
                                                                        // but nothing is selected.
    public static final char PV_ITEM_OWNERSHIP_TYPE_MULTIPLEGROUPS = 'M'; // Multiple Groups.

    /**
     * The constructor is private and empty, so the class cannot be instantiated or subclassed from
     * outside, and its members are reached through the class name.
     */
    private FieldDefs() {}
}
