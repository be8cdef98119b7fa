/*
 * Wraps one node of a field tree as an XDProperty. Every answer is read from the node's string
 * properties through attr, flag and intAttr, and every change is written back into that same node
 * through setAttr, which also sets _modified. Structural questions follow the tree: isPointerField
 * finds pointers, a pointer's keys are its child nodes, and a composite lists its subordinate
 * nodes; each of these is wrapped in a new XDPropertyImp that shares the connection. Classes,
 * units, locale groups and valid values come from the connection's caches and services.
 * Valid-value queries need a form property, so a plain property first builds a one-column result
 * form around a clone of its node.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.CompositeField;
import com.i2.explore.jaguar.common.dbdata.Field;
import com.i2.explore.jaguar.common.dbdata.FieldDefs;
import com.i2.explore.jaguar.common.dbdata.LinkField;
import com.i2.explore.jaguar.common.dbdata.LocaleInfo;
import com.i2.explore.jaguar.common.dbdata.LocaleText;
import com.i2.explore.jaguar.common.dbdata.PatternVVInfo;
import com.i2.explore.jaguar.common.uom.UomInfo;
import com.i2.explore.xdapi.XDAutoSequence;
import com.i2.explore.xdapi.XDAutoWildCardTypeENC;
import com.i2.explore.xdapi.XDCaseStyleENC;
import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDColumnIndexTypeENC;
import com.i2.explore.xdapi.XDDataTypeENC;
import com.i2.explore.xdapi.XDEnumeratedVV;
import com.i2.explore.xdapi.XDEnumeratedVVSet;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDFormTypeENC;
import com.i2.explore.xdapi.XDLocaleGroup;
import com.i2.explore.xdapi.XDMetamodelTypeENC;
import com.i2.explore.xdapi.XDPatternVV;
import com.i2.explore.xdapi.XDProperty;
import com.i2.explore.xdapi.XDRangeVV;
import com.i2.explore.xdapi.XDStorageTypeENC;
import com.i2.explore.xdapi.XDUOM;
import com.i2.explore.xdapi.XDUnitDisplayPositionENC;
import com.i2.explore.xdapi.XDVVQueryTypeENC;
import com.i2.explore.xdapi.XDVVTypeENC;
import com.i2.explore.xdapi.XDValue;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A property of a class, read from its node of a field tree: the FieldDefs.PD_* properties of the
 * node are its metadata, and ID is its object ID. A pointer is a link node (a form column link or
 * a relation link with a DIRECTION); its children are its pointed primary keys. ENC-valued
 * metadata holds the name of the ENC constant.
 */
public class XDPropertyImp extends XDObjectImp implements XDProperty
{
	/**
	 * The node is kept, not copied; the setters below change it.
	 */
	XDPropertyImp(XDBaseConnectionImp connection, Field field) throws XDException
	{
		// The node's ID becomes the object ID. It is read from the parameter because _field is
		// only set after the superclass call.
		super(field.getProperty(FieldDefs.PD_ID), connection);
		_field = field;
		// This snapshot lets getOriginalAutoWildCardType keep reporting the starting value even
		// after the shared node's property changes.
		_originalAutoWildCard = field.getProperty(FieldDefs.PD_AUTO_WILDCARD_TYPE);
	}

	//---------------------------------------------------------------------------
	// Names and classes
	//---------------------------------------------------------------------------

	public String getLabel() throws XDException
	{
		return getPropertyLabel();
	}

	/**
	 * The label of the current locale, else the stored label, else the column name.
	 */
	public String getPropertyLabel() throws XDException
	{
		LocaleText text = _field.getPropertyLabelLocaleText();
		LocaleInfo.MetamodelMap mmMap = _connection.getLocaleInfo().getMetamodelMapping();
		// The locale mapping is consulted only when both the locale text and the mapping exist. A
		// null answer from it also falls through to the legacy label.
		String label = (text != null && mmMap != null) ? mmMap.getClassPropLabel(text) : null;
		if (label == null)
			label = _field.getLegacyPropertyLabel();
		// For example, with no locale text and no legacy label, the result is the PD_NAME column
		// name.
		return (label != null) ? label : attr(FieldDefs.PD_NAME);
	}

	public String getDBName() throws XDException
	{
		return attr(FieldDefs.PD_NAME);
	}

	public String getDescription() throws XDException
	{
		// DESCRIPTION is read by a literal key, not a FieldDefs constant; the result is null when
		// the node lacks it.
		return attr("DESCRIPTION");
	}

	/**
	 * The class the property is read at: the class of the link above its node, else its owner.
	 */
	public XDClass getBaseXDClass() throws XDException
	{
		// A top-level node has no parent link. In that case, or when the parent reports no current
		// table, the owning table is used; a null owning table gives a null class.
		LinkField parent = _field.getParent();
		String table = (parent != null) ? parent.getCurrentTableName() : null;
		return classByDBName((table != null) ? table : getOwningTable());
	}

