/*
 * Caches MetamodelColumnInfo rows in a hash table keyed by column type, locale group id and
 * composite flag. addData2 derives the key from the row itself, while findEntity2 builds it from
 * three search values. Both go through the same three-argument createKey, so stored and requested
 * keys share one format. Collection searches return null, while full enumeration and size come
 * straight from the table.
 */
package com.i2.explore.jaguar.common.entitycache;

import com.i2.explore.jaguar.common.dbdata.MetamodelColumnInfo;
import com.i2.explore.jaguar.common.entity.EntityKey;
import com.i2.explore.jaguar.common.entitygroup.EntityCache;
import com.i2.explore.jaguar.common.entitygroup.EntityGroupList;
import com.i2.explore.jaguar.common.entitygroup.EntitySearch;
import com.i2.explore.jaguar.common.serveriface.BrokerProvider;
import com.i2.explore.jaguar.common.text.FastStringBuffer;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class MetamodelColumnInfoCache
  extends EntityCache {
  
  /*===========================================================
   * protected methods
   *=========================================================*/  
  public EntityKey getOrderKey() {
    
    return ( MetamodelColumnInfo._methods.getPrimaryKeyMember() );
  }

  protected void addData2( Object data ) {

    MetamodelColumnInfo mmColInfo = ( MetamodelColumnInfo ) data;
    String key = createKey( mmColInfo );
    // A row whose type, locale group and composite flag match an earlier row replaces it.
    _colInfoHt.put( key, mmColInfo );
  }
  
  protected void clearData2() {

    _colInfoHt = new Hashtable();
  }
  
  protected Object findEntity2( Object[] values, EntitySearch.RelatedInfo relInfo ) {

    // values must be, in order, a Type, a Long group id and a Boolean; a null Long or Boolean
    // throws NullPointerException when unwrapped.
    MetamodelColumnInfo.Type type = ( MetamodelColumnInfo.Type )      ( values[ 0 ] );
    Long grpId = ( Long )     ( values[ 1 ] );    
    Boolean isComp = ( Boolean ) ( values[ 2 ] );
    String key = createKey( type, grpId.longValue(), isComp.booleanValue() ); 
    return( _colInfoHt.get( key ) );
  }

  protected Vector findCollection2( EntitySearch values ) {
    
    return( null );
  }  
  
  protected Enumeration getAllEntities2() {
    return ( _colInfoHt.elements() );
  }
  
  protected int size2() {
    
    return ( _colInfoHt.size() );
  }

  /*===========================================================
   * private methods
   *=========================================================*/
  private String createKey( MetamodelColumnInfo colInfo ) {
    
    // The row's locale group id serves as the grpId part of the key, matching the group id passed
    // in searches.
    long locGroupId = colInfo.getLocaleGroupId();
    String key = createKey( colInfo.getType(), locGroupId, colInfo.getCompositeStatus() );
    
    return key;
  }
  
  /**
   * Joins the type's toString, the group id and the flag with slashes, so group 17 and composite
   * true give "<type text>/17/true"; keys stay matchable only while the type's toString output is
   * stable.
   */
  private String createKey( MetamodelColumnInfo.Type type, long grpId, boolean isComp ) {

    FastStringBuffer buf = new FastStringBuffer();
    buf.append( type.toString() );
    buf.append( '/' );
    buf.append( grpId);
    buf.append( '/' );
    buf.append( isComp );
    return ( buf.toString() );
  }  

  /*===========================================================
   * private data
   *=========================================================*/
  private Hashtable _colInfoHt;
  
  public MetamodelColumnInfoCache( BrokerProvider provider, EntityGroupList egl ) {

    super( provider, egl, egl.getMetamodelColInfoGroup() );

    _colInfoHt = new Hashtable();
  }

}
