/*
 * A graph node wrapping an EntityMemberId. _forwardPtrs holds the nodes this one depends on, and
 * _backwardPtrs holds the nodes that depend on it, so a node with no forward pointers is a root
 * that can be loaded now. Nodes compare by getId, so a node built from an id alone works as a
 * lookup key.
 */
package com.i2.explore.jaguar.common.entitygroup;

import com.i2.explore.jaguar.common.core.Orderable;

import java.util.Enumeration;
import java.util.Vector;

class EntityMemberDigraphNode implements Orderable
{
	public EntityMemberDigraphNode(EntityMemberId member)
	{ 
		_member = member; 
	}
	
	/**
	 * Builds a node whose identity is the given key alone, with no member attached.
	 */
	public EntityMemberDigraphNode(Orderable searchId)
	{
		_searchId = searchId;
	}
	
	public EntityMemberDigraphNode(EntityMemberDigraphNode rhs)
	{
		_member = rhs._member;
		// Vector.clone is shallow: the copy gets its own edge lists, which can be edited freely,
		// but those lists still point at the original's neighbour nodes.
		_forwardPtrs = (Vector)rhs._forwardPtrs.clone();
		_backwardPtrs = (Vector)rhs._backwardPtrs.clone();
		_searchId = rhs._searchId;
	}
	
	public 
	String toString()
	{ 
		StringBuffer buf = new StringBuffer("");
		
		buf.append("{");
		
		buf.append("\n  member id = " + _member);
		
		buf.append("\n  _forwardPtrs = \n" 
			+ printPtrVector(_forwardPtrs));
		buf.append("\n  _backwardPtrs = \n" 
			+ printPtrVector(_backwardPtrs));
			
		buf.append("\n}\n");
		
		return buf.toString();
	}
	
	private
	static String printPtrVector(Vector ptrVector)
	{
		if (ptrVector == null)
			return "(null)";

		StringBuffer buf = new StringBuffer("");
		buf.append("    {");

		for (Enumeration ptrElems = ptrVector.elements(); ptrElems.hasMoreElements(); )
		{
			buf.append("\n      ");
			
			EntityMemberDigraphNode node =  (EntityMemberDigraphNode)ptrElems.nextElement();
			if (node == null)
				buf.append("(null)");
			else
				buf.append(node._member);
				
			buf.append(" ");

		}

		buf.append("\n    }");
		
		return buf.toString();
	}

	/*implements Orderable*/
	public 
	int compareTo(Orderable rhsOrd)
	{
		EntityMemberDigraphNode rhs = (EntityMemberDigraphNode)rhsOrd;
		
		// Compares identities only, never edges; the cast assumes both nodes are
		// EntityMemberDigraphNode.
		return getId().compareTo(rhs.getId());
	}

	/**
	 *  An entity member digraph node is a root, if forward pointers is empty.
	 *  RETURN: true if this is  a root.
	 */
	public boolean isRoot()
	{ 
		return (_forwardPtrs.size() == 0);
	}	

	
	public Orderable getId()
	{
		// A search key, when set, takes precedence over the member as the node's identity.
		if (_searchId == null)
			return _member;
		return _searchId;
	}

	/* instance data*/
	public EntityMemberId _member = null;
	
	public Vector _forwardPtrs = new Vector();
	public Vector _backwardPtrs = new Vector();
	
	public Orderable _searchId = null;

}
