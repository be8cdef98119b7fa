package com.i2.explore.xdapi;

/**
 * Result of validating an XDForm: an overall flag, plus, for each failing XDFormProperty, the
 * XDLEPException it raised.
 */
public interface XDQueryValidationStatus
{
   /**
    * Returns true if the XDForm is valid.
    * @return True if the XDForm is valid.
    */
   boolean isXDFormValid() throws XDException;

   /**
    * Returns true if the specified XDFormProperty is valid.
    * @return True if the specified XDFormProperty is valid.
    */
   boolean isXDFormPropertyValid( XDFormProperty inXDFormProperty ) throws XDException;

   /**
    * Returns the exception associated with the specified invalid XDFormProperty.
    * @return The XDException associated with the invalid XDFormProperty specified.
    */
   XDLEPException getInvalidXDFormPropertyException( XDFormProperty inXDFormProperty ) throws XDException;

   /**
    * Returns the XDFormProperty of the XDForm that failed validation.
    * @return An array of the invalid XDFormProperty.
    */
   XDFormProperty[] getInvalidXDFormProperties();
}
