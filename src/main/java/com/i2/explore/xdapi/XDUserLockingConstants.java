package com.i2.explore.xdapi;

/**
 * Manages the constants that lock a user after failed logins.
 */
public interface XDUserLockingConstants
{

  /**
   * Returns the number of failed login attempts allowed.
   * @return int
   */
  public int getWrongPasswordAttempts();


  /**
   * Updates the number of failed login attempts allowed.
   * @param wrongPwdAttempts
   */
  public void setWrongPasswordAttempts( int wrongPwdAttempts );


  /**
   * Returns the time within which the failed attempts lock the user.
   * @return int
   */
  public int getWrongPasswordTimeAllowed();


  /**
   * Updates the time within which the failed attempts lock the user.
   * @param wrongPwdTimeAllowed
   */
  public void setWrongPasswordTimeAllowed( int wrongPwdTimeAllowed );
}
