/*
 * A search key that extends EntityKey: the key indices go to the superclass, and the matching
 * values go into _keyValues at the same positions. Constructors exist for zero, one, two or four
 * pairs. For example, EntitySearch(k, v) gives one key k with _keyValues[0] = v.
 */
package com.i2.explore.jaguar.common.entitygroup;

import com.i2.explore.jaguar.common.dbdata.LocaleInfo;
import com.i2.explore.jaguar.common.entity.EntityKey;
import com.i2.explore.util.AspectDefs;

public class EntitySearch extends EntityKey
{
  public static class RelatedInfo
  {
    /**
     * Carries the locale information that goes with a search.
     */
    public RelatedInfo(LocaleInfo localeInfo)
    {
      _localeInfo = localeInfo;
    }

    public LocaleInfo _localeInfo;
  }

  //Constructor - null list constructor
  public EntitySearch()
  {
    super();

    // An empty array rather than null, so toString and callers can loop over _keyValues safely.
    _keyValues = new Object[0];       //keep _keyValues not null
  }

  public EntitySearch(int key, Object value)
  {
    super(key);

    _keyValues = new Object[1];
    _keyValues[0] = value;
  }


  public EntitySearch(int key0, Object value0, int key1, Object value1)
  {
    super(key0, key1);

    _keyValues = new Object[2];
    _keyValues[0] = value0;
    _keyValues[1] = value1;
  }


  public EntitySearch(int key0, Object value0, int key1, Object value1,
                      int key2, Object value2, int key3, Object value3)
  {
    super(key0, key1, key2, key3);

    _keyValues = new Object[4];
    _keyValues[0] = value0;
    _keyValues[1] = value1;
    _keyValues[2] = value2;
    _keyValues[3] = value3;
  }

  public String toString()
  {
    StringBuffer valBuf = new StringBuffer("");
    valBuf.append("_keyValues = ");
    valBuf.append(AspectDefs.NEWLINE);

    for (int i = 0; i < _keyValues.length; i++) {
      valBuf.append("  " + _keyValues[i]);
      valBuf.append(AspectDefs.NEWLINE);
    }

    // The superclass's key text comes first, then one line per value.
    return super.toString() + AspectDefs.NEWLINE + valBuf.toString();
  }

  /**
   * values for the search, in the same order as the keys passed to the constructor.
   */
  public Object[] _keyValues = null;

  /**
   * A shared search with no keys and no values.
   */
  public static final EntitySearch EMPTY = new EntitySearch();

}
