/*
 * Root of the constant interfaces: every other Aspect interface shown extends it, either directly
 * or through AspectCommonProp, so these constants are reachable under each of those names. It
 * groups names prefixed S_ROT_, object id keys, int object-type codes, a sequence name and names
 * used for hierarchical queries.
 */
package com.i2.explore.jaguar.common.dbconst;

/**
 * AspectObject defines constants that are common to multiple classes
 * 
 */

public interface AspectObject
{

    public static final String ROOT_TABLE = "S_ROT_CLASS";
    public static final int ROOT_TABLE_CLASS_ID = 300;

    public static final String DATA_ENTRY_STATUS = "S_ROT_STATUS";
    public static final String MODIFIED_USER = "S_ROT_USR_ID";
    public static final String MODIFIED_DATE = "S_ROT_TIME_STAMP";
    public static final String CREATE_USER = "S_ROT_CREATE_USR_ID";
    public static final String CREATE_DATE = "S_ROT_CREATE_DATE";
    public static final String BOTTOM_CLASS_ID = "BOTTOM_CLASS_ID";
    public static final String ITEM_OWNER_GROUP = "S_SITEM_OWNER_GROUPSS";
    public static final String ITEM_OWNER_NESTEDGROUP = "S_SOWNERSS";

    public static final String NESTEDTABLE_GROUP_ID = "S_PMGID";

    /**
     * OBJECT_ID and OBJECT_ID_COLUMN differ only by case ("obj_id" vs "OBJ_ID"). String.equals
     * treats them as different, so use the one that matches the context.
     */
    public static final String OBJECT_ID = "obj_id";
    public static final String OBJECT_ID_COLUMN = "OBJ_ID";
    public static final String CLASS_ID_COLUMN = "CLASS_ID";
    public static final String OBJECT_TYPE_COLUMN = "OBJ_TYPE";
    public static final String ATTACH_COUNT_COLUMN = "S_ROT_ATT_COUNT";
    public static final String NOTE_COUNT_COLUMN = "S_ROT_NOTE_COUNT";
    public static final String USER_NAME_COLUMN = "S_USR_NAME";

    /**
     * Object type codes run from 1 to 5 with no gap.
     */
    public static final int OBJ_TYPE_DATA = 1;
    public static final int OBJ_TYPE_TEMPLATE = 2;
    public static final int OBJ_TYPE_DEFAULT = 3;
    public static final int OBJ_TYPE_TEMP = 4;
    public static final int OBJ_TYPE_META_MODEL = 5;
    
    //sequence for object id
    public static final String OBJECT_ID_SEQUENCE = "OBJ_ID_SEQUENCE";

    public static final String VALUE_CURRENTUSER = "@USERID";
    public static final String SECURE_READ_OVERRIDE_GROUP = "SECURE READ OVERRIDE";

    public static final String GOR_CLASS = "S_GOR_CLASS";
    public static final String GOR_PMG_ID = "S_GOR_PMG_PTR";
    public static final String GOR_OBJ_PTR = "S_GOR_OBJ_PTR";

    public static final int GOR_CLASS_ID = 4921;

    public static final String CTE_NAME_FOR_DB2_HIERARCHICAL_QUERY = "RPL";

    public static final String CTE_TABLE_ALIAS = "HT";
}
