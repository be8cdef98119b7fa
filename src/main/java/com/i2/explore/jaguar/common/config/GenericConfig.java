/*
 * Answers getConfig from two maps: values loaded from a stream win over the defaults that
 * subclasses register with defineDefault. load may run more than once, and later values of a tag
 * replace earlier ones.
 */
package com.i2.explore.jaguar.common.config;

import com.i2.explore.jaguar.common.core.ConfigException;
import com.i2.explore.jaguar.common.core.ConfigIOException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Tag to value configuration: values read from a config file ("TAG=value" lines) over the
 * defaults a subclass defines.
 */
public class GenericConfig
  {

  public GenericConfig()
    {
    }

  /**
   * value is a String or an Integer; getConfig returns its text.
   */
  protected void defineDefault( String tag, Object value )
    {
    // The Hashtable rejects a null tag or value with NullPointerException; an Integer default such
    // as 30 comes back from getConfig as "30".
    _defaults.put( tag, value );
    }

  /**
   * The value read for the tag, else its default, else null.
   */
  public String getConfig( String tag )
    {
    Object value = _values.getProperty( tag );
    if (value == null)
      value = _defaults.get( tag );
    return (value == null) ? null : value.toString();
    }

  /**
   * Reads the tags of a config file; they replace earlier values of the same tags.
   */
  public void load( InputStream in ) throws ConfigException
    {
    try
      {
      // Properties.load parses the lines and leaves the stream open, so the caller closes it; an
      // IOException is wrapped in ConfigIOException.
      _values.load( in );
      }
    catch (IOException e)
      {
      throw new ConfigIOException( e );
      }
    }

  private Properties _values = new Properties();
  private Hashtable _defaults = new Hashtable();
  }
