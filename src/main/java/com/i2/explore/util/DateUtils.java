package com.i2.explore.util;

import java.io.Serializable;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Supports date/time operations, including parsing/formatting and conversions
 * between SQL and Java formats.
 * 
 * WARNING: DateUtils must not make calls that would cause a loop to
 *  CommonExceptions localization to error processing. 
 */

public class DateUtils
{
    /**
     * Value that stands for the current date in the UI.
     */
    public static final String CURRENT_DATE_UI = "@SYSDATE";

    /**
     * Format for constructing the Java and SQL formats.
     */
    static public abstract class Format implements Serializable
    {
        /**
         * Constructor
         * 
         * @param formatString
         *            format string
         */
        public Format(String formatString)
        {
            _formatString = formatString;
        }

        /**
         * @return the format as a String
         */
        public String toString()
        {
            String clsName = getClass().getName();
            int lastDot = clsName.lastIndexOf('.');
            if (lastDot != -1)
            {
                clsName = clsName.substring( lastDot + 1 );
            }
            return new StringBuffer().append( clsName ).append( ": " ).append( getFormat() ).toString();
        }

        /**
         * Get the format
         * 
         * @return the format
         */
        public String getFormat()
        {
            return _formatString;
        }

        private String _formatString;
    }

    public static class JavaTimestampFormat extends Format
    {
        public JavaTimestampFormat(String formatString)
        {
            super(formatString);
        }
    }

    public static class JavaDateFormat extends JavaTimestampFormat
    {
        public JavaDateFormat(String formatString)
        {
            super(formatString);
        }
    }

    public static class SqlTimestampFormat extends Format
    {
        public SqlTimestampFormat(String formatString)
        {
            super(formatString);
        }
    }

    public static class SqlDateFormat extends SqlTimestampFormat
    {
        public SqlDateFormat(String formatString)
        {
            super(formatString);
        }
    }

    /**
     * Date format exceptions (Warning: must not cause a loop to the localized
     * error stuff)
     */
    public static class DateFormatException extends AspectException
    {
        /**
         * Constructor
         * 
         * @param msg
         *            developer message
         */
        public DateFormatException(String msg)
        {
            super(msg);
        }

        /**
         * Constructor
         * 
         * @param e
         *            exception causing this exception
         * @param msg
         *            developer message
         */
        public DateFormatException(ParseException e, String msg)
        {
            super(e, msg);
        }

        /**
         * Constructor
         * 
         * @param dbFormat
         *            database format
         * @param token
         *            the token that failed parsing
         */
        public DateFormatException(String dbFormat, String token)
        {
            this(new StringBuffer().append("Invalid database format: ").append(dbFormat).append(
                    " (bad token ").append(token).append(")").toString());
        }
    }

    /**
     * Exception indicating that the format of a parsed date did not match the
     * required pattern. Warning: must not cause a loop to the localized error
     * stuff
     */
    public static class FormatMismatchException extends DateFormatException
    {
        /**
         * Constructor
         * 
         * @param dateAsStr
         *            date as a String
         * @param format
         *            date format
         */
        public FormatMismatchException(String dateAsStr, String format)
        {
            super(makeDevMsg(dateAsStr, format));
            setError( dateAsStr, format );
        }

        /**
         * Constructor
         * 
         * @param e
         *            caused this exception
         * @param dateAsStr
         *            date as a String
         * @param format
         *            date format
         */
        public FormatMismatchException(ParseException e, String dateAsStr, String format)
        {
            super(e, makeDevMsg(dateAsStr, format));
            setError( dateAsStr, format );
        }

        void setError(String dateAsStr, String format)
        {
            Object[] args = new Object[] { dateAsStr, format };
            setLocalizedErrorWithFormat( args );
        }

        static String makeDevMsg(String dateAsStr, String format)
        {
            return new StringBuffer().append("Bad date string '").append(dateAsStr).append(
                    "' for format '").append(format).append("'").toString();
        }
    }

    public static final SqlDateFormat CANONICAL_SQL_DATE_FORMAT = new SqlDateFormat("YYYY-MM-DD");
    public static final SqlTimestampFormat CANONICAL_SQL_TIMESTAMP_FORMAT = 
        new SqlTimestampFormat("YYYY-MM-DD-HH24.MI.SS");
    public static final JavaDateFormat CANONICAL_SQL_DATE_FORMAT_AS_JAVA = new JavaDateFormat("yyyy-MM-dd");
    public static final JavaTimestampFormat CANONICAL_SQL_TIMESTAMP_FORMAT_AS_JAVA =
        new JavaTimestampFormat("yyyy-MM-dd-HH.mm.ss");


    private DateUtils()
    {}

