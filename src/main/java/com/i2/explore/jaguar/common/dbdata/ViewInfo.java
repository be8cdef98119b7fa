/*
 * Wraps a view's LinkField tree and turns it into column descriptions. getColumnInfos runs a
 * HashVisitor over the tree to collect the result or search fields. addColumn then builds a
 * ColumnInfo for each field and recurses into the IS_PPK children of pointer fields, and getLabel
 * picks each column's label. clearSearchValues runs a RemoveValueVisitor over the same tree, so it
 * changes the view in place.
 */
package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.xdapi.XDException;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A view (form) as the server describes it: its field tree, from which the columns are taken.
 */
public class ViewInfo implements Serializable
{
	public ViewInfo(LinkField baseField)
	{
		_baseField = baseField;
	}

	/**
	 * The view's own tree, not a copy.
	 */
	public LinkField getBaseField()
	{
		return _baseField;
	}

	/**
	 * Removes every VALUE of the tree, in the subordinates of all locales, so the locale does not
	 * matter here.
	 */
	public void clearSearchValues(LocaleInfo li) throws XDException
	{
		_baseField.accept(new RemoveValueVisitor());
	}

	/**
	 * A new Vector with one ColumnInfo per column of the form type ('R' result, 'S' search), in
	 * tree order. Labels are taken in the given locale where the metamodel maps them.
	 */
	public Vector getColumnInfos(LocaleInfo li, char formType) throws XDException
	{
		// Checked before visiting, so an unknown form type fails without walking the tree.
		if (formType != 'R' && formType != 'S')
			throw new XDException("Unknown form type " + formType);
		HashVisitor visitor = new HashVisitor(_baseField);
		_baseField.accept(visitor);
		Vector fields = (formType == 'R') ? visitor.getResultColumns() : visitor.getSearchColumns();

		// The initial size is only a starting capacity: key columns come after their pointer, so
		// the result can hold more entries than fields. A pointer P with IS_PPK children K1 and K2
		// yields [P, K1, K2], and P's pointed keys are [K1, K2].
		Vector columns = new Vector(fields.size());
		for (int i = 0; i < fields.size(); i++)
			addColumn((Field) fields.elementAt(i), li, columns);
		return columns;
	}

	/**
	 * Adds the field's column and, for a pointer, the columns of its pointed primary keys (its
	 * IS_PPK children), which the rows carry too.
	 */
	private ColumnInfo addColumn(Field field, LocaleInfo li, Vector columns) throws XDException
	{
		ColumnInfo col = new ColumnInfo(field.getProperty("NAME"), field.getProperty("OWNER_TABLE"));
		col.setColumnAlias(field.getProperty("COLUMN_ALIAS"));
		col.setDBNamePath(field.getDBNamePath());
		String type = field.getProperty("TYPE");
		// Only the first character of TYPE is kept; a null or empty TYPE leaves the type unset.
		if (type != null && type.length() > 0)
			col.setType(type.charAt(0));
		String order = field.getProperty("DISPLAY_ORDER");
		// A non-numeric DISPLAY_ORDER throws NumberFormatException; a missing one leaves the order
		// unset.
		if (order != null)
			col.setDisplayOrder(Integer.parseInt(order));
		col.setLabel(getLabel(field, li));
		// Added before recursing, so a pointer's column always comes before its key columns.
		columns.addElement(col);
		if (field.isLink())
		{
			Vector keys = new Vector();
			for (Enumeration e = ((LinkField) field).getChildren(); e.hasMoreElements(); )
			{
				Field child = (Field) e.nextElement();
				if (child.isSetTrue("IS_PPK"))
					keys.addElement(addColumn(child, li, columns));
			}
			col.setPointerStatus(true);
			col.setPointedPrimaryKeys(keys);
		}
		return col;
	}

	/**
	 * The custom label before the property label, each localized when the locale maps it.
	 */
	private String getLabel(Field field, LocaleInfo li) throws XDException
	{
		// The first non-null wins, in this order: mapped custom label, legacy custom label, mapped
		// property label, legacy property label. With a null locale only the legacy labels are
		// tried, and the result can be null.
		LocaleInfo.MetamodelMap mmMap = (li == null) ? null : li.getMetamodelMapping();
		String label = null;
		if (mmMap != null && field.getCustomLabelLocaleText() != null)
			label = mmMap.getResultCustomLabel(field.getCustomLabelLocaleText());
		if (label == null)
			label = field.getLegacyCustomLabel();
		if (label == null && mmMap != null && field.getPropertyLabelLocaleText() != null)
			label = mmMap.getClassPropLabel(field.getPropertyLabelLocaleText());
		if (label == null)
			label = field.getLegacyPropertyLabel();
		return label;
	}

	private LinkField _baseField;
}
