package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDException;

/**
 * XDClassSet for sorted class result
 */
public class XDSortedClassSetImp extends XDPreComputedClassSetImp {

	/**
	 * Constructor
	 */
    public XDSortedClassSetImp(XDBaseConnectionImp connection, XDClassSearchOptionsImp options)
        throws XDException{
        super(connection);

        _options = options;
    }

	/**
	 * Returns the classes selected by the search options, as computed by the
	 * connection's cache.
     */
    protected XDClass[] getPrecomputedClasses()throws XDException 
    {        
        // The cache computes the classes from the options on every call. The order is whatever the
        // cache returns; this class does not reorder it.
        XDClassImp[] results = _connection.getCache().getBasedOnOptions(_connection, _options);

        return results;
    }
    
    private XDClassSearchOptionsImp _options = null;
}
