/*
 * Represents one class-tree node as an entity with member-index access, plus display metadata and
 * a Vector of child nodes. The parent link is transient, so serialization writes only the downward
 * children links. readObject runs after default reading and, while _needParentSetting is true,
 * points each non-null child back at this node; since every child does the same during its own
 * reading, the upward links of the whole received subtree are rebuilt. The topmost received node
 * still ends with a null parent. addChild keeps both directions in step for trees built locally,
 * and the ten indexed members use ID_IDX alone as the primary key.
 */
package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.jaguar.common.core.Members;
import com.i2.explore.jaguar.common.entity.Entity;
import com.i2.explore.jaguar.common.entity.EntityKey;
import com.i2.explore.jaguar.common.entity.EntitySingleId;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Vector;

/**
 * A node of the class tree: one class (table) with its parent and the children the server sent.
 * Serialized in a reduced format: the parent reference is not written, and on reading each child
 * gets this node as parent again. TableInfoFullSerz keeps its parent itself instead.
 */
public class TableInfo extends EntitySingleId implements Serializable
{
	public TableInfo()
	{
	}

	/**
	 * Copies the members and the parent; the children Vector is shared.
	 */
	public TableInfo(TableInfo other)
	{
		// _needParentSetting is not copied, so the copy keeps its initial true even when other
		// holds false.
		_id = other._id;
		_tableName = other._tableName;
		_label = other._label;
		_aliasName = other._aliasName;
		_type = other._type;
		_displayOrder = other._displayOrder;
		_parentId = other._parentId;
		_childCount = other._childCount;
		_index = other._index;
		_cacheId = other._cacheId;
		_displayLabel = other._displayLabel;
		_loczDisplayLabelText = other._loczDisplayLabelText;
		_description = other._description;
		_loczDescrText = other._loczDescrText;
		_tableGroup = other._tableGroup;
		_usage = other._usage;
		_tag = other._tag;
		_imageURL = other._imageURL;
		_helpURL = other._helpURL;
		// With the Vector shared, a child added through either node appears under both, yet
		// addChild sets the child's parent to whichever node made the call.
		_children = other._children;
		// The copy gets the same parent but is not put into that parent's children, which still
		// list the original.
		setParent(other.getParent());
	}

	public long getId() { return _id; }
	public void setId(long id) { _id = id; }
	public String getTableName() { return _tableName; }
	public void setTableName(String tableName) { _tableName = tableName; }
	public String getLabel() { return _label; }
	public void setLabel(String label) { _label = label; }
	public String getAliasName() { return _aliasName; }
	public void setAliasName(String aliasName) { _aliasName = aliasName; }
	public char getType() { return _type; }
	public void setType(char type) { _type = type; }
	public int getDisplayOrder() { return _displayOrder; }
	public void setDisplayOrder(int displayOrder) { _displayOrder = displayOrder; }
	/**
	 * Only the id changes; the parent reference is set separately, through setParent or
	 * PARENT_IDX.
	 */
	public void setParentId(long parentId) { _parentId = parentId; }

	/**
	 * Number of children the class has on the server, whether or not they were sent.
	 */
	public int getChildCount() { return _childCount; }
	public void setChildCount(int childCount) { _childCount = childCount; }

	/**
	 * This node's slot among its parent's children.
	 */
	public int getIndex() { return _index; }
	public void setIndex(int index) { _index = index; }

	/**
	 * Id of the server's metadata cache the node was read from.
	 */
	public int getAssociatedMetaDataCacheID() { return _cacheId; }
	public void setAssociatedMetaDataCacheID(int cacheId) { _cacheId = cacheId; }

	public String getDisplayLabel() { return _displayLabel; }
	public void setDisplayLabel(String displayLabel) { _displayLabel = displayLabel; }
	public LocaleText getLoczDisplayLabelText() { return _loczDisplayLabelText; }
	public void setLoczDisplayLabelText(LocaleText text) { _loczDisplayLabelText = text; }
	public String getDescription() { return _description; }
	public void setDescription(String description) { _description = description; }
	public LocaleText getLoczDescrText() { return _loczDescrText; }
	public void setLoczDescrText(LocaleText text) { _loczDescrText = text; }

	/**
	 * "P", "S" or "U".
	 */
	public String getTableGroup() { return _tableGroup; }
	public void setTableGroup(String tableGroup) { _tableGroup = tableGroup; }

	/**
	 * The name of an XDClassUsageENC constant.
	 */
	public String getUsage() { return _usage; }
	public void setUsage(String usage) { _usage = usage; }
	public String getTag() { return _tag; }
	public void setTag(String tag) { _tag = tag; }
	public String getImageURL() { return _imageURL; }
	public void setImageURL(String imageURL) { _imageURL = imageURL; }
	public String getHelpURL() { return _helpURL; }
	public void setHelpURL(String helpURL) { _helpURL = helpURL; }

	/**
	 * Null at the root.
	 */
	public TableInfo getParent()
	{
		return _parent;
	}

	public void setParent(TableInfo parent)
	{
		_parent = parent;
	}

