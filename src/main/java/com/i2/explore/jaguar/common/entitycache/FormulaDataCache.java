/*
 * Caches FormulaData in an OrderedSetupList where each entry is its own key. findEntity2 wraps the
 * requested id in an EntitySingleIdValue and uses that as the lookup key, and getAllEntities2
 * returns entries in the list's order. Collection searches always return null.
 */
package com.i2.explore.jaguar.common.entitycache;

import com.i2.explore.jaguar.common.core.OrderedSetupList;
import com.i2.explore.jaguar.common.entity.Entity;
import com.i2.explore.jaguar.common.entity.EntityKey;
import com.i2.explore.jaguar.common.entity.EntitySingleIdValue;
import com.i2.explore.jaguar.common.entitygroup.EntityCache;
import com.i2.explore.jaguar.common.entitygroup.EntityGroupList;
import com.i2.explore.jaguar.common.entitygroup.EntitySearch;
import com.i2.explore.jaguar.common.serveriface.BrokerProvider;
import com.i2.explore.jaguar.common.uom.FormulaData;

import java.util.Enumeration;
import java.util.Vector;

public class FormulaDataCache
  extends EntityCache {
  /*===========================================================
   * private section
   *=========================================================*/
  private OrderedSetupList _fdTable;
  
  /*===========================================================
   * protected section
   *=========================================================*/
  public EntityKey getOrderKey() {
    return ( FormulaData._methods.getPrimaryKeyMember() );
  }

  protected void addData2( Object data ) {
    
    FormulaData fd = ( FormulaData ) data;
    _fdTable.put( fd, fd );
  }

  protected void clearData2() {
    // Allocates a new list instead of clearing, so the previous list object is left untouched.
    _fdTable = new OrderedSetupList();
  }
  
  /**
   * values[0] must be a non-null Long, because it is unboxed into the long id of the search
   * object.
   */
  protected Object findEntity2( Object[] values, EntitySearch.RelatedInfo relInfo ) {
    
    // find the FormulaData for the indicated keyInt.
    Long keyInt = ( Long ) values[ 0 ];
    
    // use an EntitySingleIdValue object to access the table
    EntitySingleIdValue fdSearch = new EntitySingleIdValue( keyInt );
    Object lookup = _fdTable.get( fdSearch );
    return (Entity)( lookup );
  }
  
  protected Vector findCollection2( EntitySearch values ) {
    
    // Collection searches are not served by this cache; the search argument is ignored.
    return ( null );
  }
  
  protected Enumeration getAllEntities2() {
    return ( _fdTable.orderedElements() );
  }
  
  protected int size2() {
    return ( _fdTable.size() );
  }
  
  /*===========================================================
   * public section
   *=========================================================*/
  public FormulaDataCache( BrokerProvider provider,
                           EntityGroupList egl ) {
    super( provider, egl, egl.getFormulaDataGroup() );
    _fdTable = new OrderedSetupList();
  }
 
}
