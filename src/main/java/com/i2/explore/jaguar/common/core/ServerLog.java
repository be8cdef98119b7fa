package com.i2.explore.jaguar.common.core;

import com.i2.explore.util.ServiceHooks;
import com.i2.explore.xdapi.XDManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Calendar;

/**
 * A static class to provide a centralized log mechanism.
 * <p>
 * </p>
 * SUPPORTED MODES OF OPERATION:
 * <ul>
 * <li><b>Non-cluster mode:</b>
 * When no cluster information has been provided to this class, all log messages
 * are written to their respective local log files.</li>
 * <li><b>Cluster mode:</b>
 * When cluster information is set by invoking setClusterInfo() method on this
 * class with <i>bClusterMode</i> parameter set to true, and the cluster admin
 * server exists and is running, all server side log messages are delegated to
 * the <i>EJBLogger</i> object obtained through an <i>EJBLogDriver</i>.
 * Otherwise messages are written to the local log files.</li>
 * </ul>
 */

public class ServerLog
{
  public static boolean _console = true;
  public static boolean _bClusterMode = false; // true => delegate to the EJB logger
  public static FunctionalityFlags _show = new FunctionalityFlags();
  private static final int ACCESS_LOG = 0;
  private static final int DEBUG_LOG = 1;
  private static final int ERROR_LOG = 2;
  private static final int RECOVERY_LOG = 3;
  private static final int USERLOGIN_LOG = 4;
  private static final int LOG_COUNT = 5;
  private static final int MAX_LINES_LOGFILE = 400;
  private static final int MAX_LINES_DEBUG_LOGFILE = 6000;
  private static final int BUFFER_SIZE = 10000;
  /**
   * The only instance; it exists so that its finalize() closes every open log writer.
   */
  private static ServerLog _finalizer = new ServerLog();
  private static String[] _logFileNames = new String[LOG_COUNT];
  private static boolean[] _bInitFiles = new boolean[LOG_COUNT];
  private static File[] _fileHandles = new File[LOG_COUNT];
  private static FileWriter[] _fileWriters = new FileWriter[LOG_COUNT];
  private static BufferedWriter[] _bufWriters = new BufferedWriter[LOG_COUNT];
  private static PrintWriter[] _prntWriters = new PrintWriter[LOG_COUNT];
  private static EJBLogger _ejbLoggerObject = null;
  private static String _adminURL;
  private static String _j2eeServer;
  private static boolean _isNode = false;
  public static boolean _adminRunning = true;
  public static boolean _clusterAdminExists = true;
  // 
  //  Static initialization for this class
  // 
  static {
    // Names start as empty strings, not null, because appendToLogFile locks on the name object. An
    // empty name makes initializeFiles skip opening the file.
    for (int i = 0; i < LOG_COUNT; i++) {
      _logFileNames[i] = "";
      _bInitFiles[i] = false;
    }
    // register a print writer so that output sent through the service hook
    // ends up in the debug log
    ServiceHooks.setLogHook(new ServerLogPrintWriter());
  }

  // 
  // Private constructor to prevent instantiation.
  // 
  private ServerLog() {}

  // 
  // Closes all log file handles when the singleton instance is finalized.
  // 
  protected void finalize() throws Throwable {
    // close file handles
    for (int i = 0; i < LOG_COUNT; i++)
      closeFileHandles(i);
  }

  /**
   * Closes the writers from the outermost inward, so the print writer flushes its buffer before
   * the file writer goes. Clearing _bInitFiles makes the next append reopen the file.
   */
  protected static void closeFileHandles(int fileId) throws Throwable {
    // close file handles
    if (_prntWriters[fileId] != null) {
      _prntWriters[fileId].close();
      _prntWriters[fileId] = null;
    }
    if (_bufWriters[fileId] != null) {
      _bufWriters[fileId].close();
      _bufWriters[fileId] = null;
    }
    if (_fileWriters[fileId] != null) {
      _fileWriters[fileId].close();
      _fileWriters[fileId] = null;
    }
    if (_fileHandles[fileId] != null) {
      _fileHandles[fileId] = null;
    }
    _bInitFiles[fileId] = false;
  }

