/*
 * Declares the operations on one catalog user. These cover super-user status and password
 * handling, the user's named shopping carts, profile fields, group membership, and the user's
 * permission on other catalog objects. Every method may throw XDException, so callers must handle
 * failure even on the plain getters. Carts are listed, fetched, created and deleted by name
 * through this user.
 */
package com.i2.explore.xdapi;

/**
 * A user of the catalog. getLabel returns the user name.
 */
public interface XDUser extends XDObject, XDLabel
{
  /**
   *  Tells whether this user is a super user
   *
   *@return              true for a super user
   *@exception  XDException  thrown if there is a problem
   */
  public boolean isSuperUser()
    throws XDException ;

  /**
   *  Get the encrypted password of this user. Only a caller holding the given key gets it.
   *
   *@param  publicKey    the key the password is encrypted with
   *@return              the encrypted password
   *@exception  XDException  thrown if the key is wrong or there is a problem
   */
  public String getEncryptedPassword(String publicKey)
    throws XDException ;

  /**
   *  Change this user's password; only the user or a super user may.
   *
   *@param  oldPwd       the current user's password
   *@param  pwd          the new password
   *@return              true when changed
   *@exception  XDException  thrown if the old password is wrong or the change is not allowed
   */
  public boolean setPassword(String oldPwd, String pwd)
    throws XDException ;

  /**
   *  Get a shopping cart of this user by name
   *
   *@param  cartName     name of the cart
   *@return              the cart
   *@exception  XDException  thrown if there is a problem
   */
  public XDShoppingCart getXDShoppingCart(String cartName)
    throws XDException ;

  /**
   *  Get the names of the shopping carts of the current user
   *
   *@return              the cart names
   *@exception  XDException  thrown if there is a problem
   */
  public String[] getXDShoppingCartNames()
    throws XDException ;

  /**
   *  Create an empty shopping cart of the current user
   *
   *@param  cartName     name of the new cart
   *@return              the cart
   *@exception  XDException  thrown if the name is taken or there is a problem
   */
  public XDShoppingCart createXDShoppingCart(String cartName)
    throws XDException ;

  /**
   *  Delete a shopping cart; only its owner may
   *
   *@param  shoppingCart the cart
   *@exception  XDException  thrown if the current user does not own it or there is a problem
   */
  public void deleteXDShoppingCart(XDShoppingCart shoppingCart)
    throws XDException ;

  public String getActiveStatus()
    throws XDException ;

  public String getFirstName()
    throws XDException ;

  public String getLastName()
    throws XDException ;

  public String getPrintableName()
    throws XDException ;

  public String getEmail()
    throws XDException ;

  /**
   * Returns a single group, while getXDGroups and getAdminGroups return arrays of groups.
   */
  public XDGroup getPreferredGroup()
    throws XDException ;

  public XDGroup[] getXDGroups()
    throws XDException ;

  /**
   * Returns a separate array from getXDGroups; both are read through this user.
   */
  public XDGroup[] getAdminGroups()
    throws XDException ;

  /**
   * Sets this user's permission on the given object; getPermission reads it back for the same
   * object.
   */
  public void setPermission(XDObject onObject, XDPermission permission)
    throws XDException ;

  public XDPermission getPermission(XDObject onObject)
    throws XDException ;
}