	public XDClass getOwningXDClass() throws XDException
	{
		return classByDBName(getOwningTable());
	}

	/**
	 * Null unless the property is a pointer.
	 */
	public XDClass getPointedAtXDClass() throws XDException
	{
		if (!isPointerField(_field))
			return null;
		// An explicit LINKED_TABLE wins. Otherwise a BACKWARD link points at the table it is
		// followed from, and any other pointer points at its own current table.
		String table = attr(FieldDefs.PD_LINKED_TABLE);
		if (table == null)
			table = isBackward() ? getPreviousTable() : ((LinkField) _field).getCurrentTableName();
		return classByDBName(table);
	}

	//---------------------------------------------------------------------------
	// Types, sizes and flags
	//---------------------------------------------------------------------------

	/**
	 * A missing CASE_STYLE means case sensitive.
	 */
	public XDCaseStyleENC getXDCaseStyle() throws XDException
	{
		String style = attr(FieldDefs.PD_CASE_STYLE);
		// A stored style is mapped from its first character only.
		return (style == null) ? XDCaseStyleENC.SENSITIVE : MapENC.CaseStyle(style.substring(0, 1));
	}

	public XDColumnIndexTypeENC getXDColumnIndexType() throws XDException
	{
		// A missing or unknown name maps to UNKNOWN rather than null.
		Object enc = encByName(XDColumnIndexTypeENC.class, attr(FieldDefs.PD_COLUMN_INDEX_TYPE));
		return (enc != null) ? (XDColumnIndexTypeENC) enc : XDColumnIndexTypeENC.UNKNOWN;
	}

	public int getStoragePrecision() throws XDException
	{
		return intAttr(FieldDefs.PD_STORAGE_PRECISION, 0);
	}

	/**
	 * The storage precision unless a display precision is set.
	 */
	public int getDisplayPrecision() throws XDException
	{
		// For example, with no DISPLAY_PRECISION and a STORAGE_PRECISION of 2 the result is 2;
		// with both missing it is 0.
		return intAttr(FieldDefs.PD_DISPLAY_PRECISION, getStoragePrecision());
	}

	public int getStorageLength() throws XDException
	{
		return intAttr(FieldDefs.PD_STORAGE_LENGTH, 0);
	}

	public int getDisplayOrder() throws XDException
	{
		return intAttr(FieldDefs.PD_DISPLAY_ORDER, 0);
	}

	/**
	 * From the column type code (FieldDefs.VT_*); a pointer is POINTER whatever its code.
	 */
	public XDDataTypeENC getDataType() throws XDException
	{
		// This check comes before PD_TYPE is read, so a pointer's own type code is never
		// consulted.
		if (isPointerField(_field))
			return XDDataTypeENC.POINTER;
		String type = attr(FieldDefs.PD_TYPE);
		// A missing or empty code is treated as VT_VARCHAR. Only the first character is compared,
		// and any code not listed below, VARCHAR included, gives STRING.
		switch ((type == null || type.length() == 0) ? FieldDefs.VT_VARCHAR : type.charAt(0))
		{
			case FieldDefs.VT_BIT:
			case FieldDefs.VT_BOOLEAN:
				return XDDataTypeENC.BOOLEAN;
			case FieldDefs.VT_INTEGER:
			case FieldDefs.VT_SMALLINT:
			case FieldDefs.VT_TINYINT:
			case FieldDefs.VT_BIGINT:
				return XDDataTypeENC.INTEGER;
			case FieldDefs.VT_DECIMAL:
			case FieldDefs.VT_FLOAT:
			case FieldDefs.VT_NUMERIC:
			case FieldDefs.VT_REAL:
			case FieldDefs.VT_DOUBLE:
				return XDDataTypeENC.FLOAT;
			case FieldDefs.VT_DATE:
				return XDDataTypeENC.DATE;
			case FieldDefs.VT_TIMESTAMP:
			case FieldDefs.VT_TIME:
				return XDDataTypeENC.TIMESTAMP;
			default:
				return XDDataTypeENC.STRING;
		}
	}

	/**
	 * A pointer shows its pointed keys as text; any other property shows its data type.
	 */
	public XDDataTypeENC getDisplayType() throws XDException
	{
		return isPointerField(_field) ? XDDataTypeENC.STRING : getDataType();
	}

	/**
	 * Null for a property that holds no metamodel text.
	 */
	public XDMetamodelTypeENC getMetamodelType() throws XDException
	{
		// This uses the literal METAMODEL_TYPE key. Unlike the other ENC getters, it has no
		// UNKNOWN fallback, so a missing or unknown name gives null.
		return (XDMetamodelTypeENC) encByName(XDMetamodelTypeENC.class, attr("METAMODEL_TYPE"));
	}

