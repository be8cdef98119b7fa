package com.i2.explore.jaguar.common.dbdata;

import java.io.Serializable;

/**
 * Holds the user lockout limits: the maximum number of wrong password attempts and the time span
 * they are counted within.
 */
public class UserLockingConstants implements Serializable
{

	public UserLockingConstants()
	{
	}

	/**
	 * Gets the Maximum number of wrong password attempts
	 * allowed in a given  time range.
	 * @return The Maximum number of wrong password attempts
	 * allowed in a given  time range.
	 */
	public int getWrongPasswordAttempts()
	{
		return _wrongPwdAttempts;
	}

	/**
	 * Sets the Maximum number of wrong password attempts
	 * allowed in a given  time range
	 * @param wrongPwdAttempts The Maximum number of wrong password attempts
	 * allowed in a given  time range
	 */

	public void setWrongPasswordAttempts( int wrongPwdAttempts)
	{
		_wrongPwdAttempts = wrongPwdAttempts ;
	}

	/**
	 * Gets Time span Limit within which a user cannot perform any action
	 * if  user locking is enabled in the server configuration.
	 * @return Time span Limit within which a user cannot perform
	 * any action  if  user locking is enabled in the server configuration.
	 */
	public int getWrongPasswordTimeAllowed()
	{
		return _wrongPwdTimeAllowed;
	}

	/**
	 * Sets Time span Limit within which a user cannot perform any action
	 * if  user locking is enabled in the server configuration.
	 * @param wrongPwdTimeAllowed  The  Time span Limit within which a user cannot perform
	 * any action  if  user locking is enabled in the server configuration.
	 */

	public void setWrongPasswordTimeAllowed( int wrongPwdTimeAllowed)
	{
		_wrongPwdTimeAllowed = wrongPwdTimeAllowed ;
	}

	/**
	 * Both limits stay -1 until set. The setters accept any int, including zero and negatives,
	 * with no check.
	 */
	private int			_wrongPwdAttempts = -1;
	private int			_wrongPwdTimeAllowed  = -1;

}
