package com.i2.explore.jaguar.common.entitycache;

import com.i2.explore.jaguar.common.dbdata.PatternVarDef;
import com.i2.explore.jaguar.common.entity.EntityKey;
import com.i2.explore.jaguar.common.entitygroup.EntityCache;
import com.i2.explore.jaguar.common.entitygroup.EntityGroupList;
import com.i2.explore.jaguar.common.entitygroup.EntitySearch;
import com.i2.explore.jaguar.common.serveriface.BrokerProvider;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Caches pattern variables under name-and-id string keys built by createKey, plus a copy of an
 * entry under the all-zero key for its name when that key is still free.
 */
public class PatternVariableCache extends EntityCache
{
  private Hashtable _patternVarTable = new Hashtable();
  static private final EntityKey ORDER_KEY = new EntityKey(0,3,4,5);

  public EntityKey getOrderKey()
  {
    return ORDER_KEY;
  }
  
  protected void addData2(Object data)
  {
    PatternVarDef ptrnVar = (PatternVarDef)data;
    String name = ptrnVar.getPatternName();
    long cnfid = ptrnVar.getConfigId();
    long usrid = ptrnVar.getUserId();
    long usrgrpid = ptrnVar.getUserGrpId();
    String key = createKey(name, cnfid, usrid, usrgrpid);
    String value = ptrnVar.getPatternValue();
    _patternVarTable.put(key, ptrnVar);
    
    // Also add it under the default key (all ids 0) for faster lookup
    
    key = name + "_0_0_0";
    // An entry is also stored as name_0_0_0 only when that key is free, so a default entry
    // (all ids zero) is never replaced by a specific one.
    if (!_patternVarTable.containsKey(key))
      _patternVarTable.put(key, ptrnVar);
  }

  /**
   * Only the first nonzero id counts, in the order config, user, user group. For example name "P"
   * with cnfid 7 and usrid 3 gives "P_7_0_0", and with only usrgrpid 9 gives "P_0_0_9".
   */
  private String createKey(String name, long cnfid, long usrid, long usrgrpid)
  {
    String key = name;
    
    if (cnfid != 0) return name + "_" + cnfid + "_" + 0 + "_" + 0;
    if (usrid != 0) return name + "_" + 0 + "_" + usrid + "_" + 0;
    if (usrgrpid != 0) return name + "_" + 0 + "_" + 0 + "_" + usrgrpid;
    return name + "_" + 0 + "_" + 0 + "_" + 0;
  }

  protected void clearData2()
  {
    _patternVarTable.clear();
  }

  /**
   * Expects searchValues as name, config id, user id, user group id. The ids must be Longs, and
   * unboxing a null throws. The lookup goes through createKey, so it follows the same id priority
   * as adding.
   */
  protected Object findEntity2(Object[] searchValues, EntitySearch.RelatedInfo searchInfo)
  {
    String value = null;
    
    String name = (String)searchValues[0];
    long cnfid = (Long)searchValues[1];
    long usrid = (Long)searchValues[2];
    long usrgrpid = (Long)searchValues[3];
    
    String key = createKey(name, cnfid, usrid, usrgrpid);
    return _patternVarTable.get(key);
  }

  protected Vector findCollection2(EntitySearch searchSpec)
  {
    return null;
  }

  protected Enumeration getAllEntities2()
  {
    return _patternVarTable.elements();
  }

  protected int size2()
  {
    return _patternVarTable.size();
  }
  
  public PatternVariableCache(BrokerProvider provider, EntityGroupList egl)
  {
    super(provider, egl, egl.getPatternVarGroup());
  }
}
