/*
 * Holds the settings of an auto sequence in memory. Each setter stores its argument in a private
 * field and returns without calling the connection. Only the label can be read back: getLabel
 * returns the stored value, while the getters for description, minimum, maximum, increment and
 * start value throw an XDException with "Not Implemented".
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.xdapi.XDAutoSequence;
import com.i2.explore.xdapi.XDException;

//~--- classes ----------------------------------------------------------------

public class XDAutoSequenceImp extends XDObjectImp implements XDAutoSequence
	{
	/**
	 * Package-private, so instances are made only inside this package; only the connection is
	 * passed to the superclass.
	 */
	XDAutoSequenceImp(XDBaseConnectionImp connection)
		{
		super(connection);
		}
	
	@Override // XDAutoSequence
	public void setLabel(String label) throws XDException
		{
		_label = label;
		}

	
	@Override // XDAutoSequence
	public String getLabel()throws XDException
		{
		return _label;
		}
	
	@Override // XDAutoSequence
	public void setDescription(String description) throws XDException
		{
		_description = description;
		}
	
	@Override // XDAutoSequence
	public String getDescription()throws XDException
		{
		// Throws even after setDescription has stored a value; the stored field is never read
		// here.
		throw new XDException("Not Implemented");
		}
	
	@Override // XDAutoSequence
	public void setMinimumValue(long value) throws XDException
		{
		_minimumValue = value;
		}
	
	@Override // XDAutoSequence
	public long getMinimumValue()throws XDException
		{
		throw new XDException("Not Implemented");
		}
	
	@Override // XDAutoSequence
	public void setMaximumValue(long value) throws XDException
		{
		_maximumValue = value;
		}
	
	@Override // XDAutoSequence
	public long getMaximumValue()throws XDException
		{
		throw new XDException("Not Implemented");
		}
	
	@Override // XDAutoSequence
	public void setIncrementValue(long value)throws XDException
		{
		_increment = value;
		}
	
	@Override // XDAutoSequence
	public long getIncrementValue()throws XDException
		{
		throw new XDException("Not Implemented");
		}
	
	@Override // XDAutoSequence
	public void setStartValue(long value)throws XDException
		{
		_startValue = value;
		}
	
	@Override // XDAutoSequence
	public long getStartValue()throws XDException
		{
		throw new XDException("Not Implemented");
		}
	
	/**
	 * Each field keeps its initial null or 0 until its setter runs; no check relates minimum,
	 * maximum, start and increment.
	 */
	private String	_label			= null;
	private String	_description	= null;
	private long	_minimumValue	= 0;
	private long	_maximumValue	= 0;
	private long	_increment		= 0;
	private long	_startValue		= 0;
	} // XDAutoSequenceImp
