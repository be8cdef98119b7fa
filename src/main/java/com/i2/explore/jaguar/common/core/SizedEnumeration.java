package com.i2.explore.jaguar.common.core;

import java.util.Enumeration;

/**
 * Identical to Enumeration but also defines the size() method.
 */
public interface SizedEnumeration extends Enumeration
{
  /**
   * Lets callers learn the element count without stepping through the enumeration.
   */
  public int size();
}
