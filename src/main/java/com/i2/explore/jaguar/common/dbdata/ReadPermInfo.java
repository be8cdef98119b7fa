package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.jaguar.common.core.Members;
import com.i2.explore.jaguar.common.core.Orderable;
import com.i2.explore.jaguar.common.entity.Entity;
import com.i2.explore.jaguar.common.entity.EntityKey;

import java.io.Serializable;

/**
 * <h3>ReadPermInfo</h3> is an entity holding a
 * group id and a property id.
 *
 */
public class ReadPermInfo
   extends Entity
   implements Serializable
{
	/**
	 * Indexes for getMember and setMember. Together they form the composite primary key.
	 */
	public static final int S_GPO_PMG_IDX = 0; // ID of the group.
   public static final int S_GPO_CLP_IDX = 1; // ID of the property

   /**
    * Must equal the number of member indexes above.
    */
   public static final int TABLE_INFO_MEMBER_COUNT = 2; // no. of member variables to this class.

   public ReadPermInfo()
   {
   }

   /**
    * Constructor which initialises the member
    * variables with the passed in ReadPermInfo object's variables.
    * @param table object to copy
    */
   public ReadPermInfo(ReadPermInfo  table )
   {
      _groupId = table.getGroupId();
      _clpId = table.getPropertyId();
   }

   /**
    * Constructor which initialises the member
    * variables with the passed in long values.
    * @param groupId group id
    * @param clpId property id
    */
   public ReadPermInfo(long groupId, long clpId) 
   { 
      _groupId = groupId; 
      _clpId = clpId; 
   }

   /**
    * Method to return the member variable values
    * of this ReadPermInfo class in string form.
    * @return String values 
    */
   public String toString()
   {
      StringBuffer buf = new StringBuffer("");

      buf.append("{ ");
      buf.append("_groupId = " + _groupId);
      buf.append(", _clpId = " + _clpId);
      buf.append(" }");
      return buf.toString();
   }

   public static final ReadPermInfo _methods = new ReadPermInfo();

   /**
    * Method to get the Group id .
    * @return _groupId long value 
    */
   public long getGroupId(){return _groupId;}
   /**
    * Method to get the clp id.
    * @return _clpId long value 
    */
   public long getPropertyId(){return _clpId;}

   /**
    * Method to set the Group id with the parameter passed in.
    *
    */
   public void setGroupId( long id) {_groupId = id;}
   /**
    * Method to set the clp id with the parameter passed in.
    *
    */
   public void setPropertyId( long id){_clpId = id;}


   // ***********************************
   // *     Methods for Entity Class    *
   // ***********************************

   /** 
    * Method to create an entity of this class
    *
    */
   public Entity createEntity()
   { 
     return new ReadPermInfo(); 
   }
   
   /**
    * The key is composite: group id plus property id.
    */
   public EntityKey getPrimaryKeyMember() { return new EntityKey( S_GPO_PMG_IDX, S_GPO_CLP_IDX); }

   /**
    * 
    * Method to get the member variable of the ReadPermInfo class
    * based on the member index passed in.
    * @param memberIdx 
    * @throws MemberException 
    * @return the member value
    */
   public Object getMember( int memberIdx) throws Members.MemberException
   {
      switch (memberIdx)
      {
         default:
            throw new Members.UnknownMemberException( memberIdx);

         // Members are boxed as Long. setMember casts to Long, so other types throw
         // ClassCastException and null throws NullPointerException.
         case S_GPO_PMG_IDX: return new Long(_groupId);
         case S_GPO_CLP_IDX: return new Long(_clpId);
      }
   }

   /**
    * Method to set a value for a member variable which is specified
    * by the member index.
    * @param memberIdx 
    * @throws MemberException 
    */
   public void setMember( int memberIdx, Object value) throws Members.MemberException
   {
      switch (memberIdx)
      {
         default:
            throw new Members.UnknownMemberException( memberIdx);
            
         case S_GPO_PMG_IDX: _groupId = ((Long) value).longValue(); break;
         case S_GPO_CLP_IDX: _clpId = ((Long) value).longValue(); break;
      }
   } //end setMember

   public int getMemberCount()
   {
      return TABLE_INFO_MEMBER_COUNT;
   } // getMemberCount

   /**
    * Method to compare if the objects ids are similar 
    * and if so return 0 else return 1. 
    * @param rhsOrd 
    * @return int value
    */
   public int compareTo(Orderable rhsOrd)
   {
       ReadPermInfo rhs = (ReadPermInfo)rhsOrd;
      // This only tests equality. (1,2) against (1,3) and (1,3) against (1,2) both give 1, so the
      // result carries no direction.
      if (_groupId == rhs.getGroupId() && _clpId == rhs.getPropertyId())
         return 0;
      else
         return 1;
   }

   /** Group Id */
   private long _groupId = 0L;
   /** Property Id */
   private long _clpId = 0L;
}
