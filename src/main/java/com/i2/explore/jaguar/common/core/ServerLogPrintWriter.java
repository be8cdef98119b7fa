package com.i2.explore.jaguar.common.core;

import java.io.PrintWriter;

// 
// Simple PrintWriter derivative that routes everything written to it to the
// server debug log.
// 
public class ServerLogPrintWriter
    extends PrintWriter
{
  // 
  // Construct a new ServerLogPrintWriter object.
  // 
  public ServerLogPrintWriter()
  {
    // Every write passes through ServerLogWriter to ServerLog.rawMessage and ends up in the debug
    // log.
    super(new ServerLogWriter());
  }
}
