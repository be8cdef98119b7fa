package com.i2.explore.jaguar.common.entitygroup;

import com.i2.explore.jaguar.common.core.OrderedDictionary;
import com.i2.explore.jaguar.common.core.OrderedSetupList;

import java.util.Enumeration;
import java.util.Vector;

/** Directed graph for an entity groups members. */

class EntityMemberDigraph
{

	
	// also used for creating subDigraph
	protected
	EntityMemberDigraph()
	{
	}

	/* 1. create nodeList with the members. 
	 * 2. find nodes that were added because they were depended on, but not members. 
	 * 3. create new nodes for each dependency that doesn't yet have a node.
	 * 4. connect root nodes to dependendees with edges.
	 */
	public 
	EntityMemberDigraph(Vector dependList)
	{
		// Every node, including dependencies from other groups, must exist before connecting,
		// because createEdge throws when a dependency has no node.
		createNodes(dependList);
		connectNodes();
	}
	
	
	private
	void createNodes(Vector memberVec)
	{
		populateNodeList(memberVec);
		
		/* add dependent nodes*/
		addDependencyNodes();
	}
	

	
	private 
	void populateNodeList(Vector memberVec)
	{
		// Lookups go through getNode, which compares nodes by member id (group id, then index),
		// not by object identity.
		_nodeList = new OrderedSetupList(memberVec.size());

		for (Enumeration memberElems = memberVec.elements(); memberElems.hasMoreElements(); )
		{
			EntityMemberId member = (EntityMemberId)memberElems.nextElement();
			
			createNode(member);

		}
	}
	

	// iterate all new dependency nodes and add them to the root list.
	private 
	void addDependencyNodes()
	{
		// Repeats until a pass finds no dependency that lacks a node. This pulls in transitive
		// dependencies across groups; it ends once nothing new is missing.
		while (true)
		{
			Vector additionalMembers = getDependencyMembers();
			if (additionalMembers.size() == 0)
				break;
				
			for (Enumeration addtlElems = additionalMembers.elements(); addtlElems.hasMoreElements(); )
			{
				EntityMemberId member = (EntityMemberId)addtlElems.nextElement();
				
				createNode(member);

			}
		}
	}
	
	private 
	Vector getDependencyMembers()
	{
		Vector depMemberVec = new Vector();
		
		for (Enumeration nodeElems = _nodeList.elements(); nodeElems.hasMoreElements(); )
		{
			EntityMemberDigraphNode node = (EntityMemberDigraphNode)nodeElems.nextElement();
			
			EntityMemberId member = node._member;
			// Nodes without a group have no dependency list, so they are always leaves.
			if (member._eGroup == null)			//special database or (XX created source)
				continue;
				
			EntityMemberId[] depends = member._eGroup.getMemberDepend(member._memberIdx);
			if (depends == null)
				continue;
			
			for (int depIdx = 0; depIdx < depends.length; depIdx++)
			{					
				if (getNode(depends[depIdx]) == null)
					depMemberVec.addElement(depends[depIdx]);
			}
		}
		
		return depMemberVec;
	}			


	private
	void createNode(EntityMemberId nodeId)
	{
		EntityMemberDigraphNode node = new EntityMemberDigraphNode(nodeId);
		addNode(node);
	}

	private
	void addNode(EntityMemberDigraphNode node)
	{
		_nodeList.put(node, node);
	}

	private
	void connectNodes()
	{		

		for (Enumeration nodeElems = _nodeList.elements(); nodeElems.hasMoreElements(); )
		{
			EntityMemberDigraphNode node = (EntityMemberDigraphNode)nodeElems.nextElement();
			
			EntityGroup nodeData = node._member._eGroup;
			if (nodeData == null)		//handle special database and (XX created) sources.
				continue;
			
			// Forward pointers run from a member to what it depends on, so a root is a node whose
			// dependencies have all been handled.
			EntityMemberId[] sources = nodeData.getMemberDepend(node._member._memberIdx);
			if (sources == null)
				continue;
			
			for (int sourceIdx = 0; sourceIdx < sources.length; sourceIdx++)
				createEdge(node, sources[sourceIdx]);
		}
	}

