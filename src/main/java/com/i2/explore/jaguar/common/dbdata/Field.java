/*
 * Models one node of a form's field tree. A node holds a map of string properties such as NAME and
 * COLUMN_ALIAS, a field type, labels and a locale group, plus back references to its parent
 * LinkField and its owning CompositeField. Subclasses such as LinkField override getDBName, clone,
 * deepClone, accept and the dump hooks. The base methods call these overrides, so a tree of mixed
 * nodes is named, copied, visited and dumped through the same calls. Tree links are set from
 * outside: LinkField.addChild sets the parent, and clone never carries links over.
 */
package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.jaguar.common.core.StringUtils;
import com.i2.explore.jaguar.common.tool.PrettyPrint;
import com.i2.explore.xdapi.XDException;

import java.io.Serializable;
import java.util.Properties;
import java.util.TreeSet;

/**
 * A node of a form's field tree: a column, keyed by its FieldDefs.PD_* properties. Field types are
 * FieldDefs.PV_* (1 base link, 2 search, 3 result, 4 and 5 related-form links). LinkField holds
 * the children and CompositeField the locale subordinates.
 */
public class Field implements FormPropertyLabelProvider, Serializable, Cloneable
{
	public Field(int fldType)
	{
		// Each instance gets its own empty Properties.
		this(fldType, null, new Properties());
	}

	/**
	 * The Properties object is used as given, not copied, so a caller that passes a shared map
	 * shares it with this field.
	 */
	protected Field(int fldType, String fldName, Properties props)
	{
		_fieldType = fldType;
		_formPropName = fldName;
		_attributes = props;
	}

	// ===============================================================
	// Properties
	// ===============================================================

	/**
	 * Overwrites any earlier value. A null value removes the key, as Properties holds no null.
	 */
	public void addProperty(String key, String value)
	{
		// Example: addProperty("NAME", null) drops NAME, and getProperty("NAME") then returns
		// null.
		if (value == null)
			_attributes.remove(key);
		else
			_attributes.put(key, value);
	}

	public void removeProperty(String key)
	{
		_attributes.remove(key);
	}

	/**
	 * Null when the property is not set.
	 */
	public String getProperty(String key)
	{
		return _attributes.getProperty(key);
	}

	/**
	 * True when the property is set to "true" in any letter case.
	 */
	public boolean isSetTrue(String key)
	{
		// A missing property gives false, because equalsIgnoreCase of null is false.
		return "true".equalsIgnoreCase(getProperty(key));
	}

	public int getFieldType()
	{
		return _fieldType;
	}

	public void setFieldType(int fldType)
	{
		_fieldType = fldType;
	}

	public long getLocaleGroupId()
	{
		return _localeGroupId;
	}

	public void setLocaleGroupId(long localeGroupId)
	{
		_localeGroupId = localeGroupId;
	}

	/**
	 * The NAME path from the root, e.g. "PERSON.OWNER.NAME"; a link without NAME gives its current
	 * table. It tells apart columns of the same name reached through different joins.
	 */
	public String getDBNamePath()
	{
		// Recurses up through the parents and calls each node's own getDBName. Example: a root
		// link named PERSON, a child link OWNER and this field NAME give PERSON.OWNER.NAME. A root
		// whose name is null yields the text "null".
		String name = getDBName();
		if (_parent == null)
			return String.valueOf(name);
		return _parent.getDBNamePath() + "." + name;
	}

	protected String getDBName()
	{
		return getProperty("NAME");
	}

	// ===============================================================
	// Tree
	// ===============================================================

	/**
	 * Null at the root.
	 */
	public LinkField getParent()
	{
		return _parent;
	}

	public void setParent(LinkField parent)
	{
		// Only the back reference changes and the parent's child list stays as it is, so
		// LinkField.addChild is the call that keeps both sides in step.
		_parent = parent;
	}

	/**
	 * The composite that owns this field as a subordinate, or null.
	 */
	public CompositeField getCompositeOwner()
	{
		return _compositeOwner;
	}

	public void setCompositeOwner(CompositeField owner)
	{
		// Likewise, only the back reference changes; the composite's list of subordinates is not
		// touched here.
		_compositeOwner = owner;
	}

	public boolean isSubordinate()
	{
		return _compositeOwner != null;
	}

	public boolean isLink()
	{
		return false;
	}

	public boolean isComposite()
	{
		return false;
	}

	// ===============================================================
	// Labels
	// ===============================================================

	public void setPropertyLabel(String label)
	{
		_propertyLabel = label;
	}

	public void setPropertyLabelLocaleText(LocaleText label)
	{
		_propertyLabelLocaleText = label;
	}

	public void setCustomLabel(String label)
	{
		_customLabel = label;
	}

	public void setCustomLabelLocaleText(LocaleText label)
	{
		_customLabelLocaleText = label;
	}

	public String getLegacyPropertyLabel()
	{
		return _propertyLabel;
	}

	public LocaleText getPropertyLabelLocaleText()
	{
		return _propertyLabelLocaleText;
	}

	public String getLegacyCustomLabel()
	{
		return _customLabel;
	}

	public LocaleText getCustomLabelLocaleText()
	{
		return _customLabelLocaleText;
	}

