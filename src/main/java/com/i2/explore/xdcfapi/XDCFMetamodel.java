package com.i2.explore.xdcfapi;

/**
 * Common base of the metamodel "mixin" interfaces, which tell the XD Server which supplier
 * functions are enabled.
 */
public interface XDCFMetamodel {
}
