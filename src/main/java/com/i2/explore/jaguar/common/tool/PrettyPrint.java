package com.i2.explore.jaguar.common.tool;

import com.i2.explore.jaguar.common.core.ObjectCaller;
import com.i2.explore.jaguar.common.core.OrderedDictionary;
import com.i2.explore.jaguar.common.core.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 *   Static methods for printing objects in friendly ways.
 */
public class PrettyPrint {
    //=****************************************************************************
    //=****************************************************************************
    //= methods:  public

    //==============================================================================
    //= public methods - toss these?

    /**
     *   Print given SQL string in easy to read format. Generally used for
     *   debugging.
     */
    public static void printSql(PrintWriter pw, String sql) {
        // A null SQL string prints the null marker instead of failing.
        if (sql == null) {
            pw.println("(null)");
            return;
        }
        // The leading command word picks the keyword tables. Unrecognised or blank SQL gets empty
        // tables, so only commas outside parentheses break its lines.
        int sqlType = getSqlType(sql);
        String[] majorKeywords = getSqlMajorKeywords(sqlType);
        String[] minorKeywords = getSqlMinorKeywords(sqlType);
        printSql(pw, sql, majorKeywords, minorKeywords);
    }

    /**
     *   Print given SQL string to a string.
     */
    public static String printSqlToString(String sql) {
        // The writer flushes on println, and printSql also flushes at the end, so the buffer is
        // complete before toString.
        ByteArrayOutputStream byteArray = new ByteArrayOutputStream();
        PrintWriter pw = new PrintWriter(byteArray, true);
        printSql(pw, sql);
        return byteArray.toString();
    }

    public static void printVector(PrintWriter pw, Vector v) {
        printVector(pw, v, ToStringCaller._methods);
    }

    public static void printVector(PrintWriter pw, Vector v, ObjectCaller oc) {
        if (v == null) {
            pw.println("(null)");
        } else {
            printEnum(pw, v.elements(), oc);
        }
    }

    public static void printHashtable(PrintWriter pw, Hashtable ht) {
        if (ht == null) {
            pw.println("(null)");
            return;
        }
        // Pairs print in the table's own enumeration order, not insertion order.
        Enumeration keyElems = ht.keys();
        pw.println("Key/value pairs: ");
        while (keyElems.hasMoreElements()) {
            Object key = keyElems.nextElement();
            Object value = ht.get(key);
            pw.println("" + key + " = " + value);
        }
    }

    public static void printOrdDict(PrintWriter pw, OrderedDictionary d) {
        if (d == null) {
            pw.println("(null)");
            return;
        }
        printEnum(pw, d.orderedElements(), ToStringCaller._methods);
    }

    public static void printEnum(PrintWriter pw, Enumeration elems,
                                 ObjectCaller oc) {
        // Each element gets its zero-based position, e.g. "[0] a", "[1] b". Null elements print
        // the null marker without calling oc, and oc must return a String or the cast fails.
        int idx = 0;
        while (elems.hasMoreElements()) {
            pw.print("" + "[" + (idx++) + "] ");
            Object o = elems.nextElement();
            if (o == null) {
                pw.println("(null)");
                continue;
            }
            pw.println((String) oc.call(o));
        }
    }

    /**
     *   Nicely format class name and value for given object. Handle "hard"
     *   nulls so message for null object cannot cause another NPE to be thrown.
     */
    public static String classAndValue(Object o) {
        if (o == null) return "(null)";
        // e.g. an Integer 5 gives "java.lang.Integer:5".
        return "" + o.getClass().getName() + ":" + o;
    }


    //==============================================================================
    //= public methods

    /**
     *   Returns a short version of given objects name.
     */
    public static String getShortClassName(Object o) {
        // e.g. com.x.Foo gives Foo. A class with no package has no dot and is returned whole, and
        // a nested class keeps its $ part, as in Outer$Inner. A null argument throws
        // NullPointerException.
        String oClsName = o.getClass().getName();
        int lastDot = oClsName.lastIndexOf('.');
        if (lastDot == -1)
            return oClsName;
        return oClsName.substring(lastDot + 1);
    }

    //=****************************************************************************
    //=****************************************************************************
    //= methods:  package (default), protected and private

    //==============================================================================
    //= private methods


    /**
     *   Get the type of command represented by given SQL string, if it's
     *   recognized. If not, UNKNOWN_SQL is returned.
     */
    private static int getSqlType(String sql) {
        int firstText;
        // Leading whitespace is skipped so indented SQL still matches its command word.
        for (firstText = 0; firstText < sql.length(); firstText++) {
            if (!Character.isWhitespace(sql.charAt(firstText)))
                break;
        }
        // empty or whitespace-only string
        if (firstText >= sql.length()) {
            return UNKNOWN_SQL;
        }

        // The returned index is a position in _sqlTypes and must line up with _majorKeywordArray
        // and _minorKeywordArray. The match is a case-insensitive prefix with no word-boundary
        // check.
        for (int idx = 0; idx < _sqlTypes.length; idx++) {
            if (leadingRegionMatches(sql, firstText, _sqlTypes[idx])) {
                return idx;
            }
        }

        return UNKNOWN_SQL;
    }

    private static String[] getSqlMajorKeywords(int sqlType) {
        if (sqlType == UNKNOWN_SQL)
            return _emptyKeywords;
        return _majorKeywordArray[sqlType];
    }

