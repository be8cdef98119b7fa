package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.xdapi.XDPermission;

//*****************************************************************************
/**
 *  This class is used to implement XDPermissionImp for Axis 2.
 *
 */
//*****************************************************************************
public class XDPermissionImp extends XDObjectImp 
    implements XDPermission
{

}
