package com.i2.explore.jaguar.common.dbconst;

/**
 * AspectForm defines constants for query and edit form configurations.
 * 
 */

public interface AspectForm extends AspectObject {

    /**
     * Each form configuration kind is a single-letter code: query is "V" and edit is "O".
     */
    public static final String QUERY_CONFIG = "V";
    public static final String EDIT_CONFIG = "O";

}
