/*
 * Per-session state for one backend connection: a fixed session id and the LoginInfo that most
 * accessors delegate to. It also holds feature flags, transaction details, a last access time and
 * a countdown of remaining time. setTimeout stores the configured timeout and starts the
 * countdown, decrementTimeOut lowers it and resetTimer restores it, each under the object's lock.
 * The delegating accessors need setLoginInfo called first, since _loginInfo starts null. dump
 * renders the fields as an indented multi-line text block.
 */
package com.i2.explore.jaguar.common.ejbintf;

import com.i2.explore.jaguar.common.core.StringUtils;
import com.i2.explore.jaguar.common.dbdata.LocaleInfo;
import com.i2.explore.jaguar.common.dbdata.LoginInfo;
import com.i2.explore.jaguar.common.text.FastStringBuffer;
import com.i2.explore.xdapi.XDCallerException;

import java.io.Serializable;
import java.util.Locale;

/**
 *	Basic session information holding the session ID and
 *	the login information. Provides routines allowing a session
 *	to be timed out.
 */
public class EJBSessionInfo implements Serializable
{
	public EJBSessionInfo(long sessionId)
	{
		_sessionId = sessionId;
	}
	
	public String dump()
	{
		FastStringBuffer buf = new FastStringBuffer();
		
		buf.append("EJBSessionInfo {");
		buf.append(StringUtils.NEWLINE);
		
		buf.append("  _sessionId: ");
		buf.append(_sessionId);
		buf.append(StringUtils.NEWLINE);
		
		buf.append("  _loginInfo: ");
		buf.append(_loginInfo);		
		buf.append(StringUtils.NEWLINE);		
		
		buf.append("  _isCFActive: ");
		buf.append(_isCFActive);
		buf.append(StringUtils.NEWLINE);
		
		buf.append("  _cfEnabled: ");
		buf.append(_cfEnabled);
		buf.append(StringUtils.NEWLINE);							
		
		buf.append("  _origTimeOut: ");
		buf.append(_origTimeOut);
		buf.append(StringUtils.NEWLINE);
		
		buf.append("  _varTimeOut: ");
		buf.append(_varTimeOut);
		buf.append(StringUtils.NEWLINE);
		
		buf.append("  _varTimeOut: ");
		buf.append(_varTimeOut);
		buf.append(StringUtils.NEWLINE);		
		
		buf.append("  _baseConfigurationAccessChecking: ");
		buf.append(_baseConfigurationAccessChecking);
		buf.append(StringUtils.NEWLINE);		
		
		buf.append("  _varTimeOut: ");
		buf.append(_varTimeOut);
		buf.append(StringUtils.NEWLINE);
		
		buf.append("  _isEditStarted: ");
		buf.append(_isEditStarted);
		buf.append(StringUtils.NEWLINE);
		
		buf.append("  _lastAccessTimeStamp: ");
		buf.append(_lastAccessTimeStamp);
		buf.append(StringUtils.NEWLINE);
		
		buf.append("  _isTxStarted: ");
		buf.append(_isTxStarted);
		buf.append(StringUtils.NEWLINE);
		
		buf.append("  _transactionId: ");
		buf.append(_transactionId);
		buf.append(StringUtils.NEWLINE);
		
		buf.append("  _isClusterMode: ");
		buf.append(_isClusterMode);
		buf.append(StringUtils.NEWLINE);
		
		buf.append("}");
		buf.append(StringUtils.NEWLINE);
		
		return buf.toString();
	}
	

	/**
	 *	Returns the unique ID of this backend connection.
	 */
	public long getSessionId()
	{
		return _sessionId;
	}

	public String getDBName()
	{
		return _loginInfo.getDBName();
	}

	public String getDBLabel()
	{
		return _loginInfo.getDBLabel();
	}

	public String getSchema()
	{
		String dbName = null;
		return(dbName);
	}

	public long getUserId()
	{
		return _loginInfo.getUserId();
	}

	public boolean isDedicatedMode()
	{
		return _loginInfo.isDedicatedMode();
	}

	/**
	 * The flag is passed to LoginInfo.setConnectionMode, and isDedicatedMode reads it back through
	 * LoginInfo, so this object keeps no copy of it.
	 */
	public void setDedicatedMode(boolean isDedicatedMode)
	{
		_loginInfo.setConnectionMode(isDedicatedMode);
	}

  /**
   * Any XDCallerException from LoginInfo.setCommitMode propagates to the caller unchanged.
   */
  public void setCommitMode(String commitMode)throws XDCallerException {
      _loginInfo.setCommitMode(commitMode);
  }

  public String getCommitMode() {
    return _loginInfo.getCommitMode();
  }

