/*
 * Declares the accessors a caller uses to reach the pointed-at item, the set that holds it, and
 * its row ID. Each accessor may throw XDException.
 */
package com.i2.explore.xdapi;

/**
 * Points at an item of an XDItemSet. The row is looked up again when the item has moved, so the
 * pointer stays on the same item.
 */
public interface XDVirtualPointer
{
  public XDItem getXDItem() throws XDException;

  public XDItemSet getXDItemSet() throws XDException;

  public int getRowID() throws XDException;
}
