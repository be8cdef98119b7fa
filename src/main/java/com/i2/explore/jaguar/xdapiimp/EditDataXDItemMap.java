/*
 * Holds the parallel column tables of one form, which EditHandler.createMapInfo fills and
 * EditRowInfo reads; index k in each vector and in the array means the same edit column.
 */
package com.i2.explore.jaguar.xdapiimp;

import java.util.Hashtable;
import java.util.Vector;

/**
 * How the columns of one form go into an EditData: its column infos, the form property of each
 * edit column, and the maps between edit columns, item columns and form properties.
 */
class EditDataXDItemMap {
    /**
     * The ColumnInfo of each edit column, for new EditData.
     */
    Vector _columnInfos = new Vector();
    /**
     * The XDFormPropertyImp written in each edit column, in edit column order.
     */
    Vector _topLevelProperties = new Vector();
    /**
     * The item column of each edit column.
     */
    int[] _mapEditDataColumnsToXDItemColumn = null;
    /**
     * XDFormProperty to its edit column (Integer).
     */
    Hashtable _mapXDFormPropertiesToEditDataColumns = new Hashtable();
    /**
     * Count of edit columns filled so far, and also the next free slot in the item-column array,
     * which can be longer than this count.
     */
    int _numEditDataCols = 0;
}
