/*
 * Declares the user, group and locale lookups a client can ask for, with setLocale the only call
 * that writes anything. Lists come back as untyped Vector and every failure arrives as
 * XDException.
 */
package com.i2.explore.jaguar.common.ejbintf;

import com.i2.explore.jaguar.common.dbdata.LocaleGroup;
import com.i2.explore.jaguar.common.dbdata.LocaleInfo;
import com.i2.explore.jaguar.common.dbdata.UserGroupInfo;
import com.i2.explore.jaguar.common.dbdata.UserInfo;
import com.i2.explore.xdapi.XDException;

import java.io.Serializable;
import java.util.Vector;

public interface UserService extends Serializable {
    public UserInfo getUserInfo(long userId) throws XDException;

    /**
     * Same lookup as the id form, keyed by user name instead.
     */
    public UserInfo getUserInfo(String userName) throws XDException;

    public UserGroupInfo getGroup(long userId) throws XDException;

    public Vector getUsers(long userId) throws XDException;

    public UserGroupInfo getPreferredGroup(long userId) throws XDException;

    public Vector getAllGroups(long userId) throws XDException;

    public Vector getManagedGroups(long userId) throws XDException;

    public Vector getManagingGroups(long userId) throws XDException;

    public LocaleInfo getLocale(long userId) throws XDException;

    /**
     * Keyed by a locale group id rather than by a user id, unlike most calls here.
     */
    public LocaleGroup getLocaleGroup(long localeGroupId) throws XDException;

    public void setLocale(LocaleInfo localeInfo) throws XDException;
} // end of UserService
