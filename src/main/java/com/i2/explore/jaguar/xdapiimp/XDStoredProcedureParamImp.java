/*
 * Wraps a StoredProcParam and turns its numeric codes into XDAPI enumerations. getInOutType codes
 * 0, 1 and 2 map to IN, OUT and INOUT. getDataType codes 10 through 15 map to INTEGER, FLOAT,
 * STRING, BOOLEAN, TIMESTAMP and DATE. Any other code throws XDException instead of falling back
 * to a default. The value and the return flag are passed through unchanged.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.StoredProcParam;
import com.i2.explore.xdapi.XDDataTypeENC;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDStoredProcedureParam;
import com.i2.explore.xdapi.XDStoredProcedureParamTypeENC;

public class XDStoredProcedureParamImp 
	implements XDStoredProcedureParam
{
	XDStoredProcedureParamImp(StoredProcParam param)
	{
		_param = param;
	}
	
	public String getValue() throws XDException 
	{
		return  _param.getValue();
	}

	public XDStoredProcedureParamTypeENC getParameterType() 
	throws XDException 
	{
		// getInOutType is read again for each test. A code of 3, for example, fails all three
		// tests and reaches the throw.
		if (_param.getInOutType() == 0)
			return XDStoredProcedureParamTypeENC.IN;
		else
			if (_param.getInOutType() == 1)
				return XDStoredProcedureParamTypeENC.OUT;
			else
				if (_param.getInOutType() == 2)
					return XDStoredProcedureParamTypeENC.INOUT;	
				else
					throw new XDException("Invalid parameter type");
	}

	public XDDataTypeENC getDataType() 
	throws XDException 
	{
		// The codes run in sequence from 10. For example, 12 fails the tests for 10 and 11 and
		// returns STRING, while 9 or 16 throws.
		if (_param.getDataType() == 10)
			return XDDataTypeENC.INTEGER;
		else
			if (_param.getDataType() == 11)
				return XDDataTypeENC.FLOAT;
			else
				if (_param.getDataType() == 12)
					return XDDataTypeENC.STRING;
				else
					if (_param.getDataType() == 13)
						return XDDataTypeENC.BOOLEAN;
					else
						if (_param.getDataType() == 14)
							return XDDataTypeENC.TIMESTAMP;
						else
							if (_param.getDataType() == 15)
								return XDDataTypeENC.DATE;
							else
								throw new XDException("Invalid data type");
	}

	public boolean isReturnParameter() 
	throws XDException 
	{
		return _param.isReturnParam();
	}
	
	StoredProcParam _param = null;
}
