/*
 * Stores one class exclusion record as an Entity with four members: class id, class label,
 * solution id and user group id. Generic code reads and writes these members by the index
 * constants through getMember and setMember. getMemberCount reports the number of members, and
 * getPrimaryKeyMember names the class id as the key. Ordering through compareTo uses only the
 * class label.
 */
package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.jaguar.common.core.Members;
import com.i2.explore.jaguar.common.core.Orderable;
import com.i2.explore.jaguar.common.core.StringUtils;
import com.i2.explore.jaguar.common.entity.Entity;
import com.i2.explore.jaguar.common.entity.EntityKey;

import java.io.Serializable;

public class ExcludeClassDef extends Entity  implements Serializable { 

	/**
	 * Indexes 0 to 3 are the switch cases in getMember and setMember. Adding a member needs a new
	 * index, a larger EXCLUDE_CLS_MEMBER_COUNT and a case in both switches.
	 */
	public static final int CLASS_IDX = 0;
	public static final int CLASS_LABEL_IDX = 1;
	public static final int SOLUTION_IDX = 2;
	public static final int USERGRP_IDX = 3;
	public static final int EXCLUDE_CLS_MEMBER_COUNT = 4;
	
	public ExcludeClassDef() {
		
	}
	/**
	 * Copies all four fields through the getters; a null argument throws NullPointerException.
	 */
	public ExcludeClassDef(ExcludeClassDef excludeCls){		
		_clsId   = excludeCls.getClassId();
		_clsLabel = excludeCls.getClassLabel(); 
		_solutionId = excludeCls.getSolutionId(); 
		_userGrpId = excludeCls.getUserGrpId();
	}

	
	/**
	 * The class id is not included in this text.
	 */
	public String toString() {
		StringBuffer buff = new StringBuffer("");
		buff.append("{ ");
		buff.append("_clsLabel = " + _clsLabel);
		buff.append("  _solutionId = " + _solutionId);
		buff.append(", _userGrpId = " + _userGrpId);
		buff.append(StringUtils.NEWLINE);
		return buff.toString();
	}
	
	/**
	 * A shared default-constructed instance, with all ids 0 and an empty label.
	 */
	public static final ExcludeClassDef _methods = new ExcludeClassDef();
	

	public long getClassId(){
		return _clsId;
	}
	
	public void setClassId(long classId){
		_clsId = classId;
	}
	
	public String getClassLabel(){
		return _clsLabel;
	}
	
	public void setClassLabel(String classLabel){
		_clsLabel = classLabel;
	}
	
	public long getSolutionId(){
		return _solutionId;
	}
	
	public void setSolutionId(long solutionId){
		_solutionId = solutionId;
	}
	
	public long getUserGrpId(){
		return _userGrpId;
	}
	
	public void setUserGrpId(long userGrpId){
		_userGrpId = userGrpId;
	}
	
    public Entity createEntity() {
        return new ExcludeClassDef();
    }

	/**
	 * The key is member index 0, the class id.
	 */
	public EntityKey getPrimaryKeyMember() {
		return new EntityKey(ExcludeClassDef.CLASS_IDX);
	}

	/**
	 * Long fields come back boxed, so getMember(SOLUTION_IDX) returns a Long holding _solutionId.
	 * Any index outside 0 to 3 throws UnknownMemberException.
	 */
	public Object getMember(int memberIndex) throws Members.MemberException {
		switch(memberIndex) {
		case CLASS_IDX:	
			return new Long(_clsId);
		case CLASS_LABEL_IDX:	
			return _clsLabel;
		case SOLUTION_IDX:
			return new Long(_solutionId);
		case USERGRP_IDX:		
			return new Long(_userGrpId);
		default:
			throw new Members.UnknownMemberException(memberIndex);
		}
    }

    /**
     * Id indexes need a Long: another type throws ClassCastException, and null throws
     * NullPointerException on unboxing. A null label is accepted, but compareTo on this object
     * would then fail.
     */
    public void setMember(int memberIndex, Object memberValue) throws Members.MemberException {
	    switch(memberIndex) {
		case CLASS_IDX:
			_clsId = ((Long)memberValue).longValue();
			break;
		case CLASS_LABEL_IDX:
			_clsLabel = (String)memberValue;
			break;
		case SOLUTION_IDX:
			_solutionId = ((Long)memberValue).longValue();
			break;
		case USERGRP_IDX:		
			_userGrpId = ((Long)memberValue).longValue();
			break;
		default:
			throw new Members.UnknownMemberException(memberIndex);
		}
    }

    public int getMemberCount() {
        return EXCLUDE_CLS_MEMBER_COUNT; // number of members in this class
    }

	/**
	 * Compare this ExcludeClassDef with another one by class label.
	 *
	 * @param rhsOrd The right-hand-side orderable, expected to be an ExcludeClassDef
	 *
	 * @return a negative value, zero or a positive value as this class label is less than, equal to or greater than that of rhsOrd
	 */
	public int compareTo(final Orderable rhsOrd)
	{
		// Any other Orderable type throws ClassCastException here.
		ExcludeClassDef exCd = (ExcludeClassDef)rhsOrd;
		
		// String.compareTo is case-sensitive, so "Apple" sorts before "apple". Ids are ignored, so
		// two records with the same label compare as 0.
		return _clsLabel.compareTo(exCd.getClassLabel());
	}
	

    private long _clsId = 0L;
    /**
     * Defaults to "" rather than null, so compareTo works on a newly built instance.
     */
    private String _clsLabel = ""; 
    private long _solutionId = 0L ; 
    private long _userGrpId  = 0L;
}
