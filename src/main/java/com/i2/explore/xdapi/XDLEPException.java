/*
 * Signals rejected input expressions as a family of exceptions, each nested class describing one
 * kind of rejection such as a non-numeric token, misplaced quotes, mismatched parentheses or a
 * misused operator. Every nested class is static and extends XDLEPException, which in turn extends
 * XDCallerException, so a caller can catch XDLEPException to handle any of them or catch one
 * subclass to handle a single case. Each subclass constructor first chains to a base constructor
 * with an English message built by prefixing the offending token. It then passes the same token,
 * and for a few subclasses a second string, to the inherited setLocalizedErrorWithFormat as an
 * argument array.
 */
package com.i2.explore.xdapi;

public class XDLEPException extends XDCallerException
{
     /**
      * Plain-message constructor; every single-token nested subclass chains through this one.
      */
     public XDLEPException(String message)
     {
	  super(message);
     }   

     /**
      * Passes a lower-level XDException along with the message to XDCallerException, so a wrapped
      * failure travels with the new one.
      */
     public XDLEPException(XDException xdException, String message)
     {
	  super(xdException, message);
     }   
     
     /**
      * Same as the XDException form but accepts any Throwable as the underlying cause.
      */
     public XDLEPException(Throwable throwable, String message)
     {
	  super(throwable, message);
     }   

     // Non numericType
     public static class NotNumericType extends XDLEPException
     {
	  /**
	   * Example: token "12a" yields the message "12a: Not a numeric type" and the argument array
	   * {"12a"}.
	   */
	  public NotNumericType(String token)
	  {
	       super(token + ": Not a numeric type");
	       // The array can only be built after super returns, because Java requires the super call
	       // to come first. It carries the token as a separate value rather than embedded in the
	       // message text.
	       Object args[] = {token};
	       setLocalizedErrorWithFormat(args);
	  }   
     }
     
     // Too many decimal points
     public static class ToomanyDecimalPoints extends XDLEPException
     {
	  public ToomanyDecimalPoints(String token)
	  {
	       super(token + ": More than one decimal points in input");
	       Object args[] = {token};
	       setLocalizedErrorWithFormat(args);
	  }   
     }

     //White Space in number
     public static class WhiteSpaceInNumber extends XDLEPException
     {
	  public WhiteSpaceInNumber(String token)
	  {
	       super(token + ":White space in numeric input");
	       Object args[] = {token};
	       setLocalizedErrorWithFormat(args);
	  }   
     }

     // No Wild Card with between Operator
      public static class NoWildCardException extends XDLEPException
      {
	   public NoWildCardException(String token)
	   {
	        super(token + ": Wildcards are used with between operator ");
		Object args[] = {token};
		setLocalizedErrorWithFormat(args);
	   }   
      }

     // No Token
     public static class NoTokensException extends XDLEPException
     {
	  public NoTokensException(String token)
	  {
	       super(token + ": No tokens in given expression");
	       Object args[] = {token};
	       setLocalizedErrorWithFormat(args);
	  }   
     }


     //Wild cards not allowed
      public static class WildCardsNotAllowed extends XDLEPException
      {
  	   public WildCardsNotAllowed(String token)
  	   {
  	        super(token + ": Wild cards not allowed for this field");
 		Object args[] = {token};
 		setLocalizedErrorWithFormat(args);
  	   }   
      }   
     
     //Improper Wild Cards
      public static class ImproperWildCards extends XDLEPException
      {
	   public ImproperWildCards(String token)
	   {
	        super(token + ": Invalid wild card usage ");
		Object args[] = {token};
		setLocalizedErrorWithFormat(args);
	   }   
      }
     
     //Decimal Point in Integer
     public static class DecimalInInteger extends XDLEPException
     {
	  public DecimalInInteger(String token)
	  {
	       super(token + ": Decimal point in integer field");
	       Object args[] = {token};
	       setLocalizedErrorWithFormat(args);
	  }   
     }

     // Unsupported Date
     public static class UnsupportedDateType extends XDLEPException
     {
	  /**
	   * Offers the same three shapes as the base class (message only, XDException cause, Throwable
	   * cause). All three route through setArgs, so the two-value array is built in one place.
	   */
	  public UnsupportedDateType(String token, String tok)
	  {
	       // Example: token "31/02" and tok "ABC" give "31/02: Incorrect Format for Date (ABC)".
	       super(token + ": Incorrect Format for Date (" + tok + ")");
	       setArgs(token, tok);
	  }   

