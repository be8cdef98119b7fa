package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.LinkField;
import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDClassFamilyENC;
import com.i2.explore.xdapi.XDClassTypeENC;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDProperty;
import com.i2.explore.xdapi.XDRelationDirectionENC;
import com.i2.explore.xdapi.XDRelationNode;
import com.i2.explore.xdapi.XDRelationPath;

import java.util.Stack;
import java.util.Vector;

/**
 * The implementation XDRelationPathImp class manages a relation path,
 * that is a starting XDClass followed by a list of XDRelationNode objects.
 *
 * It is tightly integrated with the XDRelationNodeImp class,
 * which manages an individual node of a relation path.
 */
public class XDRelationPathImp implements XDRelationPath, Cloneable
{
	/**
	 * This constructor creates an XDRelationPathImp with no nodes,
	 * having a specified starting source class.
	 */
	XDRelationPathImp(XDBaseConnectionImp connection, String mySourceClass) throws XDException
	{
		// The connection is shared with every path derived from this one through cloneMe.
		_connection = connection;
		_mySourceClass = mySourceClass;

		// Nodes are kept in order from the source class outward. The last element is the terminal
		// node, whose class getLastClass reports.
		_nodes = new Vector();
	}

	/**
	 * Builds a path from a stack of LinkFields. The stack is consumed: it is empty on return, and
	 * the element on top becomes the first node after the source class.
	 */
	XDRelationPathImp(XDBaseConnectionImp connection, String mySourceClass, Stack linkFields) throws XDException
	{
		this(connection, mySourceClass);

		while (!linkFields.empty())
		{
			// A field whose DIRECTION is neither "forward" nor "backward" makes convertDirection
			// throw. The nodes already added stay attached to this half-built path.
			LinkField curField = (LinkField) linkFields.pop();
			String ownerClass = curField.getCurrentTableName();
			String direction = curField.getProperty("DIRECTION");
			XDRelationDirectionENC newDirection = convertDirection(direction);
			XDPropertyImp newProperty = new XDPropertyImp(connection, curField);//needs to have everything from the LinkField
			// The node object is not kept here, since _nodes only grows through addNode.
			new XDRelationNodeImp(this, ownerClass, newProperty, newDirection);
		}
	}

	// Our own deep copy: every node is copied into the new path.
	private XDRelationPathImp cloneMe() throws XDException
	{
		// Each node is rebuilt by the node copy constructor against myClone, in the same order.
		// Later changes to the clone's nodes, as in getXDRelationPathAtSubclass, therefore do not
		// touch this path.
		XDRelationPathImp myClone = new XDRelationPathImp(_connection, _mySourceClass);
		for (int i = 0; i < _nodes.size(); i++)
			new XDRelationNodeImp(myClone, (XDRelationNodeImp)_nodes.elementAt(i));
		return(myClone);
	}

	/***********************************************************************
	 * methods of the XDRelationPath interface
	 */
	/**********************************************************************/

	/**
	 * This
	 * method returns an array of objects describing all relation paths that
	 * extend this path by one link from this object's terminal class.
	 *
	 * @exception exception If an error occurs
	 * @return an array of XDRelationPath objects
	 */
	public XDRelationPath[] getXDRelationPaths() throws XDException
	{
		return(getXDRelationPathsImp(null, null));
	}

	/**
	 * This
	 * method returns an array of objects describing all relation paths that
	 * extend this path by one link from this object's terminal class.
	 * Restriction can be added to select which relation paths will be returned
	 * according to their relation's properties.
	 */
	public XDRelationPath[] getXDRelationPaths(XDRelationDirectionENC[] directions,
									XDClassFamilyENC[] classFamilies) throws XDException
	{
		// The public filtered form rejects null arrays. A null selector, meaning "no filter", is
		// only reachable through the no-argument overload.
		if ((directions == null) || (classFamilies == null))
			throw(new XDException("getXDRelationPaths: null argument"));
		return(getXDRelationPathsImp(directions, classFamilies));
	}

