/*
 * Keeps one process-wide Properties map; the private constructor makes getEnvConfig, which always
 * returns the same instance, the only way to reach it.
 */
package com.i2.explore.jaguar.common.config;

import java.util.Properties;

/**
 * The aliases of the ENV.CFG file (ServerConfig.SC_ENVFILE), alias name to value. One instance
 * per process; the server loads the file into it.
 */
public class EnvConfig extends Properties
  {

  private EnvConfig()
    {
    }

  public static EnvConfig getEnvConfig()
    {
    return _envConfig;
    }

  private static final EnvConfig _envConfig = new EnvConfig();
  }
