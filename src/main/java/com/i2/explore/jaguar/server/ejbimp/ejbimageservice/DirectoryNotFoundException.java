/*
 * Package-private caller error whose message names an image directory that was not found.
 */
package com.i2.explore.jaguar.server.ejbimp.ejbimageservice;

import com.i2.explore.xdapi.XDCallerException;

class
DirectoryNotFoundException
extends  XDCallerException
{
    DirectoryNotFoundException (String dirname)
    {
        super ("Image directory not found: " + dirname);
    }
}