    /**
     * Tests whether this value indicates the current date.
     */
    public static boolean isCurrentDateUI(String searchValue)
    {
        if (searchValue == null)
        {
            return false;
        }

        return
            (searchValue.equalsIgnoreCase(CURRENT_DATE_UI) 
                || searchValue.equalsIgnoreCase(CURRENT_DATE_UI.substring(1)));
    }

    /**
     *  Return the current date as a string represented in the canonical
     *  format. This is intended for cases when the date needs to be passed
     *  out of process through IDL and be usable (parsable) on the other end.
     */
    public static String getCurrentDateAsCanonical(boolean isTimestamp)
    {
        Date currDate = new Date();
        return formatDateAsCanonical(currDate,isTimestamp);
    }

    /**
     *  parse a date string represented in the canonical format.
     *
     * Only format yyyy-MM-dd and yyyy-MM-dd-HH.mm.ss can use this method
     */
    public static Date parseCanonicalDate(String dateStr, boolean isTimestamp) throws ParseException
    {
        SimpleDateFormat parser;
        if( isTimestamp ==false ) {
            parser = new SimpleDateFormat(CANONICAL_SQL_DATE_FORMAT_AS_JAVA.getFormat() );
        }
        else {
            parser =
                new SimpleDateFormat( CANONICAL_SQL_TIMESTAMP_FORMAT_AS_JAVA.getFormat() );
        }
        return parser.parse(dateStr);
    }

    /**
     *  format a date as a string represented in the canonical format.
     *
     * Only format yyyy-MM-dd and yyyy-MM-dd-HH.mm.ss can use this method
     */
    public static String formatDateAsCanonical(Date date,boolean isTimestamp)
    {
        SimpleDateFormat formatter;
        if( isTimestamp ==false ) {
            formatter = new SimpleDateFormat(CANONICAL_SQL_DATE_FORMAT_AS_JAVA.getFormat() );
        }
        else {
            formatter =
                new SimpleDateFormat( CANONICAL_SQL_TIMESTAMP_FORMAT_AS_JAVA.getFormat() );
        }
        String test = formatter.format(date);
        return test;
    }

    /**
     * Parses the datetime using only the Java date format.
     * 
     * @param datetime
     *            datetime to parse
     * @param javaDateFormat
     *            the Java date format
     * @param locale
     *            the Java Locale instance
     * @return a Date instance
     * @throws DateFormatException
     */
    public static Date parse(String datetime, JavaTimestampFormat javaDateFormat, Locale locale)
            throws DateFormatException
    {
        return parse(datetime, null, javaDateFormat, locale);
    }

    /**
     * This sucker really does the parsing. All the parse methods call it.
     * 
     * @param datetime
     *            datetime to parse
     * @param dbDateFormat
     *            the database date format, as a SQL format to use as the base
     *            for pattern matching, if any.
     * @param javaDateFormat
     *            the Java date format
     * @param locale
     *            the Java Locale instance
     * @return a Date instance
     * @throws DateFormatException
     */
    public static Date parse(String datetime, SqlDateFormat dbDateFormat, JavaTimestampFormat javaDateFormat,
            Locale locale) throws DateFormatException
    {
        String szDBDateFormat = null;
        String javaDateFormatStr = null;

        if (dbDateFormat != null)
        {
            szDBDateFormat = dbDateFormat.getFormat();
        }
        javaDateFormatStr = javaDateFormat.getFormat();

        // If DB format exists, then report against that. Otherwise
        // report against the Java one.
        String format = szDBDateFormat;
        if (szDBDateFormat == null)
        {
            format = javaDateFormatStr;
        }

        // Does the Java date format have a 2-digit year?
        // 3 or more digits in a row in date: error!
        if (javaDateFormatStr.indexOf("yy") >= 0 && javaDateFormatStr.indexOf("yyyy") < 0
                && has4DigitYear(datetime) && !has4DigitYear(sampleDate(javaDateFormatStr)))
        { throw new FormatMismatchException(datetime, format); }

        // Does the Java date format have a 4-digit year?
        // No run of exactly 4 digits in date: error!
        if (javaDateFormatStr.indexOf("yyyy") >= 0 && !hasValidYear(datetime) && hasValidYear(sampleDate(javaDateFormatStr)))
        { throw new FormatMismatchException(datetime, format); }

        // Do the Java parsing. If error, parse again with spaces removed.
        // I.e., allow blanks around dashes and slashes to convert to one
        // "word", which is then parsed. Text dates with spaces are still
        // OK: they're separate "words", so one still parses.
        SimpleDateFormat formatter = getFormatterForLocale(javaDateFormat, locale);

        formatter.setLenient(false);

        Date aDate;

        try
        {
            aDate = formatter.parse( datetime );
        }
        catch (ParseException e1)
        {
            try
            {
                datetime = removeSpace( datetime );
                aDate = formatter.parse( datetime );
            }
            catch (ParseException e2)
            {
                // Last try: plain Java formatting with the locale's own
                // date symbols
                try
                {
                    SimpleDateFormat javaFormatter = new SimpleDateFormat( javaDateFormat.getFormat(), locale );
                    javaFormatter.setLenient( false );
                    aDate = javaFormatter.parse( datetime );
                }
                catch (ParseException e3)
                {
                    throw new FormatMismatchException(e3, datetime, format);
                }
            }
        }
        return aDate;
    }

