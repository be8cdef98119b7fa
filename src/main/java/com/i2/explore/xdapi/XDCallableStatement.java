package com.i2.explore.xdapi;

/**
 * Interface for executing stored procedures.
 * 
*/

public interface XDCallableStatement
{
   
	
	/**
	* executeStoredProcedure executes a stored procedure.
	*
	* @param sp_name 		the name of the stored procedure to execute
	* @param owner   		the owner of the stored procedure
	* @param package_name 	the name of the package with stored procedure to execute
	* @param schemaname 	the name of the schema
	* @param params 		the parameters of the stored procedure
	*/
	public boolean executeStoredProcedure (String sp_name, String owner, String package_name, String schemaname, XDStoredProcedureParam[] params) throws XDException;
	
	/**
	* createXDStoredProcedureParam creates and returns a parameter.
	*
	* @param name 	the name of the parameter 
	* @param typecode 	the data type of the parameter
	* @param paramType 	the type of the parameter 
	* @param isInput 	true when the parameter is an input parameter	
	*/
	public XDStoredProcedureParam createXDStoredProcedureParam(String name, XDDataTypeENC typecode, XDStoredProcedureParamTypeENC paramType, boolean isInput) throws XDException;
	
	
	/**
	 * Cancels the stored procedure call.
	 */
	void cancel( ) throws XDException;

}
