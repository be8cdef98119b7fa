package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.StoredProcParam;
import com.i2.explore.xdapi.XDCallableStatement;
import com.i2.explore.xdapi.XDDataTypeENC;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDStoredProcedureParam;
import com.i2.explore.xdapi.XDStoredProcedureParamTypeENC;

import java.util.Vector;

/*
 * XDCallableStatementImp.java
 *
 * This class implements the XDCallableStatement interface.
 *
 */
public class XDCallableStatementImp implements XDCallableStatement
{

	// package scope constructor
	XDCallableStatementImp(XDBaseConnectionImp connection)
	{
		// keep the connection
		_connection = connection;
	}

	/**
	 * Creates a <code>XDStoredProcedureParam</code> object using the parameter value, data type and direction.
	 * Optionally, a parameter may be designated as the procedure return value parameter.
	 * @param value the initial parameter value
	 * @param dataType the data type of the parameter value
	 * @param iotype the direction of the parameter (<code>IN</code>, <code>OUT</code> or <code>INOUT</code>)
	 * @param isReturnParam true if this parameter should be designated as the return parameter, false otherwise
	 *
	 * @throws com.i2.explore.xdapi.XDException
	 */
	public XDStoredProcedureParam createXDStoredProcedureParam(String value, XDDataTypeENC dataType, XDStoredProcedureParamTypeENC iotype, boolean isReturnParam) throws XDException
	{
		// initialize as a string IN parameter, setting isReturn as specified
		int PgParamType = 0;
		// Every branch below either sets this code or throws, so the type handed to
		// StoredProcParam always comes from the mapping below.
		int PgDataType = java.sql.Types.VARCHAR;
		com.i2.explore.jaguar.common.dbdata.StoredProcParam jgParam = null;

		// convert the parameter direction to the stored procedure direction code
		if (iotype == XDStoredProcedureParamTypeENC.IN)
		{
			// Direction codes 0, 1 and 2 are passed to StoredProcParam as they are.
			PgParamType = 0;
		}
		else if (iotype == XDStoredProcedureParamTypeENC.OUT)
		{
			PgParamType = 1;
		}
		else if (iotype == XDStoredProcedureParamTypeENC.INOUT)
		{
			PgParamType = 2;
		}
		else
		{
			// A null or unrecognised direction fails every comparison above, so it is rejected
			// before any parameter object is built.
			throw new XDException("Invalid parameter type");
		}

		// convert the data type to the stored procedure data type code
		if (dataType == XDDataTypeENC.INTEGER)
		{
			PgDataType = 10;
		}
		else if (dataType == XDDataTypeENC.STRING)
		{
			PgDataType = java.sql.Types.VARCHAR;
		}
		else if (dataType == XDDataTypeENC.FLOAT)
		{
			PgDataType = 11;
		}
		else if (dataType == XDDataTypeENC.BOOLEAN)
		{
			PgDataType = 13;
		}
		else if (dataType == XDDataTypeENC.TIMESTAMP)
		{
			PgDataType = 14;
		}
		else if (dataType == XDDataTypeENC.DATE)
		{
			PgDataType = 15;
		}
		else
		{
			throw new XDException("Invalid data type");
		}
		// The value string is passed unchanged. It is not parsed or checked against dataType here.
		jgParam = new com.i2.explore.jaguar.common.dbdata.StoredProcParam(value, PgDataType, PgParamType, isReturnParam);
		return new XDStoredProcedureParamImp(jgParam);
	}

	/**
	 * Executes the specified stored procedure with the specified parameters.
	 * @param dbLevelSystemUserName name of the DBLevelSystemUser record to use for authentication
	 * @param dbLevelSystemPassword password of the DBLevelSystemUser to use for authentication
	 * @param packageName name of the package containing the stored procedure to execute
	 * @param procedureName name of the stored procedure to execute
	 * @param params set of parameters to pass to the procedure
	 *
	 * @return true if the procedure was executed, false otherwise
	 * @throws com.i2.explore.xdapi.XDException
	 */
	public boolean executeStoredProcedure(String dbLevelSystemUserName, String dbLevelSystemPassword, String packageName, String procedureName, XDStoredProcedureParam[] params) throws XDException
	{
		// do some error checking
		if (packageName == null || procedureName == null)
		{
			throw new XDException("Package name or procedure name is null");
		}

		// create a vector for the params
		Vector vec = new Vector();
		// A null params array runs the procedure with an empty parameter vector.
		if (params != null)
		{
			for (int i = 0; i < params.length; i++)
			{
				// Each element must have been created by createXDStoredProcedureParam, otherwise
				// the cast throws ClassCastException.
				XDStoredProcedureParamImp param = (XDStoredProcedureParamImp) params[i];
				vec.addElement(param._param);
			}
		}

		// execute the stored procedure
		vec = this._connection.getQueryService().executeStoredProcedure(dbLevelSystemUserName,dbLevelSystemPassword,packageName, procedureName, vec);
		// A null result is the only failure reported as false. Exceptions from the query service
		// propagate to the caller.
		if (vec == null)
		{
			// procedure failed -- return false
			return false;
		}
		else
		{
			// procedure succeeded -- update params
			if (params != null)
			{
				for (int i = 0; i < params.length; i++)
				{
					XDStoredProcedureParamImp param = (XDStoredProcedureParamImp) params[i];
					// Only OUT and INOUT parameters receive values back. IN parameters keep the
					// value they were created with.
					if (param.getParameterType() != XDStoredProcedureParamTypeENC.IN)
					{
						// The result vector is read by the same position as the input array, so it
						// must keep the order of the parameters and be at least as long as the
						// array.
						com.i2.explore.jaguar.common.dbdata.StoredProcParam p = (com.i2.explore.jaguar.common.dbdata.StoredProcParam) vec.get(i);
						param._param.setValue(p.getValue());
					}
				}
			}
			return true;
		}
	}

	/** <code>cancel</code> aborts execution of a currently running stored procedure.
	 *  It is not allowed on a CF connection and throws an exception there.
	 *
	 * @throws com.i2.explore.xdapi.XDException
	 */
	public void cancel() throws XDException
	{
		// A CF connection refuses cancel before any query is cancelled.
		if ((this._connection.isCFConnection()))
		{
			throw new XDException("Invalid context for cancel");
		}
		this._connection.cancelQuery();
	}

	//
	// Member variables
	//
	// the connection
	private XDBaseConnectionImp _connection = null;

}
