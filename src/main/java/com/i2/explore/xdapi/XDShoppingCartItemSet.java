package com.i2.explore.xdapi;

/**
 * This interface provides the functionality to access a degree of the
 * persistent shopping cart API.
 * @see XDShoppingCart
 * @see XDShoppingCartGroup
 */
public interface XDShoppingCartItemSet
extends  XDItemSet {

  /**
   * Get the specified XDShoppingCartItem.
   *
   * @param index The index to the item set.
   * @return XDShoppingCartItem The specific cart item in this set specified by the index.
   */
  public XDShoppingCartItem getXDShoppingCartItem(int index)

         throws XDException;

   /**
   * Get the XDShoppingCart associated with this XDShoppingCartItemSet.
   *
   * @return  The XDShoppingCart for this XDShoppingCartItemSet.
   */
  public XDShoppingCart getXDShoppingCart()
         throws XDException;

  /**
   * Get the XDShoppingCartGroup for this XDShoppingCartItemSet.
   *
   * @return  The XDShoppingCartGroup for this XDShoppingCartItemSet.
   */
  public XDShoppingCartGroup getXDShoppingCartGroup()
         throws XDException;

}
