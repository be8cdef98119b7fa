/*
 * Caches group-to-class permission rows keyed by group-id and class-id strings, and resolves read
 * permission for a set of user groups by walking up a class hierarchy. hasReadPermissions issues
 * one EntitySearch per user group against the group returned by getGroupToClassPermissionInfo. The
 * first defined true flag wins at once; otherwise the last defined flag seen is kept. Only when no
 * group gives a defined flag does it repeat the search for the parent class, continuing until a
 * class has no parent.
 */
package com.i2.explore.jaguar.common.entitycache;

import com.i2.explore.jaguar.common.core.Tristate;
import com.i2.explore.jaguar.common.dbdata.GroupToClassPermInfo;
import com.i2.explore.jaguar.common.dbdata.TableInfo;
import com.i2.explore.jaguar.common.dbdata.UserGroupInfo;
import com.i2.explore.jaguar.common.entity.EntityKey;
import com.i2.explore.jaguar.common.entitygroup.EntityCache;
import com.i2.explore.jaguar.common.entitygroup.EntityGroupList;
import com.i2.explore.jaguar.common.entitygroup.EntitySearch;
import com.i2.explore.jaguar.common.serveriface.BrokerProvider;
import com.i2.explore.jaguar.common.serveriface.DataLoadException;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class GroupToClassPermissionCache
  extends EntityCache {

  /*===========================================================
   * private data
   *=========================================================*/
  private Hashtable _groupToClassPermInfoList;  

  /*===========================================================
   * protected methods
   *=========================================================*/
  public EntityKey getOrderKey() {
    
    return ( GroupToClassPermInfo._methods.getPrimaryKeyMember() );
  }
  
  /**
   * Group "5" and class "42" give "5_42"; findEntity2 builds the same string, so both sides must
   * pass the ids as strings.
   */
  private String createKey(String grpId, String clsId){
    return grpId + "_" + clsId;
  }
  
  protected void addData2( Object data ) {

    GroupToClassPermInfo groupToClassPermInfo = ( GroupToClassPermInfo ) data;
    String key = createKey(groupToClassPermInfo.getGroupId(), groupToClassPermInfo.getClassId());
    _groupToClassPermInfoList.put( key, groupToClassPermInfo );
  }

  protected void clearData2() {

    _groupToClassPermInfoList = new Hashtable();
  }

  protected Object findEntity2( Object[] values, EntitySearch.RelatedInfo relInfo ) {

    // values[0] and values[1] must be the group and class ids as Strings, in the same form used
    // when the row was added.
    String grpid = (String ) values[ 0 ];
    String clsid = (String ) values[ 1 ];
    String key = createKey(grpid, clsid);
    return( _groupToClassPermInfoList.get( key ) );
  }

  protected Vector findCollection2( EntitySearch values ) {

    return (  null );
  }

  protected Enumeration getAllEntities2() {
    return ( _groupToClassPermInfoList.elements() );
  }
  
  protected int size2() {

    return( _groupToClassPermInfoList.size() );
  }
  
  public GroupToClassPermissionCache( BrokerProvider provider, EntityGroupList egl ) {
    super( provider, egl, egl.getGroupToClassPermissionInfo() );

    _groupToClassPermInfoList = new Hashtable();
  }

  public static Tristate hasReadPermissions( EntityGroupList entityGroups,
                                             Vector userGroups,
                                             TableInfo clsInfo )
    throws DataLoadException {
    
    // Starts undefined and stays so unless some group has a defined read flag for this class.
    Tristate retVal = new Tristate();
    TableInfo parClsInfo = clsInfo.getParent();
    GroupToClassPermInfo gcpInfo;
    EntitySearch search;
    UserGroupInfo grp;
    for( int i = 0; i < userGroups.size(); i++ ){
      // create entity search
      grp = ( UserGroupInfo ) userGroups.elementAt( i );
      // The ids are converted with String.valueOf so they match the string key form, with the
      // group id at position 0 and the class id at position 1.
      search = new EntitySearch( 0, 
                                 String.valueOf( grp.getGroupId() ),
                                 1,
                                 String.valueOf( clsInfo.getId() ) );
      gcpInfo = ( GroupToClassPermInfo ) entityGroups.getGroupToClassPermissionInfo()
                                                     .findEntity( search );
      
      if( gcpInfo != null ){
        // Undefined flags are skipped; a defined false is remembered, but the loop continues,
        // since a later group may grant read.
        if( gcpInfo.getReadPermFlag().isDefined() ){
          retVal = gcpInfo.getReadPermFlag();
          if ( retVal.get() ) 
            return( gcpInfo.getReadPermFlag() );
        }
      }
    }
    
    // The parent is consulted only when no group had a defined flag, so an explicit false on the
    // child overrides any grant on the parent. For example, if groups A and B are both undefined
    // on class C and its parent P has A set to true, the recursion returns true.
    if ( ( ! retVal.isDefined() ) && ( parClsInfo != null ) ){
      retVal = hasReadPermissions( entityGroups, userGroups, parClsInfo );
    }
    
    return retVal;
  }
}
