/*
 * Adapts a UserLockingConstants data object to the XDUserLockingConstants interface by forwarding
 * every getter and setter to it. It holds two settings that together decide when a user is locked:
 * the number of wrong password attempts, and the time within which they must occur. No values are
 * checked here. Because getUserLockingConstants hands out the wrapped object itself, and
 * setUserLockingConstants replaces it, changes made through either path are seen by the other.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.UserLockingConstants;
import com.i2.explore.xdapi.XDUserLockingConstants;

public class XDUserLockingConstantsImp implements XDUserLockingConstants {
	/**
	 * Default Constructor
	 *
	 */
	public XDUserLockingConstantsImp() {
		// Starts from a freshly constructed data object, so reads return whatever
		// UserLockingConstants holds by default.
		_userLockingConstants = new UserLockingConstants();
	}

	/**
	 * Constructor that takes UserLockingConstants for initialization
	 *
	 */
	public XDUserLockingConstantsImp(UserLockingConstants userLockingConstants) {
		// Stored as given. A null argument makes every forwarding method throw
		// NullPointerException.
		_userLockingConstants = userLockingConstants;
	}

	/**
	 * The number of failed login attempts tracked for the user.
	 */
	public int getWrongPasswordAttempts() {
		return _userLockingConstants.getWrongPasswordAttempts();
	}


	/**
	 * Set the number of failed login attempts tracked for the user.
	 * @param wrongPwdAttempts integer value telling the number of
	 *                         failed login attempts to be allowed.
	 */
	public void setWrongPasswordAttempts(int wrongPwdAttempts)
	{
		_userLockingConstants.setWrongPasswordAttempts(wrongPwdAttempts);
	}


	/**
	 * The time within which the specified number of
	 * failed attempts must be made to result in locking the user.
	 */
	public int getWrongPasswordTimeAllowed()
	{
		return _userLockingConstants.getWrongPasswordTimeAllowed();
	}


	/**
	 * Set the time within which the specified number of
	 * failed attempts must be made to result in locking the user.
	 * @param wrongPwdTimeAllowed integer value telling the time
	 *							  within which the specified number of failed
	 *                            attempts must be made
	 */
	public void setWrongPasswordTimeAllowed(int wrongPwdTimeAllowed)
	{
		_userLockingConstants.setWrongPasswordTimeAllowed(wrongPwdTimeAllowed);
	}


	/**
	 * The data object of UserLockingConstants
	 */
	public UserLockingConstants getUserLockingConstants()
	{
		return _userLockingConstants;
	}

	/**
	 * Set the data object of UserLockingConstants
	 */
	public void setUserLockingConstants(UserLockingConstants userLockingConstants)
	{
		_userLockingConstants = userLockingConstants;
	}

	/**
	 * The constructors run after this initializer, so their assignment always replaces the null.
	 */
	private UserLockingConstants _userLockingConstants = null;
}
