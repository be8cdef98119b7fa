package com.i2.explore.xdapi;

/**
 * This interface provides the functionality to manipulate the objects that
 * represent the ShoppingCartItems in the shopping cart.
 * @see XDShoppingCart
 * @see XDShoppingCartGroup
 * @see XDShoppingCartItemSet
 */
public interface XDShoppingCartItem
extends  XDItem {

  /**
   * Get the XDItemSet of this shopping cart which contains the supplier entity.
   *
   * @return  XDItemSet The entity set this shopping cart item is from.
   */
  public XDItemSet getSupplierXDItemSet()

         throws XDException;

  /**
   * Change the supplier item.
   *
   * @param newXDItem The new XDItem.
   */
  public void changeSupplier(XDItem newXDItem)

         throws XDException;

  /**
   * Retrieves the XDShoppingCart that this XDShoppingCartItem belongs to.
   *
   * @return  XDShoppingCart This object will be of the same class that created it.
   */
  public XDShoppingCart getXDShoppingCart()

         throws XDException;


  /**
   * Returns the XDShoppingCartGroup of this item. That is the same type
   * XDShoppingCart.getXDShoppingCartItemSet takes to select a single item set.
   */
  public XDShoppingCartGroup getXDShoppingCartGroup()

         throws XDException;

}
