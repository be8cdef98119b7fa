package com.i2.explore.xdapi;

/**
 * This interface represents a parameter for the stored procedure.
 * When executed, it will return the same no of parameters with the same parameter type.
 * To retrieve the paramter value use getValue method and to retrive the data type of that value use getDataType method on that parameter.
 */

public interface XDStoredProcedureParam {
	/**
   * Returns the value of this parameter.
   * @return  The value of the parameter.
   * @throws XDException    Thrown if an error occurs.
   */
	public String getValue() throws XDException;

	/**
   * Returns the parameter type.
   * @return  The parameter type.
   * @throws XDException    Thrown if an error occurs.
   */
	public XDStoredProcedureParamTypeENC getParameterType() throws XDException;

	/**
   * Returns the data type of the parameter.
   * @return  The data type of the parameter.
   * @throws XDException    Thrown if an error occurs.
   */
	public XDDataTypeENC getDataType() throws XDException;

	/**
   * determine whether the parameter is returnParameter of the stored procedure
   * @throws XDException    Thrown if an error occurs.
   * @return  true if this parameter is return parameter
   */
	public boolean isReturnParameter() throws XDException;
}
