package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDFormProperty;
import com.i2.explore.xdapi.XDRangeVV;
import com.i2.explore.xdapi.XDUOM;
import com.i2.explore.xdapi.XDVVQueryTypeENC;
import com.i2.explore.xdapi.XDValue;

//*****************************************************************************
/**
 *  This class is used to implement XDRangeVVImp for Axis 2.
 *
 */
//*****************************************************************************
public class XDRangeVVImp extends XDItemImp 
    implements XDRangeVV 
{
    //*************************************************************************
    /**
     *  CONSTRUCTOR
     * 
     *  creates a XDRangeVVImp
     *
     *  @param  numCols - the number of columns
     *  @param  itemSet - the XDRangeVVSetImp
     *  @param  connection - the XDBaseConnectionImp
     *  @param  objectID - the objectID
     *  
     */
    //*************************************************************************
    //
    XDRangeVVImp(int numCols,
                 XDItemSetImp itemSet,
                 XDBaseConnectionImp connection,
                 String objectID) 
        throws XDException
    {
        super(numCols, itemSet, connection, objectID);
    }

    //*************************************************************************
    /**
     *  This method is used to return the minimum XDValue.
     *
     *  @return XDValue
     *
     */
    //*************************************************************************
    //
    public XDValue getMinimumXDValue() 
        throws XDException
    {
        // The item set must be an XDRangeVVSetImp, or this cast throws ClassCastException. The
        // minimum and maximum are two columns of that set, read from this item's row.
        XDFormProperty minMaxProp = ((XDRangeVVSetImp)_myItemSet)._minProp;
        return getXDValue(minMaxProp);
    }

    //*************************************************************************
    /**
     *  This method is used to return the maximum XDValue.
     *
     *  @return XDValue
     *
     */
    //*************************************************************************
    //
    public XDValue getMaximumXDValue () 
        throws XDException
    {
        XDFormProperty minMaxProp = ((XDRangeVVSetImp)_myItemSet)._maxProp;
        return getXDValue(minMaxProp);
    }

    //*************************************************************************
    /**
     *  This method is used to return the minimum String value.
     *
     *  @return String
     *
     */
    //*************************************************************************
    //
    public String getMinimumStringValue() 
        throws XDException
    {
        XDFormProperty minMaxProp = ((XDRangeVVSetImp)_myItemSet)._minProp;
        return getStringValue(minMaxProp);
    }

    //*************************************************************************
    /**
     *  This method is used to return the maximum String value.
     *
     *  @return String
     *
     */
    //*************************************************************************
    //
    public String getMaximumStringValue () 
        throws XDException
    {
        XDFormProperty minMaxProp = ((XDRangeVVSetImp)_myItemSet)._maxProp;
        return getStringValue(minMaxProp);
    }

    //*************************************************************************
    /**
     *  This method is used to return the minimum XDValue 's UOM.
     *
     *  @return XDUOM
     *
     */
    //*************************************************************************
    //
    public XDUOM getXDUOM ()
        throws XDException
    {
        XDFormProperty minProp = ((XDRangeVVSetImp)_myItemSet)._minProp;
        // Only the minimum column's UOM is read. setXDUOM() always writes the same UOM to both
        // columns, so it also stands for the maximum.
        return _myItemSet.getColumnXDUOM(minProp);
    }

    //*************************************************************************
    /**
     *  This method is used to return the UOMs available for the minimum
     *  property.
     *
     *  @return XDUOM[]
     *
     */
    //*************************************************************************
    //
    public XDUOM[] getXDUOMs ()
        throws XDException
    {
        XDFormProperty minProp = ((XDRangeVVSetImp)_myItemSet)._minProp;
        // The choices come from the minimum property alone. A UOM chosen from this list is applied
        // to both columns by setXDUOM().
        return minProp.getXDUOMs();
    }


    //*************************************************************************
    /**
     *  Sets the UOM of both the minimum and the maximum value.
     *
     *  @param uom - the new UOM
     *
     */
    //*************************************************************************
    //
    public void setXDUOM (XDUOM uom) 
        throws XDException
    {
        XDFormProperty minProp = ((XDRangeVVSetImp)_myItemSet)._minProp;
        XDFormProperty maxProp= ((XDRangeVVSetImp)_myItemSet)._maxProp;
        // Both columns are set together so the minimum and maximum never carry different units.
        _myItemSet.setColumnXDUOM(minProp, uom);
        _myItemSet.setColumnXDUOM(maxProp, uom);
    }


    //*************************************************************************
    /**
     *  This method is used to return whether this RangeValueValue is showing
     *  a range of discrete values.  
     *
     *  @return XDVVQueryTypeENC - whether this is a range item or one of the 
     *                             discrete values.
     *
     */
    //*************************************************************************
    //
    public XDVVQueryTypeENC getVVQueryType ()
        throws XDException
    {
        // The query type belongs to the whole set, so every item in one set reports the same
        // value.
        return ((XDRangeVVSetImp)_myItemSet).getVVQueryType();
    }
}
