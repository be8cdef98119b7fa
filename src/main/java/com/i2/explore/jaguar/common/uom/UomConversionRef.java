/*
 * Adds a direct reference to the FormulaData to the conversion map, as member index 3 after the
 * parent's three ids, and hands every other index to the parent. The reference is transient, so
 * after Java serialization it is null while _formulaId keeps its value, and toString then prints
 * "(null)".
 */
package com.i2.explore.jaguar.common.uom;

import com.i2.explore.jaguar.common.core.Members;
import com.i2.explore.jaguar.common.entity.Entity;

public class UomConversionRef
       extends UomConversionMap
{
   public UomConversionRef()
   {
   }

   public UomConversionRef( long baseId,
                            long targetId,
                            FormulaData formula )
   {
      // A null formula stores formula id 0.
      super( baseId, targetId, ( formula == null ? 0 : formula.getId() ) );
      this._formula       = formula;
   }

   public String toString()
   {
      return( "{ _baseId = " + this._baseId + ", _targetId = " + this._targetId +
              ", _formulaId = " + this._formulaId +
              ", _formula = " + ( this._formula == null ? "(null)" : this._formula.getName() ) +
              " }" );
   }

   // Members interface implementation follows.

   public static final UomConversionRef _methods = new UomConversionRef();

   public Object getMember( int memberIdx )
      throws Members.MemberException
   {
      switch( memberIdx )
      {
         case FORMULA_PTR_IDX: return( this._formula );

         default: return( super.getMember( memberIdx ) );

      }
   }

   public void setMember( int memberIdx, Object value )
      throws Members.MemberException
   {
      switch( memberIdx )
      {
         // Sets only the reference; _formulaId keeps its earlier value.
         case FORMULA_PTR_IDX: this._formula = (FormulaData)value;  break;
         default:
            super.setMember( memberIdx, value );
            break;
      }
   }

   /**
    * Returns this class's MEMBER_COUNT of 4, which hides the parent's 3; the primary key stays the
    * inherited base/target pair.
    */
   public int getMemberCount()
   {
      return( MEMBER_COUNT );
   }

   public Entity createEntity()
   {
      return( new UomConversionRef() );
   }

   // Main "references" attribute - not derived from DB but redundant info -
   // the pointer should ALWAYS point to the appropriate FormulaData.
   public transient FormulaData _formula;
   
   // Member indices.
   public static final int MEMBER_COUNT = 4, FORMULA_PTR_IDX = 3;
}
