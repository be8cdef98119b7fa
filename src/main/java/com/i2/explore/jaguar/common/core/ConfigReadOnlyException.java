/*
 * Reports a config file that could not be written; its absolute path is the message detail and the
 * only format argument.
 */
package com.i2.explore.jaguar.common.core;

import java.io.File;

public class ConfigReadOnlyException extends ConfigException
  {

  public ConfigReadOnlyException( File file )
    {
    super("Could not write to config file " + StringUtils.singleQuote(file.getAbsolutePath()) );
	Object[] args = new Object[] {file.getAbsolutePath()};
	setLocalizedErrorWithFormat(args);
    }
  }
