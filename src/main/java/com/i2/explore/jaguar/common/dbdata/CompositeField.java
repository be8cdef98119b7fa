/*
 * A Field that groups subordinate Fields, which can be looked up by locale group id. Subordinates
 * are kept in insertion order in a Vector. Adding one gives it this field's current parent and
 * marks this field as its composite owner, and setParent later pushes a new parent down to all of
 * them. clone copies only this field, while deepClone also deep-copies each subordinate. accept
 * drives a FieldVisitor either children-first or parent-first; in parent-first mode the visitor's
 * answer chooses whether to stop, follow the current locale's subordinate, or visit every
 * subordinate.
 */
package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.jaguar.common.core.StringUtils;
import com.i2.explore.xdapi.XDException;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class CompositeField extends Field {

	public static final char LOCALIZED_COMP = 'L';

	// ===============================================================
	// //
	// Properties
	// ===============================================================
	// //

	// Private instance variables
	private char _compositeType;

	// ===============================================================
	// //
	// Construction
	// ===============================================================
	// //

	public CompositeField(int fldType, String fldName, char compType) {
		// Starts with an empty Properties set for the attributes.
		this(fldType, fldName, new Properties(), compType);
	}

	protected CompositeField(int fldType, String fldName, Properties props, char compType) {
		super(fldType, fldName, props);
		_compositeType = compType;
	}

	public void setCompositeType(char compType) {
		_compositeType = compType;
	}

	public char getCompositeType() {
		return _compositeType;
	}

	// ===============================================================
	// //
	// Composite Methods
	// ===============================================================
	// //

	public void addSubordinate(Field subord) {
		// The parent is taken from this field at the moment of adding. Duplicates are not checked,
		// so the same field can be added twice.
		subord.setParent(getParent());
		subord.setCompositeOwner(this);
		_subordVec.addElement(subord);
	}

	public void removeSubordinate(Field subord) throws FieldException {
		// removeElement drops only the first entry equal to subord; when none matches, a
		// FieldException is thrown.
		if (_subordVec.removeElement(subord) == false)
			throw new FieldException(new StringBuffer().append("field ").append(subord.toString())
					.append("doesn't exist").toString());
	}

	public Enumeration getSubordinateElems() {
		return _subordVec.elements();
	}

	public int getNumOfSubordinates() {
		return _subordVec.size();
	}

	public Field getSubordinateForLocale(LocaleInfo li) throws XDException {
		// li is dereferenced, so a null LocaleInfo throws NullPointerException.
		return getSubordinateForLocale(li.getLocaleGroupId());
	}

	public Field getSubordinateForLocale(long groupId) throws XDException {

		// A linear scan that returns the first subordinate whose locale group equals groupId, or
		// null when none matches.
		Enumeration subords = getSubordinateElems();
		while (subords.hasMoreElements()) {
			Field subordField = (Field) subords.nextElement();
			if (subordField.getLocaleGroupId() == groupId)
				return subordField;
		}

		return null;
	}

	// ===============================================================
	// //
	// Core
	// ===============================================================
	// //

	/**
	 * Clones the this object without subordinates.
	 * 
	 * @see #deepClone()
	 */
	public Object clone() {

		// The attributes Properties is cloned, which copies the table but shares its keys and
		// values; the new composite starts with an empty subordinate list.
		CompositeField other = new CompositeField(_fieldType, _formPropName, (Properties) _attributes.clone(),
				_compositeType);
		cloneNormalMembers(other);

		return other;
	}

	/**
	 * Clones the this object and all of its subordinates. See #clone() for
	 * cloning without the subordinates.
	 * 
	 * @see #clone()
	 */
	public Field deepClone() {

		CompositeField other = new CompositeField(_fieldType, _formPropName, (Properties) _attributes.clone(),
				_compositeType);
		// Unlike clone, deepClone also runs cloneAttributes before the subordinates are copied.
		cloneAttributes(other);

		// Clone subordinates
		for (int i = 0; i < _subordVec.size(); i++) {
			Field subord = (Field) _subordVec.elementAt(i);
			Field otherSubord = subord.deepClone();
			// addSubordinate gives each copy the parent that other has at this point, which is
			// before cloneNormalMembers copies the remaining members.
			other.addSubordinate(otherSubord);
		}

		cloneNormalMembers(other);

		return other;
	}

	/**
	 * Copies all attributes and members from <code>this</code> to
	 * <code>otherField</code>.
	 */
	protected void cloneNormalMembers(Field otherField) {
		CompositeField other = (CompositeField) otherField;
		// otherField must be a CompositeField or the cast fails. The composite-only flag is copied
		// first, then Field copies its own members.
		other._retrieveAllSubordinates = _retrieveAllSubordinates;

		super.cloneNormalMembers(other);
	}

	// ===============================================================
	// //
	// Parent methods
	// ===============================================================
	// //
	public void setParent(LinkField parent) {
		// Keeps the invariant that every subordinate shares this field's parent.
		super.setParent(parent);

		// Set the subordinates as well
		Enumeration subords = getSubordinateElems();
		while (subords.hasMoreElements()) {
			Field nextSubord = (Field) subords.nextElement();
			nextSubord.setParent(parent);
		}
	}

	// ===============================================================
	// //
	// Visitor Pattern methods
	// ===============================================================
	// //

	public void accept(FieldVisitor visitor, int policy) throws XDException {

		// policy 2: children are visited before this field
		if (policy == 2) {
			visitChildren(visitor, policy);
		}

		// The visitor's return value steers traversal only under policy 1. Under policy 2 the
		// children have already been visited and the value is ignored. Under any other policy only
		// this field is visited.
		int traverse = visitor.visitComposite(this);

		// policy 1: this field is visited first; the visitor decides how to continue
		if (policy == 1) {
			// A return of 1 stops here, 2 visits only the subordinate for the visitor's current
			// locale (nothing if none matches), and 3 visits all subordinates in order; any other
			// value raises IllegalArgumentException.
			switch (traverse) {
			case 2: {
				LocaleInfo currLocaleInfo = visitor.getCurrentLocale();
				Field currSubord = getSubordinateForLocale(currLocaleInfo);
				if (currSubord != null)
					currSubord.accept(visitor, policy);
				break;
			}
			case 3: {
				visitChildren(visitor, policy);
				break;
			}
			case 1: {
				break;
			}
			default:
				throw new IllegalArgumentException(new StringBuffer().append("Visitor returned ").append(traverse)
						.toString());
			}
		}
	}

	private void visitChildren(FieldVisitor visitor, int policy) throws XDException {

		Enumeration subords = getSubordinateElems();
		while (subords.hasMoreElements()) {
			Field nextSubord = (Field) subords.nextElement();
			nextSubord.accept(visitor, policy);
		}
	}

	public boolean isComposite() {
		return true;
	}

	protected String dumpInnerFields(String currIndices, String tabStr) {
		StringBuffer buf = new StringBuffer();

		// Recursively get child fields
		tabStr += "\t";
		// Builds dotted discriminators: with currIndices "2" the children become "2.1", "2.2" and
		// so on, and with an empty string they become "1", "2". Each level adds one tab of
		// indentation.
		currIndices = (currIndices.length() > 0) ? currIndices + "." : "";
		int i = 0;
		Enumeration en = _subordVec.elements();
		while (en.hasMoreElements()) {
			Field childField = (Field) en.nextElement();
			String childDiscrim = currIndices + (++i);
			String childDump = childField.dumpInnerNode(childDiscrim, tabStr);
			buf.append(childDump);
		}
		buf.append(StringUtils.NEWLINE);

		return buf.toString();
	}

	protected String dumpMembers(String tabStr) {
		StringBuffer buf = new StringBuffer();
		buf.append(super.dumpMembers(tabStr));

		buf.append(tabStr);
		buf.append("Composite type: ");
		buf.append(_compositeType);
		buf.append(StringUtils.NEWLINE);

		buf.append(tabStr);
		buf.append("Retrieve all subords: ");
		buf.append(_retrieveAllSubordinates);
		buf.append(StringUtils.NEWLINE);

		return buf.toString();
	}

	public void setRetrieveAllSubordinates(boolean retrieveAllSubords) throws XDException {
		_retrieveAllSubordinates = retrieveAllSubords;
	}

	public boolean isRetrieveAllSubordinates() throws XDException {
		return _retrieveAllSubordinates;
	}

	/**
	 * Stored only as a flag; nothing in this class reads it except the dump and clone code.
	 */
	private boolean _retrieveAllSubordinates = false;
	private Vector _subordVec = new Vector();
}
