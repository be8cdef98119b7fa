package com.i2.explore.jaguar.common.dbdata;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable holder for one user's account and contact details. Apart from name and id, every
 * field starts at null, false, 0 or -1 and is filled through setters. isComplete reports whether
 * that filling has been finished.
 */
public class UserInfo implements Serializable
{

	/**
	 * Constructs a user info
	 */
	public UserInfo()
	{
		// The no-argument form gives a null name and id 0.
		this( null, 0 );
	}

	/**
	 * Constructs the user info object
	 * @param name The name of the user.
	 * @param id The id of the user.
	 */
	public UserInfo( String name, long id )
	{
		_name = name;
		_id = id;
		// A new instance is always incomplete. Callers must call setIsComplete(true) once all
		// details have been read in.
		_isComplete = false;
	}

	/**
	 * Returns a string representation of user info
	 * @return The string representation
	 */
	public String toString()
	{
		// Only id and name are printed; the password and contact fields never appear here.
		return "User: id = " + _id
				+ ", name = " + _name;
	}

	/**
	 * Returns true if this user info is completely
	 * read in and is ready to process UDM.
	 * @return if the user info is complete
	 */
	public boolean isComplete()
	{
		return _isComplete;
	}

	/**
	 * Sets the complete status of the user info
	 * @param complete If the user info is complete
	 */
	public void setIsComplete( boolean complete )
	{
		_isComplete = complete;
	}

	/**
	 * Returns the id of the User.
	 * @return The id of the User
	 */
	public long getId()
	{
		return _id;
	}

	/**
	 * Returns the name of the User.
	 * @return The name of the User
	 */
	public String getName()
	{
		return _name;
	}

	/**
	 * Returns the password of the User.
	 * @return The encrypted password
	 */
	public String getPassword()
	{
		return _password;
	}

	/**
	 * Sets the encrypted password for the User
	 * @param password The encrypted password
	 */
	public void setPassword( String password )
	{
		// Stored exactly as given; nothing here encrypts it, so callers must pass the encrypted
		// form the getter describes.
		_password = password;
	}

	/**
	 * Returns the superuser status of the user.
	 * @return The superuser status of the user
	 */
	public boolean isSuperUser()
	{
		return _isSuperUser;
	}

	/**
	 * Sets the superuser status of the user.
	 * @param isSu if the superuser status of the user
	 */
	public void setIsSuperUser( boolean isSu )
	{
		_isSuperUser = isSu;
	}

	/**
	 * Returns the locale id of the user.
	 * @return The locale id of the user
	 */
	public long getLocaleId()
	{
		return _localeId;
	}

	/**
	 * Sets the locale id for the user
	 * @param locId The locale id for the user
	 */
	public void setLocaleId( long locId )
	{
		_localeId = locId;
	}

	/**
	 * Returns the preferred user group id of the user.
	 * @return The preferredgroupid for the user
	 */
	public long getPreferredUserGroupId()
	{
		return _prefGroupid;
	}

	/**
	 * Sets the preferred user group id for the user
	 * @param prefId The preferred user group id for the user
	 */
	public void setPreferredUserGroupId( long prefId )
	{
		_prefGroupid = prefId;
	}


	/**
	 * Returns the email address associated with the user
	 * @return The email address associated with the user
	 */
	public String getEmail()
	{
		return _email;
	}

	/**
	 * Sets the email address of the user
	 * @param email The email address of the user
	 */
	public void setEmail( String email )
	{
		_email = email;
	}

	/**
	 * Returns the telephone number associated with the user
	 * @return The telephone number of the user
	 */
	public String getTelephoneNumber()
	{
		return _telephoneNum;
	}

	/**
	 * Sets the telephone number of the user
	 * @param phone The telephone number of the user
	 */
	public void setTelephoneNumber( String phone )
	{
		_telephoneNum = phone;
	}

	/**
	 * Returns the database account id associated with the user
	 * @return The database account id associated with the user
	 */
	public String getDatabaseAccount()
	{
		return _dbAccount;
	}

	/**
	 * Sets the database account associated with the user
	 * @param dbAccount The database account id associated with the user
	 */
	public void setDatabaseAccount( String dbAccount )
	{
		_dbAccount = dbAccount;
	}

	/**
	 * Returns the active status associated with the user
	 * @return The active status associated with the user
	 */
	public String getActiveStatus()
	{
		return _activeStatus;
	}

	/**
	 * Sets the active status associated with the user
	 * @param status The active status
	 */
	public void setActiveStatus( String status)
	{
		_activeStatus = status;
	}

	/**
	 * Returns the date in the external machine representation
	 * when the password was set for the user.
	 * @return The date when the password was set
	 */
	public Date getPasswordModifyDate()
	{
		// Returns the stored Date object itself, so a caller that changes it changes this record.
		// The setter keeps the caller's Date the same way.
		return _passwordModifyDate;
	}


	/**
	 * Sets the date in the external machine representation
	 * when the password was set for the user.
	 * @param modifyDate The date in the external machine representation
	 * when the password was set for the user.
	 */
	public void setPasswordModifyDate( Date modifyDate )
	{
		_passwordModifyDate = modifyDate;
	}


	/**
	 * Returns the first name associated with the user
	 * @return The first name of the user
	 */
	public String getFirstName()
	{
		return _firstName;
	}


	/**
	 * Sets the first name associated with the user
	 * @param firstName The first name of the user
	 */
	public void setFirstName( String firstName )
	{
		_firstName = firstName;
	}

