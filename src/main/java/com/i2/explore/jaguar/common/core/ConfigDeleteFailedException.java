/*
 * Reports a config file that could not be deleted; its absolute path is both the message detail
 * and the only format argument.
 */
package com.i2.explore.jaguar.common.core;

import java.io.File;

public class ConfigDeleteFailedException extends ConfigException
  {

  public ConfigDeleteFailedException( File file )
    {
    super("Could not delete config file " + StringUtils.singleQuote(file.getAbsolutePath()) );
	Object[] args = new Object[] {file.getAbsolutePath()};
	setLocalizedErrorWithFormat(args);
    }
  }
