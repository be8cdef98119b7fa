package com.i2.explore.xdapi;

/**
 * The Catalog Manager Facade interface that can be used to perform Catalog Management
 * operations.
 */

public interface XDShoppingCartServices {
  /**
   * Returns an array of all shopping cart groups in the system.
   * @return  All shopping cart groups in the system.
   */
  public XDShoppingCartGroup[] getAllXDShoppingCartGroups()
         throws XDException;

  /**
   * Returns shopping cart group owning the passed catalog class.
   * @param xdClass  The catalog class whose shopping cart group is to be returned.
   * @return The shopping cart group owning the passed catalog class.
   */
  public XDShoppingCartGroup getXDShoppingCartGroup(XDClass xdClass)
         throws XDException;
}
