/*
 * Checks that a sequence of LEP tokens is in a valid order before the statement is evaluated. The
 * constructor empties the caller's stack into a reversed copy, so that popping yields the tokens
 * in their original order. initVerify walks that copy with a sliding window of previous, current
 * and next token and calls checkSequence for each token. checkSequence picks a verify method by
 * token type and subtype, and the first rule that fails throws an XDLEPException subclass.
 * _parenCount is shared state that verifyParenthesis raises and lowers; initVerify checks it once
 * the stack is used up, so each instance verifies only once.
 */
package com.i2.explore.jaguar.common.lep;

import com.i2.explore.xdapi.XDLEPException;

import java.util.Stack;

/*
 * Class deals with verifying the checks which go along the elements in a LEP
 * statement.
 * The Tokenizer class is responsible for extracting characters (tokens)
 * from the LEP statement based on the language rules. This class, however,
 * looks at these tokens collectively and checks whether they are in the valid
 * sequence. There are quite a few rules which need to be taken care before the
 * statement is sent to server for evaluation. 
 *
 */
public class SequenceVerifier 
{
	/*
	 * This method constructs the SequenceVerifier object.
	 */
	public SequenceVerifier( Stack tokStack, String columnLabel )
	{		
		_columnLabel = columnLabel;
		
		/*
		 * Instead of using this stack which is uninversed (i.e. top
		 * element is the one which was added last, we use sequential one
		 * which is inverse of this stack.
		 */
		_tokStack = new Stack();		
		// Draining reverses the order. If "a", "&", "b" were pushed, "b" is on top of the given
		// stack, but "a" is on top of _tokStack. The caller's stack is left empty.
		while( !tokStack.isEmpty() ) 
		{ 
		  LEPToken tmpTok = (LEPToken) tokStack.pop();  
		  _tokStack.push( tmpTok );
		}
	}
	
	/*
	 *  This method starts checking the sequence of tokens. If the token type
	 *  is literal, we check the values on its both sides.
	 */
	public void initVerify() throws XDLEPException
	{		
	   _prev = null;
	   _current = null;
		
		/*
		 *  If there is any mismatch, the checkSequence() will throw the
		 *  exception immediately.
		 */
		while( !_tokStack.isEmpty() )
		{
			// Cleared on every pass so that the last token sees a null _next.
			_next = null;
			// Shifts the window by one token, so on the first pass _prev is null.
			_prev = _current ;
			_current = (LEPToken) _tokStack.pop();
			
			// peek rather than pop, so that the next token stays on the stack and becomes _current
			// on the next pass.
			if( !_tokStack.isEmpty() )
				_next = (LEPToken) _tokStack.peek();
			
			checkSequence();			
		}
		
		// Every "(" must have been closed by the end. For example, "( a" leaves the count at 1 and
		// throws here.
		if( _parenCount != 0 )
			throw new XDLEPException.MismatchedParenthesis( _columnLabel );
	}
	
	/*
	 * This method checks the token for specific rules. It will throw
	 * exception if there is any mismatch in sequence.
	 */
	public void checkSequence() throws XDLEPException
	{
		// Only literals (type 2) and expression operators (type 1) are checked. Any other type, or
		// an operator subtype not listed below, passes without a check.
		switch( _current.getType() )
		{
			case 2 : // Literal.
				verifyLiteral();
								break;
								
			case 1 : // Expression operator.
				int subType = _current.getSubType();
				switch( subType )
				{
					case 11	: // Logical operator.
						verifyLogOp();
									   break;
				
					case 13 : // Between operator.
						verifyBetOp();
									   break;
				
					case 10 : // Parenthesis.
						verifyParenthesis();
									   break;
									   
					case 12 : // Comparison operator.
						verifyCompOp();
									   break;
				}
						
		}
	}
	
	/*
	 * This checks whether given literal is in valid sequence with
	 * respect to its operands and tells what kind of exception
	 * needs to be handled if it's invalid.
	 */
	private void verifyLiteral() throws XDLEPException
	{	   
		// If the string @@ is not by itself then throw the exception
		// and convey the same to the user.
	   if( _current.getValue().equals( "@@" ) ) 
       { 
       	  // "@@" must stand alone or follow only "!". For example, "! @@" passes, but "a & @@"
       	  // throws because _prev is "&".
       	  if( _next != null || (_prev != null && 
       	  		!_prev.getValue().equals( "!" )) ) {
       	    throw new XDLEPException.SymbolNotIsolated( _columnLabel, 
       	    				_current.getValue() );
           }
       }
       	
	   // A literal at the end needs no check on what follows it. Otherwise the next token must be
	   // "|", "&", ":" or ")". A parenthesis after it at depth 0 is a mismatch, and a literal
	   // between two ":" is an invalid between.
	   if( _next == null )
	      return;
       
	// A literal directly after a closing parenthesis is a mismatch.
	   if( _prev != null && _prev.equals( ")" ) )
		  throw new XDLEPException.MismatchedParenthesis( _columnLabel );
		  
	   else if( _next.getSubType() == 10 && _parenCount == 0 )
		  throw new XDLEPException.MismatchedParenthesis( _columnLabel );
		  
	   // If there are two ':' operand separated by blank
	   else if( _prev != null && _prev.equals( ":" ) && _next.equals( ":" ) )
	      throw new XDLEPException.InvalidBetOp( _columnLabel );
	   
	   // If the above conditions are not satisfied but still, we have the literal
	   // out of the blue, then throw the misplaced operator exception.
       else if( !_next.isOneOf( new String[] { "|", "&", ":", ")" } ) )
 	      throw new XDLEPException.MisplacedOperator( _columnLabel );
	}
	