    /**
     * Tells whether a timestamps has the timestamp format rather than date
     * format
     * 
     * @param timestamp
     *            timestamp to test
     * @param dateFormat
     *            date format
     * @param locale
     *            NOT CURRENTLY USED
     * @return boolean indicating timestamp format
     */
    public static boolean isTimestamp(String timestamp, JavaDateFormat dateFormat, Locale locale)
    {
        // If the timestamp has more digits than the date, it's a timestamp.
        String dateFmtStr = dateFormat.getFormat();
        int digitChars = countDigitFormat(dateFmtStr);
        int tsChars = countDigits( timestamp );

        return tsChars > digitChars;
    }

    /**
     * Converts a sqlDateFormat to a JavaTimestampFormat
     * 
     * @param sqlFormat
     *            sqlDateFormat format
     * @return Java Date format (please cache)
     * @throws DateFormatException
     */
    public static JavaTimestampFormat sqlDateFormatToJavaDateFormat(SqlTimestampFormat sqlFormat) throws DateFormatException
    {
        String sqlFormatStr = sqlFormat.getFormat();
        String javaFormatStr = getPattern(sqlFormatStr);
        return (new JavaTimestampFormat(javaFormatStr));
    }

    /**
     * Converts a sqlDateFormat to a JavaDateFormat
     * 
     * @param sqlFormat
     *            sqlDateFormat format
     * @return Java Date format (please cache)
     * @throws DateFormatException
     */
    public static JavaDateFormat sqlDateFormatToJavaDateFormat(SqlDateFormat sqlFormat) throws DateFormatException
    {
        String sqlFormatStr = sqlFormat.getFormat();
        String javaFormatStr = getPattern(sqlFormatStr);
        return (new JavaDateFormat(javaFormatStr));
    }

    private static SimpleDateFormat getFormatterForLocale(JavaTimestampFormat javaDateFormat, Locale locale)
    {
        String fmtString = javaDateFormat.getFormat();
        if (locale.equals(Locale.FRANCE))
            return new SimpleDateFormat(fmtString, frForSym);
        else if (locale.equals(Locale.GERMANY))
            return new SimpleDateFormat(fmtString, deForSym);
        else
            return new SimpleDateFormat(fmtString, locale);
    }

    /**
     * A date written in the format itself. A year check that this date fails, as a compact
     * all-digit format's does, does not apply to the format. Built only after a date fails one.
     */
    private static String sampleDate(String javaDateFormatStr)
    {
        return new SimpleDateFormat(javaDateFormatStr, Locale.US).format(new Date());
    }

    private static boolean has4DigitYear(String date)
    {

        boolean found = false;
        int count = 0;

        for (int i = 0; i < date.length() && !found; ++i)
        {

            char c = date.charAt(i);

            if (c <= '9' && c >= '0')
                ++count;
            else
                count = 0;

            if (count >= 3)
                found = true;

        }

        return found;

    }

    private static boolean hasValidYear(String date)
    {

        boolean found = false;
        boolean stop = false;
        int count = 0;

        for (int i = 0; i < date.length() && !stop; ++i)
        {

            char c = date.charAt(i);

            if (c <= '9' && c >= '0')
                ++count;
            else
                count = 0;

            // If we have more than 4 in a row somewhere in the date,
            // we'll assume more than 4-digit year. In general this is OK
            // because if you have 5-digit+ year in date string and the
            // date format expects 4 exactly, you'll get an error anyway.
            if (count > 4)
            {
                found = false;
                stop = true;
            }

            // If more than 3 in a row appear in the date, it's OK
            if (count > 3 && !stop)
                found = true;

        }

        return found;
    }

    private static String removeSpace(String date)
    {

        StringTokenizer tokens = new StringTokenizer(date);
        if (!tokens.hasMoreTokens())
        {
            return date;
        }
        String token1 = tokens.nextToken();
        StringBuffer buf = new StringBuffer(token1);

        String token2 = null;

        while (tokens.hasMoreTokens())
        {
            boolean delim = false;
            token2 = tokens.nextToken();

            if (token1.endsWith("/") || token1.endsWith(":") || token1.endsWith("-") || token1.endsWith("."))
            {
                delim = true;
            }
            else if (
                token2.startsWith("/") || 
                token2.startsWith(":") || 
                token2.startsWith("-") || 
                token2.startsWith(",") || 
                token2.startsWith("."))
            {
                delim = true;
            }

            if (!delim)
            {
                buf.append(" ");
            }

            buf.append(token2);
            token1 = token2;
        }

        return buf.toString();
    }