	/**
	 * A composite or subordinate has text per locale group, unless it is marked DO_NOT_LOCALIZE.
	 */
	public boolean isLocalizable() throws XDException
	{
		// Both conditions must hold, so a plain column is never localizable whatever its flag
		// says.
		return (_field.isComposite() || _field.isSubordinate()) && !flag(FieldDefs.PD_DO_NOT_LOCALIZE);
	}

	public boolean isPrimaryKey() throws XDException
	{
		return flag(FieldDefs.PD_IS_PRIMARY_KEY);
	}

	/**
	 * The value is computed by a function of the server rather than entered.
	 */
	public boolean isDerivedExternally() throws XDException
	{
		// Only presence counts: any non-null AUTO_FUNCTION value makes this true.
		return attr(FieldDefs.PD_AUTO_FUNCTION) != null;
	}

	public boolean isRequired() throws XDException
	{
		// Either flag alone is enough to mark the property required.
		return flag(FieldDefs.PD_IS_REQUIRED) || flag(FieldDefs.PD_IS_MANDATORY);
	}

	public boolean isSystem() throws XDException
	{
		return flag(FieldDefs.PD_IS_SYSTEM);
	}

	public boolean isHidden() throws XDException
	{
		return flag(FieldDefs.PD_IS_HIDDEN);
	}

	public boolean isPicture() throws XDException
	{
		return flag(FieldDefs.PD_IS_PICTURE);
	}

	public boolean isURL() throws XDException
	{
		return flag(FieldDefs.PD_IS_URL);
	}

	public boolean isCurrency() throws XDException
	{
		return flag(FieldDefs.PD_IS_CURRENCY);
	}

	public boolean isContextSearchable() throws XDException
	{
		return flag(FieldDefs.PD_HAS_CONTEXT_SETUP);
	}

	public String getDefaultValue() throws XDException
	{
		return attr(FieldDefs.PD_DEFAULT_VALUE);
	}

	public boolean isCommaDisplayed() throws XDException
	{
		return flag(FieldDefs.PD_IS_COMMA_DISPLAYED);
	}

	public boolean isAutoWildCard() throws XDException
	{
		// Any type other than NONE counts, so the answer always follows getAutoWildCardType.
		return getAutoWildCardType() != XDAutoWildCardTypeENC.NONE;
	}

	public XDAutoWildCardTypeENC getAutoWildCardType() throws XDException
	{
		return XDAutoWildCardTypeENC.getXDAutoWildCardType(attr(FieldDefs.PD_AUTO_WILDCARD_TYPE));
	}

	/**
	 * The wildcard setting the node had when this object was made, before any change to it.
	 */
	public boolean isOriginalAutoWildCard() throws XDException
	{
		return getOriginalAutoWildCardType() != XDAutoWildCardTypeENC.NONE;
	}

	public XDAutoWildCardTypeENC getOriginalAutoWildCardType() throws XDException
	{
		// This reads the snapshot taken in the constructor, not the node.
		return XDAutoWildCardTypeENC.getXDAutoWildCardType(_originalAutoWildCard);
	}

	public boolean isSecureRead() throws XDException
	{
		return flag(FieldDefs.PD_IS_SECURE_READ);
	}

	public int getDisplayLength() throws XDException
	{
		// A missing width falls back to the storage length, which in turn falls back to 0.
		return intAttr(FieldDefs.PD_DISPLAY_WIDTH, getStorageLength());
	}

	public int getSuggestedVisibleRows() throws XDException
	{
		// Without VISIBLE_ROWS the suggestion is one row.
		return intAttr(FieldDefs.PD_VISIBLE_ROWS, 1);
	}

	public XDUnitDisplayPositionENC getUnitDisplayPosition() throws XDException
	{
		Object enc = encByName(XDUnitDisplayPositionENC.class, attr(FieldDefs.PD_UNIT_DISPLAY_POSITION));
		return (enc != null) ? (XDUnitDisplayPositionENC) enc : XDUnitDisplayPositionENC.UNKNOWN;
	}

	public boolean isRecommended() throws XDException
	{
		return flag(FieldDefs.PD_IS_RECOMMENDED);
	}

	public boolean isIndexed() throws XDException
	{
		return flag(FieldDefs.PD_IS_INDEXED);
	}

	public boolean isScientificNotation() throws XDException
	{
		return flag(FieldDefs.PD_IS_SCIENTIFIC_NOTATION);
	}

	public boolean isPrefilled() throws XDException
	{
		return flag(FieldDefs.PD_IS_PREFILLED);
	}

	public String getHelpURL() throws XDException
	{
		return attr(FieldDefs.PD_HELP_URL);
	}

