/*
 * Caches ExcludeClassDef rows in a hash table keyed by class, solution and user-group ids,
 * plugging into EntityCache through its add, clear, find, enumerate and size hooks. addData2 and
 * findEntity2 both build the key with createKey, so a lookup succeeds only when all three ids
 * match a stored row. findCollection2 ignores its search argument and returns every stored row.
 */
package com.i2.explore.jaguar.common.entitycache;

import com.i2.explore.jaguar.common.dbdata.ExcludeClassDef;
import com.i2.explore.jaguar.common.entity.EntityKey;
import com.i2.explore.jaguar.common.entitygroup.EntityCache;
import com.i2.explore.jaguar.common.entitygroup.EntityGroupList;
import com.i2.explore.jaguar.common.entitygroup.EntitySearch;
import com.i2.explore.jaguar.common.serveriface.BrokerProvider;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ExcludeClassCache
  extends EntityCache {

  /*===========================================================
   * private data
   *=========================================================*/
  private Hashtable _excludeClsTable;
  
  /**
   * Key with the three values 0, 2 and 3, kept as one shared instance for getOrderKey.
   */
  private static final EntityKey ORDER_KEY = 
    new EntityKey( 0, 2, 3 );

  /*===========================================================
   * protected methods
   *=========================================================*/
  @Override
  public EntityKey getOrderKey() {
    return( ORDER_KEY );
  }

  @Override
  protected void addData2( Object data ) {

    ExcludeClassDef excludeCls = ( ExcludeClassDef ) data;
    long clsid = excludeCls.getClassId();
    long solnid = excludeCls.getSolutionId();
    long usrgrpid = excludeCls.getUserGrpId();
    String key = createKey( clsid, solnid, usrgrpid );
    _excludeClsTable.put( key, excludeCls );
  }
  
  /**
   * Joins the ids with underscores, so class 12, solution 3 and group 7 give "12_3_7"; the
   * separator keeps (1, 23, 4) apart from (12, 3, 4).
   */
  private String createKey( long clsid, long solnid, long usrgrpid ) {
    
    return ( clsid + "_" + solnid + "_" + usrgrpid );
  }
  
  @Override
  protected void clearData2() {

    // Empties the existing table in place, so the same Hashtable object is kept across clears.
    _excludeClsTable.clear();
  }

  @Override
  protected Object findEntity2( Object[] values, EntitySearch.RelatedInfo relInfo ) {

    // values must hold three Long objects in class, solution, group order; a null entry makes
    // unboxing throw NullPointerException.
    long clsid = ( Long ) values[ 0 ];
    long solnid = ( Long ) values[ 1 ];
    long usrgrpid = ( Long ) values[ 2 ];
    String key = createKey( clsid, solnid, usrgrpid );
    return( _excludeClsTable.get( key ) );
  }

  @Override
  protected Vector findCollection2( EntitySearch search ) {
    
    Vector clsVector = new Vector();    
    String key;
    Enumeration en = _excludeClsTable.keys();
    
    while( en.hasMoreElements() ) {
      
      key = ( String ) en.nextElement();
      clsVector.addElement( _excludeClsTable.get( key ) );
    }

    // An empty table yields null rather than an empty Vector, so callers must check for null.
    if( clsVector.size() != 0 ) return ( clsVector );
    else return ( null );
  }

  @Override
  protected Enumeration getAllEntities2() {

    return( _excludeClsTable.elements() );
  }

  @Override
  protected int size2() {

    return( _excludeClsTable.size() );
  }

  public ExcludeClassCache( BrokerProvider provider, EntityGroupList egl ) {

    super( provider, egl, egl.getExcludeClassGroup() );

    _excludeClsTable = new Hashtable();
  }

}