    private static String[] getSqlMinorKeywords(int sqlType) {
        if (sqlType == UNKNOWN_SQL)
            return _emptyKeywords;
        return _minorKeywordArray[sqlType];
    }

    private static void printSql(PrintWriter pw, String sql,
                                 String[] majorKeywords, String[] minorKeywords) {
        int sqlLen = sql.length();
        // wasText starts true so no line break is inserted before the very first keyword.
        boolean wasText = true;
        boolean wasComma = false;// avoid spurious newline after comma
        // Need to avoid newlines after commas and before close parens immediately
        // following.  Yes, fairly goofy to just track if we're inside parens, but it works.
        int parenCount = 0;

        for (int sqlIdx = 0; sqlIdx < sqlLen; sqlIdx++) {
            // A break is only considered at a word start: right after a comma outside parentheses,
            // or where the previous character was not a letter or underscore. e.g. "SELECT a,b
            // FROM t WHERE x=1" prints as "SELECT a," / "b " / "FROM t " / "WHERE x=1".
            if (wasComma) {
                // only wnt newline after comma if not inside parens
                if (parenCount == 0) {
                    pw.print(StringUtils.NEWLINE);
                }
            } else {
                if (!wasText) {
                    // Major keywords start a flush-left line and minor ones a line indented two
                    // spaces. Matching ignores case, so "from" breaks as well.
                    if (isSqlKeyword(sql, sqlIdx, majorKeywords))
                        pw.print(StringUtils.NEWLINE);
                    else if (isSqlKeyword(sql, sqlIdx, minorKeywords))
                        pw.print(StringUtils.NEWLINE + "  ");
                }
            }
            char idxChar = sql.charAt(sqlIdx);
            pw.print(idxChar);
            // Only letters and underscore count as word characters here; a digit or space before a
            // keyword allows a break.
            wasText = Character.isLetter(idxChar) || idxChar == '_';
            wasComma = idxChar == ',';
            // Commas inside parentheses, e.g. in COUNT(a,b), do not break the line.
            if (idxChar == '(')
                parenCount++;
            else if (idxChar == ')')
                parenCount--;
        }
        // Output always ends with one newline and is flushed.
        pw.print(StringUtils.NEWLINE);
        pw.flush();
    }

    private static boolean isSqlKeyword(String text, int textIdx, String[] keywords) {
        for (int i = 0; i < keywords.length; i++) {
            String keywd = keywords[i];
            if (leadingRegionMatches(text, textIdx, keywd)) {
                // Make sure we have entire "word". Note: this check for identifier chars
                // will have problems for non-ASCII characters.
                int keywdLen = keywd.length();
                // A keyword ending exactly at the end of the text counts. Otherwise the next
                // character must not be an identifier part, so FROM matches in "FROM t" but not in
                // "FROMAGE".
                if (text.length() == textIdx + keywdLen) {
                    // keyword ends exactly at end of string
                    return true;
                }
                char afterKeywd = text.charAt(textIdx + keywdLen);
                if (!Character.isJavaIdentifierPart(afterKeywd)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     *   Case-insensitive check whether matchStr occurs in fullStr starting at
     *   the given offset.
     */
    private static boolean leadingRegionMatches(String fullStr,
                                                int fullStrOffset,
                                                String matchStr) {
        // regionMatches returns false rather than throwing when matchStr runs past the end of
        // fullStr.
        return fullStr.regionMatches(true, fullStrOffset, matchStr, 0,
                matchStr.length());
    }

    //=****************************************************************************
    //=****************************************************************************
    //= constants

    /**
     *   Can't create one
     */
    private PrettyPrint() {
    }

    /**
     *   The type of SQL not among those recognized.
     */
    private static final int UNKNOWN_SQL = -1;

    /**
     *   Array of SQL command types we can handle.
     */
    private static final String[] _sqlTypes = {
            "SELECT",
            "CREATE",
            "GRANT",
            "DROP",
            "REVOKE",
            "UPDATE",
    };

    /**
     *   Keyword (sub)strings typically found at start of lines.
     */
    private static final String[] _emptyKeywords = new String[0];
    private static final String[] _selectKeywords = {"SELECT",
            "FROM",
            "WHERE",
            "ORDER",
            "GROUP",
            "HAVING",
    };
    private static final String[] _createKeywords = {"FOR",
            "AS"
    };
    private static final String[] _grantKeywords = {"ON",
            "TO",
    };
    private static final String[] _revokeKeywords = {"ON",
            "FROM",
    };
    private static final String[] _updateKeywords = {"SET",
            "WHERE",
    };

    /**
     * Indexed by the command's position in _sqlTypes, so the order must match; DROP has no
     * keywords.
     */
    private static final String[][] _majorKeywordArray = {_selectKeywords,
            _createKeywords,
            _grantKeywords,
            _emptyKeywords,
            _revokeKeywords,
            _updateKeywords
    };

    /**
     *   Minor keywords that trigger a line break. Currently, only have them for
     *   SELECT queries.
     */
    private static final String[] _selectMinors = {"AND",
            "OR",
            "left",
            "inner",
            "CONNECT BY",   // Oracle-specific 
            "START WITH"    // Oracle-specific
    };

    /**
     * Same indexing as _majorKeywordArray; only SELECT has minor keywords.
     */
    private static final String[][] _minorKeywordArray = {_selectMinors,
            _emptyKeywords,
            _emptyKeywords,
            _emptyKeywords,
            _emptyKeywords,
            _emptyKeywords
    };


}
