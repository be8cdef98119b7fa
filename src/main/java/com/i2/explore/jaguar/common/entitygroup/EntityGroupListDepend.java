/*
 * Orders entity groups, or the members within one group, so that each item comes after whatever it
 * depends on. Both public methods wrap their items as EntityMemberId values and build an
 * EntityMemberDigraph from them, which also adds nodes for dependencies that are not in the list.
 * They then hand the graph to topolOrder, which uses it up by removing one root at a time. The
 * group path maps the ordered ids back to groups, while the member path keeps only this group's
 * members and collapses the externally sourced ones.
 */
package com.i2.explore.jaguar.common.entitygroup;

import com.i2.explore.jaguar.common.tool.Timer;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/** Resolves the load order of entity groups and of the members of an entity group from their dependencies. */
public class EntityGroupListDepend 
{
	
	/**
	 * Each group enters the graph as one ALL_MEMBERS id. Ids with no group, pulled in as
	 * dependencies, are dropped again by memberToGroup, so only groups come back.
	 */
	public static Vector resolveGroupLoadOrder(Vector groupVec) throws EntityGroupSetupException
	{
		Timer timer = new Timer(_className + ".resolveGroupLoadOrder()");

		Vector memberVec = groupToSingleMember(groupVec);

		EntityMemberDigraph groupDigraph = new EntityMemberDigraph(memberVec);
		
		Vector ordMemberVec = topolOrder(groupDigraph);
		Vector ordGroupVec = memberToGroup(ordMemberVec);
		
		timer.report();
		
		return ordGroupVec;

	}

	public static Vector resolveMemberLoadOrder(EntityGroup group) throws EntityGroupSetupException
	{
		Timer timer = new Timer(_className + ".resolveMemberLoadOrder()");

		Vector memberVec = collectMembers(group);

		EntityMemberDigraph memberDigraph = new EntityMemberDigraph(memberVec);

		Vector ordMemberVec = topolOrder(memberDigraph);

		// The graph can hold members of other groups that this group depends on; they shape the
		// order but are filtered out here.
		Vector filterVec = filterOtherGroups(ordMemberVec, group);
		Vector compressedVec = replaceFullGroupMembers(filterVec);
		
		timer.report();
		
		return compressedVec;
	}
	
	private
	EntityGroupListDepend()
	{
	}

	private static 
	Vector groupToSingleMember(Vector groupVec)
	{
		Vector memberVec = new Vector(groupVec.size());
		
		for (Enumeration groupElems = groupVec.elements(); groupElems.hasMoreElements(); )
		{
			EntityGroup group = (EntityGroup)groupElems.nextElement();
			
			EntityMemberId groupMember = new EntityMemberId(group);
			
			memberVec.addElement(groupMember);
		}
		
		return memberVec;
	}


	private static
	Vector memberToGroup(Vector memberVec)
	{
		Vector groupVec = new Vector(memberVec.size());
		
		for (Enumeration memberElems = memberVec.elements(); memberElems.hasMoreElements(); )
		{
			EntityMemberId member = (EntityMemberId)memberElems.nextElement();
			
			if (member._eGroup != null)
				groupVec.addElement(member._eGroup);
		}

		return groupVec;
	}
	

	private static 
	Vector collectMembers(EntityGroup group) 
	{
		Vector memberList = new Vector();

		for (int i = 0; i < group.getMemberCount(); i++) 
		{
			EntityMemberId member = new EntityMemberId(group, i);

			memberList.addElement(member);

		}

		return memberList;
	}

	/**
	 * Each pass takes the first node with no remaining dependencies, appends it, and deletes it,
	 * which removes it from the forward lists of the nodes that depend on it. If A depends on B,
	 * only B is a root at first, so the order is B, A. When nodes remain but none is a root, they
	 * form a cycle, and EntityDependCycleException is thrown.
	 */
	private static 
	Vector topolOrder( EntityMemberDigraph dependDigraph) throws EntityGroupSetupException
	{		
		int nodeCount = dependDigraph.getNodeCount();
		Vector ordMembers = new Vector(nodeCount);
				
		// nodeCount is read once because each deleteNode shrinks the node list by one, so the loop
		// runs exactly once per original node.
		for (int i = 0; i < nodeCount; i++)
		{
			EntityMemberDigraphNode aRoot = dependDigraph.getRoot();
			
			if (aRoot == null)
				throw new EntityDependCycleException();
			
			ordMembers.addElement(aRoot._member);
			
			dependDigraph.deleteNode(aRoot);
		}
	
		return ordMembers;
	}

	private static 
	Vector filterOtherGroups(Vector memberVec, EntityGroup group)
	{
		Vector filterVec = new Vector();
		
		for (Enumeration memberElems = memberVec.elements(); memberElems.hasMoreElements(); )
		{
			EntityMemberId member = (EntityMemberId)memberElems.nextElement();
			
			// Identity comparison: only members of this exact group object are kept.
			if (member._eGroup == group)
				filterVec.addElement(member);
		}
			
		return filterVec;
	}

	// members whose source is database, derived extension or outside creator are
	// replaced by one pseudo member per group with the ALL_MEMBERS index.
	private static 
	Vector replaceFullGroupMembers(Vector fullMemberList)
	{
		Enumeration fullMemberElems = fullMemberList.elements();
		Vector compressedVec = new Vector();
		Hashtable groupsSeen = new Hashtable();
		
		while (fullMemberElems.hasMoreElements())
		{
			EntityMemberId member = (EntityMemberId)fullMemberElems.nextElement();
			if (member._eGroup == null)
				continue;
				
			EntitySource memberSource = member._eGroup.getMemberSource(member._memberIdx);
			
			if ((memberSource instanceof EntitySourceDatabase) || (memberSource instanceof EntitySourceDerivedExt)
				|| (memberSource instanceof EntitySourceOutsideCreator))
			{
				Integer groupId = new Integer(member._eGroup.getId());
				// Only the first database, derived-extension or outside-creator member of a group
				// produces the ALL_MEMBERS id, and it takes that member's place in the order. For
				// example, [2, 0, 1] with members 2 and 1 database-sourced becomes [ALL_MEMBERS,
				// 0].
				if (groupsSeen.get(groupId) == null)
				{
					groupsSeen.put(groupId, groupId);
					
					EntityMemberId memberId = new EntityMemberId(member._eGroup, EntityMemberId.ALL_MEMBERS);
					compressedVec.addElement(memberId);
				}

			}
			else	// member not "external"
				compressedVec.addElement(member);
		}
		
		return compressedVec;
	}


	
	/*exception inner classes*/
	
	static class EntityDependCycleException extends EntityGroupSetupException
	{
		EntityDependCycleException()
		{ super("There is a cycle in the Entity dependency setup."); }
	}
	
	private static String _className = "EntityGroupListDepend";

	
}