  // 
  // Set the name of the file that will serve as the log file. All error and info
  // messages will be appended to this file. This method must be called before
  // calling error or info methods.
  // 
  public static void setLogFileNames(String accessLog,
      String errorLog, String debugLog, String recoveryLog,
      String userloginLog) {
    _logFileNames[ACCESS_LOG] = accessLog;
    _logFileNames[ERROR_LOG] = errorLog;
    _logFileNames[DEBUG_LOG] = debugLog;
    _logFileNames[USERLOGIN_LOG] = userloginLog;
    // A null recovery name keeps the earlier value, which is "" before any is set.
    if (recoveryLog != null)
      _logFileNames[RECOVERY_LOG] = recoveryLog;
    // when logging is delegated to the cluster, obtain the EJB logger object
    if (useLocalLog() == false)
      initEJBLoggerObject(_adminURL, _j2eeServer, _isNode);
  }

  // 
  // This method gets the fully qualified recovery log file name currently in use.
  // 
  public static String getRecoveryLogFileName() {
    return _logFileNames[RECOVERY_LOG];
  }

  // 
  //  This method informs the logger whether this server is part of
  //  a clustered Explore configuration or not.
  // 
  public static void setClusterInfo(
    boolean bClusterMode,
    String adminURL,
    String j2eeServer,
    boolean isNode,
    boolean clusterAdminExists)
  {
    // save the info
    _j2eeServer = j2eeServer;
    _adminURL = adminURL;
    _bClusterMode = bClusterMode;
    _isNode = isNode;
    _clusterAdminExists = clusterAdminExists;
  }

  // 
  // This method clears local log files.
  // 
  public static void clearLogFile(String logType) throws ServerLogException {
    // The lock is the ServerLog class object, loaded lazily and cached in serverLogClass. An
    // unknown logType does nothing.
    synchronized (serverLogClass == null ? (serverLogClass = classForName("com.i2.explore.jaguar.common.core.ServerLog")) : serverLogClass) {
      try {
        if (logType.equals("Access Log")) {
          synchronized (_logFileNames[ACCESS_LOG]) {
            closeFileHandles(ACCESS_LOG);
            backup(_logFileNames[ACCESS_LOG]);
          }
        } else if (logType.equals("Error Log")) {
          synchronized (_logFileNames[ERROR_LOG]) {
            closeFileHandles(ERROR_LOG);
            backup(_logFileNames[ERROR_LOG]);
          }
        } else if (logType.equals("Debug Log")) {
          synchronized (_logFileNames[DEBUG_LOG]) {
            closeFileHandles(DEBUG_LOG);
            backup(_logFileNames[DEBUG_LOG]);
          }
        } else if (logType.equals("Recovery Log")) {
          synchronized (_logFileNames[RECOVERY_LOG]) {
            closeFileHandles(RECOVERY_LOG);
            backup(_logFileNames[RECOVERY_LOG]);
          }
        } else if (logType.equals("User Login Log")) {
          synchronized (_logFileNames[USERLOGIN_LOG]) {
            closeFileHandles(USERLOGIN_LOG);
            backup(_logFileNames[USERLOGIN_LOG]);
          }
        }
      }
      catch (Throwable t) {
        // Any failure, including a ServerLogException from backup, is rethrown with only
        // t.toString() as its message.
        throw new ServerLogException(t.toString());
      }
    }
  }

  /**
   * Keeps one generation only: "debug.log" is renamed to "debug.log.old", replacing any older
   * ".old". An empty file is then created. A missing log file is simply created empty.
   */
  public static void backup(String logFilePath) throws ServerLogException {
    // backup this log file
    File logFile = new File(logFilePath);
    if (logFile.exists()) {
      if (!logFile.canWrite()) {
        throw (new ServerLogException("Cannot open log file - no write Permission "
            + logFilePath));
      }
      File backupFile = new File(logFilePath + ".old");
      if (backupFile.exists())
        backupFile.delete();
      logFile.renameTo(backupFile);
    }

    // create a new empty log file
    FileWriter fout;
    try {
      fout = new FileWriter(logFile);
      fout.close();
    }
    catch (IOException io) {
      throw (new ServerLogException("Cannot create log file " + logFilePath));
    }
  }

  /**
   * Print debug message and append to the debug log file.
   * 
   * @param msg
   *            message to print
   */
  public static void info(String msg) {
    info(null, msg);
  }

  /**
   * Print debug message and append to the debug log file.
   * 
   * @param tag
   *            optional tag to refer to message
   * @param msg
   *            message to print
   */
  public static void info(String tag, String msg) {
    String stampedMsg = formatLogMessage(tag, msg);
    if (_console)
      System.out.print(stampedMsg);
    appendDebugMessage(stampedMsg);
  }

  /**
   * Print debug message and append to the debug log file. The log time stamp
   * includes the session ID
   * 
   * @param sessionId
   *            session ID to tag
   * @param msg
   *            message to print
   */
  public static void info(long sessionId, String msg) {
    info(sessionId, null, msg);
  }

