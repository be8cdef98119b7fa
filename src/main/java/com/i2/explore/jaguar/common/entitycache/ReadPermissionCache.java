/*
 * Groups read-permission rows by property id: each Long property id maps to a Vector holding the
 * Long group ids added for it, so one lookup yields every group listed for that property. Queries
 * go through findCollection2 only; findEntity2 always answers null.
 */
package com.i2.explore.jaguar.common.entitycache;

import com.i2.explore.jaguar.common.dbdata.ReadPermInfo;
import com.i2.explore.jaguar.common.entity.EntityKey;
import com.i2.explore.jaguar.common.entitygroup.EntityCache;
import com.i2.explore.jaguar.common.entitygroup.EntityGroupList;
import com.i2.explore.jaguar.common.entitygroup.EntitySearch;
import com.i2.explore.jaguar.common.serveriface.BrokerProvider;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ReadPermissionCache extends EntityCache
{
  /**
   * Key is a Long property id and value a Vector of Long group ids in the order rows arrived; a
   * repeated group id is stored again.
   */
  private Hashtable _readPermInfoList = new Hashtable();

  public EntityKey getOrderKey()
  {
    return ReadPermInfo._methods.getPrimaryKeyMember();
  }

  protected void addData2(Object data)
  {
    ReadPermInfo readPermInfo = (ReadPermInfo)data;
    long key = readPermInfo.getPropertyId();
    
    Vector groupv ;
    
    // Example: rows (property 7, group 2) then (7, 5) leave 7 mapped to [2, 5]; putting an
    // existing Vector back changes nothing.
    if(_readPermInfoList.containsKey(new Long(key)))
    {
      groupv = (Vector)(_readPermInfoList.get(new Long(key)));
      groupv.addElement(new Long(readPermInfo.getGroupId()));
    }
    else
    {
      groupv = new Vector();
      groupv.addElement(new Long(readPermInfo.getGroupId()));
    }
    _readPermInfoList.put(new Long(key),groupv);
  }

  protected void clearData2()
  {
    // A new table is made instead of clearing the old one, so Vectors handed out earlier keep
    // their contents.
    _readPermInfoList = new Hashtable();
  }

  protected Object findEntity2(Object[] searchValues, EntitySearch.RelatedInfo searchInfo)
  {
    return null;
  }

  protected Vector findCollection2(EntitySearch searchSpec)
  {
    Long clpInt = (Long)searchSpec._keyValues[0];
    // Returns the stored Vector itself, or null when no row named that property.
    Vector gElems = (Vector)(_readPermInfoList.get(clpInt));
    return gElems;
  }

  protected Enumeration getAllEntities2()
  {
    return _readPermInfoList.elements();
  }

  protected int size2()
  {
    // Counts distinct property ids, not rows.
    return _readPermInfoList.size();
  }

  public ReadPermissionCache(BrokerProvider provider, EntityGroupList egl)
  {
    super(provider, egl, egl.getReadPermissionInfo());
  }
}
