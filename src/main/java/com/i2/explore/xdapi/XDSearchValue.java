package com.i2.explore.xdapi;

/**
 * This interface provides use with string (syntactic) and back-end (canonical)
 * values for the search value for a search option in a search criteria.
 */
public interface XDSearchValue
{
  /**
   * @return  The canonical string value of the search value.
   */
  public java.lang.String getCanonicalStringValue()
      throws
          XDException;

  /**
   * @return  A string value of the search value.
   */
  public java.lang.String getStringValue()
      throws
          XDException;


  /**
   * Get the UOM associated with this search value.
   *
   * @return  The UOM associated with this search value.
   */
  public XDUOM getXDUOM()
      throws
          XDException;

  /**
   * Get the data type associated with this search value.
   *
   * @return  the data type associated with search value.
   */
  public XDDataTypeENC getDataType()
      throws
          XDException;

}
