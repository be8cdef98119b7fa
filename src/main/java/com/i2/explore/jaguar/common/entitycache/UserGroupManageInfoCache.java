/*
 * Groups UserGroupManageInfo rows by manager group id: each String id maps to a Vector of the rows
 * added for it. Queries go through findCollection2 with that id, while findEntity2 always returns
 * null.
 */
package com.i2.explore.jaguar.common.entitycache;

import com.i2.explore.jaguar.common.dbdata.UserGroupManageInfo;
import com.i2.explore.jaguar.common.entity.EntityKey;
import com.i2.explore.jaguar.common.entitygroup.EntityCache;
import com.i2.explore.jaguar.common.entitygroup.EntityGroupList;
import com.i2.explore.jaguar.common.entitygroup.EntitySearch;
import com.i2.explore.jaguar.common.serveriface.BrokerProvider;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class UserGroupManageInfoCache extends EntityCache
{
  /**
   * Values are Vectors of whole rows, so getAllEntities2 enumerates Vectors and size2 counts
   * manager groups, not rows.
   */
  private Hashtable _userGroupManageInfoList = new Hashtable();

  public EntityKey getOrderKey()
  {
    return UserGroupManageInfo._methods.getPrimaryKeyMember();
  }

  protected void addData2(Object data)
  {
    UserGroupManageInfo userGroupManageInfo = (UserGroupManageInfo)data;
    String key = userGroupManageInfo.getManagerGroupId();
    
    Vector groupv ;
    
    // Example: two rows for manager group "A" leave "A" mapped to one Vector holding both in
    // arrival order; putting an existing Vector back leaves the table unchanged.
    if(_userGroupManageInfoList.containsKey(key))
    {
      groupv = (Vector)(_userGroupManageInfoList.get(key));
      groupv.addElement(userGroupManageInfo);
    }
    else
    {
      groupv = new Vector();
      groupv.addElement(userGroupManageInfo);
    }
    _userGroupManageInfoList.put(key,groupv);
  }

  protected void clearData2()
  {
    // A new table is made instead of clearing the old one, so Vectors handed out earlier keep
    // their rows.
    _userGroupManageInfoList = new Hashtable();
  }

  protected Object findEntity2(Object[] searchValues, EntitySearch.RelatedInfo searchInfo)
  {
    return null;
  }

  protected Vector findCollection2(EntitySearch searchSpec)
  {
    // The first key value must be a String; an unknown id returns null, and a known one returns
    // the stored Vector itself.
    String managerGroupId = (String)searchSpec._keyValues[0];
    Vector gElems = (Vector)(_userGroupManageInfoList.get(managerGroupId));
    return gElems;
  }

  protected Enumeration getAllEntities2()
  {
    return _userGroupManageInfoList.elements();
  }

  protected int size2()
  {
    return _userGroupManageInfoList.size();
  }

  public UserGroupManageInfoCache(BrokerProvider provider, EntityGroupList egl)
  {
    super(provider, egl, egl.getUserGroupManageInfo());
  }
}