	/**
	 * The children sent with this node, or null. Elements are TableInfo and may be null.
	 */
	public Vector getChildren()
	{
		return _children;
	}

	/**
	 * Appends the child and makes this node its parent.
	 */
	public void addChild(TableInfo child)
	{
		// The Vector is created only on the first child, so a node that was sent no children
		// returns null from getChildren.
		if (_children == null)
			_children = new Vector();
		_children.addElement(child);
		// A child added here is not removed from a previous parent's Vector, so a moved child
		// stays listed under both.
		child.setParent(this);
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		// The nested children are fully read inside this call, each running its own readObject
		// first, so their own parents are already restored when this loop runs.
		in.defaultReadObject();
		// Skipped when a subclass clears the flag; null entries are passed over.
		if (_needParentSetting && _children != null)
		{
			for (int i = 0; i < _children.size(); i++)
			{
				TableInfo child = (TableInfo) _children.elementAt(i);
				if (child != null)
					child.setParent(this);
			}
		}
	}

	public String toString()
	{
		return "TableInfo { id = " + _id + ", table = " + _tableName + ", label = " + _label + ", index = " + _index
				+ ", child count = " + _childCount + " }";
	}

	// Members interface implementation follows.

	public static final TableInfo _methods = new TableInfo();

	public Object getMember(int memberIdx) throws Members.MemberException
	{
		switch (memberIdx)
		{
		// Primitives are boxed here, and setMember expects exactly these wrapper types back.
		case ID_IDX: return new Long(_id);
		case TABLE_NAME_IDX: return _tableName;
		case LABEL_IDX: return _label;
		case ALIAS_NAME_IDX: return _aliasName;
		case TYPE_IDX: return new Character(_type);
		case DISPLAY_ORDER_IDX: return new Integer(_displayOrder);
		case PARENT_ID_IDX: return new Long(_parentId);
		// Returns the parent object itself, not its id.
		case PARENT_IDX: return getParent();
		case CHILD_COUNT_IDX: return new Integer(_childCount);
		case INDEX_IDX: return new Integer(_index);
		}
		throw new Members.UnknownMemberException(memberIdx);
	}

	/**
	 * Long, Character and Integer members must be given as exactly those types.
	 */
	public void setMember(int memberIdx, Object value) throws Members.MemberException
	{
		switch (memberIdx)
		{
		case ID_IDX: _id = ((Long) value).longValue(); break;
		case TABLE_NAME_IDX: _tableName = (String) value; break;
		case LABEL_IDX: _label = (String) value; break;
		case ALIAS_NAME_IDX: _aliasName = (String) value; break;
		case TYPE_IDX: _type = ((Character) value).charValue(); break;
		case DISPLAY_ORDER_IDX: _displayOrder = ((Integer) value).intValue(); break;
		case PARENT_ID_IDX: _parentId = ((Long) value).longValue(); break;
		// Only the reference changes: PARENT_ID_IDX is not updated to match, and the parent's
		// children are left as they are.
		case PARENT_IDX: setParent((TableInfo) value); break;
		case CHILD_COUNT_IDX: _childCount = ((Integer) value).intValue(); break;
		case INDEX_IDX: _index = ((Integer) value).intValue(); break;
		default: throw new Members.UnknownMemberException(memberIdx);
		}
	}

	public int getMemberCount()
	{
		return TABLE_INFO_MEMBER_COUNT;
	}

	public Entity createEntity()
	{
		return new TableInfo();
	}

	public EntityKey getPrimaryKeyMember()
	{
		return PRIMARY_KEY;
	}

	// Member indices.
	public static final int ID_IDX = 0;
	public static final int TABLE_NAME_IDX = 1;
	public static final int LABEL_IDX = 2;
	public static final int ALIAS_NAME_IDX = 3;
	public static final int TYPE_IDX = 4;
	public static final int DISPLAY_ORDER_IDX = 5;
	public static final int PARENT_ID_IDX = 6;
	/**
	 * The parent, resolved from PARENT_ID_IDX.
	 */
	public static final int PARENT_IDX = 7;
	public static final int CHILD_COUNT_IDX = 8;
	public static final int INDEX_IDX = 9;
	/**
	 * Must stay one above the highest index so that the count covers every member case.
	 */
	public static final int TABLE_INFO_MEMBER_COUNT = 10;

	private static final EntityKey PRIMARY_KEY = new EntityKey(ID_IDX);

	/**
	 * True for the reduced serialization: parents are set from the children when read.
	 */
	protected boolean _needParentSetting = true;

	private long _id;
	private String _tableName;
	private String _label;
	private String _aliasName;
	private char _type;
	private int _displayOrder;
	private long _parentId;
	private int _childCount;
	private int _index;
	private int _cacheId;
	private String _displayLabel;
	private LocaleText _loczDisplayLabelText;
	private String _description;
	private LocaleText _loczDescrText;
	private String _tableGroup;
	private String _usage;
	private String _tag;
	private String _imageURL;
	private String _helpURL;
	private Vector _children = null;
	/**
	 * Not written by serialization, so it is null after reading until the enclosing node's
	 * readObject sets it.
	 */
	private transient TableInfo _parent = null;
}
