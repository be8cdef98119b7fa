/*
 * Keys and codes shared by AspectProperty and AspectPtrProp, which both extend this interface.
 * Because it extends AspectObject, both also inherit those constants. String codes and char codes
 * sit side by side here.
 */
package com.i2.explore.jaguar.common.dbconst;

/**
 * AspectCommonProp defines constants shared by AspectProperty and AspectPtrProp
 * 
 */

public interface AspectCommonProp extends AspectObject {

    public static final String OWNER_CLASS_ID = "cls_id";
    public static final String LABEL = "label";
    public static final String NAME = "name";
    public static final String DISPLAY_ORDER = "display_order";
    public static final String RELAT_MEANING = "relat_meaning";
    public static final String IS_COLUMN_INDEXED = "is_col_indexed";
    public static final String INDEX_TYPE = "index_type";
    public static final String IS_HIDDEN = "is_hidden";
    public static final String CONFIG_INFO = "config_info";

    public static final String PRIMARY_KEY = "PK";
    public static final String INTERNAL_KEY = "IK";
    public static final String UNIQUE_KEY = "UK";
    public static final String NORMAL_DATA = "DS";
    public static final String COMMENT_DATA = "DC";

    /**
     * Pane codes are one letter each: search, result or both.
     */
    public static final String CONFIG_SEARCH_PANE = "S";
    public static final String CONFIG_RESULT_PANE = "R";
    public static final String CONFIG_BOTH_PANE = "B";

    public static final String ASCENDING = "A";
    public static final String DESCENDING = "D";

    /**
     * SEARCH and RESULT are the char forms of the same letters as CONFIG_SEARCH_PANE and
     * CONFIG_RESULT_PANE. A char never equals a String, so pick the form that matches the value
     * being compared, e.g. value.charAt(0) == SEARCH.
     */
    public static final char SEARCH = 'S';
    public static final char RESULT = 'R';
}
