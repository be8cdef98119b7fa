package com.i2.explore.xdapilog;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/*
 * Logger class provides the main interface for XDAPI logging mechanism.
 * It provides different ways of logging information.
 * <p>You need to first set configuration options with the help of LogOptions
 *  object and then call the open( ) method. The open( ) method sets up the
 * output streams.</p>
 * Log entries will be saved at the specified destinations. You should finally
 * call the close( ) method to close the output streams.
 *
 * */
public class Logger
{

  // DEBUG LEVELS
  public static final int DEBUGLEVEL1 = -1;
  /**
   * Together with DEBUGLEVEL1, these values are compared only by equality in checkForDebugLevels
   * and getVerbosityLevel. Each debug level is therefore its own switch rather than a threshold:
   * enabling level 3 does not let level 1 or level 2 messages through.
   */
  public static final int DEBUGLEVEL2 = -2;
  public static final int DEBUGLEVEL3 = -4;

  // default debug level of Logger
  public static final int INFO = 0;

  // severity levels
  public static final int WARNING = 1;
  public static final int ERROR = 2;
  public static final int FATAL = 4;

  /**
   * Read by open only when no path is set. Replace it before open to send console output
   * elsewhere.
   */
  public static PrintStream DEFAULT_CHANNEL = System.out;

  private Logger()
  {
  };

  /*
   * Sets the LogOptions object to be used throughout the session. This must be
   * set before calling the open( ) method.
   *
   * @param options LogOptions object
   */
  public static void setLogOptions(LogOptions options)
  {
    // Path and single-file mode are read only by open. The debug flags are read on every log call,
    // so changing them takes effect at once. The message bundle is left as it was when the options
    // carry no message file name.
    _debugMode = options.getDebugMode();
    _debugLevel1 = options.isDebugLevel1();
    _debugLevel2 = options.isDebugLevel2();
    _debugLevel3 = options.isDebugLevel3();
    _filePath = options.getPath();
    _singleFile = options.isSingleFile();

    // Load the message bundle if provided
    if(options.getMesgFile() != null)
    {
      // getBundle takes a base name resolved on the class path, not a file path. It throws
      // MissingResourceException when nothing is found, and the cast requires a properties-backed
      // bundle.
      _mesgResBundle = (PropertyResourceBundle)ResourceBundle
          .getBundle(options.getMesgFile());
    }
  }

  /**
   * Reads the config file to set Logger's options.
   *
   * @param file name of the config file
   *
   * @exception FileNotFoundException if file not found
   * @exception IOException if cannot read the file
   *
   * @see #setLogOptions(LogOptions)
   */
  public static void readConfig(File file) throws FileNotFoundException,
      IOException
  {
    ConfigParser parser = new ConfigParser(file);

    // path is assigned even when the file has no path line. In that case any earlier path is
    // cleared and open falls back to DEFAULT_CHANNEL. The other keys keep their earlier values
    // when missing or empty.
    _filePath = parser.getProperty("path");

    // Debug mode
    if(parser.getProperty("debugmode") != null
        && !parser.getProperty("debugmode").equals(""))
    {
      // new Boolean(String) is true only for "true" in any letter case. Any other text, such as
      // yes or 1, sets the flag to false.
      _debugMode = new Boolean(parser.getProperty("debugmode")).booleanValue();
    }

    // Debug levels
    if(parser.getProperty("debuglevel1") != null
        && !parser.getProperty("debuglevel1").equals(""))
    {
      _debugLevel1 = new Boolean(parser.getProperty("debuglevel1"))
          .booleanValue();
    }
    if(parser.getProperty("debuglevel2") != null
        && !parser.getProperty("debuglevel2").equals(""))
    {
      _debugLevel2 = new Boolean(parser.getProperty("debuglevel2"))
          .booleanValue();
    }
    if(parser.getProperty("debuglevel3") != null
        && !parser.getProperty("debuglevel3").equals(""))
    {
      _debugLevel3 = new Boolean(parser.getProperty("debuglevel3"))
          .booleanValue();
    }

    // Flag for writing to default log file instead of separate file containing
    // debug logs
    if(parser.getProperty("singlelogfile") != null
        && !parser.getProperty("singlelogfile").equals(""))
    {
      _singleFile = new Boolean(parser.getProperty("singlelogfile"))
          .booleanValue();
    }

    // ConfigParser can return "" for a quoted empty or all-space value. Such a value leaves the
    // current bundle in place.
    if(parser.getProperty("messagefile") != null
        && !parser.getProperty("messagefile").equals(""))
    {
      _mesgResBundle = (PropertyResourceBundle)ResourceBundle
          .getBundle(parser.getProperty("messagefile"));
    }
  }

  /**
   * Opens the streams required for logging. This method must be called before
   * the actual logging of messages occurs.
   *
   * @return a boolean value indicating the status of the call
   *
   * @see #close( )
   */
  public static boolean open()
  {

    boolean retVal = false;
    // The switch is raised before any stream exists so the catch below can lower it again. A false
    // return leaves logging off, so callers need to check it.
    _masterSwitch = true;
    try
    {
      if((_filePath != null) && (!_filePath.equals("")))
      {
        // Both slash forms are rewritten to the platform separator, so a path written either way
        // opens on Windows and on Unix-like systems.
        if(File.separatorChar == '/')
          _filePath = _filePath.replace('\\', '/');
        else if(File.separatorChar == '\\')
          _filePath = _filePath.replace('/', '\\');

        File file = new File(_filePath);

        if(!_singleFile)
        {
          String temp = _filePath;
          // The suffixes replace everything from the last dot: logs/app.txt and logs/app both give
          // logs/app_error.log and logs/app_debug.log. The last dot anywhere in the path counts,
          // so dir.d/app gives dir_error.log.
          int index = _filePath.lastIndexOf('.');
          if(index != -1)
            temp = _filePath.substring(0, index);
          String errorFilePath = temp + "_error.log";
          String debugFilePath = temp + "_debug.log";
          // Files open in append mode, so entries from earlier sessions are kept. Autoflush makes
          // each println reach the file despite the BufferedWriter.
          _errorWriter = new PrintWriter(new BufferedWriter(new FileWriter(
              errorFilePath, true)), true);

          _debugWriter = new PrintWriter(new BufferedWriter(new FileWriter(
              debugFilePath, true)), true);
        }
        else
        {
          _defaultWriter = new PrintWriter(new BufferedWriter(new FileWriter(
              _filePath, true)), true);
        }
      }
      else
      {
        // With no path, the session runs in single-file mode on DEFAULT_CHANNEL whatever the
        // configured flag says, and close later finds _defaultWriter set here. DEFAULT_CHANNEL is
        // read only at this point, so reassigning it after open has no effect until the next open.
        _singleFile = true;
        _defaultWriter = new PrintWriter(new BufferedOutputStream(
            DEFAULT_CHANNEL), true);
        _defaultWriter.println("Using default sink(system.out)");
      }
      retVal = true;
    }
    // End of try block
    catch(IOException ex)
    {
      retVal = false;
      _masterSwitch = false;
    }

    return retVal;
  }// End open method

  /**
   * Closes the streams opened for logging and clears the buffered contents.
   * This should be the last method to be called in the logging session.
   *
   * @see #open( )
   */
  public static synchronized void close()
  {
    // Acts only after a successful open. A second close, or a close after a failed open, does
    // nothing.
    if(_masterSwitch)
    {
      _masterSwitch = false;

      // _singleFile decides which writers open created. In console mode, closing _defaultWriter
      // also closes DEFAULT_CHANNEL, since a PrintWriter closes the stream it wraps.
      if(_singleFile)
        _defaultWriter.close();
      else
      {
        _errorWriter.close();
        _debugWriter.close();
      }

      PrintWriter writer;

      if(_channelList != null)
      {
        Enumeration enumeration = _channelList.keys();
        while(enumeration.hasMoreElements())
        {
          writer = (PrintWriter)_channelList.get(enumeration.nextElement());
          writer.close();
        }
      }

      // All options, the custom label and the channels are reset here. setLogOptions or
      // readConfig, and any setChannel calls, must be made again before the next session.
      clearAllValues();
    }
  }// End close method

  /**
   * Returns a LogOptions object containing the info about the current file that
   * is used.
   *
   * @return LogOptions object
   */
  public LogOptions getLogOptions()
  {
    // A new LogOptions is built on every call, so changing it does not affect the logger. The
    // message file name is not carried over.
    LogOptions options = new LogOptions();

    options.setDebugMode(_debugMode);
    options.setDebugLevel1(_debugLevel1);
    options.setDebugLevel2(_debugLevel2);
    options.setDebugLevel3(_debugLevel3);
    options.setPath(_filePath);
    options.setSingleFile(_singleFile);

    return options;
  }

  /**
   * Sets the debug mode flag. If true, debug messages are logged and vice
   * versa.
   *
   * @param isDebug true or false
   */
  public static void setDebugMode(boolean isDebug)
  {
    _debugMode = isDebug;
  }

