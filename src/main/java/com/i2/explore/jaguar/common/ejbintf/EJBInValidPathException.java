/*
 * Exception in the XDException family for a log directory that is missing or not a directory. The
 * File constructor builds an English message from the directory name and passes that same name as
 * the format argument of the localized error.
 */
package com.i2.explore.jaguar.common.ejbintf;

import com.i2.explore.jaguar.common.core.StringUtils;
import com.i2.explore.xdapi.XDException;

public class EJBInValidPathException extends com.i2.explore.xdapi.XDException
{

  public EJBInValidPathException(XDException e)
  {
    super(e);
  }

  public EJBInValidPathException(String message)
  {
    super(message);
  }

  public EJBInValidPathException(java.io.File dir)
  {
    super("Log directory " +
          StringUtils.singleQuote(dir.getName()) +
          " does not exist or it is not a valid directory.");
    java.lang.Object[] args =
     {
        dir.getName()
     };
    setLocalizedErrorWithFormat(args);
  }
}
