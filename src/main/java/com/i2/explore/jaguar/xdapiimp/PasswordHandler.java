/*
 * Wraps the password operations, each of which builds a fresh EJBManagerServiceProxy from the
 * given config and forwards one call, keeping no state between calls. Resetting takes two steps.
 * validateUser asks the server for the user's security question and returns it with the identity
 * fields as an XDPasswordResetProfile. resetPassword turns that profile back into a
 * PasswordProfile, question included, and sends it with the answer and the new password.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.PasswordProfile;
import com.i2.explore.jaguar.common.ejbproxy.EJBManagerServiceProxy;
import com.i2.explore.xdapi.XDConfigEntry;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDPasswordResetProfile;

public class PasswordHandler
{

    /**
     * Validate the user information and retrieve the user's security question.
     * @param userName
     * @param lastName
     * @param firstName
     * @param emailAddress
     * @return XDPasswordResetProfile
     * @throws XDException
     */
    public XDPasswordResetProfile validateUser( XDConfigEntry config ,
                                                String userName ,
                                                String lastName ,
                                                String firstName ,
                                                String emailAddress ) throws XDException
    {
        // A new proxy is built per call; nothing is shared across methods.
        EJBManagerServiceProxy mgrProxy = new EJBManagerServiceProxy(config);
        // validate the user first and get question
        PasswordProfile pwdProfile = new PasswordProfile(userName,lastName,firstName,emailAddress);
        // The returned question is not checked here; it is copied as is into the profile handed
        // back to the caller.
        String passwordQuestion = mgrProxy.getPasswordQuestion(config , pwdProfile);
        XDPasswordResetProfileImp xdPwdProfile =
                new XDPasswordResetProfileImp(userName,lastName,firstName,emailAddress,passwordQuestion);

        return xdPwdProfile;
    }

    /**
     * Check for the validity of the answer and reset password to the new one.
     * @param profile XDPasswordResetProfile
     * @param passwordQuestionAnswer
     * @param newPassword
     * @throws com.i2.explore.xdapi.XDException
     */
    public void resetPassword( XDConfigEntry config , XDPasswordResetProfile profile ,
                              String passwordQuestionAnswer , String newPassword ) throws XDException
    {
        EJBManagerServiceProxy mgrProxy = new EJBManagerServiceProxy(config);
        // The five-argument form carries the question from validateUser, unlike the four-argument
        // profile built before the question was known.
        PasswordProfile pwdProfile = new PasswordProfile(profile.getUserName(),profile.getLastName()
                                        ,profile.getFirstName(),profile.getEmailAddress(),profile.getPasswordQuestion());
        mgrProxy.resetPassword(config , pwdProfile , passwordQuestionAnswer , newPassword);
    }

    public void changePassword ( XDConfigEntry config ,
                                 String userName , String oldPassword , String newPassword )
                                 throws XDException
    {
        EJBManagerServiceProxy mgrProxy = new EJBManagerServiceProxy(config);
        mgrProxy.changePassword( config , userName , oldPassword , newPassword);
    }

    public void changeAdminPassword ( XDConfigEntry config ,
                                 String userName , String oldPassword , String newPassword )
                                 throws XDException
    {
        EJBManagerServiceProxy mgrProxy = new EJBManagerServiceProxy(config);
        // Here config only builds the proxy; unlike changePassword it is not passed to the proxy
        // call.
        mgrProxy.changeAdminPassword( userName , oldPassword , newPassword);
    }

    public String getEncryptedDBPassword( XDConfigEntry config , String key ) throws XDException
    {
        EJBManagerServiceProxy mgrProxy = new EJBManagerServiceProxy(config);
        // The database label comes from config; key is passed through unchanged.
        return mgrProxy.getEncryptedDBPassword( config.getDBLabel() , key );
    }
}
