/*
 * Builds a RESULT form over a made-up field tree whose columns are the value alone, or for DEFINED
 * sets the value plus description, internal name, graphics ID and graphics type. The constructor
 * then takes the form properties that the rows read. executeQuery and findByInternalName load a
 * page through the query service and set the set active; getPageStartingAtItem returns nothing
 * until one of them has run. The row-level getters and setters delegate to the XDEnumeratedVVImp
 * rows that createItem makes.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.Field;
import com.i2.explore.jaguar.common.dbdata.LinkField;
import com.i2.explore.jaguar.common.dbdata.QueryResult;
import com.i2.explore.jaguar.common.ejbintf.EvvQueryInfo;
import com.i2.explore.jaguar.common.ejbintf.QueryService;
import com.i2.explore.xdapi.XDAttachment;
import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDEnumeratedVV;
import com.i2.explore.xdapi.XDEnumeratedVVSet;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDFormProperty;
import com.i2.explore.xdapi.XDFormTypeENC;
import com.i2.explore.xdapi.XDVVQueryTypeENC;

/**
 * The enumerated valid values of one property, a row per value. DEFINED values come from the
 * metamodel's value lists (value, description, internal name, picture and graphics type columns);
 * EXISTING and QUALIFIED values are the distinct values of the column in the data, QUALIFIED ones
 * restricted by the search values of the property's form. For a property of an edit form they
 * are the values of its owning class.
 */
public class XDEnumeratedVVSetImp extends XDGenericVVSetImp implements XDEnumeratedVVSet
{
	/**
	 * baseTable is the class the values apply at. useStorage asks for the stored values rather than
	 * those of the connection's locale; includeInactive also lists inactive values.
	 */
	XDEnumeratedVVSetImp(XDBaseConnectionImp connection, XDFormPropertyImp vvProp, XDVVQueryTypeENC qtype,
		String baseTable, boolean useStorage, boolean includeInactive, boolean sortByValue) throws XDException
	{
		super(connection);
		_qtype = qtype;
		_vvFormProperty = vvProp;
		_baseTable = baseTable;
		_clearOldValues = (qtype == XDVVQueryTypeENC.EXISTING);
		_useStorage = useStorage;
		_includeInactive = includeInactive;
		_sortByValue = sortByValue;
		XDClass owner = vvProp.getOwningXDClass();
		// A property with no owning class falls back to baseTable, so the description columns and
		// the edit-form query then both use the base class.
		_ownerTable = (owner == null) ? baseTable : owner.getDBName();
		// The value column keeps the property's own COLUMN_ALIAS when its field has one, so the
		// rows carry the value under the same alias the property uses; otherwise EVV_VALUE is
		// used.
		_valueAlias = vvProp.getField().getProperty("COLUMN_ALIAS");
		if (_valueAlias == null)
			_valueAlias = VALUE_ALIAS;

		// Children are added in column order 1 to 5, and the props indices below rely on that
		// order.
		LinkField tree = getBaseFieldForFakeForm();
		tree.addChild(getValueFieldForFakeForm(_valueAlias, 1));
		// DEFINED sets add four metamodel columns read from the owner table; EXISTING and
		// QUALIFIED ones get the value column and the IS_DISTINCT flag, which XDFormImp.isUnique
		// reads back.
		if (qtype == XDVVQueryTypeENC.DEFINED)
		{
			tree.addChild(getDescriptionFieldForFakeForm(_ownerTable, DESC_ALIAS, 2));
			tree.addChild(getInternalNameFieldForFakeForm(_ownerTable, INTERNAL_NAME_ALIAS, 3));
			tree.addChild(getGraphicsIdFieldForFakeForm(_ownerTable, GRAPHICS_ID_ALIAS, 4));
			tree.addChild(getGraphicsTypeFieldForFakeForm(_ownerTable, GRAPHICS_TYPE_ALIAS, 5));
		}
		else
			tree.addProperty("IS_DISTINCT", "true");
		// No form options are passed, so the NestedPPKTrimmer step of XDFormImp is not run on this
		// tree.
		_myForm = new XDFormImp(connection, tree, XDFormTypeENC.RESULT, null);

		// Properties come back in tree order, so props[0] is the value column and, for DEFINED,
		// props[1] to props[4] follow in the order the fields were added.
		XDFormProperty[] props = _myForm.getExpandedXDFormProperties(true);
		_valueProp = props[0];
		// Only EXISTING and QUALIFIED sets call setRelPathForQualifiedExisting; they leave the
		// four extra properties null.
		if (qtype == XDVVQueryTypeENC.DEFINED)
		{
			_descProp = props[1];
			_internalNameProp = props[2];
			_graphicsProp = props[3];
			_graphicsTypeProp = props[4];
		}
		else
			setRelPathForQualifiedExisting();
	}

