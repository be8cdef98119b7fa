package com.i2.explore.xdcfapi;

/**
 * The connection the XD Server hands to supplier callbacks: the session being opened or closed,
 * or the one that owns a query.
 */
public interface XDCFConnection {
}