	/**
	 * This
	 * method returns an array of objects describing all relation paths that
	 * extend this path by one link from this object's terminal class.
	 * This is the implementation that does the work
	 */
	private XDRelationPath[] getXDRelationPathsImp(XDRelationDirectionENC[] directions,
									XDClassFamilyENC[] classFamilies) throws XDException
	{
		String lastClass = getLastClass();
		Vector retvec = new Vector();

		try
		{
			Vector LFieldVec = _connection.getQueryService().getRelatedInfo(lastClass);
			for (int i = 0; i < LFieldVec.size(); i++)
			{
				LinkField LField = (LinkField)LFieldVec.elementAt(i);
				// The clone is made before the selectors run. A link that a selector skips just
				// drops its clone.
				XDRelationPathImp newPath = cloneMe();

				// Apply the directions selector if given
				String direction = LField.getProperty("DIRECTION");
				// The direction is converted even when no direction filter is given. A bad
				// DIRECTION value therefore aborts the whole call rather than skipping one link.
				XDRelationDirectionENC newDirection = convertDirection(direction);
				if (directions != null)
				{
					boolean foundDirection = false;
					for (int j = 0; j < directions.length; j++)
					{
						if (directions[j] == newDirection)
						{
							foundDirection = true;
							break;
						}
					}
					if (! foundDirection)
						continue;
				}

				String newClassName = LField.getCurrentTableName();

				// Apply the classFamilies selector if given
				if (classFamilies != null)
				{
					String classFamilyString = LField.getProperty("TABLE_GROUP");
					XDClassFamilyENC classFamily = null;
					// A TABLE_GROUP other than "U", "S" or "P" leaves classFamily null. Such a
					// link is then kept only if the classFamilies array itself holds a null.
					if (classFamilyString.equals("U"))
						classFamily = XDClassFamilyENC.SUPPLEMENTAL;
					else if (classFamilyString.equals("S"))
						classFamily = XDClassFamilyENC.SYSTEM;
					else if (classFamilyString.equals("P"))
						classFamily = XDClassFamilyENC.APPLICATION;
					boolean foundFamily = false;
					for (int j = 0; j < classFamilies.length; j++)
					{
						if (classFamilies[j] == classFamily)
						{
							foundFamily = true;
							break;
						}
					}
					if (! foundFamily)
						continue;
				}

				XDPropertyImp newProperty = new XDPropertyImp(_connection, LField);
				new XDRelationNodeImp(newPath, newClassName, newProperty, newDirection);

				// We insert the Relation Path into the return vector at the
				// right place so that it is in a sorted order by:
				// Outgoing then Incoming
				// then by class name
				// then by pointer name.

				boolean added = false;

				// newPath always has at least one node here, so getTerminalXDRelationNode cannot
				// return null.
				String newLabel = newPath.getTerminalXDRelationNode().getXDClass().getLabel();
				String newPtrLabel = newPath.getTerminalXDRelationNode().getXDProperty().getLabel();
				// This is an insertion sort. The new path goes before the first existing entry it
				// sorts ahead of. Entries with equal keys are appended after their equals, so ties
				// keep the order returned by getRelatedInfo.
				for (int j = 0; j < retvec.size(); j++)
				{
					XDRelationPath path = (XDRelationPath)retvec.elementAt(j);
					if (comparePaths(newDirection, newLabel, newPtrLabel, path) < 0)
					{
						retvec.insertElementAt(newPath, j);
						added = true;
						break;
					}
				}
				if (! added)
					retvec.addElement(newPath);
			}
		}
		catch (XDException e)
		{
			// Every XDException from the loop, including a bad direction or a label lookup, leaves
			// through ExceptionFactory with this prefix.
			throw(ExceptionFactory.convertRemoteException("getXDRelationPaths:",e));
		}

		XDRelationPath[] retval = new XDRelationPath[retvec.size()];
		for (int i = 0; i < retvec.size(); i++)
		{
			retval[i] = (XDRelationPath) retvec.elementAt(i);
		}
		return(retval);
	}