  /**
   * Returns the value of the debug mode flag.
   *
   * @return value of the debug mode flag
   */
  public static boolean getDebugMode()
  {
    return _debugMode;
  }

  /**
   * Sets the custom label to be used in place of the severity level label in
   * the log messages.
   *
   * @param customLabel custom label
   */
  public void setCustomLabel(String customLabel)
  {
    _customLabel = customLabel;
  }

  /**
   * Allow all messages to be logged for all the channels in the list.
   * @param useAll true or false
   */
  public static void useAllChannels(boolean useAll)
  {
    _useAllChannels = useAll;
  }

  /**
   *  Returns true if all the channels are used. Returns false if a particular
   *  channel is specified.
   * @return true or false
   */
  public static boolean isAllChannels()
  {
    return _useAllChannels;
  }



  // CHANNEL METHODS

  /**
   * Sets a new channel for logging messages. The channel name (identifier)
   * provided is used as index values. You can then use this identifier to log
   * messages to this channel. An existing log file at the given path is
   * renamed with an ".old" suffix.
   *
   * @param channelName identifier for the channel
   * @param fullPath the complete path of the channel's log file
   * @return false if the channel is not registered, as when its log file cannot be opened
   */
  public static boolean setChannel(String channelName, String fullPath)
  {

    try
    {
      // A null name, a null or empty path, or an IOException while opening registers nothing, and
      // false is returned. Channels may be registered before open, but close discards them.
      if((fullPath == null) || (channelName == null) || fullPath.equals(""))
        return false;

      if(_channelList == null)
        _channelList = new Hashtable();

      //Backup if the current file exists.
      File file = new File(fullPath); //Channel's log file
      File backupFile = new File(fullPath + ".old");
      // The previous log is kept as a single backup: any older .old is deleted first, then the
      // current file takes its name. The results of delete and renameTo are not checked, so if the
      // rename does not happen, the new writer appends to the existing file.
      if(file.exists())
      {
        if(backupFile.exists())
          backupFile.delete();
        file.renameTo(backupFile);
      }

      PrintWriter writer = new PrintWriter(new BufferedWriter(new FileWriter(
          fullPath, true)), true);

      // A repeated name replaces the earlier entry in the map.
      _channelList.put(channelName, writer);

    }
    catch(IOException e)
    {
      return false;
    }
    return true;
  }// End setChannel method

  // LOGMESSAGE METHODS

  /**
   * logMessage method
   * @param severity
   * @param msgCode
   * @param attrList
   *
   */
  public static void logMessage(int severity, String msgCode, String attrList[])
  {
    // Overloads taking a String[] treat the second argument as a message code looked up in the
    // bundle. Those without one log it as literal text.
    logMessage(severity, msgCode, (Throwable)null, attrList);
  }

  /**
   * logMessage method
   * @param severity
   * @param msgCode
   * @param object
   * @param attrList
   *
   */
  public static void logMessage(int severity, String msgCode,
      Throwable object, String attrList[])
  {
    logMessage(severity, msgCode, object, null, null, attrList);
  }

  /**
   * logMessage method
   *
   * @param severity int
   * @param msgCode String
   * @param methodName String
   * @param fileName String
   * @param attrList String[]
   */
  public static void logMessage(int severity, String msgCode,
      String methodName, String fileName, String attrList[])
  {
    logMessage(severity, msgCode, (Throwable)null, methodName, fileName,
        attrList);
  }

  /**
   * logMessage method
   * @param severity
   * @param msgCode
   * @param object
   * @param methodName
   * @param fileName
   * @param attrList
   *
   */
  public static void logMessage(int severity, String msgCode,
      Throwable object, String methodName, String fileName, String attrList[])
  {
    log(severity, msgCode, null, null, object, null, methodName, fileName,
        attrList);
  }

  // Composite methods - call the lower level methods

  /**
   * Logs the message without a stack trace for the exception raised.
   *
   * @param severity type of error
   * @param message message to be logged
   */
  public static void logMessage(int severity, String message)
  {
    logMessage(severity, message, (Throwable)null);
  }

  /**
   * Logs the given message along with the stack trace for the Throwable object
   * passed.
   *
   * @param severity type of error
   * @param message message to be logged
   * @param object Throwable object for which the stack trace is to be logged
   *
   * @see #logMessage(int, String)
   */
  public static void logMessage(int severity, String message,
      Throwable object)
  {
    logMessage(severity, message, object, null, null);
  }

  /**
   * Logs the given message along with method name and file name.
   *
   * @param severity type of error
   * @param message message to be logged
   * @param methodName name of method in which the error occurs
   * @param fileName name of file to which this messages pertains to
   *
   * @see #logMessage(int, String)
   */
  public static void logMessage(int severity, String message,
      String methodName, String fileName)
  {
    logMessage(severity, message, null, methodName, fileName);
  }

  /**
   * Logs the message containing the method name, file name and the stack trace
   * for the object passed.
   *
   * @param severity type of error
   * @param message message to be logged
   * @param object Throwable object for which the stack trace is to be logged
   * @param methodName name of method in which the error occurs
   * @param fileName name of file to which this messages pertains to
   *
   * @see #logMessage(int, String)
   */
  public static void logMessage(int severity, String message,
      Throwable object, String methodName, String fileName)
  {
    log(severity, null, message, null, object, null, methodName, fileName, null);
  }


  /**
   * logDebugMessage method
   *
   * @param severity int
   * @param message String
   * @param sessionId String
   */
  public static void logDebugMessage(int severity, String message,
                                     String sessionId)
  {
    // Every logDebug* overload sets _isDebugLevel before delegating and clears it afterwards. The
    // flag is what makes log apply the debug gate, so an overload that skipped this step would log
    // as an ordinary message. Here the third String is a session id, shown in place of the thread
    // name.
    _isDebugLevel = true;
    logDebugMessage(severity, message, sessionId, (Throwable) null);
    _isDebugLevel = false;
  }

  /**
   * logDebugMessage method
   *
   * @param severity int
   * @param message String
   * @param sessionId String
   * @param object Throwable
   */
  public static void logDebugMessage(int severity, String message,
                                     String sessionId, Throwable object)
  {
    _isDebugLevel = true;
    logDebugMessage(severity, message, sessionId, object, null, null);
    _isDebugLevel = false;
  }

  /**
   * logDebugMessage method
   *
   * @param severity int
   * @param message String
   * @param sessionId String
   * @param methodName String
   * @param fileName String
   */
  public static void logDebugMessage(int severity, String message,
                                     String sessionId, String methodName,
                                     String fileName)
  {
    // Three strings after the message mean session id, method name and file name. With two
    // strings, the overload further down takes them as method name and file name, and the thread
    // name is used.
    _isDebugLevel = true;
    logDebugMessage(severity, message, sessionId, null, methodName, fileName);
    _isDebugLevel = false;
  }

  /**
   * logDebugMessage method
   *
   * @param severity int
   * @param message String
   * @param sessionId String
   * @param object Throwable
   * @param methodName String
   * @param fileName String
   */
  public static void logDebugMessage(int severity, String message,
                                     String sessionId, Throwable object,
                                     String methodName, String fileName)
  {
    _isDebugLevel = true;
    log(severity, null, message, sessionId, object, null, methodName, fileName,
        null);
    _isDebugLevel = false;
  }

  /**
   * Logs a debug message in the specified format.
   *
   * @param severity type of the error.
   * @param message message to be logged
   */
  public static void logDebugMessage(int severity, String message)
  {
    _isDebugLevel = true;
    logDebugMessage(severity, message, (Throwable)null);
    _isDebugLevel = false;
  }

  /**
   *
   * @param severity int
   * @param message String
   * @param object Throwable
   */
  public static void logDebugMessage(int severity, String message,
                                     Throwable object)
  {
    _isDebugLevel = true;
    logDebugMessage(severity, message, object, null, null);
    _isDebugLevel = false;
  }

  /**
   * logDebugMessage method
   *
   * @param severity int
   * @param message String
   * @param methodName String
   * @param fileName String
   */
  public static void logDebugMessage(int severity, String message,
                                     String methodName, String fileName)
  {
    _isDebugLevel = true;
    logDebugMessage(severity, message, (Throwable)null, methodName, fileName);
    _isDebugLevel = false;
  }

  /**
   * logDebugMessage method
   *
   * @param severity int
   * @param message String
   * @param object Throwable
   * @param methodName String
   * @param fileName String
   */
  public static void logDebugMessage(int severity, String message,
                                     Throwable object, String methodName,
                                     String fileName)
  {
    _isDebugLevel = true;
    log(severity, null, message, null, object, null, methodName, fileName, null);
    _isDebugLevel = false;
  }