	public String getStorageLogicalTypeName() throws XDException
	{
		return attr(FieldDefs.PD_DATA_TYPE_NAME);
	}

	public XDStorageTypeENC getStorageType() throws XDException
	{
		Object enc = encByName(XDStorageTypeENC.class, attr(FieldDefs.PD_DATA_STORAGE_TYPE));
		return (enc != null) ? (XDStorageTypeENC) enc : XDStorageTypeENC.UNKNOWN;
	}

	/**
	 * Null unless the property is filled from a sequence; the sequence's name is its label.
	 */
	public XDAutoSequence getAutoSequence() throws XDException
	{
		String sequence = attr(FieldDefs.PD_SEQUENCE_NAME);
		if (sequence == null)
			return null;
		// A new object is built on every call, and only its label is set, from the sequence name.
		XDAutoSequenceImp retval = new XDAutoSequenceImp(_connection);
		retval.setLabel(sequence);
		return retval;
	}

	/**
	 * The canonical default value in the format of the current locale.
	 */
	public String getDefaultStringValue() throws XDException
	{
		String value = getDefaultCanonicalStringValue();
		if (value == null)
			return null;
		// The connection's expression parser converts the canonical text using the data type; the
		// label is passed along with it.
		return _connection.getExpressionParser().getLocalizedExpression(value, getDataType(), getLabel());
	}

	public String getDefaultCanonicalStringValue() throws XDException
	{
		return attr(FieldDefs.PD_DEFAULT_VALUE);
	}

	public XDValue getDefaultXDValue() throws XDException
	{
		// This uses the canonical, not localized, default. A missing default gives a null string
		// to XDValue.
		return new XDValue(getDefaultCanonicalStringValue(), false, getDataType(), null);
	}

	public boolean isHiddenFromDisplay() throws XDException
	{
		return flag(FieldDefs.PD_IS_HIDDEN_FROM_DISPLAY);
	}

	public boolean isHiddenFromDisplaySetByUser() throws XDException
	{
		return flag(FieldDefs.PD_HIDDEN_FROM_DISPLAY_SET_BY_USER);
	}

	public boolean isAutoManageValidValues() throws XDException
	{
		return flag(FieldDefs.PD_IS_AUTO_MANAGED_VV);
	}

	/**
	 * True once a setter has changed the node, or after setModified(true).
	 */
	public boolean isModified() throws XDException
	{
		// The flag lives in this object, not in the node, so a new XDPropertyImp over the same
		// node starts unmodified.
		return _modified;
	}

	//---------------------------------------------------------------------------
	// Setters: they change the node, so a form carries the change to the server
	//---------------------------------------------------------------------------

	public void setPrefilled(boolean inPrefilled) throws XDException
	{
		// The boolean is stored as its text form.
		setAttr(FieldDefs.PD_IS_PREFILLED, String.valueOf(inPrefilled));
	}

	public void setHiddenFromDisplay(boolean inHiddenFromDisplay) throws XDException
	{
		// The user flag is written as "true" even when hiding is turned off, so
		// isHiddenFromDisplaySetByUser is true after any call.
		setAttr(FieldDefs.PD_IS_HIDDEN_FROM_DISPLAY, String.valueOf(inHiddenFromDisplay));
		setAttr(FieldDefs.PD_HIDDEN_FROM_DISPLAY_SET_BY_USER, "true");
	}

	public void setModified(boolean inModified) throws XDException
	{
		// This changes only the flag and leaves the node untouched, so passing false clears the
		// mark while earlier node changes remain.
		_modified = inModified;
	}

	public void setRecommended(boolean inRecommended) throws XDException
	{
		setAttr(FieldDefs.PD_IS_RECOMMENDED, String.valueOf(inRecommended));
	}

	/**
	 * Only for a property that has a storage unit.
	 */
	public void setDisplayXDUOM(XDUOM inXDUOM) throws XDException
	{
		// This check comes first, so no display unit is ever written for a property without a
		// storage unit.
		if (attr(FieldDefs.PD_STORAGE_UOM) == null)
			throw new XDException("setDisplayXDUOM: " + getLabel() + " has no storage unit of measure");
		// The unit's object ID is stored; a null unit passes null to the node.
		setAttr(FieldDefs.PD_DEFAULT_DISPLAY_UOM, (inXDUOM == null) ? null : inXDUOM.getObjectID());
	}

	public void setDisplayLength(int inMaxLength) throws XDException
	{
		setAttr(FieldDefs.PD_DISPLAY_WIDTH, String.valueOf(inMaxLength));
	}

	public void setDisplayOrder(int inDisplayOrder) throws XDException
	{
		setAttr(FieldDefs.PD_DISPLAY_ORDER, String.valueOf(inDisplayOrder));
	}

	//---------------------------------------------------------------------------
	// Pointers and their keys
	//---------------------------------------------------------------------------

