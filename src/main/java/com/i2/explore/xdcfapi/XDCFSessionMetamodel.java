package com.i2.explore.xdcfapi;

/**
 * The Java counterpart to the IXDCFSessionMetamodel mixin. This is a "mixin" interface; when a supplier
 * implements this as part of handling any metamodel element it is said to support Session connector
 * functions.
 * 
 *
 */
public interface XDCFSessionMetamodel extends XDCFMetamodel {
    /**
     * Returns true if and only if the supplier implements the Connect function on connections.
     * 
     * @return true if and only if the supplier implements the Connect function on connections.
     */
    boolean isOnConnectEnabled();

    /**
     * Returns true if and only if the supplier implements the Disconnect function on connections.
     * 
     * @return true if and only if the supplier implements the Disconnect function on connections.
     */
    boolean isOnDisconnectEnabled();

}
