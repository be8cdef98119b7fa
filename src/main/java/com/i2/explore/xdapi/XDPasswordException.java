/*
 * Password-management failures as subclasses of XDCallerException. Each of the three base
 * constructors takes a message, either alone or with an XDException or Throwable cause, and passes
 * it straight to the superclass. The four nested subclasses each hold a _defaultMessage that their
 * no-argument constructor supplies. Only XDPasswordUpdateFailed's one-string constructor also
 * records a localized format parameter.
 */
package com.i2.explore.xdapi;

/**
 * An exception thrown when some error occurs in password management.
 */
public class XDPasswordException extends XDCallerException
{
  public XDPasswordException( String inErrorMessage )
  {
    super( inErrorMessage );
  }

  public XDPasswordException( XDException inXDException, String inErrorMessage )
  {
    super( inXDException, inErrorMessage );
  }

  public XDPasswordException( Throwable inThrowable, String inErrorMessage )
  {
    super( inThrowable, inErrorMessage );
  }

  /**
   * Raised for a locked account; the no-argument form supplies _defaultMessage, and the other two
   * take an explicit message with a cause.
   */
  public static class XDUserLocked
  extends XDPasswordException
  {
    /**
     * Public static text, so callers can compare an exception's message against it or reuse it.
     */
    final static public String _defaultMessage = "User account is locked.";
    public XDUserLocked()
    {
      super( _defaultMessage );
    }

    public XDUserLocked( XDException inXDException, String inErrorMessage )
    {
      super( inXDException, inErrorMessage );
    }

    public XDUserLocked( Throwable inThrowable, String inErrorMessage )
    {
      super( inThrowable, inErrorMessage );
    }
  }

  /**
   * Signals invalid profile data, following the same three-constructor pattern as XDUserLocked.
   */
  public static class XDInvalidUserProfile
  extends XDPasswordException
  {
    final static public String _defaultMessage = "The profile information is not valid.";
    public XDInvalidUserProfile()
    {
      super( _defaultMessage );
    }

    public XDInvalidUserProfile( XDException inXDException, String inErrorMessage )
    {
      super( inXDException, inErrorMessage );
    }

    public XDInvalidUserProfile( Throwable inThrowable, String inErrorMessage )
    {
      super( inThrowable, inErrorMessage );
    }
  }

  /**
   * Unlike its siblings it adds a fourth constructor that takes a message alone, so the base
   * one-string constructor is reachable here without a cause.
   */
  public static class XDPasswordUpdateFailed
  extends  XDPasswordException
  {
    final static public String _defaultMessage = "Error in resetting database password.";
    public XDPasswordUpdateFailed()
    {
      super( _defaultMessage );
    }

    /**
     * A more detailed message.
     */
    public XDPasswordUpdateFailed( String inErrorMessage )
    {
      // The superclass constructor must run first by Java rules, so the localized format is set
      // only after it.
      super( inErrorMessage );
      Object[] lMessageParms = { inErrorMessage };
      // The caller's message becomes the only format parameter; the other constructors in this
      // class never call setLocalizedErrorWithFormat.
      super.setLocalizedErrorWithFormat( lMessageParms );
    }

    public XDPasswordUpdateFailed( XDException inXDException, String inErrorMessage )
    {
      super( inXDException, inErrorMessage );
    }

    public XDPasswordUpdateFailed( Throwable inThrowable, String inErrorMessage )
    {
      super( inThrowable, inErrorMessage );
    }
  }
  /**
   * An exception indicating that a requested operation is not supported with the current database version.
   */
  public static class XDNotSupportedWithDBVesrion
  extends XDPasswordException
  {
    /**
     * Fixed text passed by the no-argument constructor; the constructors that take a cause use the
     * caller's message instead.
     */
    final static public String _defaultMessage = "This operation is supported only with the database versions 917 and above";

    public XDNotSupportedWithDBVesrion()
    {
      super( _defaultMessage );
    }

    public XDNotSupportedWithDBVesrion( XDException inXDException, String inErrorMessage )
    {
      super( inXDException, inErrorMessage );
    }

    public XDNotSupportedWithDBVesrion( Throwable inThrowable, String inErrorMessage )
    {
      super( inThrowable, inErrorMessage );
    }
  }
}