	/**
	 * This method compares a path, described by its relation direction,
	 * class label and pointer label (the first three arguments),
	 * with the last argument, which is also a path, to decide if the first should
	 * be sorted ahead.
	 * Put outgoing paths first, then incoming paths.
	 * Within an outgoing or incoming group,
	 * put paths to classes whose label is alphabetically first first.
	 * Within paths to a class,
	 * put paths with pointers whose label is alphabetically first first.
	 * Return value of < 0 means the first path is sorted ahead of the second path.
	 */
	private int comparePaths(XDRelationDirectionENC lhsDir, String lhsLabel, String lhsPtrLabel,
							XDRelationPath rhsPath) throws XDException
	{
		// Only OUTGOING on the left wins a direction mismatch. Any other left direction that
		// differs from the right sorts after it.
		XDRelationDirectionENC rhsDir = rhsPath.getTerminalXDRelationNode().getRelationDirection();
		if (lhsDir != rhsDir)
		{
			if (lhsDir == XDRelationDirectionENC.OUTGOING)
				return(-1);
			else
				return(1);
		}

		String rhsLabel = rhsPath.getTerminalXDRelationNode().getXDClass().getLabel();
		// String.compareTo is case-sensitive and compares character codes, so "Zeta" sorts ahead
		// of "alpha".
		int labelComp = lhsLabel.compareTo(rhsLabel);
		if (labelComp != 0)
			return(labelComp);

		String rhsPtrLabel = rhsPath.getTerminalXDRelationNode().getXDProperty().getLabel();
		return(lhsPtrLabel.compareTo(rhsPtrLabel));
	}

	/**
	 * This
	 * method returns a new XDRelationPath that is this object with the
	 * pointer-defined link added, in the outgoing direction, to the end of the
	 * relation path.
	 *
	 * @param pointerProperty A pointer property used to point from
	 *		an object of X1 to an object of X2,
	 *		where X1 is inheritable to this object's terminal class.
	 * @exception If an error occurs
	 * @return an XDRelationPath object whose terminal class is X2.
	 */
	public XDRelationPath getXDRelationPathOut(XDProperty pointerProperty) throws XDException
	{
		if (! pointerProperty.isPointer())
			throw(new XDException("Not a pointer property"));
		// The check is against the current terminal class, which may be a subclass chosen with
		// getXDRelationPathAtSubclass.
		XDClass lastClass = _connection.getXDClassByDBName(getLastClass());
		XDClass owningClass = pointerProperty.getOwningXDClass();
		XDClass pointedAtClass = pointerProperty.getPointedAtXDClass();

		if (! lastClass.isSubclassOf(owningClass))
			throw(new XDException("Property not inheritable to current class"));

		XDRelationPathImp newPath = cloneMe();
		// The new terminal class is the pointed-at class. Passing an XDProperty that is not an
		// XDPropertyImp throws ClassCastException.
		new XDRelationNodeImp(newPath,
			pointedAtClass.getDBName(),
			(XDPropertyImp)pointerProperty,
			XDRelationDirectionENC.OUTGOING);
		return(newPath);
	}


	/**
	 * This
	 * method returns a new XDRelationPath that is this object with the
	 * pointer-defined link added, in the incoming direction, to the end of the
	 * relation path.
	 *
	 * @param pointerProperty A pointer property whose pointed-at class is
	 *		an ancestor of this object's terminal class
	 * @exception If an error occurs
	 * @return an XDRelationPath object whose terminal class is the
	 *	owning class of the pointer property.
	 */
	public XDRelationPath getXDRelationPathIn(XDProperty pointerProperty) throws XDException
	{
		if (! pointerProperty.isPointer())
			throw(new XDException("Not a pointer property"));
		XDClass lastClass = _connection.getXDClassByDBName(getLastClass());
		XDClass owningClass = pointerProperty.getOwningXDClass();
		XDClass pointedAtClass = pointerProperty.getPointedAtXDClass();

		if (! lastClass.isSubclassOf(pointedAtClass))
			throw(new XDException("Property points to class which is not ancestor of current class"));

		XDRelationPathImp newPath = cloneMe();
		// For an incoming link the path moves to the property's owning class, not to its
		// pointed-at class.
		new XDRelationNodeImp(newPath,
			owningClass.getDBName(),
			(XDPropertyImp)pointerProperty,
			XDRelationDirectionENC.INCOMING);
		return(newPath);
	}


