package com.i2.explore.xdcfapi;

/**
 * The Java counterpart to the IXDCFQueryMetamodel mixin. This is a "mixin" interface; when a supplier
 * implements this as part of handling any metamodel element it is said to support Query connector functions.
 * 
 *
 */
public interface XDCFQueryMetamodel extends XDCFMetamodel {
    /**
     * Returns true if and only if the supplier implements the Compute Query Valid Values function on
     * properties.
     * 
     * @return true if and only if the supplier implements the Compute Query Valid Values function on
     *         properties.
     */
    boolean isComputeQueryValidValuesEnabled();

    /**
     * Returns true if and only if the supplier implements the Compute Edit Valid Values function on
     * components.
     * 
     * @return true if and only if the supplier implements the Compute Edit Valid Values function on
     *         components.
     */
    boolean isComputeEditValidValuesEnabled();

    /**
     * If this function returns true, all of the reference connector's model elements are accessible, meaning
     * that the supplier has to implement this interface properly. If this value returns false, the supplier
     * does not need to implement the Query-specific or Edit-specific callbacks. Value changes require calling
     * recomputeMetamodel on the component to which the behavior applies (connection or factory). The XD Server
     * is not listening for changes to this value.
     * 
     * @return true if override is enabled
     */
    public boolean isOverride();
}