	/*
	 * get node for source
	 * add source node to node's forward list
	 * add node to source node's backward list
	 */
	private
	void createEdge(EntityMemberDigraphNode node, EntityMemberId source)
	{
		EntityMemberDigraphNode sourceNode = getNode(source);
		if (sourceNode == null)
			throw new IllegalArgumentException("Couldn't find node for " + source);
			
		// Both directions are kept so that deleting a root can remove it from each dependent's
		// forward list, letting those dependents become roots.
		node._forwardPtrs.addElement(sourceNode);
		sourceNode._backwardPtrs.addElement(node);
	}
	
	
	/**
	 *  RETURN: this entity member digraph as a formatted string 
	 */
	public String toString()
	{
		if (_nodeList == null)
			return "(node Hashtable is null)";
		
		StringBuffer buf = new StringBuffer("");
		for (Enumeration nodeListElems = _nodeList.elements(); nodeListElems.hasMoreElements(); )
		{
			buf.append("\n" + nodeListElems.nextElement());
		}
		
		return buf.toString();
	}
	
	public
	int getNodeCount()
	{ return _nodeList.size(); }
	
	/* 
	 * RETURN: first root in order (a node with no forward pointers), or null if none
	 */
	public 
	EntityMemberDigraphNode getRoot()
	{
		for (Enumeration nodeElems = _nodeList.orderedElements(); nodeElems.hasMoreElements(); )
		{
			EntityMemberDigraphNode node = (EntityMemberDigraphNode)nodeElems.nextElement();
			
			if (node.isRoot())
				return node;
		}
		
		return null;
	}
	

	/* 
	 * delete node from nodeList
	 * delete all pointers to node
	 */
	public 
	void deleteNode(EntityMemberDigraphNode node)
	{
		// Only roots may be deleted; deleting any other node would leave dangling forward pointers
		// into the node list.
		if (!node.isRoot())
			throw new IllegalArgumentException("Tried to delete non-root node: " + node);

		_nodeList.remove(node);
		
		deleteBackPtrs(node);
	}
	
	/* 
	 *  delete node from the forwardPtrs vector of each node pointing back to it
	 */
	private
	void deleteBackPtrs(EntityMemberDigraphNode node)
	{		
		for (Enumeration backPtrElems = node._backwardPtrs.elements(); backPtrElems.hasMoreElements(); )
		{
			deleteForwardPtr((EntityMemberDigraphNode)backPtrElems.nextElement(), node);
		}	
	}
	
	private
	void deleteForwardPtr(EntityMemberDigraphNode origNode, EntityMemberDigraphNode destNode)
	{
		for (Enumeration forwPtrElems = origNode._forwardPtrs.elements(); forwPtrElems.hasMoreElements(); )
		{
			EntityMemberDigraphNode node = (EntityMemberDigraphNode)forwPtrElems.nextElement();
			
			// Matches by id rather than identity, and removes only the first match. A dependency
			// listed twice has two edges and two back pointers, so each back pointer removes one
			// edge.
			if (node.getId().equals(destNode.getId()))
			{
				origNode._forwardPtrs.removeElement(node);
				return;
			}
		}
		
		// Reaching here means the forward and backward lists disagree.
		throw new IllegalArgumentException("destNode: " + destNode 
			+ " not a destination of origNode: " + origNode);
	}
	

	
	/* create and return subDigraph of this EntityMemberDigraph including starting a memberVec
	 * 
	 * 1. add nodes from memberVec
	 * 2. add all forward pointer targets that aren't loaded
	 */
	public 
	EntityMemberDigraph getSubDigraph(Vector memberVec)
	{
		// Builds a graph of the starting members plus, transitively, the dependencies whose group
		// is not yet loaded.
		EntityMemberDigraph subDigraph = new EntityMemberDigraph();
		subDigraph._nodeList = new OrderedSetupList(_nodeList.size());
		
		copyNodes(subDigraph, memberVec);
				
		fixEdges(subDigraph);
		
		return subDigraph;
	}	