	/**
	 * This
	 * method returns a new XDRelationPath that is the same as this relation
	 * path, except that the terminal class is named as the new terminal class.
	 * The specified class must be a subclass of the current terminal class.
	 *
	 * @exception exception If an error occurs
	 * @return an XDRelationPath with same nodes but with specified terminal class
	 */
	public XDRelationPath getXDRelationPathAtSubclass(XDClass subClass) throws XDException
	{
		// FOLDER classes are rejected before the subclass test is made.
		if (subClass.getType() == XDClassTypeENC.FOLDER)
			throw(new XDException("Operation invalid for a FOLDER class"));
		XDClass lastClass = _connection.getXDClassByDBName(getLastClass());
		if (! subClass.isSubclassOf(lastClass))
			throw(new XDException("Specified class is not a subclass of current class"));

		XDRelationPathImp newPath = cloneMe();
		// With no nodes there is no terminal node, so the source class itself is narrowed to the
		// subclass.
		if (_nodes.size() > 0)
		{
			// This changes the clone's copy of the node; this path keeps its own terminal class.
			XDRelationNodeImp lastNode = (XDRelationNodeImp) newPath.getTerminalXDRelationNode();
			lastNode.setClass(subClass.getDBName());
		}
		else
			newPath.setSourceClass(subClass.getDBName());
		return(newPath);
	}


	/**
	 * This
	 * method returns a new XDRelationPath that is this one with the specified
	 * node object appended to this relation path.
	 *
	 * @param node a node to be appended to this relation path
	 * @exception exception If an error occurs
	 * @return the relation path that results when node is appended to this.
	 */
	public XDRelationPath extend(XDRelationNode node) throws XDException
	{
		XDRelationPathImp newPath = cloneMe();

		// Any direction other than INCOMING is checked and added as OUTGOING. The node's own class
		// becomes the new terminal class, and it is not checked against the property.
		if (node.getRelationDirection() == XDRelationDirectionENC.INCOMING)
		{
			XDClass lastClass = _connection.getXDClassByDBName(getLastClass());
			XDClass pointedAtClass = node.getXDProperty().getPointedAtXDClass();

			if (! lastClass.isSubclassOf(pointedAtClass))
				throw(new XDException("Property points to class which is not ancestor of current class"));

			new XDRelationNodeImp(newPath,
				node.getXDClass().getDBName(),
				(XDPropertyImp)node.getXDProperty(),
				XDRelationDirectionENC.INCOMING);
		}
		else
		{
			XDClass lastClass = _connection.getXDClassByDBName(getLastClass());
			XDClass owningClass = node.getXDProperty().getOwningXDClass();

			if (! lastClass.isSubclassOf(owningClass))
				throw(new XDException("Property not inheritable to current class"));

			new XDRelationNodeImp(newPath,
				node.getXDClass().getDBName(),
				(XDPropertyImp)node.getXDProperty(),
				XDRelationDirectionENC.OUTGOING);

		}
		return(newPath);
	}


	/**
	 * This
	 * method returns a new XDRelationPath that is this one with the specified
	 * relation path appended to this relation path.
	 * For example, if this path is "A.p.B.q.C" and if
	 * the argument path specifies "C.p.D.q.E",
	 * the returned XDRelationPath will be
	 *
	 * "A.p.B.q.C.p.D.q.E".
	 *
	 * @param path an extension to be appended to this relation path
	 * @exception exception If an error occurs
	 * @return the relation path that results when "path" is appended to this.
	 */
	public XDRelationPath extend(XDRelationPath path) throws XDException
	{
		XDRelationPath retval = this;
		XDRelationNode[] nodes = path.getAllNodes();

		// Each node is validated against the terminal class of the path built so far. The
		// argument's source class is never compared. Example: "A.p.B.q.C" extended by "C.p.D.q.E"
		// gives "A.p.B.q.C.p.D.q.E". The first failing node throws, and no partly extended path is
		// returned.
		retval = cloneMe();
		for (int i = 0; i < nodes.length; i++)
			retval = retval.extend(nodes[i]);
		return(retval);
	}


	/**
	 * This
	 * method returns the source class of this relation path.
	 *
	 * @exception exception If an error occurs
	 * @return the source XDClass for this relation path
	 */
	public XDClass getSourceXDClass() throws XDException
	{
		return(_connection.getXDClassByDBName(_mySourceClass));
	}


