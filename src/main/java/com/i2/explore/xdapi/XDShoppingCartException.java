package com.i2.explore.xdapi;

/**
 * The XDShoppingCartException is thown when the udnerlying LEP encounters problems.
 *
 */
public class XDShoppingCartException extends XDCallerException {

  /**
   * Thrown in with a given reason.
   */
  public XDShoppingCartException(String reason) {
    super(reason);
  }

  /**
   * Thrown when an exception occurs in the underlying layer.
   * @param exc The exception from the underlying layer.
   * @param reason A string describing the corressponding reason for the exception.
   */
  public XDShoppingCartException(XDException exc, String reason) {
    super(exc, reason);
  }

  /**
   * This extends XDLEPException, not this class, so catch blocks for XDShoppingCartException do
   * not catch it. The character is the only format argument.
   */
  public static class UnsupportedSpecialCharacterException extends XDLEPException {
    public UnsupportedSpecialCharacterException(String specialCharacter) {
      super(specialCharacter + " is an unsupported special character.");
      Object[] argv = {specialCharacter};
      setLocalizedErrorWithFormat(argv);
    }
  }

}
