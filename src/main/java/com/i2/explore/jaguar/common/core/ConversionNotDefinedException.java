/*
 * Reports a missing unit-of-measure conversion; the column label is not in the message text but is
 * the first of three localized format arguments.
 */
package com.i2.explore.jaguar.common.core;

import com.i2.explore.xdapi.XDException;

public class ConversionNotDefinedException extends XDException
  {

  public ConversionNotDefinedException( String colLabel, String displayUom, String storageUom )
    {
    super("UOM conversion not defined between uoms " + displayUom + " & " + storageUom);
	Object[] args = new Object[]{colLabel, displayUom, storageUom};
	setLocalizedErrorWithFormat(args);
   }
  }
