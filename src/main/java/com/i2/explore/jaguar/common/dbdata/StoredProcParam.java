package com.i2.explore.jaguar.common.dbdata;

import java.io.Serializable;

/**
 * Describes a parameter for stored procedure execution.
 *
 */
public class StoredProcParam implements Serializable
{


	/**
	 * This indicates that the parameter is IN type.
	 */
	public static final int IN = 0;
	/**
	 * This indicates that the parameter is OUT type.
	 */
	public static final int OUT = 1;
	/**
	 * This indicates that the parameter is INOUT type.
	 */
	public static final int INOUT = 2;

	/**
	 * This indicates that the parameter value is an Integer.
	 */
	public static final int INTEGER = 10;
	/**
	 * This indicates that the parameter value is an Float.
	 */
	public static final int FLOAT = 11;
	/**
	 * This indicates that the parameter value is an String.
	 */
	public static final int STRING = 12;
	/**
	 * This indicates that the parameter value is a Boolean.
	 */
	public static final int BOOLEAN = 13;
	/**
	 * This indicates that the parameter value is a Timestamp.
	 */
	public static final int TIMESTAMP = 14;


	/**
	 * This indicates that the parameter value is an Date.
	 */
	public static final int DATE = 15;


	/**
	 * Constructs StoredProcParam object.
	 * @param value The value serialized as a String.
	 * @param dataType The data type.
	 * @param iotype The input/output type.
	 * @param isResult If it serves as the result
	 */
	public StoredProcParam( String value, int dataType, int iotype, boolean isResult )
	{
		// The value is always held as a String whatever its data type. dataType and iotype are
		// stored as given, with no check that they match the INTEGER..DATE or IN/OUT/INOUT
		// constants.
		_value = value;
		_dataType = dataType;
		_iotype = iotype;
		_isReturnParam = isResult;
	}

	/**
	 * Returns the parameter value
	 * @return The parameter value
	 */
	public String getValue()
	{
		return _value;
	}


	/**
	 * sets the parameter value
	 * @param value The parameter value
	 */
	public void setValue( String value )
	{
		_value = value;
	}


	/**
	 * Returns the input/output type of the parameter.
	 * One of the values IN, OUT, INOUT.
	 * @return The IO type.
	 */
	public int getInOutType()
	{
		return _iotype;
	}



	/**
	 * Returns the data type of the parameter value
	 * @return The data type
	 */
	public int getDataType()
	{
		return _dataType;
	}

	/**
	 * Returns true if the parameter serves as the
	 * result of the store proc.
	 * @return if result
	 */
	public boolean isReturnParam()
	{
		return _isReturnParam;
	}


	/**
	 * These defaults (IN, STRING, null value, not a return parameter) are always overwritten by
	 * the constructor. The fields are package-private, so other classes in this package can read
	 * and write them directly.
	 */
	int		_iotype = IN;
	int     _dataType = STRING;
	String  _value = null;
	boolean	_isReturnParam = false;
}
