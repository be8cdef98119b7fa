/*
 * Static helpers that put a backslash before query metacharacters, with a DB2 set or another set
 * for context search, and that backslash-escape double quotes not already escaped. Each walks the
 * input once, left to right, and builds a new string.
 */
package com.i2.explore.jaguar.common.text;

/**
 * A collection of utility methods for special character parsing.
 */
public class SpecialCharParser {

	/**
	 * No instances; all members are static.
	 */
	private SpecialCharParser() {}
	
	/**
	 * A character is escaped wherever it occurs; membership is tested with indexOf, so order and
	 * repeats in these lists make no difference.
	 */
	static final String METACHARS = 
		"*?<>=@[],\\!&|():{}%$\";";
	static final String CONTEXT_SEARCH_METACHARS_ORACLE = 
		"*?<>=@[],\\!&|():{}%$\"-;,~_";
	static final String CONTEXT_SEARCH_METACHARS_DB2 = 
		"_%";
	
	/**
	 * Escapes query special characters by prepending a backslash to every
	 * character found in METACHARS.
	 * 
	 * @param before The String containing the search terms and pattern.
	 * @return		The before String escaped with backslashes.
	 */
	public static String escapeQuerySpecialChars(String before)
	{
		// A null input makes before.length() throw; an empty one gives "".
		String after = "";
		
		for(int i=0; i < before.length(); i++)
		{
			char ch = before.charAt(i);
			/* The following statements escape the character passed in */
			if(SpecialCharParser.METACHARS.indexOf(ch)>=0)
				after+="\\";
			after+=ch;
		}
		return after;
	}
	/**
	 * Escapes a context search query. For DB2 the characters '_' and '%' get a
	 * backslash prepended and double and single quotes are doubled; otherwise
	 * every character in CONTEXT_SEARCH_METACHARS_ORACLE gets a backslash prepended.
	 * @param before The entered context search string
	 * @param dbVendor The database vendor name
	 * @return		The escaped version of the context search string.
	 */
	public static String escapeQuerySpecialCharsForContextSearch(String before, String dbVendor)
	{
		String after = "";
		// Case-sensitive exact match, so any other name, even "db2", gets the Oracle set; a null
		// dbVendor throws.
		boolean isDB2 = dbVendor.equals("DB2");
		String specailCharsToEscape = isDB2
			? CONTEXT_SEARCH_METACHARS_DB2
			: CONTEXT_SEARCH_METACHARS_ORACLE;
		
		for(int i=0; i < before.length(); i++)
		{
			char ch = before.charAt(i);
			/* The following statements escape the character passed in */
			if(specailCharsToEscape.indexOf(ch)>=0)
				after+="\\";
			else if(isDB2 && ch == '"')
				after+="\"";
			else if(isDB2 && ch == '\'')
				after+="'";
			after+=ch;
		}

		return after;
	}
	/**
	 * Escapes double quotes with a backslash, leaving quotes that are already
	 * preceded by a backslash unchanged.
	 * 
	 * @param before The string possibly containing quotes.
	 * @return The string containing escaped quotes where the quote marks were originally.
	 */
	public static String escapeQuotes(String before)
	{
		StringBuffer after = new StringBuffer();
		for(int i=0; i<before.length();i++) {
			
			// Only the single preceding character is looked at, so a quote at index 0 is always
			// escaped.
			if(before.charAt(i) == '"') {
				if(i>0) {
					if(before.charAt(i-1) != '\\') {
						after.append("\\\"");
					} else {
						after.append(before.charAt(i));
					}
				} else {
					after.append("\\\"");
				}
			} else {
				after.append(before.charAt(i));
			}
		}
		return after.toString();
	}
}
