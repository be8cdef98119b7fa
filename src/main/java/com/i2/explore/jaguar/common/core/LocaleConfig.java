package com.i2.explore.jaguar.common.core;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;

/**
* This class is responsible for parsing and reading a language locale
* mapping file and populating the 2 Hashtables that are used to convert
* an individual locale into a full locale (i.e. convert en into en_US)
*/

public class LocaleConfig implements Serializable
{
	/**
	 * Interesting enough we need default empty constructor for
	 * instantiation by class name
	 */
	 public LocaleConfig()
	 {
	 }

	/**
	 * The file must exist; a missing file becomes a ConfigException.
	 */
	public LocaleConfig(String configPathName) throws ConfigException
	{
		_langMap   = new Hashtable();
		_localeMap = new Hashtable();
		_configPathName = configPathName;

		parseLangMapFile();
	}

	public String getFilePath()
	{
		return _configPathName;
	}

	public Hashtable getLocaleMap()
	{
		return _localeMap;
	}

	public Hashtable getLanguageMap()
	{
		return _langMap;
	}

	/**
	* Gets the Locale for the specified full locale code, e.g. "en_US".
	* Falls back to Locale.US if the code is unknown.
	*/
	public Locale getLocaleForLangCode(String langCode)
	{
		// The key is the full code, e.g. "en_US", not the short "en".
		Locale loc = (Locale) _localeMap.get(langCode);
		if ( loc == null )
			loc = Locale.US;
		return( loc );
	}

	/**
	* Parse the langMapping file and fill _localeMap and _langMap
	*/
	private void parseLangMapFile() throws ConfigException
	{
		FileReader fr = null;

		try
		{
			fr = new FileReader(_configPathName);
		}
		catch (java.io.FileNotFoundException e)
		{
			throw new ConfigException(e, e.getMessage());
		}

		BufferedReader br = new BufferedReader(fr);

		try
		{
			String line = null;
			// Runtime exceptions from parseLine are not wrapped and propagate as they are.
			while ( (line = br.readLine()) != null )
				parseLine(line);
			br.close();
		}
		catch (java.io.IOException e)
		{
			throw new ConfigIOException(e);
		}
	}

	private void parseLine(String line)
	{
		// A line "en | en_US" yields _langMap "en" -> "en_US" and _localeMap "en_US" ->
		// Locale("en", "US"); a later duplicate key replaces the earlier one.
		StringTokenizer stokenizer = new StringTokenizer(line, "|");
		// Each line must have two or three '|'-separated fields; a third field is read but not
		// used.
		String[] token = new String[3];
		int i = 0;
		while(stokenizer.hasMoreTokens())
		{
			token[i] = stokenizer.nextToken().trim();
			i++;
		}

		// The second field must hold two '_'-separated parts, or nextToken() throws
		// NoSuchElementException.
		StringTokenizer subtokenizer = new StringTokenizer(token[1], "_");
		String[] subtoken = new String[2];
		subtoken[0] = subtokenizer.nextToken().trim();
		subtoken[1] = subtokenizer.nextToken().trim();

		_localeMap.put(token[1], new Locale(subtoken[0], subtoken[1]));
		_langMap.put(token[0], token[1]);
	}

	private String _configPathName = null;
	private Hashtable _langMap = null;
	private Hashtable _localeMap = null;
}
