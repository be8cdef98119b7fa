/*
 * Tree visitor that stops at the first node whose name equals the target, ignoring case, and
 * exposes it through getFoundClass, null if none matches. Null names are skipped, and an
 * XDException from getName propagates from visit as a RuntimeException carrying its text.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.xdapi.XDException;

class NameFinder implements APITreeVisitor
{
    public NameFinder (String findName)
    {
        name = findName;
    }

    public boolean visit (XDClassImp theClass)
    {
        try
        {
            if (theClass.getName() != null &&
                theClass.getName().equalsIgnoreCase (name) == true)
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