  /**
   * logDebugMessage method
   * @param severity int
   * @param msgCode String
   * @param attrList String
   */
  public static void logDebugMessage(int severity, String msgCode,
                                     String attrList[])
  {
    // logMessage does not touch _isDebugLevel, so the flag set here is still true when log runs,
    // and the debug gate applies to this message-code call as well.
    _isDebugLevel = true;
    logMessage(severity, msgCode, attrList);
    _isDebugLevel = false;
  }

  /**
   * logDebugMessage method
   * @param severity
   * @param msgCode
   * @param object
   * @param attrList
   */
  public static void logDebugMessage(int severity, String msgCode,
                                     Throwable object, String attrList[])
  {
    _isDebugLevel = true;
    logMessage(severity, msgCode, object, attrList);
    _isDebugLevel = false;
  }

  /**
   * logDebugMessage method
   * @param severity int
   * @param msgCode String
   * @param methodName String
   * @param fileName String
   * @param attrList String
   */
  public static void logDebugMessage(int severity, String msgCode,
                                     String methodName, String fileName,
                                     String attrList[])
  {
    _isDebugLevel = true;
    logMessage(severity, msgCode, methodName, fileName, attrList);
    _isDebugLevel = false;
  }

  /**
   * logDebugMessage method
   * @param severity String
   * @param msgCode String
   * @param object Throwable
   * @param methodName String
   * @param fileName String
   * @param attrList String
   */
  public static void logDebugMessage(int severity, String msgCode,
                                     Throwable object, String methodName,
                                     String fileName, String attrList[])
  {
    _isDebugLevel = true;
    logMessage(severity, msgCode, object, methodName, fileName, attrList);
    _isDebugLevel = false;

  }



  // CHANNEL METHODS
  // LOG TO CHANNEL METHODS
  /**
   * logToChannel method
   *
   * @param severity
   * @param msgCode
   * @param channelName
   * @param attrList
   */
  public static void logToChannel(int severity, String msgCode,
      Object channelName, String attrList[])
  {
    logToChannel(severity, msgCode, channelName, (Throwable)null, attrList);
  }

  /**
   * logToChannel method
   * @param severity
   * @param msgCode
   * @param channelName
   * @param object
   * @param attrList
   *
   */
  public static void logToChannel(int severity, String msgCode,
      Object channelName, Throwable object, String attrList[])
  {
    logToChannel(severity, msgCode, channelName, object, null, null, attrList) ;
  }

  /**
   * logToChannel method
   * @param severity
   * @param msgCode
   * @param channelName
   * @param methodName
   * @param fileName
   * @param attrList
   */
  public static void logToChannel(int severity, String msgCode,
      Object channelName, String methodName, String fileName,
      String attrList[])
  {
    logToChannel(severity, msgCode, channelName, (Throwable)null, methodName,
        fileName, attrList);
  }

  /**
   * logToChannel method
   *
   * @param severity int
   * @param msgCode String
   * @param channelName Object
   * @param object Throwable
   * @param methodName String
   * @param fileName String
   * @param attrList String[]
   *
   */
  public static void logToChannel(int severity, String msgCode,
      Object channelName, Throwable object, String methodName, String fileName,
      String attrList[])
  {
    log(severity, msgCode, null, null, object, channelName, methodName,
        fileName, attrList);
  }


  // LOGMESSAGETOCHANNEL METHODS

  /**
   * Logs a message to the given channel(s).
   *
   * @param severity type of the error.
   * @param message message to be logged
   * @param channelName the name of the channel (String) or channels
   * (String[]) to which the message is to be logged
   */
  public static void logToChannel(int severity, String message,
      Object channelName)
  {
    // channelName may be a single String or a String[] of names registered with setChannel.
    logToChannel(severity, message, channelName, (Throwable)null);
  }

  /**
   * logToChannel method
   *
   * @param severity int
   * @param message String
   * @param channelName Object
   * @param object Throwable
   *
   */
  public static void logToChannel(int severity, String message,
      Object channelName, Throwable object)
  {
    logToChannel(severity, message, channelName, object, null, null);
  }

  /**
   * logToChannel method
   *
   * @param severity int
   * @param message String
   * @param channelName Object
   * @param methodName String
   * @param fileName String
   *
   */
  public static void logToChannel(int severity, String message,
      Object channelName, String methodName, String fileName)
  {
    logToChannel(severity, message, channelName, (Throwable)null, methodName,
        fileName);
  }

  /**
   * logToChannel method
   *
   * @param severity int
   * @param message String
   * @param channelName Object
   * @param object Throwable
   * @param methodName String
   * @param fileName String
   *
   */
  public static void logToChannel(int severity, String message,
      Object channelName, Throwable object, String methodName, String fileName)
  {
    log(severity, null, message, null, object, channelName, methodName,
        fileName, null);
  }

  // LOGDEBUGTOCHANNEL METHODS

  /**
   * logDebugToChannel method
   *
   * @param severity int
   * @param message String
   * @param channelName Object
   *
   */
  public static void logDebugToChannel(int severity, String message,
      Object channelName)
  {
    _isDebugLevel = true;
    logDebugToChannel(severity, message, null, channelName);
    _isDebugLevel = false;
  }

  /**
   * logDebugToChannel method
   *
   * @param severity int
   * @param message String
   * @param object Throwable
   * @param channelName Object
   *
   */
  public static void logDebugToChannel(int severity, String message,
      Throwable object, Object channelName)
  {
    _isDebugLevel = true;
    logDebugToChannel(severity, message, object, channelName, null, null);
    _isDebugLevel = false;
  }

  /**
   * logDebugToChannel method
   *
   * @param severity int
   * @param message String
   * @param channelName Object
   * @param methodName String
   * @param fileName String
   *
   */
  public static void logDebugToChannel(int severity, String message,
      Object channelName, String methodName, String fileName)
  {
    _isDebugLevel = true;
    logDebugToChannel(severity, message, null, channelName, methodName,
        fileName);
    _isDebugLevel = false;
  }


  /**
   * logDebugToChannel method
   *
   * @param severity int
   * @param message String
   * @param object Throwable
   * @param channelName Object
   * @param methodName String
   * @param fileName String
   *
   */
  public static void logDebugToChannel(int severity, String message,
      Throwable object, Object channelName, String methodName, String fileName)
  {
    _isDebugLevel = true;
    log(severity, null, message, null, object, channelName, methodName,
        fileName, null);
    _isDebugLevel = false;
  }

  /**
   * logDebugToChannel method
   *
   * @param severity int
   * @param msgCode String
   * @param channelName Object
   * @param attrList String
   */
  public static void logDebugToChannel(int severity, String msgCode,
      Object channelName, String attrList[])
  {
    _isDebugLevel = true;
    logDebugToChannel(severity, msgCode, null, channelName, attrList);
    _isDebugLevel = false;
  }

  /**
   * logDebugToChannel method
   *
   * @param severity int
   * @param msgCode String
   * @param object Throwable
   * @param channelName Object
   * @param attrList String
   */
  public static void logDebugToChannel(int severity, String msgCode,
      Throwable object, Object channelName, String attrList[])
  {
    _isDebugLevel = true;
    logDebugToChannel(severity, msgCode, object, channelName, null, null,
        attrList);
    _isDebugLevel = false;
  }

  /**
   * logDebugToChannel method
   *
   * @param severity int
   * @param msgCode String
   * @param channelName Object
   * @param methodName String
   * @param fileName String
   * @param attrList String
   */
  public static void logDebugToChannel(int severity, String msgCode,
      Object channelName, String methodName, String fileName,
      String attrList[])
  {
    _isDebugLevel = true;
    logDebugToChannel(severity, msgCode, null, channelName, methodName,
        fileName, attrList);
    _isDebugLevel = false;
  }

  /**
   * logDebugToChannel method
   *
   * @param severity int
   * @param msgCode String
   * @param object Throwable
   * @param channelName Object
   * @param methodName String
   * @param fileName String
   * @param attrList String
   */
  public static void logDebugToChannel(int severity, String msgCode,
      Throwable object, Object channelName, String methodName, String fileName,
      String attrList[])
  {
    _isDebugLevel = true;
    log(severity, msgCode, null, null, object, channelName, methodName,
        fileName, attrList);
    _isDebugLevel = false;
  }



