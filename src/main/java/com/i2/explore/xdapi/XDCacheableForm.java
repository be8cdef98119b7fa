package com.i2.explore.xdapi;

/**
The <code>XDCacheableForm</code> interface provides a so-called "marker" interface to indicate that
an XDForm object can be held in a cache.
*/
public interface XDCacheableForm
{
}