  /**
   * Print debug message and append to the debug log file. The log time stamp
   * includes the session ID
   * 
   * @param sessionId
   *            session ID to tag
   * @param tag
   *            optional tag to refer to message
   * @param msg
   *            message to print
   */
  public static void info(long sessionId, String tag, String msg) {
    String stampedMsg = formatLogMessage(sessionId, true, tag, msg);
    if (_console)
      System.out.print(stampedMsg);
    appendDebugMessage(stampedMsg);
  }

  /**
   * Print an information message; same as {@link #info(String)}.
   * 
   * @param msg
   *            Information message string to print
   */
  public static void cleanupInfo(final String msg) {
    info(msg);
  }

  /**
   * Print error message and append it to the error log file.
   * 
   * @param msg
   *            Error message to print
   */
  public static void errorLog(String msg) {
    // Skips the timestamp work when the message would go neither to the console nor to the error
    // log.
    if (!_console && !_show._error) {
      return;
    }

    String stampedMsg = formatLogMessage(msg);
    if (_console)
      System.out.print(stampedMsg);

    if (_show._error) {
      appendErrorMessage(stampedMsg);
    }
  }

  /**
   * Print access log information.
   * 
   * @param sessionId
   *            session ID to tag
   * @param msg
   *            access message to print
   */
  public static void accessLog(long sessionId, String msg) {
    if (!_show._access) {
      return;
    }
    String stampedMsg = formatLogMessage(sessionId, true, null, msg);
    if (_console)
      System.out.println(stampedMsg);
    appendAccessMessage(stampedMsg);
  }

  /**
   * Print user login entry.
   * 
   * @param msg
   *            user login message to print
   */
  public static void userLoginLog(String msg) {
    if (!_show._userlogin) {
      return;
    }
    String stampedMsg = formatLogMessage(msg);
    if (_console)
      System.out.println(stampedMsg);
    appendUserLoginMessage(stampedMsg);
  }

  /**
   * Print recover log information.
   * 
   * @param msg
   *            recover message to print
   */
  public static void recoveryLog(String msg) {
    // Recovery messages ignore both _console and _show. They always go to the recovery log and
    // never to the console.
    String stampedMsg = formatLogMessage(msg);
    appendRecoveryMessage(stampedMsg);
  }

  /**
   * Print a message to the console.
   * 
   * @param msg
   *            non-timestamped, error message string
   */
  public static void consoleError(String msg) {
    if (_console)
      System.out.println(msg);
  }

  /**
   * Print a message to console and debug log file.
   * 
   * @param msg
   *            message string, usually already formatted
   */
  public static void rawMessage(String msg) {
    if (_console)
      System.out.print(msg);
    appendDebugMessage(msg);
  }

  /**
   * Print a message to console and error log file.
   * 
   * @param msg
   *            message string, usually already formatted
   */
  public static void rawError(String msg) {
    if (_console)
      System.out.print(msg);
    if (_show._error) {
      appendErrorMessage(msg);
    }
  }

  /**
   * Print Stack trace to the error log file.
   * 
   * @param ex
   *            exception to print
   */
  public static void dumpStackTrace(Throwable ex) {
    // The timestamped empty line puts a date and time in front of the trace that follows.
    errorLog("");
    ex.printStackTrace(new ErrorLogPrintWriter());
  }

  /**
   * Get the current stack of execution and print it to the debug log, preceded
   * by a header line with the thread name and the given message.
   * 
   * @param msg
   *            String message to print in the header line.
   */
  public static void showStackTrace(String msg) {
    String[] stackTrace = SystemUtils.getStackTrace();

    rawMessage("Thread " + Thread.currentThread().getName() + ", " + msg
        + StringUtils.NEWLINE);

    // Entry 0 of the stack trace is not printed.
    for (int lineIdx = 1; lineIdx < stackTrace.length; lineIdx++)
      rawMessage(stackTrace[lineIdx] + StringUtils.NEWLINE);
  }

  /**
   * Returns the timestamped message without session ID or tag.
   * 
   * @param msg
   *            the actual message string
   * @return a formatted message of the shape "[time] message" followed by line
   *         separator.
   */
  private static String formatLogMessage(String msg) {
    // The -1 session ID is ignored because isSessionIdSet is false.
    return formatLogMessage(-1, false, null, msg);
  }

