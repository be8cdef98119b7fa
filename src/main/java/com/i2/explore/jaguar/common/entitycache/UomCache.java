/*
 * Holds unit-of-measure records in an OrderedSetupList, each stored as its own key, and finds one
 * by a Long id wrapped in EntitySingleIdValue. The order key comes from the primary key member of
 * UomInfo.
 */
package com.i2.explore.jaguar.common.entitycache;

import com.i2.explore.jaguar.common.core.OrderedSetupList;
import com.i2.explore.jaguar.common.entity.EntityKey;
import com.i2.explore.jaguar.common.entity.EntitySingleIdValue;
import com.i2.explore.jaguar.common.entitygroup.EntityCache;
import com.i2.explore.jaguar.common.entitygroup.EntityGroupList;
import com.i2.explore.jaguar.common.entitygroup.EntitySearch;
import com.i2.explore.jaguar.common.serveriface.BrokerProvider;
import com.i2.explore.jaguar.common.uom.UomInfo;

import java.util.Enumeration;
import java.util.Vector;

public class UomCache extends EntityCache
{
  /**
   * Null until the constructor assigns it after super returns; clearData2 replaces it with an
   * empty list.
   */
  private OrderedSetupList _uomTable;
  
  public EntityKey getOrderKey()
  {
    return UomInfo._methods.getPrimaryKeyMember();
  }

  protected void addData2(Object data)
  {
    UomInfo uom = (UomInfo)data;
    _uomTable.put(uom, uom);
  }

  protected void clearData2()
  {
    _uomTable = new OrderedSetupList();
  }

  protected Object findEntity2(Object[] searchValues, EntitySearch.RelatedInfo searchInfo)
  {
    Long keyInt = (Long)searchValues[0];
    // The search key is an EntitySingleIdValue, not a UomInfo; searchValues[0] must be a non-null
    // Long.
    EntitySingleIdValue uomSearch = new EntitySingleIdValue(keyInt.longValue());
    Object lookup = _uomTable.get(uomSearch);
    return lookup;
  }

  protected Vector findCollection2(EntitySearch searchSpec)
  {
    return null;
  }

  protected Enumeration getAllEntities2()
  {
    return _uomTable.orderedElements();
  }

  protected int size2()
  {
    return _uomTable.size();
  }

  public UomCache(BrokerProvider provider, EntityGroupList egl)
  {
    super(provider, egl, egl.getUomInfoGroup());
    _uomTable = new OrderedSetupList();
  }
}
