/*
 * Holds one group's read, insert, modify and delete permissions on one class as raw strings,
 * reachable by index through getMember and setMember for the Entity framework and as Tristate
 * values through the flag getters. Apart from the copy constructor, the four flags are set only
 * through setMember. The key is the pair of group id and class id, and compareTo only tests
 * whether both match. The static _methods instance gives access to entity methods such as
 * createEntity without a real record.
 */
package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.jaguar.common.core.Members;
import com.i2.explore.jaguar.common.core.Orderable;
import com.i2.explore.jaguar.common.core.Tristate;
import com.i2.explore.jaguar.common.entity.Entity;
import com.i2.explore.jaguar.common.entity.EntityKey;

import java.io.Serializable;

/** An Entity Class Representing a group's permissions on a class */
public class GroupToClassPermInfo extends Entity implements Serializable
{
	/**
	 * These indices are what getMember and setMember switch on, so each constant must keep its
	 * case in both switches.
	 */
	public static final int GROUP_ID			= 0;
	public static final int CLASS_ID			= 1;
	public static final int HAS_READ_PERM       = 2;
	public static final int HAS_INSERT_PERM	    = 3;
	public static final int HAS_MODIFY_PERM     = 4;
	public static final int HAS_DELETE_PERM	    = 5;

	/**
	 * Equals the number of indices, 0 through 5; adding a member means raising it.
	 */
	public static final int MEMBER_COUNT		= 6;

	public GroupToClassPermInfo()
	{
	}

	/** A copy constructor */
	public GroupToClassPermInfo( GroupToClassPermInfo info )
	{
		// Copies the raw flag strings rather than their Tristate views, so a null flag stays
		// unknown in the copy.
		_groupId = info.getGroupId();
		_clsId = info.getClassId();
		_hasReadPerm = info._hasReadPerm;
		_hasInsertPerm = info._hasInsertPerm;
		_hasModifyPerm = info._hasModifyPerm;
		_hasDeletePerm = info._hasDeletePerm;
	}

	/** Construct From Given Parameters */
	public GroupToClassPermInfo( String groupId, String clsId )
	{
		_groupId = groupId;
		_clsId = clsId;
	}

	/** Get the String representation */
	public String toString()
	{
		// Flags print as their Tristate conversions, not as the stored strings.
		StringBuffer buf = new StringBuffer("");
		buf.append( "{ " );
		buf.append( "_groupId = " + _groupId );
		buf.append( ", _clsId = " + _clsId );
		buf.append( ", _hasReadPerm = " + getReadPermFlag() );
		buf.append( ", _hasInsertPerm = " + getInsertPermFlag() );
		buf.append( ", _hasModifyPerm = " + getModifyPermFlag() );
		buf.append( ", _hasDeletePerm = " + getDeletePermFlag() );
		buf.append( " }" );

		return buf.toString();
	}

	/** Used For Calling Entity Methods */
	public static final GroupToClassPermInfo _methods = new GroupToClassPermInfo( );

	private String _groupId;
	private String _clsId;
	private String _hasReadPerm;
	private String _hasInsertPerm;
	private String _hasModifyPerm;
	private String _hasDeletePerm;

	public String getGroupId()
	{
 		return _groupId;
	}

	public String getClassId()
	{
 		return _clsId;
	}

	public Tristate getReadPermFlag()
	{
 		return convertToTristate( _hasReadPerm );
	}

	public Tristate getInsertPermFlag()
	{
 		return convertToTristate( _hasInsertPerm );
	}

	public Tristate getModifyPermFlag()
	{
 		return convertToTristate( _hasModifyPerm );
	}

	public Tristate getDeletePermFlag()
	{
 		return convertToTristate( _hasDeletePerm );
	}

	public void setGroupId( String groupId )
	{
		_groupId = groupId;
	}

	public void setClassId(	String clsId )
	{
		_clsId = clsId;
	}

	public Entity createEntity()
	{
		return new GroupToClassPermInfo();
	}

	public EntityKey getPrimaryKeyMember()
	{
		// The key is built from member indices, not values, so lookups read both ids through
		// getMember.
		return new EntityKey( GROUP_ID, CLASS_ID );
	}

	public Object getMember( int memberIdx ) throws Members.MemberException
	{
		switch( memberIdx )
		{
			case GROUP_ID:    		return _groupId;
			case CLASS_ID:    		return _clsId;
			case HAS_READ_PERM:    	return _hasReadPerm;
			case HAS_INSERT_PERM:   return _hasInsertPerm;
			case HAS_MODIFY_PERM:   return _hasModifyPerm;
			case HAS_DELETE_PERM:   return _hasDeletePerm;
			default:		throw new Members.UnknownMemberException( memberIdx );
		}
	}

	public void setMember( int memberIdx, Object value ) throws Members.MemberException
	{
		switch( memberIdx )
		{
			// A value that is not a String throws ClassCastException here.
			case GROUP_ID:    		_groupId = (String)value; break;
			case CLASS_ID:    		_clsId = (String)value; break;
			case HAS_READ_PERM:   	_hasReadPerm = (String)value; break;
			case HAS_INSERT_PERM:   _hasInsertPerm = (String)value; break;
			case HAS_MODIFY_PERM:   _hasModifyPerm = (String)value; break;
			case HAS_DELETE_PERM:  	_hasDeletePerm = (String)value; break;
			default:		throw new Members.UnknownMemberException( memberIdx );
		}
	}

	public int getMemberCount()
	{
		return MEMBER_COUNT;
	}

	public int compareTo( Orderable rhsOrd )
	{
		// Returns 0 when both ids match and 1 otherwise, so it gives equality, not an ordering:
		// two different records each compare as 1 against the other. A null _groupId throws
		// NullPointerException.
		GroupToClassPermInfo rhs = (GroupToClassPermInfo)rhsOrd;
		if( _groupId.equals( rhs.getGroupId() ) &&
			_clsId.equals( rhs.getClassId() ))
			return 0;
		return 1;
	}

	private Tristate convertToTristate( String value )
	{
		// For example, null gives an unknown Tristate, "0" gives false, and "1" or any other
		// string gives true.
		if( value == null )
			return new Tristate();
		if( value.equals( "0" ))
			return new Tristate( false );
		else
			return new Tristate( true );
	}
}
