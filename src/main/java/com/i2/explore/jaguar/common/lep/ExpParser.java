/*
 * Checks, expands and localizes LEP search expressions. lex splits the text into operator,
 * separator and literal lexemes and records their offsets. parse turns those lexemes into typed
 * LEP tokens on a Stack, which SequenceVerifier then checks. convert and expandVariables rebuild
 * the text by splicing new literal text between the untouched gaps, using the same offsets.
 * verifyCorrectExpression chains these steps: localized input is converted to canonical form
 * first, then parsed and verified.
 */
package com.i2.explore.jaguar.common.lep;

import com.i2.explore.jaguar.common.dbdata.Field;
import com.i2.explore.jaguar.common.dbdata.LinkField;
import com.i2.explore.jaguar.common.dbdata.LocaleInfo;
import com.i2.explore.jaguar.common.dbdata.LoginInfo;
import com.i2.explore.jaguar.common.entitygroup.EntityGroupList;
import com.i2.explore.util.DateUtils;
import com.i2.explore.xdapi.XDDataTypeENC;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDLEPException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

/**
 * Tokenizer of LEP search expressions. It splits an expression into operators and literals,
 * parses each literal with the LEP token of the column's type and lets SequenceVerifier check the
 * order. It also converts the literals between the user's locale and the canonical form.
 * <p>
 * Operators are ( ) = != &lt; &lt;= &gt; &gt;= : ! &amp; |. Blanks around literals are dropped; a
 * backslash escapes the next character and double quotes protect operators. After a number,
 * "{# %; # %}" gives alternative values.
 */
public class ExpParser
{
	/**
	 * @param loginInfo the session, for its locale, DB vendor and user
	 * @param varTable variables that string literals may name; null for none
	 * @param entityGroups where pattern variables are looked up
	 */
	public ExpParser(LoginInfo loginInfo, Hashtable varTable, EntityGroupList entityGroups)
	{
		_loginInfo = loginInfo;
		// A null table becomes an empty one, so string tokens always receive a table to look names
		// up in.
		_varTable = (varTable == null) ? new Hashtable() : varTable;
		_entityGroups = entityGroups;
	}

	/**
	 * Checks an expression for the field's column type (its TYPE property; text when unset); one
	 * the field does not mark IS_CANONICAL is in the session's locale.
	 * 
	 * @exception XDLEPException when the expression is not valid
	 */
	public void verifyCorrectExpression(Field field, String expr, boolean verifyForPattern) throws XDLEPException
	{
		String label = getColumnLabel(field);
		String type = field.getProperty("TYPE");
		// Only the first character of TYPE selects the field type; a null or empty TYPE means
		// text.
		int fieldType = (type == null || type.length() == 0) ? LEPDefs.STRING_FIELD : LEPDefs.getFieldType(type.charAt(0));
		if (!field.isSetTrue("IS_CANONICAL"))
			expr = convert(expr, fieldType, label, true);
		Stack tokens = parse(expr, fieldType, label, verifyForPattern);
		// The verifier walks the finished token stack, so parse errors surface before sequence
		// errors.
		new SequenceVerifier(tokens, label).initVerify();
	}

	/**
	 * Expands the variables ({USER}, {CURGROUP}, $name and {name}) in the text literals of the
	 * field's VALUE, and of the fields below it, as the search sends them; the expression stays as
	 * the user wrote it elsewhere. A literal value (BYPASS_LEP) is left alone.
	 */
	public void expandVariables(Field field) throws XDException
	{
		String value = field.getProperty("VALUE");
		String type = field.getProperty("TYPE");
		// Only text columns are expanded, and an unset TYPE counts as text.
		if (value != null && !field.isSetTrue("BYPASS_LEP")
				&& (type == null || type.length() == 0 || LEPDefs.getFieldType(type.charAt(0)) == LEPDefs.STRING_FIELD))
		{
			StringBuffer buf = new StringBuffer();
			int pos = 0;
			// Lexed with numeric false, so the brace handling used for alternative values is off.
			Vector lexemes = lex(value, false, getColumnLabel(field));
			for (int i = 0; i < lexemes.size(); i++)
			{
				Lexeme lexeme = (Lexeme) lexemes.elementAt(i);
				if (!lexeme.isLiteral())
					continue;
				// Everything between literals, operators and blanks included, is copied from the
				// original by offset, so only the literal text changes.
				buf.append(value.substring(pos, lexeme._start));
				buf.append(new LEPStrToken(_loginInfo, _varTable, _entityGroups).expandVariables(lexeme.getValue()));
				pos = lexeme._end;
			}
			// The tail after the last literal is appended before the value is stored back.
			field.addProperty("VALUE", buf.append(value.substring(pos)).toString());
		}
		// Children of a link field are expanded even when this field's own value was skipped.
		if (field.isLink())
			for (Enumeration e = ((LinkField) field).getChildren(); e.hasMoreElements(); )
				expandVariables((Field) e.nextElement());
	}

