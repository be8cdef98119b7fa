/*
 * Wraps one UomInfo as a unit and converts numbers into it from another unit. Every overload
 * funnels into the four-argument convertCanonicalStringValue, which parses the text, asks the
 * connection's UOM cache to convert between the two object IDs and formats the result. The string
 * overloads wrap that in locale parsing, and the unitOfMeasure overloads first resolve a code to a
 * unit of fromUOM's type.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.LocaleInfo;
import com.i2.explore.jaguar.common.uom.UomInfo;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDUOM;
import com.i2.explore.xdapi.XDValue;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * A unit of measure of the connection's UOM cache. The conversions take the value in fromUOM, or
 * in fromUnitOfMeasure when that is given, and return it in this unit. Canonical values and
 * XDValues use '.' as radix point; string values use the connection's locale.
 */
public class XDUOMImp extends XDObjectImp implements XDUOM
{
	XDUOMImp(XDBaseConnectionImp connection, UomInfo info)
	{
		// The object ID is the unit's ID, which is the key the UOM cache converts by.
		super(info.getId(), connection);
		_info = info;
	}

	public String toString()
	{
		return "{XDUOM " + _info.getId() + ": " + _info.getName() + "}";
	}

	/**
	 * The symbol, localized when the metamodel is.
	 */
	public String getLabel() throws XDException
	{
		return _info.getSymbol(_connection.getLocaleInfo());
	}

	public String getName() throws XDException
	{
		return _info.getName();
	}

	public String getDescription() throws XDException
	{
		return _info.getDescription(_connection.getLocaleInfo());
	}

	public String getType() throws XDException
	{
		return _info.getType();
	}

	public String convertValue(XDUOM fromUOM, String value) throws XDException
	{
		// convertValue treats its text as canonical, not as localized.
		return convertCanonicalStringValue(fromUOM, null, value, false);
	}

	public String convertStringValue(XDUOM fromUOM, String value) throws XDException
	{
		return convertStringValue(fromUOM, null, value, false);
	}

	public String convertStringValue(XDUOM fromUOM, String value, boolean dimension) throws XDException
	{
		return convertStringValue(fromUOM, null, value, dimension);
	}

	public String convertStringValue(XDUOM fromUOM, String value, String unitOfMeasure) throws XDException
	{
		// The named unit, when found, replaces fromUOM as the source.
		return convertStringValue(fromUOM, getUnit(unitOfMeasure, fromUOM), value, false);
	}

	/**
	 * Digit separators are dropped and the locale's radix point is read as '.', and back.
	 */
	public String convertStringValue(XDUOM fromUOM, XDUOM fromUnitOfMeasure, String value, boolean dimension) throws XDException
	{
		// Null or blank input is returned exactly as given, without trimming.
		if (value == null || value.trim().length() == 0)
			return value;
		LocaleInfo locale = _connection.getLocaleInfo();
		// With separator '.' and radix ',', "1.234,5" becomes "1234.5". Only the radix point is
		// put back into the result, so the output never carries digit separators.
		String canonical = value.trim().replace(String.valueOf(locale.getDigitSeparator()), "").replace(locale.getRadixPoint(), '.');
		return convertCanonicalStringValue(fromUOM, fromUnitOfMeasure, canonical, dimension).replace('.', locale.getRadixPoint());
	}

	public String convertCanonicalStringValue(XDUOM fromUOM, String value) throws XDException
	{
		return convertCanonicalStringValue(fromUOM, null, value, false);
	}

	public String convertCanonicalStringValue(XDUOM fromUOM, String value, boolean dimension) throws XDException
	{
		return convertCanonicalStringValue(fromUOM, null, value, dimension);
	}

	public String convertCanonicalStringValue(XDUOM fromUOM, String value, String unitOfMeasure) throws XDException
	{
		return convertCanonicalStringValue(fromUOM, getUnit(unitOfMeasure, fromUOM), value, false);
	}

	/**
	 * The result keeps 15 significant digits, which drops the noise of double arithmetic.
	 */
	public String convertCanonicalStringValue(XDUOM fromUOM, XDUOM fromUnitOfMeasure, String value, boolean dimension) throws XDException
	{
		if (value == null || value.trim().length() == 0)
			return value;
		// Both units must be XDUOMImp, and fromUOM must not be null when no override is given.
		XDUOMImp from = (XDUOMImp) (fromUnitOfMeasure != null ? fromUnitOfMeasure : fromUOM);
		double number;
		try
		{
			// BigDecimal accepts forms such as "1e3" but rejects grouping characters, which the
			// canonical form must not contain.
			number = new BigDecimal(value.trim()).doubleValue();
		}
		catch (NumberFormatException e)
		{
			throw new XDException("'" + value + "' is not a number");
		}
		double result = _connection.getUOMCache().convert(from.getObjectIDValue(), getObjectIDValue(), number, dimension);
		// 0.30000000000000004 rounds to 0.300000000000000, strips to 0.3 and prints "0.3". 1200.0
		// strips to 1.2E+3, but toPlainString still prints "1200".
		return new BigDecimal(result).round(new MathContext(15)).stripTrailingZeros().toPlainString();
	}

	public String convertXDValue(XDUOM fromUOM, XDValue value) throws XDException
	{
		// The XDValue's toString is parsed as canonical text, so value must not be null.
		return convertCanonicalStringValue(fromUOM, null, value.toString(), false);
	}

	public String convertXDValue(XDUOM fromUOM, XDValue value, boolean dimension) throws XDException
	{
		return convertCanonicalStringValue(fromUOM, null, value.toString(), dimension);
	}

	public String convertXDValue(XDUOM fromUOM, XDUOM fromUnitOfMeasure, XDValue value, boolean dimension) throws XDException
	{
		return convertCanonicalStringValue(fromUOM, fromUnitOfMeasure, value.toString(), dimension);
	}

	public String convertXDValue(XDUOM fromUOM, XDValue value, String unitOfMeasure) throws XDException
	{
		return convertCanonicalStringValue(fromUOM, getUnit(unitOfMeasure, fromUOM), value.toString(), false);
	}

	/**
	 * The unit named by code, of the same type as fromUOM; null for a null code.
	 */
	private XDUOM getUnit(String code, XDUOM fromUOM) throws XDException
	{
		if (code == null)
			return null;
		// The type filter keeps the override in the same kind of unit as fromUOM.
		XDUOM unit = _connection.getXDUOM(code, fromUOM.getType());
		if (unit == null)
			throw new XDException("Unknown unit of measure '" + code + "'");
		return unit;
	}

	private UomInfo _info;
}
