/*
 * Raised when a database label is missing from dbinfo.cfg; the label is the only localized format
 * argument.
 */
package com.i2.explore.jaguar.common.core;

import com.i2.explore.xdapi.XDInternalException;

public class BadDBLabelException extends XDInternalException
  {

  public BadDBLabelException( String dblabel )
    {
	super(dblabel +" Not found in dbinfo.cfg file");
	Object[] args = new Object[]{dblabel};
	setLocalizedErrorWithFormat(args);
    }
  }
