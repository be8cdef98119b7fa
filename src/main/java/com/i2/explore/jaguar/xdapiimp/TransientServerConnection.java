/*
 * Each call builds a new EJBManagerServiceProxy from the config and returns the license info or
 * database list it reports, keeping no connection between calls.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.ejbproxy.EJBManagerServiceProxy;
import com.i2.explore.xdapi.XDConfigEntry;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDLicenseInfo;

import java.util.Vector;

public class TransientServerConnection
{
    public XDLicenseInfo getXDLicenseInfo(XDConfigEntry config) throws XDException
    {
        EJBManagerServiceProxy mgrProxy = new EJBManagerServiceProxy(config);
        return mgrProxy.getLicenseInfo();
    }

    public Vector readDBInfoConfig (XDConfigEntry config) throws XDException
    {
        EJBManagerServiceProxy mgrProxy = new EJBManagerServiceProxy(config);
        return mgrProxy.getDatabaseList();
    }
}
