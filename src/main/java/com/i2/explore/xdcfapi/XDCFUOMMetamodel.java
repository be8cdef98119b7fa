package com.i2.explore.xdcfapi;

/**
 * The Java counterpart to the IXDCFUOMMetamodel mixin. This is a "mixin" interface; when a supplier
 * implements this as part of handling any metamodel element it is said to support UOM connector functions.
 * 
 *
 */
public interface XDCFUOMMetamodel extends XDCFMetamodel {
    /**
     * Returns true if and only if the supplier implements the Convert function on connections.
     * 
     * @return true if and only if the supplier implements the Convert function on connections.
     */
    boolean isConvertEnabled();

}
