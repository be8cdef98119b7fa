/*
 * Builds one debug entry per call from an optional LLI prefix, the elapsed time, the message and
 * an optional object dump. It hands the entry to Logger at level 1, tagged with the method name
 * and connection ID. The shared _debugmode flag lets callers skip the work of building an entry.
 */
package com.i2.explore.xdapilog;

/**
 * Debug log of the client calls. The entries go through Logger at DEBUGLEVEL1, so Logger must be
 * open with debug mode and level 1 on; an entry carries the connection ID in place of the thread
 * name.
 */
public class ClientLog
{
  /**
   * No instances; every member is static.
   */
  private ClientLog()
  {
  }

  /**
   * Set by the application; while false, callers skip building their entries.
   */
  public static boolean _debugmode = false;

  public static long getCurrentTime()
  {
    return System.currentTimeMillis();
  }

  /**
   * Logs one entry: the time since startTime (0 for none), the message, and the dump of obj when
   * options ask for it.
   */
  public static void debug(long startTime, String methodName, String message,
      XDDumpable obj, ClientLogOptions options, String connectionID)
  {
    StringBuffer entry = new StringBuffer();
    // options is dereferenced here, so it must not be null.
    if(options.isLLI())
      entry.append("[LLI] ");
    // Zero means no timing. For example, a startTime taken 25 ms earlier gives "took 25 ms ".
    if(startTime != 0L)
      entry.append("took ").append(getCurrentTime() - startTime).append(" ms ");
    if(message != null)
      entry.append(message);
    // The dump is built only when an object is given and the options ask for it. It goes on its
    // own line after the message.
    if(obj != null && options.isObjectDump())
      entry.append(Logger.NEWLINE).append(obj.dump());
    Logger.logDebugMessage(Logger.DEBUGLEVEL1, entry.toString(), connectionID,
        methodName, (String)null);
  }
}