  // LOWER LEVEL METHODS
  /**
   * Logs a message in the specified format. Takes a Throwable object and log
   * its stack trace, if supplied.
   *
   * @param severity int
   * @param msgCode String
   * @param message String
   * @param sessionId String
   * @param expObject Throwable
   * @param channelName Object
   * @param methodName String
   * @param fileName String
   * @param attrList String[]
   */
  public static final void log(int severity, String msgCode, String message,
      String sessionId, Throwable expObject, Object channelName,
      String methodName, String fileName, String attrList[])
  {
    // Nothing is written before a successful open or after close. open raises this switch; close
    // and a failed open lower it.
    if(!_masterSwitch)
    {
      return;
    }

    // Only calls routed through a logDebug* method set _isDebugLevel. Such a call passes only when
    // debug mode is on and its severity equals an enabled debug level. A debug call made with
    // INFO, WARNING, ERROR or FATAL never passes, because checkForDebugLevels matches only the
    // three negative values.
    if((_isDebugLevel) && (!_debugMode || !checkForDebugLevels(severity)))
    {
      return;
     }

    String strData = "";
    PrintWriter writer = null;
    String level = null;

    // Assemble the complete string
    strData = composeTimestamp() + _separator;

    // A fresh table per call, holding the "Writer" and "Level" chosen for this severity.
    Hashtable htb = getVerbosityLevel(severity); //get verbose levels

    writer = (PrintWriter)htb.get("Writer");
    level = (String)htb.get("Level");

    // Field order is fixed: timestamp, session id or thread name, level, file name, method name,
    // message code, then message. Every field except the message is followed by _separator.
    // Example for thread main with no code: <timestamp>:[main]:[ERROR]:A.java:run:text.
    if(sessionId != null)
      strData += "[Session#" + sessionId + "]" + _separator;
    else
      strData += "[" + Thread.currentThread().getName() + "]" + _separator;

    // A custom label of "" drops the bracketed level field entirely.
    if(!level.equals(""))
    {
      strData += ("[" + level + "]" + _separator);
    }

    if(fileName != null)
      strData += (fileName + _separator);

    if(methodName != null)
      strData += (methodName + _separator);

    if(msgCode != null)
    {
      try
      {
        // The code is added to the entry before the lookup, so it appears even when the lookup
        // fails. On this path the message argument is ignored and replaced by the bundle text.
        strData += msgCode + _separator;
        // With no message file loaded, _mesgResBundle is null and the NullPointerException handler
        // below supplies the text. An unknown key raises MissingResourceException instead.
        message = _mesgResBundle.getString(msgCode);

        if(attrList != null)
        {
          // MessageFormat fills {0}, {1}, ... from attrList in order: "File {0} has {1} rows" with
          // {"a.txt", "5"} gives "File a.txt has 5 rows". Single quotes in the bundle text act as
          // MessageFormat escapes. A null attrList leaves the placeholders as written.
          message = MessageFormat.format(message, attrList);
        }
      }
      catch(MissingResourceException error)
      {
        message = "No message available for the given message code.";
      }
      catch(NullPointerException error)
      {
        message = "Messages file missing.";
      }

      strData += message;
    }
    else
    {
      // A null message is appended as the text "null".
      strData += message;
    }

    if(expObject != null)
    {
      final StringWriter strWriter = new StringWriter();
      final PrintWriter printWriter = new PrintWriter(strWriter);
      expObject.printStackTrace(printWriter);
      // The stack trace starts on a new line but stays in the same string. The whole entry is
      // therefore printed by a single println under the lock and cannot be split by another
      // thread's entry.
      strData += NEWLINE + strWriter.toString();
    }

    // Only the writes are under _lock. The entry is assembled before it, so formatting does not
    // hold up other threads.
    synchronized(_lock)
      {
          // With all channels on, channelName is ignored. The entry goes to the severity writer
          // and to every registered channel. _channelList is created by setChannel, so at least
          // one channel must be registered first.
          if (_useAllChannels)
          {
              writeToAllChannels(strData, writer);
          }
        // Write to the appropriate channels

        else if (channelName != null)
          {
              // channelName must be a String or a String[], and every name in it must have been
              // registered with setChannel. When channels are given, the severity writer is not
              // written at all.
              String[] channels = null;

              if (channelName instanceof String)
              {
                  channels = new String[]

                      { (String) channelName };
              }
              else if (channelName instanceof String[])
              {
                  channels = (String[]) channelName;
              }

              int length = channels.length;

              // A name repeated in the array gets the entry once per occurrence.
              for (int i=0; i < length; i++)
              {
                  writer = (PrintWriter) _channelList.get(channels[i]);
                  writer.println(strData);
              }
          }
          else
          {
              writer.println(strData);
          }


      } // End synchronized block
  } // End log method

  /**
   * Restores every field to its initial value, so a closed Logger behaves like a fresh one until
   * options are set again.
   */
  private static void clearAllValues()
  {
    _debugMode = false;
    _debugLevel1 = false;
    _debugLevel2 = false;
    _debugLevel3 = false;
    _masterSwitch = false;
    _isDebugLevel = false;
    _singleFile = false;
    _filePath = null;
    _customLabel = null;
    _channelList = null;
    _separator = ":";
    _useAllChannels = false;
    _errorWriter = null;
    _debugWriter = null;
    _defaultWriter = null;
    _mesgResBundle = null;
  }

  /**
   * Composes the timestamp of the format [MM/DD/YYYY HH:MM:SS.mmm] and returns
   * it as a string.
   */
  private static String composeTimestamp()
  {
    // Uses the default time zone and locale. With a four-digit year the result is 25 characters,
    // brackets included.
    StringBuffer strbuf = new StringBuffer("");
    Calendar cal = Calendar.getInstance();

    strbuf.append('[');
    //MonthInternal : 0 to 11
    strbuf.append(toTwoDigits(cal.get(Calendar.MONTH) + 1));
    strbuf.append('/');
    strbuf.append(toTwoDigits(cal.get(Calendar.DAY_OF_MONTH)));
    strbuf.append('/');
    // The year is not padded.
    strbuf.append(cal.get(Calendar.YEAR));
    strbuf.append(' ');
    strbuf.append(toTwoDigits(cal.get(Calendar.HOUR_OF_DAY)));
    strbuf.append(':');
    strbuf.append(toTwoDigits(cal.get(Calendar.MINUTE)));
    strbuf.append(':');
    strbuf.append(toTwoDigits(cal.get(Calendar.SECOND)));
    strbuf.append('.');
    strbuf.append(toThreeDigits(cal.get(Calendar.MILLISECOND)));
    strbuf.append("]");

    return strbuf.toString();
  }//composeTimestamp

  private static String toTwoDigits(int x)
  {
    // Pads to two digits: 5 gives 05, 12 stays 12.
    return (x < 10 ? "0" : "") + x;
  }//toTwoDigits

  private static String toThreeDigits(int x)
  {
    // Pads to three digits: 7 gives 007, 45 gives 045, 123 is unchanged.
    return (x < 100 ? (x < 10 ? "00" : "0") : "") + x;
  }

  private static boolean checkForDebugLevels(int severity)
  {
    if(_debugLevel3 && (severity == DEBUGLEVEL3))
      return true;
    if(_debugLevel2 && (severity == DEBUGLEVEL2))
      return true;
    if(_debugLevel1 && (severity == DEBUGLEVEL1))
      return true;
    return false;
  }

  /** Get the verbosity level for the given severity.
   *
   * @param severity
   * @return Hashtable of the values.
   */
  private static Hashtable getVerbosityLevel(int severity)
  {
    Hashtable htb = new Hashtable();
    PrintWriter writer = null;
    String strLevel = null;

    // The three debug levels, INFO and WARNING go to the debug file; ERROR and FATAL go to the
    // error file. In single-file mode every severity goes to _defaultWriter instead.
    if(severity == DEBUGLEVEL1)
    {
      strLevel = "DEBUGLEVEL1";
      writer = _debugWriter;
    }
    else if(severity == DEBUGLEVEL2)
    {
      strLevel = "DEBUGLEVEL2";
      writer = _debugWriter;
    }
    else if(severity == DEBUGLEVEL3)
    {
      strLevel = "DEBUGLEVEL3";
      writer = _debugWriter;
    }
    else if(severity == INFO)
    {
      strLevel = "INFO";
      writer = _debugWriter;
    }
    else if(severity == WARNING)
    {
      strLevel = "WARNING";
      writer = _debugWriter;
    }
    else if(severity == ERROR)
    {
      strLevel = "ERROR";
      writer = _errorWriter;
    }
    else if(severity == FATAL)
    {
      strLevel = "FATAL";
      writer = _errorWriter;
    }

    if(_singleFile)
      writer = _defaultWriter;
    if(_customLabel != null)
    {
      htb.put("Level", _customLabel);
    }
    else
      htb.put("Level", strLevel);

    // A Hashtable stores no null values. A severity outside the seven constants leaves the level
    // null unless a custom label is set, and the chosen writer must already have been opened.
    htb.put("Writer", writer);

    return htb;
  }// End of getVerbosityLevel

  private static void writeToAllChannels(String strData, PrintWriter writer)
  {
    writer.println(strData);
    PrintWriter writer1;

    Enumeration enumeration = _channelList.keys();
    while(enumeration.hasMoreElements())
    {
      writer1 = (PrintWriter)_channelList.get(enumeration.nextElement());
      writer1.println(strData);
    }
  }