	/**
	 * Copies the property and custom labels into target. The LocaleTexts are shared.
	 */
	public void cloneLabelMembers(Field target)
	{
		target._propertyLabel = _propertyLabel;
		target._propertyLabelLocaleText = _propertyLabelLocaleText;
		target._customLabel = _customLabel;
		target._customLabelLocaleText = _customLabelLocaleText;
	}

	// ===============================================================
	// Cloning
	// ===============================================================

	/**
	 * A detached copy: no parent, no composite owner and no children. The attribute Properties are
	 * copied through Hashtable.clone.
	 * 
	 * @see #deepClone()
	 */
	public Object clone()
	{
		// The new field starts with a null parent, owner and labels until cloneNormalMembers
		// copies the locale group and labels; the field type and form property name pass through
		// the constructor.
		Field other = new Field(_fieldType, _formPropName, (Properties) _attributes.clone());
		cloneNormalMembers(other);
		return other;
	}

	/**
	 * Clones this field and everything below it. A plain field has nothing below it.
	 */
	public Field deepClone()
	{
		// LinkField overrides this to copy its children. A subclass that overrides only clone
		// still gets its own copy here, because the call is dispatched dynamically.
		return (Field) clone();
	}

	/**
	 * Copies all members but the tree links (parent, owner, children) from this to other.
	 */
	protected void cloneNormalMembers(Field other)
	{
		// Labels go through cloneLabelMembers, so both copy paths use one list of label fields.
		other._localeGroupId = _localeGroupId;
		cloneLabelMembers(other);
	}

	/**
	 * Gives other its own copy of this field's attribute Properties.
	 */
	protected void cloneAttributes(Field other)
	{
		// Replaces whatever map other holds with a fresh clone of this field's map.
		other._attributes = (Properties) _attributes.clone();
	}

	// ===============================================================
	// Visitor Pattern methods
	// ===============================================================

	/**
	 * Visits with policy 1: each node first, the visitor's return decides the descent.
	 */
	public void accept(FieldVisitor visitor) throws XDException
	{
		accept(visitor, 1);
	}

	public void accept(FieldVisitor visitor, int policy) throws XDException
	{
		// A leaf is visited once, whatever the policy.
		visitor.visitField(this);
	}

	// ===============================================================
	// Dump
	// ===============================================================

	public String dumpFieldTree()
	{
		return dumpInnerNode("", "");
	}

	/**
	 * This node's members, then its children, each child numbered below currIndices ("2.1").
	 */
	public String dumpInnerNode(String currIndices, String tabStr)
	{
		StringBuffer buf = new StringBuffer();
		buf.append(tabStr);
		// The index prefix is left out at the root, where currIndices is empty.
		buf.append(currIndices.length() > 0 ? currIndices + " " : "");
		buf.append(PrettyPrint.getShortClassName(this));
		buf.append(StringUtils.NEWLINE);
		buf.append(dumpMembers(tabStr));
		buf.append(dumpInnerFields(currIndices, tabStr));
		return buf.toString();
	}

	protected String dumpInnerFields(String currIndices, String tabStr)
	{
		return "";
	}

	/**
	 * One line per member; properties in key order.
	 */
	protected String dumpMembers(String tabStr)
	{
		StringBuffer buf = new StringBuffer();
		buf.append(tabStr).append("Field type: ").append(_fieldType).append(StringUtils.NEWLINE);
		if (_formPropName != null)
			buf.append(tabStr).append("Form property: ").append(_formPropName).append(StringUtils.NEWLINE);
		// A locale group of 0, meaning none, is not printed.
		if (_localeGroupId != 0)
			buf.append(tabStr).append("Locale group: ").append(_localeGroupId).append(StringUtils.NEWLINE);
		if (_propertyLabel != null)
			buf.append(tabStr).append("Property label: ").append(_propertyLabel).append(StringUtils.NEWLINE);
		if (_customLabel != null)
			buf.append(tabStr).append("Custom label: ").append(_customLabel).append(StringUtils.NEWLINE);
		// The TreeSet sorts the keys, so the properties print in key order rather than hash order.
		for (Object key : new TreeSet(_attributes.keySet()))
			buf.append(tabStr).append("  ").append(key).append(" = ").append(_attributes.get(key))
					.append(StringUtils.NEWLINE);
		return buf.toString();
	}

	public String toString()
	{
		// Error texts use this, for example the FieldException of LinkField.removeChild, so it
		// prints only the type, NAME and COLUMN_ALIAS.
		return PrettyPrint.getShortClassName(this) + "(type " + _fieldType
				+ ", NAME " + getProperty("NAME") + ", COLUMN_ALIAS " + getProperty("COLUMN_ALIAS") + ")";
	}

	protected int _fieldType;
	protected String _formPropName;
	protected Properties _attributes;

	private LinkField _parent = null;
	private CompositeField _compositeOwner = null;
	/**
	 * Locale group of a subordinate; 0 for none.
	 */
	private long _localeGroupId = 0;
	private String _propertyLabel = null;
	private LocaleText _propertyLabelLocaleText = null;
	private String _customLabel = null;
	private LocaleText _customLabelLocaleText = null;
}
