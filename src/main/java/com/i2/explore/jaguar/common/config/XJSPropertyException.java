/*
 * Signals a configuration error at server startup and keeps the caller's text apart from the
 * prefixed exception message, so getUserMessage returns it unprefixed. The second constructor also
 * chains an XDException as the cause.
 */
package com.i2.explore.jaguar.common.config;

import com.i2.explore.xdapi.XDException;

public class XJSPropertyException extends XDException
  {
  private String _userMessage;

  public XJSPropertyException( String userMessage )
    {

    super("Error during server startup: " + userMessage);
    _userMessage = userMessage;
    }

  public XJSPropertyException( XDException appEx, String userMessage )
    {

    super( appEx, "Error during server startup." + userMessage);
    _userMessage = userMessage;
    }

  public String getUserMessage()
    {

    return _userMessage;
    }

  } // public class XJSPropertyException extends XDException
