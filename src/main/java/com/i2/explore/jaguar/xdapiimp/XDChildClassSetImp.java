/*
 * Supplies a class set made of one class's children; the getPrecomputedClasses override reads them
 * from the connection's cache for the class stored at construction.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDException;

public class XDChildClassSetImp extends XDPreComputedClassSetImp
{
	XDChildClassSetImp(XDBaseConnectionImp connection, XDClassImp thisClass) throws XDException
	{
		super(connection);
		this._thisClass = thisClass;
	}

	protected XDClass[] getPrecomputedClasses() throws XDException
	{
		return _connection.getCache().getChildren(this._connection, this._thisClass);
	}

	XDClassImp _thisClass = null;
}