    public boolean isManualMode() {
    return _loginInfo.isManualMode();
  }

	public void setLoginInfo(LoginInfo li)
	{
		_loginInfo = li;
	}

	public LoginInfo getLoginInfo()
	{
		return _loginInfo;
	}

	public LocaleInfo getLocaleInfo()
	{
		return _loginInfo.getLocaleInfo();
	}

	/**
	 *	Get the current user locale.
	 */
	public Locale getLocale()
	{
		// Needs both a LoginInfo and a LocaleInfo to be present; neither is checked for null here.
		LocaleInfo loc = getLocaleInfo();
		return loc.getLocale();
	}

	public boolean isCFActive()
	{
		return _isCFActive;
	}

	public void setCFActive(boolean isCFActive)
	{
		_isCFActive = isCFActive;
	}

	public boolean isCFEnabled()
	{
		return _cfEnabled;
	}

	public void setCFEnabled(boolean isCFEnabled)
	{
		_cfEnabled = isCFEnabled;
	}

	public void setTimeout(int timeout)
	{
		// Both fields are set under the lock so that a concurrent decrement never pairs the new
		// configured value with an old countdown; setTimeout(300) leaves both at 300.
		synchronized (this)
		{
			_origTimeOut = timeout;
			_varTimeOut = _origTimeOut;
		}
	}

	/**
	 * Returns the configured value, not the remaining time; _varTimeOut has no getter and is
	 * reachable only through package access or dump.
	 */
	public int getTimeout()
	{
		return _origTimeOut;
	}

	public void setBaseConfigurationAccessChecking( boolean mode )
	{
		_baseConfigurationAccessChecking = mode;
	}
	
	public boolean isBaseConfigurationAccessChecking()
	{
		return _baseConfigurationAccessChecking;
	}

	/**
	 *	Decrements the time to live for this EJB session.
	 *	@param decValue The value by which the time to live is decremented.
	 */
	public void decrementTimeOut(int decValue)
	{
		// A configured timeout of 0 disables the countdown, so it is never lowered. No floor is
		// applied: starting from 300, five calls of decrementTimeOut(60) reach 0, and a sixth
		// gives -60.
		if (_origTimeOut == 0) return;
		synchronized (this)
        {
            _varTimeOut = _varTimeOut - decValue;
        }
	}

	/**
	 *	Resets the timer when a user has initiated
	 *	a ping or performed some action with the
	 *	backend relating to this connection.
	 */
	public void resetTimer()
	{
		// Puts the countdown back to the configured value; after two decrements of 60 from 300 it
		// goes from 180 back to 300.
		synchronized (this)
		{
			_varTimeOut = _origTimeOut;
		}
	}

        public void setEditFlag()
        {
                // Nothing clears this flag once set, and within this class only dump reads it.
                _isEditStarted = true;
        }


	/**
	 * Uses the same unit as the initial System.currentTimeMillis value, milliseconds since the
	 * epoch.
	 */
	public void setLastAccessTimeStamp(long lastAccessTimeStamp)
	{
		_lastAccessTimeStamp = lastAccessTimeStamp;
	}
	
	public long getLastAccessTimeStamp()
	{
		return _lastAccessTimeStamp;
	}
	
	public void setTxStarted(boolean txStarted)
	{
		_isTxStarted = txStarted;
	}
	
	public boolean isTxStarted()
	{
		return _isTxStarted;
	}
	
	public void setTransactionId(int trasactionId)
	{
		_transactionId = trasactionId;
	}
	
	public int getTransactionId()
	{
		return _transactionId;
	}
	
	public void setClusterMode(boolean isClusterMode)
	{
		_isClusterMode = isClusterMode;
	}
	
	public boolean isClusterMode()
	{
		return _isClusterMode;
	}
	
	boolean 		_isCFActive = false;
	boolean 		_cfEnabled = true;
	/**
	 * _origTimeOut is the configured timeout and _varTimeOut the remaining time counted down from
	 * it. Both start at 0, which keeps the countdown disabled until setTimeout is called.
	 */
	int 	_origTimeOut;
	int 	_varTimeOut;

	long 	_sessionId;
	LoginInfo 	_loginInfo;

	boolean 	_baseConfigurationAccessChecking = false;
	
	private boolean _isEditStarted = false;
	/**
	 * Set when the object is created, so a new session counts as just accessed.
	 */
	private long _lastAccessTimeStamp = System.currentTimeMillis();
	private boolean _isTxStarted = false;
	/**
	 * Stays -1 until setTransactionId is called.
	 */
	private int _transactionId = (-1);
	private boolean _isClusterMode = false;
}
