/*
 * Links a base unit of measure to a target unit through a formula id, all three held in public
 * long fields. The base and target ids together form the primary key: the double-id entity layer
 * reads them through getId. getMember and setMember expose the same three values by index as Long
 * objects.
 */
package com.i2.explore.jaguar.common.uom;

import com.i2.explore.jaguar.common.core.Members;
import com.i2.explore.jaguar.common.entity.Entity;
import com.i2.explore.jaguar.common.entity.EntityDoubleId;
import com.i2.explore.jaguar.common.entity.EntityKey;

import java.io.Serializable;

public class UomConversionMap
       extends EntityDoubleId
       implements Serializable
{
   /**
    * Index 0 returns the base id and index 1 the target id; any other index, FORMULA_ID_IDX
    * included, throws IllegalArgumentException.
    */
   public long getId( int idIdx )
   {
      switch ( idIdx )
      {
         case BASE_ID_IDX:   return( this._baseId );
         case TARGET_ID_IDX: return( this._targetId );
         default: throw new  IllegalArgumentException( "idIdx = " + idIdx );
      }
   } // getId(.)

   /**
    * All three ids start at 0.
    */
   public UomConversionMap()
   {
      this._baseId = 0;
      this._targetId = 0;
      this._formulaId = 0;
   }

   public UomConversionMap( long baseId,
                            long targetId,
                            long formulaId )
   {
      this._baseId        = baseId;
      this._targetId      = targetId;
      this._formulaId     = formulaId;
   }

   public String toString()
   {
      return( "{ _baseId = " + this._baseId + ", _targetId = " + this._targetId +
              ", _formulaId = " + this._formulaId + " }" );
   }

   // Members interface implementation follows.

   public static final UomConversionMap _methods = new UomConversionMap();

   public Object getMember( int memberIdx )
      throws Members.MemberException
   {
      switch( memberIdx )
      {
         case BASE_ID_IDX:    return( new Long( this._baseId ) );
         case TARGET_ID_IDX:  return( new Long( this._targetId ) );
         case FORMULA_ID_IDX: return( new Long( this._formulaId ) );
      }
      throw new Members.UnknownMemberException( memberIdx );
   }

   /**
    * value is cast to Long before the index is checked, so a non-Long value throws
    * ClassCastException, and a null one NullPointerException, even for an unknown index.
    */
   public void setMember( int memberIdx, Object value )
      throws Members.MemberException
   {
      Long ival;
      long val;
      
      ival = (Long)value;
      val = ival.longValue();

      switch( memberIdx )
      {
         case BASE_ID_IDX:    this._baseId = val;    break;
         case TARGET_ID_IDX:  this._targetId = val;  break;
         case FORMULA_ID_IDX: this._formulaId = val; break;
         default:             throw new Members.UnknownMemberException( memberIdx );
      }
   }

   public int getMemberCount()
   {
      return( MEMBER_COUNT );
   }

   public Entity createEntity()
   {
      return( new UomConversionMap() );
   }

   public EntityKey getPrimaryKeyMember()
   {
      return( PRIMARY_KEY );
   }

   // Main attributes.
   public long _baseId;
   public long _targetId;
   public long _formulaId;
   
   // Member indices.
   public static final int MEMBER_COUNT = 3,
                           BASE_ID_IDX = 0, TARGET_ID_IDX = 1, FORMULA_ID_IDX = 2;
   
   /**
    * Two records with the same base and target ids share a key, whatever their formula id.
    */
   private static final EntityKey PRIMARY_KEY = new EntityKey( BASE_ID_IDX, TARGET_ID_IDX );
   

}