	// QUERY AND PAGING

	public int executeQuery() throws XDException
	{
		// The query runs first, so if it throws, the column map and active flag keep their earlier
		// values.
		QueryResult qr = query(0, _batchSize);
		_columnMap = null;
		_active = true;
		return loadPage(0, qr);
	}

	/**
	 * An empty page returns 0 and keeps the current one.
	 */
	public int getPageStartingAtItem(int startItem) throws XDException
	{
		// The index check comes before the active check, so a negative index throws even when
		// nothing has been queried.
		if (startItem < 0)
			throw new XDException("Invalid negative item index.");
		if (!_active)
			return 0;
		QueryResult qr = query(startItem, _batchSize);
		// A start beyond the last value, say item 40 of 30, gives zero rows; loadPage is then
		// skipped, so the rows of the current page stay loaded.
		return (qr.rowsize() == 0) ? 0 : loadPage(startItem, qr);
	}

	/**
	 * DEFINED values are counted by the server; the other kinds by reading them all.
	 */
	public int getTotalItemCount() throws XDException
	{
		// For EXISTING and QUALIFIED sets, the count is the row size of one query from row 0 with
		// ALL_ROWS_BATCH_SIZE, so every value is fetched just to count it.
		if (_qtype != XDVVQueryTypeENC.DEFINED)
			return query(0, ALL_ROWS_BATCH_SIZE).rowsize();
		try
		{
			// The count uses the same base table, owner table and value alias as query(), so it
			// matches the rows the DEFINED pages return.
			return _connection.getQueryService().getEnumValidValueCount(_baseTable, _ownerTable, _valueAlias,
				_vvFormProperty.getField(), getQueryOptions());
		}
		catch (XDException e)
		{
			throw ExceptionFactory.convertRemoteException("getTotalItemCount:", e);
		}
	}

	XDItemImp createItem(int numCols, XDItemSetImp itemSet, XDBaseConnectionImp connection, String objectID)
		throws XDException
	{
		// Every row is an XDEnumeratedVVImp, which getXDEnumeratedVV casts back to XDEnumeratedVV.
		return new XDEnumeratedVVImp(numCols, this, connection, objectID);
	}

	/**
	 * Loads the defined value with that internal name as the only row; null when there is none.
	 */
	XDEnumeratedVV findByInternalName(String internalName) throws XDException
	{
		Field valueField = _vvFormProperty.getField();
		// Unlike query(), this carries no case style, paging or sort; the internal name is the
		// filter.
		EvvQueryInfo info = new EvvQueryInfo(_baseTable, valueField.getProperty("NAME"),
			_vvFormProperty.isLocalizable(), _ownerTable, _valueAlias, DESC_ALIAS, internalName, getQueryOptions(),
			getLocaleGroupId());
		info._detail = _includeInactive;
		QueryResult qr;
		try
		{
			qr = _connection.getQueryService().getEnumValidValuesByInternalName(info);
		}
		catch (XDException e)
		{
			throw ExceptionFactory.convertRemoteException("getEnumeratedValidValueByInternalName:", e);
		}
		_columnMap = null;
		_active = true;
		// loadPage gives the number of rows loaded. Zero returns null; otherwise the first row is
		// returned. Either way, the page that was loaded before is replaced.
		return (loadPage(0, qr) == 0) ? null : getXDEnumeratedVV(0);
	}

	// XDEnumeratedVVSet

	public XDEnumeratedVV getXDEnumeratedVV(int which) throws XDException
	{
		return (XDEnumeratedVV) getXDItem(which);
	}

	public XDFormProperty getValueXDFormProperty() throws XDException
	{
		return _valueProp;
	}

	/**
	 * Null for EXISTING and QUALIFIED values, which have no description.
	 */
	public XDFormProperty getVVDescriptionXDFormProperty() throws XDException
	{
		return _descProp;
	}

	/**
	 * The setters go to the rows, which are read-only and refuse them.
	 */
	public void setValue(int which, String value) throws XDException
	{
		getXDEnumeratedVV(which).setValue(value);
	}

	public void setValue(int[] which, String value) throws XDException
	{
		// The first index that throws ends the loop.
		for (int i = 0; i < which.length; i++)
			setValue(which[i], value);
	}

	public void setValue(String value) throws XDException
	{
		// The forms without an index cover only the _pageRows rows of the current page, not the
		// whole set.
		for (int i = 0; i < _pageRows; i++)
			setValue(i, value);
	}

	public String getValue(int which) throws XDException
	{
		return getXDEnumeratedVV(which).getValue();
	}

	public void setVVDescription(int which, String description) throws XDException
	{
		getXDEnumeratedVV(which).setVVDescription(description);
	}

