package com.i2.explore.jaguar.common.core;

// 
// Simple log writer that routes strings to the server debug log
// 
class ServerLogWriter
    extends LogWriter
{
  // 
  // Write the message to the server debug log.
  // 
  protected void toLog(String s)
  {
    // Route the buffer to the debug log
    ServerLog.rawMessage(s);
  }
}
