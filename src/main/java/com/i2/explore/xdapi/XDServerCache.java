/*
 * Declares clear operations for fourteen server-side caches, each in a no-argument form and a form
 * taking a database label, plus a setter and getter for a stored database label. The interface
 * itself does not say how the stored label relates to the no-argument forms, or what the returned
 * boolean reports; both are left to the implementing class.
 */
package com.i2.explore.xdapi;

public interface XDServerCache
{
  /**
   * Every clear method returns a boolean and declares XDException, so callers must handle a
   * failure even when they ignore the result.
   */
  public boolean clearUOMCache() throws XDException;
  public boolean clearUOMCache(String dataBase) throws XDException;
  public boolean clearXDClassCache() throws XDException;
  public boolean clearXDClassCache(String dataBase) throws XDException;
  public boolean clearLocaleGroupCache() throws XDException;
  public boolean clearLocaleGroupCache(String dataBase) throws XDException;
  public boolean clearExcludeClassCache() throws XDException;
  public boolean clearExcludeClassCache(String dataBase) throws XDException;
  public boolean clearReadPermissionInfoCache() throws XDException;
  public boolean clearReadPermissionInfoCache(String dataBase) throws XDException;
  public boolean clearGroupToClassPermissionCache() throws XDException;
  public boolean clearGroupToClassPermissionCache(String dataBase) throws XDException;
  public boolean clearUserGroupManageInfoCache() throws XDException;
  public boolean clearUserGroupManageInfoCache(String dataBase) throws XDException;
  public boolean clearCustomFunctionCache() throws XDException;
  public boolean clearCustomFunctionCache(String dataBase) throws XDException;
  public boolean clearMetadataCache() throws XDException;
  public boolean clearMetadataCache(String dataBase) throws XDException;
  public boolean clearLoginInfoCache() throws XDException;
  public boolean clearLoginInfoCache(String dataBase) throws XDException;
  public boolean clearEditCache() throws XDException;
  public boolean clearEditCache(String dataBase) throws XDException;
  public boolean clearExpressionCache() throws XDException;
  public boolean clearExpressionCache(String dataBase) throws XDException;
  public boolean clearXDFormCache() throws XDException;
  public boolean clearXDFormCache(String dataBase) throws XDException;
  public boolean clearOrganizerCache() throws XDException;
  public boolean clearOrganizerCache(String dataBase) throws XDException;
  /**
   * setDBLabel and getDBLabel are the only members here that declare no XDException.
   */
  public void    setDBLabel(String dataBase);
  public String  getDBLabel();

}
