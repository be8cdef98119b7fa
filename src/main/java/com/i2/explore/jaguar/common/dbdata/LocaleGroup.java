/*
 * Stores a locale group's id, code and active flag, reachable through plain getters and through
 * the Members index protocol. getMember and setMember switch on ID_IDX, CODE_IDX and
 * ACTIVE_FLAG_IDX. getMemberCount reports three, createEntity makes an empty instance, and the id
 * member is the primary key.
 */
package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.jaguar.common.core.Members;
import com.i2.explore.jaguar.common.entity.Entity;
import com.i2.explore.jaguar.common.entity.EntityKey;
import com.i2.explore.jaguar.common.entity.EntitySingleId;

import java.io.Serializable;

/**
 * A group of locales that share one set of translated metamodel columns. Its code orders the
 * groups' columns; the active flag "DEFAULT" marks the group of the composite (default) texts.
 */
public class LocaleGroup extends EntitySingleId implements Serializable
{
	public LocaleGroup()
	{
	}

	public LocaleGroup(long id, String code, String activeFlag)
	{
		_id = id;
		_code = code;
		_activeFlag = activeFlag;
	}

	public long getId() { return _id; }
	public String getCode() { return _code; }
	public String getActiveFlag() { return _activeFlag; }

	public String toString()
	{
		return "LocaleGroup { id = " + _id + ", code = " + _code + ", active flag = " + _activeFlag + " }";
	}

	// Members interface implementation follows.

	public static final LocaleGroup _methods = new LocaleGroup();

	public Object getMember(int memberIdx) throws Members.MemberException
	{
		switch (memberIdx)
		{
		// The id is boxed as a Long, which is the type setMember expects back.
		case ID_IDX: return new Long(_id);
		case CODE_IDX: return _code;
		case ACTIVE_FLAG_IDX: return _activeFlag;
		}
		throw new Members.UnknownMemberException(memberIdx);
	}

	public void setMember(int memberIdx, Object value) throws Members.MemberException
	{
		switch (memberIdx)
		{
		// A value of another type throws ClassCastException, and a null id throws
		// NullPointerException when it is unboxed.
		case ID_IDX: _id = ((Long) value).longValue(); break;
		case CODE_IDX: _code = (String) value; break;
		case ACTIVE_FLAG_IDX: _activeFlag = (String) value; break;
		default: throw new Members.UnknownMemberException(memberIdx);
		}
	}

	public int getMemberCount()
	{
		return LOCALE_GROUP_MEMBER_COUNT;
	}

	public Entity createEntity()
	{
		return new LocaleGroup();
	}

	public EntityKey getPrimaryKeyMember()
	{
		return PRIMARY_KEY;
	}

	// Member indices.
	public static final int ID_IDX = 0;
	public static final int CODE_IDX = 1;
	public static final int ACTIVE_FLAG_IDX = 2;
	/**
	 * The indices run from 0 to 2 with no gaps. A new member takes index 3, the count must rise
	 * with it, and both switches need a case for it.
	 */
	public static final int LOCALE_GROUP_MEMBER_COUNT = 3;

	private static final EntityKey PRIMARY_KEY = new EntityKey(ID_IDX);

	private long _id;
	private String _code;
	private String _activeFlag;
}
