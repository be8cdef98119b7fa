package com.i2.explore.jaguar.common.core;

import com.i2.explore.util.AspectDefs;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Comparator;

/**
 * Static helpers for strings, arrays and number formatting. The private constructor keeps the
 * class from being instantiated.
 */
public class StringUtils
{
    private StringUtils()
    {
    }

    /**
     * Return a String surrounded in single quotes
     **/
    public static String singleQuote(String s)
    {
        // A null argument gives an unquoted "(null)", so it can be told apart from the string
        // "null", which gives 'null'.
        if (s == null)
        {
            return "(null)";
        }
        
        return "'" + s + "'";
    }

    /**
     * Replace every occurance of searchFor in origStr with replaceWith.
     * 
     * @param origStr Original string
     * @param searchFor Search for substring.  Must not be ""
     * @param replaceWith Replace with substring
     * @return Resulting string.
     **/
    public static String replaceSubstring(String origStr, String searchFor, 
                                          String replaceWith)
    {
        StringBuffer strbuf = new StringBuffer("");
        String remainder = origStr;
        int pos;
        
        // searchFor must not be empty. indexOf("") always returns 0, so remainder would never
        // shrink and the loop would not end. Scanning resumes after each match, so inserted text
        // is never rescanned and matches do not overlap: ("aaa", "aa", "b") gives "ba".
        while ((pos = remainder.indexOf(searchFor)) >= 0)
        {
            strbuf.append(remainder.substring(0, pos)).append(replaceWith);
            remainder = remainder.substring(pos + searchFor.length());
        }
        strbuf.append(remainder);
        
        return strbuf.toString();
    }

    /**
     * Mask java line information in a toString() of a stack trace so that
     * that resulting stack traces can be compared reliably.
     * <ol>
     *  <li>After every occurrence of <tt>Compiled Code</tt> the mask
     *      <tt>xxx.java:xxx</tt> is inserted.</li>
     *  <li>A location such as <tt>(Test.java:33)</tt> is replaced by
     *      <tt>(xxx.java:xxx)</tt>.</li>
     * </ol>
     *
     * <p> Caveats:<br>
     * This assumes that none of the lines starting with at  have any other 
     * parenthesis after java:\d+) 
     * or at the end.  It also assumes that Compiled Code must be the end of
     * the line.
     **/
    public static String maskJavaLines(String stackTrace)
    {
        // The order matters. "(Compiled Code)" first becomes "(Compiled Codexxx.java:xxx)".
        // maskJavaLoc then finds "java:" inside the mask and rewrites the whole parenthesis to
        // "(xxx.java:xxx)". Both kinds of frame therefore end up identical.
        String newStackTrace = maskCompiledCode(stackTrace);
        newStackTrace = maskJavaLoc(newStackTrace);
        return newStackTrace;
    }

    static final String LINE_MARKER = "java:";
    static final int LINE_MARKER_LEN = LINE_MARKER.length();
    static final String COMPILED_MARKER = "Compiled Code";
    static final int COMPILED_MARKER_LEN = COMPILED_MARKER.length();
    static final String CODE_LOCATION_MASK = "xxx.java:xxx";

    private static String maskCompiledCode(String stackTrace)
    {
        StringBuffer buf = new StringBuffer();
        int linePos = -1;
        int oldLinePos = 0;
        while (true) 
        {
            // oldLinePos is the start of text not yet copied. The initial -1 makes the first
            // search begin at index 0.
            oldLinePos = (linePos == -1) ? 0 : linePos;
            linePos = stackTrace.indexOf(COMPILED_MARKER, linePos + 1);
            if (linePos == - 1) 
            {
                // Copies the tail after the last marker. When there is no marker, this is the
                // whole trace.
                buf.append(stackTrace.substring(oldLinePos));
                break;
            }
            // Move past the compiled code marker
            linePos += COMPILED_MARKER_LEN;
            // Add until and including the marker
            buf.append(stackTrace.substring(oldLinePos, linePos));
            // The mask is inserted right after the marker, ahead of any closing parenthesis.
            buf.append(CODE_LOCATION_MASK);
        }
        return buf.toString();
    }

