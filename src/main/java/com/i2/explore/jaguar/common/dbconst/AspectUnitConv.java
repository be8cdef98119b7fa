package com.i2.explore.jaguar.common.dbconst;

/**
 * AspectUnitConv defines constants unit of measure conversion rules
 * 
 */

public interface AspectUnitConv extends AspectObject {

    /**
     * Column keys for one conversion row: the base unit, the target unit, the formula id and the
     * auto-scale flag.
     */
    public static final String UOM_ID_BASE = "uom_id_base";
    public static final String UOM_ID_TARGET = "uom_id_target";
    public static final String FML_ID = "fml_id";
    public static final String AUTO_SCALE = "auto_scale";

}