	  public UnsupportedDateType(XDException xdException, String token, String tok)
	  {
	       super(xdException, token + ": Incorrect Format for Date (" + tok + ")");
	       setArgs(token, tok);
	  }   

	  public UnsupportedDateType(Throwable throwable, String token, String tok)
	  {
	       super(throwable, token + ": Incorrect Format for Date (" + tok + ")");
	       setArgs(token, tok);
	  }   

	  /**
	   * Called last in each constructor, after super has set the message. The argument order is
	   * token then tok, matching their order in the message.
	   */
	  private void setArgs(String token, String tok)
	  {
	       Object args[] = { token, tok };
	       setLocalizedErrorWithFormat(args);
	  }
     }

     //Unsupported TimeStamp Format
     public static class UnsupportedTimeStampType extends XDLEPException
     {
	  /**
	   * Unlike UnsupportedDateType, this class has only the message-only form, so no cause can be
	   * attached. It builds its two-value array inline.
	   */
	  public UnsupportedTimeStampType(String token, String tok)
	  {
	       super(token + ": Incorrect Format for TimeStamp field ("
		     + tok + ")");
	       Object args[] = {token, tok};
	       setLocalizedErrorWithFormat(args);
	  }   
     }
     
     //Misplaced Operator
     public static class MisplacedOperator extends XDLEPException
     {
	  public MisplacedOperator(String token)
	  {
	       super(token + ": Operator in wrong place");
	       Object args[] = {token};
	       setLocalizedErrorWithFormat(args);
	  }   
     }
     
     // Misplaced Quotes
     public static class MisplacedQuotes extends XDLEPException
     {
  	  public MisplacedQuotes(String token)
  	  {
  	       super(token + ": Quotes in wrong place");
  	       Object args[] = {token};
  	       setLocalizedErrorWithFormat(args);
  	  }   
     }

     // Mismatched Quotes
      public static class MismatchedQuotes extends XDLEPException
      {
	   public MismatchedQuotes(String token)
	   {
	        super(token + ": Closing quotes are missing");
		Object args[] = {token};
		setLocalizedErrorWithFormat(args);
	   }   
      }

     // Symbol not isolated
      public static class SymbolNotIsolated extends XDLEPException
      {
	   public SymbolNotIsolated(String token, String tok)
	   {
	        // Here tok sits in the middle of the sentence ("The X symbol should exist in
	        // isolation."). The array still lists token first and tok second.
	        super(token + ": The " + tok + " symbol should exist in isolation.");
		Object args[] = {token, tok};
		setLocalizedErrorWithFormat(args);
	   }   
      }
    
     
     // Extra Tokens
     public static class ExtraTokens extends XDLEPException
     {
	  public ExtraTokens(String token)
	  {
	       super(token + ": Unexpected Extra tokens ");
	       Object args[] = {token};
	       setLocalizedErrorWithFormat(args);
	  }   
     }

     // Mismatched Parenthesis
     public static class MismatchedParenthesis extends XDLEPException
     {
	  public MismatchedParenthesis(String token)
	  {
	       super(token + ": Parenthesis are not used properly");
	       Object args[] = {token};
	       setLocalizedErrorWithFormat(args);
	  }   
     }

     // Invalid Expression
     public static class InvalidExpression extends XDLEPException
     {
	  public InvalidExpression(String token)
	  {
	       super(token + ": Incorrect expression received");
	       Object args[] = {token};
	       setLocalizedErrorWithFormat(args);
	  }   
     } 


     // Invalid Alternative Expression
        public static class InvalidAltExpression extends XDLEPException
        {
  	  public InvalidAltExpression(String token)
  	  {
  	       super(token + ": Missing '}' for alternative search pattern");
  	       Object args[] = {token};
  	       setLocalizedErrorWithFormat(args);
  	  }   
        } 
     
     //Invalid Alternative Tokens
     public static class InvalidAltTokens extends XDLEPException
     {
  	  public InvalidAltTokens(String token)
  	  {
  	       super(token + ": Maximum of two tokens are allowed for Alternative search patterns");
  	       Object args[] = {token};
  	       setLocalizedErrorWithFormat(args);
  	  }   
     }