    private static String maskJavaLoc(String stackTrace)
    {
        StringBuffer buf = new StringBuffer();
        int linePos = -1;
        int oldLinePos = 0;

        while (true) 
        {
            oldLinePos = (linePos == -1) ? 0 : linePos;
            linePos = stackTrace.indexOf(LINE_MARKER, linePos + 1);
            if (linePos == - 1) 
            {
                buf.append(stackTrace.substring(oldLinePos));
                break;
            }
            // Find the start of the location
            int openPos = stackTrace.lastIndexOf('(', linePos);
            // The '(' must lie after text already copied. Otherwise everything left is copied
            // unchanged and no later location is masked.
            if (openPos == -1 || openPos < oldLinePos) 
            {
                buf.append(stackTrace.substring(oldLinePos));
                break;
            }

            // Find the end of the location
            int closePos = stackTrace.indexOf(')', linePos);
            // If no ')' follows the marker, the rest of the trace is copied as is.
            if (closePos == -1) 
            {
                buf.append(stackTrace.substring(oldLinePos));
                break;
            }

            // Add until and including open paren
            buf.append(stackTrace.substring(oldLinePos, openPos + 1));
            buf.append(CODE_LOCATION_MASK);
            // Resuming at ')' drops the text between the parentheses, so "(Test.java:33)" becomes
            // "(xxx.java:xxx)". The ')' is copied as the start of the next chunk.
            linePos = closePos;
        }
        return buf.toString();
    }

    public static char convertToChar(String str)
    {
        // Only the first character is used. An empty string throws
        // StringIndexOutOfBoundsException.
        return str.charAt(0);
    }

    /**
     * Convert a version string, <major>.<minor>.<maint>.<build> to an int
     **/

    public static int convertVersionToInt(String str)
    {
        String strSection;
        String strData = str;

        int ver = 0;
        int index;
        for (int i = 0 ; i < 4 ; i++) 
        {
            index = strData.indexOf('.');
            if (index == -1) 
            {
                strSection = strData;
                // Later passes then parse "0", padding the missing low sections with zero.
                strData = "0";
            }
            else 
            {
                strSection = strData.substring(0, index);
                strData = strData.substring(index+1);
            }
            ver = ver << 8;
            ver += Integer.valueOf(strSection).intValue();
        }
        return ver;
    }