    private static int countDigitFormat(String formatStr)
    {
        int digitCount = 0;
        int curChar = 0; // index of char in formatStr
        int formatStrLen = formatStr.length();

        while (curChar < formatStrLen)
        {
            boolean replace = false;

            for (int fmtIdx = 0; fmtIdx < DIGIT_FORMATS.length; fmtIdx++)
            {
                String digitFormat = DIGIT_FORMATS[fmtIdx];
                if (formatStr.startsWith(digitFormat, curChar))
                {
                    digitCount += digitFormat.length();
                    curChar += digitFormat.length();
                    replace = true;
                    break;
                }
            }

            // if no digit pattern starts here, just skip the char.
            if (!replace)
            {
                curChar++;
            }
        }
        return digitCount;
    }

    private static int countDigits(String timestamp)
    {
        int digitCount = 0;
        int curChar = 0; // index of char in timestamp
        int timestampLen = timestamp.length();

        while (curChar < timestampLen)
        {
            if (Character.isDigit(timestamp.charAt(curChar)))
                digitCount++;
            curChar++;
        }
        return digitCount;
    }

    private static String getPattern(String format) throws DateFormatException
    {
        return parseFormat(format);
    }

    /**
     * Parses an Oracle-format date format into its Java equivalent. Does not
     * handle Oracle Date Conventions at all.
     * 
     * @param oracleFormat
     *            Oracle date format, e.g., "MM/DD/YY"; converted to uppercase.
     * @return Java version of the date.
     */
    private static String parseFormat(String oracleFormat) throws DateFormatException
    {
        oracleFormat = oracleFormat.toUpperCase();
        StringBuffer buf = new StringBuffer();

        int oraLen = oracleFormat.length();
        int curOraChar = 0; // index of char in oracleFormat

        while (curOraChar < oraLen)
        {
            boolean replaced = false;

            for (int mapIdx = 0; mapIdx < ELEMENT_MAP.length; mapIdx++)
            {
                String[] map = ELEMENT_MAP[mapIdx];
                if (oracleFormat.startsWith(map[0], curOraChar))
                {
                    // it's one we want: append the Java equivalent
                    buf.append(map[1]);
                    curOraChar += map[0].length();
                    replaced = true;
                    break;
                }
            }

            // if character patterns haven't been replaced, just append the char.
            if (!replaced)
            {
                buf.append(oracleFormat.charAt(curOraChar));
                ++curOraChar;
            }
        }

        return buf.toString();
    }

    /** Short month names used for French and German parsing. */
    private static String[] frMonths =
        { "Jan", "Fev", "Mar", "Avr", "Mai", "Jun", "Jul", "Aou", "Sep", "Oct", "Nov", "Dec" };
    private static String[] deMonths =
        { "Jan", "Feb", "Mär", "Apr", "Mai", "Jun", "Jul", "Aug", "Sep", "Okt", "Nov", "Dez" };

    private static DateFormatSymbols frForSym = new DateFormatSymbols(Locale.FRANCE);
    private static DateFormatSymbols deForSym = new DateFormatSymbols(Locale.GERMANY);
    static {
        frForSym.setShortMonths( frMonths );
        deForSym.setShortMonths( deMonths );
    }

    /** An array [][] of translations, from Oracle to Java, e.g., "MM" to
        "MM". Used by parseFormat(). Longer elements come before the shorter
        ones they start with, so that the longest match wins. */
    private static String ELEMENT_MAP[][] = { { "YYYY", "yyyy" }, { "RRRR", "yyyy" }, { "YY", "yy" }, { "RR", "yy" },
            { "MM", "MM" }, { "MONTH", "MMMMM" }, { "MON", "MMM" }, { "DD", "dd" },
            // Oracle hours are 0-11 for 12 hour clock
            // and 0-23 for 24 hour clock.
            { "HH12", "hh" }, { "HH24", "HH" }, { "HH", "hh" },
            // Min always two char in both Java and Oracle-land
            { "MI", "mm" },
            // seconds of day: this works in Java-land like "SS".
            { "SSSSS", "sssss" }, { "SS", "ss" }, { "AM", "aa" }, { "PM", "aa" } };

    private static String[] DIGIT_FORMATS =
        new String[]
        {
            "yyyy", "yy", "MM", "dd", "hh", "HH", "mm", "sssss", "ss"
        };

}