  /**
   * Returns the timestamped message without session ID.
   * 
   * @param tag
   *            optional tag to refer to message
   * @param msg
   *            the actual message string
   * @return a formatted message of the shape "[time] &lt;tag&gt; message"
   *         followed by line separator.
   */
  private static String formatLogMessage(String tag, String msg) {
    return formatLogMessage(-1, false, tag, msg);
  }

  /**
   * Returns the prepared timestamped message.
   * 
   * @param sessionId
   *            session ID to tag
   * @param isSessionIdSet
   *            whether the session ID is included
   * @param tag
   *            optional tag to refer to message
   * @param msg
   *            the actual message string
   * @return a formatted message of the shape
   *         "[time] &lt;Session#id&gt;&lt;tag&gt; message" followed by line
   *         separator.
   */
  private static String formatLogMessage(
    long sessionId,
    boolean isSessionIdSet,
    String tag,
    String msg) {

    String timestampPrefix;
    // Builds the text placed inside the angle brackets. Session 42 with tag "query" gives
    // "Session#42><query". composeTimestamp wraps it as "<Session#42><query> ".
    if (!isSessionIdSet && tag == null)
      timestampPrefix = null; // => use default
    else {
      final StringBuffer prefBuf = new StringBuffer();
      if (isSessionIdSet) {
        prefBuf.append("Session#" + sessionId);
        if (tag != null)
          prefBuf.append("><");
      }
      if (tag != null)
        prefBuf.append(tag);
      timestampPrefix = prefBuf.toString();
    }

    StringBuffer strbuf = new StringBuffer("");
    strbuf.append(composeTimestamp(timestampPrefix));
    strbuf.append(msg);
    strbuf.append(StringUtils.NEWLINE);
    return strbuf.toString();
  }

  private static void initEJBLoggerObject(
    String adminURL,
    String j2eeServer,
    boolean isNode)
  {
    _adminURL = adminURL;
    _j2eeServer = j2eeServer;

    String accessLog = _logFileNames[ACCESS_LOG];
    String errorLog = _logFileNames[ERROR_LOG];
    String debugLog = _logFileNames[DEBUG_LOG];
    String recoveryLog = "";
    String userloginLog = _logFileNames[USERLOGIN_LOG];

    if (_logFileNames[RECOVERY_LOG] != null)
      recoveryLog = _logFileNames[RECOVERY_LOG];
    // The driver receives "" for a null recovery log name.
    EJBLogDriver ejbLogDriver = new EJBLogDriver(_adminURL, _j2eeServer, isNode);
    _ejbLoggerObject = ejbLogDriver.getEJBLogger(accessLog, debugLog,
        errorLog, recoveryLog, userloginLog);
  }

  private static void appendDebugMessage(String msg) {
    if (useLocalLog() == false) {
      // Lazy creation covers setClusterInfo being called after setLogFileNames. Every append
      // method repeats this pattern.
      if (_ejbLoggerObject == null)
        // try to initialize it the first time around
        initEJBLoggerObject(_adminURL, _j2eeServer, _isNode);
      _ejbLoggerObject.appendDebugMessage(msg);
      return;
    }
    appendToLogFile(DEBUG_LOG, msg);
  }

  private static void appendAccessMessage(String msg) {
    if (useLocalLog() == false) {
      if (_ejbLoggerObject == null)
        // try to initialize it the first time around
        initEJBLoggerObject(_adminURL, _j2eeServer, _isNode);
      _ejbLoggerObject.appendAccessMessage(msg);
      return;
    }
    appendToLogFile(ACCESS_LOG, msg);
  }

  private static void appendRecoveryMessage(String msg) {
    if (useLocalLog() == false) {
      if (_ejbLoggerObject == null)
        // try to initialize it the first time around
        initEJBLoggerObject(_adminURL, _j2eeServer, _isNode);
      _ejbLoggerObject.appendRecoveryMessage(msg);
      return;
    }
    appendToLogFile(RECOVERY_LOG, msg);
  }

  private static void appendErrorMessage(String msg) {
    if (useLocalLog() == false) {
      if (_ejbLoggerObject == null)
        // try to initialize it the first time around
        initEJBLoggerObject(_adminURL, _j2eeServer, _isNode);
      _ejbLoggerObject.appendErrorMessage(msg);
      return;
    }
    appendToLogFile(ERROR_LOG, msg);
  }

  private static void appendUserLoginMessage(String msg) {
    if (useLocalLog() == false) {
      if (_ejbLoggerObject == null)
        // try to initialize it the first time around
        initEJBLoggerObject(_adminURL, _j2eeServer, _isNode);
      _ejbLoggerObject.appendUserLoginMessage(msg);
      return;
    }
    appendToLogFile(USERLOGIN_LOG, msg);
  }

