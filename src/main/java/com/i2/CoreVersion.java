/*
 * Leaves the product name, service pack, build label, date and number to subclasses, and derives
 * only the master version by splitting the middle part of the label into single digits.
 */
package com.i2;

/**
 * Build identity of a product. The build label reads PRODUCT_DIGITS_BUILDNUMBER, one digit for
 * each part of the master version: XJS_9191_RCC is version 9.1.9.1, build RCC.
 */
public abstract class CoreVersion
{
	public abstract String getProductName();
	public abstract String getServicePackVersion();
	public abstract String getBuildLabel();
	public abstract String getBuildDate();
	public abstract String getBuildNumber();

	/**
	 * The master version taken from the build label, e.g. 9.1.9.1.
	 */
	public String getMasterVersion()
	{
		String label = getBuildLabel();
		// The digits lie between the first and the last underscore; a label with fewer than two
		// underscores makes substring throw.
		String digits = label.substring(label.indexOf('_') + 1, label.lastIndexOf('_'));
		StringBuffer version = new StringBuffer();
		for(int i = 0; i < digits.length(); i++)
		{
			if(i > 0)
				version.append('.');
			version.append(digits.charAt(i));
		}
		return version.toString();
	}
}
