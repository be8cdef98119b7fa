/*
 * Keys for conversion-formula records, int codes for the conversion method, and string codes for
 * the rule on adding and multiplying.
 */
package com.i2.explore.jaguar.common.dbconst;

/**
 * AspectFormula defines constants for conversion formulas.
 * 
 *  
 */

public interface AspectFormula extends AspectObject
{

    public static final String NAME = "name";
    public static final String WHICH_CONV_METHOD = "which_conv_method";
    public static final String FUNC_PTR = "func_ptr";
    public static final String MULT = "mult";
    public static final String ADDEND = "addend";
    public static final String RULE_ADD_MULT = "rule_add_mult";
    public static final String DESCR = "descr";

    /**
     * The method codes are 2 and 3; no constant here names 1.
     */
    public static final int CONV_METHOD_FUNC = 2;
    public static final int CONV_METHOD_ADD_MULT = 3;

    public static final String ADD_FIRST_RULE = "AF";
    public static final String MULT_FIRST_RULE = "MF";
    public static final String ADD_ONLY_RULE = "A";
    public static final String MULT_ONLY_RULE = "M";

}
