/*
 * Refers to one item in an item set by holding the item object together with a cached set and row
 * number. Before answering, updateInfo checks that the cached row still holds that same item
 * object. If it does not, updateInfo takes the item's current set and scans it to find the new
 * row. A pointer built from an item alone starts with no set and row -1, and resolves both on
 * first use.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDItem;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.explore.xdapi.XDVirtualPointer;

public class XDVirtualPointerImp implements XDVirtualPointer {

  public XDVirtualPointerImp(XDItem item) {
    _item = (XDItemImp) item;
  }

  public XDVirtualPointerImp(XDItemSet itemSet, int rowID)
      throws XDException {
    _itemSet = (XDItemSetImp) itemSet;
    _rowID = rowID;
    _item = (XDItemImp) _itemSet.getXDItemNoRef(rowID);
  }

  public XDItem getXDItem() throws XDException {
    updateInfo();
    // The item is fetched from the set by row instead of returning the cached _item.
    return _itemSet.getXDItem(_rowID);
  }

  public XDItemSet getXDItemSet() throws XDException {
    updateInfo();
    return _itemSet;
  }

  public int getRowID() throws XDException {
    updateInfo();
    return _rowID;
  }

  XDItem getXDItemNoRef() {
    return _item;
  }

  private void updateInfo() throws XDException {
    if ( _itemSet != null && _itemSet.isRowIDValid(_rowID)) {
      XDItem testItem = _itemSet.getXDItemNoRef(_rowID);
      if ( _item == testItem) return;
    }

    // The cached set/row no longer points at the item; resolve them again.
    _itemSet = (XDItemSetImp)_item.getItemSet();
    // Find the new row ID.
    for( int i = 0; i < _itemSet.getNumberOfRows(); i++) {
      XDItem testItem = _itemSet.getXDItemNoRef(i);
      if (_item == testItem) {
        _rowID = i;
        break;
      }
    }
  }

  public String toString(){
    StringBuffer strb = new StringBuffer();
    try {
      strb.append(" Vp-> ");
      strb.append("RowID: ").append(getRowID());
      strb.append(" Item: ").append(getXDItem().getMetamodelXDObject());
    } catch(Exception e) {
      strb.append(e.getMessage());
    }
    return strb.toString();
  }

  /**
   * The hash follows the wrapped item's identity, matching the == comparisons in updateInfo.
   */
  public int hashCode() { return System.identityHashCode(_item);}

  XDItemImp _item = null;
  XDItemSetImp _itemSet = null;
  int _rowID = -1;
}