	/**
	 * "(" raises the depth and must be followed by a literal, "!", "(" or a comparison symbol. Any
	 * other parenthesis counts as closing: it lowers the depth and may be followed only by "|",
	 * "&", ")", ":" or the end. For example, "( a )" takes the count 1 then 0.
	 */
	private void verifyParenthesis() throws XDLEPException
	{
		if( _current.equals( "(" ) )
		{	// If the _next is null, then there is mismatch.
			// A "(" as the last token can never be closed.
			if( _next == null )
				throw new XDLEPException.MismatchedParenthesis( _columnLabel );
			
			// The depth is raised before the next token is checked, so a literal inside can see
			// that a parenthesis is open.
			_parenCount++;
			
			if( _next.isLiteral() )
				return;
					
			else if( !_next.isOneOf( new String[] { "!", "(", "<", ">" } ) && 
					!_next.isOneOf( new String[] { "<=", ">=", "", "" } ) )
				throw new XDLEPException.InvalidExpression( _columnLabel );
		}
		else
		{
			// Closing is not checked against zero here. An extra ")" drives the count negative,
			// and initVerify reports it at the end.
			_parenCount--;
			
			if( _next == null )
				return;
			if( !_next.isOneOf( new String[] { "|", "&", ")", ":" } ) )
				throw new XDLEPException.InvalidExpression( _columnLabel );
		}
	}
	
	
	/**
	 * A comparison operator needs a right operand that is a literal or "(". For example, "> a"
	 * passes, "> &" throws InvalidCompareOp, and a trailing ">" throws InsufficientOperands. The
	 * left side is not checked here.
	 */
	private void verifyCompOp() throws XDLEPException
	{
		if( _next == null )
			throw new XDLEPException.InsufficientOperands( _columnLabel );
		
		if( !_next.equals( "(" ) && !_next.isLiteral() )
			throw new XDLEPException.InvalidCompareOp( _columnLabel );
	}

	
	/**
	 * ":" needs a token on both sides, and the right one must be "(" or a literal. For example, "a
	 * : b" passes and "a : &" throws InvalidBetOp. The type of the left token is not examined.
	 */
	private void verifyBetOp() throws XDLEPException 
	{
		// Require both the left and right operands 'cause it is an infix operator.
		// One cannot use ':' as in ' smith : ' and so on.
		if( _next == null || _prev == null )	
		{
			throw new XDLEPException.InsufficientOperands( _columnLabel );
		}
		else if( _next.equals( "(" ) || _next.isLiteral() ) 
		{
		}
		else
		{
			throw new XDLEPException.InvalidBetOp( _columnLabel );
		}
	}
		
	
	/**
	 * "|" and "&" need tokens on both sides, while "!" needs only a right one. "!" may be followed
	 * by "(", a literal or a comparison operator, and the binary operators also accept "!". For
	 * example, in "a & ! b", "&" is followed by "!" and "!" by "b", so both pass.
	 */
	private void verifyLogOp() throws XDLEPException
	{
		// Only operator is invalid if there are no operands on its both sides.
		// For a not(!), this is not true since it has no left operand.
		if( _next == null )
		{
			throw new XDLEPException.InsufficientOperands( _columnLabel );
		}
		
		if( _prev == null ) 
		{
			if( !_current.equals( "!" ) )
				throw new XDLEPException.InsufficientOperands( _columnLabel );
		}
				
		if( _current.equals( "!" ) )
		{
			if( !_next.equals( "(" ) && !_next.isLiteral() )
				if( _next.getSubType() != 12 ) 
					throw new XDLEPException.InvalidNotOp( _columnLabel );
		}
	
		else 
		{
			if( !_next.equals( "(" ) && !_next.isLiteral() )
				if( _next.getSubType() != 12 && !_next.equals( "!" ) )
					throw new XDLEPException.InvalidLogicalOp( _columnLabel );
		}
	}
		
	
	// Contains the extracted tokens
	private Stack _tokStack = null;
	/**
	 * The current parenthesis depth, which nothing resets between calls.
	 */
	private int _parenCount = 0 ;
	/**
	 * Passed to every exception so that the error names the column being checked.
	 */
	private String _columnLabel = null;
	
	// Prev refers to the token before the current position and 
	// Next refers to the token after the current position.
	private LEPToken _prev = null;
	private LEPToken _current = null;
	private LEPToken _next = null;
}