	public void setVVDescription(int[] which, String description) throws XDException
	{
		for (int i = 0; i < which.length; i++)
			setVVDescription(which[i], description);
	}

	public void setVVDescription(String description) throws XDException
	{
		for (int i = 0; i < _pageRows; i++)
			setVVDescription(i, description);
	}

	public String getVVDescription(int which) throws XDException
	{
		return getXDEnumeratedVV(which).getVVDescription();
	}

	public String getInternalName(int which) throws XDException
	{
		return getXDEnumeratedVV(which).getInternalName();
	}

	public XDAttachment getPictureXDAttachment(int which) throws XDException
	{
		return getXDEnumeratedVV(which).getPictureXDAttachment();
	}

	public boolean isCascade(int idx) throws XDException
	{
		return getXDEnumeratedVV(idx).isCascade();
	}

	// PRIVATE

	/**
	 * One page of values: DEFINED ones from the value lists, the others from the data through the
	 * trimmed tree of the property's top form.
	 */
	private QueryResult query(int startRow, int batchSize) throws XDException
	{
		QueryService qs = _connection.getQueryService();
		try
		{
			// For EXISTING and QUALIFIED values, an edit form queries its owner table and any
			// other form queries its top form's query class; the property's object ID is passed as
			// an int.
			if (_qtype != XDVVQueryTypeENC.DEFINED)
				return qs.getQualifiedValidValues(isForEdit() ? _ownerTable : _topForm.getQueryClass(),
					getQualifiedTree(), startRow, batchSize, false, false, getQueryOptions(), null, null,
					(int) _vvFormProperty.getObjectIDValue());
			Field valueField = _vvFormProperty.getField();
			// An absent or empty CASE_STYLE sends 'S'; otherwise only its first character is sent,
			// so "Upper" would send 'U'.
			String caseStyle = valueField.getProperty("CASE_STYLE");
			// startRow and batchSize select the page; the sort is "ASC" only when sortByValue was
			// asked for, otherwise null.
			EvvQueryInfo info = new EvvQueryInfo(_baseTable, valueField.getProperty("NAME"),
				(caseStyle == null || caseStyle.length() == 0) ? 'S' : caseStyle.charAt(0),
				_vvFormProperty.isLocalizable(), _ownerTable, _valueAlias, DESC_ALIAS, startRow, batchSize,
				null, _sortByValue ? SORT_ASCENDING : null, null, null, _includeInactive, getQueryOptions(), 0,
				getLocaleGroupId());
			return qs.getEnumValidValues(info);
		}
		catch (XDException e)
		{
			throw ExceptionFactory.convertRemoteException("getEnumeratedValidValues:", e);
		}
	}

	/**
	 * The values of a property of an edit form are those of its owning class, not those reached
	 * through the form's joins.
	 */
	private boolean isForEdit() throws XDException
	{
		return ((XDFormImp) _vvFormProperty.getXDForm()).getFormType() == XDFormTypeENC.EDIT;
	}

	private LinkField getQualifiedTree() throws XDException
	{
		// Edit forms trim the tree to the property's owning class; other forms build the tree from
		// the top form's search values.
		return isForEdit() ? trimBaseFieldForOwningClass(_vvFormProperty)
			: getBaseFieldForQualifiedExisting(_vvFormProperty);
	}

	/**
	 * The stored values are those of the default locale group, 0.
	 */
	private long getLocaleGroupId() throws XDException
	{
		return _useStorage ? 0 : _connection.getLocaleInfo().getLocaleGroupId();
	}

	/**
	 * Column aliases of the DEFINED value list; the value keeps the property's own alias. The value
	 * and description aliases travel in the EvvQueryInfo, the others are fixed.
	 */
	static final String VALUE_ALIAS = "EVV_VALUE";
	static final String DESC_ALIAS = "EVV_DESCRIPTION";
	static final String INTERNAL_NAME_ALIAS = "EVV_INTERNAL_NAME";
	static final String GRAPHICS_ID_ALIAS = "EVV_GRAPHICS_ID";
	static final String GRAPHICS_TYPE_ALIAS = "EVV_GRAPHICS_TYPE";
	private static final String SORT_ASCENDING = "ASC";

	/**
	 * The columns of the rows; _valueProp is always set, the others only for DEFINED values.
	 */
	XDFormProperty		_valueProp = null;
	XDFormProperty		_descProp = null;
	XDFormProperty		_internalNameProp = null;
	XDFormProperty		_graphicsProp = null;
	XDFormProperty		_graphicsTypeProp = null;

	/**
	 * Private and assigned only in the constructor, so they stay fixed for the life of the set.
	 */
	private String		_ownerTable;
	private String		_valueAlias;
	private boolean		_useStorage;
	private boolean		_includeInactive;
	private boolean		_sortByValue;
}
