package com.i2.explore.xdapi;

/**
 * XDQueryOptions interface defines generic methods exposed to get and set the values for the options 
 * specified on the query.
 */
public interface XDQueryOptions
{
  /**
   * Returns the returnNoteCountMode.
   * @return the returnNoteCountMode.
   */
  public boolean isReturnNoteCountMode();
  /**
   * Sets the returnNoteCountMode.
   * @param inReturnNoteCountMode
   */
  public void setReturnNoteCountMode( boolean inReturnNoteCountMode );
  /**
   * Sets the query timeout value in seconds.
   * <p>Specifies the number of seconds to wait for a response to the database for the query execution.
   * If this value is set to zero then no timeout for query execution.
   * @param inQueryTimeout
   */
  public void setQueryTimeout( int inQueryTimeout );
  /**
   * Returns the query timeout value in seconds.
   * @return Returns the query timeout value in seconds.
   */
  public int getQueryTimeout();
  /**
   * Sets the UseDisplayPrecision flag value.
   * @param inUseDisplayPrecision
   */
  public void setUseDisplayPrecision( boolean inUseDisplayPrecision );
  /**
   * Returns the UseDisplayPrecision flag value.
   * @return the UseDisplayPrecision flag value.
   */
  public boolean isUseDisplayPrecision();
  /**
   * Sets the UseStoragePrecision flag value.
   * @param inUseStoragePrecision
   */
  public void setUseStoragePrecision( boolean inUseStoragePrecision );
  /**
   * Returns the UseStoragePrecision flag value.
   * @return the UseStoragePrecision flag value.
   */
  public boolean isUseStoragePrecision();
  /**
   * Sets the JoinToRootMode flag value.
   * @param inJoinToRootMode
   */
  public void setJoinToRootMode( boolean inJoinToRootMode );
  /**
   * Returns the JoinToRootMode flag value.
   * @return the JoinToRootMode flag value.
   */
  public boolean isJoinToRootMode();
}
