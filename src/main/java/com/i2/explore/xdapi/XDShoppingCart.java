package com.i2.explore.xdapi;

/**
 * This interface provides functionality to manage carts.
 *
 */
public interface XDShoppingCart
extends  XDLabel,
         XDObject {

  /**
   * Get the label of a XDShoppingCart.
   *
   * @return  The label of this XDShoppingCart.
   */
  public java.lang.String getLabel()
         throws XDException;

  /**
   * Get the description of the XDShoppingCart.
   *
   * @return  The description of the shopping cart.
   */
  public java.lang.String getDescription()
         throws XDException;

  /**
   * Get the status of this XDShoppingCart.
   *
   * @return  The status of the shopping cart.
   */
  public java.lang.String getStatus()
         throws XDException;

  /**
   * Get the number of XDShoppingCartItems in this XDShoppingCart.
   *
   * @return  The number of shopping cart items in this shopping cart.
   */
  public int getNumberOfItems()

         throws XDException;

  /**
   * Get the XDShoppingCartItemSets from this shopping cart.  If a group XDShoppingCartGroup object is given, then only the XDShoppingCartItemSet for that group will be returned.
   *
   * @param group  The XDShoppingCartGroup.
   * @return  A XDShoppingCartItemSet if a XDShoppingCartGroup is provided.
   */
  public XDShoppingCartItemSet getXDShoppingCartItemSet(
    XDShoppingCartGroup group)

         throws XDException;

  /**
   * Save current shopping cart.
   */
  public void saveXDShoppingCart()

         throws XDException;

  /**
   * Saves the current shopping cart to a new label, and specifies whether the shopping cart is global rather than personal.
   *
   * @param newLBL  The new label of the saved as shopping cart.
   * @param isGlobal  The Global attribute of the saved as shopping cart.
   * @return  The new instance of saved shopping cart.
   */
  public XDShoppingCart saveXDShoppingCartAs(java.lang.String newLBL,
  boolean    isGlobal)


         throws XDException;

  /**
   * Merges a subset of shopping carts with the current shopping cart.
   *
   * @param newLabel  The new label of the merged shopping cart.
   * @param carts  The subset of shopping carts to be merged with the current shopping cart.
   * @param inHeap  Whether the shopping cart is global or personal.
   * @return  The new merged XDShoppingCart.
   */
  public XDShoppingCart mergeXDShoppingCarts(java.lang.String newLabel,
  XDShoppingCart [] carts,
  boolean   inHeap)


         throws XDException;

  /**
   * Deletes all the XDShoppingCartItems from the shopping cart.
   */
  public void clearXDShoppingCart()

         throws XDException;

  /**
   * Returns the XDUser that currently owns this XDShoppingCart.
   * @return The XDUser that currently owns this XDShoppingCart.
   */
  public XDUser getOwningXDUser()
         throws XDException;

}
