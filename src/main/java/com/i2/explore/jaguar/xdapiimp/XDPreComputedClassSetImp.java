/*
 * Serves pages of classes from a list that a subclass computes once through getPrecomputedClasses.
 * getPage fetches that list on its first call and caches it, then copies out one slice per call,
 * sized by _batchSize.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDException;

//*****************************************************************************
/**
 *  This class is a constrained XDClassSetImp
 * 
 *
 */
//*****************************************************************************

abstract class XDPreComputedClassSetImp extends XDClassSetImp
{

    //*************************************************************************
    /**
     *  CONSTRUCTOR
     * 
     *  build a basic XDPreComputedClassSetImp
     *  
     *  @param  connection - the XDBaseConnectionImp
     *
     */
    //*************************************************************************
    XDPreComputedClassSetImp(XDBaseConnectionImp connection)
        throws XDException
    {
        super(connection);
    }

    //*************************************************************************
    /**
     *  This method is used to retrieve a list of all the classes.
     *
     *  @return XDClass[]
     *
     */

    //*************************************************************************
    //
    abstract protected XDClass[] getPrecomputedClasses()
        throws XDException;

    XDClassImp[] getPage(int startRow)
        throws XDException
    {
        // The list is computed once and then reused by every later page request.
        if (_sortedClasses == null)
            _sortedClasses = getPrecomputedClasses();

        // The page size is the smaller of _batchSize and the rows left. For example, with 25
        // classes, a batch size of 10 and startRow 20, returnSize becomes 5. A startRow equal to
        // the length gives an empty array.
        int returnSize = _batchSize;

        if (_sortedClasses.length - startRow < returnSize)
            returnSize = _sortedClasses.length  - startRow;

        XDClassImp[] retVal =
            new XDClassImp[returnSize]; 

        // Elements are copied from an XDClass[] into an XDClassImp[], so each precomputed class
        // must be an XDClassImp, or arraycopy throws ArrayStoreException.
        if (returnSize > 0)
            System.arraycopy(_sortedClasses, startRow, retVal, 0, 
                returnSize);
        return retVal;
    }

    private XDClass[] _sortedClasses = null;
}
