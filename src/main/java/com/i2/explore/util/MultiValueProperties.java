/*
 * Stores properties whose values are separator-delimited lists and parses them on every read,
 * either into a list of trimmed tokens or into a map where the first token sits under a
 * configurable key and the rest are name=value pairs. Values can be copied in from a
 * ResourceBundle at construction, and optional substitution strings fill {n} placeholders in each
 * token. The separator, the first key and the substitution strings are instance settings read at
 * parse time, so changing them alters later results without touching any stored value.
 */
package com.i2.explore.util;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * This class maintains a set of properties that can have multiple values with each property.
 * Thus, when storing a property using the setProperty(key, value) method, if the value contains
 * a separated list, a collection of values can be retrieved using getValues(key). In addition,
 * if the separated string also contains key=value pairs separated by the
 * '=' character, a map of values can be retrieved using getMappedValues(key). In this case, the first
 * value of the list will be returned in the Map under the first values key.</p>
 */
public class MultiValueProperties extends Properties {

	/**
	 * The default comma delimiter used to separate the values and key/value pairs.
	 */
	public static final String DEFAULT_SEPARATOR = ",";
	
	/**
	 * The default Key that references the first value of the token list value.
	 */
	public static final String DEFAULT_FIRST_KEY = "FIRST_VALUE";
	
	/**
	 * Each pair is split at its first '=' only, so "b=x=y" gives the name b and the value x=y.
	 */
	private final char NV_SEPARATOR = '=';
	private String _charSeparator = DEFAULT_SEPARATOR;
	/**
	 * Strings for {n} placeholders; when null or empty, tokens are returned unchanged.
	 */
	private String[] _substStrs;
	/**
	 * Key for the first token in getMappedValues; it stays null with the constructors that take no
	 * ResourceBundle, and HashMap then stores the first value under the null key.
	 */
	private String	_firstValuesKey;

	/**
	 * Creates an empty properties object with the given defaults.
	 * @param props
	 */
	public MultiValueProperties(Properties props)
	{
		// getProperty falls back to these defaults, so getValues and getMappedValues also parse
		// inherited values.
		super(props);
	}
	
	/**
	 * This is the default constructor of the properties object.
	 */
	public MultiValueProperties()
	{
		super();
	}
	
	/**
	 * This is the constructor of the properties object that takes a resource bundle with
	 * comma separated values and stores them in this properties object. The parsed values
	 * can be returned in a Collection using the getValues(<property name>) or as a map using
	 * getMappedValues(<property name>). The default key for the first value encountered will be
	 * the DEFAULT_FIRST_KEY value.
	 * @param rb
	 */
	public MultiValueProperties(ResourceBundle rb)
	{
		this(rb, MultiValueProperties.DEFAULT_FIRST_KEY);
	}
	
	/**
	 * This is the constructor of the properties object that takes a resource bundle with
	 * comma separated values and stores them in this properties object. The parsed values
	 * can be returned in a Collection using the getValues(<property name>) or as a map using
	 * getMappedValues(<property name>). 
	 * @param rb
	 * @param firstValueKey	the key used to retrieve the first value in a return map.
	 */
	public MultiValueProperties(ResourceBundle rb, String firstValueKey)
	{
		this(rb, MultiValueProperties.DEFAULT_SEPARATOR, firstValueKey);
	}
	
	/**
	 * This is the constructor of the properties object that takes a resource bundle with
	 * values separated by the given separator and stores them in this properties object. The parsed values
	 * can be returned in a Collection using the getValues(<property name>) or as a map using
	 * getMappedValues(<property name>).
	 */
	public MultiValueProperties(ResourceBundle rb, String sep, String firstValueKey)
	{
		// Copying before the separator is set makes no difference, because values are only split
		// when they are read.
		copyValues(rb);
		setValueSeparator(sep);
		setFirstValuesKey(firstValueKey);
	}
	
	/**
	 * This method sets the separator used to split the property values.
	 * @param sep
	 */
	public void setValueSeparator(String sep)
	{
		// Takes effect on the next getValues or getMappedValues call, since stored strings are
		// split only when read.
		_charSeparator = sep;
	}

	/**
	 * This method returns the separator used to split the property values.
	 * @return the value separator
	 */
	public String getValueSeparator()
	{
		return _charSeparator;
	}
	
