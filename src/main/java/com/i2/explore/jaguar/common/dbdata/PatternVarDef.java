/*
 * Holds one named pattern variable with a default value, an optional overriding pattern value and
 * ids for configuration, user and user group. It exposes these both through typed getters and
 * setters and through the index-based member access that Entity uses. The *_IDX constants number
 * the six members. getMember and setMember switch on them, and getPrimaryKeyMember names the
 * pattern name as the key. getPatternValue returns an effective value that falls back to the
 * default, while the member accessors read and write the raw field.
 */
package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.jaguar.common.core.Members;
import com.i2.explore.jaguar.common.core.Orderable;
import com.i2.explore.jaguar.common.core.StringUtils;
import com.i2.explore.jaguar.common.entity.Entity;
import com.i2.explore.jaguar.common.entity.EntityKey;

import java.io.Serializable;

//==========================================================================
//   CLASS:   PatternVarDef
//
//==========================================================================

public class PatternVarDef
	extends Entity
	implements Serializable
{
	/**
	 * Member indexes run 0 to 5 with no gaps, matching PTRN_VAR_MEMBER_COUNT, and are the only
	 * values getMember and setMember accept.
	 */
	public static final int PTRN_NAME_IDX = 0;
	public static final int DEF_VALUE_IDX = 1;
	public static final int PTRN_VALUE_IDX = 2;
	public static final int CONFIGID_IDX = 3;
	public static final int USERID_IDX = 4;
	public static final int USERGRP_IDX = 5;

	public static final int PTRN_VAR_MEMBER_COUNT = 6;

	public PatternVarDef()
	{

	}

	/**
	 * Copies through the getters, so _ptrnValue receives the effective value: a source with
	 * pattern value "" and default "A*" yields a copy holding "A*" in both fields.
	 */
	public PatternVarDef(PatternVarDef ptrnvar)
	{
		_ptrnName = ptrnvar.getPatternName();
		_defValue = ptrnvar.getDefaultValue();
		_ptrnValue = ptrnvar.getPatternValue();
		_configId = ptrnvar.getConfigId();
		_userId = ptrnvar.getUserId();
		_userGrpId = ptrnvar.getUserGrpId();
	} // end of PatternVarDef 

	public PatternVarDef( String name)
	{
		_ptrnName = name;
	}

	@Override
	public String toString()
	{
		StringBuffer buf = new StringBuffer("");
		String newline = StringUtils.NEWLINE;

		buf.append("{ ");
		buf.append("_ptrnName = " + _ptrnName);
		buf.append(", _defValue = " + _defValue);
		buf.append(", _ptrnValue = " + _ptrnValue);
		buf.append(", _configId = " + _configId);
		buf.append(newline);
		buf.append("  _userId = " + _userId);
		buf.append(", _userGrpId = " + _userGrpId);
		buf.append(newline);
		return buf.toString();

	} // end of toString()

	public String getPatternName() {return _ptrnName;}
	public void setPatternName( String name)	{_ptrnName = name;}

	public String getDefaultValue() { return _defValue;}
	public void setDefaultValue( String value) {_defValue = value;}

	public String getPatternValue()
	{
		// Null and the empty string both count as unset; pattern value "" with default "A*"
		// returns "A*", while pattern value "B*" returns "B*".
		if ( (_ptrnValue != null) && (_ptrnValue.equals("") == false))
			return _ptrnValue;

		return _defValue;
	} // end of getPatternValue()

	public void setPatternValue( String value) {_ptrnValue = value;}


	public long getConfigId() { return _configId;}
	public void setConfigId( long id) { _configId = id;}

	public long getUserId() { return _userId;}
	public void setUserId( long id) { _userId = id;}


	public long getUserGrpId() { return _userGrpId;}
	public void setUserGrpId( long id) { _userGrpId = id;}

	// ***********************************
	// *     Methods for Entity Class    *
	// ***********************************
	public Entity createEntity()
	{
		return new PatternVarDef();
	}
	public EntityKey getPrimaryKeyMember() { return new EntityKey( PTRN_NAME_IDX);}
	public Object getMember( int memberIdx) throws Members.MemberException
	{
		switch ( memberIdx)
		{
			default:
				throw new Members.UnknownMemberException( memberIdx);
			case PTRN_NAME_IDX: return _ptrnName;
			case DEF_VALUE_IDX: return _defValue;
			// Returns the raw field, without the default fallback that getPatternValue applies.
			case PTRN_VALUE_IDX: return _ptrnValue;
			case CONFIGID_IDX: return new Long( _configId);
			case USERID_IDX: return new Long( _userId);
			case USERGRP_IDX :	return new Long( _userGrpId);
		} // end of switch()
	} // end of getMember()

	/**
	 * The value must match the member's type, String for the first three indexes and Long for the
	 * ids; another type throws ClassCastException, and null for an id index throws
	 * NullPointerException when unboxed.
	 */
	public void setMember( int memberIdx, Object value) throws Members.MemberException
	{
		switch ( memberIdx)
		{
			default:
				throw new Members.UnknownMemberException( memberIdx);
			case PTRN_NAME_IDX: _ptrnName = (String) value; break;
			case DEF_VALUE_IDX: _defValue = (String) value; break;
			case PTRN_VALUE_IDX: _ptrnValue = (String) value; break;
			case CONFIGID_IDX: _configId = ((Long) value).longValue(); break;
			case USERID_IDX: _userId = ((Long) value).longValue(); break;
			case USERGRP_IDX: _userGrpId = ((Long) value).longValue(); break;
		} // end of switch()
	} // end of setMember()

	@Override
	public int getMemberCount()
	{
		return PTRN_VAR_MEMBER_COUNT;
	}

	public static final PatternVarDef _methods = new PatternVarDef();

	/**
	 * Orders by pattern name alone using String ordering; the argument must be a PatternVarDef or
	 * the cast throws ClassCastException.
	 */
	public int compareTo( Orderable rhsOrd)
	{
		PatternVarDef rhs = (PatternVarDef) rhsOrd;
		return _ptrnName.compareTo( rhs.getPatternName());
	}


	/**
	 * String members start empty rather than null, so getPatternValue and compareTo work on a
	 * newly built instance.
	 */
	private String _ptrnName = ""; 
	private String _defValue = ""; 
	private String _ptrnValue = "";
	private long _configId = 0L;
	private long _userId = 0L;
	private long _userGrpId = 0L;

} // end of class PatternVarDef
