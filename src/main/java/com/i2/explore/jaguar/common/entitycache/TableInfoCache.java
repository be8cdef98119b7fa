/*
 * Holds TableInfo rows in an OrderedSetupList, each stored as its own key, and finds one by a
 * single Long id wrapped in EntitySingleIdValue. getAllEntities2 walks the rows through
 * orderedElements, in the list's order.
 */
package com.i2.explore.jaguar.common.entitycache;

import com.i2.explore.jaguar.common.core.OrderedSetupList;
import com.i2.explore.jaguar.common.dbdata.TableInfo;
import com.i2.explore.jaguar.common.entity.EntityKey;
import com.i2.explore.jaguar.common.entity.EntitySingleIdValue;
import com.i2.explore.jaguar.common.entitygroup.EntityCache;
import com.i2.explore.jaguar.common.entitygroup.EntityGroupList;
import com.i2.explore.jaguar.common.entitygroup.EntitySearch;
import com.i2.explore.jaguar.common.serveriface.BrokerProvider;

import java.util.Enumeration;
import java.util.Vector;

public class TableInfoCache extends EntityCache
{
  /**
   * Has no initializer: it stays null until the constructor assigns it after super returns, and
   * clearData2 swaps in a new empty list.
   */
  private OrderedSetupList _tableInfoList;
  static private final EntityKey ORDER_KEY = new EntityKey(0); 
 
  public EntityKey getOrderKey()
  {
    return ORDER_KEY;
  }

  protected void addData2(Object data)
  {
    TableInfo tableInfo = (TableInfo)data;
    // The TableInfo is both key and value; findEntity2 later queries with an EntitySingleIdValue
    // rather than a TableInfo.
    _tableInfoList.put(tableInfo, tableInfo);
  }

  protected void clearData2()
  {
    _tableInfoList = new OrderedSetupList();
  }

  protected Object findEntity2(Object[] searchValues, EntitySearch.RelatedInfo searchInfo)
  {
    // searchValues[0] must be a Long; another type throws ClassCastException and null throws
    // NullPointerException at longValue.
    Long keyInt = (Long)searchValues[0];
    EntitySingleIdValue uomSearch = new EntitySingleIdValue(keyInt.longValue());
    Object lookup = _tableInfoList.get(uomSearch);
    return lookup;
  }

  protected Vector findCollection2(EntitySearch searchSpec)
  {
    return null;
  }

  protected Enumeration getAllEntities2()
  {
    return _tableInfoList.orderedElements();
  }

  protected int size2()
  {
    return _tableInfoList.size();
  }

  public TableInfoCache(BrokerProvider provider, EntityGroupList egl)
  {
    super(provider, egl, egl.getTableInfoGroup());
    _tableInfoList = new OrderedSetupList();
  }
}
