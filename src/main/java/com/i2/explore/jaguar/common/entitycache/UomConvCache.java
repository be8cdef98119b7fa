/*
 * Holds unit conversions in an OrderedSetupList keyed by each UomConversionRef. findEntity2
 * fetches one conversion by base and target unit ids together, and findCollection2 fetches all
 * conversions from one base unit by asking the list for a key range.
 */
package com.i2.explore.jaguar.common.entitycache;

import com.i2.explore.jaguar.common.core.OrderedDictionary;
import com.i2.explore.jaguar.common.core.OrderedSetupList;
import com.i2.explore.jaguar.common.entity.EntityDoubleIdValue;
import com.i2.explore.jaguar.common.entity.EntityKey;
import com.i2.explore.jaguar.common.entitygroup.EntityCache;
import com.i2.explore.jaguar.common.entitygroup.EntityGroupList;
import com.i2.explore.jaguar.common.entitygroup.EntitySearch;
import com.i2.explore.jaguar.common.serveriface.BrokerProvider;
import com.i2.explore.jaguar.common.uom.UomConversionRef;

import java.util.Enumeration;
import java.util.Vector;

public class UomConvCache extends EntityCache
{
  private OrderedSetupList _convList;

  public EntityKey getOrderKey()
  {
    return UomConversionRef._methods.getPrimaryKeyMember();
  }

  protected void addData2(Object data)
  {
    UomConversionRef uomConv = (UomConversionRef)data;
    _convList.put(uomConv, uomConv);
  }

  protected void clearData2()
  {
    _convList = new OrderedSetupList();
  }

  protected Object findEntity2(Object[] searchValues, EntitySearch.RelatedInfo searchInfo)
  {
    Long baseInt = (Long)searchValues[0];
    Long targetInt = (Long)searchValues[1];
    // Both ids form one EntityDoubleIdValue; searchValues[0] is the base and searchValues[1] the
    // target, each a non-null Long.
    EntityDoubleIdValue searchVal = new EntityDoubleIdValue(baseInt.longValue(), targetInt.longValue());
    Object lookup = _convList.get(searchVal);
    return lookup;
  }

  protected Vector findCollection2(EntitySearch searchSpec)
  {
    // Only a search on key member 0, the base id, is served; a search on any other member yields
    // null.
    if(searchSpec._keyMembers[0] != 0) return null;

    long baseId = ((Long)searchSpec._keyValues[0]).longValue();
    // Example: base 12 gives bounds (12, -2147483648) and (12, 2147483647), so the range spans
    // targets of base 12 whose ids lie in int range.
    EntityDoubleIdValue low = new EntityDoubleIdValue(baseId, Integer.MIN_VALUE);
    EntityDoubleIdValue high = new EntityDoubleIdValue(baseId, Integer.MAX_VALUE);
    OrderedDictionary range = _convList.getRange(low, high);
    if(range == null) return null;
    // The range is copied into a new Vector in its order, so the caller gets a list apart from the
    // cache.
    Vector rangeVec = new Vector(range.size());
    for(Enumeration e = range.orderedElements(); e.hasMoreElements();)
      rangeVec.addElement(e.nextElement());
    return rangeVec;
  }

  protected Enumeration getAllEntities2()
  {
    return _convList.orderedElements();
  }

  protected int size2()
  {
    return _convList.size();
  }

  public UomConvCache(BrokerProvider provider, EntityGroupList egl)
  {
    super(provider, egl, egl.getUomConvGroup());
    _convList = new OrderedSetupList();
  }
}
