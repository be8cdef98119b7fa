/*
 * Wraps one database locale record and answers locale questions from it: the formats, separators
 * and true/false words come straight from the record, while the currency sign, currency unit and
 * currency position come from the Java Locale that the record supplies. The two shorter
 * formatDouble overloads both end in the eight-argument one, which builds a fresh NumberFormat for
 * the locale on each call; date formatting likewise makes a new SimpleDateFormat each time. The
 * time zone lookup goes through the connection's class, form and item set.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.LocaleGroup;
import com.i2.explore.jaguar.common.dbdata.LocaleInfo;
import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDItem;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.explore.xdapi.XDLocaleGroup;
import com.i2.explore.xdapi.XDLocaleInfo;
import com.i2.explore.xdapi.XDProperty;
import com.i2.explore.xdapi.XDTimeZoneInfo;
import com.i2.explore.xdapi.XDUOM;
import com.i2.explore.xdapi.XDUnitDisplayPositionENC;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;

/**
 * A locale of the database (an S_LOC_CLASS object). Formats, words and separators come from the
 * LocaleInfo; the currency is that of the Java locale.
 */
public class XDLocaleInfoImp extends XDObjectImp implements XDLocaleInfo
{
	XDLocaleInfoImp(XDBaseConnectionImp connection, LocaleInfo localeInfo)
	{
		// The record's locale ID doubles as this object's ID.
		super(localeInfo.getLocaleID(), connection);
		_localeInfo = localeInfo;
	}

	LocaleInfo getLocaleInfo()
	{
		return _localeInfo;
	}

	public String toString()
	{
		return "XDLocaleInfo for " + _localeInfo.getLangCode();
	}

	public String getDateFormat() throws XDException
	{
		return _localeInfo.getDateFormat().getFormat();
	}

	/**
	 * The timestamp format is the date format, a space and the time format.
	 */
	public String getTimeFormat() throws XDException
	{
		// Assumes the timestamp format begins with the date format; e.g. date "DD.MM.YYYY" (10
		// chars) and timestamp "DD.MM.YYYY HH24:MI" leave " HH24:MI", trimmed to "HH24:MI". A
		// timestamp format shorter than the date format makes substring throw.
		return _localeInfo.getTimestampFormat().getFormat().substring(getDateFormat().length()).trim();
	}

	public String getJavaDateFormat() throws XDException
	{
		return _localeInfo.getJavaDateFormat().getFormat();
	}

	public String getJavaTimestampFormat() throws XDException
	{
		return _localeInfo.getJavaTimestampFormat().getFormat();
	}

	public String getCurrencySymbol() throws XDException
	{
		return DecimalFormatSymbols.getInstance(getLocale()).getCurrencySymbol();
	}

	/**
	 * The unit whose code is the ISO code of the locale's currency, or null.
	 */
	public XDUOM getCurrencyXDUOM() throws XDException
	{
		// Currency.getInstance throws for a locale with no country, so an empty country
		// short-circuits to null; a null currency from a country without one also yields null.
		Currency currency = getLocale().getCountry().length() == 0 ? null : Currency.getInstance(getLocale());
		return currency == null ? null : _connection.getXDUOM(currency.getCurrencyCode(), null);
	}

	/**
	 * Where the locale's currency pattern puts the currency sign.
	 */
	public XDUnitDisplayPositionENC getCurrencyDisplayPosition() throws XDException
	{
		String pattern = ((DecimalFormat) NumberFormat.getCurrencyInstance(getLocale())).toPattern();
		int sign = pattern.indexOf('\u00A4');
		if (sign < 0)
			return XDUnitDisplayPositionENC.UNKNOWN;
		// The first '0' marks the number, or the first '#' if there is no '0'; e.g. "¤#,##0.00"
		// gives sign 0 < 3 → BEFORE, and "#,##0.00 ¤" gives 9 > 4 → AFTER.
		int digit = pattern.indexOf('0') < 0 ? pattern.indexOf('#') : pattern.indexOf('0');
		return sign < digit ? XDUnitDisplayPositionENC.BEFORE : XDUnitDisplayPositionENC.AFTER;
	}

	public char getDigitSeparator() throws XDException { return _localeInfo.getDigitSeparator(); }
	public char getRadixPoint() throws XDException { return _localeInfo.getRadixPoint(); }
	public String getLanguageCode() throws XDException { return _localeInfo.getLangCode(); }
	public long getLocaleID() throws XDException { return _localeInfo.getLocaleID(); }
	public String getFalseWord() throws XDException { return _localeInfo.getFalseWord(); }
	public String getTrueWord() throws XDException { return _localeInfo.getTrueWord(); }
	public Locale getLocale() throws XDException { return _localeInfo.getLocale(); }

	public String getBooleanWord(boolean booleanValue) throws XDException
	{
		return booleanValue ? getTrueWord() : getFalseWord();
	}

