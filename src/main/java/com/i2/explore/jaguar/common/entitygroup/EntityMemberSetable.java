package com.i2.explore.jaguar.common.entitygroup;

import com.i2.explore.jaguar.common.entity.Entity;
import com.i2.explore.xdapi.XDException;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Implementations read one member value from the row the cursor is on. memberOwner is the entity
 * being filled from that row.
 */
public interface EntityMemberSetable
{
	/**
	 * create EntityMember derived and extended members.
	 * PARAM: rs; result set cursor pointing at the row to create EntityMember from.
	 * PARAM: colIdx; which column during the iteration we're initializing.
	 * RETURN: value appropriate to the member type.
	 * EXCEPTION: SQLException; for JDBC exception.
	 */
	Object readFromResultSet(ResultSet rs, int colIdx, Entity memberOwner)
			throws SQLException, XDException;
}
