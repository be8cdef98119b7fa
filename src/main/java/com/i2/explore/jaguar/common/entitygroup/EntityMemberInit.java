package com.i2.explore.jaguar.common.entitygroup;

import com.i2.explore.jaguar.common.entity.Entity;
import com.i2.explore.jaguar.common.serveriface.DataLoadException;

/** Interface for initializing an EntityMember of an Entity. 
 * 
 * EntityMemberInit member objects go in the EntitySource array when the source type requires
 * the appropriate keys and values to be initialized by application or database code.*/
public interface EntityMemberInit
{
	/**
	 * PARAM: entityGroups; the entity groups a pointer could reference in creating a pointer.
	 * PARAM: memberOwner; the Entity the member belongs to.
	 * RETURN: value appropriate to the member type.
	 */
	Object createMember(EntityGroupList entityGroups, Entity memberOwner)
			throws EntityGroupSetupException, DataLoadException;
}