    /**
     * Convert a string to a form containing inner quotes properly prepared
     * for a SQL statement
     * @param s String to process, may be null
     * @return <code>null</code> if <code>s</code> is null, otherwise <code>s
     * </code> with all single quotes converted into two single quotes.
     **/
    public static String convertStringToSql(String s)
    {
        if (s == null)
        {
            return null;
        }
        else
        {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < s.length(); i++)
            {
                char c = s.charAt(i);
                // Each single quote is doubled: it's becomes it''s.
                if (c == '\'')
                {
                    sb.append("''");
                }
                else
                {
                    sb.append(c);
                }
            }
            
            return sb.toString();
        }
    }

    /**
     * null becomes the unquoted keyword NULL. Strings are escaped and quoted, so it's becomes
     * 'it''s'. Any other value is its toString() without quotes, so 42 becomes 42.
     */
    public static String valueToSqlText(Object value)
    {
        if (value == null)
        {
            return "NULL";
        }
        else
        {
            String sqlText;
            if (value instanceof String)
            {
                // value is non-null here, so convertStringToSql never returns null and singleQuote
                // never yields "(null)".
                sqlText = singleQuote(convertStringToSql((String) value));
            }
            else
            {
                sqlText = value.toString();
            }
        
             return sqlText;
        }
    }

    /**
     * Convert an array of byte to a character string. The resulting string is
     * readable by humans since byte is represented by its Hex value.
     * 
     * @param array
     *            the target array.
     * @return the converted string.
     */
    public static String arrayToString(byte[] array)
    {
        // Writes eight bytes per line, each as two lowercase hex digits plus a space: {-1, 10}
        // gives "ff 0a ". Every line, including the last, ends with a space. An empty array gives
        // "".
        StringBuffer buf = new StringBuffer("");

        for (int i = 0; i < array.length; i++)
        {
            if (i > 0)
            {
                if ((i % 8) == 0)
                {
                    buf.append(NEWLINE);
                }
            }
            int byteVal = array[i];
            if (byteVal < 0)
            {
                // Java bytes are signed. Adding 256 maps -1 to 255, so the output is "ff" rather
                // than "ffffffff".
                byteVal += 256;
            }
            String byteStr = Integer.toHexString(byteVal);
            if (byteStr.length() == 1)
            {
                // Pads values below 16 to two digits: 10 gives "0a".
                byteStr = "0" + byteStr;
            }
            buf.append(byteStr);
            buf.append(" ");
        }
        return buf.toString();
    }

    /**
     * Convert an array of <code>int</code> to a character string. The
     * numbers are separated by a space.
     * 
     * @param array The array to be converted to a string.
     * @return The converted string.
     **/
    public static String arrayToString(int[] array)
    {
        return arrayToString(array, " ");
    }

    /**
     * Convert an array of <code>long</code> to a character string. The
     * numbers are separated by a space.
     * 
     * @param array The array to be converted to a string.
     * @return The converted string.
     **/
    public static String arrayToString(long[] array)
    {
        return arrayToString(array, " ");
    }

    /**
     * Convert an array of <code>int</code> to a comma-separated character
     * string.
     * 
     * @param array The array to be converted to a string.
     * @return The converted string.
     **/
    public static String arrayToCommaSepString(int[] array)
    {
        return arrayToString(array, ", ");
    }

    /**
     * Convert an array of <code>long</code> to a comma-separated character
     * string.
     * 
     * @param array The array to be converted to a string.
     * @return The converted string.
     **/
    public static String arrayToCommaSepString(long[] array)
    {
        return arrayToString(array, ", ");
    }

    /**
     * Convert an array of objects to a character string. The objects are
     * separated by a space.
     * 
     * @param array The array to be converted to a string.
     * @return The converted string.
     **/
    public static String arrayToString(Object[] array)
    {
    
        return arrayToString(array, " ");
    }

    /**
     * Convert an array of <code>String</code> to a comma-separated character
     * string.
     * 
     * @param array The array to be converted to a string.
     * @return The converted string.
     **/
    public static String arrayToCommaSepString(String[] array)
    {
        return arrayToString(array, ", ");
    }

    /**
     * The separator goes only between elements, so an empty array gives "". A null element appears
     * as "null".
     */
    private static String arrayToString(Object[] array, String sep)
    {
        StringBuffer buf = new StringBuffer("");
        
        for (int i = 0; i < array.length; i++)
        {
            if (i > 0)
            {
                buf.append(sep);
            }
            buf.append(array[i]);
        }
        return buf.toString();
    }

    private static String arrayToString(int[] array, String sep)
    {
        StringBuffer buf = new StringBuffer("");
        
        for (int i = 0; i < array.length; i++)
        {
            if (i > 0)
            {
                buf.append(sep);
            }
            buf.append(array[i]);
        }
        return buf.toString();
    }

    private static String arrayToString(long[] array, String sep)
    {
        StringBuffer buf = new StringBuffer("");
        
        for (int i = 0; i < array.length; i++)
        {
            if (i > 0)
            {
                buf.append(sep);
            }
            buf.append(array[i]);
        }
        
        return buf.toString();
    }
    
    /**
     * Sorts a new array and leaves the argument unchanged. The same String objects are shared. A
     * null element throws NullPointerException in the comparator.
     */
    public static String[] sort(String[] strArray)
    {
        String[] copyArray = new String[strArray.length];
        System.arraycopy(strArray, 0, copyArray, 0, strArray.length);
        SystemUtils.quickSort(STRING_COMPARATOR, copyArray);
        return copyArray;
    }
    
    /**
     * Elements of array1 come first, then those of array2. Neither array may be null.
     */
    public static String[] concatArrays(String[] array1, String[] array2)
    {
        String[] result = new String[array1.length + array2.length];
        int idx;
        for (idx = 0; idx < array1.length; idx++)
        {
            result[idx] = array1[idx];
        }
        for (idx = 0; idx < array2.length; idx++)
        {
            result[array1.length + idx] = array2[idx];
        }
        
        return result;
    }
    
    /**
     * Natural String order, which is case-sensitive and compares by char value.
     */
    private static final Comparator STRING_COMPARATOR = new Comparator() 
        {
            public int compare(Object o1, Object o2)
            {
                String s1 = (String) o1;
                String s2 = (String) o2;
                
                return s1.compareTo(s2);
            }
        };
    
    /**
     * Get the base 10 log of a number
     **/
    public static int intLog10(double val)
    {
        // Zero returns 0 instead of the negative infinity Math.log would give. The result is
        // truncated toward zero: 999 gives 2 and 0.05 gives -1. A negative value gives NaN, which
        // the cast turns into 0.
        if (val == 0)
        {
            return 0;
        }
        return (int) (Math.log(val) / LOG_10);
    }
    
    /**
     * Skips leading non-digits and drops the last two characters: "$Revision: 1.5 $" gives "1.5".
     * Returns null when no digit comes before the last two characters.
     */
    public static String parseRcsRevision(String rcsRev)
    {
        int mqfLen = rcsRev.length();
        int firstDigit;
        for (firstDigit = 0; (firstDigit < mqfLen) &&
                              !Character.isDigit(rcsRev.charAt(firstDigit)); firstDigit++) {}
        if (firstDigit >= (mqfLen -2))
            return null;
        return rcsRev.substring(firstDigit, mqfLen - 2);
    }

    /**
     * Get a <code>DecimalFormat</code> with the given properties.
     *
     * @param digitSep The digit separator, typically a comma.
     * @param radixPoint The radix point, typically a period.
     * @return A decimal format object.
     **/
    public static DecimalFormat getDecimalFormat(String digitSep,
                                                 String radixPoint)
    {
        // Groups by thousands and always shows two decimals. With "." and "," as the arguments,
        // 1234.5 formats as "1.234,50". Only the first character of each argument is used, and an
        // empty argument throws.
        DecimalFormat format = new DecimalFormat("#,##0.00");
        DecimalFormatSymbols dfs = format.getDecimalFormatSymbols();
        dfs.setGroupingSeparator(digitSep.charAt(0));
        dfs.setDecimalSeparator(radixPoint.charAt(0));
        format.setDecimalFormatSymbols(dfs);
        return format;
    }

    /**
     * Get the rounding delta: half of the power of ten for the digit
     * <code>prec - valLog</code>, taken from <code>DELTAS</code> when the
     * digit lies within its range and computed otherwise.
     */
    private static double getRoundingDelta(int valLog, int prec) {
        // DELTAS[digit + 10] equals .5 * 10^-digit. For example, valLog 2 and prec 4 give digit 2,
        // which is DELTAS[12] = 0.005. Digits outside -10..14 fall outside the 25 entries and are
        // computed with Math.pow.
        int digit = prec - valLog;
        int digitInArr = digit + DELTAS_ZERO_POS;
        return  (digitInArr >= 0 && digitInArr < DELTAS.length)
            ? DELTAS[digitInArr]
            : .5 * Math.pow(0.1, digit);
    }

    private final static double LOG_10 = Math.log(10);

    // .5 times the power of 10 that we are rounding on.
    private final static double[] DELTAS =
    {
        5e+9,
        5e+8,
        5e+7,
        5e+6,
        5e+5,
        5e+4,
        5e+3,
        5e+2,
        5e+1,
        5,
        0.5,
        0.05,
        0.005,
        0.0005,
        0.00005,
        0.000005,
        0.0000005,
        0.00000005,
        0.000000005,
        0.0000000005,
        0.00000000005,
        0.000000000005,
        0.0000000000005,
        0.00000000000005,
        0.000000000000005
    };

    /**
     * The index of 0.5, the entry for digit 0.
     */
    private final static int DELTAS_ZERO_POS = 10;

    /**
     * System-specific newline characters.
     */
    public static String NEWLINE = null;

    /**
     * System-specific directory separator.
     */
    public static String DIR_SEP = null;
    
    /**
     * These public fields are not final. They are set once at class load from AspectDefs, but any
     * caller can reassign them.
     */
    static
    {
        NEWLINE = AspectDefs.NEWLINE;
        DIR_SEP = AspectDefs.DIR_SEP;
    }
}