  // data members
  private static boolean _masterSwitch = false;
  /**
   * True only while a logDebug* call is running, so log can tell debug calls from ordinary ones.
   */
  private static boolean _isDebugLevel = false;
  private static boolean _debugMode = false;
  private static boolean _debugLevel1 = false;
  private static boolean _debugLevel2 = false;
  private static boolean _debugLevel3 = false;
  private static boolean _singleFile = false;
  private static String _customLabel = null;

  private static String _filePath = null;
  /**
   * Created by the first setChannel call and dropped by close. Maps channel names to their
   * PrintWriters.
   */
  private static Hashtable _channelList = null;
  /**
   * Placed after every field except the message; close resets it to ":".
   */
  private static String _separator = ":"; // for assembling complete string
  private static boolean _useAllChannels = false;

  // Variables used if the user has selected to make or use 2 diff files - one
  // for normal logging and other for debugging
  private static PrintWriter _errorWriter = null;
  private static PrintWriter _debugWriter = null;
  private static PrintWriter _defaultWriter = null; // used both in default mode
  // or when user chooses to
  // use a single file

  private static final Object _lock = new Object(); // Used for
  // synchronization

  // purpose.

  public static String NEWLINE = System.getProperty("line.separator");

  private static PropertyResourceBundle _mesgResBundle = null;

  /**
   * Reads key=value lines once, in the constructor, and then closes the file. Keys match ignoring
   * case, later lines override earlier ones, and unknown keys are dropped. getProperty returns
   * null for any key the file did not set.
   */
  private static class ConfigParser
  {
    // Constructors
    public ConfigParser(File file) throws FileNotFoundException, IOException
    {
      _reader = new BufferedReader(new FileReader(file));
      initialize();
    }

    /**
     * Returns the value of the specified property name
     *
     * @param name name of property
     */
    public String getProperty(String name)
    {
      if(name.equalsIgnoreCase("path"))
        return _path;
      else if(name.equalsIgnoreCase("filename"))
        return _fileName;
      else if(name.equalsIgnoreCase("debugmode"))
        return _debugMode;
      else if(name.equalsIgnoreCase("debuglevel1"))
        return _debugLevel1;
      else if(name.equalsIgnoreCase("debuglevel2"))
        return _debugLevel2;
      else if(name.equalsIgnoreCase("debuglevel3"))
        return _debugLevel3;
      else if(name.equalsIgnoreCase("singlelogfile"))
        return _singleLogFile;
      else if(name.equalsIgnoreCase("messagefile"))
        return _messageFile;
      else
        return null;
    }

    // private methods
    /**
     * Reads the file and initializes the data members
     *
     * @exception IOException If file cannot be read.
     */
    private void initialize() throws IOException
    {
      String line = _reader.readLine();
      int index;
      String configName;
      String configValue;

      while(line != null)
      {
        // Discard if it is a comment statement
        if(line.startsWith("#"))
        {
          // read the next line and go for the next loop
          line = _reader.readLine();
          continue;
        }

        // Only a # in the first column marks a comment, so an indented # line reaches here and is
        // parsed. The split is at the first =, so a value may contain =: a=b=c gives key a and
        // value b=c.
        index = line.indexOf("=");

        // Lines without = are ignored.
        if(index != -1)
        {
          configName = line.substring(0, index);
          configValue = line.substring(index + 1);

          if(configName != null)
            configName = configName.trim();

          // A value that is empty right after the = is never stored, so the key keeps its earlier
          // value. The value is not trimmed before this test, so a value of only spaces passes and
          // becomes "" after removeQuotes.
          if(configValue != null && (!configValue.equals("")))
          {
            // format the value - remove the quotes
            // if they exist
            configValue = removeQuotes(configValue);

            // Now to assign the values
            if(configName.equalsIgnoreCase("path"))
            {
              _path = configValue;
            }
            else if(configName.equalsIgnoreCase("filename"))
            {
              _fileName = configValue;
            }
            else if(configName.equalsIgnoreCase("debugmode"))
            {
              _debugMode = configValue;
            }
            else if(configName.equalsIgnoreCase("debuglevel1"))
            {
              _debugLevel1 = configValue;
            }
            else if(configName.equalsIgnoreCase("debuglevel2"))
            {
              _debugLevel2 = configValue;
            }
            else if(configName.equalsIgnoreCase("debuglevel3"))
            {
              _debugLevel3 = configValue;
            }
            else if(configName.equalsIgnoreCase("singlelogfile"))
            {
              _singleLogFile = configValue;
            }
            else if(configName.equalsIgnoreCase("messagefile"))
            {
              _messageFile = configValue;
            }
          }// end if
        }// end if

        line = _reader.readLine();
      }// end while

      // close the reader
      _reader.close();

    }// end initialize method

    /**
     * Removes the quotes in the config values
     *
     * @param value String whose quotes are to be removed
     */
    private String removeQuotes(String value)
    {
      // Callers pass only non-empty values. The quote tests run before trimming, so only quotes in
      // the very first and last positions are removed: "x" gives x, but with a space before the
      // opening quote the result is "x.
      if(value.charAt(0) == '\"')
        value = value.substring(1);
      if(value.charAt(value.length() - 1) == '\"')
        value = value.substring(0, value.length() - 1);
      return value.trim();
    }// end removeQuotes method

    // data members
    private BufferedReader _reader = null;
    private String _path = null;
    private String _fileName = null;
    private String _debugMode = null;
    private String _debugLevel1 = null;
    private String _debugLevel2 = null;
    private String _debugLevel3 = null;
    private String _singleLogFile = null;
    private String _messageFile = null;
  }// end ConfigParser class
  /**
   * Instance-based counterpart of Logger, keeping its own logging state.
   *
   */
  public static class LogHelper
  {
    // DEBUG LEVELS
    public static final int DEBUGLEVEL1 = -1;
    public static final int DEBUGLEVEL2 = -2;
    public static final int DEBUGLEVEL3 = -4;

    // default debug level of Logger
    public static final int INFO = 0;

    // severity levels
    public static final int WARNING = 1;
    public static final int ERROR = 2;
    public static final int FATAL = 4;

    /**
     * Per-helper console sink, read by this helper's open when no path is set.
     */
    public PrintStream DEFAULT_CHANNEL = System.out;

    /**
     * Each helper has its own options, writers, channels and lock, separate from Logger's static
     * state and from other helpers. Two helpers writing to the same file are not serialized
     * against each other.
     */
    public LogHelper()
    {

    }

    /**
     * Sets the LogOptions object to be used throughout the session. This must be
     * set before
     * calling the open( ) method.
     *
     * @param options LogOptions object
     */
    public void setLogOptions(LogOptions options)
    {
      _debugMode = options.getDebugMode();
      _debugLevel1 = options.isDebugLevel1();
      _debugLevel2 = options.isDebugLevel2();
      _debugLevel3 = options.isDebugLevel3();
      _filePath = options.getPath();
      _singleFile = options.isSingleFile();

      // Load the message bundle if provided
      if (options.getMesgFile() != null)
      {
        _mesgResBundle = (PropertyResourceBundle) ResourceBundle
            .getBundle(options.getMesgFile());
      }
    }

    /**
     * Reads the config file to set Logger's options.
     *
     * @param file name of the config file
     *
     * @exception FileNotFoundException if file not found
     * @exception IOException if cannot read the file
     *
     * @see #setLogOptions(LogOptions)
     */
    public void readConfig(File file) throws FileNotFoundException,
        IOException
    {
      ConfigParser parser = new ConfigParser(file);

      // As in Logger, a config without a path line clears the path, and open then uses this
      // helper's DEFAULT_CHANNEL.
      _filePath = parser.getProperty("path");

      // Debug mode
      if (parser.getProperty("debugmode") != null
          && !parser.getProperty("debugmode").equals(""))
      {
        _debugMode = new Boolean(parser.getProperty("debugmode")).booleanValue();
      }

      // Debug levels
      if (parser.getProperty("debuglevel1") != null
          && !parser.getProperty("debuglevel1").equals(""))
      {
        _debugLevel1 = new Boolean(parser.getProperty("debuglevel1"))
            .booleanValue();
      }
      if (parser.getProperty("debuglevel2") != null
          && !parser.getProperty("debuglevel2").equals(""))
      {
        _debugLevel2 = new Boolean(parser.getProperty("debuglevel2"))
            .booleanValue();
      }
      if (parser.getProperty("debuglevel3") != null
          && !parser.getProperty("debuglevel3").equals(""))
      {
        _debugLevel3 = new Boolean(parser.getProperty("debuglevel3"))
            .booleanValue();
      }

      // Flag for writing to default log file instead of separate file containing
      // debug logs
      if (parser.getProperty("singlelogfile") != null
          && !parser.getProperty("singlelogfile").equals(""))
      {
        _singleFile = new Boolean(parser.getProperty("singlelogfile"))
            .booleanValue();
      }

      if (parser.getProperty("messagefile") != null
          && !parser.getProperty("messagefile").equals(""))
      {
        _mesgResBundle = (PropertyResourceBundle) ResourceBundle
            .getBundle(parser.getProperty("messagefile"));
      }
    }

