/*
 * Holds the settings Logger reads in setLogOptions as independent flags and strings, set through
 * plain accessors. Debug mode and each debug level are separate switches.
 */
package com.i2.explore.xdapilog;

/**
 * The settings Logger takes with setLogOptions: debug mode and levels, the log file path (null
 * logs to Logger.DEFAULT_CHANNEL), single-file mode and the base name of the message bundle.
 */
public class LogOptions
{
  /**
   * Every field starts false or null, so a fresh instance has debug mode and all levels off and no
   * file path.
   */
  public LogOptions()
  {
  }

  public boolean getDebugMode()
  {
    return _debugMode;
  }

  /**
   * ClientLog entries are written only when this and debug level 1 are both on.
   */
  public void setDebugMode(boolean debugMode)
  {
    _debugMode = debugMode;
  }

  public boolean isDebugLevel1()
  {
    return _debugLevel1;
  }

  /**
   * Level 1 is the level ClientLog.debug writes at.
   */
  public void setDebugLevel1(boolean debugLevel1)
  {
    _debugLevel1 = debugLevel1;
  }

  public boolean isDebugLevel2()
  {
    return _debugLevel2;
  }

  public void setDebugLevel2(boolean debugLevel2)
  {
    _debugLevel2 = debugLevel2;
  }

  public boolean isDebugLevel3()
  {
    return _debugLevel3;
  }

  public void setDebugLevel3(boolean debugLevel3)
  {
    _debugLevel3 = debugLevel3;
  }

  public String getPath()
  {
    return _path;
  }

  /**
   * The log file Logger writes to; null leaves output on Logger.DEFAULT_CHANNEL.
   */
  public void setPath(String path)
  {
    _path = path;
  }

  /**
   * True writes every entry to the file at the path; false writes errors to PATH_error.log and
   * the rest to PATH_debug.log.
   */
  public boolean isSingleFile()
  {
    return _singleFile;
  }

  public void setSingleFile(boolean singleFile)
  {
    _singleFile = singleFile;
  }

  /**
   * A ResourceBundle base name on the class path; null for none.
   */
  public String getMesgFile()
  {
    return _mesgFile;
  }

  /**
   * Stored as given; Logger looks the bundle up on the class path.
   */
  public void setMesgFile(String mesgFile)
  {
    _mesgFile = mesgFile;
  }

  private boolean _debugMode = false;
  private boolean _debugLevel1 = false;
  private boolean _debugLevel2 = false;
  private boolean _debugLevel3 = false;
  private String _path = null;
  private boolean _singleFile = false;
  private String _mesgFile = null;
}
