/*
 * Holds a search pattern value either as locale-indexed text or as a single legacy string, and
 * each constructor fills only one of the two. getValue reads it back for a given LocaleInfo, using
 * the locale text only when both that text and the locale's metamodel mapping exist.
 */
package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.jaguar.common.core.StringUtils;
import com.i2.explore.jaguar.common.text.FastStringBuffer;
import com.i2.explore.xdapi.XDException;

import java.io.Serializable;

public class SearchPatternValue implements Serializable, Cloneable
{
	private LocaleText _localeText;
	private String _legacyValue;

	public SearchPatternValue( LocaleText localeText)
	{
		_localeText = localeText;
	}
	
	public SearchPatternValue( String legacyValue)
	{
		_legacyValue = legacyValue;
	}
	
	public SearchPatternValue( LocaleInfo localeInfo, String valueForLocale) throws XDException
	{
		LocaleInfo.MetamodelMap mmMap = localeInfo.getMetamodelMapping();
		if ( mmMap == null)
		{
			_legacyValue = valueForLocale;
		}
		else
		{
			int locIdx = mmMap.getIndexForMetamodelType( MetamodelColumnInfo.Type.SEARCH_PATTERN_VALUE);
			int compIdx = mmMap.getCompositeIndexForMetamodelType( MetamodelColumnInfo.Type.SEARCH_PATTERN_VALUE);
			// An index of -1 means no column: locIdx -1 with compIdx 2 stores the value at
			// position 2, while both -1 keeps it as legacy text and returns early.
			if ( locIdx == -1)
			{
				if ( compIdx == -1)
				{
					_legacyValue = valueForLocale;
					return;
				}
				locIdx = compIdx;
			}
			
			// The LocaleText is sized for the SEARCH_PATTERN_VALUE type so that the chosen
			// position lies within it.
			_localeText = new LocaleText( mmMap.getSizeForMetamodelType( MetamodelColumnInfo.Type.SEARCH_PATTERN_VALUE));
			_localeText.setTextByLocalePos( locIdx, valueForLocale);
		}
	}
	
	public String toString()
	{
		FastStringBuffer buf = new FastStringBuffer();
		buf.append( "SearchPatternValue:");
		buf.append( StringUtils.NEWLINE);
		
		buf.append( "  _localeText: ");
		if ( _localeText == null)
		{
			buf.append( "null");
			buf.append( StringUtils.NEWLINE);
		}
		else
		{
			buf.append( _localeText.toString( "    "));
		}

		buf.append( "  _legacyValue: ");
		buf.append( _legacyValue);
		buf.append( StringUtils.NEWLINE);
		
		return buf.toString();
	}
		
	/**
	 * Object.clone is shallow, so the copy shares the same LocaleText instance and a text change
	 * through one shows in the other.
	 */
	public Object clone()
	{
		try
		{
			SearchPatternValue copy = ( SearchPatternValue) super.clone();
			return copy;
		}
		catch( CloneNotSupportedException e)
		{
			throw new RuntimeException( e.toString());
		}
	}
	
	/**
	 * Falls back to the legacy value, which may itself be null, when there is no locale text or no
	 * mapping.
	 */
	public String getValue( LocaleInfo localeInfo) throws XDException
	{
		if ( _localeText == null) return _legacyValue;
		
		LocaleInfo.MetamodelMap mmMap = localeInfo.getMetamodelMapping();
		if ( mmMap == null) 	return _legacyValue;
		
		return mmMap.getSearchPatternValue( _localeText);
	}
	
	public LocaleText getLocaleText() { return _localeText;}
	public String getLegacyValue() { return _legacyValue;}
}
