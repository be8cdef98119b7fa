/*
 * Wraps one node of a form's field tree as a form property and keeps everything about it (search
 * criteria, custom labels, sorting, alignment, pointed keys) as string properties on that node, so
 * the settings travel with the tree. Value criteria go through getField, which for a composite
 * picks the subordinate of the current locale, while display and sort settings go on the
 * property's own node. A pointer is a link node, and its children are wrapped by
 * _form.getFormProperty with this object as their pointer, which builds the chain that
 * getTopProperty walks. The constructor snapshots the criteria for revertQueryCriteria, and the
 * cached _pointerValue and _queryXDUOM are reset whenever the stored value or unit changes.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.CompositeField;
import com.i2.explore.jaguar.common.dbdata.Field;
import com.i2.explore.jaguar.common.dbdata.LinkField;
import com.i2.explore.jaguar.common.dbdata.LocaleInfo;
import com.i2.explore.jaguar.common.dbdata.LocaleText;
import com.i2.explore.xdapi.XDAutoWildCardTypeENC;
import com.i2.explore.xdapi.XDContextSearchTypeENC;
import com.i2.explore.xdapi.XDDataTypeENC;
import com.i2.explore.xdapi.XDDisplayInfo;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDFormProperty;
import com.i2.explore.xdapi.XDFormTypeENC;
import com.i2.explore.xdapi.XDLocaleInfo;
import com.i2.explore.xdapi.XDObject;
import com.i2.explore.xdapi.XDProperty;
import com.i2.explore.xdapi.XDRelationPath;
import com.i2.explore.xdapi.XDSearchValue;
import com.i2.explore.xdapi.XDSortDirectionENC;
import com.i2.explore.xdapi.XDTextAlignmentENC;
import com.i2.explore.xdapi.XDTokenizeOptionENC;
import com.i2.explore.xdapi.XDUOM;
import com.i2.explore.xdapi.XDValue;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A property as it stands in one form: a node of the form's field tree. The search criteria
 * (VALUE and its options) are properties of the node and go to the server with the tree. A pointer
 * is a link node whose children are its pointed primary keys.
 */
public class XDFormPropertyImp extends XDPropertyImp implements XDFormProperty
{
	/**
	 * pointer is the pointer property whose pointed key this is, or null for a top-level property.
	 */
	XDFormPropertyImp(XDFormImp form, Field field, XDFormPropertyImp pointer) throws XDException
	{
		super(form._connection, field);
		_form = form;
		_pointer = pointer;
		// getField reads the inherited _field and _connection, so it can only run after the
		// superclass constructor; for a composite the snapshot comes from the subordinate of the
		// locale current at construction.
		Field valueField = getField();
		// The snapshot array runs parallel to CRITERIA_KEYS, and a null entry records that the key
		// was absent.
		_initialCriteria = new String[CRITERIA_KEYS.length];
		for (int i = 0; i < CRITERIA_KEYS.length; i++)
			_initialCriteria[i] = valueField.getProperty(CRITERIA_KEYS[i]);
	}

	/***********************************************************************
	 * XDProperty, answered from the form
	 */

	/**
	 * The custom label of the current locale when there is one, else the property label.
	 */
	public String getLabel() throws XDException
	{
		// getCustomLabel() looks only at the connection's current locale.
		String label = getCustomLabel();
		return (label != null) ? label : super.getLabel();
	}

	public boolean isPointedPrimaryKey() throws XDException
	{
		return _pointer != null;
	}

	public boolean isUnderPointer() throws XDException
	{
		return _pointer != null;
	}

	public XDProperty getPointerXDProperty() throws XDException
	{
		return _pointer;
	}

	/**
	 * The top-level pointer above this pointed key; null for a top-level property.
	 */
	public XDProperty getTopPointerXDProperty() throws XDException
	{
		// Walks _pointer up to a property that has none; for a key hanging directly under a
		// top-level pointer this is the same object as getPointerXDProperty.
		return (_pointer == null) ? null : getTopProperty();
	}

	/**
	 * The pointed keys of a pointer are its children in the form.
	 */
	public XDProperty[] getPrimaryKeys() throws XDException
	{
		// getKeys is empty for a property that is not a link, so the result is then an empty
		// array.
		return toPropertyArray(getKeys());
	}