	public boolean isPointer() throws XDException
	{
		return isPointerField(_field);
	}

	public boolean isUnderPointer() throws XDException
	{
		// This asks about the parent link, so a top-level node, whose parent is null, gives false.
		return isPointerField(_field.getParent());
	}

	public boolean isPointedPrimaryKey() throws XDException
	{
		return flag(FieldDefs.PD_IS_PPK);
	}

	/**
	 * The pointer whose key this is; null when the node is not below a pointer.
	 */
	public XDProperty getPointerXDProperty() throws XDException
	{
		LinkField parent = _field.getParent();
		// A new wrapper is built on each call, so two calls return distinct objects over the same
		// parent node.
		return isPointerField(parent) ? new XDPropertyImp(_connection, parent) : null;
	}

	/**
	 * The outermost pointer above this key; null when the node is not below a pointer.
	 */
	public XDProperty getTopPointerXDProperty() throws XDException
	{
		LinkField top = null;
		// The loop climbs while each parent is a pointer and stops at the first non-pointer or
		// null. For example, a key under pointer B, which sits under pointer A, which sits under a
		// plain link, gives A.
		for (LinkField link = _field.getParent(); isPointerField(link); link = link.getParent())
			top = link;
		return (top == null) ? null : new XDPropertyImp(_connection, top);
	}

	/**
	 * The keys directly below a pointer; none for any other property.
	 */
	public XDProperty[] getPrimaryKeys() throws XDException
	{
		Vector keys = new Vector();
		// This is shallow: only direct children are listed, so the keys of a key that is itself a
		// pointer are left out.
		collectKeys(_field, false, keys);
		return toPropertyArray(keys);
	}

	/**
	 * The keys below a pointer at every depth.
	 */
	public XDProperty[] getPointedPrimaryKeys() throws XDException
	{
		return getPointedPrimaryKeys(false);
	}

	public XDProperty[] getPointedPrimaryKeys(boolean includeCurrent) throws XDException
	{
		Vector keys = new Vector();
		// When requested, the property itself comes first, ahead of its keys.
		if (includeCurrent)
			keys.addElement(this);
		// This is deep. For example, pointer A with keys k1 and k3, where k1 is a pointer with key
		// k2, gives k1, k2, k3.
		collectKeys(_field, true, keys);
		return toPropertyArray(keys);
	}

	public XDProperty getPrimaryKeyByDBName(String inDBName) throws XDException
	{
		// Matching is by column name against the direct keys only; the result is null when none
		// matches.
		return findProperty(getPrimaryKeys(), inDBName, true);
	}

	public XDProperty getPointedPrimaryKeyByDBName(String inDBName) throws XDException
	{
		return findProperty(getPointedPrimaryKeys(), inDBName, true);
	}

	public XDProperty getPrimaryKeyByLabel(String inLabel) throws XDException
	{
		// Labels come from getPropertyLabel, which depends on the current locale, so a name may
		// match under one locale and not under another.
		return findProperty(getPrimaryKeys(), inLabel, false);
	}

	public XDProperty getPointedPrimaryKeyByLabel(String inLabel) throws XDException
	{
		return findProperty(getPointedPrimaryKeys(), inLabel, false);
	}

	//---------------------------------------------------------------------------
	// Composites and subordinates
	//---------------------------------------------------------------------------

	public boolean isComposite() throws XDException
	{
		return _field.isComposite();
	}

	public boolean isSubordinate() throws XDException
	{
		return _field.isSubordinate();
	}

	public XDProperty[] getSubordinateXDProperties() throws XDException
	{
		Vector subords = new Vector();
		// A non-composite has no subordinates and gets an empty array, never null.
		if (_field.isComposite())
		{
			for (Enumeration e = ((CompositeField) _field).getSubordinateElems(); e.hasMoreElements(); )
				subords.addElement(new XDPropertyImp(_connection, (Field) e.nextElement()));
		}
		return toPropertyArray(subords);
	}

	/**
	 * The subordinate of the connection's locale group; null when there is none.
	 */
	public XDProperty getCurrentSubordinateXDProperty() throws XDException
	{
		if (!_field.isComposite())
			return null;
		// The subordinate is chosen using the connection's locale info.
		Field subord = ((CompositeField) _field).getSubordinateForLocale(_connection.getLocaleInfo());
		return (subord == null) ? null : new XDPropertyImp(_connection, subord);
	}

	/**
	 * The subordinate with the composite's own column name.
	 */
	public XDProperty getDefaultSubordinateXDProperty() throws XDException
	{
		XDProperty[] subords = getSubordinateXDProperties();
		// This finds the subordinate whose column name equals the composite's own; the result is
		// null when none does.
		return findProperty(subords, getDBName(), true);
	}

