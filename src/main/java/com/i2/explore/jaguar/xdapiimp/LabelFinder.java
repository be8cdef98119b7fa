/*
 * Tree visitor that stops at the first node whose label equals the target, ignoring case, and
 * keeps it for getFoundClass, which stays null when nothing matches. Unlike the name and dbName
 * finders, a node whose label read throws XDException is skipped and traversal continues.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.xdapi.XDException;

class LabelFinder implements APITreeVisitor
{
    public LabelFinder (String labelName)
    {
        label = labelName;
    }

    public boolean visit (XDClassImp theClass)
    {
        try
        {
            if (theClass.getLabel().equalsIgnoreCase (label) == true)
            {
                foundClass = theClass;
                return false;
            }
        }
        catch (XDException e)
        {
            // skip nodes whose label cannot be read
        }
        return true;
    }

    public XDClassImp getFoundClass()
    {
        return foundClass;
    }

    private XDClassImp foundClass = null;

    private String label = null;
}
