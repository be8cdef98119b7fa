/*
 * Reads time zone facts from a single XDItem row. The object id is the item's object ID string
 * parsed as a long. The name, description and GMT offset are each found by database column name on
 * the item's form and read as strings. Nothing is cached, so every getter looks up the form and
 * the item again.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.xdapi.XDBaseConnection;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDFormProperty;
import com.i2.explore.xdapi.XDItem;
import com.i2.explore.xdapi.XDTimeZoneInfo;

import java.math.BigDecimal;

public class XDTimeZoneInfoImp 
	extends XDObjectImp
	implements XDTimeZoneInfo
{
	XDTimeZoneInfoImp(XDBaseConnectionImp connection,
						XDItem item)
	throws XDException
	{
		// Long.parseLong turns an ID such as "42" into 42. It throws NumberFormatException for
		// text that is not a decimal integer.
		super(Long.parseLong(item.getObjectID()), connection);
		_connection = connection;
		_item = item;
	}
	
	/* 
	 * @return
	 * @throws XDException
	 * @see com.i2.explore.xdapi.XDTimeZoneInfo#getName()
	 */
	public String getName() throws XDException 
	{
		XDForm f =  _item.getXDForm();
		XDFormProperty prop =  f.getXDFormPropertyByDBName("S_TMZ_TIMEZONE");
		return _item.getStringValue(prop);
	}

	/* 
	 * @return
	 * @throws XDException
	 * @see com.i2.explore.xdapi.XDTimeZoneInfo#getDescription()
	 */
	public String getDescription() throws XDException 
	{
		XDForm f =  _item.getXDForm();
		XDFormProperty prop =  f.getXDFormPropertyByDBName("S_TMZ_TIMEZONE_NAME");
		return _item.getStringValue(prop);
	}

	/* 
	 * @return
	 * @throws XDException
	 * @see com.i2.explore.xdapi.XDTimeZoneInfo#getOffSetFromGMT()
	 */
	public double getOffSetFromGMT() throws XDException 
	{
		XDForm f =  _item.getXDForm();
		XDFormProperty prop =  f.getXDFormPropertyByDBName("S_TMZ_GMT_OFFSET");
		String value = _item.getStringValue(prop);
		// A missing offset is returned as 0.0, the same value as a zone at GMT.
		if (value == null)
			return 0.0;
		
		// BigDecimal parses the text before converting it, so "-5.5" gives -5.5, while "5:30"
		// throws NumberFormatException.
		return new BigDecimal(value).doubleValue();
	}
	
	private XDBaseConnection _connection = null;
	private XDItem _item = null;

}
