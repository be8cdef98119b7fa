/*
 * A serializable holder of twelve independent boolean debug flags, each with a plain getter and
 * setter and no validation or logic linking one flag to another. Every flag starts false, the Java
 * default for boolean fields, so a new instance has all debug categories off until a setter is
 * called.
 */
package com.i2.explore.xdapi;

import java.io.Serializable;

/**
 * Holds the debug flags of the server.
 */

public class XDServerDebugOptions implements Serializable {

  public void setErrorFlag(boolean err) { 
    _error = err; 
  }

  public boolean getErrorFlag() { 
    return _error; 
  }

  public void setAccessFlag(boolean access) { 
    _access = access; 
  }

  public boolean getAccessFlag() { 
    return _access; 
  }

  /**
   * This setter spells "DataBase" while its getter spells "Database". JavaBeans introspection
   * therefore sees two different property names, although both methods read or write the same _db
   * field.
   */
  public void setDataBaseOperationFlag(boolean db) { 
    _db = db; 
  }

  public boolean getDatabaseOperationFlag() { 
    return _db; 
  }

  public void setSQLFlag(boolean sql) { 
    _sql = sql; 
  }

  public boolean getSQLFlag() { 
    return _sql; 
  }

  public void setCustomFunctionsFlag(boolean customFunctions) { 
    _customFunctions = customFunctions; 
  }

  public boolean getCustomFunctionsFlag() { 
    return _customFunctions; 
  }

  /**
   * The reloading flag is stored apart from _customFunctions; setting either one leaves the other
   * unchanged.
   */
  public void setCustomFunctionReloadingFlag(boolean reloadingFlag) { 
    _customFunctionReloading = reloadingFlag; 
  }

  public boolean getCustomFunctionReloadingFlag() { 
    return _customFunctionReloading; 
  }

  public void setBridgeFlag(boolean bridge) { 
    _bridge = bridge; 
  }

  public boolean getBridgeFlag() { 
    return _bridge; 
  }

  public void setEditOperationFlag(boolean edit) { 
    _edit = edit; 
  }

  public boolean getEditOperationFlag() { 
    return _edit; 
  }

  public void setConsoleFlag(boolean console) { 
    _console = console; 
  }

  public boolean getConsoleFlag() { 
    return _console; 
  }

  public void setEntityFlag(boolean entity) { 
    _entity = entity; 
  }

  public boolean getEntityFlag() { 
    return _entity; 
  }

  public void setPoolFlag(boolean pflag) { 
    _pool = pflag; 
  }

  public boolean getPoolFlag() { 
    return _pool; 
  }

  /**
   * For this flag the getter comes before the setter, but the pair works the same as the others.
   */
  public boolean getUserLoginFlag() {
    return _userlogin;
  }

  public void setUserLoginFlag(boolean userlogin) {
    _userlogin = userlogin;
  }

  //------------------------------------------------------------------
  // Private Data Members
  //------------------------------------------------------------------

  private boolean _error;
  private boolean _access;
  private boolean _db;
  private boolean _sql;
  private boolean _edit;
  private boolean _console;
  private boolean _entity;
  private boolean _customFunctions;
  private boolean _bridge;
  private boolean _pool;
  private boolean _customFunctionReloading;
  private boolean _userlogin;

}