	public boolean getBooleanValue(String booleanWord) throws XDException
	{
		// Matching ignores case, and the true word is tried first, so it wins if both words are
		// the same; null or an unmatched word throws.
		if (booleanWord != null && booleanWord.equalsIgnoreCase(getTrueWord()))
			return true;
		if (booleanWord != null && booleanWord.equalsIgnoreCase(getFalseWord()))
			return false;
		throw new XDException("'" + booleanWord + "' is neither '" + getTrueWord() + "' nor '" + getFalseWord() + "'");
	}

	public boolean getBooleanValue(String booleanWord, boolean defaultValue) throws XDException
	{
		// Same matching as the one-argument form, but null or an unmatched word yields
		// defaultValue instead of throwing.
		if (booleanWord != null && booleanWord.equalsIgnoreCase(getTrueWord()))
			return true;
		if (booleanWord != null && booleanWord.equalsIgnoreCase(getFalseWord()))
			return false;
		return defaultValue;
	}

	public String formatDouble(double value, int integralDigits, int fractionalDigits, boolean showZero) throws XDException
	{
		return formatDouble(value, integralDigits, fractionalDigits, null, null, showZero, false, true);
	}

	/**
	 * Uses the property's display length and precision, display unit and unit position.
	 */
	public String formatDouble(double value, XDProperty xdProp) throws XDException
	{
		int fractional = xdProp.getDisplayPrecision();
		// One position is kept for the radix point when there are fractional digits; e.g. length
		// 10 and precision 2 give 7 integral digits, precision 0 gives all 10.
		int integral = xdProp.getDisplayLength() - (fractional > 0 ? fractional + 1 : 0);
		XDUOM uom = xdProp.getDisplayXDUOM();
		// The unit's label is shown only when the property has a display unit; the value itself is
		// formatted as given.
		return formatDouble(value, integral, fractional, uom, xdProp.getUnitDisplayPosition(), true, uom != null, true);
	}

	/**
	 * integralDigits (when positive) is the most digits the integral part may have; exactly
	 * fractionalDigits follow the radix point. A zero is blank unless showZero. The unit's label
	 * is put before or after the number when showSymbol; digitFormat groups the digits.
	 */
	public String formatDouble(double value, int integralDigits, int fractionalDigits, XDUOM convertToXDUOM,
			XDUnitDisplayPositionENC displayPosition, boolean showZero, boolean showSymbol, boolean digitFormat)
			throws XDException
	{
		// Also true for -0.0, since -0.0 == 0.
		if (value == 0 && !showZero)
			return "";
		// With integralDigits 3, 999.99 passes and 1000 throws; zero or negative integralDigits
		// skip the check.
		if (integralDigits > 0 && Math.abs(value) >= Math.pow(10, integralDigits))
			throw new XDException("Value " + value + " has more than " + integralDigits + " integral digits");
		NumberFormat nf = NumberFormat.getInstance(getLocale());
		nf.setGroupingUsed(digitFormat);
		// Minimum and maximum are equal, so exactly this many digits appear, padded or rounded;
		// negative counts act as 0.
		nf.setMinimumFractionDigits(Math.max(fractionalDigits, 0));
		nf.setMaximumFractionDigits(Math.max(fractionalDigits, 0));
		String text = nf.format(value);
		if (!showSymbol || convertToXDUOM == null)
			return text;
		// Any other position, including null, puts the label after the number.
		if (displayPosition == XDUnitDisplayPositionENC.BEFORE)
			return convertToXDUOM.getLabel() + " " + text;
		return text + " " + convertToXDUOM.getLabel();
	}

	public String formatDate(Date dateValue) throws XDException
	{
		// Uses the record's Java pattern, not the database date format string.
		return new SimpleDateFormat(getJavaDateFormat(), getLocale()).format(dateValue);
	}

	public String formatTimestamp(Date dateValue) throws XDException
	{
		return new SimpleDateFormat(getJavaTimestampFormat(), getLocale()).format(dateValue);
	}

	public XDLocaleGroup getXDLocaleGroup() throws XDException
	{
		LocaleGroup group = _localeInfo.getLocaleGroup();
		// Builds a new wrapper on every call.
		return group == null ? null : new XDLocaleGroupImp(_connection, group);
	}

	/**
	 * Reads the locale's row of the time zone class.
	 */
	public XDTimeZoneInfo getXDTimeZoneInfo() throws XDException
	{
		XDClass timeZones = _connection.getXDClassByDBName("S_TMZ_CLASS");
		XDItemSet items = timeZones.getDetailXDForm().getXDItemSet();
		// Each call appends another row to the detail form's item set; the row is pointed at the
		// locale's time zone ID, and only then does fetchValues fill it.
		XDItem item = items.getXDItem(items.insertRowAtEnd());
		item.setXDObject(new XDObjectImp(_localeInfo.getTimeZoneID(), _connection));
		items.fetchValues();
		return new XDTimeZoneInfoImp(_connection, item);
	}

	/**
	 * Set once by the constructor; every getter reads through it.
	 */
	private LocaleInfo _localeInfo;
}
