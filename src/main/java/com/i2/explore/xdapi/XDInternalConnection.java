package com.i2.explore.xdapi;

/**
 * Interface through which one can hold a reference to the
 * internal connection.
 */
public interface XDInternalConnection extends XDBaseConnection
{
  
}