    /**
     * Opens the streams required for logging. This method must be called before
     * the actual logging of messages occurs.
     *
     * @return a boolean value indicating the status of the call
     *
     * @see #close( )
     */
    public boolean open()
    {

      boolean retVal = false;
      _masterSwitch = true;
      try
      {
        if ( (_filePath != null) && (!_filePath.equals("")))
        {
          if (File.separatorChar == '/')
            _filePath = _filePath.replace('\\', '/');
          else if (File.separatorChar == '\\')
            _filePath = _filePath.replace('/', '\\');

          File file = new File(_filePath);

          if (!_singleFile)
          {
            String temp = _filePath;
            int index = _filePath.lastIndexOf('.');
            if (index != -1)
              temp = _filePath.substring(0, index);
            String errorFilePath = temp + "_error.log";
            String debugFilePath = temp + "_debug.log";
            _errorWriter = new PrintWriter(new BufferedWriter(new FileWriter(
                errorFilePath, true)), true);

            _debugWriter = new PrintWriter(new BufferedWriter(new FileWriter(
                debugFilePath, true)), true);
          }
          else
          {
            _defaultWriter = new PrintWriter(new BufferedWriter(new FileWriter(
                _filePath, true)), true);
          }
        }
        else
        {
          // Console mode forces single-file mode here too, so close finds _defaultWriter set.
          // Closing it also closes DEFAULT_CHANNEL.
          _singleFile = true;
          _defaultWriter = new PrintWriter(new BufferedOutputStream(
              DEFAULT_CHANNEL), true);
          _defaultWriter.println("Using default sink(system.out)");
        }
        retVal = true;
      }
      // End of try block
      catch (IOException ex)
      {
        retVal = false;
        _masterSwitch = false;
      }

      return retVal;
    }// End open method

    /**
     * Closes the streams opened for logging and clears the buffered contents.
     * This should be the last method to be called in the logging session.
     *
     * @see #open( )
     */
    public synchronized void close()
    {
      if (_masterSwitch)
      {
        _masterSwitch = false;

        if (_singleFile)
          _defaultWriter.close();
        else
        {
          _errorWriter.close();
          _debugWriter.close();
        }

        PrintWriter writer;

        if (_channelList != null)
        {
          Enumeration enumeration = _channelList.keys();
          while (enumeration.hasMoreElements())
          {
            writer = (PrintWriter) _channelList.get(enumeration.nextElement());
            writer.close();
          }
        }

        // The reset switches the debug flags on rather than off; see clearAllValues below.
        clearAllValues();
      }
    }// End close method

    /**
     * Returns a LogOptions object containing the info about the current file that
     * is used.
     *
     * @return LogOptions object
     */
    public LogOptions getLogOptions()
    {
      LogOptions options = new LogOptions();

      options.setDebugMode(_debugMode);
      options.setDebugLevel1(_debugLevel1);
      options.setDebugLevel2(_debugLevel2);
      options.setDebugLevel3(_debugLevel3);
      options.setPath(_filePath);
      options.setSingleFile(_singleFile);

      return options;
    }


    /**
     * Allow all messages to be logged for all the channels in the list.
     * @param useAll true or false
     */
    public void useAllChannels(boolean useAll)
    {
      _useAllChannels = useAll;
    }

    /**
     *  Returns true if all the channels are used. Returns false if a particular
     *  channel is specified.
     * @return true or false
     */
    public boolean isAllChannels()
    {
      return _useAllChannels;
    }

    /**
     * Sets the custom label to be used in place of the severity level label in
     * the log messages.
     *
     * @param customLabel custom label
     */
    public void setCustomLabel(String customLabel)
    {
      _customLabel = customLabel;
    }
    /**
     * Sets the debug mode flag. If true, debug messages are logged and vice
     * versa.
     *
     * @param isDebug true or false
     */
    public void setDebugMode(boolean isDebug)
    {
      _debugMode = isDebug;
    }

    /**
     * Returns the value of the debug mode flag.
     *
     * @return value of the debug mode flag
     */
    public boolean getDebugMode()
    {
      return _debugMode;
    }

    // CHANNEL METHODS

    /**
     * Sets a new channel for logging messages. The channel name (identifier)
     * provided is used as index values. You can then use this identifier to log
     * messages to this channel. An existing log file at the given path is
     * renamed with an ".old" suffix.
     *
     * @param channelName identifier for the channel
     * @param fullPath the complete path of the channel's log file
     * @return false if the channel is not registered, as when its log file cannot be opened
     */
    public boolean setChannel(String channelName, String fullPath)
    {

      try
      {
        if ( (fullPath == null) || (channelName == null) ||
            fullPath.equals(""))
          return false;

        if (_channelList == null)
          _channelList = new Hashtable();

        //Backup if the current file exists.
        File file = new File(fullPath); //Channel's log file
        File backupFile = new File(fullPath + ".old");
        if (file.exists())
        {
          if (backupFile.exists())
            backupFile.delete();
          // As in Logger, a rename that does not happen leaves the new writer appending to the
          // existing file.
          file.renameTo(backupFile);
        }

        PrintWriter writer = new PrintWriter(new BufferedWriter(new FileWriter(
            fullPath, true)), true);

            _channelList.put(channelName, writer);

      }
      catch (IOException e)
      {
        return false;
      }
      return true;
    }// End setChannel method

    // LOGMESSAGE METHODS

    /**
     * logMessage method
     * @param severity
     * @param msgCode
     * @param attrList
     *
     */
    public void logMessage(int severity, String msgCode, String attrList[])
    {
      logMessage(severity, msgCode, (Throwable)null, attrList);
    }

    /**
     * logMessage method
     * @param severity
     * @param msgCode
     * @param object
     * @param attrList
     *
     */
    public void logMessage(int severity, String msgCode,
        Throwable object, String attrList[])
    {
      logMessage(severity, msgCode, object, null, null, attrList);
    }

    /**
     * logMessage method
     *
     * @param severity int
     * @param msgCode String
     * @param methodName String
     * @param fileName String
     * @param attrList String[]
     */
    public void logMessage(int severity, String msgCode,
        String methodName, String fileName, String attrList[])
    {
      logMessage(severity, msgCode, (Throwable)null, methodName, fileName,
          attrList);
    }

    /**
     * logMessage method
     * @param severity
     * @param msgCode
     * @param object
     * @param methodName
     * @param fileName
     * @param attrList
     *
     */
    public void logMessage(int severity, String msgCode,
        Throwable object, String methodName, String fileName, String attrList[])
    {
      log(severity, msgCode, null, null, object, null, methodName, fileName,
          attrList);
    }

    // Composite methods - call the lower level methods

    /**
     * Logs the message without a stack trace for the exception raised.
     *
     * @param severity type of error
     * @param message message to be logged
     */
    public void logMessage(int severity, String message)
    {
      logMessage(severity, message, (Throwable)null);
    }

    /**
     * Logs the given message along with the stack trace for the Throwable
     * object passed.
     *
     * @param severity type of error
     * @param message message to be logged
     * @param object Throwable object for which the stack trace is to be logged
     *
     * @see #logMessage(int, String)
     */
    public void logMessage(int severity, String message,
        Throwable object)
    {
      logMessage(severity, message, object, null, null);
    }

    /**
     * Logs the given message along with method name and file name.
     *
     * @param severity type of error
     * @param message message to be logged
     * @param methodName name of method in which the error occurs
     * @param fileName name of file to which this messages pertains to
     *
     * @see #logMessage(int, String)
     */
    public void logMessage(int severity, String message,
        String methodName, String fileName)
    {
      logMessage(severity, message, null, methodName, fileName);
    }

    /**
     * Logs the message containing the method name, file name and the stack
     * trace for the object passed.
     *
     * @param severity type of error
     * @param message message to be logged
     * @param object Throwable object for which the stack trace is to be logged
     * @param methodName name of method in which the error occurs
     * @param fileName name of file to which this messages pertains to
     *
     * @see #logMessage(int, String)
     */
    public void logMessage(int severity, String message,
        Throwable object, String methodName, String fileName)
    {
      log(severity, null, message, null, object, null, methodName, fileName,
          null);
    }


    /**
     * logDebugMessage method
     *
     * @param severity int
     * @param message String
     * @param sessionId String
     */
    public void logDebugMessage(int severity, String message,
        String sessionId)
    {
      _isDebugLevel = true;
      logDebugMessage(severity, message, sessionId, (Throwable)null);
      _isDebugLevel = false;
    }

    /**
     * logDebugMessage method
     *
     * @param severity int
     * @param message String
     * @param sessionId String
     * @param object Throwable
     */
    public void logDebugMessage(int severity, String message,
        String sessionId, Throwable object)
    {
      _isDebugLevel = true;
      logDebugMessage(severity, message, sessionId, object, null, null);
      _isDebugLevel = false;
    }