	/**
	 * The expression with each literal in canonical form: numbers with "." as radix point and no
	 * digit separators, dates as yyyy-MM-dd (-HH.mm.ss), booleans as 1 and 0.
	 */
	public String getCanonicalExpression(String expr, XDDataTypeENC type, String columnLabel) throws XDException
	{
		return convert(expr, type, columnLabel, true);
	}

	/**
	 * The inverse of getCanonicalExpression, in the session's locale.
	 */
	public String getLocalizedExpression(String expr, XDDataTypeENC type, String columnLabel) throws XDException
	{
		return convert(expr, type, columnLabel, false);
	}

	// ===============================================================
	// Parsing
	// ===============================================================

	/**
	 * The LEP tokens of the expression in order, the last on top.
	 */
	private Stack parse(String expr, int fieldType, String label, boolean verifyForPattern) throws XDLEPException
	{
		// Only numeric fields lex braces as alternative-value syntax.
		boolean numeric = (fieldType == LEPDefs.REAL_FIELD || fieldType == LEPDefs.INTEGER_FIELD);
		Vector lexemes = lex(expr, numeric, label);
		// An empty or all-blank expression gives no lexemes and is rejected.
		if (lexemes.size() == 0)
			throw new XDLEPException.NoTokensException(label);

		Stack tokens = new Stack();
		int i = 0;
		while (i < lexemes.size())
		{
			Lexeme lexeme = (Lexeme) lexemes.elementAt(i);
			String value = lexeme.getValue();
			// Every operator except a left brace becomes an operator token. A left brace reaching
			// this point had no number before it to claim it.
			if (lexeme.isOperator() && !lexeme.equals(LEPDefs.LBRACE))
			{
				LEPOpToken op = new LEPOpToken();
				op.parseToken(value, label, true, verifyForPattern);
				tokens.push(op);
				i++;
				continue;
			}
			// An alternative-value block that does not follow a number
			if (!lexeme.isLiteral())
				throw new XDLEPException.InvalidAltExpression(label);

			LEPToken token;
			switch (fieldType)
			{
			case LEPDefs.REAL_FIELD:
			case LEPDefs.INTEGER_FIELD:
				// lex trims only the ends of a literal, so 1 000 arrives as one literal and is
				// rejected here.
				if (value.indexOf(' ') >= 0 || value.indexOf('\t') >= 0)
					throw new XDLEPException.WhiteSpaceInNumber(label);
				// Any '.' is rejected for integer columns, so 3.5 fails here.
				if (fieldType == LEPDefs.INTEGER_FIELD && value.indexOf('.') >= 0)
					throw new XDLEPException.DecimalInInteger(label);
				LEPNumToken num = new LEPNumToken(_loginInfo.getLocaleInfo(), fieldType == LEPDefs.REAL_FIELD);
				// The number token consumes its literal and any brace block after it, then returns
				// the index of the next lexeme, so i is not advanced here.
				i = num.parseToken(lexemes, i, label, true, verifyForPattern);
				tokens.push(num);
				// A range from the alternative values: ":" then the second bound
				Stack alt = num.getAltValueStack();
				// Alternative values are pushed from the top of alt down to its bottom. With alt
				// holding a below b, b is pushed first and a ends on top.
				for (int k = (alt == null) ? -1 : alt.size() - 1; k >= 0; k--)
					tokens.push(alt.elementAt(k));
				continue;
			case LEPDefs.STRING_FIELD:
				token = new LEPStrToken(_loginInfo, _varTable, _entityGroups);
				token.parseToken(value, label, true, verifyForPattern);
				tokens.push(token);
				i++;
				continue;
			case LEPDefs.BOOLEAN_FIELD:
				token = new LEPBoolToken();
				break;
			case LEPDefs.DATE_FIELD:
				token = new LEPDateToken();
				break;
			default:
				token = new LEPTimeStampToken();
				break;
			}
			// "*" (not null) is the same for every type
			if (!token.checkForNotNull(value))
				token.parseToken(value, label, true, verifyForPattern);
			tokens.push(token);
			i++;
		}
		return tokens;
	}

