/*
 * Wraps a LocaleGroup as an XDLocaleGroup, taking its object ID from the group's id and answering
 * each getter by reading the wrapped group.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.jaguar.common.dbdata.LocaleGroup;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDLocaleGroup;

public class XDLocaleGroupImp extends XDObjectImp implements XDLocaleGroup
{
    private LocaleGroup _localeGroup;

    public XDLocaleGroupImp(XDBaseConnectionImp connection, LocaleGroup localeGroup)
    {
        super(localeGroup.getId(), connection);
        this._localeGroup = localeGroup;
    }

    public String toString()
    {
        return "XDLocaleGroup for LocaleGroup: " + _localeGroup;
    }
    
    @Override
    public String getCode() throws XDException
    {
        return _localeGroup.getCode();
    }

    @Override
    public String getActiveFlag() throws XDException
    {
        return _localeGroup.getActiveFlag();
    	
    }
    
    /**
     * Package-private access to the wrapped group, returned directly.
     */
    LocaleGroup getLocaleGroup()
    {
        return _localeGroup;
    }
}
