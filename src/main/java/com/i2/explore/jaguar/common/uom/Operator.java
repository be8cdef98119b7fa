/*
 * Operator codes and the shared constants that formula stacks hold. Each code indexes OP_SYMBOL,
 * whose slot 0 is "(invalid)", so valid codes run from 1 to 5.
 */
package com.i2.explore.jaguar.common.uom;

import java.io.Serializable;

class Operator
   implements Serializable
{
   Operator ( int op )
   {
      this.operation = op;
   }

   public String toString()
   {
      return( OP_SYMBOL[this.operation] );
   }

   /**
    * FormulaData.applyOp switches on this code rather than comparing instances, so deserialized
    * copies still work.
    */
   int operation;

   static final int ADD = 1, SUBTRACT = 2, MULTIPLY = 3,
                    DIVIDE = 4, POWER = 5;

   static final Operator ADD_OPERATOR = new Operator ( ADD ),
                         SUBTRACT_OPERATOR = new Operator ( SUBTRACT ),
                         MULTIPLY_OPERATOR = new Operator ( MULTIPLY ),
                         DIVIDE_OPERATOR = new Operator ( DIVIDE ),
                         POWER_OPERATOR = new Operator ( POWER );

   static final String[] OP_SYMBOL = { "(invalid)" ,"+" ,"-", "*", "/", "^", };
}