	/**
	 * Splits the expression into operators and literals. For numbers, "{" (an operator) and, up to
	 * the closing "}", the separators "}", ";", "," and "%" are tokens of their own.
	 */
	private Vector lex(String expr, boolean numeric, String label) throws XDLEPException
	{
		Vector lexemes = new Vector();
		boolean inBraces = false;
		int n = expr.length();
		int i = 0;
		while (i < n)
		{
			char c = expr.charAt(i);
			// Blanks between lexemes are dropped, while blanks inside a literal are kept by the
			// inner loop.
			if (Character.isWhitespace(c))
			{
				i++;
			}
			else if (LEPDefs.isOperator(c))
			{
				String op = String.valueOf(c);
				// Only <, > and ! combine with a following =. For example, <=5 yields <= and 5,
				// while == yields two = lexemes.
				if ((c == '<' || c == '>' || c == '!') && i + 1 < n && expr.charAt(i + 1) == '=')
					op += "=";
				lexemes.addElement(new Lexeme(op, LEPDefs.OPERATOR, i, i + op.length()));
				i += op.length();
			}
			else if (numeric && (c == LEPDefs.C_LBRACE || (inBraces && isBraceSeparator(c))))
			{
				lexemes.addElement(new Lexeme(String.valueOf(c), (c == LEPDefs.C_LBRACE) ? LEPDefs.OPERATOR
						: LEPDefs.SEPARATOR, i, i + 1));
				// inBraces switches on at {, stays on through ;, , and %, and switches off at }.
				// For example, 5{1%;2%} lexes as 5, {, 1, %, ;, 2, %, }.
				inBraces = (c != LEPDefs.C_RBRACE);
				i++;
			}
			else
			{
				int start = i;
				boolean inQuotes = false;
				while (i < n)
				{
					c = expr.charAt(i);
					if (c == LEPDefs.C_BSLASH)
					{
						// A backslash must have a character after it. The extra i++ skips the
						// escaped character, so it can never end the literal.
						if (i + 1 >= n)
							throw new XDLEPException.MisplacedBackslash(label);
						i++;
					}
					else if (c == LEPDefs.C_QUOTE)
						inQuotes = !inQuotes;
					else if (!inQuotes && (LEPDefs.isOperator(c)
							|| (numeric && (c == LEPDefs.C_LBRACE || (inBraces && isBraceSeparator(c))))))
						break;
					i++;
				}
				// An unclosed quote fails the whole expression.
				if (inQuotes)
					throw new XDLEPException.MismatchedQuotes(label);
				// Drop trailing blanks, but not an escaped one
				int end = i;
				// Trailing blanks are dropped unless a backslash precedes them, and the first
				// character is always kept. Leading blanks never reach this point because the
				// outer loop skips them, so ab followed by two blanks keeps ab.
				while (end > start + 1 && Character.isWhitespace(expr.charAt(end - 1))
						&& expr.charAt(end - 2) != LEPDefs.C_BSLASH)
					end--;
				lexemes.addElement(new Lexeme(expr.substring(start, end), LEPDefs.LITERAL, start, end));
			}
		}
		return lexemes;
	}

	private static boolean isBraceSeparator(char c)
	{
		return c == LEPDefs.C_RBRACE || c == LEPDefs.C_SEMI || c == LEPDefs.C_COMMA || c == LEPDefs.C_PERCENT;
	}

	// ===============================================================
	// Locale conversion
	// ===============================================================

	/**
	 * Replaces each literal in place; operators and blanks stay as written. Text, and types that
	 * LEP does not know (pointers), are returned as they are.
	 */
	private String convert(String expr, XDDataTypeENC type, String label, boolean toCanonical) throws XDException
	{
		// Pointer columns return their text before getFieldType is consulted.
		if (type == XDDataTypeENC.POINTER)
			return expr;
		return convert(expr, LEPDefs.getFieldType(type), label, toCanonical);
	}

	private String convert(String expr, int fieldType, String label, boolean toCanonical) throws XDLEPException
	{
		LocaleInfo li = _loginInfo.getLocaleInfo();
		// Without locale info the text is returned as given, the same as for text columns.
		if (li == null || fieldType == LEPDefs.STRING_FIELD)
			return expr;
		boolean numeric = (fieldType == LEPDefs.REAL_FIELD || fieldType == LEPDefs.INTEGER_FIELD);

		StringBuffer buf = new StringBuffer();
		int pos = 0;
		Vector lexemes = lex(expr, numeric, label);
		for (int i = 0; i < lexemes.size(); i++)
		{
			Lexeme lexeme = (Lexeme) lexemes.elementAt(i);
			if (!lexeme.isLiteral())
				continue;
			// Gaps between literals are copied verbatim by offset, so operators and spacing come
			// out as written.
			buf.append(expr.substring(pos, lexeme._start));
			String value = lexeme.getValue();
			if (numeric)
				buf.append(toCanonical ? canonicalNumber(value, li) : localizedNumber(value, li));
			else if (fieldType == LEPDefs.BOOLEAN_FIELD)
				buf.append(toCanonical ? canonicalBoolean(value, li) : localizedBoolean(value, li));
			else
				buf.append(convertDate(value, fieldType == LEPDefs.TIMESTAMP_FIELD, li, label, toCanonical));
			pos = lexeme._end;
		}
		buf.append(expr.substring(pos));
		return buf.toString();
	}

