package com.i2.explore.xdapi;

/**
 * An enumeration specifying the parameter type for procedure parameters.
 * @see XDStoredProcedureParam
 */
public class XDStoredProcedureParamTypeENC {

  /**
   * No toString override or accessor exposes _id, so these constants are told apart only by
   * identity.
   */
  private String _id;

  /**
   * The constructor is private, so IN, OUT and INOUT are the only instances even though the class
   * is not final.
   */
  private XDStoredProcedureParamTypeENC(String id) {
    _id = id;
  }

  /**
   * Used to create an instance of a parameter that can only be used
   * for passing a value to a procedure; that is, as an input parameter.
   */
  public static final XDStoredProcedureParamTypeENC IN = new XDStoredProcedureParamTypeENC("IN");

  /**
   * Used to create an instance of a parameter that can only be used to
   * return a value from a procedure; that is, as an output parameter.
   */
  public static final XDStoredProcedureParamTypeENC OUT = new XDStoredProcedureParamTypeENC("OUT");

  /**
   * Used to create an instance of a parameter that can be used for both
   * passing a value to a procedure and returning a value; that is, an
   * input/output parameter.
   */
  public static final XDStoredProcedureParamTypeENC INOUT = new XDStoredProcedureParamTypeENC("INOUT");

}
