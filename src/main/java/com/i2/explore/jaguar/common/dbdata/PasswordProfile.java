/*
 * Serializable value holding the identifying fields a password reset checks, plus an optional
 * security question. A constructor sets every field once, and the fields are only read afterwards.
 */
package com.i2.explore.jaguar.common.dbdata;

import java.io.Serializable;

/**
 * Identifies a user for a password reset: the server matches it against the user's record and
 * asks the user's question.
 */
public class PasswordProfile implements Serializable
{
	public PasswordProfile(String userName, String lastName, String firstName, String emailAddress)
	{
		// Delegates with a null question so that both constructors share one assignment path.
		this(userName, lastName, firstName, emailAddress, null);
	}

	public PasswordProfile(String userName, String lastName, String firstName, String emailAddress,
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

	/**
	 * Null when the profile is only used to ask for the question.
	 */
	public String getPasswordQuestion() { return _passwordQuestion; }

	private String _userName;
	private String _lastName;
	private String _firstName;
	private String _emailAddress;
	private String _passwordQuestion;
}
