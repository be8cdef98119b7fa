package com.i2.explore.xdcfapi;

/**
 * Common base of the supplier interfaces (XDCFQuery, XDCFSession, XDCFUnitConverter) that the XD
 * Server calls.
 */
public interface XDCFBase {
}
