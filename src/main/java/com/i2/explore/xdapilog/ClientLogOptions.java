/*
 * Two flags that ClientLog.debug reads for each entry. Both default to false, so a fresh instance
 * adds neither the LLI prefix nor an object dump.
 */
package com.i2.explore.xdapilog;

/**
 * What ClientLog.debug writes for one entry: whether the object is dumped, and whether the call
 * comes from the low level interface (LLI).
 */
public class ClientLogOptions
{
  public ClientLogOptions()
  {
  }

  /**
   * Has an effect only when ClientLog.debug is also given an object.
   */
  public boolean isObjectDump()
  {
    return _objectDump;
  }

  public void setObjectDump(boolean objectDump)
  {
    _objectDump = objectDump;
  }

  /**
   * When true, ClientLog.debug puts "[LLI] " at the start of the entry.
   */
  public boolean isLLI()
  {
    return _LLI;
  }

  public void setLLI(boolean LLI)
  {
    _LLI = LLI;
  }

  private boolean _objectDump = false;
  private boolean _LLI = false;
}
