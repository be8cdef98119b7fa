package com.i2.explore.xdapi;

/**
 * An interface implemented by XD objects that can be persisted.
 */
public interface XDPersistable
{
}
