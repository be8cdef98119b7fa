package com.i2.explore.xdcfapi;

import com.i2.explore.xdapi.XDValue;

/**
 * Interface for features that convert between two units.
 */
public interface XDCFUnitConverter extends XDCFBase {

    /**
     * Method to convert a xdValue from input unit to output unit.
     * 
     * @param xdValue
     *            The value in the input unit to be converted.
     * 
     * @return The xdValue in output units.
     */
    public XDValue convert(XDValue xdValue);

    /**
     * Method to get the domain name of the UOM input units supported by this convertor.
     * 
     * @return The domain name of the input units supported by this convertor.
     */
    public String getInputUnitName();

    /**
     * Method to get the domain name of the UOM output units supported by this convertor.
     * 
     * @return The domain name of the output units supported by this convertor.
     */
    public String getOutputUnitName();

}
