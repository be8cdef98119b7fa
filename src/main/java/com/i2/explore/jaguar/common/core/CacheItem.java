package com.i2.explore.jaguar.common.core;

class CacheItem
  {
  CacheItem( Object key, Object value )
    {
    _key = key;
    _value = value;
    }
  /**
   * The create and access times start equal, and hits starts at 1, so the put counts as the first
   * access.
   */
  long _createTime = System.currentTimeMillis();		// Time at which the item was created
  long _accessTime = _createTime;		// Time at which the item was last accessed
  long _hits = 1;		// Number of times accessed

  Object _key;
  Object _value;
  }
