/*
 * Holds one unit-of-measure formula record and turns its rule code, multiplier and addend into a
 * stack of operator/constant pairs. That stack drives numeric conversion in both directions and
 * the building of SQL text. initStack must run after the rule, multiplier and addend are set; the
 * two value constructors call it, but the no-arg constructor and setMember do not, and convert or
 * convertSql on a null stack fails. Each conversion works on a shallow copy of the stack: it
 * pushes the input on top and folds pairs from the top down, so the stored stack keeps its
 * contents. The index constants at the end expose the fields to the generic entity layer through
 * getMember and setMember.
 */
package com.i2.explore.jaguar.common.uom;

import com.i2.explore.jaguar.common.core.Members;
import com.i2.explore.jaguar.common.core.StringUtils;
import com.i2.explore.jaguar.common.dbdata.LocaleText;
import com.i2.explore.jaguar.common.entity.Entity;
import com.i2.explore.jaguar.common.entity.EntityKey;
import com.i2.explore.jaguar.common.entity.EntitySingleId;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Stack;

/** FormulaData is a data-transfer class which represents an output formula for translating from a 
  * common/base unit of measure to some other unit of measure. Formulae are assumed to be only of a
  * restricted type: they are of the form:
  *   [ y = ( m * x ) [ + a ] ]
  *    ... or
  *   [ y = ( m * x + a ) * n ...]
  * The assumption of this format enables computation of reverse formulae, which
  * are mathematically required when translating a raw data attribute value, with
  * a base unit of measure, to a new / altered unit of measure.
  */
