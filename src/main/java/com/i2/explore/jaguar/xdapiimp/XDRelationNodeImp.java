/*
 * Holds one step of a relation path and registers it with its path while it is being built, so
 * creating a node is how a path's node list grows. The copy constructor rebuilds a node onto
 * another path, where setClass can then narrow the copy alone. Equality and hashing go by value,
 * so nodes of a path and of its copy can be matched. The reached class is kept as a name and
 * resolved through the path's connection when asked for.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDProperty;
import com.i2.explore.xdapi.XDRelationDirectionENC;
import com.i2.explore.xdapi.XDRelationNode;

/**
 * One link of a relation path: the pointer property followed, the direction it is followed in and
 * the class reached. Every node appends itself to the path it is made for, so a path only grows
 * through these constructors.
 */
public class XDRelationNodeImp implements XDRelationNode
{
	XDRelationNodeImp(XDRelationPathImp path, String classDBName, XDPropertyImp property,
					  XDRelationDirectionENC direction)
	{
		_myPath = path;
		_myClassDBName = classDBName;
		_myXDPropertyImp = property;
		_myDirection = direction;
		// All fields are assigned above, so the path receives a fully set node.
		path.addNode(this);
	}

	/**
	 * Copies other onto the end of newPath. The property object is shared, not copied.
	 */
	XDRelationNodeImp(XDRelationPathImp newPath, XDRelationNodeImp other)
	{
		this(newPath, other._myClassDBName, other._myXDPropertyImp, other._myDirection);
	}

	public XDRelationDirectionENC getRelationDirection() throws XDException
	{
		return _myDirection;
	}

	/**
	 * Resolved through the connection of the path on every call.
	 */
	public XDClass getXDClass() throws XDException
	{
		// Because the class is looked up by name on each call, a later setClass changes what this
		// returns.
		return _myPath._connection.getXDClassByDBName(_myClassDBName);
	}

	public XDProperty getXDProperty() throws XDException
	{
		return _myXDPropertyImp;
	}

	String getClassDBName()
	{
		return _myClassDBName;
	}

	/**
	 * Narrows the class reached to a subclass; only used on a copied path.
	 */
	void setClass(String dbName)
	{
		_myClassDBName = dbName;
	}

	/**
	 * Value-based, so nodes of two copies of a path compare equal: same direction, same pointer
	 * property (owning class and column) and same class reached, ignoring case.
	 */
	public boolean equals(Object obj)
	{
		if (!(obj instanceof XDRelationNodeImp))
			return false;
		XDRelationNodeImp other = (XDRelationNodeImp) obj;
		// String.valueOf turns a null class name into the text "null", so two nodes without a
		// class compare equal. The property must not be null, since its key is read on both sides.
		return _myDirection == other._myDirection
			&& String.valueOf(_myClassDBName).equalsIgnoreCase(String.valueOf(other._myClassDBName))
			&& _myXDPropertyImp.getPropertyKey().equalsIgnoreCase(other._myXDPropertyImp.getPropertyKey());
	}

	public int hashCode()
	{
		// Only the class name feeds the hash, upper-cased to match the case-insensitive comparison
		// in equals.
		return String.valueOf(_myClassDBName).toUpperCase().hashCode();
	}

	/**
	 * For example "->S_ROT_TABLE.S_ROT_USR_ID->S_USR_CLASS" for an outgoing link through S_ROT_USR_ID.
	 */
	public String toString()
	{
		return String.valueOf(_myDirection) + _myXDPropertyImp.getPropertyKey() + _myDirection + _myClassDBName;
	}

	private XDRelationPathImp		_myPath;
	String							_myClassDBName;
	XDRelationDirectionENC			_myDirection;
	XDPropertyImp					_myXDPropertyImp;
}