	/**
	 * Returns the Middle name associated with the user
	 * @return The Middle name of the user
	 */
	public String getMiddleName()
	{
		return _middleName;
	}


	/**
	 * Sets the Middle name associated with the user
	 * @param middleName The Middle name of the user
	 */
	public void setMiddleName( String  middleName)
	{
		_middleName = middleName;
	}

	/**
	 * Returns the Last name associated with the user
	 * @return The Last name of the user
	 */
	public String getLastName()
	{
		return _lastName;
	}


	/**
	 * Sets the Last name associated with the user
	 * @param lastName The Last name of the user
	 */
	public void setLastName( String lastName)
	{
		_lastName = lastName;
	}

	/**
	 * Returns the Printable name associated with the user
	 * @return The Printable name of the user
	 */
	public String getPrintableName()
	{
		return _printableName;
	}


	/**
	 * Sets the Printable name associated with the user
	 * @param printableName The Printable name of the user
	 */
	public void setPrintableName( String printableName )
	{
		_printableName = printableName;
	}

	/**
	 * Returns the Salutation Vid associated with the user
	 * @return The Salutation Vid of the user
	 */
	public String getSalutationVid()
	{
		return _salutationVid;
	}


	/**
	 * Sets the Salutation Vid name associated with the user
	 * @param salute The Salutation Vid of the user
	 */
	public void setSalutationVid( String salute )
	{
		_salutationVid = salute;
	}

	/**
	 * Returns the employment title that the username is associated with.
	 * @return The job Title of the user
	 */
	public String getEmploymentTitle()
	{
		return _employmentTitle;
	}


	/**
	 * Sets the employment title name associated with user.
	 * @param empTitle The employment title of the user
	 */
	public void setEmploymentTitle( String empTitle)
	{
		_employmentTitle = empTitle ;
	}

	/**
	 * Returns the employee id that the username is associated with.
	 * @return The employee id of the user
	 */
	public String getEmployeeId()
	{
		return _employeeId;
	}


	/**
	 * Sets the employee id associated with user.
	 * @param empId The  employee id of the user
	 */
	public void setEmployeeId( String empId )
	{
		_employeeId = empId;
	}

	/**
	 * Returns the fax number associated with this user;
	 * @return The fax number for this user.
	 */
	public String getFax()
	{
		return _fax;
	}


	/**
	 * Sets the fax number associated with this user;
	 * @param fax The fax number for this user.
	 */
	public void setFax( String fax )
	{
		_fax = fax;
	}

	/**
	 * Returns the street address associated with the user
	 * @return An array of strings constituting the street address
	 * for the user.
	 */
	public String[] getStreetAddress()
	{
		// The array is returned and stored by reference, so changes to its elements show through
		// every holder.
		return _streetAddress;
	}


	/**
	 * Sets the street address associated with the user
	 * @param addr The address.
	 */
	public void setStreetAddress( String[] addr )
	{
		_streetAddress = addr;
	}

	/**
	 * Returns the city address associated with the user
	 * @return The city for the address of the user
	 */
	public String getCity()
	{
		return _city;
	}


	/**
	 * Sets the city  associated with the user
	 * @param city The city.
	 */
	public void setCity( String city )
	{
		_city = city;
	}

	/**
	 * Returns the state address associated with the user
	 * @return The state for the address of the user
	 */
	public String getState()
	{
		return _state;
	}


	/**
	 * Sets the zip code associated with the user address
	 * @param zip The zip code of the user address.
	 */
	public void setZipCode( String zip )
	{
		_zipCode = zip;
	}


	/**
	 * Returns the zip code associated with the user
	 * @return The zipcode for the address of the user
	 */
	public String getZipCode()
	{
		return _zipCode;
	}


	/**
	 * Sets the country associated with the user
	 * @param country The country for the address of the user
	 */
	public void setCountry( String country )
	{
		_country = country;
	}

	/**
	 * Returns the country associated with the user
	 * @return The country for the address of the user
	 */
	public String getCountry()
	{
		return _country;
	}


	/**
	 * Sets the state associated with the user
	 * @param state The state for the address of the user
	 */
	public void setState( String state )
	{
		_state = state;
	}


	/**
	 * Returns the number of days when user will be warned about
	 * the need to change the password.
	 * @return The number of days
	 */
	public int getPasswordWarningDays()
	{
		// Starts at -1, not 0, until setPasswordWarningDays is called. Any int is accepted, with
		// no range check.
		return _pwdExpiryDays;
	}

	/**
	  * Sets the number of days when user will be warned about
	 * the need to change the password.
	 * @param pwdExpiryDays The number of days
	 */
	public void setPasswordWarningDays( int pwdExpiryDays )
	{
		_pwdExpiryDays = pwdExpiryDays;
	}


	private boolean		_isComplete = false;
	private long		_id = 0;
	private String		_name;
	private String		_password;
	/**
	 * These fields have no initializer, so a new user is not a superuser and has locale id 0 and
	 * preferred group id 0 until set.
	 */
	private boolean		_isSuperUser;
	private long		_localeId;
	private long		_prefGroupid;
	private String		_email;
	private String		_telephoneNum;
	private String		_dbAccount;
	private String		_activeStatus;
	private Date		_passwordModifyDate;

	private String		_firstName;
	private String		_middleName;
	private String		_lastName;
	private String		_printableName;
	private String		_salutationVid;
	private String		_employmentTitle;
	private String		_employeeId;

	private String		_fax;
	private String[]	_streetAddress;
	private String		_city;
	private String		_state;
	private String		_zipCode;
	private String		_country;

	private int			_pwdExpiryDays = -1;
}
