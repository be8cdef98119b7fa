/*
 * Maps numeric group ids to EntityGroups and fills a group from its member sources. A subclass
 * builds its groups in pretor, which runs from this constructor, and answers getGroup; the named
 * getters are shortcuts over getGroup. loadEntityGroup walks the members in dependency order. The
 * ALL_MEMBERS step creates the entities from the group's external source, and each later step sets
 * one member on the collected entities or on an adjunct's single value. The group's empty flag is
 * false during the load and stays false only when every step succeeded.
 */
package com.i2.explore.jaguar.common.entitygroup;

import com.i2.explore.jaguar.common.core.Members;
import com.i2.explore.jaguar.common.core.ServerLog;
import com.i2.explore.jaguar.common.core.SizedEnumeration;
import com.i2.explore.jaguar.common.entity.Entity;
import com.i2.explore.jaguar.common.serveriface.DataLoadException;
import com.i2.explore.jaguar.common.serveriface.SqlExecutor;
import com.i2.explore.xdapi.XDException;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The set of EntityGroups of one side (client or server), looked up by group id, and the loader
 * that fills a group from the sources of its members. A subclass creates the groups in pretor.
 */
public abstract class EntityGroupList
{
	// Group ids, as passed to getGroup.
	public static final int TABLE_INFO_GROUP = 1;
	/**
	 * The ids are distinct, and 5 is not among them. Each getter below passes one of them to
	 * getGroup.
	 */
	public static final int FORMULA_DATA_GROUP = 2;
	public static final int UOM_INFO_GROUP = 3;
	public static final int UOM_CONV_GROUP = 4;
	public static final int MM_COL_INFO_GROUP = 6;
	public static final int PATTERN_VAR_GROUP = 7;
	public static final int EXCLUDE_CLASS_GROUP = 8;
	public static final int GROUP_TO_CLASS_PERM_GROUP = 9;
	public static final int READ_PERM_GROUP = 10;
	public static final int USER_GROUP_MANAGE_GROUP = 11;
	public static final int LOCALE_GROUP_GROUP = 12;

	/**
	 * Runs pretor with the argument (the client passes its AppConnection).
	 */
	protected EntityGroupList(Object pretorArg) throws XDException
	{
		// pretor runs inside the superclass constructor, before the subclass's own field
		// initializers. It must not rely on those fields, and values it stores in initialized
		// fields are overwritten once the initializers run.
		pretor(pretorArg);
	}

	/**
	 * Creates and initializes the groups.
	 */
	protected abstract void pretor(Object pretorArg) throws XDException;

	/**
	 * The group of the given id, or null when this side has none.
	 */
	public abstract EntityGroup getGroup(int groupIdx);

	/**
	 * Each shortcut returns whatever getGroup returns, null included.
	 */
	public EntityGroup getTableInfoGroup() { return getGroup(TABLE_INFO_GROUP); }
	public EntityGroup getFormulaDataGroup() { return getGroup(FORMULA_DATA_GROUP); }
	public EntityGroup getUomInfoGroup() { return getGroup(UOM_INFO_GROUP); }
	public EntityGroup getUomConvGroup() { return getGroup(UOM_CONV_GROUP); }
	public EntityGroup getMetamodelColInfoGroup() { return getGroup(MM_COL_INFO_GROUP); }
	public EntityGroup getPatternVarGroup() { return getGroup(PATTERN_VAR_GROUP); }
	public EntityGroup getExcludeClassGroup() { return getGroup(EXCLUDE_CLASS_GROUP); }
	public EntityGroup getGroupToClassPermissionInfo() { return getGroup(GROUP_TO_CLASS_PERM_GROUP); }
	public EntityGroup getReadPermissionInfo() { return getGroup(READ_PERM_GROUP); }
	public EntityGroup getUserGroupManageInfo() { return getGroup(USER_GROUP_MANAGE_GROUP); }
	public EntityGroup getLocaleGroupGroup() { return getGroup(LOCALE_GROUP_GROUP); }

	/**
	 * Fills the group in the member order that EntityGroupListDepend resolves. The external
	 * sources (database, outside creator, other groups) create the entities; pointer, special and
	 * derived members are then set on each of them. Every finder of the group counts as loaded
	 * from the start, so lookups made meanwhile start no second load; a failed load empties them
	 * all. sqlExec may be null when no source reads the database.
	 */
	public void loadEntityGroup(SqlExecutor sqlExec, EntityGroup group)
			throws DataLoadException, EntityGroupSetupException
	{
		if (ServerLog._show._entity)
			ServerLog.info("Loading entity group " + group.getName());
		// The group is marked non-empty before any member is loaded, so lookups made during the
		// load see it as loaded.
		group.setEmpty(false);
		boolean loaded = false;
		Vector entities = null;
		try
		{
			// When a member step comes before ALL_MEMBERS, the entities are read from what the
			// group already holds.
			Enumeration members = EntityGroupListDepend.resolveMemberLoadOrder(group).elements();
			while (members.hasMoreElements())
			{
				EntityMemberId member = (EntityMemberId) members.nextElement();
				if (member._memberIdx == EntityMemberId.ALL_MEMBERS)
					entities = loadEntities(sqlExec, group);
				else
				{
					// The entities are read lazily and only once, so all member steps share one
					// Vector; an ALL_MEMBERS step replaces it with the newly created entities.
					if (entities == null)
						entities = getEntities(group);
					loadMember(group, member._memberIdx, entities);
				}
			}
			// This is reached only after every member step, so any exception leaves loaded false
			// and the finally block marks the group empty.
			loaded = true;
		}
		catch (DataLoadException e)
		{
			throw e;
		}
		catch (EntityGroupSetupException e)
		{
			throw e;
		}
		catch (XDException e)
		{
			// Other XDExceptions are wrapped with the group name. Unchecked exceptions pass
			// through unchanged, and the finally block still runs.
			throw new EntityGroupSetupException(e, "Error loading entity group " + group.getName());
		}
		finally
		{
			// An adjunct's setData empties its cache, so the state is set again here.
			group.setEmpty(!loaded);
		}
	}

