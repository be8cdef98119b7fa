/*
 * Exception that ServerLog throws, with a reason string, when backing up or clearing a log file
 * fails.
 */
package com.i2.explore.jaguar.common.core;

import com.i2.explore.xdapi.XDCallerException;

public class ServerLogException
    extends XDCallerException
{
  public ServerLogException(String reason)
  {
    super(reason);
  }
}
