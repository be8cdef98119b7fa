package com.i2.explore.jaguar.common.dbdata;

//==========================================================================
//   INTERFACE:   PropertyLabelProvider
//
//==========================================================================

public interface PropertyLabelProvider
{
	/**
	 * Obtain the localized label for this property.
	 * Should return null if no label should be displayed.
	 * 
	 * @return a localized property label, which may be null
	 */
	public LocaleText getPropertyLabelLocaleText();
	
	/**
	 * Obtain the legacy label for this property.
	 * Should return null if no label should be displayed.
	 * 
	 * @return a legacy property label, which may be null
	 */
	public String getLegacyPropertyLabel();
	
} // end of interface PropertyLabelProvider