     // Invalid Use OF At At
     public static class InvalidUseOfAtAt extends XDLEPException
     {
	  /**
	   * The message joins token and tok with a bare ':' and no space. For example, token "a" and
	   * tok "X" give "a:X is only valid for pointer primary key.".
	   */
	  public InvalidUseOfAtAt(String token, String tok)
	  {
	       super(token + ":" + tok + " is only valid for pointer primary key.");
	       Object args[] = {token, tok};
	       setLocalizedErrorWithFormat(args);
	  }   
     }

     // Insufficient Operands for operator
     public static class InsufficientOperands extends XDLEPException
     {
	  public InsufficientOperands(String token)
	  {
	       super(token + ": Insufficient operands for operator ");
	       Object args[] = {token};
	       setLocalizedErrorWithFormat(args);
	  }   
     }

     // Invalid Compare Operator
     public static class InvalidCompareOp extends XDLEPException
     {
	  public InvalidCompareOp(String token)
	  {
	       super(token + ": Invalid comparison operator usage");
	       Object args[] = {token};
	       setLocalizedErrorWithFormat(args);
	  }   
     }
     
     // Invalid Between Operator
     public static class InvalidBetOp extends XDLEPException
     {
	  public InvalidBetOp(String token)
	  {
	       // The text names ':' as the operator whose operands are invalid. Callers that match on
	       // message text must match that literal character.
	       super(token + ": Invalid operands for ':' operator");
	       Object args[] = {token};
	       setLocalizedErrorWithFormat(args);
	  }   
     }

     // Invalid Not Operator
     public static class InvalidNotOp extends XDLEPException
     {
	  public InvalidNotOp(String token)
	  {
	       super(token + ": Invalid ! operator usage");
	       Object args[] = {token};
	       setLocalizedErrorWithFormat(args);
	  }   
     }

     // Invalid Logical Operator
     public static class InvalidLogicalOp extends XDLEPException
     {
	  public InvalidLogicalOp(String token)
	  {
	       super(token + ": Invalid logical operator usage");
	       Object args[] = {token};
	       setLocalizedErrorWithFormat(args);
	  }   
     }


     // Invalid List separator
     public static class InvalidListSeparatorOp extends XDLEPException
     {
	  public InvalidListSeparatorOp(String token)
	  {
	       super(token + ": List separator operator valid only in List");
	       Object args[] = {token};
	       setLocalizedErrorWithFormat(args);
	  }   
     }


     // Not a Boolean Type
     public static class NotBooleanType extends XDLEPException
     {
	  public NotBooleanType(String token)
	  {
	       super(token + ": Not Boolean type");
	       Object args[] = {token};
	       setLocalizedErrorWithFormat(args);
	  }   
     }

     // Invalid Boolean Expression
     public static class InvalidBoolExpression extends XDLEPException
     {
	  public InvalidBoolExpression(String token)
	  {
	       super(token + ": Boolean field does not take more than one value");
	       Object args[] = {token};
	       setLocalizedErrorWithFormat(args);
	  }   
     }


     // Improper List
     public static class ImproperList extends XDLEPException
     {
	  public ImproperList(String token)
	  {
	       super(token + ": Improper Expression for List");
	       Object args[] = {token};
	       setLocalizedErrorWithFormat(args);
	  }   
     }

     // Undefined Variable Exception
     public static class UndefinedVariableException extends XDLEPException
     {
	  /**
	   * Takes two strings, with tok embedded in the middle of the message text as the variable
	   * name.
	   */
	  public UndefinedVariableException(String token, String tok)
	  {
	       super(token + ": variable "+ tok + " is not defined");
	       Object args[] = {token};
	       setLocalizedErrorWithFormat(args);
	  }   
     }

     //Misplaced Backslash
     public static class MisplacedBackslash extends XDLEPException
     {
	  public MisplacedBackslash(String token)
	  {
	       // Like WhiteSpaceInNumber, this message has no space after the colon, so "x\\" would
	       // read "x\\:Terminal backslash not allowed".
	       super(token + ":Terminal backslash not allowed");
	       Object args[] = {token};
	       setLocalizedErrorWithFormat(args);
	  }   
     }
     
}
