package com.i2.explore.jaguar.xdapiimp;

/**
 * A Visitor class for visiting all the nodes (class objects) in a tree to count them
 */
class CountVisitor implements APITreeVisitor
{
    /**
     * Constructor
     */
    public CountVisitor()
    {
        count = 0;
    }

    /**
     * Count this node
     * @param theClass The node being visited
     * @return always returns true to continue the traversal of the entire tree
     */
    public boolean visit (XDClassImp theClass)
    {
        // Counts every node the traversal reaches, including the starting node if it is visited.
        ++count;

        // Never stops the walk early, so getCount() is the size of the whole visited tree.
        return true;
    }

    /**
     * Get the total count of visited nodes.
     * @return the count.
     */
    public int getCount()
    {
        return count;
    }

    private int count = 0;
}
