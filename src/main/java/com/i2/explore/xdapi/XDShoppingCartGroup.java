package com.i2.explore.xdapi;

/**
 * This interface provides persistent shopping cart groupings.
 */
public interface XDShoppingCartGroup
extends  XDLabel,
         XDObject {

  /**
   * Get the label of this group.
   *
   * @return java.lang.String The label of this group.
   */
  public java.lang.String getLabel()

         throws XDException;

  /**
   * Gets the 0 based index of this XDShoppingCartGroup in the list of all
   * XDShoppingCartGroup's that share the same catalog class.
   * @return the index
   * @exception XDException the generic XDException that is thrown if there is a problem.
   */
  public int getIndex()

         throws XDException;

  /**
   * Get the catalog XDClass of this XDShoppingCartGroup.
   *
   * @return  The XDClass.
   */
  public XDClass getCatalogXDClass()
         throws XDException;

  /**
   * Get the catalog XDFormDescriptor of this XDShoppingCartGroup.
   *
   * @return  The XDFormDescriptor that specifies which fields of the catalog XDClass are shown in the shopping cart.
   */
  public XDFormDescriptor getCatalogXDFormDescriptor()
         throws XDException;

  /**
   * Gets the XDProperty that is used to sort shopping cart items into this group.
   * @return  The XDProperty owned by the catalog XDClass.
   */
  public XDProperty getSupplierXDProperty() throws XDException;
}
