/*
 * Base for the config-file exceptions; passes a message and an optional cause to
 * XDInternalException.
 */
package com.i2.explore.jaguar.common.core;

import com.i2.explore.xdapi.XDInternalException;

public class ConfigException extends XDInternalException
  {

  public ConfigException( String msg )
    {
    super(msg);
    }

  public ConfigException( Throwable cause, String msg )
    {
    super(cause, msg);
    }
  }
