/*
 * Tree visitor that stops at the first node whose dbName equals the target, ignoring case, and
 * keeps it for getFoundClass, which stays null if nothing matches. Nodes with a null dbName are
 * skipped, and an XDException while reading one propagates from visit as a RuntimeException
 * carrying its text.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.xdapi.XDException;

class DbNameFinder implements APITreeVisitor
{
    public DbNameFinder (String dbName)
    {
        name = dbName;
    }

    public boolean visit (XDClassImp theClass)
    {
        try
        {
            if (theClass.getDBName() != null &&
                theClass.getDBName().equalsIgnoreCase (name) == true)
            {
                foundClass = theClass;
                return false;
            }
        }
        catch (XDException e)
        {
            throw new RuntimeException ("Error visiting node: " + e);
        }
        return true;
    }

    public XDClassImp getFoundClass()
    {
        return foundClass;
    }

    private XDClassImp foundClass = null;
    private String name = null;
}
