package com.i2.explore.jaguar.xdapiimp;

/**
 * The interface to a visitor class used to visit the node (class) objects in a tree structure
 */
public interface APITreeVisitor
{
    /**
     * Visit a tree node
     * @param theClass The node being visited
     * @return true if the traversal should continue, false if the traversal should stop.
     */
    public boolean visit (XDClassImp theClass);
}
