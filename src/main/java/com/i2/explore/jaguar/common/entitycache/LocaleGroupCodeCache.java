/*
 * Caches LocaleGroup rows in a hash table keyed by locale code, so findEntity2 uses values[0]
 * directly as the code. getAllEntities2 and findCollection2 return null, so this cache serves only
 * single lookups and counts.
 */
package com.i2.explore.jaguar.common.entitycache;

import com.i2.explore.jaguar.common.dbdata.LocaleGroup;
import com.i2.explore.jaguar.common.entity.EntityKey;
import com.i2.explore.jaguar.common.entitygroup.EntityCache;
import com.i2.explore.jaguar.common.entitygroup.EntityGroupList;
import com.i2.explore.jaguar.common.entitygroup.EntitySearch;
import com.i2.explore.jaguar.common.serveriface.BrokerProvider;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class LocaleGroupCodeCache
  extends EntityCache {

  /*===========================================================
   * private data
   *=========================================================*/
  private Hashtable _localeGroupHt;
  
  private static final EntityKey ORDER_KEY = 
    new EntityKey( 1 );

  /*===========================================================
   * protected methods
   *=========================================================*/
  public EntityKey getOrderKey() {
    return( ORDER_KEY );
  }

  protected void addData2( Object data ) {
    LocaleGroup locGroup = ( LocaleGroup ) data;
    _localeGroupHt.put( locGroup.getCode(), locGroup );
  }

  protected void clearData2() {
    // Replaces the table rather than clearing it, so the old Hashtable object is left untouched.
    _localeGroupHt = new Hashtable();
  }

  protected Object findEntity2( Object[] values, EntitySearch.RelatedInfo relInfo ) {
    // values[0] must equal the stored code object; a null value makes Hashtable.get throw
    // NullPointerException.
    return( _localeGroupHt.get( values[ 0 ] ) );
  }

  protected Vector findCollection2( EntitySearch values ) {
    return ( null );
  }

  protected Enumeration getAllEntities2() {
    return ( null );
  }

  protected int size2() {
    return( _localeGroupHt.size() );
  }

  public LocaleGroupCodeCache( BrokerProvider provider, EntityGroupList egl ) {

    super( provider, egl, egl.getLocaleGroupGroup() );

    _localeGroupHt = new Hashtable();
  }
  
  public String toString() {
    return( "Cache LocaleGroups by locale code" );
  }
  
}
