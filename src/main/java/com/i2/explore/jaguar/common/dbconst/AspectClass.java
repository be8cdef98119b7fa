/*
 * String keys for class attributes and the one-letter codes a class group can take. Through the
 * interface, all of AspectObject's constants are inherited as well.
 */
package com.i2.explore.jaguar.common.dbconst;

/**
 * AspectClass defines constants for classes
 * 
 */

public interface AspectClass extends AspectObject {

    public static final String LABEL = "label";
    public static final String NAME = "name";
    public static final String TYPE = "type";
    public static final String GROUP = "group";
    public static final String DESCR = "descr";
    public static final String PARENT_ID = "cls_id_parent";
    /**
     * The key for PARENT_ID is "cls_id_parent", not "parent_id"; refer to it through the constant.
     */
    public static final String DISPLAY_ORDER = "display_order";

    public static final String CLASS_GROUP_APPLICATION = "P";
    public static final String CLASS_GROUP_SYSTEM = "S";
    public static final String CLASS_GROUP_SUPPLEMENTAL = "U";
}
