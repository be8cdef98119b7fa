/*
 * Holds the user name, last and first name, email address and password question of a user asking
 * for a password reset; the values are set once and each getter returns its value as given.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.xdapi.XDPasswordResetProfile;

/**
 * The identity of a user who wants a new password, with the question the user must answer.
 */
public class XDPasswordResetProfileImp implements XDPasswordResetProfile
{
	/**
	 * Package-private, so only code in this package can build one; any argument may be null and is
	 * then returned as null.
	 */
	XDPasswordResetProfileImp(String userName, String lastName, String firstName, String emailAddress,
			String passwordQuestion)
	{
		_userName = userName;
		_lastName = lastName;
		_firstName = firstName;
		_emailAddress = emailAddress;
		_passwordQuestion = passwordQuestion;
	}

	public String getUserName() { return _userName; }
	public String getLastName() { return _lastName; }
	public String getFirstName() { return _firstName; }
	public String getEmailAddress() { return _emailAddress; }
	public String getPasswordQuestion() { return _passwordQuestion; }

	private String _userName;
	private String _lastName;
	private String _firstName;
	private String _emailAddress;
	private String _passwordQuestion;
}
