/*
 * Keeps an IOException from config file handling as the cause and passes an empty localized
 * argument list.
 */
package com.i2.explore.jaguar.common.core;

import java.io.IOException;

public class ConfigIOException extends ConfigException
  {

  public ConfigIOException( IOException ioex )
    {
    super(ioex, "IO exception when operating on config files: " + ioex);
	Object[] args = new Object[]{};
	setLocalizedErrorWithFormat(args);
    }
  }
