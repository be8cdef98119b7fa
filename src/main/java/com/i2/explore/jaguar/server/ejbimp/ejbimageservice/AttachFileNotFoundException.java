/*
 * Package-private caller error for an attachment file not found in the path; the attachment name
 * is also the single argument for localized formatting.
 */
package com.i2.explore.jaguar.server.ejbimp.ejbimageservice;

import com.i2.explore.xdapi.XDCallerException;

class
AttachFileNotFoundException
extends  XDCallerException
{
    AttachFileNotFoundException (String attachName)
    {
        super ("Attachment file not found in the path: " + attachName);
        Object [] args = 
            {
            attachName,
            };
        setLocalizedErrorWithFormat (args);
    }
}
