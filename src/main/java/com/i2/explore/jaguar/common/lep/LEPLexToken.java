/*
 * Lexical token holding a type code and a value built in a StringBuffer. The value can be replaced
 * whole through setValue or setTokenAttributes, or grown a character or string at a time through
 * append. isLiteral and isOperator test the type against the LEPDefs codes.
 */
package com.i2.explore.jaguar.common.lep;

public class LEPLexToken {

	protected StringBuffer _tokenVal = new StringBuffer();
	/**
	 * Zero matches none of the LEPDefs token kinds, so a new token is neither literal nor operator
	 * until a type is set.
	 */
	protected int _tokenType = 0;

	public LEPLexToken() {
	}
	
	public LEPLexToken( char ch, int tokenType ) {
		this();
		setTokenAttributes( ch, tokenType );
	}

	public LEPLexToken( String str, int tokenType ) {
		this();
		setTokenAttributes( str, tokenType );
	}

	// Returns true if string matches token value

	public boolean equals( String str ) {
		// This overloads rather than overrides Object.equals and compares the current text with
		// str; a null str gives false.
		return _tokenVal.toString().equals( str );
	}

	public void setTokenAttributes( String value, int type ) {
		setValue( value );
		_tokenType = type;
	}

	public void setTokenAttributes( char value, int type ) {
		// Clears the buffer before appending so the token holds only this one character, as
		// setValue does for strings.
		_tokenVal.setLength( 0 );
		_tokenVal.append( value );
		_tokenType = type;
	}

	public void append( char ch )
	{ _tokenVal.append( ch ); }

	public void append( String str ) {
		_tokenVal.append( str );
	}

	public void setValue( String value ) {
		_tokenVal.setLength( 0 );
		_tokenVal.append( value );
	}	

	public String getValue()
	{ return _tokenVal.toString(); }

	public void setType( int tokenType )
	{ _tokenType = tokenType; }

	public int getType()
	{ return _tokenType; }

	public String toString()
	{ return "Token type: " + _tokenType + " ** value: '" + _tokenVal + "'"; }

	public boolean isLiteral()
	{ return _tokenType == LEPDefs.LITERAL; }

	public boolean isOperator()
	{ return _tokenType == LEPDefs.OPERATOR; }
}
