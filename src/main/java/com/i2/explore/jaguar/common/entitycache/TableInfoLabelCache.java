/*
 * Indexes TableInfo rows by their label in upper case, so findEntity2 matches a label whatever its
 * case. It fills from the same group as TableInfoCache and TableInfoNameCache, each keyed
 * differently.
 */
package com.i2.explore.jaguar.common.entitycache;

import com.i2.explore.jaguar.common.dbdata.TableInfo;
import com.i2.explore.jaguar.common.entity.Entity;
import com.i2.explore.jaguar.common.entity.EntityKey;
import com.i2.explore.jaguar.common.entitygroup.EntityCache;
import com.i2.explore.jaguar.common.entitygroup.EntityGroupList;
import com.i2.explore.jaguar.common.entitygroup.EntitySearch;
import com.i2.explore.jaguar.common.serveriface.BrokerProvider;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class TableInfoLabelCache extends EntityCache
{
  private Hashtable _tableInfoHt = new Hashtable();
  static private final EntityKey ORDER_KEY = new EntityKey(2); 
 
  public EntityKey getOrderKey()
  {
    return ORDER_KEY;
  }

  protected void addData2(Object data)
  {
    TableInfo tableInfo = (TableInfo)data;
    // Labels differing only in case share one key, so the last row added wins: "Orders" then
    // "ORDERS" leave only the second under "ORDERS". A null label throws NullPointerException.
    _tableInfoHt.put(tableInfo.getLabel().toUpperCase(), tableInfo);
  }

  protected void clearData2()
  {
    // Replaced rather than cleared, so an enumeration taken earlier from getAllEntities2 keeps
    // walking the old table.
    _tableInfoHt = new Hashtable();
  }

  protected Object findEntity2(Object[] searchValues, EntitySearch.RelatedInfo searchInfo)
  {
    String label = (String)searchValues[0];

    // Labels are stored in upper case so as to do case-insensitive searching
    return (Entity)_tableInfoHt.get(label.toUpperCase());
  }

  protected Vector findCollection2(EntitySearch searchSpec)
  {
    return null;
  }

  protected Enumeration getAllEntities2()
  {
    return _tableInfoHt.elements();
  }

  protected int size2()
  {
    return _tableInfoHt.size();
  }

  public TableInfoLabelCache(BrokerProvider provider, EntityGroupList egl)
  {
    super(provider, egl, egl.getTableInfoGroup());
  }
}
