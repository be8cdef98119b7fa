package com.i2.explore.xdapi;

/**
 * Every member declares XDException. getXDUsers, getManagingGroups and getManagedGroups cover only
 * direct links, not those reached through other groups. setManagingGroup makes the given group the
 * sole owner and reports the outcome as a String. setPermission takes the realm object first and
 * the permission second, and getPermission reads it back for the same realm. Shopping carts are
 * addressed by name: getXDShoppingCartNames lists them, getXDShoppingCart fetches one, and
 * assignXDShoppingCart stores a cart under a name. removeXDShoppingCart takes the cart object
 * itself. getName returns the intrinsic name, while getLabel and setLabel handle the user-assigned
 * label.
 */
public interface XDGroup extends XDLabel, XDObject, XDName
{

  /**
   *  Get the intrinsic groupname of this XDGroup
   *
   *@return              name
   *@exception  XDException  thrown if there is a problem
   */
  public String getName()
    throws XDException ;

  /**
   *  Get the (user assigned) label of this XDGroup
   *
   *@return              label
   *@exception  XDException  thrown if there is a problem
   */
  public String getLabel()
    throws XDException ;

  /**
   *  Set the (user assigned) label of this XDGroup
   *
   *@param label         of group
   *@exception  XDException  thrown if there is a problem
   */
  public void setLabel(String label)
    throws XDException ;


  /**
   *  Sets the given group to be the sole owner (head manager) of this one.
   *
   *@param  managingGroup  The new managingGroup value
   *@return success or failure when relationship has already been added
   *@exception  XDException thrown if there is a problem
   */
  public String setManagingGroup(XDGroup managingGroup)
    throws XDException ;


  /**
   *  Returns an array of all groups that directly manage this group.
   *
   *@return the groups
   *@exception  XDException thrown if there is a problem
   */
  public XDGroup[] getManagingGroups()
    throws XDException ;


  /**
   *  Returns an array of users directly assigned to this group.
   *
   *@return the users
   *@exception  XDException  thrown if there is a problem
   */
  public XDUser[] getXDUsers()
    throws XDException ;


  /**
   *  Returns an array of groups directly managed by this group.
   *
   *@return The groups
   *@exception  XDException  thrown if there is a problem
   */
  public XDGroup[] getManagedGroups()
    throws XDException ;


  /**
   *  Sets the given permission to this XDGroup for the given object.
   *
   *@param  permission associated with the object
   *@param  realm      permission is granted for a realm of objects
   *@exception  XDException thrown if there is a problem
   */
  public void setPermission(XDObject realm, XDPermission permission)
    throws XDException ;


  /**
   *  Returns the assigned permission for the given object
   *
   *@param  realm the object permission is granted for
   *@return role       associated with the object
   *@exception  XDException  thrown if there is a problem
   */
  public XDPermission getPermission(XDObject realm)
    throws XDException ;


  /**
   *  Get the label of all Shopping Carts
   *  @return array containing all Shopping Cart labels.
   *
   * @exception  XDException  thrown if there is a problem
   */
  public String[] getXDShoppingCartNames ()
    throws XDException;


  /**
   *
   *  Retrieves the shopping cart with the given name.
   *
   * @param  cartName name of shopping cart
   * @exception  XDException  thrown if there is a problem
   *
   */
  public XDShoppingCart getXDShoppingCart (String cartName)
    throws XDException;



  /**
   *
   *  Retrieves the alias ("preferred" or "routing" data server name)
   *  of this group.
   *
   * @return      data server name of this group
   * @exception   XDException   thrown if there is a problem
   *
   */
  public String getAlias ()
    throws XDException;


  /**
   *  This removes the desired shopping cart.<P>
   *
   * @param   cart  desired XDShoppingCart to remove
   * @exception   XDException   thrown if there is a problem
   *
   */
  public void removeXDShoppingCart (XDShoppingCart cart)
    throws XDException;


  /**
   *  This method saves a collection of XDG objects which are gathered together in
   *  this given XDC with the name as given.
   *
   * @param cart to checkin and store
   * @param name which to assign to cart
   * @exception XDException thrown if there is a problem
   */
  public void assignXDShoppingCart(XDShoppingCart cart, String name)
    throws XDException;


}
