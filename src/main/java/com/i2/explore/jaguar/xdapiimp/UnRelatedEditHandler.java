/*
 * Sends edits for a list of items to the connection's edit service, one EditData batch per run of
 * consecutive items that share a form. handleEdit builds the batches, then doEdit submits them all
 * in one executeEdit call and walks the same runs again, pairing the j-th returned EditData with
 * the j-th run and applying results row by row. Column maps are cached per form in _mapTable by
 * createEditData and read back by both populate and processResults, so a form's map must exist
 * before either runs. For forms A,A,B,A the runs are [A,A],[B],[A], giving three batches, and the
 * last run reuses A's cached map.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.EditData;
import com.i2.explore.jaguar.common.dbdata.EditOptions;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDItem;
import com.i2.explore.xdapi.XDItemSet;

import java.util.Hashtable;
import java.util.Vector;

class UnRelatedEditHandler extends EditHandler {
	private XDItemSetImp _refItemSet;

	private XDForm _refForm;

	private XDItem _allItems[] = null;

	/**
	 * Keyed by form object, so separate runs of the same form share one EditDataXDItemMap.
	 */
	private Hashtable _mapTable = new Hashtable();

	/**
	 * Kept in item order; doEdit depends on this order to match the service's returned batches to
	 * runs.
	 */
	private Vector _editDatas = new Vector();

	private EditOptions _editOptions;

	UnRelatedEditHandler(XDBaseConnectionImp connection, XDItemSet itemSet,
			XDItem[] items) throws com.i2.explore.xdapi.XDException {
		super(connection, itemSet, items);
		_refItemSet = (XDItemSetImp) itemSet;
		_allItems = items;
		_refForm = itemSet.getXDForm();
		_isAllDataReturned = _refForm.isAllDataReturned();
	}

	boolean handleEdit(boolean compoundEdit)
			throws com.i2.explore.xdapi.XDException {
		// Only independent edits are handled; a compound request fails before any batch is built.
		if (compoundEdit)
			throw new com.i2.explore.xdapi.XDException(
					"Compound Edit Not currently supported by UnRelatedEditHandler");
		createEditDatas();
		return doEdit();
	}

	private void createEditDatas() throws com.i2.explore.xdapi.XDException {
		int i = 0;
		Vector sameItems;
		EditData editData;
		XDItemImp item;
		while (i < _allItems.length) {
			item = (XDItemImp) _allItems[i];
			sameItems = getSameItems(_allItems, i);
			if (sameItems == null)
				break;
			editData = createEditData(sameItems);
			_editDatas.addElement(editData);
			populateEditData(editData, sameItems);
			// Advancing by the run length puts each item into exactly one batch.
			i += sameItems.size();
		}

	}

	// Collects the run of consecutive items starting at curIndex that share the same form.
	private Vector getSameItems(XDItem allItems[], int curIndex)
			throws com.i2.explore.xdapi.XDException {
		Vector v;
		XDItem firstItem, curItem;
		int i;
		if (curIndex == allItems.length)
			return null;
		v = new Vector();
		firstItem = allItems[curIndex];
		v.addElement(firstItem);
		for (i = curIndex + 1; i < allItems.length; i++) {
			curItem = allItems[i];
			// Forms are compared by reference, and a run stops at the first differing form, so
			// equal forms that are not adjacent give separate runs.
			if (curItem.getXDForm() != firstItem.getXDForm())
				break;
			v.addElement(curItem);
		}

		return v;
	}

	private boolean doEdit() throws com.i2.explore.xdapi.XDException {
		// With no items, nothing is sent and no edit options are fetched.
		if (_editDatas.size() == 0)
			return true;

		// Stored in the field because processResults reads isReturnFullData for every row.
		_editOptions = getEditOptions(_refForm);

		Vector newEditDatas = null;
		boolean retVal;
		int i, j;
		try {
			newEditDatas = _connection.getEditService().executeEdit(_editDatas,
					_editOptions);
			retVal = true;
			i = 0;
			j = 0;
		} catch (com.i2.explore.xdapi.XDException e) {
			throw ExceptionFactory.convertRemoteException("executeEdit:", e);
		}

		// Recomputes the same runs as createEditDatas so run j lines up with returned batch j.
		while (i < _allItems.length) {
			Vector sameItems = getSameItems(_allItems, i);
			if (sameItems == null)
				break;
			EditData newEditData = (EditData) newEditDatas.elementAt(j);
			boolean ret = processResults(newEditData, sameItems);

			// ret is computed before this line, so every run is processed even after one has
			// failed; the result is true only if all succeed.
			retVal = retVal && ret;
			i += sameItems.size();
			j++;
		}
		return retVal;
	}

	private EditData createEditData(Vector sameItems)
			throws com.i2.explore.xdapi.XDException {
		XDItemImp item = (XDItemImp) sameItems.elementAt(0);
		XDItemSetImp itemSet = (XDItemSetImp) item.getXDItemSet();
		XDForm form = itemSet.getXDForm();
		EditDataXDItemMap map = (EditDataXDItemMap) _mapTable.get(form);
		if (map == null) {
			map = createMapInfo(itemSet.getXDForm());
			_mapTable.put(form, map);
		}
		// Each batch has one row per item in the run, using the form's cached column layout.
		EditData editData = new EditData(map._columnInfos, sameItems.size());

		return editData;
	}

	protected void populateEditData(EditData editData, Vector sameItems)
			throws com.i2.explore.xdapi.XDException {
		for (int i = 0; i < sameItems.size(); i++)
			populateEditData(editData, (XDItemImp) sameItems.elementAt(i), i);

	}

	private void populateEditData(EditData editData, XDItemImp item, int row)
			throws com.i2.explore.xdapi.XDException {
		XDItemSet itemSet = item.getXDItemSet();
		XDForm form = itemSet.getXDForm();
		EditDataXDItemMap map = (EditDataXDItemMap) _mapTable.get(form);
		EditRowInfo editRow = new EditRowInfo(itemSet, item, editData,
				map._topLevelProperties, map._mapEditDataColumnsToXDItemColumn,
				map._mapXDFormPropertiesToEditDataColumns, map._numEditDataCols);
		editRow.populateEditData(row);
		// The class id is the item's target class when it has one, otherwise the form's query
		// class; the source class id is always the query class.
		if (item.getTargetXDClass() != null)
			editData.setClassId(row, item.getTargetXDClass().getObjectID());
		else
			editData.setClassId(row, item.getXDForm().getQueryXDClass()
					.getObjectID());
		editData.setSrcClassId(row, item.getXDForm().getQueryXDClass()
				.getObjectID());
	}

	private boolean processResults(EditData newEditData, Vector sameItems)
			throws com.i2.explore.xdapi.XDException {
		boolean retVal = true;
		for (int i = 0; i < sameItems.size(); i++) {
			boolean ret = processResults(newEditData,
					(XDItemImp) sameItems.elementAt(i), i);

			// Each row is processed regardless of earlier failures.
			retVal = retVal && ret;
		}

		return retVal;
	}

	private boolean processResults(EditData newEditData, XDItemImp item, int row)
			throws com.i2.explore.xdapi.XDException {
		XDItemSet itemSet = item.getXDItemSet();
		XDForm form = itemSet.getXDForm();
		EditDataXDItemMap map = (EditDataXDItemMap) _mapTable.get(form);
		EditRowInfo editRow = new EditRowInfo(itemSet, item, newEditData,
				map._topLevelProperties, map._mapEditDataColumnsToXDItemColumn,
				map._mapXDFormPropertiesToEditDataColumns, map._numEditDataCols);
		return editRow.processResults(newEditData, row, _editOptions
				.isReturnFullData());
	}
}