public class FormulaData
       extends EntitySingleId
       implements Serializable
{
   /**
    * Leaves _addMultRule and _formStack null; a caller filling the object through setMember must
    * set the rule, multiplier and addend, then call initStack before converting.
    */
   public FormulaData()
   {
   }
 
   /**
    * Builds the stack at once, so addMultRule must be "AF", "MF", "A" or "M": null makes initStack
    * throw NullPointerException and any other text throws IllegalArgumentException.
    */
   public FormulaData( long id,
                       String  name,
                       String  desc,
                       String  addMultRule,
                       double multiplier,
                       double addend )
   {
      this._id           = id;
      this._name         = name;
      this._desc         = desc;
      this._addMultRule  = addMultRule;
      this._multiplier   = multiplier;
      this._addend       = addend;
      
      // Init _formStack.
      initStack();
   }

   /**
    * Same as the six-argument constructor, and also keeps the localized name and description
    * texts.
    */
   public FormulaData( long id,
                       String  name,
                       String  desc,
                       LocaleText loczNameText,
                       LocaleText loczDescText,
                       String  addMultRule,
                       double multiplier,
                       double addend )
   {
      this._id           = id;
      this._name         = name;
      this._desc         = desc;
      this._addMultRule  = addMultRule;
      this._multiplier   = multiplier;
      this._addend       = addend;
      this._loczNameText = loczNameText;
      this._loczDescText = loczDescText;
      
      // Init _formStack.
      initStack();
   }

   /**
    * Replaces _formStack with a new one, so it can be called again after setMember changes the
    * rule, multiplier or addend. The constants come from new BigDecimal(double), so each holds the
    * double's exact binary value.
    */
   public void initStack()
   {
      this._formStack = new Stack();

      BigDecimal multDbl = new BigDecimal( this._multiplier);
      BigDecimal addendDbl = new BigDecimal( this._addend );
          
      // The pair pushed last is applied first, so "AF" gives y = (x + a) * m and "MF" gives y = x
      // * m + a; "A" ignores the multiplier and "M" ignores the addend.
      if ( this._addMultRule.equals( "AF" ) )
         addFirst( multDbl, addendDbl );
      else if ( this._addMultRule.equals( "MF" ) )
         multFirst( multDbl, addendDbl );
      else if ( this._addMultRule.equals( "A" ) )
         add( addendDbl );
      else if ( this._addMultRule.equals( "M" ) )
         mult( multDbl );
      else
         throw new IllegalArgumentException( "_addMultRule was |" + this._addMultRule + "|" );
   }

   /**
    * The multiply pair goes below the add pair, so the addend is applied first: with m = 2 and a =
    * 3, x = 5 becomes 5 + 3 = 8, then 8 * 2 = 16.
    */
   private void addFirst( BigDecimal multDbl,
                          BigDecimal addendDbl )
   {
      this._formStack.push( Operator.MULTIPLY_OPERATOR );
      this._formStack.push( multDbl );
      this._formStack.push( Operator.ADD_OPERATOR );
      this._formStack.push( addendDbl);
   }

   /**
    * The add pair goes below the multiply pair, so x is multiplied first: with m = 2 and a = 3, x
    * = 5 becomes 10, then 10 + 3 = 13.
    */
   private void multFirst( BigDecimal multDbl,
                           BigDecimal addendDbl )
   {
      this._formStack.push( Operator.ADD_OPERATOR );
      this._formStack.push( addendDbl);
      this._formStack.push( Operator.MULTIPLY_OPERATOR );
      this._formStack.push( multDbl );
   }

   /**
    * A single pair, so the stack holds two elements.
    */
   private void add( BigDecimal addDbl )
   {
      this._formStack.push( Operator.ADD_OPERATOR );
      this._formStack.push( addDbl);
   }

   /**
    * A single pair, so the stack holds two elements.
    */
   private void mult( BigDecimal multDbl )
   {
      this._formStack.push( Operator.MULTIPLY_OPERATOR );
      this._formStack.push( multDbl);
   }

   /**
    * Lists the stack from bottom to top, e.g. " (bottom) * 2 + 3 " for rule "AF" with m = 2 and a
    * = 3, which is the reverse of the order the pairs are applied in.
    */
   public String toString()
   {
      String str;
      
      str = "_id = " + this._id + ", _name = " + StringUtils.singleQuote( this._name ) +
            ", _desc = " + StringUtils.singleQuote( this._desc );
      
      str += "\n  operation: ";
      if ( this._formStack == null )
         str += "(null _formStack)";
      else
      {
         str += " (bottom) ";
         for ( int i = 0;  i < this._formStack.size();  i++ )
         {
            str += this._formStack.elementAt( i ).toString();
            str += " ";
         }
      }
      str += "\n  ";
      str += "_addMultRule=" + StringUtils.singleQuote( this._addMultRule );
      str += ", _multiplier=" + this._multiplier;
      str += ", _addend=" + this._addend;
      
      return( str );
   }

   /**
    * Made by the no-arg constructor, so its rule and stack are null and it cannot convert values.
    */
   public static FormulaData _methods = new FormulaData();

   public long getId() {return( this._id );}
   
   public String getName()  {return( this._name );}

   /**
    * Goes through the six-argument constructor, so the copy builds its own stack instead of
    * sharing this one, and its localized name and description texts are null.
    */
   public FormulaData cloneMe()
   {
      FormulaData fd;
      
      fd = new FormulaData( this._id, this._name, this._desc, 
                            this._addMultRule, this._multiplier, this._addend );
      
      return( fd );
   }
 
   /**
    * Runs the BigDecimal path forward and returns the result as a double.
    */
   public double convert( double val ) 
   {
      Number result;

      result = convert( new BigDecimal( val ), FORWARD );

      return( result.doubleValue() );
   }

   /**
    * Any direction other than REVERSE, FORWARD included, runs the formula forward.
    */
   public double convert( double val,
                          int direction )
   {
      Number result;

      result = convert( new BigDecimal( val ), direction );

      return( result.doubleValue() );
   }

   // Builds the SQL expression that applies this formula to the given
   // SQL value expression.
   public String convertSql( String valSql )
   {
      // Has no direction and always writes the forward formula. It folds the stack the same way
      // convert does, but joins text, and wraps each step in parentheses except the last. For rule
      // "AF" with m = 2, a = 3 and valSql "col", "col + 3" becomes "(col + 3)" because a pair
      // remains, then "(col + 3) * 2" stays bare; rule "MF" gives "(col * 2) + 3".
      Object op;
      Object opnd1, opnd2, result;
      Stack exprStack;

      // Computation needs to go from the bottom up; to do this, we pop,
      // re-order, and then re-push items. We do this, all in reverse
      // Polish / postfix order. We need to use a copy of the _formStack;
      // we must not alter the _formStack itself!
      exprStack = getStackCopy();
      // valSql goes on top, so it is the left-hand operand of the first step.
      exprStack.push( valSql );

      while( true )
      {
         // Pop operands and operator.
         opnd1 = exprStack.pop();
         // A lone element left on the stack is the finished expression; if the stack held no
         // pairs, valSql itself is returned.
         if ( exprStack.empty() )
            break;
         opnd2 = exprStack.pop();
         op = exprStack.pop();
 
         // Push result.
         result = opnd1.toString() + " " + op.toString() + " " + opnd2.toString();
         if ( !exprStack.empty() )
            result = "(" + result + ")";
         exprStack.push( result );
      }
      
      return( opnd1.toString() );
   }

   /**
    * Folds the stack like convertSql, but computes each step with applyOp; forward with rule "MF",
    * m = 2, a = 3, stack [+, 3, *, 2, 5] gives 5 * 2 = 10, then 10 + 3 = 13.
    */
   private Number convert( Number val,
                           int direction )
   {
      Operator op;
      Number opnd1, opnd2, result;
      Stack exprStack;

      // Computation needs to go from the bottom up; to do this, we pop,
      // re-order, and then re-push items. We do this, all in reverse
      // Polish / postfix order. We need to use a copy of the _formStack;
      // we must not alter the _formStack itself!
      exprStack = getStackCopy();
      // REVERSE undoes the operator/operand pairs last to first.
      if ( direction == REVERSE )
      {
         Stack pairs = exprStack;
         exprStack = new Stack();
         // Copies the pairs in reverse pair order, keeping each operator below its constant, so
         // the pair applied last going forward is undone first. [*, 2, +, 3] becomes [+, 3, *, 2],
         // and with applyOp inverting each operator, "AF" output 16 gives 16 / 2 = 8, then 8 - 3 =
         // 5.
         for ( int i = pairs.size() - 2;  i >= 0;  i -= 2 )
         {
            exprStack.push( pairs.elementAt( i ) );
            exprStack.push( pairs.elementAt( i + 1 ) );
         }
      }
      exprStack.push( val );

      while( true )
      {
         // Pop operands and operator.
         opnd1 = (Number)exprStack.pop();
         if ( exprStack.empty() )
            break;
         opnd2 = (Number)exprStack.pop();
         op = (Operator)exprStack.pop();
 
         // Compute and push result.
         result = applyOp( op, opnd1, opnd2, direction );
         
         exprStack.push( result );
      }

      // This is the BigDecimal last pushed by applyOp, or val itself when the stack held no pairs.
      return( opnd1 );
   }

   /**
    * Computes in double precision and wraps the result in a new BigDecimal; in REVERSE, add,
    * subtract, multiply and divide each become their inverse. A non-finite result, such as reverse
    * division by a zero multiplier, makes the BigDecimal constructor throw NumberFormatException.
    */
   private Number applyOp( Operator op,
                           Number opnd1,
                           Number opnd2,
                           int direction )
   {
      double opVal1, opVal2, result;

      opVal1 = opnd1.doubleValue();
      opVal2 = opnd2.doubleValue();

      switch ( op.operation )
      {
         case Operator.ADD:
            if ( direction == REVERSE )
               result = opVal1 - opVal2;
            else
               result = opVal1 + opVal2;
            break;
         case Operator.SUBTRACT:
            if ( direction == REVERSE )
               result = opVal1 + opVal2;
            else
               result = opVal1 - opVal2;
            break;
        case Operator.MULTIPLY:
           if ( direction == REVERSE )
              result = opVal1 / opVal2;
           else
              result = opVal1 * opVal2;
           break;
        case Operator.DIVIDE:
           if ( direction == REVERSE )
              result = opVal1 * opVal2;
           else
              result = opVal1 / opVal2;
           break;
        case Operator.POWER:
            result = Math.pow( opVal1, opVal2 );
            break;
        default:
           throw new IllegalArgumentException( "Bad Operator: " + op.operation );
      }

      return( new BigDecimal( result ) );
   }

   /**
    * Stack.clone copies the element list but shares the BigDecimal and Operator objects; the
    * conversions only push and pop, so those elements are left as they were.
    */
   private Stack getStackCopy()
   {
      return( (Stack)this._formStack.clone() );
   }

   // Members interface implementation follows.

   public Object getMember( int memberIdx )
      throws Members.MemberException
   {
      // The id comes back as a Long and the multiplier and addend as BigDecimal; STACK_IDX returns
      // the stored stack itself, not a copy.
      switch ( memberIdx )
      {
         case ID_IDX:           return( new Long( this._id ) );
         case NAME_IDX:         return( this._name );
         case DESC_IDX:         return( this._desc );
         case ADD_MULT_RULE_IDX:return( this._addMultRule );
         case MULTIPLIER_IDX:   return( new BigDecimal( this._multiplier ) );
         case ADDEND_IDX:       return( new BigDecimal( this._addend ) );
         case STACK_IDX:        return( this._formStack );
         case LOCZ_NAME_IDX:    return( this._loczNameText );
         case LOCZ_DESC_IDX:    return( this._loczDescText );
      }
      throw new Members.UnknownMemberException( memberIdx );
   }

   public void setMember( int memberIdx, Object value )
      throws Members.MemberException
   {
      long lval;
      String sval;
      Number nval;
      Stack stackVal;

      // Each case casts value to its member's type, so a wrong type throws ClassCastException; the
      // multiplier and addend accept any Number. Changing the rule, multiplier or addend does not
      // rebuild the stack, while STACK_IDX replaces it directly.
      switch ( memberIdx )
      {
         case ID_IDX:            lval = ((Long)value).longValue();
                                 this._id = lval;
                                 break;
         case NAME_IDX:          sval = (String)value;
                                 this._name = sval;
                                 break;
         case DESC_IDX:          sval = (String)value;
                                 this._desc = sval;
                                 break;
         case ADD_MULT_RULE_IDX: sval = (String)value;
                                 this._addMultRule = sval;
                                 break;
         case MULTIPLIER_IDX:    nval = (Number)value;
                                 this._multiplier = nval.doubleValue();
                                 break;
         case ADDEND_IDX:        nval = (Number)value;
                                 this._addend = nval.doubleValue();
                                 break;
         case STACK_IDX:         stackVal = (Stack)value;
                                 this._formStack = stackVal;
                                 break;
         case LOCZ_NAME_IDX:     this._loczNameText = (LocaleText)value;
                                 break;
         case LOCZ_DESC_IDX:     this._loczDescText = (LocaleText)value;
                                 break;
         default:                 throw new Members.UnknownMemberException( memberIdx );
      }
   }

   /**
    * Nine members, for indices 0 to 8.
    */
   public int getMemberCount()
   {
      return( FORMULA_DATA_MEMBER_COUNT );
   }

   public Entity createEntity()
   {
      return( new FormulaData() );
   }

   public EntityKey getPrimaryKeyMember()
   {
      return( PRIMARY_KEY );
   }

   private long  _id;
   private String   _name;
   private String   _desc;
   private LocaleText _loczNameText;
   private LocaleText _loczDescText;
   private String _addMultRule; // MF, AF, M, or A
   private double _multiplier;
   private double _addend;
   private Stack  _formStack; // Assumes this xform describes: y = m * x + a

   /**
    * The code only tests for REVERSE, so any other value acts as forward.
    */
   public static final int FORWARD = 100, REVERSE = 200;

   public static final int FORMULA_DATA_MEMBER_COUNT = 9;
   // Member indices.
   public static final int ID_IDX             = 0;
   public static final int NAME_IDX           = 1;
   public static final int DESC_IDX           = 2;
   public static final int ADD_MULT_RULE_IDX  = 3;
   public static final int MULTIPLIER_IDX     = 4;
   public static final int ADDEND_IDX         = 5;
   public static final int STACK_IDX          = 6;
   public static final int LOCZ_NAME_IDX      = 7;
   public static final int LOCZ_DESC_IDX      = 8;

   /**
    * A record is identified by its id member alone.
    */
   private static final EntityKey PRIMARY_KEY = new EntityKey( ID_IDX );
}