	private
	void copyNodes(EntityMemberDigraph subDigraph, Vector memberVec)
	{
		for (Enumeration memberElems = memberVec.elements(); memberElems.hasMoreElements(); )
		{
			// Here the vector holds EntityMember objects, not EntityMemberId as in the public
			// constructor.
			EntityMember member = (EntityMember)memberElems.nextElement();
			
			addStartingNode(subDigraph, member);
		}
	}
	
	private 
	void addStartingNode(EntityMemberDigraph subDigraph, EntityMember member)
	{
		EntityMemberDigraphNode startNode = getNode(member._id);
		
		EntityMemberDigraphNode rootNode = new EntityMemberDigraphNode(startNode);
		// Starting nodes get no dependents in the subgraph.
		rootNode._backwardPtrs = new Vector();

		subDigraph.addNode(rootNode);
		
		copyDestinationNodes(subDigraph, rootNode);
	}
	
	/* 
	 * 1. iterate node's forward pointers vector
	 * 2. for dest nodes whose group isn't loaded, add a copy.
	 */
	private
	void copyDestinationNodes(EntityMemberDigraph subDigraph, EntityMemberDigraphNode node)
	{
		for (Enumeration destElems = node._forwardPtrs.elements(); destElems.hasMoreElements(); )
		{
			EntityMemberDigraphNode destNode = (EntityMemberDigraphNode)destElems.nextElement();
			
			// Dependencies in loaded groups, or with no group, are left out. fixEdges then drops the
			// edges to them, so they no longer keep a node from being a root.
			if (destNode._member._eGroup == null || destNode._member._eGroup.isLoaded())
				continue;
			
			EntityMemberDigraphNode destNodeCopy = new EntityMemberDigraphNode(destNode);
			subDigraph.addNode(destNodeCopy);
			
			copyDestinationNodes(subDigraph, destNodeCopy);
		}
	}
	
	/*
	 * fix the subdigraph's edges
	*/
	private
	void fixEdges(EntityMemberDigraph subDigraph)
	{
		// The copied nodes' pointers still refer to this graph's nodes until they are rewired
		// here.
		for (Enumeration nodeElems = subDigraph._nodeList.elements(); nodeElems.hasMoreElements(); )
		{
			EntityMemberDigraphNode node = (EntityMemberDigraphNode)nodeElems.nextElement();			
			
			fixEdgeVector(subDigraph, node._forwardPtrs);
			fixEdgeVector(subDigraph, node._backwardPtrs);
		}
	}
	
	/* 
	 * 1. iterate over edgeVector
	 * 2. remove it if it's not in subDigraph.
	 * 3. otherwise replace with subDigraph.getNode(edgeVectorElement)
	 */
	private
	void fixEdgeVector(EntityMemberDigraph subDigraph, Vector edgeVector)
	{
		int vecSize = edgeVector.size();
		// Walks backwards so that removeElementAt does not shift elements that have not been
		// visited yet.
		for (int i = vecSize - 1; i >= 0; i--)
		{
			EntityMemberDigraphNode node = (EntityMemberDigraphNode)edgeVector.elementAt(i);
			
			EntityMemberDigraphNode subNode = subDigraph.getNode(node._member);
			if (subNode == null)
				edgeVector.removeElementAt(i);
			else
				edgeVector.setElementAt(subNode, i);
		}
	}
	
	private 
	EntityMemberDigraphNode getNode(EntityMemberId id)
	{
		// This node is only a lookup key; it carries the id and no edges.
		EntityMemberDigraphNode searchNode = new EntityMemberDigraphNode(id);
		return (EntityMemberDigraphNode)_nodeList.get(searchNode);
	}
	
	
	private OrderedDictionary _nodeList = null;
}