	public XDProperty getCompositeXDProperty() throws XDException
	{
		Field owner = _field.getCompositeOwner();
		return (owner == null) ? null : new XDPropertyImp(_connection, owner);
	}

	/**
	 * The locale group of a subordinate; null for any other property.
	 */
	public XDLocaleGroup getXDLocaleGroup() throws XDException
	{
		if (!_field.isSubordinate())
			return null;
		// The node's locale group id is resolved through the user service on every call.
		return new XDLocaleGroupImp(_connection, _connection.getUserService().getLocaleGroup(_field.getLocaleGroupId()));
	}

	//---------------------------------------------------------------------------
	// Units of measure
	//---------------------------------------------------------------------------

	/**
	 * The storage unit followed by the units it converts to; none without a storage unit.
	 */
	public XDUOM[] getXDUOMs() throws XDException
	{
		XDUOM storage = getStorageXDUOM();
		// With no storage unit the result is an empty array, not null.
		if (storage == null)
			return new XDUOM[0];
		Vector uoms = new Vector();
		uoms.addElement(storage);
		// The storage unit id is numeric text, parsed as a long for the unit service.
		long storageId = Long.parseLong(attr(FieldDefs.PD_STORAGE_UOM));
		Vector targets = _connection.getAppConnection().getUnitService().getTargetUnits(storageId);
		// A null target list leaves only the storage unit. Otherwise each target is resolved
		// through the UOM cache, in the order the service returned.
		for (int i = 0; targets != null && i < targets.size(); i++)
			uoms.addElement(_connection.getUOMCache().getXDUOM(((UomInfo) targets.elementAt(i)).getId()));
		XDUOM[] retval = new XDUOM[uoms.size()];
		uoms.copyInto(retval);
		return retval;
	}

	/**
	 * The display unit when one is set, else the storage unit; null without a storage unit.
	 */
	public XDUOM getDisplayXDUOM() throws XDException
	{
		String uomId = attr(FieldDefs.PD_DEFAULT_DISPLAY_UOM);
		// For example, with DEFAULT_DISPLAY_UOM missing and STORAGE_UOM 7 the result is unit 7;
		// with both missing it is null.
		return (uomId != null) ? uomById(uomId) : getStorageXDUOM();
	}

	public XDUOM getStorageXDUOM() throws XDException
	{
		return uomById(attr(FieldDefs.PD_STORAGE_UOM));
	}

	//---------------------------------------------------------------------------
	// Valid values
	//---------------------------------------------------------------------------

	/**
	 * ENUMERATED, RANGE or PATTERN; NONE when the property has no valid values.
	 */
	public XDVVTypeENC getValidValueType() throws XDException
	{
		Object enc = encByName(XDVVTypeENC.class, attr(FieldDefs.PD_VALID_VALUE_TYPE));
		// A missing or unknown name maps to NONE.
		return (enc != null) ? (XDVVTypeENC) enc : XDVVTypeENC.NONE;
	}

	public XDEnumeratedVVSet getEnumeratedValidValues(XDVVQueryTypeENC inVVQueryType, boolean inUseStorage,
		boolean includeInactive) throws XDException
	{
		// This overload leaves the values unsorted.
		return getEnumeratedValidValues(inVVQueryType, inUseStorage, includeInactive, false);
	}

	/**
	 * The values at the class the property is read at, already queried.
	 */
	public XDEnumeratedVVSet getEnumeratedValidValues(XDVVQueryTypeENC inVVQueryType, boolean inUseStorage,
		boolean includeInactive, boolean isSortedValue) throws XDException
	{
		// The set is built at the class the property is read at, not its owner, and is queried
		// before it is returned.
		XDEnumeratedVVSetImp set = new XDEnumeratedVVSetImp(_connection, getVVFormProperty(), inVVQueryType,
			getBaseXDClass().getDBName(), inUseStorage, includeInactive, isSortedValue);
		set.executeQuery();
		return set;
	}

	/**
	 * The defined values of the property as they apply at inXDClass.
	 */
	public XDEnumeratedVVSet getValidEVVsAtXDClass(XDClass inXDClass, boolean includeInactive, boolean sortVal)
		throws XDException
	{
		// This always runs the DEFINED query at the given class, with inUseStorage false; only
		// includeInactive and sorting vary.
		XDEnumeratedVVSetImp set = new XDEnumeratedVVSetImp(_connection, getVVFormProperty(),
			XDVVQueryTypeENC.DEFINED, inXDClass.getDBName(), false, includeInactive, sortVal);
		set.executeQuery();
		return set;
	}

	/**
	 * Null when no defined value has that internal name.
	 */
	public XDEnumeratedVV getEnumeratedValidValueByInternalName(String inName, boolean includeInactive)
		throws XDException
	{
		// The lookup runs in an unsorted DEFINED set at the read-at class, with useStorage false.
		return definedSet(false, includeInactive).findByInternalName(inName);
	}