	/**
	 * The pointed keys below this property at every depth, this property first when
	 * includeCurrent.
	 */
	public XDProperty[] getPointedPrimaryKeys(boolean includeCurrent) throws XDException
	{
		Vector keys = new Vector();
		if (includeCurrent)
			keys.addElement(this);
		// Order is depth-first: for a pointer P with keys A (whose own key is A1) and B,
		// includeCurrent gives P, A, A1, B.
		collectPointedKeys(keys);
		return toPropertyArray(keys);
	}

	/***********************************************************************
	 * XDFormProperty
	 */

	public XDForm getXDForm() throws XDException
	{
		return _form;
	}

	public XDDisplayInfo getXDDisplayInfo() throws XDException
	{
		return new XDDisplayInfoImp();
	}

	public XDDisplayInfo getXDValueXDDisplayInfo() throws XDException
	{
		return new XDDisplayInfoImp();
	}

	public void setCustomLabel(String label) throws XDException
	{
		setCustomLabel(label, null);
	}

	/**
	 * The label of the current locale is also set on the field, so it is saved with the form.
	 */
	public void setCustomLabel(String label, XDLocaleInfo language) throws XDException
	{
		// A label of only spaces, such as "  ", trims to length 0 and is refused as well.
		if (label == null || label.trim().length() == 0)
			throw new XDException("setCustomLabel: the label must not be blank");
		String key = getLocaleKey(language);
		_customLabels.put(key, label);
		// Only the current locale's label is written onto the field; labels for other locales stay
		// in _customLabels of this object alone.
		if (key.equals(getLocaleKey(null)))
			_field.setCustomLabel(label);
	}

	/**
	 * The label set for that locale, else for the current locale the custom label the form came
	 * with; null when there is none.
	 */
	public String getCustomLabel(XDLocaleInfo language) throws XDException
	{
		String key = getLocaleKey(language);
		String label = (String) _customLabels.get(key);
		// A label set for this locale wins; for any other locale there is no fallback to the
		// field, so null is returned.
		if (label != null || !key.equals(getLocaleKey(null)))
			return label;
		LocaleText text = _field.getCustomLabelLocaleText();
		LocaleInfo.MetamodelMap mmMap = _connection.getLocaleInfo().getMetamodelMapping();
		if (text != null && mmMap != null)
		{
			// The mapping picks the EDIT label for an EDIT form, otherwise the search label for
			// field type 2 and the result label for any other field type.
			if (_form.getFormType() == XDFormTypeENC.EDIT)
				label = mmMap.getEditCustomLabel(text);
			else if (_field.getFieldType() == 2)
				label = mmMap.getSearchCustomLabel(text);
			else
				label = mmMap.getResultCustomLabel(text);
		}
		// The legacy label is also used when the field has no locale text or the connection has no
		// metamodel mapping.
		return (label != null) ? label : _field.getLegacyCustomLabel();
	}

	public String getCustomLabel() throws XDException
	{
		return getCustomLabel(null);
	}

	/**
	 * The value is kept as entered, in the current locale's format.
	 */
	public void setStringValue(String strValue) throws XDException
	{
		// Not canonical and not literal, so getStringValue later formats it through
		// XDSearchValueImp.
		setValue(strValue, false, false);
	}

	/**
	 * The value is taken literally, with no expression parsing.
	 */
	public void setLiteralStringValue(String strValue) throws XDException
	{
		// A literal value is also marked canonical, and its BYPASS_LEP flag makes both string
		// getters return it raw.
		setValue(strValue, true, true);
	}

	public void setStringValue(String strValue, XDUOM uom) throws XDException
	{
		setStringValue(strValue);
		// The unit is applied even when an empty value has just cleared the value; a null unit
		// resets it to the default.
		setQueryUOM(uom);
	}

	public void setCanonicalStringValue(String strValue) throws XDException
	{
		setValue(strValue, true, false);
	}

	public void setCanonicalStringValue(String strValue, XDUOM uom) throws XDException
	{
		setCanonicalStringValue(strValue);
		setQueryUOM(uom);
	}

	/**
	 * The raw stored string of the value is the canonical search value.
	 */
	public void setXDValue(XDValue xdVal) throws XDException
	{
		// A null value clears the value without restoring the default, through setValue.
		setCanonicalStringValue((xdVal == null) ? null : xdVal.toString());
	}

	public void setXDSearchValue(XDSearchValue xdVal) throws XDException
	{
		// Null clears with excludeDefault true, so the default value is not put back.
		if (xdVal == null)
			clearValue(true);
		else
			setCanonicalStringValue(xdVal.getCanonicalStringValue(), xdVal.getXDUOM());
	}

