/*
 * Holds the filter and sort settings used to select and order classes. isMatch tests a
 * ClassRepresentation against each requested label kind using case-insensitive STARTSWITH,
 * CONTAINS or EXACTMATCH rules. getLabelForSort picks the label kind chosen by _sortBy. checkValid
 * enforces that the filter fields agree before use. A new instance matches every class and sorts
 * by display label.
 */
package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.jaguar.common.core.StringUtils;
import com.i2.explore.xdapi.XDException;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Options for searching/filtering class data.
 */
public class ClassSearchOptions implements Serializable, Cloneable 
{
	/**
	 * These values double as indexes into _toString, so the two must stay in the same order.
	 */
	public
	final static int NONE				= 0;
	public
	final static int CLASSNAME			= 1;
	public
	final static int CLASSLABEL			= 2;
	public
	final static int DISPLAYLABEL		= 3;
	public
	final static int ALIAS				= 4;

	public
	final static int FILTEROFF			= 5;
	public
	final static int STARTSWITH			= 6;
	public
	final static int CONTAINS			= 7;
	public
	final static int EXACTMATCH			= 8;

	/**
	 * toString looks values up here, so a filterBy, filterType or sortBy outside 0 to 8 makes it
	 * throw ArrayIndexOutOfBoundsException.
	 */
	String[] _toString = {	"NONE",
							"CLASSNAME",	"CLASSLABEL",	"DISPLAYLABEL",	"ALIAS",
							"FILTEROFF",	"STARTSWITH",	"CONTAINS",		"EXACTMATCH" };

	String _startingClassLabel = null;
	Vector _filterBy = null;
	int _filterType = NONE;
	String _filter = null;
	int _sortBy = NONE;

	public ClassSearchOptions()
	{
		_filterBy = new Vector();
		_filterBy.addElement(new Integer(FILTEROFF));

		_sortBy = CLASSLABEL;
	}

	/**
	 * The clone is shallow, so it shares the _filterBy Vector with the original. setFilterBy swaps
	 * in a new Vector rather than editing it, so only changes made through getFilterBy reach both
	 * copies.
	 */
	public Object clone()
	{
		try
		{
			return super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new InternalError(e.toString());
		}
	}

	public String toString()
	{
		StringBuffer buf = new StringBuffer();

		buf.append("ClassSearchOptions: {").append(StringUtils.NEWLINE);
		buf.append("\t_startingClassLabel: ").append(_startingClassLabel).append(StringUtils.NEWLINE);
		buf.append("\t_filterBy: ");
		boolean firstTime = true;
		for(Enumeration e = _filterBy.elements(); e.hasMoreElements(); )
		{
			int filterBy = ((Integer)e.nextElement()).intValue();
			if ( ! firstTime)
				buf.append(", ");
			buf.append(_toString[filterBy]);
			firstTime = false;
		}
		buf.append(StringUtils.NEWLINE);
		buf.append("\t_filterType: ").append(_toString[_filterType]).append(StringUtils.NEWLINE);
		buf.append("\t_filter: ").append(_filter).append(StringUtils.NEWLINE);
		buf.append("\t_sortBy: ").append(_toString[_sortBy]).append(StringUtils.NEWLINE);
		buf.append(" }").append(StringUtils.NEWLINE);

		return buf.toString();
	}

	/**
	 * Returns a label from the class representation which is used for sort.
	 *
	 * @return Class label to be used as the sort key.
	 */
	public String getLabelForSort(ClassRepresentation cls, LocaleInfo localeInfo) throws XDException
	{
		String label = null;

		// CLASSLABEL and DISPLAYLABEL both sort on the locale display label. ALIAS and NONE give
		// null.
		if (_sortBy == CLASSLABEL || _sortBy == DISPLAYLABEL)
		{
			label = cls.getDisplayLabelFromClassRepresentation(localeInfo);
		}
		else if ( _sortBy == CLASSNAME )
		{
			label = cls.getLabelFromClassRepresentation();
		}

		return label;
	}