	/**
	 * The value with that internal name in the current locale; null when there is none.
	 */
	public String getEVVForCurrentLocale(String inName) throws XDException
	{
		// Inactive values are included, so an inactive internal name still resolves here.
		XDEnumeratedVV evv = definedSet(false, true).findByInternalName(inName);
		return (evv == null) ? null : evv.getValue();
	}

	/**
	 * The value with that internal name as stored, in the default locale; null when there is none.
	 */
	public String getEVVForDefaultLocale(String inName) throws XDException
	{
		// This is the same lookup as the current-locale version, but with useStorage true.
		XDEnumeratedVV evv = definedSet(true, true).findByInternalName(inName);
		return (evv == null) ? null : evv.getValue();
	}

	/**
	 * The single range item; null when the query finds no range.
	 */
	public XDRangeVV getRangeValidValues(XDVVQueryTypeENC inVVQueryType) throws XDException
	{
		XDRangeVVSetImp set = new XDRangeVVSetImp(_connection, getVVFormProperty(), inVVQueryType,
			getBaseXDClass().getDBName());
		// executeQuery returns the item count. Zero means no range; otherwise the first item is
		// taken as the range.
		if (set.executeQuery() == 0)
			return null;
		return (XDRangeVV) set.getXDItem(0);
	}

	public XDPatternVV[] getPatternValidValues() throws XDException
	{
		Vector infos;
		try
		{
			// The pattern values are queried by this property's object ID.
			infos = _connection.getQueryService().getPatternValidValues(getObjectIDValue());
		}
		catch (XDException e)
		{
			// A failure is rethrown as the exception built by ExceptionFactory, with the method
			// name as its prefix.
			throw ExceptionFactory.convertRemoteException("getPatternValidValues:", e);
		}
		// A null result gives an empty array. Each info is wrapped with this property passed as
		// its property.
		XDPatternVV[] retval = new XDPatternVV[(infos == null) ? 0 : infos.size()];
		for (int i = 0; i < retval.length; i++)
			retval[i] = new XDPatternVVImp(_connection, this, (PatternVVInfo) infos.elementAt(i));
		return retval;
	}

	public String toString()
	{
		// This reads only node properties, so it makes no server call and throws no XDException.
		// It uses raw OWNER_TABLE, so a relation link without that property shows the text null.
		return "XDProperty{" + attr(FieldDefs.PD_OWNER_TABLE) + "." + attr(FieldDefs.PD_NAME) + "}";
	}

	//---------------------------------------------------------------------------
	// Package methods
	//---------------------------------------------------------------------------

	/**
	 * Owning class and column, e.g. "S_ROT_TABLE.S_ROT_USR_ID"; identifies the property without a
	 * server call.
	 */
	String getPropertyKey()
	{
		// Unlike toString, this uses getOwningTable, so a relation link without OWNER_TABLE still
		// gets a table from its DIRECTION.
		return getOwningTable() + "." + attr(FieldDefs.PD_NAME);
	}

	//---------------------------------------------------------------------------
	// Private methods
	//---------------------------------------------------------------------------

	private String attr(String key)
	{
		return _field.getProperty(key);
	}

	private boolean flag(String key)
	{
		return _field.isSetTrue(key);
	}

	private int intAttr(String key, int defaultValue)
	{
		String value = attr(key);
		// Surrounding blanks are trimmed, so " 12 " gives 12; a non-numeric value throws
		// NumberFormatException.
		return (value == null) ? defaultValue : Integer.parseInt(value.trim());
	}

	private void setAttr(String key, String value)
	{
		// Every write marks the object modified, even when the new value equals the old one.
		_field.addProperty(key, value);
		_modified = true;
	}

	/**
	 * A form column link, or a relation link that has a DIRECTION.
	 */
	private static boolean isPointerField(Field field)
	{
		// Null is accepted, so callers can pass a missing parent directly.
		if (field == null || !field.isLink())
			return false;
		int type = field.getFieldType();
		// Search and result form columns are pointers by their type alone; any other link needs a
		// DIRECTION property.
		return type == FieldDefs.PV_SEARCH || type == FieldDefs.PV_RESULT
			|| field.getProperty(FieldDefs.PD_DIRECTION) != null;
	}

	private boolean isBackward()
	{
		// The constant is compared first, so a missing DIRECTION gives false and the link is
		// treated as forward.
		return FieldDefs.PV_BACKWARD.equals(attr(FieldDefs.PD_DIRECTION));
	}

	/**
	 * The table the link is followed from.
	 */
	private String getPreviousTable()
	{
		String table = attr(FieldDefs.PD_PREVIOUS_TABLE);
		LinkField parent = _field.getParent();
		// PREVIOUS_TABLE wins. Without it, the parent's current table is used, and the result is
		// null when there is no parent either.
		return (table == null && parent != null) ? parent.getCurrentTableName() : table;
	}

