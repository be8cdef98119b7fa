package com.i2.explore.xdapi;

/**
 * Marks the program that reports the version of this API. The version itself is given by
 * XDManager.getMasterVersionWithPatchNumber.
 */
public interface XDVersion
{
}
