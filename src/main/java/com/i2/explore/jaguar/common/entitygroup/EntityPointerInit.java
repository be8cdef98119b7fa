/*
 * Resolves a pointer member by reading the owner's foreign key from the source member, searching
 * the referenced group on its first primary-key member, and returning whatever findEntity gives. A
 * MemberException from either lookup is rethrown as an EntityConversionException naming the owner.
 */
package com.i2.explore.jaguar.common.entitygroup;

import com.i2.explore.jaguar.common.core.Members;
import com.i2.explore.jaguar.common.core.ServerLog;
import com.i2.explore.jaguar.common.entity.Entity;
import com.i2.explore.jaguar.common.serveriface.DataLoadException;

// pointer members that are derived from a pointer reference
/*package protected*/ class EntityPointerInit implements EntityMemberInit
{
	public EntityPointerInit(EntitySourcePointer pointerSource)
	{
		_pointerSource = pointerSource;
	}

	public Object createMember(EntityGroupList entityGroups, Entity memberOwner)
			 
			throws EntityGroupSetupException, DataLoadException
	{
		try {
			EntityGroup sourceGroup = _pointerSource._sourceEntityGroup;

			// The cast requires the source member to hold a Long; any other type throws
			// ClassCastException.
			Long fk = (Long) memberOwner.getMember(_pointerSource._sourceMember);

			EntitySearch ptrSearch = new EntitySearch(
					sourceGroup.getPrimaryKeyMember()._keyMembers[0],
					fk);

			Entity referent = sourceGroup.findEntity(ptrSearch);

			// Logging runs only while the entity display flag is on.
			if (ServerLog._show._entity){
				ServerLog.info("Trying to resolve pointer to "
						+ sourceGroup.getName() + "#" + fk);
				ServerLog.info("  found: " + referent);
			}
			return referent;
		}
		catch (Members.MemberException e) {
			throw new EntityGroup.EntityConversionException(memberOwner, e);
		}
	}

	private EntitySourcePointer _pointerSource = null;
}
