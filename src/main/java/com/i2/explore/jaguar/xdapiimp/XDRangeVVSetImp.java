/*
 * Runs a valid-values query for one property that returns its minimum and maximum as a single row.
 * The constructor builds a result form with two value columns and keeps their expanded form
 * properties as _minProp and _maxProp. executeQuery picks the server call from the query type and
 * the type of the property's form, then loads the row as page 0 through the inherited loadPage.
 * getPageStartingAtItem and getTotalItemCount both lead to that query, and _active records that it
 * has run.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.LinkField;
import com.i2.explore.jaguar.common.dbdata.QueryResult;
import com.i2.explore.jaguar.common.ejbintf.QueryService;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDFormProperty;
import com.i2.explore.xdapi.XDFormTypeENC;
import com.i2.explore.xdapi.XDVVQueryTypeENC;

/**
 * The range of valid values of one property: a single row with the minimum and the maximum, both
 * columns of the property's type. A DEFINED range is the one of the metamodel; an EXISTING or
 * QUALIFIED range spans the values found in the data, for a property of an edit form those of its
 * owning class.
 */
public class XDRangeVVSetImp extends XDGenericVVSetImp
{
	XDRangeVVSetImp(XDBaseConnectionImp connection, XDFormPropertyImp vvProp, XDVVQueryTypeENC qtype,
		String baseTable) throws XDException
	{
		super(connection);
		_qtype = qtype;
		_vvFormProperty = vvProp;
		_baseTable = baseTable;
		_clearOldValues = (qtype == XDVVQueryTypeENC.EXISTING);

		// The code reads the minimum from index 0 and the maximum from index 1 of the expanded
		// properties, so these two children must stay in this order; swapping the calls would swap
		// _minProp and _maxProp.
		LinkField tree = getBaseFieldForFakeForm();
		tree.addChild(getValueFieldForFakeForm(MIN_ALIAS, 1));
		tree.addChild(getValueFieldForFakeForm(MAX_ALIAS, 2));
		_myForm = new XDFormImp(connection, tree, XDFormTypeENC.RESULT, null);
		XDFormProperty[] props = _myForm.getExpandedXDFormProperties(true);
		_minProp = props[0];
		_maxProp = props[1];
		// EXISTING and QUALIFIED both set up the relation path their qualified query needs; a
		// DEFINED range reads only the metamodel and skips it.
		if (qtype != XDVVQueryTypeENC.DEFINED)
			setRelPathForQualifiedExisting();
	}

	/**
	 * Returns the number of rows, 1, or 0 when the server finds no range. The server names the
	 * result columns MIN_VALUE and MAX_VALUE; for a DEFINED range they are passed as its start and
	 * end arguments.
	 */
	public int executeQuery() throws XDException
	{
		QueryService qs = _connection.getQueryService();
		QueryResult qr;
		try
		{
			// DEFINED asks for the metamodel range of the column named by the field's NAME on
			// _baseTable. A property of an EDIT form queries the data of its owning class, with
			// the base field trimmed to that class. Any other form queries the top form's query
			// class along the qualified base field.
			if (_qtype == XDVVQueryTypeENC.DEFINED)
				qr = qs.getRangeValidValues(_baseTable, _vvFormProperty.getField().getProperty("NAME"), MIN_ALIAS,
					MAX_ALIAS);
			else if (((XDFormImp) _vvFormProperty.getXDForm()).getFormType() == XDFormTypeENC.EDIT)
				qr = qs.getQualifiedRangeValidValues(_vvFormProperty.getOwningXDClass().getDBName(),
					trimBaseFieldForOwningClass(_vvFormProperty), getValueAlias(), null, getQueryOptions());
			else
				qr = qs.getQualifiedRangeValidValues(_topForm.getQueryClass(),
					getBaseFieldForQualifiedExisting(_vvFormProperty), getValueAlias(), null, getQueryOptions());
		}
		catch (XDException e)
		{
			// Every branch is reported under this same prefix, the qualified calls included.
			throw ExceptionFactory.convertRemoteException("getRangeValidValues:", e);
		}
		_columnMap = null;
		// Once _active is set, getTotalItemCount reuses this result instead of querying again.
		_active = true;
		return loadPage(0, qr);
	}

	/**
	 * The range is one row, so only the page at 0 exists.
	 */
	public int getPageStartingAtItem(int startItem) throws XDException
	{
		if (startItem < 0)
			throw new XDException("Invalid negative item index.");
		// Index 0 reruns the query and returns its row count. Any positive index returns 0 without
		// a server call, since there is no second row.
		return (startItem == 0) ? executeQuery() : 0;
	}

	public int getTotalItemCount() throws XDException
	{
		if (!_active)
			executeQuery();
		// With a single page, the rows of the loaded page are the total: 1, or 0 when no range was
		// found.
		return _pageRows;
	}

	private String getValueAlias() throws XDException
	{
		// The alias passed to the qualified queries as the value column.
		return _vvFormProperty.getField().getProperty("COLUMN_ALIAS");
	}

	XDItemImp createItem(int numCols, XDItemSetImp itemSet, XDBaseConnectionImp connection, String objectID)
		throws XDException
	{
		// Each row becomes an XDRangeVVImp bound to this set; the itemSet argument is not passed
		// on.
		return new XDRangeVVImp(numCols, this, connection, objectID);
	}

	/**
	 * Aliases of the minimum and maximum columns in the server's result.
	 */
	static final String MIN_ALIAS = "MIN_VALUE";
	static final String MAX_ALIAS = "MAX_VALUE";

	XDFormProperty _minProp;
	XDFormProperty _maxProp;
}
