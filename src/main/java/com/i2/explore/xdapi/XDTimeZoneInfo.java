package com.i2.explore.xdapi;

/**
 * This interface provides the functionality to read the XDTimeZoneInfo
 */
public interface XDTimeZoneInfo
extends XDObject
{
  public java.lang.String getName()
         throws XDException;
  public java.lang.String getDescription()
         throws XDException;
  /**
   * Returned as a double rather than an int, which allows fractional offsets.
   */
  public double getOffSetFromGMT()
         throws XDException;

}