	/**
	 * Works per character: the locale's radix point becomes '.', and its digit separator is
	 * dropped. With radix ',' and separator '.', 1.234,5 becomes 1234.5. If both are the same
	 * character, the radix test wins.
	 */
	private static String canonicalNumber(String value, LocaleInfo li)
	{
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			if (c == li.getRadixPoint())
				buf.append(LEPDefs.C_DECIMAL);
			else if (c != li.getDigitSeparator())
				buf.append(c);
		}
		return buf.toString();
	}

	private static String localizedNumber(String value, LocaleInfo li)
	{
		// Only the radix point is mapped back and digit separators are not reinserted, so 1234.5
		// becomes 1234,5 rather than 1.234,5.
		return value.replace(LEPDefs.C_DECIMAL, li.getRadixPoint());
	}

	private static String canonicalBoolean(String value, LocaleInfo li)
	{
		// Matching ignores case; values that match neither word, such as wildcards, are left
		// unchanged.
		if (value.equalsIgnoreCase(li.getTrueWord()))
			return "1";
		if (value.equalsIgnoreCase(li.getFalseWord()))
			return "0";
		return value;
	}

	private static String localizedBoolean(String value, LocaleInfo li)
	{
		// The reverse match is exact: only 1 and 0 are mapped.
		if (value.equals("1"))
			return li.getTrueWord();
		if (value.equals("0"))
			return li.getFalseWord();
		return value;
	}

	/**
	 * Null, not-null, wildcard, pattern and current-date values are left as they are.
	 */
	private static String convertDate(String value, boolean isTimestamp, LocaleInfo li, String label,
			boolean toCanonical) throws XDLEPException
	{
		if (value.startsWith(LEPDefs.AT) || value.indexOf(LEPDefs.C_STAR) >= 0 || value.indexOf(LEPDefs.C_QMARK) >= 0
				|| value.equals(LEPDefs.HASH) || DateUtils.isCurrentDateUI(value))
			return value;
		// The column's format is taken up front so that a parse error in the canonical direction
		// can name it.
		String format = (isTimestamp ? li.getJavaTimestampFormat() : li.getJavaDateFormat()).getFormat();
		try
		{
			if (toCanonical)
				return li.javaDateToSqlDate(value, isTimestamp);
			// A timestamp value no longer than the canonical date pattern is treated as date only.
			boolean hasTime = isTimestamp && value.length() > DateUtils.CANONICAL_SQL_DATE_FORMAT_AS_JAVA.getFormat().length();
			Date date = DateUtils.parseCanonicalDate(value, hasTime);
			// The output format follows hasTime, so a date-only value in a timestamp column is
			// shown without a time.
			format = (hasTime ? li.getJavaTimestampFormat() : li.getJavaDateFormat()).getFormat();
			return new SimpleDateFormat(format, li.getLocale()).format(date);
		}
		catch (ParseException e)
		{
			throw new XDLEPException.UnsupportedDateType(e, label, format);
		}
		catch (DateUtils.DateFormatException e)
		{
			throw new XDLEPException.UnsupportedDateType(e, label, format);
		}
	}

	/**
	 * The label the user sees for the field, for error texts.
	 */
	private static String getColumnLabel(Field field)
	{
		// The first non-null label wins; the result is null only when all four are unset, and
		// error texts then carry null.
		String label = field.getLegacyCustomLabel();
		if (label == null)
			label = field.getLegacyPropertyLabel();
		if (label == null)
			label = field.getProperty("COLUMN_ALIAS");
		if (label == null)
			label = field.getProperty("NAME");
		return label;
	}

	/**
	 * A lex token with its place in the expression.
	 */
	private static class Lexeme extends LEPLexToken
	{
		Lexeme(String value, int type, int start, int end)
		{
			super(value, type);
			// _start is the offset of the first character and _end is one past the last.
			// substring(_start, _end) is therefore the lexeme text, and the gaps between lexemes
			// can be copied by offset.
			_start = start;
			_end = end;
		}

		int _start;
		int _end;
	}

	/**
	 * Supplies locale info for conversions and number tokens, and is handed to each string token.
	 */
	private LoginInfo _loginInfo;
	/**
	 * Never null after construction.
	 */
	private Hashtable _varTable;
	private EntityGroupList _entityGroups;
}
