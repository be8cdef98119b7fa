/*
 * Read-security failures as XDCallerException subclasses, with one nested case for a class whose
 * items cannot be read.
 */
package com.i2.explore.xdapi;

/**
 * Exceptions relating to read security.
 */
public class XDReadSecurityException extends XDCallerException
{
  public XDReadSecurityException( String inErrorMessage)
  {
    super( inErrorMessage );
  }

  public XDReadSecurityException( XDException inXDException, String inErrorMessage )
  {
    super( inXDException, inErrorMessage );
  }

  public static class NoReadAccessToItemsException
  extends XDReadSecurityException
  {
    public NoReadAccessToItemsException( String inClassName )
    {
      // The class name starts the message.
      super( inClassName + ": No access to items in this class" );
      Object[] lMessageParms =
      {
        inClassName
      };
      // The class name is also passed as the only localized format parameter.
      super.setLocalizedErrorWithFormat( lMessageParms );
    }
  }
}
