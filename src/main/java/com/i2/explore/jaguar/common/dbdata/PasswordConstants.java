package com.i2.explore.jaguar.common.dbdata;

import java.io.Serializable;

/**
 * PasswordConstants is responsible to store the Password related properties. Each property is -1 if it was not
 * configured.
 * 
 */
public class PasswordConstants
    implements Serializable
{
    /**
     * Property to get the password expiry days for regular user.
     * 
     * @return the expiry days, or -1 if not configured
     */
    public int getRegularUserPasswordExpiryDays()
    {
        return _ruPwdExpiryDays;
    }

    public void setRegularUserPasswordExpiryDays(int ruPwdExpiryDays)
    {
        _ruPwdExpiryDays = ruPwdExpiryDays;
    }

    /**
     * Property to get the password expiry days for super user.
     * 
     * @return the expiry days, or -1 if not configured
     */
    public int getSuperUserPasswordExpiryDays()
    {
        return _suPwdExpiryDays;
    }

    public void setSuperUserPasswordExpiryDays(int suPwdExpiryDays)
    {
        _suPwdExpiryDays = suPwdExpiryDays;
    }

    /**
     * Property to get the password expiry warning days.
     * 
     * @return the warning days, or -1 if not configured
     */
    public int getPasswordWarningDays()
    {
        return _pwdWarningDays;
    }

    public void setPasswordWarningDays(int pwdWarningDays)
    {
        _pwdWarningDays = pwdWarningDays;
    }

    /**
     * The default is -1 rather than 0, so an unset field can be told apart from a configured
     * value.
     */
    private int _ruPwdExpiryDays = -1;

    private int _suPwdExpiryDays = -1;

    private int _pwdWarningDays = -1;
}
