/*
 * Adapts a ClassSearchOptions object to the XDClassSearchOptions interface. Enum values are
 * translated to and from the wrapped object's integer codes through MapENC. Setters and getters
 * read and write the wrapped options directly. isMatch and getLabelForSort also pass along the
 * LocaleInfo given at construction.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.ClassSearchOptions;
import com.i2.explore.jaguar.common.dbdata.LocaleInfo;
import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDClassSearchOptions;
import com.i2.explore.xdapi.XDException;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This class implements XDClassSearchOptions on top of the ClassSearchOptions class
 */
public class XDClassSearchOptionsImp implements XDClassSearchOptions
{
	/**
	 * Holds the class object itself, while the wrapped options only get its name. It stays null
	 * until setStartingXDClass is called, even if the cloned options already carry a starting
	 * label.
	 */
	XDClass _startingXDClass = null;
	ClassSearchOptions _classSearchOptions;
	LocaleInfo _localeInfo;

	XDClassSearchOptionsImp(ClassSearchOptions classSearchOptionsImp, LocaleInfo localeInfo)
	{
		// Later edits through this wrapper go to the clone returned here, not to the object passed
		// in.
		this._classSearchOptions = (ClassSearchOptions) classSearchOptionsImp.clone();
		this._localeInfo = localeInfo;
	}

	XDClassSearchOptionsImp(LocaleInfo localeInfo)
	{
		this._classSearchOptions = new ClassSearchOptions();
		this._localeInfo = localeInfo;
	}
	
	public XDClass getStartingXDClass() throws XDException
	{
		return _startingXDClass;
	}

	public void setStartingXDClass(XDClass startingClass) throws XDException
	{
		// Null is rejected before anything is changed, so a failed call leaves both the stored
		// class and the label as they were.
		if (startingClass == null)
		{
			throw new XDException("Starting class can not be set to null.");
		}
		this._startingXDClass = startingClass;
		this._classSearchOptions.setStartingClassLabel(startingClass.getName());
	}

	public void setFilterBy(FilterByENC filterBys) throws XDException
	{
		this._classSearchOptions.setFilterBy(MapENC.FilterBy(filterBys));
	}

	public void setFilterBy(FilterByENC[] filterBys) throws XDException
	{
		int[] iFilterBys = new int[filterBys.length];
		// FILTEROFF is only checked when two or more options are given. A one-element array
		// holding FILTEROFF goes through the else branch and is accepted, while FILTEROFF combined
		// with any other option throws.
		if (filterBys.length > 1)
		{
			for (int i = 0; i < filterBys.length; i++)
			{
				if(filterBys[i] == FilterByENC.FILTEROFF)
				{
					throw new XDException("A FilterBy option of FILTEROFF can not be included with other options.");
				}
				iFilterBys[i] = MapENC.FilterBy(filterBys[i]);
			}
		}
		else
		{
			iFilterBys[0] = MapENC.FilterBy(filterBys[0]);
		}
		this._classSearchOptions.setFilterBy(iFilterBys);
	}

	public boolean isFilterBy(FilterByENC type) throws XDException
	{
		int iType = MapENC.FilterBy(type);
		return this._classSearchOptions.isFilterBy(iType);
	}

	public FilterByENC[] getFilterBy() throws XDException
	{
		// The wrapped options hold Integer codes; each is mapped back to its enum in Vector order,
		// so the result keeps the same length and order.
		Vector iFilterBys = this._classSearchOptions.getFilterBy();
		int size = iFilterBys.size();
		FilterByENC[] filterBys = new FilterByENC[size];
		int i = 0;
		Enumeration e = iFilterBys.elements();
		while (e.hasMoreElements())
		{
			Integer type = (Integer) e.nextElement();
			filterBys[i] = MapENC.FilterBy(type.intValue());
			i++;
		}
		return filterBys;
	}

	public void setSortBy(SortByENC sortBy) throws XDException
	{
		this._classSearchOptions.setSortBy(MapENC.SortBy(sortBy));
	}

	public SortByENC getSortBy() throws XDException
	{
		return MapENC.SortBy(this._classSearchOptions.getSortBy());
	}

	public void setFilterType(FilterTypeENC filterType) throws XDException
	{
		this._classSearchOptions.setFilterType(MapENC.FilterType(filterType));
	}

	public FilterTypeENC getFilterType() throws XDException
	{
		return MapENC.FilterType(this._classSearchOptions.getFilterType());
	}

	public void setFilter(String filter) throws XDException
	{
		this._classSearchOptions.setFilter(filter);
	}

	public String getFilter() throws XDException
	{
		return this._classSearchOptions.getFilter();
	}

	public String toString()
	{
		return this._classSearchOptions.toString();
	}

	public void checkValid() throws XDException
	{
		this._classSearchOptions.checkValid();
	}

	public boolean isMatch(XDClassImp cls) throws XDException
	{
		return this._classSearchOptions.isMatch(cls, this._localeInfo);
	}

	public String getLabelForSort(XDClassImp cls) throws XDException
	{
		return this._classSearchOptions.getLabelForSort(cls, this._localeInfo);
	}

	/**
	 * Returns the wrapped object itself, so changes made through it show up in this wrapper's
	 * getters and matching.
	 */
	public ClassSearchOptions getClassSearchOptions()
	{
		return this._classSearchOptions;
	}

}
