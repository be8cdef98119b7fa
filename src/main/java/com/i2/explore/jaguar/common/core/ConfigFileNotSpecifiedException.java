/*
 * Reports a file path missing from a configuration file; both names become the localized format
 * arguments, in that order.
 */
package com.i2.explore.jaguar.common.core;

public class ConfigFileNotSpecifiedException extends ConfigException
  {

  public ConfigFileNotSpecifiedException( String file, String cfgFile )
    {
    super( StringUtils.singleQuote(file) + " file path is not specified in" + cfgFile);
	Object[] args = new Object[]{file,cfgFile};
	setLocalizedErrorWithFormat(args);
    }
  }
