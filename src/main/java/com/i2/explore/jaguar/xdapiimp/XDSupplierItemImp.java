package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDFormProperty;
import com.i2.explore.xdapi.XDItem;
import com.i2.explore.xdapi.XDPatternDescriptor;
import com.i2.explore.xdapi.XDVirtualPointer;

/**
 * An item in a supplier list. The virtual-pointer, pattern, clone and cascade-edit operations all
 * throw "Not Supported". The one exception is getXDVirtualPointer, which returns null.
 */
public class XDSupplierItemImp 
	extends XDItemImp
{
	XDSupplierItemImp(int numCols,
	XDSupplierItemSetImp itemSet,
	XDBaseConnectionImp connection,
	String objectID)
	throws XDException
	{
		super(numCols, itemSet, connection, objectID);
		// Keeps the set typed as the supplier set, separately from what the base constructor
		// receives.
		_supplierItemSet = itemSet;
	}

	/* 
	 * @param columnID
	 * @return
	 * @throws XDException
	 * @see com.i2.explore.xdapi.XDItem#getVirtualPointerValue(int)
	 */
	public XDVirtualPointer getVirtualPointerValue(int columnID) throws XDException 
	{
		throw new XDException("Not Supported");
	}

	/* 
	 * @param prop
	 * @return
	 * @throws XDException
	 * @see com.i2.explore.xdapi.XDItem#getVirtualPointerValue(com.i2.explore.xdapi.XDFormProperty)
	 */
	public XDVirtualPointer getVirtualPointerValue(XDFormProperty prop) throws XDException 
	{
		throw new XDException("Not Supported");
	}

	/* 
	 * @param columnID
	 * @return
	 * @throws XDException
	 * @see com.i2.explore.xdapi.XDItem#isVirtualPointer(int)
	 */
	public boolean isVirtualPointer(int columnID) throws XDException 
	{
		throw new XDException("Not Supported");
	}

	/* 
	 * @param prop
	 * @return
	 * @throws XDException
	 * @see com.i2.explore.xdapi.XDItem#isVirtualPointer(com.i2.explore.xdapi.XDFormProperty)
	 */
	public boolean isVirtualPointer(XDFormProperty prop) throws XDException 
	{
		throw new XDException("Not Supported");
	}

	/* 
	 * @param pointerProp
	 * @param VP
	 * @throws XDException
	 * @see com.i2.explore.xdapi.XDItem#setVirtualPointerValue(com.i2.explore.xdapi.XDFormProperty, com.i2.explore.xdapi.XDVirtualPointer)
	 */
	public void setVirtualPointerValue(
	XDFormProperty pointerProp,
	XDVirtualPointer VP) 
	throws XDException 
	{
		throw new XDException("Not Supported");
	}

	/* 
	 * @param columnID
	 * @param VP
	 * @throws XDException
	 * @see com.i2.explore.xdapi.XDItem#setVirtualPointerValue(int, com.i2.explore.xdapi.XDVirtualPointer)
	 */
	public void setVirtualPointerValue(int columnID, XDVirtualPointer VP) 
	throws XDException 
	{
		throw new XDException("Not Supported");
	}

	/* 
	 * @param pattern
	 * @throws XDException
	 * @see com.i2.explore.xdapi.XDItem#applyPattern(com.i2.explore.xdapi.XDPatternDescriptor)
	 */
	public void applyPattern(XDPatternDescriptor pattern) 
	throws XDException 
	{
		throw new XDException("Not Supported");
	}

	/* 
	 * @return
	 * @throws XDException
	 * @see com.i2.explore.xdapi.XDItem#cloneXDItem()
	 */
	public XDItem cloneXDItem() throws XDException 
	{
		throw new XDException("Not Supported");
	}

	/* 
	 * @return
	 * @see com.i2.explore.xdapi.XDItem#getXDVirtualPointer()
	 */
	public XDVirtualPointer getXDVirtualPointer() 
	{
		// Returns null instead of throwing, so callers must check for null rather than catch.
		return null;
	}

	/* 
	 * @return
	 * @throws XDException
	 * @see com.i2.explore.xdapi.XDItem#getCascadeEditList()
	 */
	public com.i2.explore.xdapi.XDVirtualPointer[] getCascadeEditList() 
	throws XDException 
	{
		throw new XDException("Not Supported");
	}

	/**
	 * This item's row within its set, written by XDSupplierItemSetImp.getXDItem. It stays -1 for
	 * an item not obtained through that method.
	 */
	int _rowID = -1;
	
	XDSupplierItemSetImp _supplierItemSet = null;

}
