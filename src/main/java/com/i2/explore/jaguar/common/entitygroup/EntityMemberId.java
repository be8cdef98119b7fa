/*
 * Identifies a member by its group and index within it. ALL_MEMBERS stands for the whole group,
 * and a null group with DATABASE_ID or OUTSIDE_CREATOR_ID marks a special source. Ids sort by
 * group id, then by index, with a null group counting as group id 0.
 */
package com.i2.explore.jaguar.common.entitygroup;

import com.i2.explore.jaguar.common.core.Orderable;

public class EntityMemberId implements Orderable
{
	/**
	 * Negative, so a group's whole-group id sorts before its member 0 under compareTo.
	 */
	public static final int ALL_MEMBERS = -1;
	
	public static final int INVALID_MEMBER = -2;

	public
	EntityMemberId(EntityGroup eGroup, int memberIdx)
	{
		_eGroup = eGroup;
		_memberIdx = memberIdx;
	}
	
	public
	EntityMemberId(EntityGroup eGroup)
	{
		_eGroup = eGroup;
		_memberIdx = ALL_MEMBERS;
	}
	
	public String toString()
	{
		if (_eGroup == null)
		{
			// With no group, the index names the special source instead of a member position.
			switch (_memberIdx)
			{
				case DATABASE_ID: return "{ DATABASE_ID }";
				case OUTSIDE_CREATOR_ID: return "{ OUTSIDE_CREATOR_ID }";
				default:
					return "{ unknown special constant " + _memberIdx + " }";
			}
		}
		
		return "{ group " 
			+ _eGroup.getName() 
			+ ", member "
			+ (_memberIdx == ALL_MEMBERS ? "ALL_MEMBERS" : "" + _memberIdx)
			+ " }";
	}
	
	/* Should be order by groupId then memberIdx, but also the group before the 
	 * members for correct find logic*/
	public 
	int compareTo(Orderable rhsOrd)
	{
		EntityMemberId rhs = (EntityMemberId)rhsOrd;
		
		// For example, group 5 member 3 sorts after group 5 ALL_MEMBERS (-1) and before group 6
		// member 0.
		if (getGroupId() > rhs.getGroupId())
			return 1;
		
		else if (getGroupId() < rhs.getGroupId())
			return -1;
			
		else if (_memberIdx > rhs._memberIdx)
			return 1;
			
		else if (_memberIdx < rhs._memberIdx)
			return -1;
		
		else		//rhs is member of group with same specified _membersIdx
			return 0;
	}
	
	private
	int getGroupId()
	{
		if (_eGroup == null)
			return 0;
		else
			return _eGroup.getId();
	}
	
	public EntityGroup _eGroup = null;
	public int _memberIdx = INVALID_MEMBER;
	
	// special constants for members without a group
	public static final int DATABASE_ID = 1;
	public static final int OUTSIDE_CREATOR_ID = DATABASE_ID + 1;
	
	/**
	 * Shared instances for the special sources; they compare equal to any new id with a null group
	 * and the same constant.
	 */
	public final static EntityMemberId DATABASE_MEMBER = new EntityMemberId(null, DATABASE_ID);
	public final static EntityMemberId OUTSIDE_CREATOR_MEMBER = new EntityMemberId(null, OUTSIDE_CREATOR_ID);
}
