/*
 * Adds children and a TableView to Field, so a link node roots a subtree. addChild keeps parent
 * references in step with the child list. The relation path methods grow the tree from an
 * XDRelationPath and reuse existing links that match, so repeated inserts of the same path share
 * one chain. Cloning, visiting and dumping recurse over the children in list order, and the name
 * used in DB name paths falls back from NAME to CURRENT_TABLE.
 */
package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.jaguar.common.core.StringUtils;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDRelationDirectionENC;
import com.i2.explore.xdapi.XDRelationNode;
import com.i2.explore.xdapi.XDRelationPath;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * A table node of the field tree. It owns an ordered list of children (Fields, CompositeFields and
 * LinkFields) and the TableView of its form, which may be null.
 */
public class LinkField extends Field
{
	public LinkField(int fldType, TableView view)
	{
		this(fldType, null, new Properties(), view);
	}

	protected LinkField(int fldType, String fldName, Properties props, TableView view)
	{
		super(fldType, fldName, props);
		_tableView = view;
	}

	public TableView getTableView()
	{
		return _tableView;
	}

	public String getCurrentTableName()
	{
		return getProperty("CURRENT_TABLE");
	}

	public void setCurrentTableName(String tableName)
	{
		// Setting null removes CURRENT_TABLE, as addProperty does for any key.
		addProperty("CURRENT_TABLE", tableName);
	}

	public boolean isLink()
	{
		return true;
	}

	protected String getDBName()
	{
		String name = getProperty("NAME");
		return (name != null) ? name : getCurrentTableName();
	}

	// ===============================================================
	// Children
	// ===============================================================

	/**
	 * Appends the field and makes this link its parent.
	 */
	public void addChild(Field child)
	{
		// Adding the same field twice lists it twice, and a field already under another link is
		// not removed from there.
		child.setParent(this);
		_children.addElement(child);
	}

	/**
	 * Removes the child itself (not an equal one). Throws FieldException when it is not a child.
	 */
	public void removeChild(Field child) throws FieldException
	{
		// The removed child still names this link as its parent.
		if (!_children.removeElement(child))
			throw new FieldException("field " + child + " is not a child of " + this);
	}

	public void removeAllChildren()
	{
		// The children keep their parent references.
		_children.removeAllElements();
	}

	/**
	 * Removes the direct children of the given field type; deeper fields stay.
	 */
	public void removeChildrenByType(int fldType)
	{
		// Walking backwards means a removal never shifts the indices still to be visited. Example:
		// types [3, 2, 3] with fldType 3 remove index 2, keep index 1 and remove index 0, leaving
		// [2].
		for (int i = _children.size() - 1; i >= 0; i--)
		{
			if (((Field) _children.elementAt(i)).getFieldType() == fldType)
				_children.removeElementAt(i);
		}
	}

	public Enumeration getChildren()
	{
		return _children.elements();
	}

	public int getNumOfChildren()
	{
		return _children.size();
	}

	/**
	 * Adds the links of the path below this link (reusing a child link of the same NAME, table and
	 * direction), then puts field below the last one unless a field of the same NAME is already
	 * there. Returns the field now in the tree.
	 */
	public Field insertCrossClassField(XDRelationPath path, Field field) throws XDException
	{
		// Links made for the path get field type 6.
		LinkField last = insertRelationPathLinkFields(path, 6);
		String name = field.getProperty("NAME");
		for (int i = 0; i < last._children.size(); i++)
		{
			Field child = (Field) last._children.elementAt(i);
			// Only non-link children are compared, and a field without NAME is always appended.
			// When a match is found the passed field is not added, and the caller should use the
			// returned one.
			if (!child.isLink() && name != null && name.equals(child.getProperty("NAME")))
				return child;
		}
		last.addChild(field);
		return field;
	}

