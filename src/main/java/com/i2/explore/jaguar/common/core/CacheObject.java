/*
 * Synchronized key-value cache whose entries are CacheItem records that track last access time and
 * hit count. get updates those statistics, and put reads them when the cache is full to evict one
 * entry. The evicted entry is the least recently used or the least hit one, chosen by the policy
 * given at construction. remove finds entries by value, not by key.
 */
package com.i2.explore.jaguar.common.core;

import java.util.Enumeration;
import java.util.Hashtable;

public class CacheObject
  {
  public CacheObject( int countMax )
    {
    _countMax = countMax;
    }

  public CacheObject( int countMax, int policy )
    {
    _countMax = countMax;
    _policy = policy;
    }

  public Object get( Object key )
    {
    synchronized( this )
      {
      if (ServerLog._show._pool)
        ServerLog.info( "Cache : " + this + " Finding key : " + key );

      CacheItem cacheItem = (CacheItem)_cache.get( key );

      if (ServerLog._show._pool)
        ServerLog.info( "Cache : " + this + " Got cacheItem : " + cacheItem );

      if (cacheItem == null)
        return null;

      // Only a hit updates the access time and count that put's eviction relies on; a miss changes
      // nothing.
      cacheItem._accessTime = System.currentTimeMillis();

      cacheItem._hits++;
      return cacheItem._value;
      }
    }

  public void put( Object key, Object value )
    {
    synchronized( this )
      {
      // Null keys or values are dropped without error.
      if (key == null || value == null)
        return;

      CacheItem newCacheItem = new CacheItem( key, value );

      // A maximum of 0 means nothing is ever stored, so get then always returns null.
      if (_countMax == 0) // cache not wanted
        { }
      else if (_count >= _countMax && _countMax != INFINITE)
        {

        // When full, the entry with the oldest access time is evicted, and on ties the first one
        // in Hashtable enumeration order goes. _count stays unchanged. With any policy other than
        // ACCESSTIME or HITS, nothing is stored once full.
        if (_policy == ACCESSTIME)
          {
          CacheItem toBeRemovedCacheItem=null;
          CacheItem cacheItem=null;

          for (Enumeration en=_cache.elements(); en.hasMoreElements(); )
            {
            cacheItem = (CacheItem)en.nextElement();

            if (toBeRemovedCacheItem == null)
              toBeRemovedCacheItem = cacheItem;
            else if (cacheItem._accessTime < toBeRemovedCacheItem._accessTime)
              toBeRemovedCacheItem = cacheItem;
            }

          if (toBeRemovedCacheItem != null)
            {
            if (ServerLog._show._pool)
              ServerLog.info( "Cache : " + this + " Removing cacheItem : " + toBeRemovedCacheItem );

            _cache.remove( toBeRemovedCacheItem._key );
            }

          if (ServerLog._show._pool)
            ServerLog.info( "Cache : " + this + " Putting cacheItem : " + newCacheItem );

          _cache.put( key, newCacheItem );
          }
        else if (_policy == HITS)
          {
          // Hits start at 1, so minhits 0 means not yet set. Example: hits A=3, B=1, C=1 give
          // minhits 1, and the second loop evicts whichever of B or C the enumeration reaches
          // first.
          long minhits = 0;

          for (Enumeration en=_cache.elements(); en.hasMoreElements(); )
            {
            CacheItem cacheItem = (CacheItem)en.nextElement();

            if (cacheItem._hits < minhits || minhits == 0)
              {
              minhits = cacheItem._hits;
              }
            }

          for (Enumeration en=_cache.elements(); en.hasMoreElements(); )
            {
            CacheItem cacheItem = (CacheItem)en.nextElement();

            if (cacheItem._hits != minhits)
              continue;

            if (ServerLog._show._pool)
              ServerLog.info( "Cache : " + this + " Removing cacheItem : " + cacheItem );

            _cache.remove( cacheItem._key );
            break;
            }

          if (ServerLog._show._pool)
            ServerLog.info( "Cache : " + this + " Putting cacheItem : " + newCacheItem );

          _cache.put( key, newCacheItem );
          }
        }
      else if (!_cache.containsKey( key ))
        {
        if (ServerLog._show._pool)
          ServerLog.info( "Cache : " + this + " Putting cacheItem : " + newCacheItem );

        _cache.put( key, newCacheItem );
        _count++;
        }

      if (ServerLog._show._pool)
        ServerLog.info( "Cache : " + this + " No of items in cache : " + _cache.size() );
      }
    }

  public void remove( Object item )
    {
    synchronized( this )
      {
      if (item == null)
        return;

      // A linear scan by value equality removes and uncounts only the first match, so duplicate
      // values need repeated calls.
      for (Enumeration en=_cache.elements(); en.hasMoreElements(); )
        {
        CacheItem cacheItem = (CacheItem)en.nextElement();

        if (cacheItem._value.equals( item ))
          {
          _cache.remove( cacheItem._key );
          _count--;
          break;
          }
        }
      }
    }

  protected Hashtable _cache = new Hashtable();
  /**
   * 0 means no caching, and INFINITE (-1) means no limit.
   */
  private int _countMax = 0;
  private int _count = 0;
  private int _policy = ACCESSTIME;

  public static final int INFINITE = -1;
  public static final int ACCESSTIME = 0;
  public static final int HITS = 1;
  }
