package com.i2.explore.xdapi;

/**
 * A range of valid values for an XDProperty.
 */
public interface XDRangeVV extends XDObject
{
  /**
   * Returns the minimum XDValue that can be assigned to the FormProperty.
   * @return The minimum XDValue that can be assigned to the FormProperty.
   */
  public XDValue getMinimumXDValue() throws XDException;

  /**
   * Returns the minimum String value that can be assigned to the FormProperty.
   * @return The minimum String value that can be assigned to the FormProperty.
   */
  public String getMinimumStringValue() throws XDException;

  /**
   * Returns the maximum XDValue that can be assigned to the FormProperty.
   * @return The maximum XDValue that can be assigned to the FormProperty.
   */
  public XDValue getMaximumXDValue() throws XDException;

  /**
   * Returns the maximum String value that can be assigned to the FormProperty.
   * @return The maximum String value that can be assigned to the FormProperty.
   */
  public String getMaximumStringValue() throws XDException;

  /**
   * Returns the list of accepted UOM units for the XDRangeVV.
   * @return The list of accepted UOM units for the XDRangeVV.
   */
  public XDUOM[] getXDUOMs() throws XDException;

  /**
   * Returns the selected UOM unit for the XDRangeVV.
   * @return The selected UOM unit for the XDRangeVV.
   */
  public XDUOM getXDUOM() throws XDException;

  /**
   * Set the UOM unit for this XDRangeVV.  Must be one of the valid units.
   */
  public void setXDUOM( XDUOM inUOM ) throws XDException;

  /**
   * Returns the XDRangeVV query type when returning the minimum/maximum.
   * @return The XDRangeVV query type.
   */
  public XDVVQueryTypeENC getVVQueryType() throws XDException;
}
