package com.i2.explore.jaguar.common.lep;

import com.i2.explore.xdapi.XDDataTypeENC;
import com.i2.explore.xdapi.XDLEPException;

/**
* Common constants and static methods used by other classes in LEP package.
*/
public class LEPDefs {
	/**
	 * Token types. Their numbers overlap with the field types below (for example 1 is both
	 * OPERATOR and REAL_FIELD), so keep the two sets apart.
	 */
	public static final int OPERATOR = 1;
	public static final int LITERAL = 2;
	public static final int SEPARATOR = 3;
	public static final int PARENTHESIS = 10;
	public static final int OP_LOGOP = 11;
	public static final int OP_COMPOP = 12;
	public static final int OP_BETOP = 13;
	
	public static final int UNARY = 20;
	public static final int BINARY = 21;
	
	/**
	 * Operand subtypes. Date tokens switch to OPND_REGEXP for "@".
	 */
	public static final int OPND_LITERAL = 30;
	public static final int OPND_REGEXP = 31;
	
	// Values returned from getFieldType();
	public static final int REAL_FIELD = 1;
	public static final int INTEGER_FIELD = 2;
	public static final int STRING_FIELD = 3;
	public static final int BOOLEAN_FIELD = 4;
	public static final int DATE_FIELD = 5;
	public static final int TIME_FIELD = 6;
	public static final int TIMESTAMP_FIELD = 7;
	
	public static final char C_SPACE = ' ';
	public static final char C_BSLASH = '\\';
	public static final char C_TAB = '\t';
	public static final char C_LPAREN = '(';
	public static final char C_RPAREN = ')';
	public static final char C_LBRACE = '{';
	public static final char C_RBRACE = '}';
	public static final char C_LBRACKET = '[';
	public static final char C_RBRACKET = ']';
	public static final char C_COMMA = ',';
	public static final char C_SEMI = ';';
	public static final char C_DECIMAL = '.';
	public static final char C_QUOTE = '"';
	public static final char C_DOLLAR = '$';
	
	public static final char C_STAR = '*';
	public static final char C_QMARK = '?';
	public static final char C_UNDERSCORE = '_';
	
	public static final char C_EQ = '=';
	public static final char C_LT = '<';
	public static final char C_GT = '>';
	public static final char C_BETWEEN = ':';
	
	public static final char C_NOT = '!';
	public static final char C_AND = '&';
	public static final char C_OR = '|';
	public static final char C_AT = '@';
	
	public static final char C_PERCENT = '%';
	public static final char C_HASH = '#';
	
	public static final String BSLASH = "\\";
	public static final String AT = "@";
	
	public static final String LPAREN = "(";
	public static final String RPAREN = ")";
	public static final String LBRACE = "{";
	public static final String RBRACE = "}";
	public static final String LBRACKET = "[";
	public static final String RBRACKET = "]";
	public static final String COMMA = ",";
	public static final String SEMI = ";";
	public static final String DECIMAL = ".";
	public static final String QUOTE = "\"";
	
	public static final String EQ = "=";
	
	public static final String NE = "!=";
	
	public static final String LT = "<";
	public static final String LE = "<=";
	
	public static final String GT = ">";
	public static final String GE = ">=";
	
	public static final String BETWEEN = ":";
	public static final String NOT = "!";
	
	public static final String AND = "&";
	public static final String OR = "|";
	
	public static final String ATAT = "@@";
	
	public static final String PERCENT = "%";
	public static final String HASH = "#";
	
	public static final String STAR = "*";

	public static boolean isOperator( char ch ) {
		
		// Parentheses count as operators; braces, brackets, comma, '%' and '#' do not. Only single
		// characters are tested, so "<=" matches one character at a time.
		if ( ch == C_LPAREN || ch == C_RPAREN || ch == C_EQ || ch == C_GT ||
			 ch == C_LT || ch == C_BETWEEN || ch == C_NOT || ch == C_AND ||
			 ch == C_OR ) 
			return true;
		
		else 
			return false;
	
		
		
	}
	
	/**
	 * Determines an LEP field type from the specified data encoding type
	 * @param vtType Jaguar data type encoding character.
	 * @return an LEP field type from the specified data encoding type
	 * @throws XDLEPException If the specified data encoding type is not recognized;
	 * in this case, LEP supports at most a few key data types.
	 */
	public static int getFieldType( char vtType ) throws XDLEPException {
		
		int result = 0;
		
		// e, f, u, r and n map to REAL; i, y, s and g to INTEGER; c, h and v to STRING; q to
		// BOOLEAN; d to DATE; m to TIMESTAMP. No code yields TIME_FIELD.
		switch( vtType ) {
		case 'e' :
			result = REAL_FIELD;
			break;
		case 'f' :
			result = REAL_FIELD;
			break;
		case 'u' :
			result = REAL_FIELD;
			break;
		case 'r' :
			result = REAL_FIELD;
			break;
		case 'i' :
			result = INTEGER_FIELD;
			break;
		case 'y' :
			result = INTEGER_FIELD;
			break;
		case 's' :
			result = INTEGER_FIELD;
			break;
		case 'g' :
			result = INTEGER_FIELD;
			break;
		case 'c' :
			result = STRING_FIELD;
			break;
		case 'h' :
			result = STRING_FIELD;
			break;
		case 'v' :
			result = STRING_FIELD;
			break;
		case 'q' :
			result = BOOLEAN_FIELD;
			break;
		case 'd' :
			result = DATE_FIELD;
			break;
		case 'm' :
			result = TIMESTAMP_FIELD;
			break;
		case 'n' :
			result = REAL_FIELD;
			break;
		default:
			// Any other character, including uppercase letters, is rejected, so the initial 0 is
			// never returned.
			throw new XDLEPException( "Unknown data type" );
		}
		
		return result;
		
	}
	
	/**
	 * Determines an LEP field type from the specified Jaguar API data encoding type.
	 * @param apiType Jaguar API data encoding.
	 * @return an LEP field type from the specified data encoding type
	 * @throws XDLEPException If the specified data encoding type is not recognized; this case, LEP
	 * supports at most a few key data types.
	 */
	public static int getFieldType( XDDataTypeENC apiType ) throws XDLEPException {
		
		int result = 0;
		
		// Compares references, so apiType must be one of the shared constants. FLOAT maps to
		// REAL_FIELD, and there is no TIME mapping.
		if ( apiType == XDDataTypeENC.STRING ) {
			result = STRING_FIELD;
		} else if ( apiType == XDDataTypeENC.FLOAT ) {
			result = REAL_FIELD;
		} else if ( apiType == XDDataTypeENC.INTEGER ) {
			result = INTEGER_FIELD;
		} else if ( apiType == XDDataTypeENC.BOOLEAN ) {
			result = BOOLEAN_FIELD;
		} else if ( apiType == XDDataTypeENC.DATE ) {
			result = DATE_FIELD;
		} else if ( apiType == XDDataTypeENC.TIMESTAMP ) {
			result = TIMESTAMP_FIELD;
		} else {
			throw new XDLEPException( "Unknown data type" );
		}
		
		return result;
		
	}
	

}
