package com.i2.explore.xdapi;

/**
 * Locale settings read through XDAPI; every getter can fail with XDException. Dates have two
 * format getters, getDateFormat and getJavaDateFormat, while timestamps have only a Java one. Only
 * the getters named Java are described as Java formats. The digit separator and radix point are
 * single chars, so this interface cannot supply a separator longer than one character.
 * getBooleanValue(String) names no fallback for a word that is neither the true word nor the false
 * word. The two-argument form returns defaultValue in that case. formatDouble has three forms:
 * explicit integral and fractional digit counts, settings taken from an XDProperty, and a full
 * form. The full form adds an XDUOM, a display position, and flags for showing zero, the symbol
 * and the digit format. getLocaleID returns a long, which is separate from the java.util.Locale
 * that getLocale returns.
 */
public interface XDLocaleInfo extends XDObject
{
    /**
     * Returns the format of date in a locale. 
     *
     * @return 	  date format
     */
    
    public String getDateFormat() throws XDException;
        
    /**
     * Returns the format of time in a locale. 
     *
     * @return 	  time format
     */
    
    public String getTimeFormat() throws XDException;
        
    /**
     * Returns the Java date format in a locale.
     * 
     * @return 	  java date format
     */
    public String getJavaDateFormat() throws XDException;

    /**
     * Returns the Java timestamp format in a locale.
     * 
     * @return 	  java timestamp format
     */
    public String getJavaTimestampFormat() throws XDException;

    /**
     * Returns the currency symbol in a locale.
     * 
     * @return 	  currency symbol
     */
    
    public String getCurrencySymbol() throws XDException;
        
    /**
     * Returns the UOM of the currency symbol
     * 
     * @return 	  UOM
     */
    
    public XDUOM getCurrencyXDUOM() throws XDException;
        
    /**
     * Returns the position of the currency symbol
     * 
     * @return 	  the position in which the currency symbol should be shown
     */
    
    public XDUnitDisplayPositionENC getCurrencyDisplayPosition() 
						    throws XDException;
    
    /**
     * Returns the digit separator
     * 
     * @return 	  digit separator
     */
    
    public char getDigitSeparator() throws XDException;
        
    /**
     * Returns the radix point
     * 
     * @return 	  radix point
     */
    
    public char getRadixPoint() throws XDException;
        
    /**
     * Returns the language code
     * 
     * @return 	  language code
     */
    
    public String getLanguageCode() throws XDException;

    /**
     * Returns the locale id
     * 
     * @return 	  localeID
     */
    
    public long getLocaleID() throws XDException;
        
    /**
     * Returns the boolean word for false
     * 
     * @return 	  false word
     */
    
    public String getFalseWord() throws XDException;
        
    /**
     * Returns the boolean word for true
     * 
     * @return 	  true word
     */
    
    public String getTrueWord() throws XDException;
        
    /**
     * Returns a boolean word
     * @param 	booleanValue : the boolean type which needs to be changed to a word
     * @return 	  boolean word
     */
    
    public String getBooleanWord(boolean booleanValue) 
	    				throws XDException;

    /**
     * Returns a boolean value
     * @param 	booleanWord : the boolean word that needs to be changed to boolean value
     * @return 	  boolean value
     */
    
    public boolean getBooleanValue(String booleanWord) 
	    				throws XDException;

    /**
     * Returns a boolean value
     * @param 	booleanWord : the boolean word that needs to be changed to boolean value
     * @param 	defaultValue : the default value if booleanWord does not represent true or false
     * @return 	  boolean value
     */
    
    public boolean getBooleanValue(String booleanWord, boolean defaultValue) 
	    				throws XDException;

    /**
     * Formats a double value using the locale format
     * @param 	value a double value 
     * @param 	integralDigits   : number of int digits
     * @param 	fractionalDigits  : number of fractional digits
     * @param 	showZero : whether to show zero or not
     * @return string representing double value after formatting
     */
    
    public String formatDouble(double value,int integralDigits, 
				int fractionalDigits, boolean showZero) throws XDException;


    /**
     * Formats a double value using the locale format
     * @param 	value a double value 
     * @param  xdProp : the xdProperty for which the double is to be formatted
     * @return string representing double value after formatting
     */
    
    public String formatDouble(double value, XDProperty xdProp) throws  XDException;

    /**
     * Formats a double value using the locale format
     * @param 	value a double value 
     * @param 	integralDigits   : number of int digits
     * @param 	fractionalDigits  : number of fractional digits
     * @param 	convertToXDUOM   : uom of the source value
     * @param 	displayPosition  : display position
     * @param 	showZero : whether to show zero or not
     * @param 	showSymbol : whether to show symbol or not
     * @param 	digitFormat : digit format
     * @return string representing double value after formatting
     * @exception XDException
     */
    
    public String formatDouble(double value,
    				int integralDigits,
				int fractionalDigits,
				XDUOM convertToXDUOM,
				XDUnitDisplayPositionENC displayPosition,
				boolean showZero,
				boolean showSymbol,
				boolean digitFormat		
				) 	throws XDException;
	    			    
    /**
     * Formats a date to its string representation
     * @param 	  dateValue a java.util.Date object
     * @return string representing a java.util.Date
     */
    
    public String formatDate(java.util.Date dateValue) throws XDException;

    /**
     * Formats a timestamp to its string representation
     * @param 	  dateValue a java.util.Date object
     * @return string representing a java.util.Date
     */
    
    public String formatTimestamp(java.util.Date dateValue) throws XDException;

    /**
     * Returns a java.util.Locale which represents this locale
     * @return java.util.Locale 
     */
    
    public java.util.Locale getLocale() throws XDException;

    /**
     * Returns the locale group for this locale
     * @return the locale group
     */
    
    public XDLocaleGroup getXDLocaleGroup() throws XDException;

    /**
     * Returns the time zone info for this locale
     * @return the time zone info
     */
    
    public XDTimeZoneInfo getXDTimeZoneInfo() throws XDException;

}
