/*
 * Supplies fixed product name, build label, build number and build date strings to CoreVersion,
 * with an empty service pack version.
 */
package com.i2;

public class XJSVersion extends CoreVersion
{
	public String getProductName() 
	{
		return "XJS";
	}
	public String getServicePackVersion() 
	{
		return ""; 
	}
	public String getBuildLabel() 
	{
		return "XJS_9191_RCC"; 
	}
	public String getBuildDate() 
	{
		return "Wed, Mar 15, 2006 11:30:10 AM";
	}
	public String getBuildNumber() 
	{
		return "RCC";
	}
	
}