	/**
	 * This method sets a list of strings to be substituted in the property values
	 * that have message substitution parameters such as {0} or {2} included.
	 * @param strs
	 */
	public void setSubstitutionStrings(String[] strs)
	{
		// The array is stored by reference, so later changes to its elements affect later
		// substitutions.
		_substStrs = (strs);
	}
	
	/**
	 * This property returns the key to use in a returned Map value that 
	 * will hold the first value in the property stored using setProperty(key, value).
	 * @return  the key used in a return map to find the first value in the property.
	 */
	public String getFirstValuesKey()
	{
		return _firstValuesKey;
	}
	
	/**
	 * This property sets the key to use in a returned Map value that 
	 * will hold the first value in the property stored using setProperty(key, value).
	 * @param key  the key used in a return map to find the first value in the property.
	 */
	public void setFirstValuesKey(String key)
	{
		_firstValuesKey = key;
	}
	

	/**
	 * This method gets the values for the given property.
	 * The return values will be a Collection of values defined within the property
	 * string that have been separated by the value separator. 
	 * @return
	 */
	public Collection getValues(String key) {
		// An absent key yields an empty collection, never null.
		Collection coll = new ArrayList();
		String value = this.getProperty(key);
		if (value != null) {
			parseValueString(value, coll, null);
		}
		return coll;
	}

	
	/**
	 * This method gets the values for the given property with the map containing
	 * the individual key/value pairs found in the string contained in the property value.
	 * The first value of the values separated by the value separator
	 * will be placed under the first values key. The remaining values will be used as 
	 * key/value pairs.
	 * 
	 * @return  a map containing the individual key/value pairs found in the string contained in the property value.
	 */
	public Map getMappedValues(String key) {
		// Later pairs with the same name overwrite earlier ones, and a pair named like the
		// first-value key replaces the first token.
		Map m = new HashMap();
		String value = this.getProperty(key);
		if (value != null) {
			parseValueString(value, null, m);
		}
		
		return m;
	}

	
	private void copyValues(ResourceBundle rb)
	{
		Enumeration e = rb.getKeys();
		String key, value;
		while (e.hasMoreElements()) {
			key = (String)e.nextElement();
			value = rb.getString(key);
			this.setProperty(key, value);
		}
	}

	
	/**
	 * Parses a value string that is separated by the character sequence
	 * returned by this.getValueSeparator(). Each trimmed value, after string substitution,
	 * is added to the Collection if provided. If a Map is provided, the first value is
	 * stored under the first values key and each following value is split at the '='
	 * character into a key/value entry.
	 * @param value  the string value defining these values
	 * @param coll  a Collection that can hold the unmapped value elements (if non-null)
	 * @param map  a Map that can hold remapped key/value data for use after the first element value is stored 
	 */
	private void parseValueString(String value, Collection coll, Map map) 
	{
		// Callers pass one target or the other; with neither there is nothing to fill.
		if (coll == null && map == null)
			return;
		
		String token;
		boolean foundFirst;
		foundFirst = false;
		// StringTokenizer treats every character of the separator string as a delimiter and skips
		// empty tokens, so "a,,b" yields two values.
		StringTokenizer strTok = new StringTokenizer(value, this.getValueSeparator());
		while (strTok.hasMoreTokens()) 
		{
			token = strTok.nextToken().trim();
			// Substitution runs on each token after splitting, so substituted text that contains
			// the separator is not split again.
			token = substituteStrings(token);
			
			if (coll != null)
				coll.add(token);
			
			if (map == null)
				continue;
			
			// Store the first values under a different key than the other matches.
			if (foundFirst == false) 
			{
				map.put(this.getFirstValuesKey(), token);
				foundFirst = true;
			} 
			else 
			{
				// Every token after the first must contain '=', or substring(0, -1) throws
				// StringIndexOutOfBoundsException. Example: "main, a=1, b = x=y" gives {first key:
				// main, a: 1, b: x=y}.
				String subkey = token.substring(0, token.indexOf(NV_SEPARATOR));
				String subval = token.substring(token.indexOf(NV_SEPARATOR)+1, token.length());
				
				subkey = subkey.trim();
				subval = subval.trim();
				map.put(subkey,subval);
			}
			
		}

	}
	

	private String substituteStrings(String nonParsedString)
	{
		String str;
		str = nonParsedString;
		// java.text.MessageFormat treats single quotes as escapes, so an apostrophe in a token can
		// disappear once substitution is active.
		if (_substStrs != null && _substStrs.length > 0)
		{
			str = MessageFormat.format(nonParsedString, _substStrs);
		}
		return str;
	}
	
}
