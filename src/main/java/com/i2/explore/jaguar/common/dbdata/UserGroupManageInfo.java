package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.jaguar.common.core.Members;
import com.i2.explore.jaguar.common.core.Orderable;
import com.i2.explore.jaguar.common.entity.Entity;
import com.i2.explore.jaguar.common.entity.EntityKey;

import java.io.Serializable;

/**
 * Entity linking a manager group to the group it manages. Both ids are Strings, and together they
 * form the primary key. Members are reached by index through getMember and setMember.
 */
public class UserGroupManageInfo extends Entity implements Serializable
{

	public static final int MANAGER_GROUP_ID = 0;
	public static final int MANAGED_GROUP_ID = 1;

	/**
	 * MEMBER_COUNT must stay one more than the last member index. getMember and setMember throw
	 * for any index other than 0 and 1.
	 */
	public static final int MEMBER_COUNT = 2;
	private String _managerGroupId;
	private String _managedGroupId;

	/**
	 * A shared instance with null ids, used to call instance methods such as createEntity and
	 * getPrimaryKeyMember without a real record.
	 */
	public static final UserGroupManageInfo _methods = new UserGroupManageInfo();

	/**
	 * Constructs a UserGroupManageInfo
	 */
	public UserGroupManageInfo()
	{
	}

	/**
	 * Copies both ids from info, which must not be null.
	 */
	public UserGroupManageInfo( UserGroupManageInfo info )
	{
		_managerGroupId = info.getManagerGroupId();
		_managedGroupId = info.getManagedGroupId();
	}

	/**
	 * Constructs a UserGroupManageInfo
	 * @param managerGroupId The id of the managing group.
	 * @param managedGroupId The id of the managed group.
	 */
	public UserGroupManageInfo( String managerGroupId, String managedGroupId )
	{
		_managerGroupId = managerGroupId;
		_managedGroupId = managedGroupId;
	}

	/**
	 * Returns a string representation of this object
	 * @return The string representation
	 */
	public String toString()
	{
		StringBuffer		buf = new StringBuffer( "" );

		buf.append( "{ " );
		buf.append( "_managerGroupId = " + _managerGroupId );
		buf.append( ", _managedGroupId = " + _managedGroupId );
		buf.append( " }" );

		return buf.toString();
	}


	public String getManagerGroupId()
	{
		return _managerGroupId;
	}

	public String getManagedGroupId()
	{
		return _managedGroupId;
	}

    public void setManagerGroupId( String  managerGroupId )
	{
       _managerGroupId = managerGroupId;
	}

    public void setManagedGroupId( String  managedGroupId )
	{
		 _managedGroupId = managedGroupId;
	}


	/**
	 * Creates a UserGroupManageInfo
	 * @return The UserGroupManageInfo
	 */
	public Entity createEntity()
	{
		return new UserGroupManageInfo();
	}

	/**
	 * Returns the primary key for the UserGroupManageInfo
	 * @return The primary key for the UserGroupManageInfo
	 */
	public EntityKey getPrimaryKeyMember()
	{
		// The key holds member indexes, manager first, not the id values themselves.
		return new EntityKey( MANAGER_GROUP_ID, MANAGED_GROUP_ID );
	}

	/**
	 * Returns the specified member based on the index given.
	 * @param memberIdx The index of member required.
	 * @return The required member
	 * @exception MemberException Thrown if the method is not supported.
	 */
	public Object getMember( int memberIdx )
		throws Members.MemberException
	{
		switch ( memberIdx )
		{
			case MANAGER_GROUP_ID:
				return _managerGroupId;
			case MANAGED_GROUP_ID:
				return _managedGroupId;
			default:
			   throw new Members.UnknownMemberException( memberIdx );
		}
	}


	/**
	 * Sets the specified member based on the index given.
	 * @param memberIdx The index of member required.
	 * @param value The required member
	 * @exception MemberException Thrown if the method is not supported.
	 */
	public void setMember( int memberIdx, Object value )
		throws Members.MemberException
	{
		switch ( memberIdx )
		{
			case MANAGER_GROUP_ID:
				// The cast throws ClassCastException for a non-String value, while null is
				// accepted.
				_managerGroupId = (String) value;
				break;
			case MANAGED_GROUP_ID:
				_managedGroupId = (String) value;
				break;
			default:
			   throw new Members.UnknownMemberException( memberIdx );
		}
	}


	/**
	 * Returns the number of members
	 * @return Number of members
	 */
	public int		getMemberCount()
	{
		return MEMBER_COUNT;
	}

	/**
	 * Compares this object with the given one.
	 * Returns 0 if both group ids match, 1 otherwise.
	 * @param rhsOrd The orderable
	 * @return 0 if equal, otherwise 1
	 */
	public int		compareTo( Orderable rhsOrd )
	{
		// Tests equality only: the result is 0 when both ids match, otherwise 1, never negative.
		// rhsOrd must be a UserGroupManageInfo, and this object's ids must be non-null, or the
		// cast or equals throws.
		UserGroupManageInfo		rhs = (UserGroupManageInfo) rhsOrd;

		if ( _managerGroupId.equals( rhs.getManagerGroupId() ) &&  _managedGroupId.equals( rhs.getManagedGroupId() ))
			return 0;
		else
			return 1;
	}


}