	/**
	 * This
	 * method returns the last node in this relation path.
	 *
	 * @exception exception If an error occurs
	 * @return the last XDRelationNode in this relation path, or null if there are no nodes.
	 */
	public XDRelationNode getTerminalXDRelationNode() throws XDException
	{
		// Callers that chain on the result must handle the null returned for a path with no nodes.
		if (_nodes.size() == 0)
		{
			return null;
		}
		return (XDRelationNode)_nodes.lastElement();
	}


	/**
	 * This
	 * method returns an array of all the XDRelationNodes that are part of this
	 * relation path.
	 *
	 * @exception exception If an error occurs
	 * @return an array of XDRelationNode objects
	 */
	public XDRelationNode[] getAllNodes() throws XDException
	{
		// The array is a fresh snapshot, but the node objects in it are this path's own nodes.
		XDRelationNode[] retval = new XDRelationNode[_nodes.size()];
		for (int i = 0; i < _nodes.size(); i++)
			retval[i] = (XDRelationNode)_nodes.elementAt(i);
		return(retval);
	}


	/**
	 * This
	 * method returns a string representation of the relation path.
	 *
	 * @return a string representation of this relation
	 */
	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		// A path with no nodes prints "(empty)", and the source class never appears in the output.
		if ((_nodes == null) || (_nodes.size() == 0))
			buf.append("(empty)");
		else
		{
			int nnodes = _nodes.size();
			int i = 0;
			for (i = 0; i < nnodes; i++)
			{
				if (i != 0)
					buf.append(",");
				XDRelationNodeImp node = (XDRelationNodeImp)_nodes.elementAt(i);
				buf.append(node.toString());
			}
		}