	/**
	 * Creates the group's entities from its first external member source and adds them to the
	 * group; returns the ones it added.
	 */
	private Vector loadEntities(SqlExecutor sqlExec, EntityGroup group) throws XDException
	{
		// Filled only on the outside-creator path; the database and derived paths reread the group
		// instead.
		Vector added = new Vector();
		EntitySource source = getExternalSource(group);
		if (source instanceof EntitySourceDatabase)
		{
			EntityGroupDbLoader loader = group.getDbLoader();
			// A database source without a loader is reported as a setup error rather than a data
			// error.
			if (loader == null)
				throw new EntityGroupSetupException("EntityGroup " + group.getName() + " has no database loader");
			// The result is taken from the group after the query, not from the loader.
			loader.queryAllEntities(sqlExec);
			return getEntities(group);
		}
		if (source instanceof EntitySourceOutsideCreator)
		{
			Enumeration created = ((EntitySourceOutsideCreator) source)._creatorVisitor.getCreatedEntities();
			while (created.hasMoreElements())
			{
				Object data = created.nextElement();
				// Entities go through addEntity and any other object through addData, but both
				// kinds end up in the returned Vector.
				if (data instanceof Entity)
					group.addEntity((Entity) data);
				else
					group.addData(data);
				added.addElement(data);
			}
		}
		else if (source instanceof EntitySourceDerivedExt)
		{
			EntitySourceDerivedExt derived = (EntitySourceDerivedExt) source;
			// _sourceGroups and _visitors are used as parallel arrays. Visitor i sees every entity
			// of source group i and then its afterVisit, before group i+1 is visited.
			for (int i = 0; i < derived._sourceGroups.length; i++)
			{
				Vector sourceEntities = getEntities(derived._sourceGroups[i]);
				for (int j = 0; j < sourceEntities.size(); j++)
					derived._visitors[i].visitEntity((Entity) sourceEntities.elementAt(j));
				derived._visitors[i].afterVisit();
			}
			return getEntities(group);
		}
		// With no external source nothing is created, and the Vector returned is empty.
		return added;
	}

	/**
	 * Returns the first member, by member index, whose source is a database, an outside creator or
	 * an external derived source; null when there is none.
	 */
	private EntitySource getExternalSource(EntityGroup group)
	{
		for (int i = 0; i < group.getMemberCount(); i++)
		{
			EntitySource source = group.getMemberSource(i);
			if ((source instanceof EntitySourceDatabase) || (source instanceof EntitySourceDerivedExt)
					|| (source instanceof EntitySourceOutsideCreator))
				return source;
		}
		return null;
	}

	/**
	 * Sets one member on every entity, or on the single value of an adjunct.
	 */
	private void loadMember(EntityGroup group, int memberIdx, Vector entities) throws XDException
	{
		EntitySource source = group.getMemberSource(memberIdx);
		EntityMemberInit creator = null;
		// A pointer source gets a fresh EntityPointerInit on each member load. Any other source
		// without a creator, such as an internal derived one, leaves creator null.
		if (source instanceof EntitySourcePointer)
			creator = new EntityPointerInit((EntitySourcePointer) source);
		else if (source instanceof EntitySourceSpecial)
			creator = ((EntitySourceSpecial) source)._memberCreator;

		// An adjunct holds one value instead of entities. The creator is called once with a null
		// entity, and the entities Vector is ignored.
		if (group instanceof EntityAdjunct)
		{
			if (creator != null)
				((EntityAdjunct) group).setData(creator.createMember(this, null));
			return;
		}

		for (int i = 0; i < entities.size(); i++)
		{
			Entity entity = (Entity) entities.elementAt(i);
			if (creator != null)
			{
				try
				{
					entity.setMember(memberIdx, creator.createMember(this, entity));
				}
				catch (Members.MemberException e)
				{
					// A member failure is reported together with the entity it happened on.
					throw new EntityGroup.EntityConversionException(entity, e);
				}
			}
			else if (source instanceof EntitySourceDerivedInt)
				((EntitySourceDerivedInt) source)._visitor.visitEntity(entity);
		}
	}

	/**
	 * The entities the group already holds, in primary key order; empty when no finder of the
	 * group is ordered by that key.
	 */
	private Vector getEntities(EntityGroup group) throws DataLoadException
	{
		Vector entities = new Vector();
		SizedEnumeration all = group.getAllEntities();
		// A null enumeration from getAllEntities yields an empty Vector.
		while (all != null && all.hasMoreElements())
			entities.addElement(all.nextElement());
		return entities;
	}
}
