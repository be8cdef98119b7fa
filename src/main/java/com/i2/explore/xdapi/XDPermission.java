package com.i2.explore.xdapi;

/**
 * A permission in a class.
 */
public interface XDPermission extends XDObject
{
}
