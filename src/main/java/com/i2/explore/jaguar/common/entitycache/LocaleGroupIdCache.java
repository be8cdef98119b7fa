/*
 * Caches LocaleGroup rows in an OrderedSetupList keyed by the groups themselves, and looks them up
 * by object id. It is built from the same getLocaleGroupGroup source that LocaleGroupCodeCache
 * indexes by code. findEntity2 wraps the id in an EntitySingleIdValue as the search key, and
 * getAllEntities2 returns entries in list order.
 */
package com.i2.explore.jaguar.common.entitycache;

import com.i2.explore.jaguar.common.core.OrderedSetupList;
import com.i2.explore.jaguar.common.dbdata.LocaleGroup;
import com.i2.explore.jaguar.common.entity.EntityKey;
import com.i2.explore.jaguar.common.entity.EntitySingleIdValue;
import com.i2.explore.jaguar.common.entitygroup.EntityCache;
import com.i2.explore.jaguar.common.entitygroup.EntityGroupList;
import com.i2.explore.jaguar.common.entitygroup.EntitySearch;
import com.i2.explore.jaguar.common.serveriface.BrokerProvider;

import java.util.Enumeration;
import java.util.Vector;

public class LocaleGroupIdCache
  extends EntityCache {

  /*===========================================================
   * private data
   *=========================================================*/
   private OrderedSetupList _localeGroupList;
  
   private static final EntityKey ORDER_KEY = 
     new EntityKey( 0 );

  /*===========================================================
   * protected methods
   *=========================================================*/
  public EntityKey getOrderKey() {
    return( ORDER_KEY );
  }

  protected void addData2( Object data ) {
    LocaleGroup locGroup = ( LocaleGroup ) data;
    _localeGroupList.put( locGroup, locGroup );
  }

  protected void clearData2() {
    _localeGroupList = new OrderedSetupList();
  }
    
  protected Object findEntity2( Object[] values, EntitySearch.RelatedInfo relInfo ) {
    
    // find the LocaleGroup for the indicated keyInt.
    Long keyInt = ( Long ) values[ 0 ];
    
    // use an EntitySingleIdValue object to access the table
    EntitySingleIdValue grpSearch = new EntitySingleIdValue( keyInt );
    // The search uses an EntitySingleIdValue, so only the id is needed rather than a full
    // LocaleGroup; values[0] must be a non-null Long, because it is unboxed into that id.
    Object lookup = _localeGroupList.get(grpSearch);
    return lookup;    
  }

  protected Vector findCollection2( EntitySearch values ) {
    // Collection searches are not supported here; the argument is ignored.
    return ( null );
  }

  protected Enumeration getAllEntities2() {
    return( _localeGroupList.orderedElements() );
  }
  
  protected int size2() {
    return( _localeGroupList.size() );
  }

  public LocaleGroupIdCache( BrokerProvider provider, EntityGroupList egl ) {

    super( provider, egl, egl.getLocaleGroupGroup() );

    _localeGroupList = new OrderedSetupList();
  }
  
  public String toString() {
    return( "Cache LocaleGroups by object id" );
  }
  
}
