package com.i2.explore.jaguar.common.dbconst;

/**
 * AspectEvv defines constants for the enumerated valid value (EVV) table
 * 
 */

public interface AspectEvv extends AspectObject {

    /**
     * CLS_ID has the same value as AspectCommonProp.OWNER_CLASS_ID.
     */
    public static final String CLP_ID = "clp_id";
    public static final String CLS_ID = "cls_id";
    public static final String VALUE = "value";
    public static final String NAME = "name";
    public static final String CASCADE_FLAG = "cascade_flag";
}
