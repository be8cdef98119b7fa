/*
 * Signals an unrecognized flag name, keeping that name for getFlag and embedding it in the
 * exception message.
 */
package com.i2.explore.jaguar.common.core;

import com.i2.explore.xdapi.XDCallerException;

public class UnknownFlagException extends XDCallerException
{
    public UnknownFlagException(String flag)
    {
        super("Unknown FunctionalityFlags flag " + flag);
        _unknownFlag = flag;
    }

    public String getFlag()
    {
        return _unknownFlag;
    }
    
    private String _unknownFlag;
}