    /**
     * logDebugMessage method
     *
     * @param severity int
     * @param message String
     * @param sessionId String
     * @param methodName String
     * @param fileName String
     */
    public void logDebugMessage(int severity, String message,
        String sessionId, String methodName,
        String fileName)
    {
      _isDebugLevel = true;
      logDebugMessage(severity, message, sessionId, null, methodName, fileName);
      _isDebugLevel = false;
    }

    /**
     * logDebugMessage method
     *
     * @param severity int
     * @param message String
     * @param sessionId String
     * @param object Throwable
     * @param methodName String
     * @param fileName String
     */
    public void logDebugMessage(int severity, String message,
        String sessionId, Throwable object,
        String methodName, String fileName)
    {
      _isDebugLevel = true;
      log(severity, null, message, sessionId, object, null, methodName, fileName,
          null);
      _isDebugLevel = false;
    }

    /**
     * Logs a debug message in the specified format.
     *
     * @param severity type of the error.
     * @param message message to be logged
     */
    public void logDebugMessage(int severity, String message)
    {
      _isDebugLevel = true;
      logDebugMessage(severity, message, (Throwable)null);
      _isDebugLevel = false;
    }

    /**
     *
     * @param severity int
     * @param message String
     * @param object Throwable
     */
    public void logDebugMessage(int severity, String message,
        Throwable object)
    {
      _isDebugLevel = true;
      logDebugMessage(severity, message, object, null, null);
      _isDebugLevel = false;
    }

    /**
     * logDebugMessage method
     *
     * @param severity int
     * @param message String
     * @param methodName String
     * @param fileName String
     */
    public void logDebugMessage(int severity, String message,
        String methodName, String fileName)
    {
      _isDebugLevel = true;
      logDebugMessage(severity, message, (Throwable)null, methodName, fileName);
      _isDebugLevel = false;
    }

    /**
     * logDebugMessage method
     *
     * @param severity int
     * @param message String
     * @param object Throwable
     * @param methodName String
     * @param fileName String
     */
    public void logDebugMessage(int severity, String message,
        Throwable object, String methodName, String fileName)
    {
      _isDebugLevel = true;
      log(severity, null, message, null, object, null, methodName, fileName,
          null);
      _isDebugLevel = false;
    }

    /**
     * logDebugMessage method
     * @param severity int
     * @param msgCode String
     * @param attrList String
     */
    public void logDebugMessage(int severity, String msgCode,
        String attrList[])
    {
      _isDebugLevel = true;
      logMessage(severity, msgCode, attrList);
      _isDebugLevel = false;
    }

    /**
     * logDebugMessage method
     * @param severity
     * @param msgCode
     * @param object
     * @param attrList
     */
    public void logDebugMessage(int severity, String msgCode,
        Throwable object, String attrList[])
    {
      _isDebugLevel = true;
      logMessage(severity, msgCode, object, attrList);
      _isDebugLevel = false;
    }

    /**
     * logDebugMessage method
     * @param severity int
     * @param msgCode String
     * @param methodName String
     * @param fileName String
     * @param attrList String
     */
    public void logDebugMessage(int severity, String msgCode,
        String methodName, String fileName, String attrList[])
    {
      _isDebugLevel = true;
      logMessage(severity, msgCode, methodName, fileName, attrList);
      _isDebugLevel = false;
    }

    /**
     * logDebugMessage method
     * @param severity String
     * @param msgCode String
     * @param object Throwable
     * @param methodName String
     * @param fileName String
     * @param attrList String
     */
    public void logDebugMessage(int severity, String msgCode,
        Throwable object, String methodName, String fileName, String attrList[])
    {
      _isDebugLevel = true;
      logMessage(severity, msgCode, object, methodName, fileName, attrList);
      _isDebugLevel = false;

    }



    // CHANNEL METHODS
    // LOG TO CHANNEL METHODS
    /**
     * logToChannel method
     *
     * @param severity
     * @param msgCode
     * @param channelName
     * @param attrList
     */
    public void logToChannel(int severity, String msgCode,
        Object channelName, String attrList[])
    {
      logToChannel(severity, msgCode, channelName, (Throwable)null, attrList);
    }

    /**
     * logToChannel method
     * @param severity
     * @param msgCode
     * @param channelName
     * @param object
     * @param attrList
     *
     */
    public void logToChannel(int severity, String msgCode,
        Object channelName, Throwable object, String attrList[])
    {
      logToChannel(severity, msgCode, channelName, object, null, null, attrList) ;
    }

    /**
     * logToChannel method
     * @param severity
     * @param msgCode
     * @param channelName
     * @param methodName
     * @param fileName
     * @param attrList
     */
    public void logToChannel(int severity, String msgCode,
        Object channelName, String methodName, String fileName,
        String attrList[])
    {
      logToChannel(severity, msgCode, channelName, (Throwable)null, methodName,
          fileName, attrList);
    }

    /**
     * logToChannel method
     *
     * @param severity int
     * @param msgCode String
     * @param channelName Object
     * @param object Throwable
     * @param methodName String
     * @param fileName String
     * @param attrList String[]
     *
     */
    public void logToChannel(int severity, String msgCode,
        Object channelName, Throwable object, String methodName, String fileName,
        String attrList[])
    {
      log(severity, msgCode, null, null, object, channelName, methodName,
          fileName, attrList);
    }


    // LOGMESSAGETOCHANNEL METHODS

    /**
     * Logs a message to the given channel(s).
     *
     * @param severity type of the error.
     * @param message message to be logged
     * @param channelName the name of the channel (String) or channels
     * (String[]) to which the message is to be logged
     */
    public void logToChannel(int severity, String message,
        Object channelName)
    {
      logToChannel(severity, message, channelName, (Throwable)null);
    }

    /**
     * logToChannel method
     *
     * @param severity int
     * @param message String
     * @param channelName Object
     * @param object Throwable
     *
     */
    public void logToChannel(int severity, String message,
        Object channelName, Throwable object)
    {
      logToChannel(severity, message, channelName, object, null, null);
    }

    /**
     * logToChannel method
     *
     * @param severity int
     * @param message String
     * @param channelName Object
     * @param methodName String
     * @param fileName String
     *
     */
    public void logToChannel(int severity, String message,
        Object channelName, String methodName, String fileName)
    {
      logToChannel(severity, message, channelName, (Throwable)null, methodName,
          fileName);
    }

    /**
     * logToChannel method
     *
     * @param severity int
     * @param message String
     * @param channelName Object
     * @param object Throwable
     * @param methodName String
     * @param fileName String
     *
     */
    public void logToChannel(int severity, String message,
        Object channelName, Throwable object, String methodName, String fileName)
    {
      log(severity, null, message, null, object, channelName, methodName,
          fileName, null);
    }

    // LOGDEBUGTOCHANNEL METHODS

    /**
     * logDebugToChannel method
     *
     * @param severity int
     * @param message String
     * @param channelName Object
     *
     */
    public void logDebugToChannel(int severity, String message,
        Object channelName)
    {
      _isDebugLevel = true;
      logDebugToChannel(severity, message, null, channelName);
      _isDebugLevel = false;
    }

    /**
     * logDebugToChannel method
     *
     * @param severity int
     * @param message String
     * @param object Throwable
     * @param channelName Object
     *
     */
    public void logDebugToChannel(int severity, String message,
        Throwable object, Object channelName)
    {
      _isDebugLevel = true;
      logDebugToChannel(severity, message, object, channelName, null, null);
      _isDebugLevel = false;
    }

    /**
     * logDebugToChannel method
     *
     * @param severity int
     * @param message String
     * @param channelName Object
     * @param methodName String
     * @param fileName String
     *
     */
    public void logDebugToChannel(int severity, String message,
        Object channelName, String methodName, String fileName)
    {
      _isDebugLevel = true;
      logDebugToChannel(severity, message, null, channelName, methodName,
          fileName);
      _isDebugLevel = false;
    }


    /**
     * logDebugToChannel method
     *
     * @param severity int
     * @param message String
     * @param object Throwable
     * @param channelName Object
     * @param methodName String
     * @param fileName String
     *
     */
    public void logDebugToChannel(int severity, String message,
        Throwable object, Object channelName, String methodName, String fileName)
    {
      _isDebugLevel = true;
      log(severity, null, message, null, object, channelName, methodName,
          fileName, null);
      _isDebugLevel = false;
    }

    /**
     * logDebugToChannel method
     *
     * @param severity int
     * @param msgCode String
     * @param channelName Object
     * @param attrList String
     */
    public void logDebugToChannel(int severity, String msgCode,
        Object channelName, String attrList[])
    {
      _isDebugLevel = true;
      logDebugToChannel(severity, msgCode, null, channelName, attrList);
      _isDebugLevel = false;
    }