		return(buf.toString());
	}


	/**
	 * This
	 * method returns true if relationPath has the same nodes as this.
	 *
	 * @param relationPath an XDRelationPath object
	 * @exception exception If an error occurs
	 * @return true if relationPath is the same as this.
	 */
	public boolean equals(XDRelationPath relationPath) throws XDException
	{
		// Only nodes are compared; two paths with different source classes but equal nodes are
		// equal. This overloads rather than overrides Object.equals, so collections do not use it.
		// A path from another implementation throws ClassCastException.
		XDRelationPathImp relPathImp = (XDRelationPathImp)relationPath;
		if (_nodes.size() != relPathImp._nodes.size())
			return(false);

		int nnodes = _nodes.size();
		for (int i = 0; i < nnodes; i++)
		{
			XDRelationNodeImp node1 = (XDRelationNodeImp) _nodes.elementAt(i);
			XDRelationNodeImp node2 = (XDRelationNodeImp) relPathImp._nodes.elementAt(i);
			if (! node1.equals(node2))
				return(false);
		}

		return(true);
	}

	/**
	 * This
	 * method returns true if relationPath is a leading sub-path of this.
	 * Note, a relation path IS a leading sub-path of itself.
	 * @param relationPath an XDRelationPath object
	 * @exception exception If an error occurs
	 * @return true if relationPath is a leading sub-path of this.
	 */
	public boolean isDescendedFrom(XDRelationPath relationPath) throws XDException
	{
		XDRelationPathImp relPathImp = (XDRelationPathImp)relationPath;
		// Unlike equals, the source classes must match. Example: a path from A with zero nodes is
		// an ancestor of every path from A, including itself.
		if (! _mySourceClass.equals(relPathImp._mySourceClass))
			return(false);

		if (_nodes.size() < relPathImp._nodes.size())
			return(false);

		int nnodes = relPathImp._nodes.size();
		for (int i = 0; i < nnodes; i++)
		{
			XDRelationNodeImp node1 = (XDRelationNodeImp) _nodes.elementAt(i);
			XDRelationNodeImp node2 = (XDRelationNodeImp) relPathImp._nodes.elementAt(i);
			if (! node1.equals(node2))
				return(false);
		}

		return(true);
	}

	/**
	 * This
	 * method returns true if this is a leading sub-path of relationPath.
	 * Note, a relation path IS a leading sub-path of itself.
	 * @param relationPath an XDRelationPath object
	 * @exception exception If an error occurs
	 * @return true if this is a leading sub-path of relationPath.
	 */
	public boolean isAncestorOf(XDRelationPath relationPath) throws XDException
	{
		XDRelationPathImp relPathImp = (XDRelationPathImp)relationPath;
		if (! _mySourceClass.equals(relPathImp._mySourceClass))
			return(false);

		// This delegates to isDescendedFrom with the roles swapped.
		return(relationPath.isDescendedFrom(this));
	}

	/**
	 * This
	 * method calculates and returns a new XDRelationPath object which is basically
	 * the backward version of this relation path which points in the reverse of this
	 * relation path.
	 *
	 * @exception exception If an error occurs
	 * @return The inverse of this XDRelationPath.
	 */
	public XDRelationPath getInverseXDRelationPath() throws XDException
	{
		int cnt = _nodes.size();
		XDRelationPathImp retval;

		if (cnt == 0)
			retval = new XDRelationPathImp(_connection, _mySourceClass);
		else
		{
			// The inverse starts at the terminal class and walks the nodes backwards. Each node
			// leads to the class of the node before it, or to the source class for the first node.
			// Example: A -p out-> B -q in-> C becomes C -q out-> B -p in-> A.
			retval = new XDRelationPathImp(_connection,
										   ((XDRelationNodeImp) _nodes.lastElement()).getClassDBName());

			for (int i = cnt-1; i >= 0; i--)
			{
				String destClass;
				if (i == 0)
					destClass = _mySourceClass;
				else
					destClass = ((XDRelationNodeImp)_nodes.elementAt(i-1))._myClassDBName;

				XDRelationNodeImp thisNode = (XDRelationNodeImp)_nodes.elementAt(i);
				XDRelationDirectionENC newDir;
				// Any direction other than INCOMING becomes INCOMING.
				if (thisNode._myDirection == XDRelationDirectionENC.INCOMING)
					newDir = XDRelationDirectionENC.OUTGOING;
				else
					newDir = XDRelationDirectionENC.INCOMING;

				// The property object is shared with this path, not copied.
				new XDRelationNodeImp(retval, destClass, thisNode._myXDPropertyImp, newDir);
			}
		}

		return(retval);
	}


	/**
	 * This
	 * method returns the number of nodes in this relation path.
	 *
	 * @return the number of nodes in this relation path
	 */
	public int getNumberOfNodes()
	{
		return(_nodes.size());
	}

	/***********************************************************************
	 * class data members and methods that aren't part of the api
	 */
	/**********************************************************************/

	/**
	 * Returns the table name of the last class in the relation path,
	 * given the users existing subclass choices.
	 */
	String getLastClass() throws XDException
	{
		String lastClass = _mySourceClass;
		if (_nodes.size() > 0)
			lastClass = ((XDRelationNodeImp)_nodes.lastElement()).getClassDBName();
		return(lastClass);
	}

	/**
	 * Simple alter to relation, no checking
	 */
	void addNode(XDRelationNodeImp newNode)
	{
		// Direction and class are not validated here; the public methods check them before adding
		// a node.
		_nodes.addElement(newNode);
	}

	/**
	 * Sets the source class, used when subclassing a relation path with no nodes.
	 */
	private void setSourceClass(String newSourceClass) throws XDException
	{
		_mySourceClass = newSourceClass;
	}

	//convert from a direction string (ie in a LinkField)
	private XDRelationDirectionENC convertDirection(String direction) throws XDException
	{
		XDRelationDirectionENC enc;

		// The match is exact and case-sensitive. A null direction throws NullPointerException, not
		// XDException. The string values must stay in step with the static overload below.
		if (direction.equals("forward"))
			enc = XDRelationDirectionENC.OUTGOING;
		else if (direction.equals("backward"))
			enc = XDRelationDirectionENC.INCOMING;
		else
			throw(new XDException("convertDirection: internal error, bad direction"));

		return(enc);
	}

	//convert to a direction string (ie in a LinkField)
	static String convertDirection(XDRelationDirectionENC direction) throws XDException
	{
		String s;
		if (direction == XDRelationDirectionENC.OUTGOING)
			s = "forward";
		else if (direction == XDRelationDirectionENC.INCOMING)
			s = "backward";
		else
			throw(new XDException("convertDirection: internal error, bad direction"));

		return(s);
	}

	protected XDBaseConnectionImp	_connection = null;
	private String					_mySourceClass;
	private Vector					_nodes = null;
}