	/**
	 * OWNER_TABLE; a relation link without one is owned by the table on the pointer's side.
	 */
	private String getOwningTable()
	{
		String table = attr(FieldDefs.PD_OWNER_TABLE);
		// For example, with no OWNER_TABLE, a BACKWARD link gives its own current table and a
		// forward link gives the previous table. A non-link node without OWNER_TABLE gives null.
		if (table == null && _field.isLink() && attr(FieldDefs.PD_DIRECTION) != null)
			table = isBackward() ? ((LinkField) _field).getCurrentTableName() : getPreviousTable();
		return table;
	}

	private XDClass classByDBName(String dbName) throws XDException
	{
		return (dbName == null) ? null : _connection.getXDClassByDBName(dbName);
	}

	private XDUOM uomById(String uomId) throws XDException
	{
		// The id text is parsed as a long for the UOM cache; a null id gives a null unit.
		return (uomId == null) ? null : _connection.getUOMCache().getXDUOM(Long.parseLong(uomId));
	}

	/**
	 * The pointed keys below a pointer node, in tree order, each followed by its own keys when
	 * deep.
	 */
	private void collectKeys(Field pointer, boolean deep, Vector keys) throws XDException
	{
		// Recursion stops at any node that is not a pointer, so a key that is not itself a pointer
		// adds nothing more.
		if (!isPointerField(pointer))
			return;
		for (Enumeration e = ((LinkField) pointer).getChildren(); e.hasMoreElements(); )
		{
			Field child = (Field) e.nextElement();
			keys.addElement(new XDPropertyImp(_connection, child));
			if (deep)
				collectKeys(child, true, keys);
		}
	}

	static XDProperty findProperty(XDProperty[] props, String name, boolean byDBName) throws XDException
	{
		for (int i = 0; i < props.length; i++)
		{
			// The name must be non-null or equals throws. Comparison is exact and case sensitive,
			// and the first match in array order wins.
			if (name.equals(byDBName ? props[i].getDBName() : props[i].getLabel()))
				return props[i];
		}
		return null;
	}

	static XDProperty[] toPropertyArray(Vector props)
	{
		XDProperty[] retval = new XDProperty[props.size()];
		// Vector.copyInto throws ArrayStoreException if any element is not an XDProperty.
		props.copyInto(retval);
		return retval;
	}

	/**
	 * The public static constant of an ENC class with that name; null for a null or unknown name.
	 */
	static Object encByName(Class encClass, String name)
	{
		if (name == null)
			return null;
		try
		{
			// The name is trimmed and upper-cased first, so " range " finds RANGE. Any reflection
			// failure, such as a missing field, gives null.
			return encClass.getField(name.trim().toUpperCase()).get(null);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * The valid-value sets read through a form property. A property that is not one is put alone
	 * into a form on the class it is read at.
	 */
	private XDFormPropertyImp getVVFormProperty() throws XDException
	{
		// A form property already is one, so no form is built for it.
		if (this instanceof XDFormPropertyImp)
			return (XDFormPropertyImp) this;
		// This creates a base link on the read-at class for this column.
		LinkField tree = XDClassImp.createBaseLink(getBaseXDClass().getDBName(), getDBName());
		// The node is cloned so that the type and alias changes below leave this property's own
		// node untouched.
		Field column = (Field) _field.clone();
		column.setFieldType(FieldDefs.PV_RESULT);
		// An existing alias is kept; otherwise the column name becomes the alias.
		if (column.getProperty(FieldDefs.PD_COLUMN_ALIAS) == null)
			column.addProperty(FieldDefs.PD_COLUMN_ALIAS, getDBName());
		tree.addChild(column);
		XDFormImp form = new XDFormImp(_connection, tree, XDFormTypeENC.RESULT, null);
		// The form holds just this one column, so the first expanded property is the one wanted.
		return (XDFormPropertyImp) form.getExpandedXDFormProperties(true)[0];
	}

	private XDEnumeratedVVSetImp definedSet(boolean useStorage, boolean includeInactive) throws XDException
	{
		// The set is an unsorted DEFINED set at the read-at class; only the storage and inactive
		// choices vary between callers.
		return new XDEnumeratedVVSetImp(_connection, getVVFormProperty(), XDVVQueryTypeENC.DEFINED,
			getBaseXDClass().getDBName(), useStorage, includeInactive, false);
	}

	/**
	 * This field is protected, so subclasses reach the node directly.
	 */
	protected Field		_field;
	/**
	 * This holds the raw wildcard text captured at construction and may be null.
	 */
	private String		_originalAutoWildCard;
	private boolean		_modified = false;
}