  private static void appendToLogFile(int fileId, String msg) {
    // The lock is the current file-name string. initializeFiles takes the same lock again, which
    // is allowed because Java locks are reentrant.
    synchronized (_logFileNames[fileId]) {
      // setLogFileNames must run before the first message. With an empty name the flag is still
      // set, but no writer exists, so that log is dropped until closeFileHandles resets the flag.
      if (!_bInitFiles[fileId])
        initializeFiles(fileId);

      // Check to make sure the file could be opened
      if (_prntWriters[fileId] == null)
        return;

      _prntWriters[fileId].print(msg);
      // Autoflush on the PrintWriter covers only println, printf and format, so print needs this
      // explicit flush.
      _prntWriters[fileId].flush();
    }
  }

  private static void initializeFiles(int fileId) {
    try {
      synchronized (_logFileNames[fileId]) {
        if (!_bInitFiles[fileId]) {
          // An empty name leaves the writers null but still marks the log as initialized.
          if (!(_logFileNames[fileId].length() > 0))
            ; // filename not initialized yet
          else {
            _fileHandles[fileId] = new File(_logFileNames[fileId]);
            // The file is opened without append, so each open replaces any content already there.
            _fileWriters[fileId] = new FileWriter(_fileHandles[fileId]);
            _bufWriters[fileId] = new BufferedWriter(_fileWriters[fileId],
                BUFFER_SIZE);
            _prntWriters[fileId] = new PrintWriter(_bufWriters[fileId], true);
            // Note: printlns use synchronization, therefore, we lock the object
            // to avoid two of out initializeFiles running at the same time.
            _prntWriters[fileId].println(
                "############# Explore Java Server version "
                    + XDManager.getMasterVersionWithPatchNumber()
                    + "##################");
            _prntWriters[fileId].flush();
          }
          // An IOException skips this line, so the open is retried on the next append.
          _bInitFiles[fileId] = true;
        }
      }
    }
    catch (IOException ioe) {
      // The error goes to the console only; the log file itself cannot be written.
      consoleError("Attempted to create log file " + _logFileNames[fileId]
          + ", got error: " + StringUtils.NEWLINE + ioe);
    }
  }

  private static String composeTimestamp(String tag) {
    StringBuffer strbuf = new StringBuffer("");
    /*
     * [month/day/year time] :
     */
    Calendar cal = Calendar.getInstance();
    strbuf.append('[');
    // Calendar months run from 0 to 11, so January (0) prints as "01".
    strbuf.append(toTwoDigits(cal.get(Calendar.MONTH) + 1));
    strbuf.append('/');

    strbuf.append(toTwoDigits(cal.get(Calendar.DAY_OF_MONTH)));
    strbuf.append('/');

    strbuf.append(cal.get(Calendar.YEAR));
    strbuf.append(' ');

    strbuf.append(toTwoDigits(cal.get(Calendar.HOUR_OF_DAY)));
    strbuf.append(':');

    strbuf.append(toTwoDigits(cal.get(Calendar.MINUTE)));
    strbuf.append(':');

    strbuf.append(toTwoDigits(cal.get(Calendar.SECOND)));
    strbuf.append('.');

    // 7 ms prints as "007" and 45 ms as "045".
    strbuf.append(toThreeDigits(cal.get(Calendar.MILLISECOND)));
    strbuf.append("] ");
    if (tag != null) {
      strbuf.append('<');
      strbuf.append(tag);
      strbuf.append("> ");
    }

    return strbuf.toString();
  }

  /**
   * 5 gives "05". Values of 10 or more are returned unchanged.
   */
  private static String toTwoDigits(int x) {
    // given n between 0 and 99 returns it in a string with a lead-in zero when
    // needed
    return ((x < 10) ? "0" : "") + x;
  }

  private static String toThreeDigits(int x) {
    // given n between 0 and 999 returns it in a string with
    // lead-in zeroes (if < 2 digits) (if < 3 digits)
    // if needed
    return ((x < 100) ? ((x < 10) ? "00" : "0") : "") + x;
  }

  private static boolean useLocalLog() {
    // Local files are used unless all three flags are true. _clusterAdminExists and _adminRunning
    // default to true, so until they change only _bClusterMode decides.
    if (_bClusterMode && _clusterAdminExists && _adminRunning)
      return false;
    return true;
  }

  /**
   * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError.
   */
  static Class classForName(String className) {
    try {
      return (Class.forName(className));
    }
    catch (ClassNotFoundException cnfe) {
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }

  static Class serverLogClass;
}
