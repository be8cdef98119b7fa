package com.i2.explore.xdapi;

/**
 * This interface provides the functionality to define the unit of measure.
 * It also provides the functionalities of converting values from one unit to
 * the other.
 * The name returned by the method (getName) will give
 * the full name of the UOM object. This is what the end users
 * will see in the UIs.
 * @see com.i2.explore.xdapi.XDProperty
 */
public interface XDUOM
extends  XDObject,
        XDLabel,
        XDName {

  /**
   * Get the label of this UOM.  For both predefined and created UOM's this will be the label.
   * @return java.lang.String The label of this uom.
   */
  public java.lang.String getLabel()
         throws
             XDException;

  /**
   * Get the name of this UOM.  For both predefined and created UOM's this will be the extended name of the UOM.
   * @return java.lang.String The name of this uom.
   */
  public java.lang.String getName()
         throws
             XDException;

  /**
   * Get the description of this UOM.
   *
   * @return java.lang.String The description of this uom.
   */
  public java.lang.String getDescription()
         throws
             XDException;

  /**
   * Get the type of this UOM.
   *
   * @return java.lang.String The type of this uom.
   */
  public java.lang.String getType()
         throws
             XDException;

  /**
   * Converts a given value to this UOM from the supplied UOM.
   * @param fromUOM The unit of measure to convert the value from.
   * @param value  The value to convert.
   * @return java.lang.String The value converted for this UOM.
   */

  public java.lang.String convertValue(XDUOM fromUOM,
                                       String value)
         throws
             XDException;

  /**
   * Converts a given unitless number to this UOM from the supplied UOM assuming a dimension of 1 and using the default unit of measure of the UOM.
   * @param fromUOM The unit of measure to convert the value from.
   * @param value  The value to convert.
   * @return java.lang.String The value converted for this UOM.
   */

  public java.lang.String convertStringValue(XDUOM fromUOM,
      String value)

         throws
             XDException;

  /**
   * Converts a given value to this UOM from the supplied UOM.  The default UOM for this object will be assumed with the supplied dimension.
   * @param fromUOM The unit of measure to convert the value from.
   * @param value  The value to convert.
   * @param dimension  The dimension of the unit of measure to convert the value from.
   * @return java.lang.String The value converted for this UOM.
   */

  public java.lang.String convertStringValue(XDUOM fromUOM,
      String value,
  boolean dimension)

         throws
             XDException;

  /**
   * Converts a given value to this UOM from the supplied UOM and the supplied UnitOfMeasure.
   * @param fromUOM The unit of measure to convert the value from.
   * @param fromUnitOfMeasure The unit of measure to convert the from uom.
   * @param value  The value to convert.
   * @param dimension  The dimension of the unit of measure to convert the value from.
   * @return java.lang.String The value converted for this UOM.
   */
  public java.lang.String convertStringValue(XDUOM fromUOM,
      XDUOM fromUnitOfMeasure,
      String value,
  boolean dimension)

         throws
             XDException;

  /**
   * Converts a given value to this UOM from the supplied UOM and the supplied UnitOfMeasure.
   * @param fromUOM The unit of measure to convert the value from.
   * @param value  The value to convert.
   * @param unitOfMeasure The unit of measure to convert the value from.
   * @return java.lang.String The value converted for this UOM.
   */
  public java.lang.String convertStringValue(XDUOM fromUOM,
      java.lang.String value,
      java.lang.String unitOfMeasure)

         throws
             XDException;

  /**
   * Converts a given value to this UOM from the supplied UOM.
   * @param fromUOM The unit of measure to convert the value from.
   * @param value  The value to convert.
   * @return java.lang.String The value converted for this UOM.
   */
  public java.lang.String convertCanonicalStringValue(XDUOM fromUOM, String value)
         throws
             XDException;

  /**
   * Converts a given value to this UOM from the supplied UOM.  The default UOM for this object will be assumed with the supplied dimension.
   * @param fromUOM The unit of measure to convert the value from.
   * @param value  The value to convert.
   * @param dimension  The dimension of the unit of measure to convert the value from.
   * @return java.lang.String The value converted for this UOM.
   */
  public java.lang.String convertCanonicalStringValue(XDUOM fromUOM, String value, boolean dimension)

         throws
             XDException;

  /**
   * Converts a given value to this UOM from the supplied UOM and the supplied UnitOfMeasure.
   * @param fromUOM The unit of measure to convert the value from.
   * @param fromUnitOfMeasure The unit of measure to convert the from uom.
   * @param value  The value to convert.
   * @param dimension  The dimension of the unit of measure to convert the value from.
   * @return java.lang.String The value converted for this UOM.
   */
  public java.lang.String convertCanonicalStringValue(XDUOM fromUOM,
      XDUOM fromUnitOfMeasure,
      String value,
  boolean dimension)

         throws
             XDException;

  /**
   * Converts a given value to this UOM from the supplied UOM and the supplied UnitOfMeasure.
   * @param fromUOM The unit of measure to convert the value from.
   * @param value  The value to convert.
   * @param unitOfMeasure The unit of measure to convert the value from.
   * @return java.lang.String The value converted for this UOM.
   */
  public java.lang.String convertCanonicalStringValue(XDUOM fromUOM,
      java.lang.String     value, java.lang.String unitOfMeasure)

         throws
             XDException;

  /**
   * Converts a given XDValue to this UOM from the supplied UOM.
   * @param fromUOM The unit of measure to convert the value from.
   * @param value  The XDValue to convert.
   * @return java.lang.String The value converted for this UOM.
   */
  public java.lang.String convertXDValue(XDUOM fromUOM, XDValue value)

         throws
             XDException;

  /**
   * Converts a given XDValue to this UOM from the supplied UOM.
   * @param fromUOM The unit of measure to convert the value from.
   * @param value  The XDValue to convert.
   * @param dimension  The dimension of the unit of measure to convert the value from.
   * @return java.lang.String The value converted for this UOM.
   */
  public java.lang.String convertXDValue(XDUOM fromUOM, XDValue value, boolean dimension)

         throws
             XDException;

  /**
   * Converts a given XDValue to this UOM from a given UnitOfMeasure of another UOM.
   * @param fromUOM The unit of measure to convert the value from.
   * @param fromUnitOfMeasure The unit of measure to convert from.
   * @param value  The XDValue to convert.
   * @param dimension  The dimension of the unit of measure to convert the value from.
   * @return java.lang.String The value converted for this UOM.
   */
  public java.lang.String convertXDValue(XDUOM fromUOM, XDUOM fromUnitOfMeasure, XDValue value, boolean dimension)

         throws
             XDException;

  /**
   * Converts a given XDValue to this UOM from the supplied another UOM and a UnitOfMeasure.
   * @param fromUOM The unit of measure to convert the value from.
   * @param value  The XDValue to convert.
   * @param unitOfMeasure The unit of measure to convert from.
   * @return java.lang.String The value converted for this UOM.
   */
  public java.lang.String convertXDValue(XDUOM fromUOM, XDValue value, String unitOfMeasure)

         throws
             XDException;

}
