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
   *  Get a shopping cart of this user by name
   *
   *@param  cartName     name of the cart
   *@return              the cart
   *@exception  XDException  thrown if there is a problem
   */
  public XDShoppingCart getXDShoppingCart(String cartName)
    throws XDException ;
}
