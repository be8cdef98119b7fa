package com.i2.explore.xdapi;

import java.util.Properties;

/**
 * This interface provides the functionality to manage servers user permissions.
 */
public interface XDSystemAdmin
{
  /**
   * Get the search permissions for the specified XDClassand the XDUser associated with the system administrator.
   * @param xdClass  The desired XDClass.
   * @return  The permission of the entity this system administrater is associated.
   */
  XDPermission getPermissions(XDClass xdClass)
      throws
          XDException;


  /**
   * Get the alias properties defined on the server.
   *
   * @return  The servers alias properties.
   */
  public Properties getSystemAliases()
      throws
          XDException;

  /**
   * Get the value for a specific server alias.
   *
   * @param aliasName  The alias.
   * @return  The value of the alias.
   */
  public java.lang.String getSystemAlias(java.lang.String aliasName)

         throws
             XDException;

  /**
   * Set a server system alias.
   *
   * @param aliasName  The name of the alias.
   * @param aliasValue  The value for the alias.
   */
  public boolean setSystemAlias(java.lang.String aliasName,
  java.lang.String aliasValue)
         throws
             XDException;

}