	/**
	 * Returns true if the class matches the filter options.
	 *
	 * @return true if there is a match.
	 */
	public boolean isMatch(ClassRepresentation cls, LocaleInfo localeInfo) throws XDException
	{
		// FILTEROFF anywhere in the list matches every class and overrides the other entries.
		if ( isFilterBy(FILTEROFF) ) {
			return true;
		}
		// The checks are ORed, so a class passes if any one requested label matches. For example,
		// filterBy {CLASSNAME, ALIAS} matches on either name.
		if ( isFilterBy(CLASSNAME) && isMatchImp(cls.getLabelFromClassRepresentation()) ) {
			return true;
		}
		if ((isFilterBy(CLASSLABEL) || isFilterBy(DISPLAYLABEL))
				&& isMatchImp(cls.getDisplayLabelFromClassRepresentation(localeInfo)) ) {
			return true;
		}
		if ( isFilterBy(ALIAS) && isMatchImp(cls.getAliasNameFromClassRepresentation(localeInfo)) ) {
			return true;
		}
		return false;
	}

	private boolean isMatchImp(String string)
	{
		boolean rtn = false;
		if (_filterType == STARTSWITH) {
			// "0-9" is a special STARTSWITH filter that matches labels whose first character is a
			// digit. For example, "3D Model" matches but an empty label does not.
			if  ( _filter.equals("0-9")) {
				if ( string.length() > 0 && Character.isDigit(string.charAt(0)) ) {
					rtn = true;
				}
			}
			else if (string.toUpperCase().startsWith(_filter.toUpperCase()))
				rtn = true;
		}
		else if (_filterType == CONTAINS) {
			// Comparison is case-insensitive through toUpperCase on both sides. A null _filter
			// throws here, which is the case checkValid rejects.
			if (string.toUpperCase().indexOf(_filter.toUpperCase()) >= 0)
				rtn = true;
		}
		else if (_filterType == EXACTMATCH) {
			if (string.toUpperCase().equals(_filter.toUpperCase()))
				rtn = true;
		}
		else if (_filterType == NONE) {
			// NONE matches everything, but checkValid only allows NONE when FILTEROFF is
			// requested, and then isMatch has already returned true.
			rtn = true;
		}
		return rtn;
	}

	public void checkValid() throws XDException
	{
		// A filter type other than NONE needs a filter string. Any filter kind other than
		// FILTEROFF needs a filter type.
		if (_filterType != NONE && _filter == null)
			throw new XDException("A FilterType has been set, but filter has been set");

		if ( ! isFilterBy(FILTEROFF) && _filterType == NONE)
			throw new XDException("A filter and FilterType is required when FilterBy is something other than FILTEROFF.");
	}

	public void setFilterBy(int type)
	{
		_filterBy = new Vector();
		_filterBy.addElement(new Integer(type));
	}

	/**
	 * An empty array leaves no filter kinds, so isMatch then returns false for every class.
	 */
	public void setFilterBy(int[] types)
	{
		_filterBy = new Vector();
		for (int i = 0; i < types.length; i ++)
		{
			_filterBy.addElement(new Integer(types[i]));
		}
	}

	public boolean isFilterBy(int type)
	{
		for (int i = 0; i < _filterBy.size(); i++)
		{
			if (((Integer)_filterBy.elementAt(i)).intValue() == type)
				return true;
		}

		return false;
	}

	/**
	 * Returns the live Vector, so changes to it alter this object and any clones sharing it.
	 */
	public Vector getFilterBy()
	{
		return _filterBy;
	}

	public void setFilter(String filter)
	{
		_filter = filter;
	}

	public String getFilter()
	{
		return _filter;
	}

	public void setFilterType(int type)
	{
		_filterType = type;
	}

	public int getFilterType()
	{
		return _filterType;
	}

	public void setSortBy(int type)
	{
		_sortBy = type;
	}

	public int getSortBy()
	{
		return _sortBy;
	}

	public void setStartingClassLabel(String label)
	{
		_startingClassLabel = label;
	}

	public String getStartingClassLabel()
	{
		return _startingClassLabel;
	}
}
