package com.i2.explore.jaguar.common.dbconst;

/**
 * AspectUnit defines constants for units of measure
 * 
 */

public interface AspectUnit extends AspectObject {

    /**
     * NAME and DESCR repeat values also used in AspectClass and AspectFormula.
     */
    public static final String NAME = "name";
    public static final String DISPL_SYMBOL = "displ_symbol";
    public static final String DESCR = "descr";

}