    /**
     * logDebugToChannel method
     *
     * @param severity int
     * @param msgCode String
     * @param object Throwable
     * @param channelName Object
     * @param attrList String
     */
    public void logDebugToChannel(int severity, String msgCode,
        Throwable object, Object channelName, String attrList[])
    {
      _isDebugLevel = true;
      logDebugToChannel(severity, msgCode, object, channelName, null, null,
          attrList);
      _isDebugLevel = false;
    }

    /**
     * logDebugToChannel method
     *
     * @param severity int
     * @param msgCode String
     * @param channelName Object
     * @param methodName String
     * @param fileName String
     * @param attrList String
     */
    public void logDebugToChannel(int severity, String msgCode,
        Object channelName, String methodName, String fileName,
        String attrList[])
    {
      _isDebugLevel = true;
      logDebugToChannel(severity, msgCode, null, channelName, methodName,
          fileName, attrList);
      _isDebugLevel = false;
    }

    /**
     * logDebugToChannel method
     *
     * @param severity int
     * @param msgCode String
     * @param object Throwable
     * @param channelName Object
     * @param methodName String
     * @param fileName String
     * @param attrList String
     */
    public void logDebugToChannel(int severity, String msgCode,
        Throwable object, Object channelName, String methodName, String fileName,
        String attrList[])
    {
      _isDebugLevel = true;
      log(severity, msgCode, null, null, object, channelName, methodName,
          fileName, attrList);
      _isDebugLevel = false;
    }



    // LOWER LEVEL METHODS
    /**
     * Logs a message in the specified format. Takes a Throwable object and log
     * its stack trace, if supplied.
     *
     * @param severity int
     * @param msgCode String
     * @param message String
     * @param sessionId String
     * @param expObject Throwable
     * @param channelName Object
     * @param methodName String
     * @param fileName String
     * @param attrList String[]
     */
    public final void log(int severity, String msgCode, String message,
        String sessionId, Throwable expObject, Object channelName,
        String methodName, String fileName, String attrList[])
    {
      if (!_masterSwitch)
      {
        return;
      }

      // Same gate as Logger.log: a logDebug* call passes only in debug mode and for an enabled
      // debug level of exactly that value.
      if ((_isDebugLevel) && (!_debugMode || !checkForDebugLevels(severity)))
      {
        return;
      }

      String strData = "";
      PrintWriter writer = null;
      String level = null;

      // Assemble the complete string
      strData = composeTimestamp() + _separator;

      Hashtable htb = getVerbosityLevel(severity); //get verbose levels

      writer = (PrintWriter) htb.get("Writer");
      level = (String) htb.get("Level");

      if (sessionId != null)
        strData += "[Session#" + sessionId + "]" + _separator;
      else
        strData += "[" + Thread.currentThread().getName() + "]" + _separator;

      if (!level.equals(""))
      {
        strData += ("[" + level + "]" + _separator);
      }

      if (fileName != null)
        strData += (fileName + _separator);

      if (methodName != null)
        strData += (methodName + _separator);

      if (msgCode != null)
      {
        try
        {
          strData += msgCode + _separator;
          // As in Logger, a missing bundle or key is turned into placeholder text rather than an
          // exception.
          message = _mesgResBundle.getString(msgCode);

          if (attrList != null)
          {
            message = MessageFormat.format(message, attrList);
          }
        }
        catch (MissingResourceException error)
        {
          message = "No message available for the given message code.";
        }
        catch (NullPointerException error)
        {
          message = "Messages file missing.";
        }

        strData += message;
      }
      else
      {
        strData += message;
      }

      if (expObject != null)
      {
        final StringWriter strWriter = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(strWriter);
        expObject.printStackTrace(printWriter);
        strData += NEWLINE + strWriter.toString();
      }

      synchronized (_lock)
      {
        // channelName is ignored here as in Logger, and setChannel must have been called at least
        // once.
        if (_useAllChannels)
        {
          writeToAllChannels(strData, writer);
        }
        // Write to the appropriate channels

        else if (channelName != null)
        {
          String[] channels = null;

          if (channelName instanceof String)
          {
            channels = new String[]

                { (String) channelName};
          }
          else if (channelName instanceof String[])
          {
            channels = (String[]) channelName;
          }

          int length = channels.length;

          for (int i = 0; i < length; i++)
          {
            writer = (PrintWriter) _channelList.get(channels[i]);
            writer.println(strData);
          }
        }
        else
        {
          writer.println(strData);
        }

      } // End synchronized block
    } // End log method

    private void clearAllValues()
    {
      // Unlike Logger's reset, this one leaves debug mode and all three debug levels switched on.
      // A reopened helper therefore logs every debug level until options are set again.
      _debugMode = true;
      _debugLevel1 = true;
      _debugLevel2 = true;
      _debugLevel3 = true;
      _masterSwitch = false;
      _isDebugLevel = false;
      _singleFile = false;
      _filePath = null;
      _customLabel = null;
      _channelList = null;
      _separator = ":";
      _useAllChannels = false;
      _errorWriter = null;
      _debugWriter = null;
      _defaultWriter = null;
      _mesgResBundle = null;
    }

    private boolean checkForDebugLevels(int severity)
    {
      if (_debugLevel3 && (severity == DEBUGLEVEL3))
        return true;
      if (_debugLevel2 && (severity == DEBUGLEVEL2))
        return true;
      if (_debugLevel1 && (severity == DEBUGLEVEL1))
        return true;
      return false;
    }

    /** Get the verbosity level for the given severity.
     *
     * @param severity
     * @return Hashtable of the values.
     */
    private Hashtable getVerbosityLevel(int severity)
    {
      Hashtable htb = new Hashtable();
      PrintWriter writer = null;
      String strLevel = null;

      if (severity == DEBUGLEVEL1)
      {
        strLevel = "DEBUGLEVEL1";
        writer = _debugWriter;
      }
      else if (severity == DEBUGLEVEL2)
      {
        strLevel = "DEBUGLEVEL2";
        writer = _debugWriter;
      }
      else if (severity == DEBUGLEVEL3)
      {
        strLevel = "DEBUGLEVEL3";
        writer = _debugWriter;
      }
      else if (severity == INFO)
      {
        strLevel = "INFO";
        writer = _debugWriter;
      }
      else if (severity == WARNING)
      {
        strLevel = "WARNING";
        writer = _debugWriter;
      }
      else if (severity == ERROR)
      {
        strLevel = "ERROR";
        writer = _errorWriter;
      }
      else if (severity == FATAL)
      {
        strLevel = "FATAL";
        writer = _errorWriter;
      }

      if (_singleFile)
        writer = _defaultWriter;
      if (_customLabel != null)
      {
        htb.put("Level", _customLabel);
      }
      else
        htb.put("Level", strLevel);

      htb.put("Writer", writer);

      return htb;
    }// End of getVerbosityLevel

    private void writeToAllChannels(String strData, PrintWriter writer)
    {
      writer.println(strData);
      PrintWriter writer1;

      Enumeration enumeration = _channelList.keys();
      while (enumeration.hasMoreElements())
      {
        writer1 = (PrintWriter) _channelList.get(enumeration.nextElement());
        writer1.println(strData);
      }
    }


    /**
     * Composes the timestamp of the format [MM/DD/YYYY HH:MM:SS.mmm] and
     * returns it as a string.
     */
    private String composeTimestamp()
    {
      StringBuffer strbuf = new StringBuffer("");
      Calendar cal = Calendar.getInstance();

      strbuf.append('[');
      //MonthInternal : 0 to 11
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
      strbuf.append(toThreeDigits(cal.get(Calendar.MILLISECOND)));
      strbuf.append("]");

      return strbuf.toString();
    }//composeTimestamp

    private String toTwoDigits(int x)
    {
      return (x < 10 ? "0" : "") + x;
    }//toTwoDigits

    private String toThreeDigits(int x)
    {
      return (x < 100 ? (x < 10 ? "00" : "0") : "") + x;
    }

    // data members
    private boolean _masterSwitch = false;
    private boolean _isDebugLevel = false;
    private boolean _singleFile = false;
    private String _filePath = null;
    /**
     * These are public, so callers may change them directly; log reads them on every call.
     */
    public boolean _debugMode = false; //instance variables for helperLogger
    public boolean _debugLevel1 = false;
    public boolean _debugLevel2 = false;
    public boolean _debugLevel3 = false;
    private String _customLabel = null;
    private Hashtable _channelList = null;
    private String _separator = ":"; // for assembling complete string
    private boolean _useAllChannels = false;

    // Variables used if the user has selected to make or use 2 diff files - one
    // for normal logging and other for debugging
    private PrintWriter _errorWriter = null;
    private PrintWriter _debugWriter = null;
    private PrintWriter _defaultWriter = null; // used both in default mode
    // or when user chooses to
    // use a single file

    private final Object _lock = new Object(); // Used for
    // synchronization

    private PropertyResourceBundle _mesgResBundle = null;

  }
}
