package com.i2.explore.xdapi;

/**
 * Manages password related constants.
 */
public interface XDPasswordConstants
{

  /**
   * Returns the Regular user's Password expiry days.
   * @return int
   */
  public int getRegularUserPasswordExpiryDays();


  /**
   * Updates the Regular user's Password expiry days
   * @param inNumberOfDays
   */
  public void setRegularUserPasswordExpiryDays( int inNumberOfDays );


  /**
   * Returns the Super user's Password expiry days.
   * @return int
   */
  public int getSuperUserPasswordExpiryDays();


  /**
   * Updates Super user's Password expiry days
   * @param inNumberOfDays
   */
  public void setSuperUserPasswordExpiryDays( int inNumberOfDays );


  /**
   * Returns the password expiry Warning Limit.
   * @return int
   */
  public int getPasswordWarningDays();


  /**
   * Updates Password Warning Limit
   * @param inNumberOfDays
   */
  public void setPasswordWarningDays( int inNumberOfDays );
}
