/*
 * Pairs a stored string with its data type, whether it is already formatted, and its locale info.
 * A null string is the null value. getInt parses the trimmed string, and toString returns the
 * string unchanged.
 */
package com.i2.explore.xdapi;

import java.io.Serializable;

/**
 * A typed value of a column: the stored string plus its XDDataTypeENC. A null string is the null
 * value.
 */
public class XDValue implements Serializable
{
	/**
	 * A STRING value as stored.
	 */
	public XDValue (String value)
	{
		// A plain STRING value that is unformatted and has no locale.
		this(value, false, XDDataTypeENC.STRING, null);
	}

	/**
	 * A value of the given type. formatted tells whether the string is already formatted for
	 * localeInfo; false and null give the raw stored string.
	 */
	public XDValue (String value, boolean formatted, XDDataTypeENC type, XDLocaleInfo localeInfo)
	{
		_value = value;
		_formatted = formatted;
		_type = type;
		_localeInfo = localeInfo;
	}

	public boolean isNull ()
	{
		// Only a null string counts as null; an empty string is a value.
		return _value == null;
	}

	/**
	 * Reads the value as an int; a null or non-numeric value throws.
	 */
	public int getInt () throws XDException
	{
		try
		{
			// Trimming lets " 42 " parse as 42. A null value raises NullPointerException and "4.2"
			// raises NumberFormatException; the catch below wraps both.
			return Integer.parseInt(_value.trim());
		}
		catch (RuntimeException e)
		{
			// The message shows the offending value, printed as "null" when the value is null.
			throw new XDException(e, "Value '" + _value + "' is not an integer");
		}
	}

	public String toString ()
	{
		// May return null, for the null value.
		return _value;
	}

	// ------------------------------------------------------------------------
	//
	// POJO
	//

	private String _value = null;
	private boolean _formatted = false;
	private XDDataTypeENC _type = null;
	/**
	 * Transient, so a deserialized value has null locale info.
	 */
	private transient XDLocaleInfo _localeInfo = null;
}
