/*
 * Carries per-query settings: a timeout in seconds, several mode flags, and a pair of precision
 * flags that are kept as opposites. Every field is a primitive, so clone yields a fully
 * independent copy.
 */
package com.i2.explore.jaguar.common.dbdata;

import com.i2.explore.jaguar.common.text.FastStringBuffer;

import java.io.Serializable;

/**
 * Options that control how a query is run.
 */
public class QueryOptions implements Serializable, Cloneable 
{
	/**
	 * Prints only the timeout, note count mode and cascade flag; the precision and join flags are
	 * left out.
	 */
	public String toString()
	{
		FastStringBuffer buf = new FastStringBuffer();
		buf.append( "QueryOptions: _queryTimeout = ");
		buf.append( _queryTimeout);
		buf.append( ", _returnNoteCountMode = ");
		buf.append( _returnNoteCountMode);
		buf.append( ", _ignoreEVVCascadeForQuery = ");
		buf.append( _ignoreEVVCascadeForQuery);
		return buf.toString();
	}

	/**
	 * Sets the query timeout value in seconds.
	 */
	public void setQueryTimeout(int seconds)
	{
		_queryTimeout = seconds;
	}

	/**
	 * Returns the query timeout in seconds.
	 */
	public int getQueryTimeout()
	{
		return _queryTimeout;
	}

  public void setReturnNoteCountMode(boolean returnNoteCountMode)
  {
    _returnNoteCountMode = returnNoteCountMode;
  }

  public boolean isReturnNoteCountMode()
  {
    return _returnNoteCountMode;
  }
  
  public void setIgnoreEVVCascadeForQuery( boolean ignoreEVVCascade)
  {
    _ignoreEVVCascadeForQuery = ignoreEVVCascade;
  }
  
  public boolean isIgnoreEVVCascadeForQuery()
  {
    return _ignoreEVVCascadeForQuery;
  }
  
  /**
   * Sets both precision flags so they stay opposite: true gives display true and storage false,
   * and false gives the reverse.
   */
  public void setUseDisplayPrecisionForQuery( boolean displayPrecision)
  {
    _useDisplayPrecision = displayPrecision;
    _useStoragePrecision = !displayPrecision;
  }
  
  public boolean isUseDisplayPrecisionForQuery()
  {
    return _useDisplayPrecision;
  }
  
  /**
   * Mirrors setUseDisplayPrecisionForQuery, so whichever of the two setters runs last decides both
   * flags.
   */
  public void setUseStoragePrecisionForQuery( boolean storagePrecision)
  {
    _useStoragePrecision = storagePrecision;
    _useDisplayPrecision = !storagePrecision;
  }
  
  public boolean isUseStoragePrecisionForQuery()
  {
    return _useStoragePrecision;
  }

  public boolean isJoinToRootModeForQuery()
  {
    return _joinToRootMode;
  }

  public void setJoinToRootModeForQuery( boolean joinToRootMode)
  {
    _joinToRootMode = joinToRootMode;
  }

  public Object clone()
  {
    try
    {
      return super.clone(); 
    }
    catch ( CloneNotSupportedException e)
    {
      // Object.clone throws this only for classes that are not Cloneable, so it is not expected
      // here; the checked exception is rethrown as an unchecked error.
      throw new InternalError( e.toString());
    }
  }

  /**
   * A timeout of 0 is the default, and the precision defaults already keep exactly one of the two
   * flags true.
   */
  private int _queryTimeout = 0;
	private boolean _returnNoteCountMode = true;
	private boolean _ignoreEVVCascadeForQuery = false;
  private boolean _useDisplayPrecision = true;
  private boolean _useStoragePrecision = false;
  private boolean _joinToRootMode = true;
}
