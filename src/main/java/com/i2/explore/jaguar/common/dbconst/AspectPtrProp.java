/*
 * Pointer-property keys on top of AspectCommonProp, plus one delete-rule code.
 */
package com.i2.explore.jaguar.common.dbconst;

/**
 * AspectPtrProp defines constants for pointer properties.
 * 
 */

public interface AspectPtrProp extends AspectCommonProp {

     public static final String DELETE_RULE = "ptr_del_rule";
    public static final String VALID_CLASS_ID = "valid_cls_id";
    public static final String SOURCE_DESCR = "source_descr";
    
    /**
     * The only delete-rule code defined here.
     */
    public static final String DELETE_RULE_NULLIFY = "ND";

}
