package com.i2.explore.jaguar.common.dbdata;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * This class is used to store an in memory hash table with information stored about the database versions, databases and users.
 */
public class LoginCache implements Serializable 
{
    public LoginCache(){}
    /**
     * Get the database versions hash table
     * @return the database versions table
     */
    public Hashtable getDBVersionTable()
    {
        // Returns the live table, so entries put into it are stored in the cache.
        return _dbVersionTable;
    }

    public Hashtable getUserInfoTable(String dbLabel)
    {
        // Returns null when nothing has been stored for the label. A null label throws
        // NullPointerException.
        return (Hashtable)_globalUserInfoTable.get(dbLabel);
    }
    public void setUserInfoTable(String dbLabel, Hashtable userInfoTable)
    {
        // Replaces any table stored earlier for the label. A null label or table throws
        // NullPointerException.
        _globalUserInfoTable.put(dbLabel, userInfoTable);
    }

    /**
     * Get the user group to multiple user information
     * @return the user group to users table of the given database, or null if none is stored
     */
    public Hashtable getUserGroupToUsersTable(String dbLabel)
    {
        return (Hashtable)_globalUserGroupToUsersTable.get(dbLabel);
    }
    public void setUserGroupToUsersTable(String dbLabel, Hashtable userGroupToUsersTable)
    {
        _globalUserGroupToUsersTable.put(dbLabel, userGroupToUsersTable);
    }

    private Hashtable _dbVersionTable = new Hashtable();
    private Hashtable _globalUserInfoTable = new Hashtable();
    private Hashtable _globalUserGroupToUsersTable = new Hashtable();
}
