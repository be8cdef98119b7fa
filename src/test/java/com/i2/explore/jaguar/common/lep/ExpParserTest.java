/*
 * Tests the expression parser through three helpers: parser builds one from a login whose locale
 * info carries a date format, the yes and no words and a Java locale; field builds a canonical
 * column of a one-letter type; verify checks one expression with a US parser. Well-formed
 * expressions must pass, and each malformed one must raise the exception class named beside it.
 * Literals must also convert both ways between localized and canonical text.
 */
package com.i2.explore.jaguar.common.lep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.i2.explore.jaguar.common.dbdata.Field;
import com.i2.explore.jaguar.common.dbdata.LocaleInfo;
import com.i2.explore.jaguar.common.dbdata.LoginInfo;
import com.i2.explore.xdapi.XDDataTypeENC;
import com.i2.explore.xdapi.XDLEPException;
import java.util.Locale;
import org.junit.Test;

public class ExpParserTest {
    private static ExpParser parser(Locale locale, String dateFormat) throws Exception {
        // The date format and the Java locale are the only values that change between tests. The
        // words "ja" and "nein" are the boolean literals that getCanonicalExpression turns into 1
        // and 0 below.
        LocaleInfo li = new LocaleInfo(1, "GERMAN", dateFormat, "HH24:MI:SS", "ja", "nein", null, null, null, 0,
                locale, "de", null);
        return new ExpParser(new LoginInfo(1, 1, "smith", "db", "db", "oracle", li), null, null);
    }

    private static Field field(String type) {
        Field f = new Field(2);
        f.addProperty("NAME", "COL");
        f.addProperty("TYPE", type);
        // The field is marked canonical. Under it, the year-first dates below are accepted even
        // though the parser's own format is MM/DD/YYYY.
        f.addProperty("IS_CANONICAL", "true");
        return f;
    }

    private static void verify(String type, String expr) throws Exception {
        // A failed check surfaces as an XDLEPException subclass, and rejectsMalformedExpressions
        // depends on that by its catch.
        parser(Locale.US, "MM/DD/YYYY").verifyCorrectExpression(field(type), expr, false);
    }

    @Test
    public void acceptsWellFormedExpressions() throws Exception {
        verify("i", "5");
        verify("i", "1:10 | >= 20 & < 30");
        verify("i", "!(3 | 4)");
        verify("f", "100{-10;10}");
        verify("f", "2.5{10%}");
        verify("c", "smith* | \"a:b\" | !@@");
        verify("c", "a\\|b");
        verify("d", "2024-01-31 : @SYSDATE");
        verify("m", "2024-01-31-12.30.00 | @");
        verify("q", "1 | *");
    }

    @Test
    public void rejectsMalformedExpressions() throws Exception {
        // Each row holds a one-letter field type, the expression and the simple class name of the
        // exception expected. The name is compared as text, so renaming an exception class means
        // changing its row too.
        String[][] bad = {
            { "i", "5 &", "InsufficientOperands" }, { "i", "(5", "MismatchedParenthesis" },
            { "i", "5)", "MismatchedParenthesis" }, { "i", "abc", "NotNumericType" },
            { "i", "1.5", "DecimalInInteger" }, { "i", "1 2", "WhiteSpaceInNumber" },
            { "i", "5{1;2;3}", "InvalidAltTokens" }, { "i", "{5}", "InvalidAltExpression" },
            { "c", "\"abc", "MismatchedQuotes" }, { "c", "abc\\", "MisplacedBackslash" },
            { "c", " ", "NoTokensException" }, { "c", "a : : b", "InvalidBetOp" },
            { "c", "a | @@", "SymbolNotIsolated" }, { "c", "= | a", "InvalidCompareOp" },
            { "d", "31/01/2024", "UnsupportedDateType" }, { "q", "yes", "NotBooleanType" },
        };
        for (String[] b : bad) {
            try {
                verify(b[0], b[1]);
                // fail throws AssertionError, which the catch below does not take, so an accepted
                // expression fails the test at once, showing its text.
                fail(b[1] + " was accepted");
            } catch (XDLEPException e) {
                // The expression is the assertion message, so a mismatch names the row that broke.
                assertEquals(b[1], b[2], e.getClass().getSimpleName());
            }
        }
    }

    @Test
    public void convertsLiteralsBetweenLocaleAndCanonicalForm() throws Exception {
        ExpParser p = parser(Locale.GERMANY, "DD.MM.YYYY");
        // Under Locale.GERMANY the dot groups thousands and the comma marks decimals, so 1.234,5
        // becomes 1234.5. The operators and the integer 7 pass through unchanged, and localizing
        // back writes the comma but no grouping dot.
        assertEquals(">= 1234.5 | 7", p.getCanonicalExpression(">= 1.234,5 | 7", XDDataTypeENC.FLOAT, "COL"));
        assertEquals(">= 1234,5 | 7", p.getLocalizedExpression(">= 1234.5 | 7", XDDataTypeENC.FLOAT, "COL"));
        assertEquals("2024-01-31:@", p.getCanonicalExpression("31.01.2024:@", XDDataTypeENC.DATE, "COL"));
        assertEquals("31.01.2024:@", p.getLocalizedExpression("2024-01-31:@", XDDataTypeENC.DATE, "COL"));
        assertEquals("1 | !0", p.getCanonicalExpression("ja | !nein", XDDataTypeENC.BOOLEAN, "COL"));
        // A string literal is not read as a number, so the same digits, dots and commas come back
        // unchanged.
        assertEquals("1.000,5", p.getCanonicalExpression("1.000,5", XDDataTypeENC.STRING, "COL"));
        // compact all-digit formats
        assertEquals("2024-01-31", parser(Locale.US, "YYMMDD").getCanonicalExpression("240131", XDDataTypeENC.DATE, "COL"));
        // Both compact formats give the same date, so the two-digit year 24 of YYMMDD is read as
        // 2024.
        assertEquals("2024-01-31", parser(Locale.US, "YYYYMMDD").getCanonicalExpression("20240131", XDDataTypeENC.DATE, "COL"));
    }
}
