/*
 * Exposes a PasswordConstants record through the XDPasswordConstants interface: regular-user and
 * super-user expiry days and warning days. Every getter and setter delegates to the wrapped
 * record, so changes write through to it and to any caller holding the same instance. The
 * no-argument constructor starts from a new PasswordConstants.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.PasswordConstants;
import com.i2.explore.xdapi.XDPasswordConstants;

public class XDPasswordConstantsImp implements XDPasswordConstants {

    public XDPasswordConstantsImp() {
        _pwdConstants = new PasswordConstants();

    }

    public XDPasswordConstantsImp (PasswordConstants pwdConstants) {
        _pwdConstants = pwdConstants;
    }



    public int getRegularUserPasswordExpiryDays() {
        return _pwdConstants.getRegularUserPasswordExpiryDays();
    }


    public void setRegularUserPasswordExpiryDays(int ruPwdExpiryDays) {
        _pwdConstants.setRegularUserPasswordExpiryDays(ruPwdExpiryDays);
    }


    public int getSuperUserPasswordExpiryDays() {
        return _pwdConstants.getSuperUserPasswordExpiryDays();
    }


    public void setSuperUserPasswordExpiryDays(int suPwdExpiryDays) {
        _pwdConstants.setSuperUserPasswordExpiryDays(suPwdExpiryDays);
    }


    public int getPasswordWarningDays() {
        return _pwdConstants.getPasswordWarningDays();
    }


    public void setPasswordWarningDays(int pwdWarningDays) {
        _pwdConstants.setPasswordWarningDays(pwdWarningDays);
    }


    public PasswordConstants getPasswordConstants () {
        return _pwdConstants;
    }

    /**
     * Swaps the backing record, so later setters no longer affect the previous one.
     */
    public void setPasswordConstants (PasswordConstants pwdConstants) {
        _pwdConstants = pwdConstants;
    }


    private PasswordConstants _pwdConstants = null;


}