	/**
	 * The pointer column is searched for the object's ID. An object without an ID is kept so that
	 * validateQueryValue can refuse it.
	 */
	public void setPointerValue(XDObject xdObj) throws XDException
	{
		setCanonicalStringValue((xdObj == null) ? null : xdObj.getObjectID());
		// Assigned after the set, because setValue resets _pointerValue; for an object whose ID is
		// null the value is cleared but the object stays for validateQueryValue to refuse.
		_pointerValue = xdObj;
	}

	public void setContextSearchType(XDContextSearchTypeENC searchType) throws XDException
	{
		setContextSearchOption(new XDContextSearchTypeENC[] { searchType });
	}

	/**
	 * Adds the option to those already set.
	 */
	public void setContextSearchOption(XDContextSearchTypeENC option) throws XDException
	{
		// The list is parsed fresh from the field each time, and an option already present is not
		// added twice.
		Vector options = getContextOptions();
		if (!options.contains(option))
			options.addElement(option);
		XDContextSearchTypeENC[] array = new XDContextSearchTypeENC[options.size()];
		options.copyInto(array);
		setContextSearchOption(array);
	}

	/**
	 * Replaces the options; they are stored as a comma-separated list of their names.
	 */
	public void setContextSearchOption(XDContextSearchTypeENC options[]) throws XDException
	{
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < options.length; i++)
			buf.append((i > 0) ? "," : "").append(options[i].toString());
		// An empty array passes null rather than an empty string.
		getField().addProperty("CONTEXT_SEARCH_OPT", (options.length == 0) ? null : buf.toString());
	}

	public void clearContextSearchOption() throws XDException
	{
		getField().removeProperty("CONTEXT_SEARCH_OPT");
	}

	/**
	 * The first option set, NONE when none is.
	 */
	public XDContextSearchTypeENC getContextSearchType() throws XDException
	{
		Vector options = getContextOptions();
		// The first option in stored order; an absent or fully unrecognised list gives NONE.
		return options.isEmpty() ? XDContextSearchTypeENC.NONE : (XDContextSearchTypeENC) options.elementAt(0);
	}

	public XDContextSearchTypeENC[] getContextSearchOption() throws XDException
	{
		Vector options = getContextOptions();
		XDContextSearchTypeENC[] array = new XDContextSearchTypeENC[options.size()];
		options.copyInto(array);
		return array;
	}

	/**
	 * Switching on keeps the property's own wildcard type, or BOTH when it has none.
	 */
	public void setAutoWildCard(boolean val) throws XDException
	{
		// Reads the type from the initial snapshot, not the current field, so a type set later by
		// setAutoWildCardType is not the one kept here.
		int type = XDAutoWildCardTypeENC.getXDAutoWildCardTypeAsInt(_initialCriteria[AUTO_WILDCARD_IDX]);
		// Example: with no initial type, type is 0, so true stores "1"; false always stores "0"
		// whatever the type.
		if (val && type == 0)
			type = 1;
		getField().addProperty("AUTO_WILDCARD_TYPE", String.valueOf(val ? type : 0));
	}

	public void setAutoWildCardType(String type) throws XDException
	{
		getField().addProperty("AUTO_WILDCARD_TYPE",
			String.valueOf(XDAutoWildCardTypeENC.getXDAutoWildCardTypeAsInt(type)));
	}

	public void setTokenizeOption(XDTokenizeOptionENC option) throws XDException
	{
		// A null option passes null, and getTokenizeOption then reads NONE when the key is absent.
		getField().addProperty("TOKENIZE_OPTION", (option == null) ? null : option.toString());
	}

	public XDTokenizeOptionENC getTokenizeOption() throws XDException
	{
		String option = getField().getProperty("TOKENIZE_OPTION");
		return (option == null) ? XDTokenizeOptionENC.NONE : XDTokenizeOptionENC.convertString(option);
	}

	public void setQueryXDUOM(XDUOM xduom, boolean bUseDefault) throws XDException
	{
		// bUseDefault wins even when a unit is given, and the criteria then fall back to the
		// display unit.
		if (bUseDefault || xduom == null)
		{
			resetQueryXDUOM();
			return;
		}
		// The unit is stored by object ID and also cached, so getQueryXDUOM does not look it up
		// again.
		getField().addProperty("QUERY_UOM", xduom.getObjectID());
		_queryXDUOM = xduom;
	}

	/**
	 * The unit set on the criteria, else the property's display unit.
	 */
	public XDUOM getQueryXDUOM() throws XDException
	{
		if (_queryXDUOM == null)
		{
			// Loaded lazily from the connection's UOM cache; Long.parseLong throws
			// NumberFormatException for a non-numeric ID.
			String uomId = getField().getProperty("QUERY_UOM");
			if (uomId == null)
				return getDisplayXDUOM();
			_queryXDUOM = _connection.getUOMCache().getXDUOM(Long.parseLong(uomId));
		}
		return _queryXDUOM;
	}

	public void resetQueryXDUOM() throws XDException
	{
		getField().removeProperty("QUERY_UOM");
		_queryXDUOM = null;
	}

	/**
	 * Clears the value and then sets the property's default value as the value.
	 */
	public void clearValue() throws XDException
	{
		clearValue(false);
	}

	public void clearValue(boolean excludeDefault) throws XDException
	{
		Field valueField = getField();
		// VALUE, IS_CANONICAL and BYPASS_LEP describe one value together and are always removed
		// together.
		valueField.removeProperty("VALUE");
		valueField.removeProperty("IS_CANONICAL");
		valueField.removeProperty("BYPASS_LEP");
		_pointerValue = null;
		// The default is read from the same value node, so for a composite it is the current
		// locale's default.
		String defaultValue = valueField.getProperty("DEFAULT_VALUE");
		if (!excludeDefault && defaultValue != null)
			setCanonicalStringValue(defaultValue);
	}

	/**
	 * The value in the current locale's format; a literal value as it was set.
	 */
	public String getStringValue() throws XDException
	{
		Field valueField = getField();
		// No value, or a literal one, returns the stored string unchanged.
		if (valueField.getProperty("VALUE") == null || valueField.isSetTrue("BYPASS_LEP"))
			return valueField.getProperty("VALUE");
		return getXDSearchValue().getStringValue();
	}

	public String getCanonicalStringValue() throws XDException
	{
		Field valueField = getField();
		if (valueField.getProperty("VALUE") == null || valueField.isSetTrue("BYPASS_LEP"))
			return valueField.getProperty("VALUE");
		return getXDSearchValue().getCanonicalStringValue();
	}

	public XDValue getXDValue() throws XDException
	{
		// A property with no value gives an XDValue built from a null string.
		return new XDValue(getCanonicalStringValue(), false, getDataType(), null);
	}

	/**
	 * Null when no value is set.
	 */
	public XDSearchValue getXDSearchValue() throws XDException
	{
		Field valueField = getField();
		String value = valueField.getProperty("VALUE");
		if (value == null)
			return null;
		// IS_CANONICAL tells XDSearchValueImp how the stored string was entered, and the unit
		// comes from getQueryXDUOM.
		return new XDSearchValueImp(_connection, valueField.isSetTrue("IS_CANONICAL"), value, getQueryXDUOM(),
			getDataType());
	}

	/**
	 * The object set with setPointerValue, else an object for the ID searched for; null when no
	 * value is set.
	 */
	public XDObject getPointerValue() throws XDException
	{
		// Without a cached object a new XDObjectImp is built from the stored ID on every call.
		if (_pointerValue != null)
			return _pointerValue;
		String value = getCanonicalStringValue();
		return (value == null) ? null : new XDObjectImp(value, _connection);
	}

	public boolean isValueSet() throws XDException
	{
		return getField().getProperty("VALUE") != null;
	}

	public String getObjectIDInXDForm() throws XDException
	{
		// The view-specific ID takes priority over the plain ID.
		String id = _field.getProperty("VIEWSPECIFIC_ID");
		return (id != null) ? id : _field.getProperty("ID");
	}

	public String getNameInXDForm() throws XDException
	{
		// addKey also builds the aliases of pointed keys from this alias.
		return _field.getProperty("COLUMN_ALIAS");
	}

	public boolean isMandatory() throws XDException
	{
		return isRequired();
	}

	public void setMandatory(boolean mandatory) throws XDException
	{
		// IS_MANDATORY is removed so that IS_REQUIRED remains the only flag once this is set.
		_field.addProperty("IS_REQUIRED", String.valueOf(mandatory));
		_field.removeProperty("IS_MANDATORY");
	}

	public boolean isPseudoPrimaryKey() throws XDException
	{
		return _field.isSetTrue("IS_PPK");
	}

	public boolean isPointedPseudoPrimaryKey() throws XDException
	{
		return _pointer != null && _field.isSetTrue("IS_PPK");
	}

	/**
	 * Adds the property as a pointed key of this pointer, one level below it.
	 */
	public void insertPseudoPrimaryKey(XDProperty xdProperty) throws XDException
	{
		// A property that is not a link throws before anything is changed.
		checkPointer();
		Field keyField;
		if (xdProperty instanceof XDFormPropertyImp)
			keyField = ((XDFormPropertyImp) xdProperty)._field.deepClone();
		else
		{
			try
			{
				// Any other property is fetched from the query service by its numeric object ID,
				// using the form's user name and options.
				keyField = _connection.getQueryService().getSingleProperty(Long.parseLong(xdProperty.getObjectID()),
					_form.getUserName(), _form.getFormOptions());
			}
			catch (XDException e)
			{
				// Errors from the query service are rethrown through ExceptionFactory with the
				// method name as prefix.
				throw ExceptionFactory.convertRemoteException("insertPseudoPrimaryKey:", e);
			}
		}
		addKey(keyField);
	}

	/**
	 * Adds a pointed key that stands for no metamodel property.
	 */
	public XDFormProperty insertAdHocPointedPrimaryKey(String label, XDDataTypeENC type) throws XDException
	{
		checkPointer();
		Field keyField = new Field(_field.getFieldType());
		keyField.addProperty("NAME", label);
		keyField.addProperty("TYPE", String.valueOf(getTypeCode(type)));
		// checkPointer has already ensured this node is a link, so the cast holds.
		keyField.addProperty("OWNER_TABLE", ((LinkField) _field).getCurrentTableName());
		keyField.addProperty("IS_AD_HOC_FORM_PROPERTY", "true");
		keyField.setPropertyLabel(label);
		addKey(keyField);
		// Returns the form's wrapper for the new node, with this property as its pointer.
		return _form.getFormProperty(keyField, this);
	}

	public boolean isAdHoc()
	{
		// The flag compares case-insensitively, so "TRUE" counts as well.
		return "true".equalsIgnoreCase(_field.getProperty("IS_AD_HOC_FORM_PROPERTY"));
	}

	public boolean isPrimaryKeyInOwningXDClass() throws XDException
	{
		return _pointer == null && _field.isSetTrue("IS_PRIMARY_KEY");
	}

	/**
	 * A property is cross-class when it, or its top pointer, lies below a path link of the form.
	 */
	public boolean isCrossClass() throws XDException
	{
		Field top = getTopProperty()._field;
		// Either the flag is set or the top property's node hangs under some link other than the
		// form's root.
		return top.isSetTrue("IS_CROSSCLASS") || top.getParent() != _form.getFieldTree();
	}

	/**
	 * The path from the form's query class through the path links above the property (or above
	 * its top pointer); empty for a property of the query class itself.
	 */
	public XDRelationPath getXDRelationPath() throws XDException
	{
		LinkField root = _form.getFieldTree();
		// Runs from the top property's parent link up to the root, so a property directly under
		// the root gives an empty path.
		return _form.getRelationPath(getTopProperty()._field.getParent(), root, root.getCurrentTableName());
	}

	public boolean isDBProperty() throws XDException
	{
		// Ad hoc keys and nodes with a SPECIAL_COLUMN are not counted as database properties.
		return !isAdHoc() && _field.getProperty("SPECIAL_COLUMN") == null;
	}

	public boolean isEditable() throws XDException
	{
		// Absent means editable; only "false", in any case, turns it off.
		return !"false".equalsIgnoreCase(_field.getProperty("IS_EDITABLE"));
	}

	public void setEditable(boolean bEditable) throws XDException
	{
		_field.addProperty("IS_EDITABLE", String.valueOf(bEditable));
	}

	public boolean isSearchable() throws XDException
	{
		return !"false".equalsIgnoreCase(_field.getProperty("IS_SEARCHABLE"));
	}

	public void setSort(int order, XDSortDirectionENC direction) throws XDException
	{
		_field.addProperty("IS_SORT", "true");
		_field.addProperty("SORT_PRIORITY", String.valueOf(order));
		// DESCENDING is stored as "1"; any other direction, null included, as "0".
		_field.addProperty("SORT_DIR", (direction == XDSortDirectionENC.DESCENDING) ? "1" : "0");
	}

	public void clearSort() throws XDException
	{
		_field.removeProperty("IS_SORT");
		_field.removeProperty("SORT_PRIORITY");
		_field.removeProperty("SORT_DIR");
	}

	/**
	 * 0 when the property is not sorted.
	 */
	public int getSortOrder() throws XDException
	{
		// Without IS_SORT the order is 0 even if SORT_PRIORITY is still on the field.
		return _field.isSetTrue("IS_SORT") ? getInt("SORT_PRIORITY") : 0;
	}

	public XDSortDirectionENC getSortDirection() throws XDException
	{
		// An absent direction reads as ASCENDING.
		return "1".equals(_field.getProperty("SORT_DIR")) ? XDSortDirectionENC.DESCENDING : XDSortDirectionENC.ASCENDING;
	}

	public void setContextSort(int order, XDSortDirectionENC direction) throws XDException
	{
		_field.addProperty("CONTEXT_SORT_PRI", String.valueOf(order));
		_field.addProperty("CONTEXT_SORT_DIR", (direction == XDSortDirectionENC.DESCENDING) ? "1" : "0");
	}

	public void clearContextSort() throws XDException
	{
		_field.removeProperty("CONTEXT_SORT_PRI");
		_field.removeProperty("CONTEXT_SORT_DIR");
	}

	public int getContextSortOrder() throws XDException
	{
		// Unlike getSortOrder there is no on flag here; an absent priority reads as 0.
		return getInt("CONTEXT_SORT_PRI");
	}

	public XDSortDirectionENC getContextSortDirection() throws XDException
	{
		return "1".equals(_field.getProperty("CONTEXT_SORT_DIR")) ? XDSortDirectionENC.DESCENDING
			: XDSortDirectionENC.ASCENDING;
	}

	/**
	 * The NAME path from the base link, which tells apart columns reached through different joins.
	 */
	public String getUniqueIdentificationString() throws XDException
	{
		return _field.getDBNamePath();
	}

	public XDTextAlignmentENC getTitleAlignment() throws XDException
	{
		// On an EDIT form the alignment getters and setters throw.
		return getAlignment("TITLE_ALIGNMENT");
	}

	public XDTextAlignmentENC getValueAlignment() throws XDException
	{
		return getAlignment("VALUE_ALIGNMENT");
	}

	public boolean isUseInInitialize() throws XDException
	{
		return _field.isSetTrue("INITIALIZE");
	}

	public boolean isRelatedObjectPointer() throws XDException
	{
		return _field.isSetTrue("IS_SPECIALOBJECTPOINTER");
	}

	/**
	 * Puts back the criteria the property had when the form was made.
	 */
	public void revertQueryCriteria() throws XDException
	{
		Field valueField = getField();
		for (int i = 0; i < CRITERIA_KEYS.length; i++)
			valueField.addProperty(CRITERIA_KEYS[i], _initialCriteria[i]);
		// The caches are dropped so the next reads go back to the restored field.
		_pointerValue = null;
		_queryXDUOM = null;
	}

	public void setRetrieveAllSubordinates(boolean bOn) throws XDException
	{
		// Only composite nodes can carry the setting; any other property throws.
		if (!_field.isComposite())
			throw new XDException("setRetrieveAllSubordinates: " + getLabel() + " is not a composite property");
		((CompositeField) _field).setRetrieveAllSubordinates(bOn);
	}

	public boolean isRetrieveAllSubordinates() throws XDException
	{
		// Always false for a property that is not composite.
		return _field.isComposite() && ((CompositeField) _field).isRetrieveAllSubordinates();
	}

	public void validateQueryValue() throws XDException
	{
		validateQueryValue(false);
	}

	/**
	 * verifyForPattern checks the value as a pattern value. A pointer value must be an object with
	 * an ID; the value must be a correct expression for the property.
	 */
	public void validateQueryValue(boolean verifyForPattern) throws XDException
	{
		// A pointer object with no ID is refused before any expression check.
		if (_pointerValue != null && _pointerValue.getObjectID() == null)
			throw new XDException("validateQueryValue: the object searched for by " + getLabel() + " has no ID");
		XDQueryValidationStatusImp status = new XDQueryValidationStatusImp();
		Vector props = new Vector();
		props.addElement(this);
		// The property is validated as a one-element list, and the status object supplies the
		// exception for an invalid value.
		status.validateQueryValues(_form, props, verifyForPattern);
		if (!status.isXDFormPropertyValid(this))
			throw status.getInvalidXDFormPropertyException(this);
	}

	public void markForAggregate(boolean aggregate) throws XDException
	{
		// false passes null instead of "false".
		_field.addProperty("IS_AGGREGATE", aggregate ? "true" : null);
	}

	public void clearAggregate() throws XDException
	{
		_field.removeProperty("IS_AGGREGATE");
	}

	public void setUseInInitialize(boolean bUseInInitialize) throws XDException
	{
		_field.addProperty("INITIALIZE", String.valueOf(bUseInInitialize));
	}

	public void setTitleAlignment(XDTextAlignmentENC textAlignment) throws XDException
	{
		setAlignment("TITLE_ALIGNMENT", textAlignment);
	}

	public void setValueAlignment(XDTextAlignmentENC textAlignment) throws XDException
	{
		setAlignment("VALUE_ALIGNMENT", textAlignment);
	}

	/***********************************************************************
	 * Package methods
	 */

	/**
	 * The node holding the property's value: for a composite, its subordinate of the current
	 * locale (the composite itself when there is none).
	 */
	Field getField() throws XDException
	{
		if (_field.isComposite())
		{
			// The subordinate is chosen by the connection's current locale, so a locale change
			// moves reads and writes to another node.
			Field subord = ((CompositeField) _field).getSubordinateForLocale(_connection.getLocaleInfo());
			if (subord != null)
				return subord;
		}
		return _field;
	}

	/**
	 * The property's own node, the composite for a composite property.
	 */
	Field getMyFieldForComposite()
	{
		return _field;
	}

	/**
	 * The path through the pointer links from the top pointer's class to this pointed key.
	 */
	XDRelationPath getXDRelationPathForPPK() throws XDException
	{
		LinkField stop = getTopProperty()._field.getParent();
		// Runs from this key's parent link up to the top pointer's parent.
		return _form.getRelationPath(_field.getParent(), stop, stop.getCurrentTableName());
	}

	long getStorageUOMID() throws XDException
	{
		String uomId = getField().getProperty("STORAGE_UOM");
		// An absent storage unit gives 0.
		return (uomId == null) ? 0 : Long.parseLong(uomId);
	}

	/**
	 * The unit of the criteria, else the display unit, else the storage unit; 0 for none.
	 */
	long getQueryUOMID() throws XDException
	{
		Field valueField = getField();
		String uomId = valueField.getProperty("QUERY_UOM");
		// Example: with QUERY_UOM absent and DEFAULT_DISPLAY_UOM "12" the result is 12; with both
		// absent it is the storage unit or 0.
		if (uomId == null)
			uomId = valueField.getProperty("DEFAULT_DISPLAY_UOM");
		return (uomId == null) ? getStorageUOMID() : Long.parseLong(uomId);
	}

	/**
	 * Appends the pointed keys below this property, each followed by its own keys.
	 */
	void collectPointedKeys(Vector props) throws XDException
	{
		Vector keys = getKeys();
		for (int i = 0; i < keys.size(); i++)
		{
			props.addElement(keys.elementAt(i));
			((XDFormPropertyImp) keys.elementAt(i)).collectPointedKeys(props);
		}
	}

	/***********************************************************************
	 * Private methods
	 */

	private void setValue(String value, boolean canonical, boolean literal) throws XDException
	{
		// An empty string clears the value like null does, and the default is not restored.
		if (value == null || value.length() == 0)
		{
			clearValue(true);
			return;
		}
		Field valueField = getField();
		valueField.addProperty("VALUE", value);
		// Flags that are off are written as null rather than "false".
		valueField.addProperty("IS_CANONICAL", canonical ? "true" : null);
		valueField.addProperty("BYPASS_LEP", literal ? "true" : null);
		// Any value set directly drops the object cached by setPointerValue.
		_pointerValue = null;
	}

	private void setQueryUOM(XDUOM uom) throws XDException
	{
		if (uom == null)
			resetQueryXDUOM();
		else
			setQueryXDUOM(uom, false);
	}

	private Vector getContextOptions() throws XDException
	{
		Vector options = new Vector();
		String list = getField().getProperty("CONTEXT_SEARCH_OPT");
		// A name that encByName does not recognise gives null and is skipped.
		for (StringTokenizer tok = new StringTokenizer((list == null) ? "" : list, ","); tok.hasMoreTokens(); )
		{
			Object option = encByName(XDContextSearchTypeENC.class, tok.nextToken());
			if (option != null)
				options.addElement(option);
		}
		return options;
	}

	private XDFormPropertyImp getTopProperty()
	{
		XDFormPropertyImp top = this;
		// Stops at the first property that has no pointer, which may be this one.
		while (top._pointer != null)
			top = top._pointer;
		return top;
	}

	/**
	 * The children of a pointer's link; none for any other property.
	 */
	private Vector getKeys() throws XDException
	{
		Vector keys = new Vector();
		if (_field.isLink())
		{
			for (Enumeration children = ((LinkField) _field).getChildren(); children.hasMoreElements(); )
				keys.addElement(_form.getFormProperty((Field) children.nextElement(), this));
		}
		return keys;
	}

	private void checkPointer() throws XDException
	{
		if (!_field.isLink())
			throw new XDException(getLabel() + " is not a pointer property");
	}

	/**
	 * Hangs the field below this pointer one PPK level down, under an alias of its own.
	 */
	private void addKey(Field keyField) throws XDException
	{
		// Example: a pointer with no PPK_LEVEL gives its keys level 1; one at "2" gives them 3.
		String level = _field.getProperty("PPK_LEVEL");
		keyField.setFieldType(_field.getFieldType());
		keyField.addProperty("IS_PPK", "true");
		keyField.addProperty("PPK_LEVEL", String.valueOf((level == null) ? 1 : Integer.parseInt(level) + 1));
		// Example: pointer alias "P" and key NAME "K" give the alias "P_K".
		keyField.addProperty("COLUMN_ALIAS", getNameInXDForm() + "_" + keyField.getProperty("NAME"));
		((LinkField) _field).addChild(keyField);
		// The form is told it has changed once the node is attached.
		_form.formEdited();
	}

	private int getInt(String key)
	{
		String value = _field.getProperty(key);
		// A non-numeric value makes Integer.parseInt throw NumberFormatException.
		return (value == null) ? 0 : Integer.parseInt(value);
	}

	private XDTextAlignmentENC getAlignment(String key) throws XDException
	{
		checkNotEditForm();
		// An absent or unrecognised name reads as UNKNOWN.
		Object alignment = encByName(XDTextAlignmentENC.class, _field.getProperty(key));
		return (alignment != null) ? (XDTextAlignmentENC) alignment : XDTextAlignmentENC.UNKNOWN;
	}

	private void setAlignment(String key, XDTextAlignmentENC textAlignment) throws XDException
	{
		checkNotEditForm();
		// A null alignment passes null.
		_field.addProperty(key, (textAlignment == null) ? null : textAlignment.toString());
	}

	private void checkNotEditForm() throws XDException
	{
		if (_form.getFormType() == XDFormTypeENC.EDIT)
			throw new XDException("Alignment does not apply to a property of an EDIT form");
	}

	/**
	 * Custom labels are kept per locale ID; null stands for the connection's current locale.
	 */
	private String getLocaleKey(XDLocaleInfo language) throws XDException
	{
		if (language != null)
			return language.getObjectID();
		// With no locale given, the key is the connection's current locale ID as a string.
		return String.valueOf(_connection.getLocaleInfo().getLocaleID());
	}

	/**
	 * The column type code (FieldDefs.VT_*) of a data type.
	 */
	private static char getTypeCode(XDDataTypeENC type)
	{
		// Each data type is checked in turn; any other type, null included, falls through to 'v'.
		if (type == XDDataTypeENC.BOOLEAN)
			return 'q';
		if (type == XDDataTypeENC.INTEGER)
			return 'i';
		if (type == XDDataTypeENC.FLOAT)
			return 'f';
		if (type == XDDataTypeENC.POINTER)
			return 'g';
		if (type == XDDataTypeENC.TIMESTAMP)
			return 'm';
		if (type == XDDataTypeENC.DATE)
			return 'd';
		return 'v';
	}

	/***********************************************************************
	 * Data
	 */

	/**
	 * The criteria that revertQueryCriteria puts back.
	 */
	private static final String[] CRITERIA_KEYS = { "VALUE", "IS_CANONICAL", "BYPASS_LEP", "QUERY_UOM",
		"CONTEXT_SEARCH_OPT", "TOKENIZE_OPTION", "AUTO_WILDCARD_TYPE" };
	/**
	 * The position of "AUTO_WILDCARD_TYPE" in CRITERIA_KEYS, so it must move whenever that array
	 * is reordered.
	 */
	private static final int AUTO_WILDCARD_IDX = 6;

	private XDFormImp			_form;
	/**
	 * The pointer this property is a key of, or null for a top-level property.
	 */
	private XDFormPropertyImp	_pointer;
	/**
	 * The object from setPointerValue, cleared by every direct value change and every clear.
	 */
	private XDObject			_pointerValue = null;
	/**
	 * Cache of the criteria unit, filled lazily by getQueryXDUOM and reset with QUERY_UOM.
	 */
	private XDUOM				_queryXDUOM = null;
	private String[]			_initialCriteria;
	/**
	 * Custom labels keyed by locale ID string, filled by setCustomLabel.
	 */
	private Hashtable			_customLabels = new Hashtable();
}