	/**
	 * Adds one link of linkType per node of the path below this link, reusing a child link of the
	 * same NAME, table and direction, and returns the deepest.
	 */
	public LinkField insertRelationPathLinkFields(XDRelationPath path, int linkType) throws XDException
	{
		LinkField curr = this;
		XDRelationNode[] nodes = path.getAllNodes();
		// An empty path adds nothing and returns this link.
		for (int i = 0; i < nodes.length; i++)
		{
			String table = nodes[i].getXDClass().getDBName();
			String name = nodes[i].getXDProperty().getDBName();
			// INCOMING maps to "backward" and any other direction to "forward"; this text is part
			// of the match key in findLink.
			String direction = (nodes[i].getRelationDirection() == XDRelationDirectionENC.INCOMING) ? "backward"
					: "forward";
			LinkField next = curr.findLink(linkType, name, table, direction);
			if (next == null)
			{
				next = new LinkField(linkType, null);
				next.setCurrentTableName(table);
				next.addProperty("NAME", name);
				next.addProperty("DIRECTION", direction);
				// The previous table is the current table of the link reached so far; if that link
				// has no CURRENT_TABLE, addProperty with null leaves PREVIOUS_TABLE unset.
				next.addProperty("PREVIOUS_TABLE", curr.getCurrentTableName());
				next.addProperty("OWNER_TABLE", nodes[i].getXDProperty().getOwningXDClass().getDBName());
				curr.addChild(next);
			}
			curr = next;
		}
		return curr;
	}

	private LinkField findLink(int linkType, String name, String table, String direction)
	{
		for (int i = 0; i < _children.size(); i++)
		{
			Field child = (Field) _children.elementAt(i);
			// A child is reused only when its type, NAME, CURRENT_TABLE and DIRECTION all match,
			// so the same property reached in the other direction or on another table gets a new
			// link.
			if (child.isLink() && child.getFieldType() == linkType && name.equals(child.getProperty("NAME"))
					&& table.equals(((LinkField) child).getCurrentTableName())
					&& direction.equals(child.getProperty("DIRECTION")))
				return (LinkField) child;
		}
		return null;
	}

	// ===============================================================
	// Core
	// ===============================================================

	/**
	 * Clones this link without children; the TableView is shared.
	 */
	public Object clone()
	{
		LinkField other = new LinkField(_fieldType, _formPropName, (Properties) _attributes.clone(), _tableView);
		cloneNormalMembers(other);
		return other;
	}

	/**
	 * Clones this link, its own TableView and every child below it.
	 */
	public Field deepClone()
	{
		LinkField other = new LinkField(_fieldType, _formPropName, (Properties) _attributes.clone(),
				(_tableView == null) ? null : (TableView) _tableView.clone());
		cloneAttributes(other);
		for (int i = 0; i < _children.size(); i++)
			other.addChild(((Field) _children.elementAt(i)).deepClone());
		cloneNormalMembers(other);
		return other;
	}

	// ===============================================================
	// Visitor Pattern methods
	// ===============================================================

	/**
	 * Policy 1 visits this link first and its children only when visitLink returns true; policy 2
	 * visits the children first.
	 */
	public void accept(FieldVisitor visitor, int policy) throws XDException
	{
		// Policy 2 ignores the return of visitLink, and any policy other than 2 acts as policy 1;
		// the policy is passed down unchanged.
		if (policy == 2)
		{
			visitChildren(visitor, policy);
			visitor.visitLink(this);
		}
		else if (visitor.visitLink(this))
			visitChildren(visitor, policy);
	}

	private void visitChildren(FieldVisitor visitor, int policy) throws XDException
	{
		// A copy, so a visitor may add or remove children of this link.
		Vector children = (Vector) _children.clone();
		for (int i = 0; i < children.size(); i++)
			((Field) children.elementAt(i)).accept(visitor, policy);
	}

	protected String dumpInnerFields(String currIndices, String tabStr)
	{
		StringBuffer buf = new StringBuffer();
		tabStr += "\t";
		// Example: a link dumped as "2" numbers its children "2.1" and "2.2", while at the root
		// the children are "1" and "2"; each level is indented by one more tab.
		currIndices = (currIndices.length() > 0) ? currIndices + "." : "";
		for (int i = 0; i < _children.size(); i++)
			buf.append(((Field) _children.elementAt(i)).dumpInnerNode(currIndices + (i + 1), tabStr));
		return buf.toString();
	}

	protected String dumpMembers(String tabStr)
	{
		StringBuffer buf = new StringBuffer(super.dumpMembers(tabStr));
		if (_tableView != null)
			buf.append(tabStr).append("Table view: ").append(_tableView.getViewName()).append(StringUtils.NEWLINE);
		return buf.toString();
	}

	private TableView _tableView;
	private Vector _children = new Vector();
}
