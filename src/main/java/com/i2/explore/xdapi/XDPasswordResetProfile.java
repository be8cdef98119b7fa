package com.i2.explore.xdapi;

/**
 * View of the user details used for password reset; no setters are declared, and no getter
 * declares XDException.
 */
public interface XDPasswordResetProfile
{
  /**
   * The name of the user.
   * @return The name of the user.
   */
  public String  getUserName();
  /**
   * The last name of the user.
   * @return The last name of the user.
   */
  public String  getLastName();
  /**
   * The first name of the user.
   * @return The first name of the user.
   */
  public String  getFirstName();
  /**
   * The email address of the user.
   * @return The email address of the user.
   */
  public String  getEmailAddress();
  /**
   * The user hint question for password reset.
   * @return The user hint question for password reset.
   */
  public String  getPasswordQuestion();
}
